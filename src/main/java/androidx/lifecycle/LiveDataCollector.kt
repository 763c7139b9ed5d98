/*
 * Suspends until sourceFlow completes, pushing each value into receiver through Emitter.
 */
package androidx.lifecycle

import kotlinx.coroutines.flow.Flow

internal suspend fun <T> LiveDataCollector(
    receiver: LiveDataScope<T>,
    sourceFlow: Flow<T>
) {
    sourceFlow.collect(Emitter(receiver))

}
