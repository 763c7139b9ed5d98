package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.data.model.Country
import kotlinx.coroutines.flow.Flow

@Dao
interface CountryDao {

    /**
     * Runs every setFav in one transaction, so either all ids change or none do; an empty list
     * does nothing.
     */
    @Transaction
    suspend fun setFavByIDTransaction(ids: List<Int>, fav: Int) = ids.forEach {
        setFav(it, fav)
    }

    @Query("SELECT * FROM country WHERE id = :id")
    suspend fun getCountryById(id: Int): Country?

    @Query("UPDATE country SET fav=:fav WHERE id=:id")
    suspend fun setFav(id: Int, fav: Int)

    @Query("SELECT * FROM country")
    fun getCountries(): Flow<List<Country>>

    @Query("UPDATE country SET name=:name WHERE id=:id")
    suspend fun updateName(name: String, id: Int)

    @Query("DELETE FROM country")
    suspend fun clearAll()

    /**
     * Only rows with fav exactly 1 count as favourites.
     */
    @Query("SELECT COUNT(*) FROM country WHERE fav=1")
    suspend fun countFavorites(): Int
}
