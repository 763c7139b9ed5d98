package app.repository

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(private val downstream: FlowCollector<PreferenceListType>) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero means ALPHABETICAL; every other value, negative included, means DAILY_HISTORY.
        downstream.emit(
            if (value != 0) PreferenceListType.DAILY_HISTORY
            else PreferenceListType.ALPHABETICAL
        )
    }
}
