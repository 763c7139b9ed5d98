package listeners

import android.view.Menu
import androidx.lifecycle.Observer
import com.pellelio.countries.R

/**
 * Hides the upgrade item of the main menu once the pro upgrade is purchased.
 */
class MenuObserver(private val menu: Menu) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // If the menu has no reward item, nothing changes.
        menu.findItem(R.id.reward)?.isVisible = !value
    }
}
