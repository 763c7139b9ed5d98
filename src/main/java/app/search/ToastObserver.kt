package app.search

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.preference.Preference
import app.ui.EntityFragment
import com.pellelio.countries.R

/**
 * One class for three owners: kind 1 observes the feel-good tokens for the main activity and
 * tells how many the user holds; kind 2 observes the upgrade for the country list, whose
 * bookmarking it unlocks; kind 3 is the settings' help for the daily notification.
 */
class ToastObserver<T>(private val owner: T, private val kind: Int) : Observer<Any?>, Preference.OnPreferenceClickListener {
    override fun onChanged(value: Any?) {
        // The value's type depends on kind: Boolean for kind 2, Int otherwise. A mismatch throws
        // ClassCastException.
        if (kind == 2) {
            (owner as EntityFragment).entityListAdapter.isBookmarkingUnlocked = value as Boolean
        } else if ((value as Int) > 0) {
            // For this kind the owner must be a Context, or the cast throws.
            Toast.makeText(owner as Context, "You have $value FeelGood tokens", Toast.LENGTH_LONG).show()
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        Toast.makeText((owner as Fragment).requireContext(), R.string.notification_help, Toast.LENGTH_LONG).show()
        // Returning true marks the click as handled.
        return true
    }
}
