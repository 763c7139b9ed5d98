/*
 * Shows the settings screen from an XML resource and reacts to preference edits while the fragment
 * is resumed. The listener is built in onCreatePreferences, registered in onResume and removed in
 * onPause. Time preferences open their own dialog. The listener branches on the changed key: it
 * reschedules or cancels the daily alarm, sets the text-to-speech locale, or refreshes the widget
 * and night mode after a theme change.
 */
package app.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.logging.Logger
import app.timepicker.TimePreferenceDialog
import app.repository.EntityRepository
import app.repository.EntityRepositoryKt
import app.repository.PreferenceRepository
import app.repository.ThemeMode
import app.repository.getPreferredLocale
import app.search.ToastObserver
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import com.pellelio.xoftheday.background.AlarmReceiver
import com.pellelio.xoftheday.preferences.TimePreference
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SettingsFragment : PreferenceFragmentCompat() {

	/**
	 * Assigned in onCreatePreferences, which runs before onResume reads it. Reading it earlier
	 * would throw UninitializedPropertyAccessException.
	 */
	private lateinit var sharedPreferencesListener: SharedPreferences.OnSharedPreferenceChangeListener

	/**
	 * Unregistering here and registering in onResume means edits trigger the listener only while
	 * the fragment is resumed.
	 */
	override fun onPause() {
		preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(sharedPreferencesListener)
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(sharedPreferencesListener)
	}

	/**
	 * TimePreference gets its own dialog. Every other preference type falls through to the default
	 * dialog handling.
	 */
	override fun onDisplayPreferenceDialog(preference: Preference) {
		var handled = false
		if (preference is TimePreference) {
			val f: DialogFragment = TimePreferenceDialog.newInstance(preference.key)
			f.setTargetFragment(this, 0)
			f.show(parentFragmentManager, "TimePreferenceDialog")
			handled = true
		}
		if (!handled) {
			super.onDisplayPreferenceDialog(preference)
		}
	}

	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
		setPreferencesFromResource(R.xml.preferences, rootKey)

		val notificationHelp = preferenceManager.preferenceScreen.findPreference<Preference>("notifcation_help")
		notificationHelp?.onPreferenceClickListener =
			ToastObserver<SettingsFragment>(
				this,
				3
			)
		// The cast throws unless the activity's application is an App.
		val app = requireActivity().application as App
		sharedPreferencesListener = MySharedPreferenceListener(
			app,
			preferenceManager
		)
	}

	class MySharedPreferenceListener(
		private val app: App,
		private val preferenceManager: PreferenceManager,
	) :
		SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Each key is compared with a string resource. Keys that match no branch are ignored.
		 */
		override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
			if (key == app.getString(R.string.PREF_AUTO_UPDATE_TIME_KEY)) {
				// The !! operators and the cast throw if the preference is missing or is not a
				// TimePreference. timeMinutes is split into hour and minute, so 450 gives 7 and
				// 30.
				val preference = (preferenceManager.preferenceScreen?.findPreference<Preference>(key!!)!! as TimePreference)
				AlarmReceiver.scheduleDailyAlarm(
					app,
					preference.timeMinutes / 60,
					preference.timeMinutes % 60
				)
				// This write is launched without waiting for it, so the log event below can be
				// sent before it finishes.
				app.defaultScope.launch {
					PreferenceRepository.getInstance(app).setWordOfTheDayIdLastUpdate(0)
				}
				app.logEvent("EVENT_PREF_AUTO_UPDATE_TIME", bundleOf("value" to "${preference.timeMinutes / 60}:${preference.timeMinutes % 60}"))
			} else if (key == app.getString(R.string.PREF_AUTO_UPDATE_KEY)) {
				val preference = preferenceManager.preferenceScreen?.findPreference<Preference>(key!!)!! as CheckBoxPreference
				// The time is read from the separate time preference, because the changed key here
				// is the on/off checkbox.
				val timePreference = preferenceManager.findPreference<Preference>(app.getString(R.string.PREF_AUTO_UPDATE_TIME_KEY))!! as TimePreference
				if (preference.isChecked) {
					AlarmReceiver.scheduleDailyAlarm(
						app,
						timePreference.timeMinutes / 60,
						timePreference.timeMinutes % 60
					)
				} else {
					Logger.log("Cancelling Alarm")
					val alarmManager =
						app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
					val broadcastIntent = Intent(app, AlarmReceiver::class.java)
					// AlarmManager.cancel removes only alarms whose PendingIntent matches this
					// one: request code 0, with an intent aimed at AlarmReceiver.
					val pendingIntent = PendingIntent.getBroadcast(
						app,
						0,
						broadcastIntent,
						PendingIntent.FLAG_IMMUTABLE
					)
					alarmManager.cancel(pendingIntent)
				}
				app.logEvent("EVENT_PREF_AUTO_UPDATE", bundleOf("value" to preference.isChecked.toString()))
			} else if (key == app.getString(R.string.PREF_PRONUNCIATION_ACCENT_KEY)) {
				val preference = (preferenceManager.preferenceScreen?.findPreference<Preference>(key!!) as ListPreference?)
				// preference!! throws if the accent preference is not on the screen.
				val locale = app.getPreferredLocale(preference!!.value)
				app.textToSpeech.setLanguage(locale)
				app.logEvent("EVENT_PREF_PRONUNCIATION", bundleOf("value" to preference.value))
			} else if (key == app.getString(R.string.PREF_THEME_KEY)) {

				app.defaultScope.launch {
					val preferenceRepository = PreferenceRepository.getInstance(app)
					val theme = preferenceRepository.getPreferenceTheme()
					val wordOfTheDayId = preferenceRepository.getWordOfTheDayId()
					val entityRepository = EntityRepository.getInstance(app)
					val wordOfTheDay = entityRepository.getEntity(wordOfTheDayId)
					// Calls updateWidget with this coroutine's continuation, so the coroutine
					// suspends until the widget update resumes it.
					suspendCoroutineUninterceptedOrReturn { EntityRepositoryKt.updateWidget(app, wordOfTheDay, theme, it) }
					app.logEvent("EVENT_PREF_THEME", bundleOf("value" to theme.name))
					// The when is used as a value without an else branch, so it must cover every
					// ThemeMode value; here LIGHT gives MODE_NIGHT_NO and DARK gives
					// MODE_NIGHT_YES.
					val nightMode = when (theme) {
						ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
						ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
					}
					// setDefaultNightMode applies to the whole app, and AppCompat recreates
					// activities that are already started.
					AppCompatDelegate.setDefaultNightMode(nightMode)
				}
			}
		}
	}
}
