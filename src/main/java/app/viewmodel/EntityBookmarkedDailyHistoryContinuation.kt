package app.viewmodel

import app.repository.GetBookmarkedEntityIdDailyHistoryPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the daily-history bookmarked entity id preference on the IO dispatcher.
 */
internal suspend fun EntityFragmentViewModel.getPreferenceBookmarkedEntityIDDailyHistory(): Any? {
    return repository.run {
        withContext(Dispatchers.IO) {
            GetBookmarkedEntityIdDailyHistoryPref()
        }
    }
}
