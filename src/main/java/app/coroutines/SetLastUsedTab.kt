/*
 * Saves the last used tab index in preferences on the IO dispatcher.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivityViewModel.setLastUsedTab(tabIndex: Int) {
    withContext(Dispatchers.IO) {
        prefsHelper.setLastUsedTab(tabIndex)
    }
}
