package app.repository

import android.database.sqlite.SQLiteConstraintException
import app.model.EntityItem
import app.resetSingletons
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EntityRepositoryTest {
    private lateinit var repository: EntityRepository

    @After
    fun tearDown() = resetSingletons()

    @Before
    fun setUp() {
        repository = EntityRepository.getInstance(RuntimeEnvironment.getApplication())
    }

    @Test
    fun opensTheBundledCountriesSortedByName() = runBlocking {
        val countries = repository.entitiesFlow.first()
        assertEquals(250, countries.size)
        assertEquals(countries.map { it.name.lowercase() }.sorted(), countries.map { it.name.lowercase() })
        assertEquals(250, repository.getEntityCount())
        val france = countries.first { it.name == "France" }
        assertEquals("Paris", france.capital)
        assertEquals("EUR", france.currency)
        assertEquals("France", repository.getEntity(france.id!!)!!.name)
    }

    @Test
    fun setsAndUnsetsFavourites() = runBlocking {
        repository.setFavoriteById("Japan")
        repository.setFavByIDAll(listOf(1, 2))
        assertEquals(3, repository.entitiesFlow.first().count { it.position == 1 })
        repository.unsetFavoriteById("Japan")
        assertEquals(listOf(1, 2), repository.entitiesFlow.first().filter { it.fav == 1 }.map { it.id })
        repository.unsetFavAll()
        assertTrue(repository.entitiesFlow.first().none { it.fav == 1 })
    }

    @Test
    fun storesOwnEntriesOncePerName() = runBlocking {
        val dao = repository.database.customCountryDao()
        fun entry(time: Long) = EntityItem("Atlantis", "", "Poseidonia", "N.A.", "ORC", "N.A.", "Ocean", "N.A.", "Atlantean", 0, null, time)
        dao.insert(entry(1))
        assertThrows(SQLiteConstraintException::class.java) { runBlocking { dao.insert(entry(2)) } }
        assertEquals(listOf(1L), repository.favoritesFlow.first().map { it.addTime })
        dao.deleteAll()
        assertTrue(repository.favoritesFlow.first().isEmpty())
    }
}
