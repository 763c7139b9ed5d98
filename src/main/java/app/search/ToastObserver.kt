package app.search

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer

/**
 * Tells the user how many feel-good tokens they hold, in a toast of the given duration.
 */
class ToastObserver(private val context: Context, private val duration: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value > 0) Toast.makeText(context, "You have $value FeelGood tokens", duration).show()
    }
}
