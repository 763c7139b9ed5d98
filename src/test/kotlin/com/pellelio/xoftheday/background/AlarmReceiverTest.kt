/*
 * Fires the daily alarm through its scheduled PendingIntent and checks what follows: the stored
 * country of the day, the posted notification, the home screen widget and an analytics event. A
 * widget is created through the shadow AppWidgetManager so its rendered views can be read. Each
 * test sets preferences or the purchase state before delivering the alarm.
 */
package com.pellelio.xoftheday.background

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import app.ProviderAppWidgetManager
import app.repository.EntityRepository
import app.repository.PreferenceRepository
import app.resetSingletons
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import com.pellelio.xoftheday.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderAppWidgetManager::class])
class AlarmReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(notificationManager)
    private val preferences get() = PreferenceRepository.getInstance(app)

    @After
    fun tearDown() = resetSingletons()

    /** Fires the daily alarm the way AlarmManager does: it sends the scheduled PendingIntent. */
    private fun deliverAlarm() {
        // Scheduling here serves to get a PendingIntent; sending it and idling the main looper
        // runs the receiver at once, and the double bangs fail if nothing was scheduled.
        AlarmReceiver.scheduleDailyAlarm(app, 11, 0)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAlarmAfterADayPostsTheNewCountryOfTheDayAndUpdatesTheWidget() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(com.pellelio.xoftheday.widget.WidgetProvider::class.java, R.layout.widget_layout_empty)
        runBlocking {
            preferences.setWordOfTheDayIdPref(41)
            // Id 41, stamped 25 hours ago (90,000,000 ms), is more than a day old, so the alarm
            // advances to 42.
            preferences.setWordOfTheDayIdLastUpdate(System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        }

        deliverAlarm()

        assertEquals(42, runBlocking { preferences.getWordOfTheDayId() })
        val country = runBlocking { EntityRepository.getInstance(app).getEntity(42)!! }
        val posted = notifications.allNotifications.single()
        // The title is the new country's name in lower case, posted on channel id_daily_2, which
        // must also be registered.
        assertEquals(country.name.lowercase(), posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Tap for details!", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("id_daily_2", posted.channelId)
        assertNotNull(notificationManager.getNotificationChannel("id_daily_2"))
        // Tapping opens MainActivity with the notification flag, which lands the main window on
        // page 1.
        val tap = shadowOf(posted.contentIntent)
        assertTrue(tap.isActivityIntent)
        assertEquals(MainActivity::class.java.name, tap.savedIntent.component!!.className)
        assertTrue(tap.savedIntent.getBooleanExtra("ARG_MAIN_ACTIVITY_FROM_NOTIFICATION", false))
        val widget = widgets.getViewFor(widgetId)
        assertEquals(country.name.lowercase(), widget.findViewById<TextView>(R.id.widget_word)!!.text.toString())
        assertEquals(0xFF212121.toInt(), (widget.background as ColorDrawable).color) // the dark theme's layout
        assertEquals("EVENT_ALARM_RECEIVER_CALLED", app.firebaseAnalytics.events.last().first)

        // Again within the day: the country stays and nothing new is posted.
        notificationManager.cancelAll()
        deliverAlarm()
        assertEquals(42, runBlocking { preferences.getWordOfTheDayId() })
        // cancelAll emptied the manager first, so an empty list shows this delivery posted
        // nothing.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun anUpgradedUserGetsTheCountrysDetailsInTheNotification() {
        // With the upgrade marked paid and nothing stored, the alarm uses country 1 and fills the
        // expanded text with its capital, region and currency on three lines.
        app.billingDataSource.setPurchasedForTest(app.getString(R.string.pro_upgrade_id), true)

        deliverAlarm()

        val country = runBlocking { EntityRepository.getInstance(app).getEntity(1)!! }
        val posted = notifications.allNotifications.single()
        assertEquals("Expand notification for details!", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("Capital: ${country.capital}\nContinent: ${country.region}\nCurrency: ${country.currency}",
            posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
    }
}
