/*
 * Tests the settings screen: the preference list reached from the main menu, the theme choice that
 * sets the night mode, and the daily notification alarm scheduled at the chosen time. setNow pins
 * the default time zone so that the current wall-clock hour is known without faking the clock.
 * chooseTime works the time preference's dialog, and the alarm checks read the shadow
 * AlarmManager. tearDown puts the original zone back before the singletons are reset.
 */
package app.ui

import app.idle
import app.waitFor
import android.app.AlarmManager
import android.content.Context
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import app.resetSingletons
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import com.pellelio.xoftheday.activities.MainActivity
import com.pellelio.xoftheday.activities.SettingsActivity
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
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val prefs get() = app.getSharedPreferences(app.packageName + "_preferences", 0)
    /**
     * The shadow keeps the alarms scheduled so far, which the tests read back.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Captured when the test instance is created, before any test changes the default, and
     * restored in tearDown.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        resetSingletons()
    }

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun SettingsActivity.fragment() = supportFragmentManager.findFragmentById(android.R.id.content) as SettingsFragment

    private fun SettingsActivity.preference(key: Int) = fragment().findPreference<Preference>(app.getString(key))!!

    /** The app reads the real clock: a time zone in which it is now about hour:00 makes the day's times known. */
    private fun setNow(hour: Int): Calendar {
        val day = 24 * 3_600_000L
        // The offset is hour minus the UTC time of day. Example: at 14:20 UTC with hour 9 it is
        // 9:00 − 14:20 = −5:20, so local time reads 09:00 at that instant. An offset within one
        // day in milliseconds fits in an Int.
        TimeZone.setDefault(SimpleTimeZone((hour * 3_600_000L - System.currentTimeMillis() % day).toInt(), "test"))
        // Seconds are zeroed and milliseconds are kept; assertAt tolerates a one-second
        // difference.
        return Calendar.getInstance().apply { set(Calendar.SECOND, 0) }
    }

    /** The alarm's time keeps the milliseconds of the moment it was set. */
    private fun assertAt(expected: Calendar, actual: Long) = assertEquals(expected.timeInMillis.toDouble(), actual.toDouble(), 1000.0)

    /** Picks hour:minute in the time preference's dialog and presses OK. */
    private fun SettingsActivity.chooseTime(hour: Int, minute: Int) {
        preference(R.string.PREF_AUTO_UPDATE_TIME_KEY).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The TimePicker in the time preference's dialog has the id R.id.edit.
        dialog.findViewById<TimePicker>(R.id.edit)!!.apply { this.hour = hour; this.minute = minute }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun opensFromTheMenuAndListsItsPreferences() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.menu_settings)
        val intent = shadowOf(main).nextStartedActivity
        // The menu item must start SettingsActivity itself.
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)

        // The settings activity is built from the captured intent, as the menu would start it.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val fragment = settings.fragment()
        val titles = mutableListOf<String>()
        // Walks the tree depth first, listing a group's title before its children.
        fun collect(group: PreferenceGroup) {
            for (i in 0 until group.preferenceCount) {
                val preference = group.getPreference(i)
                titles += preference.title.toString()
                if (preference is PreferenceGroup) collect(preference)
            }
        }
        collect(fragment.preferenceScreen)
        assertEquals(listOf("Theme", "Country of the day", "Daily notification", "Notification time", "Notification help",
            "Pronunciation accent", "Quiz sounds", "Timer tick", "Answer sounds"), titles)
        // The list view must show one row per collected preference.
        assertEquals(titles.size, fragment.listView.adapter!!.itemCount)
    }

    @Test
    fun choosingLightThenDarkSetsTheNightModeAndStoresIt() {
        val themeKey = app.getString(R.string.PREF_THEME_KEY)
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Pairs of dialog row and expected mode: row 1 gives MODE_NIGHT_NO and row 0 gives
        // MODE_NIGHT_YES; the stored value is the row index as a string.
        for ((index, mode) in listOf(1 to AppCompatDelegate.MODE_NIGHT_NO, 0 to AppCompatDelegate.MODE_NIGHT_YES)) {
            controller.get().preference(R.string.PREF_THEME_KEY).performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.listView.performItemClick(null, index, index.toLong())
            idle()
            assertEquals(index.toString(), prefs.getString(themeKey, null))
            // The night mode is polled, so a change that is applied later still passes.
            waitFor("night mode $mode") { AppCompatDelegate.getDefaultNightMode() == mode }
        }
    }

    @Test
    fun turningTheDailyNotificationOnSchedulesTheAlarmAtTheChosenTime() {
        val now = setNow(9)
        val settings = open()
        settings.chooseTime(18, 45)
        // Stored as minutes after midnight: 18 × 60 + 45 = 1125.
        assertEquals(18 * 60 + 45, prefs.getInt(app.getString(R.string.PREF_AUTO_UPDATE_TIME_KEY), 0))

        val daily = settings.preference(R.string.PREF_AUTO_UPDATE_KEY)
        daily.performClick() // on by default: off cancels the alarm
        assertTrue(alarms.scheduledAlarms.isEmpty())
        daily.performClick()
        val alarm = alarms.scheduledAlarms.single()
        now.set(Calendar.HOUR_OF_DAY, 18)
        now.set(Calendar.MINUTE, 45)
        // Same day, because 18:45 is still ahead of the pinned 09:00.
        assertAt(now, alarm.triggerAtTime)
        // The alarm repeats daily and uses RTC, not the wakeup variant.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(AlarmManager.RTC, alarm.type)
    }

    @Test
    fun aTimeEarlierThanNowIsScheduledForTomorrow() {
        val now = setNow(9)
        open().chooseTime(8, 30)
        // 08:30 has already passed at the pinned 09:00, so the expected trigger moves one day
        // forward.
        now.add(Calendar.DAY_OF_MONTH, 1)
        now.set(Calendar.HOUR_OF_DAY, 8)
        now.set(Calendar.MINUTE, 30)
        assertAt(now, alarms.scheduledAlarms.single().triggerAtTime)
    }
}
