/*
 * Counts stored country rows on the IO dispatcher; updateWordOfTheDayID uses this count as its
 * wraparound bound.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EntityRepository.getEntityCount() : Int {
    return withContext(Dispatchers.IO) {
        database.countryDao().countCountries()//get total number of entries
    }
}
