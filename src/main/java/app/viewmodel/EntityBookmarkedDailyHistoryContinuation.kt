/*
 * Reads the bookmarked-entity daily history preference from the repository on the IO dispatcher
 * and returns it untyped.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EntityFragmentViewModel.getPreferenceBookmarkedEntityIDDailyHistory(): Any? {
    return repository.run {
        withContext(Dispatchers.IO) {
            getBookmarkedEntityIdDailyHistoryPref()
        }
    }
}
