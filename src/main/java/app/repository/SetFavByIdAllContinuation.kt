/*
 * Passes the given ids with the value 1 to the country DAO's setFavByIds, on the IO dispatcher.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EntityRepository.setFavByIDAll(ids: List<Int>) {
    withContext(Dispatchers.IO) {
        database.countryDao().setFavByIds(ids, 1)
    }
}
