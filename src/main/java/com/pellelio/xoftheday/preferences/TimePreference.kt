package com.pellelio.xoftheday.preferences

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference
import com.pellelio.countries.R
import java.util.Locale

/**
 * The daily notification time, stored as minutes after midnight; TimePreferenceDialog edits it.
 */
class TimePreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {

    var timeMinutes: Int = 0

    init {
        dialogLayoutResource = R.layout.preference_dialog_time
    }

    /**
     * Read as an Int because the value is minutes after midnight.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getInt(index, 0)

    override fun onSetInitialValue(defaultValue: Any?) {
        // A persisted value wins over the default; a default that is not an Int falls back to 0.
        timeMinutes = getPersistedInt(defaultValue as? Int ?: 0)
        updateSummary()
    }

    // public, so TimePreferenceDialog can store the chosen time
    public override fun persistInt(value: Int): Boolean = super.persistInt(value)

    fun updateSummary() {
        // For example, 545 minutes gives "09:05". The default locale decides which digits are
        // shown.
        summary = String.format(Locale.getDefault(), "%02d:%02d", timeMinutes / 60, timeMinutes % 60)
    }
}
