/*
 * Tests the favourites tab of the main activity. Favourites are set by tapping hearts on the
 * country-list tab, and the favourites tab's adapter is then checked as they are unset one at a
 * time, deleted all at once, and exported to and imported back from a CSV file. Import and export
 * pass through dialogs and the system document picker, which answerPicker answers with a file in
 * the cache directory. The upgrade is granted only where a test calls upgrade(), so an earlier
 * press of the export button meets the upgrade offer instead.
 */
package app.ui

import app.idle
import app.waitFor
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.countries.adapter.CountryAdapter
import app.resetSingletons
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import com.pellelio.xoftheday.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FavFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() = resetSingletons()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Switches the pager without animation and returns the page's fragment; the !! fails if that
     * page was never created.
     */
    private fun MainActivity.tab(index: Int): Any {
        binding.viewpager.setCurrentItem(index, false)
        idle()
        // ViewPager2's fragment adapter tags each page's fragment with "f" plus its item id, which
        // is the position unless the adapter overrides it.
        return supportFragmentManager.findFragmentByTag("f$index")!!
    }

    private fun names(adapter: CountryAdapter) = adapter.currentList.map { it.word }

    private fun RecyclerView.row(position: Int): CountryAdapter.CountryViewHolder {
        scrollToPosition(position)
        idle()
        // A measure and layout at a fixed 1080 by 1920 makes the scrolled-to row get a view
        // holder.
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position) as CountryAdapter.CountryViewHolder
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Taps the heart of each country's card on the country list tab, then opens the favourites tab. */
    private fun favourite(activity: MainActivity, vararg countries: String): FavFragment {
        val list = activity.tab(1) as EntityFragment
        waitFor("the country list") { list.entityListAdapter.itemCount > 0 }
        for (country in countries) {
            // indexOf returns -1 for an unknown name, and the row lookup then fails.
            val position = names(list.entityListAdapter).indexOf(country)
            list.binding.itemList.row(position).binding.favoriteButton.performClick()
        }
        val favs = activity.tab(2) as FavFragment
        // Waits until the tab holds exactly the named countries in the given order.
        waitFor("the favourites tab") { names(favs.entityListAdapter) == countries.toList() }
        return favs
    }

    private fun deleteAll(favs: FavFragment, answer: Int) {
        // The button bound as importButton is the one that asks to delete all; answer picks which
        // dialog button is pressed.
        favs.binding.importButton.performClick()
        latestAlert().getButton(answer).performClick()
    }

    /** The upgraded user's import/export choice: [button] picks Import or Export, the picker returns [file]. */
    private fun pick(activity: MainActivity, favs: FavFragment, button: Int, file: File): Intent {
        // Remembers the current dialog so the wait can tell, by identity, when the choice dialog
        // replaces it.
        val before = ShadowDialog.getLatestDialog()
        favs.binding.exportButton.performClick()
        waitFor("the import/export choice") { ShadowDialog.getLatestDialog() !== before }
        latestAlert().getButton(button).performClick()
        idle() // a dialog button's listener runs from a posted message
        return answerPicker(activity, file)
    }

    private fun upgrade() = app.billingDataSource.setPurchasedForTest(app.getString(R.string.pro_upgrade_id), true)

    @Test
    fun aFavouriteSetOnTheListTabShowsHereAndLeavesWhenUnset() {
        val favs = favourite(start(), "Japan")
        val card = favs.binding.scrollList.row(0).binding
        assertTrue(card.nameText.text.toString().equals("Japan", ignoreCase = true))

        // The region icon on this tab's card unsets the favourite.
        card.regionIcon.performClick()
        waitFor("an empty favourites tab") { favs.entityListAdapter.itemCount == 0 }
    }

    @Test
    fun deleteAllAsksThenClearsThemAll() {
        val favs = favourite(start(), "Japan", "Peru")

        deleteAll(favs, AlertDialog.BUTTON_NEGATIVE)
        // A fixed pause followed by idle gives any deletion time to show, so the unchanged list
        // proves the negative answer kept both favourites.
        Thread.sleep(300); idle()
        assertEquals(listOf("Japan", "Peru"), names(favs.entityListAdapter))

        deleteAll(favs, AlertDialog.BUTTON_POSITIVE)
        waitFor("no favourites") { favs.entityListAdapter.itemCount == 0 }
    }

    @Test
    fun exportWritesEachFavouriteAndImportRestoresThemAfterTheyWereCleared() {
        val activity = start()
        val favs = favourite(activity, "Japan", "Peru")

        // Without the upgrade, import/export only offers it.
        favs.binding.exportButton.performClick()
        // Without the upgrade, the dialog's positive button reads "Upgrade".
        waitFor("the upgrade offer") { latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).text == "Upgrade" }
        latestAlert().dismiss()
        upgrade()

        val file = File(app.cacheDir, "favourites.csv")
        // The negative button chooses export, which starts a create-document picker.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick(activity, favs, AlertDialog.BUTTON_NEGATIVE, file).action)
        waitFor("the export") { ShadowToast.getTextOfLatestToast() == "Export successful." }
        // Drops the header line and keeps the second comma-separated column of each row, which
        // must be the country name.
        assertEquals(listOf("Japan", "Peru"), file.readLines().drop(1).map { it.split(",")[1] })

        deleteAll(favs, AlertDialog.BUTTON_POSITIVE)
        waitFor("no favourites") { favs.entityListAdapter.itemCount == 0 }

        // The positive button chooses import, which starts an open-document picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(activity, favs, AlertDialog.BUTTON_POSITIVE, file).action)
        waitFor("the favourites back") { names(favs.entityListAdapter) == listOf("Japan", "Peru") }
    }

    @Test
    fun aFileThatIsNotSuchACsvIsReportedNotThrown() {
        val activity = start()
        val favs = favourite(activity, "Japan")
        upgrade()

        // An unclosed quote makes the file unreadable as CSV.
        val broken = File(app.cacheDir, "broken.csv").apply { writeText("\"an unclosed quote\n111") }
        pick(activity, favs, AlertDialog.BUTTON_POSITIVE, broken)
        waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == "Import failed." }

        // The file does not exist, so the registered input stream supplier throws when the app
        // opens the URI.
        pick(activity, favs, AlertDialog.BUTTON_POSITIVE, File(app.cacheDir, "missing.csv"))
        waitFor("the unopened-file toast") { ShadowToast.getTextOfLatestToast() == "Import failed, unable to open file." }
        Thread.sleep(300); idle()
        // Neither failed import changed the favourites.
        assertEquals(listOf("Japan"), names(favs.entityListAdapter))
    }
}
