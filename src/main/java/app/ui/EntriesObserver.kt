package app.ui

import androidx.lifecycle.Observer
import app.model.EntityItem

/**
 * Shows the user's own countries, or the empty text when there are none.
 */
class EntriesObserver(private val fragment: CustomEntityFragment) : Observer<List<EntityItem>> {
    override fun onChanged(value: List<EntityItem>) {
        // The empty flag follows the list on every change, so removing the last country brings the
        // empty text back.
        fragment.binding.setEmpty(value.isEmpty())
        fragment.adapter.submitWithSelection(value, -1, false)
    }
}
