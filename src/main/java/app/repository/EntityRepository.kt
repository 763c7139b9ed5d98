/*
 * Wraps CountryEntityDatabase for one Context, exposing the country and custom entity DAO flows,
 * which are obtained once at construction. Its suspend functions move onto Dispatchers.IO to look
 * up a country by id and to set or clear a favourite by name.
 */
package app.repository

import android.content.Context
import com.pellelio.xoftheday.data.database.CountryEntityDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.model.Country
import app.model.EntityItem

class EntityRepository private constructor(context: Context) {
    val database = CountryEntityDatabase.getInstance(context)
    val entitiesFlow: Flow<List<Country>> = database.countryDao().getCountries()
    val customEntitiesFlow:Flow<List<EntityItem>> = database.customCountryDao().all()
    suspend fun getEntity(id: Int) = withContext(Dispatchers.IO) { database.countryDao().getCountryById(id) }

    suspend fun setFavoriteByName(name: String) = withContext(Dispatchers.IO) {
        // Favourite state is written as 1, cleared as 0, by the country's name.
        database.countryDao().setFavByName(name,1)
    }
    suspend fun unsetFavoriteByName(name: String) = withContext(Dispatchers.IO) {
        database.countryDao().setFavByName(name,0)
    }
    /**
     * Instances come only through the companion, which receives the private constructor reference.
     */
    companion object : SingletonHolder<EntityRepository, Context>(::EntityRepository)
}
