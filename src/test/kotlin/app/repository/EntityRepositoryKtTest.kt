/*
 * Checks that readEntities keeps only rows that have enough columns and a numeric added time.
 */
package app.repository

import java.io.StringReader
import app.resetSingletons
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntityRepositoryKtTest {
    @After
    fun tearDown() = resetSingletons()

    @Test
    fun rowsWithoutANumericAddedTimeOrWithTooFewColumnsAreSkipped() {
        // The header's "added" and Hyperborea's "yesterday" are not numbers, and "Short,Row" has
        // two columns, so only Atlantis survives.
        val csv = "country,region,capital,currency,language,added\r\n" +
            "Atlantis,Ocean,Poseidonia,ORC,Atlantean,1700000000000\r\n" +
            "Hyperborea,Arctic,Thule,ORC,Boreal,yesterday\r\nShort,Row\r\n"

        val read = EntityRepositoryKt.readEntities(StringReader(csv).buffered())

        // The literal is a Long, matching addTime's type in the pair comparison.
        assertEquals(listOf("Atlantis" to 1_700_000_000_000), read.map { it.name to it.addTime })
    }
}
