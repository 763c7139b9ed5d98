package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.model.Country
import kotlinx.coroutines.flow.Flow

@Dao
interface CountryDao {

    /**
     * Runs every setFavById in one transaction, so either all ids change or none do; an empty list
     * does nothing.
     */
    @Transaction
    suspend fun setFavByIds(ids: List<Int>, fav: Int) = ids.forEach {
        setFavById(it, fav)
    }

    @Query("SELECT * FROM countries WHERE id = :id")
    suspend fun getCountryById(id: Int): Country?

    @Query("UPDATE countries SET fav=:fav WHERE id=:id")
    suspend fun setFavById(id: Int, fav: Int)

    @Query("SELECT * FROM countries")
    fun getCountries(): Flow<List<Country>>

    @Query("UPDATE countries SET fav=:fav WHERE name=:name")
    suspend fun setFavByName(name: String, fav: Int)

    @Query("UPDATE countries SET fav=0")
    suspend fun clearFavorites()

    /**
     * The number of countries; a row whose name is NULL is not counted.
     */
    @Query("SELECT COUNT(name) FROM countries")
    suspend fun countCountries(): Int
}
