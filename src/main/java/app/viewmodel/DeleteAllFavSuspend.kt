package app.viewmodel

import android.app.Activity
import app.repository.EntityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object DeleteAllFavSuspend {
    /**
     * Unsets every favourite flag rather than deleting entities, running the repository call on
     * IO.
     */
    suspend operator fun invoke(activity: Activity) {
        val repository = activity.let(EntityRepository::getInstance)
        withContext(Dispatchers.IO) {
            repository.unsetFavoriteAll()
        }
    }
}
