/*
 * Exercises the country list screen under Robolectric. Each test builds the main activity and
 * waits for the bundled countries to reach the list fragment's adapter. It then drives cards, the
 * fast scroller, search, dialogs and intents, and checks the adapter, stored preferences,
 * repository rows, logged analytics events and started activities. The helpers are meant to be
 * used in order: start() comes first, and card() scrolls before it looks up a holder. Most tests
 * find a country with indexOfLast, so they get its place in the sorted list and not the
 * country-of-the-day copy at the front.
 */
package app.ui

import app.idle
import app.waitFor
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.countries.adapter.CountryAdapter
import app.model.Country
import app.repository.EntityRepository
import app.repository.PreferenceRepository
import app.resetSingletons
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import com.pellelio.xoftheday.activities.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EntityFragmentTest {
    /**
     * Read through a getter on every use, so it always returns the application Robolectric built
     * for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * The default shared-preferences file, named after the package plus "_preferences" and opened
     * in private mode 0; the history test seeds and reads the country-of-the-day id here.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName + "_preferences", 0)

    /**
     * JUnit runs this after every test, including one that failed.
     */
    @After
    fun tearDown() = resetSingletons()

    /** Starts the app on the country list and waits for the bundled countries. */
    private fun start(): Pair<MainActivity, EntityFragment> {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before they are looked up.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // single() fails the test if the activity holds no EntityFragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EntityFragment>().single()
        // Loading is asynchronous, so the test polls; more than 200 items rules out an empty list
        // or one holding only a few entries.
        waitFor("the country list") { fragment.entityListAdapter.itemCount > 200 }
        return activity to fragment
    }

    /**
     * The cast fails if the adapter ever holds an entity that is not a Country.
     */
    private fun list(fragment: EntityFragment) = fragment.entityListAdapter.currentList.map { it as Country }

    private fun card(fragment: EntityFragment, position: Int): CountryAdapter.CountryViewHolder {
        // Scrolling first makes the RecyclerView lay out and bind the card at this position;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // cast would then throw.
        fragment.binding.itemList.scrollToPosition(position)
        idle()
        return fragment.binding.itemList.findViewHolderForAdapterPosition(position) as CountryAdapter.CountryViewHolder
    }

    /**
     * Fails when no dialog has been shown yet or when the latest one is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Keeps the second part of each recorded pair whose first part is the event name, in the order
     * they were recorded; an empty result means the event was never logged.
     */
    private fun events(name: String) = app.firebaseAnalytics.events.filter { it.first == name }.map { it.second }

    @Test
    fun listsEveryBundledCountryByNameWithCapitalAndCurrencyAndTheFastScroller() {
        val (_, fragment) = start()
        val countries = list(fragment)
        // the country of the day in front, then all 250 countries in name order
        assertEquals(251, countries.size)
        // With the front entry dropped, the lower-cased names must already equal their sorted
        // copy, so the list is in name order regardless of case.
        assertEquals(countries.drop(1).map { it.name.lowercase() }.sorted(), countries.drop(1).map { it.name.lowercase() })
        // indexOfLast skips the copy at the front when France happens to be the country of the
        // day.
        val position = countries.indexOfLast { it.name == "France" }
        val card = card(fragment, position).binding
        // The card shows names in lower case, so France reads "france".
        assertEquals("france", card.nameText.text.toString())
        // contains leaves room for other text around the capital.
        assertTrue(card.capitalText.text.toString().contains("Paris"))
        assertEquals("EUR", card.currencyText.text.toString())

        // the normal list shows the scroller with its letters, not the "not in the list" card
        assertEquals(View.VISIBLE, fragment.binding.fastScroller.visibility)
        assertEquals(View.GONE, fragment.binding.cardView.visibility)
        // Collects the text of each TextView child of the scroller in child order, passing over
        // any child that is not a TextView.
        val letters = (0 until fragment.binding.fastScroller.childCount)
            .mapNotNull { (fragment.binding.fastScroller.getChildAt(it) as? TextView)?.text?.toString() }
        // Expected letters are the upper-cased first character of each name after the front entry,
        // with repeats dropped in order, so several names starting with A give a single "A".
        assertEquals(countries.drop(1).map { it.name[0].uppercase() }.distinct(), letters)

        // touching a letter brings its first country into view and the thumb shows the letter
        val scroller = fragment.binding.fastScroller
        // first() throws if no letter view reads "F".
        val letterF = (0 until scroller.childCount).map { scroller.getChildAt(it) }.first { (it as? TextView)?.text == "F" }
        // The touch lands at the vertical middle of that letter, in the scroller's own
        // coordinates, at x = 5.
        val y = (letterF.top + letterF.bottom) / 2f
        // Only an ACTION_DOWN is sent, with no move or up, so the scroller has to react to the
        // down alone.
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, y, 0))
        // Advances the main looper's clock by two seconds, so anything the scroller posted with a
        // delay up to then gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("F", fragment.binding.fastScrollerThumb.text.toString())
        val firstF = countries.indexOfFirst { it.name.startsWith("F") }
        // The first visible row must be the first name starting with F, so the jump puts the
        // letter's first country at the top.
        assertEquals(firstF, (fragment.binding.itemList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun aLongPressBookmarksACardAfterTheRewardedAdOrAtOnceWithTheUpgrade() {
        val (_, fragment) = start()
        val peru = list(fragment).indexOfLast { it.name == "Peru" }
        // Without the upgrade, a long press does not bookmark at once but opens the upgrade
        // dialog.
        card(fragment, peru).binding.cardView.performLongClick()
        waitFor("the upgrade dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The neutral button is the rewarded-ad path; the bookmark is stored only after it is
        // pressed.
        latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // The preference getter suspends, so runBlocking wraps it; the poll ends when the stored
        // id equals Peru's id.
        waitFor("the stored bookmark") { runBlocking { PreferenceRepository.getInstance(app).getBookmarkedEntityIdPref() } == list(fragment)[peru].id }
        // The bookmarked card becomes the adapter's selected position, and exactly one bookmark
        // feature event is logged.
        assertEquals(peru, fragment.entityListAdapter.selectedPosition)
        assertEquals(1, events("EVENT_FEATURE_BOOKMARK").size)

        // with the upgrade a long press on another card moves the bookmark without asking
        app.billingDataSource.setPurchasedForTest(app.getString(R.string.pro_upgrade_id), true)
        // Lets the purchase change reach its observers before the next press.
        idle()
        // Clears the record of shown dialogs, so the null check below proves that no new dialog
        // opened.
        ShadowDialog.reset()
        val chile = list(fragment).indexOfLast { it.name == "Chile" }
        card(fragment, chile).binding.cardView.performLongClick()
        waitFor("the moved bookmark") { runBlocking { PreferenceRepository.getInstance(app).getBookmarkedEntityIdPref() } == list(fragment)[chile].id }
        // A null latest dialog shows that the upgraded press asked nothing.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(chile, fragment.entityListAdapter.selectedPosition)
    }

    @Test
    fun aQueryNarrowsTheListAndNoMatchShowsTheWebSearchCard() {
        val (activity, fragment) = start()
        // Opens the search menu item so the activity's search box is in use; text typed into it
        // becomes the query the list is narrowed by.
        shadowOf(activity).clickMenuItem(R.id.menu_search)
        activity.binding.searchBox.setText("fr")
        // Narrowing happens asynchronously; fewer than 10 items means the query has been applied.
        waitFor("the narrowed list") { fragment.entityListAdapter.itemCount < 10 }
        // The front entry is dropped again; these four names, in name order, are all that match
        // "fr".
        assertEquals(listOf("France", "French Guiana", "French Polynesia", "French Southern and Antarctic Lands"), list(fragment).drop(1).map { it.name })
        assertEquals(View.VISIBLE, fragment.binding.fastScroller.visibility)

        activity.binding.searchBox.setText("xyz")
        // With no match only the front entry remains, so the count drops to 1 and not to 0.
        waitFor("the list with no match") { fragment.entityListAdapter.itemCount == 1 }
        assertEquals(View.VISIBLE, fragment.binding.cardView.visibility)
        assertEquals(View.GONE, fragment.binding.fastScroller.visibility)
        // The query appears in quotes on the button text.
        assertEquals("Search \"xyz\" on the web", fragment.binding.secondaryButton.text.toString())
    }

    @Test
    fun theFavouriteButtonStoresAndUnsetsTheFavourite() {
        val (_, fragment) = start()
        val repository = EntityRepository.getInstance(app)
        // Reads Japan's fav flag from the first value the repository flow emits, blocking the test
        // thread; first() throws if Japan is missing.
        fun fav() = runBlocking { repository.entitiesFlow.first().first { it.name == "Japan" }.fav }
        val position = list(fragment).indexOfLast { it.name == "Japan" }
        card(fragment, position).binding.favoriteButton.performClick()
        waitFor("the stored favourite") { fav() == 1 }
        // Both the stored row and the adapter's copy are waited on, because each updates on its
        // own schedule.
        waitFor("the list with the favourite") { list(fragment)[position].fav == 1 }
        // The same button toggles, so a second press sets fav back to 0.
        card(fragment, position).binding.favoriteButton.performClick()
        waitFor("the unset favourite") { fav() == 0 }
    }

    @Test
    fun shareStartsAChooserNamingTheCountryAndItsRegionAndTheReceiverLogsTheTarget() {
        val (activity, fragment) = start()
        val position = list(fragment).indexOfLast { it.name == "Kenya" }
        card(fragment, position).binding.shareButton.performClick()
        // nextStartedActivity returns the chooser the share button started and removes it from the
        // queue.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text sits on the wrapped intent, not on the chooser itself.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Name, region and capital, each separated by a blank line: for Kenya that is "Kenya",
        // "Africa", "Nairobi".
        assertTrue(text, text.startsWith("Kenya\n\nAfrica\n\nNairobi"))

        // The chooser reports the picked app by filling the chosen component into its sender;
        // a report without one logs nothing. The sender's key differs between SDKs.
        @Suppress("DEPRECATION")
        val report = chooser.extras!!.keySet().map { chooser.extras!!.get(it) }.filterIsInstance<IntentSender>().single()
        report.sendIntent(app, 0, Intent(), null, null)
        // The broadcast to the receiver is delivered only when the main looper runs.
        idle()
        assertTrue(events("EVENT_SHARE_COMPLETED").isEmpty())
        report.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.mail", "Send")), null, null)
        idle()
        // The package of the chosen component, "org.example.mail", is logged as the event's value.
        assertEquals(listOf("org.example.mail"), events("EVENT_SHARE_COMPLETED").map { it!!.getString("value") })
    }

    @Test
    fun pronounceSpeaksTheNameAndTheSpeechServicesDialogStopsAfterDontShowAgain() {
        val (_, fragment) = start()
        val position = list(fragment).indexOfLast { it.name == "Peru" }
        // Speech goes through the app's TextToSpeech, whose Robolectric shadow records the last
        // text spoken.
        card(fragment, position).binding.playSoundButton.performClick()
        val tts = shadowOf(app.textToSpeech) as ShadowTextToSpeech
        assertEquals("Peru", tts.lastSpokenText)
        // After speaking, a dialog that mentions the speech services is shown.
        waitFor("the speech services dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = latestDialog()
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("Speech Services"))
        // The negative button is the don't-show-again choice; its effect is stored as a false
        // dialog preference.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor("the stored choice") { runBlocking { !PreferenceRepository.getInstance(app).getPronunciationDialogPref() } }

        ShadowDialog.reset()
        card(fragment, position).binding.playSoundButton.performClick()
        // A fixed pause gives any background work from the press time to post a dialog; waitFor
        // cannot prove that something never appears.
        Thread.sleep(200)
        idle()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theReportDialogsSendLogsTheCountryAndTheTypedMessage() {
        val (_, fragment) = start()
        val position = list(fragment).indexOfLast { it.name == "Chile" }
        // The info button opens the report dialog, which holds an EditText for the message.
        card(fragment, position).binding.infoButton.performClick()
        idle()
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.editText)!!.setText("The capital is wrong")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // single() fails unless exactly one misinformation event was logged; its bundle carries
        // the country name and the typed message.
        val event = events("EVENT_REPORT_MISINFORMATION").single()!!
        assertEquals("Chile", event.getString("name"))
        assertEquals("The capital is wrong", event.getString("message"))
    }

    @Test
    fun anEmptyQueryStillOpensTheWebSearchAfterTheRewardedAd() {
        val (activity, fragment) = start()
        // Pressed with no query typed, to check that an empty query still leads to a search.
        fragment.binding.secondaryButton.performClick()
        waitFor("the upgrade dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it.
        waitFor("the web search") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // An empty query leaves only the suffix, giving q=+country.
        assertEquals("https://www.google.com/search?q=+country", shadowOf(activity).nextStartedActivity.dataString)
        waitFor("the logged web search") { events("EVENT_FEATURE_WEB_SEARCH").size == 1 }

        // with the upgrade the button searches at once; the query is encoded
        app.billingDataSource.setPurchasedForTest(app.getString(R.string.pro_upgrade_id), true)
        // Sets the query on the activity's view model directly instead of typing it.
        activity.viewModel.searchQuery.value = "São Tomé & X"
        ShadowDialog.reset()
        fragment.binding.secondaryButton.performClick()
        waitFor("the second web search") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // Worked example: in "São Tomé & X", ã becomes %C3%A3, é becomes %C3%A9, each space
        // becomes %20 and & becomes %26, and then "+country" is appended without encoding.
        assertEquals("https://www.google.com/search?q=S%C3%A3o%20Tom%C3%A9%20%26%20X+country", shadowOf(activity).nextStartedActivity.dataString)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theMapsButtonSearchesTheCountryOnAMap() {
        val (activity, fragment) = start()
        val position = list(fragment).indexOfLast { it.name == "Curaçao" }
        // The expand icon is the button that starts the map search.
        card(fragment, position).binding.expandIcon.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // ç is encoded as %C3%A7; startsWith leaves room for more parameters after the name.
        assertTrue(intent.dataString, intent.dataString!!.startsWith("https://www.google.com/maps/search/?api=1&query=Cura%C3%A7ao"))
    }

    @Test
    fun theDailyHistoryListShowsTheCountriesOfPastDaysNewestFirst() {
        // Seeds the country-of-the-day id with 3 before the activity starts; commit writes
        // synchronously, so start() already sees it.
        prefs.edit().putInt(app.getString(R.string.PREF_WORD_OF_THE_DAY_ID), 3).commit()
        val (_, fragment) = start()
        // The floating button switches the list to the daily history.
        fragment.binding.fab.performClick()
        waitFor("the daily history list") { fragment.entityListAdapter.itemCount < 10 }
        // the start advanced the country of the day (3 before), so the list holds it and the days before
        val today = prefs.getInt(app.getString(R.string.PREF_WORD_OF_THE_DAY_ID), 0)
        assertTrue(today >= 3)
        // Ids must run newest first with no front copy: with today at 4 the list is 4, 3, 2, 1.
        assertEquals((today downTo 1).toList(), list(fragment).map { it.id })
        // The first opening of the history also shows an explanatory dialog.
        waitFor("the first-time explanation") { ShadowDialog.getLatestDialog()?.isShowing == true }

        fragment.binding.fab.performClick()
        // A second press brings back the full list of 251 items.
        waitFor("the full list again") { fragment.entityListAdapter.itemCount == 251 }
    }
}
