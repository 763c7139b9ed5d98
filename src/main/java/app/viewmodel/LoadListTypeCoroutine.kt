/*
 * Reads the stored list-type preference from the repository on the IO dispatcher and returns it to
 * the caller's context.
 */
package app.viewmodel

import app.repository.ListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun EntityFragmentViewModel.loadListType(): ListType {
    val coroutineResult = withContext(Dispatchers.IO) {
        val preferenceListTypeValue = repository.getPreferenceListType()
        return@withContext preferenceListTypeValue
    }
    return coroutineResult
}
