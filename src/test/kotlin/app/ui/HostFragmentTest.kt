/*
 * Tests the random-country tab, page 0 of the main activity's pager. openRandomTab reaches the
 * tab's and the card's views through data binding and waits until the card names a country. The
 * tests then check the card against the loaded list, check that each press of the action button
 * shows the country matching the view model's selected id, and check that share, report and
 * favourite act on the shown country.
 */
package app.ui

import app.idle
import app.waitFor
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.CardButtonBaseBinding
import app.databinding.CountryCardBinding
import app.model.Country
import app.repository.EntityRepository
import app.resetSingletons
import app.viewmodel.RandomFragmentViewModel
import com.pellelio.xoftheday.App
import com.pellelio.xoftheday.activities.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
class HostFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() = resetSingletons()

    /** Opens the random tab and waits until its card shows a country; returns the activity, the tab's binding and the card's. */
    private fun openRandomTab(): Triple<MainActivity, CardButtonBaseBinding, CountryCardBinding> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.viewpager.currentItem = 0
        idle()
        val fragment = activity.supportFragmentManager.fragments.single { it is HostFragment }
        // The tab's binding comes from the fragment's root view and the card's from the first
        // child of its card view; each !! fails if that view is not data-bound.
        val tab = DataBindingUtil.getBinding<CardButtonBaseBinding>(fragment.requireView())!!
        val card = DataBindingUtil.getBinding<CountryCardBinding>(tab.cardView.getChildAt(0))!!
        // The country arrives after the view exists, so the wait is for non-empty name text.
        waitFor("the card") { card.nameText.text.isNotEmpty() }
        return Triple(activity, tab, card)
    }

    @Test
    fun showsOneBundledCountryOnceTheListHasLoaded() {
        val (_, tab, card) = openRandomTab()
        val countries = runBlocking { app.flow.first() }.map { it as Country }
        // single() fails if no country, or more than one, has this lower-cased name.
        val shown = countries.single { it.name.lowercase() == card.nameText.text.toString() } // the card shows names in lower case
        assertEquals(shown.id, card.country!!.id)
        assertEquals(shown.capital, card.capitalText.text.toString())
        assertTrue(tab.actionButton.isEnabled)
    }

    @Test
    fun theButtonShowsACountryAgainAndNotAlwaysTheSame() {
        val (activity, tab, card) = openRandomTab()
        val fragment = activity.supportFragmentManager.fragments.single { it is HostFragment } as HostFragment
        // selectedId is the view model's current pick, and its value is read again after each
        // press.
        val selectedId = (fragment.viewModel.value as RandomFragmentViewModel).selectedId
        val names = runBlocking { app.flow.first() }.map { it.word.lowercase() }.toSet()
        val seen = mutableSetOf(card.nameText.text.toString())
        repeat(10) {
            tab.actionButton.performClick()
            idle()
            // The card catches up with the view model asynchronously.
            waitFor("the card") { card.country!!.id == selectedId.value }
            assertEquals(selectedId.value, card.country!!.id)
            assertTrue(card.nameText.text.toString() in names)
            seen += card.nameText.text.toString()
        }
        // Eleven draws counting the first; more than one distinct name shows the draw is not
        // fixed.
        assertTrue("one country over 11 draws: $seen", seen.size > 1)
    }

    @Test
    fun shareReportAndFavouriteActOnTheShownCountry() {
        val (activity, _, card) = openRandomTab()
        val shown = card.country as Country

        card.shareButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("${shown.name}\n\n${shown.region}\n\n${shown.capital}"))

        card.infoButton.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Country: ${shown.name}", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()

        // the card comes back from the database with the new state, and a second press unsets it
        for (fav in listOf(1, 0)) {
            card.favoriteButton.performClick()
            // On this card the favourite state shows up in the country's position field, so the
            // wait compares position with fav; the repository row's fav is checked next.
            waitFor("the card") { card.country!!.position == fav }
            assertEquals(shown.id to fav, card.country!!.id to card.country!!.position)
            assertEquals(fav, runBlocking { EntityRepository.getInstance(app).getEntity(shown.id!!) }!!.fav)
        }
    }
}
