/*
 * Stores the daily-history bookmarked entity id on the IO dispatcher, through a separate setter
 * from the plain bookmark id.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DailyHistoryBookmarkSaver {

    suspend fun save(viewModel: EntityFragmentViewModel, id: Int) {

        withContext(Dispatchers.IO) {
            viewModel.repository.setBookmarkedEntityIdDailyHistory(id)
        }

    }
}
