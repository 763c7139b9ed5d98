/*
 * Shows a time picker for a TimePreference whose value is minutes since midnight. onBindDialogView
 * splits the stored value into hour and minute for the picker, and onDialogClosed joins the
 * picker's values back and saves them only on a positive result. timePicker is set during binding,
 * so onDialogClosed relies on the bind having run first.
 */
package app.timepicker

import android.text.format.DateFormat
import android.view.View
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.preference.PreferenceDialogFragmentCompat
import com.pellelio.countries.R
import com.pellelio.xoftheday.preferences.TimePreference
import app.logging.Logger

class TimePreferenceDialog : PreferenceDialogFragmentCompat() {

    private lateinit var timePicker: TimePicker

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)

        timePicker = view.findViewById<View>(R.id.edit) as TimePicker

        // If the preference is not a TimePreference or holds no time, the picker keeps its own
        // default time and 12/24-hour mode.
        val t = (if (preference is TimePreference) {
            (preference as TimePreference).timeMinutes
        } else {
            null
        }) ?: return

        // For example 1439 gives hour 23 and minute 59.
        val hour = t / 60
        val minutes = t % 60

        val is24hour = DateFormat.is24HourFormat(context)

        timePicker.setIs24HourView(is24hour)
        timePicker.hour = hour
        timePicker.minute = minutes
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            Logger.log( "Positive Result")
            val hours = timePicker.hour
            val minutes = timePicker.minute
            // This reverses the split in onBindDialogView: 10:05 is stored as 605.
            val t = (minutes + hours * 60)
            if (preference is TimePreference) {
                (preference as TimePreference).apply {
                    timeMinutes = t
                    persistInt(t)
                    updateSummary()
                }
            }
        }
    }

    companion object {
        fun newInstance(key: String) = TimePreferenceDialog().apply { arguments = bundleOf(ARG_KEY to key) }
    }
}
