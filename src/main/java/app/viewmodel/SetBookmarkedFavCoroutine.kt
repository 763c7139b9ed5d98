package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun FavFragmentViewModel.setBookmarkedFavCoroutine(entityId: Int) {
    // The repository write runs on the IO dispatcher, off the caller's thread.
    withContext(Dispatchers.IO) {
        app.repository.SetBookmarkedFavEntityId(entityId)
    }
}
