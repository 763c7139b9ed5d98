package com.pellelio.xoftheday.background

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.resetSingletons
import com.pellelio.countries.R
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootBroadcastReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = resetSingletons()

    private fun boot() {
        // The broadcast reaches the receiver only once the main looper runs.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootSchedulesTheDailyAlarmOnlyWhenTheNotificationIsOn() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val preferences = app.getSharedPreferences(app.packageName + "_preferences", 0)
        // commit() writes synchronously, so the receiver sees the value at once.
        preferences.edit().putBoolean(app.getString(R.string.PREF_AUTO_UPDATE_KEY), false).commit()
        boot()
        // With the notification off, boot schedules nothing.
        assertNull(alarms.peekNextScheduledAlarm())

        // No time chosen yet: the default, 11:00.
        preferences.edit().putBoolean(app.getString(R.string.PREF_AUTO_UPDATE_KEY), true).commit()
        boot()
        val alarm = alarms.scheduledAlarms.single()
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        // Read in the default time zone, the same one the alarm was set in.
        assertEquals(11 to 0, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
    }
}
