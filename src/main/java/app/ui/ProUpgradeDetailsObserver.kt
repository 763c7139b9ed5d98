package app.ui

import androidx.lifecycle.Observer

/**
 * Upgraded users bookmark a favourite by long press at once; the others go through the upgrade /
 * rewarded-ad offer.
 */
class ProUpgradeDetailsObserver(private val fragment: FavFragment) : Observer<Boolean> {
    /**
     * value is true once the upgrade is owned; false routes long presses to the offer.
     */
    override fun onChanged(value: Boolean) {
        fragment.entityListAdapter.isBookmarkingUnlocked = value
    }
}
