/*
 * Turns an Int flow into a ListType flow by collecting the source through a new MappingCollector
 * each time.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPreferenceFlow(private val source: Flow<Int>) : Flow<ListType> {
    override suspend fun collect(collector: FlowCollector<ListType>) {
        source.collect(MappingCollector(downstream = collector))
    }
}
