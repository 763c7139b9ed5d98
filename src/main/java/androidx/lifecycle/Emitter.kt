/*
 * Forwards every value a flow emits to the wrapped LiveDataScope's emit.
 */
package androidx.lifecycle

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class Emitter<T>(private val receiver: LiveDataScope<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = receiver.emit(value)
}
