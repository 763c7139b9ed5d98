/*
 * Stores the id of a random entity from the flow's first emitted list in selectedId.
 */
package app.viewmodel

import app.repository.Entity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun RandomFragmentViewModel.randomizeWord(entries : Flow<List<Entity>>) {
    val entities = entries.first()

    selectedId.value = entities.random().id!!
}
