/*
 * Keeps only entities whose id is at most currentIdValue and returns them ordered by id, highest
 * first; a list of zero or one entity skips sorting.
 */
package app.viewmodel

import app.repository.Entity
import app.logging.Logger

fun dailyHistoryFlow(
    allEntities: List<Entity>, currentIdValue: Int): List<Entity> {
    Logger.log("Flow Combine ID")

    val filteredEntities = ArrayList<Entity>()
    for (e in allEntities) {
        // Throws if any entity has a null id.
        if (e.id!! > currentIdValue) continue
        filteredEntities.add(e)
    }
    return when {
        filteredEntities.size > 1 -> {
            val filteredResultArray = filteredEntities.toTypedArray()
            filteredResultArray.sortWith(EntityCountDescComparator())
            filteredResultArray.asList()
        }
        else -> filteredEntities.toList()
    }
}
