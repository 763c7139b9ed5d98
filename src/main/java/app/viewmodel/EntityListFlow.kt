/*
 * Wraps an entity-list flow so each emitted list reaches the downstream collector filtered to
 * entities whose position is 1.
 */
package app.viewmodel

import app.logging.Logger
import app.repository.Entity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EntityListFlow constructor(val entitiesFlow: Flow<List<Entity>>) : Flow<List<Entity>> {
	override suspend fun collect(collector: FlowCollector<List<Entity>>) {
		entitiesFlow.collect(FavoriteFilterCollector(collector))
	}

	class FavoriteFilterCollector constructor(val collector: FlowCollector<List<Entity>>) : FlowCollector<List<Entity>> {
		override suspend fun emit(list: List<Entity>) {
			Logger.log("Mapping")
			// Keeps the original order, and emits an empty list when nothing matches.
			collector.emit(list.filter { it.position == 1 })
		}
	}
}
