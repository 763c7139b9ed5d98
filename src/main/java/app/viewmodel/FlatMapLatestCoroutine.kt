package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun <T> FlowCollector<T>.emitListType(
    listTypeValue: ListType,
    selectedEntityFlow: Flow<T>,
    resultFlow: Flow<T>
) {
    // This when must cover every ListType, so a new value needs mapping here.
    val limitedByTypeFlow = when (listTypeValue) {
        ListType.ALL -> selectedEntityFlow
        ListType.TYPE_LIST -> resultFlow
    }
    // Suspends until the chosen flow completes, forwarding each value.
    emitAll(limitedByTypeFlow)
}
