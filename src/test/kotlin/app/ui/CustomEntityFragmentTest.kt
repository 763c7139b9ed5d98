/*
 * Drives the own-countries tab of a started MainActivity under Robolectric. The tests cover adding
 * an entry after the rewarded offer, refusing a repeated or blank name, deleting all after
 * confirmation, and an export then import round trip through a cache file. Helpers chain the
 * dialogs: a premium button opens the upgrade offer, and its neutral button opens the feature.
 * waitFor polls until the next dialog, toast or list state appears, because the storage work
 * finishes off the main thread.
 */
package app.ui

import app.idle
import app.waitFor
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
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
class CustomEntityFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() = resetSingletons()

    private lateinit var activity: MainActivity

    /** The "My Countries" tab of a started main window. */
    private fun start(): CustomEntityFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 3 is the own-countries tab; jumping without smooth scrolling and then idling lets
        // the pager create the fragment, which ViewPager2's FragmentStateAdapter tags "f" plus its
        // item id, here "f3".
        activity.binding.viewpager.setCurrentItem(3, false)
        idle()
        return activity.supportFragmentManager.findFragmentByTag("f3") as CustomEntityFragment
    }

    /**
     * The tab's shown names, read from the adapter's current list.
     */
    private fun names(f: CustomEntityFragment) = f.adapter.currentList.map { it.word }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun nextAlert(what: String, action: () -> Unit): AlertDialog {
        // Comparing by identity with the dialog shown before the action tells a newly opened
        // dialog from the previous one.
        val before = ShadowDialog.getLatestDialog()
        action()
        waitFor(what) { ShadowDialog.getLatestDialog() !== before }
        return latestAlert()
    }

    /** Without the upgrade a premium button offers it or a video ad; the ad's reward opens the feature. */
    private fun afterTheReward(button: View): AlertDialog {
        val offer = nextAlert("the upgrade offer") { button.performClick() }
        // The positive button is the upgrade itself; the neutral one takes the ad path.
        assertEquals("Upgrade", offer.getButton(AlertDialog.BUTTON_POSITIVE).text)
        return nextAlert("the rewarded feature") { offer.getButton(AlertDialog.BUTTON_NEUTRAL).performClick() }
    }

    private fun add(f: CustomEntityFragment, name: String) {
        val dialog = afterTheReward(f.binding.addButton)
        // Every field is filled so the add is accepted; only the name varies between calls.
        listOf(R.id.word to name, R.id.continent to "Ocean", R.id.capital to "Poseidonis", R.id.currency to "Orichalcum", R.id.language to "Atlantean")
            .forEach { (id, text) -> dialog.findViewById<EditText>(id)!!.setText(text) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun deleteAll(f: CustomEntityFragment, answer: Int) =
        nextAlert("the delete-all question") { f.binding.cancelButton.performClick() }.getButton(answer).performClick()

    /** The rewarded import/export choice: [button] picks Import or Export, the picker returns [file]. */
    private fun pick(f: CustomEntityFragment, button: Int, file: File): Intent {
        afterTheReward(f.binding.importExportButton).getButton(button).performClick()
        idle() // a dialog button's listener runs from a posted message
        return answerPicker(activity, file)
    }

    @Test
    fun anEntryAddedThroughTheDialogAfterTheRewardShowsInTheTab() {
        val f = start()
        // With no entry yet, the empty-list text shows.
        assertEquals(View.VISIBLE, f.binding.emptyText.visibility)
        add(f, "Atlantis")
        waitFor("Atlantis on the tab") { names(f) == listOf("Atlantis") }
        assertEquals(View.GONE, f.binding.emptyText.visibility)
    }

    @Test
    fun theSameNameAgainIsRefusedAndAnEmptyNameIsNotStored() {
        val f = start()
        add(f, "Atlantis")
        waitFor("Atlantis on the tab") { names(f) == listOf("Atlantis") }

        add(f, "Atlantis")
        // The repeated name is refused with a toast only after the stored names are checked, so
        // the test waits for it; the blank name's toast is there by the time add returns.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Country already present. Delete old Country first to add again." }
        add(f, " ")
        assertEquals("Add failed. Please fill in all the fields.", ShadowToast.getTextOfLatestToast())
        // Waits briefly and runs posted work, so that a wrongly stored entry would have time to
        // reach the list before it is checked.
        Thread.sleep(300); idle()
        assertEquals(listOf("Atlantis"), names(f))
    }

    @Test
    fun deleteAllAsksThenClearsThem() {
        val f = start()
        add(f, "Atlantis")
        add(f, "Lemuria")
        waitFor("two entries") { f.adapter.itemCount == 2 }

        // The negative answer keeps both entries.
        deleteAll(f, AlertDialog.BUTTON_NEGATIVE)
        Thread.sleep(300); idle()
        assertEquals(2, f.adapter.itemCount)

        deleteAll(f, AlertDialog.BUTTON_POSITIVE)
        waitFor("no entries") { f.adapter.itemCount == 0 }
        assertEquals(View.VISIBLE, f.binding.emptyText.visibility)
    }

    @Test
    fun exportThenImportOfTheEntriesRestoresThem() {
        val f = start()
        add(f, "Atlantis")
        waitFor("Atlantis on the tab") { names(f) == listOf("Atlantis") }

        val file = File(app.cacheDir, "own.csv")
        // The negative button picks Export, which opens a create-document picker; the file's
        // second line must then start with the entry's fields in the dialog's order, followed by
        // the added time.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick(f, AlertDialog.BUTTON_NEGATIVE, file).action)
        waitFor("the export") { ShadowToast.getTextOfLatestToast() == "Export successful." }
        assertTrue(file.readLines()[1].startsWith("Atlantis,Ocean,Poseidonis,Orichalcum,Atlantean,"))

        deleteAll(f, AlertDialog.BUTTON_POSITIVE)
        waitFor("no entries") { f.adapter.itemCount == 0 }

        // The positive button picks Import, an open-document picker that reads the same file back
        // after every entry was deleted.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(f, AlertDialog.BUTTON_POSITIVE, file).action)
        waitFor("Atlantis back") { names(f) == listOf("Atlantis") }
    }
}
