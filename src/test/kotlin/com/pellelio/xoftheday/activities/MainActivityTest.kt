/*
 * Drives the main window through Robolectric and checks what reaches the screen, the view model,
 * the preferences, billing and Play Core. Each test builds its own activity through start and
 * pumps the main looper with idle. Where work goes to the IO dispatcher, the test sleeps briefly
 * before reading the result back. Delayed work is reached by moving the main looper's clock
 * forward with idleFor rather than by waiting, and resetSingletons runs after every test.
 */
package com.pellelio.xoftheday.activities

import app.idle
import app.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.resetSingletons
import app.ui.RewardedAdDialogFragment
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter cast to App, because billingDataSource and firebaseAnalytics are reached through
     * App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() = resetSingletons()

    /**
     * Returns the controller rather than the activity, so a test can later pause, stop and destroy
     * it; setup takes the activity through to resumed.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    @Test
    fun startsWithItsTabsOnTheCountryList() {
        val activity = start().get()
        val tabs = activity.binding.tabs
        assertEquals(listOf("Random", "Countries", "Favourites", "My Countries", "Quiz"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Index 1 is Countries in the tab list above, the page a fresh start opens on.
        assertEquals(1, activity.binding.viewpager.currentItem)
        assertNotNull(activity.binding.toolbar.menu.findItem(R.id.menu_settings))
    }

    @Test
    fun theLastUsedTabComesBackAndTheNotificationOpensTab1() {
        val first = start()
        first.get().binding.viewpager.currentItem = 3
        idle()
        Thread.sleep(200) // the preference is written on the IO dispatcher
        // The first activity is torn down before the second starts, so the page the second shows
        // can only come from the stored preference.
        first.pause().stop().destroy()

        assertEquals(3, start().get().binding.viewpager.currentItem)
        val fromNotification = Intent(app, MainActivity::class.java).putExtra("ARG_MAIN_ACTIVITY_FROM_NOTIFICATION", true)
        // The notification extra wins over the stored page 3 and opens page 1.
        assertEquals(1, start(fromNotification).get().binding.viewpager.currentItem)
    }

    @Test
    fun searchOpensTypedTextReachesTheQueryAndBackClosesIt() {
        val activity = start().get()
        shadowOf(activity).clickMenuItem(R.id.menu_search)
        idle()
        assertEquals(View.VISIBLE, activity.binding.searchBox.visibility)
        activity.binding.searchBox.setText("fra")
        // There is no idle here: the typed text must be in searchQuery as soon as setText returns.
        assertEquals("fra", activity.viewModel.searchQuery.value)

        // In search mode, back turns searchModeState off and hides the box.
        activity.onBackPressed()
        idle()
        assertFalse(activity.viewModel.searchModeState.value)
        assertEquals(View.GONE, activity.binding.searchBox.visibility)
    }

    @Test
    fun theUpgradeStaysUnpaidUnlessATestMarksItPaid() {
        // The pro extra opens a dialog whose positive button starts the upgrade, yet the purchase
        // still reads false and the reward item stays shown. Only setPurchasedForTest flips it,
        // and the idle after that hides the item.
        val activity = start(Intent(app, MainActivity::class.java).putExtra("pro", "1")).get()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val sku = app.getString(R.string.pro_upgrade_id)
        assertFalse(runBlocking { app.billingDataSource.isPurchased(sku).first() })
        assertTrue(activity.binding.toolbar.menu.findItem(R.id.reward).isVisible)

        app.billingDataSource.setPurchasedForTest(sku, true)
        idle()
        assertFalse(activity.binding.toolbar.menu.findItem(R.id.reward).isVisible)
    }

    @Test
    fun theFeelGoodAdAddsItsRewardAndSaysThanks() {
        val activity = start().get()
        idle() // the rewarded ad loads
        shadowOf(activity).clickMenuItem(R.id.feel_good)
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("AdDialogFragment") is RewardedAdDialogFragment)
        // Four seconds of main looper time pass before the reward is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        Thread.sleep(200) // the tokens are written on the IO dispatcher
        idle()

        // The tokens live in the default shared preferences file, named from the package name plus
        // _preferences.
        val tokens = app.getSharedPreferences(app.packageName + "_preferences", 0).getInt(app.getString(R.string.PREF_FEEL_GOOD_TOKENS), 0)
        assertEquals(10, tokens)
        val thanks = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You are awesome!", (thanks.findViewById<TextView>(androidx.appcompat.R.id.alertTitle))!!.text.toString())
    }

    @Test
    fun withNoAdLoadedTheUserIsToldToRetryAndALoadStarts() {
        val activity = start().get()
        // Clearing the loaded ad forces the no-ad path: after four seconds a retry toast shows,
        // and a later idle finds a fresh ad loaded.
        activity.viewModel.rewardedInterstitialAd = null
        shadowOf(activity).clickMenuItem(R.id.feel_good)
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("Please make sure your internet is active and try again in a few minutes.", ShadowToast.getTextOfLatestToast())
        idle()
        assertNotNull(activity.viewModel.rewardedInterstitialAd)
    }

    @Test
    fun theRateAndUpdateExtrasAskPlayCoreForAReviewAndForAnUpdate() {
        start(Intent(app, MainActivity::class.java).putExtra("update", "1").putExtra("rate", "1"))
        // The review request binds Play's review service; the update request reaches the update
        // manager, which finds no Play Store here and fails with API_NOT_AVAILABLE (-9).
        waitFor("the update request") { ShadowLog.getLogsForTag("PlayCore").any { "AppUpdateService : onError(-9)" in it.msg } }
        // generateSequence drains the started services until nextStartedService returns null, so
        // the review bind is found whatever order the services started in.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.action == "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE" })
    }
}
