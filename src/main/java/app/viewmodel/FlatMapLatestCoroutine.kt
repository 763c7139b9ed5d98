/*
 * Picks a flow by list type, the selected-entity flow for alphabetical or the result flow for
 * daily history, and re-emits all its values.
 */
package app.viewmodel

import app.repository.ListType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun <T> FlowCollector<T>.emitListType(
    listTypeValue: ListType,
    selectedEntityFlow: Flow<T>,
    resultFlow: Flow<T>
) {
    val limitedByTypeFlow = when (listTypeValue) {
        ListType.ALPHABETICAL -> selectedEntityFlow
        ListType.DAILY_HISTORY -> resultFlow
    }
    // Suspends until the chosen flow completes.
    emitAll(limitedByTypeFlow)
}
