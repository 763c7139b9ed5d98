/*
 * Passes the entity id to the repository's bookmarked-favourite setter on the IO dispatcher.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavFragmentViewModel.setBookmarkedFavCoroutine(entityId: Int) {
    withContext(Dispatchers.IO) {
        repository.setBookmarkedFavEntityId(entityId)
    }
}
