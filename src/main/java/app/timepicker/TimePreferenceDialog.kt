package app.timepicker

import android.text.format.DateFormat
import android.view.View
import android.widget.TimePicker
import androidx.preference.a_2
import com.pellelio.countries.R
import com.pellelio.xoftheday.preferences.TimePreference
import app.logging.Logger

class TimePreferenceDialog : a_2() {

    private lateinit var timePicker: TimePicker

    override fun p0(view: View) {
        super.p0(view)

        timePicker = view.findViewById<View>(R.id.edit) as TimePicker

        // Without a TimePreference or a stored time, the picker keeps its own defaults and hour
        // format.
        val t = (if (o0() is TimePreference) {
            (o0() as TimePreference).timeMinutes
        } else {
            null
        }) ?: return

        // The stored value is split into hour and minute, e.g. 605 gives 10 and 5.
        val hour = t / 60
        val minutes = t % 60

        val is24hour = DateFormat.is24HourFormat(l())

        timePicker.setIs24HourView(is24hour)
        timePicker.hour = hour
        timePicker.minute = minutes
    }

    override fun q0(positiveResult: Boolean) {
        // A cancelled dialog leaves the stored time unchanged.
        if (positiveResult) {
            Logger.log( "Positive Result")
            val hours = timePicker.hour
            val minutes = timePicker.minute
            // This reverses the split in p0: 10:05 is stored as 605.
            val t = (minutes + hours * 60)
            if (o0() is TimePreference) {
                (o0() as TimePreference).apply {
                    timeMinutes = t
                    I(t)
                    updateSummary()
                }
            }
        }
    }
}
