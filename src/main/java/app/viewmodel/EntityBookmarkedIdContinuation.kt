/*
 * Reads the bookmarked entity ID preference on the IO dispatcher and returns it unchanged as Any?.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EntityFragmentViewModel.getPreferenceBookmarkedEntityID(): Any? {
    return repository.run {
        withContext(Dispatchers.IO) {
            getBookmarkedEntityIdPref()
        }
    }
}
