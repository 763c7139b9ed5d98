/*
 * Reads the last used tab preference on the IO dispatcher and returns it to the suspending caller.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastUsedTabIndexCoroutine(private val viewModel: MainActivityViewModel) {

    suspend operator fun invoke() =
        withContext(Dispatchers.IO) { viewModel.prefsHelper.getLastUsedTabPref() }

}
