/*
 * Calls the country DAO's clearFavorites on the IO dispatcher, suspending the caller until it
 * returns.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EntityRepository.unsetFavAll() {
    withContext(Dispatchers.IO) {
        database.countryDao().clearFavorites()
    }
}
