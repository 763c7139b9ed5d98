/*
 * Suspends while the view model's repository stores the bookmarked entity id on the IO dispatcher.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BookmarkIdSaver {

    suspend fun save(viewModel: EntityFragmentViewModel, id: Int) {
        withContext(Dispatchers.IO) {
            viewModel.repository.setBookmarkedEntityId(id)
        }

    }
}
