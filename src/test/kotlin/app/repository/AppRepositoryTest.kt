/*
 * Checks AppRepository's country-of-the-day rotation against the stored id and last-update time.
 * Within 24 hours it returns -1 and keeps the id. After 24 hours it advances the id by one. From
 * the last entity it wraps to 1.
 */
package app.repository

import app.resetSingletons
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppRepositoryTest {
    /**
     * Resets the process-wide holders so the next test builds its own repository and preferences.
     */
    @After
    fun tearDown() = resetSingletons()

    @Test
    fun theCountryOfTheDayAdvancesOnlyAfter24HoursAndWrapsToTheFirst() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val repository = AppRepository.getInstance(context)
        val preferences = PreferenceRepository.getInstance(context)
        val hour = 60 * 60 * 1000L
        preferences.setWordOfTheDayIdPref(5)
        // 23 hours ago is under a day, so there is no advance: the result is -1 and the id stays
        // 5.
        preferences.setWordOfTheDayIdLastUpdate(System.currentTimeMillis() - 23 * hour)
        assertEquals(-1, repository.updateWordOfTheDayID())
        assertEquals(5, preferences.getWordOfTheDayId())

        // 25 hours ago passes a day, so id 5 becomes 6 and is stored.
        preferences.setWordOfTheDayIdLastUpdate(System.currentTimeMillis() - 25 * hour)
        assertEquals(6, repository.updateWordOfTheDayID())
        assertEquals(6, preferences.getWordOfTheDayId())
        assertEquals(-1, repository.updateWordOfTheDayID()) // the advance restarted the day

        // Starting at the entity count, the last id, the next advance wraps to 1; a last update of
        // 0 lies far more than a day back.
        preferences.setWordOfTheDayIdPref(repository.entityRepository.getEntityCount())
        preferences.setWordOfTheDayIdLastUpdate(0)
        assertEquals(1, repository.updateWordOfTheDayID())
        assertEquals(1, preferences.getWordOfTheDayId())
    }
}
