/*
 * Yields seedFunction's value, then applies nextFunction to each previous element, ending at the
 * first null from either; nothing runs until the first hasNext or next.
 */
package app.sequence

class GeneratorSequence<T: Any>(
        private val seedFunction: () -> T?,
        private val nextFunction: (T) -> T?) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // -2 before the seed, -1 for unknown, 0 for done, 1 for continue
        private var nextState: Int = -2
        private var nextItem: T? = null

        private fun calcNext() {
            nextItem = if (nextState == -2)
                seedFunction()
            else
                nextFunction(nextItem!!)
            // Once done the state stays 0, so every later next call throws.
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            // nextItem is kept after being returned because the following calcNext passes it to
            // nextFunction.
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState < 0)
                calcNext()
            return nextState == 1
        }
    }
}
