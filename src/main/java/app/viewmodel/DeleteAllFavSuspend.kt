/*
 * Gets the activity's EntityRepository instance, then runs unsetFavAll on Dispatchers.IO,
 * suspending the caller until it completes.
 */
package app.viewmodel

import android.app.Activity
import app.repository.EntityRepository
import app.repository.unsetFavAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeleteAllFavSuspend {
    suspend operator fun invoke(activity: Activity) {
        val repository = EntityRepository.getInstance(activity)
        withContext(Dispatchers.IO) {
            repository.unsetFavAll()
        }
    }
}
