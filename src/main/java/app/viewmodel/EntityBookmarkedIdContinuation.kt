package app.viewmodel

import app.repository.GetBookmarkedEntityIdPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the bookmarked entity id preference on the IO dispatcher, off the caller's thread.
 */
internal suspend fun EntityFragmentViewModel.getPreferenceBookmarkedEntityID(): Any? {
    return repository.run {
        withContext(Dispatchers.IO) {
            GetBookmarkedEntityIdPref()
        }
    }
}
