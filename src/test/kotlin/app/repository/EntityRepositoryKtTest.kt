package app.repository

import app.model.EntityItem
import java.io.StringReader
import java.io.StringWriter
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

    private fun entry(name: String, capital: String, added: Long) =
        EntityItem(name, "", capital, "N.A.", "ORC", "N.A.", "Ocean", "N.A.", "Atlantean, \"Old\"", 0, null, added)

    private fun fields(item: EntityItem) = listOf(item.name, item.region, item.capital, item.currency, item.languages, item.addTime)

    @Test
    fun bookmarkedEntriesWrittenAsCsvAreReadBackAndBadRowsAreSkipped() {
        val written = listOf(entry("Atlantis", "Poseidonia", 1_700_000_000_000), entry("Lemuria", "Mu, East", 2))
        val out = StringWriter()
        EntityRepositoryKt.writeBookmarkedEntities(out.buffered(), written)
        val csv = out.toString() + "Hyperborea,Arctic,Thule,ORC,Boreal,yesterday\r\nShort,Row\r\n"

        val read = EntityRepositoryKt.readEntities(StringReader(csv).buffered())

        // The header row and the two bad rows are skipped.
        assertEquals(written.map(::fields), read.map(::fields))
    }
}
