/*
 * Obtains the entity repository for the app and hands the whole id list to setFavByIDAll on the IO
 * dispatcher.
 */
package app.viewmodel

import app.repository.EntityRepository
import app.repository.setFavByIDAll
import com.pellelio.xoftheday.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateFavs(app: App, entityIds: List<Int>) {
    val entityRepository = EntityRepository.getInstance(app)
    withContext(Dispatchers.IO) {
        entityRepository.setFavByIDAll(entityIds)
    }
}
