package com.pellelio.xoftheday.background

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import app.resetSingletons
import com.pellelio.xoftheday.App
import com.pellelio.xoftheday.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareBroadcastReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() = resetSingletons()

    @Test
    fun theReceiverLogsTheChosenTargetAndIgnoresAReportWithoutOne() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.viewModel.shareWord("France", activity)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The result sender's key differs between SDKs; the chooser carries one IntentSender.
        @Suppress("DEPRECATION")
        val report = chooser.extras!!.keySet().map { chooser.extras!!.get(it) }.filterIsInstance<IntentSender>().single()
        fun shared() = app.firebaseAnalytics.events.filter { it.first == "EVENT_SHARE_COMPLETED" }

        // The chooser reports the picked app by filling the chosen component into its sender.
        report.sendIntent(app, 0, Intent(), null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shared().size)
        report.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.mail", "org.example.mail.Compose")), null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("org.example.mail"), shared().map { it.second!!.getString("value") })
        controller.pause().stop().destroy()
    }
}
