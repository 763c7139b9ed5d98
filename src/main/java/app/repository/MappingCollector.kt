/*
 * Maps each Int to a ListType: 0 becomes ALPHABETICAL, and any other value, such as 1 or -1,
 * becomes DAILY_HISTORY.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(private val downstream: FlowCollector<ListType>) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(
            if (value != 0) ListType.DAILY_HISTORY
            else ListType.ALPHABETICAL
        )
    }
}
