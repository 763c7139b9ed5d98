/*
 * Splits the input into the ranges between successive matches found by finder, which gives a
 * match's index and length from a search position, or null. Each range is computed lazily, only
 * while the state is unknown, so repeated hasNext calls do not advance. A missing match or a
 * reached limit makes the rest of the input the final range.
 */
package app.regex

internal class RegexMatchSequence(
        private val input: CharSequence,
        private val start: Int,
        private val limit: Int,
        private val finder: (CharSequence, Int)->Pair<Int, Int>?)
    : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange>  = object: Iterator<IntRange> {
        private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem: IntRange? = null
        private var count = 0

        private var nextSearchIndex : Int = start.coerceIn(0, input.length)
        private var nextIndex = nextSearchIndex

        private fun calcNext() {

            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }

            // With limit 2 the first call searches and the second returns all that remains, so a
            // positive limit caps the range count; the length check catches a position pushed past
            // the end by an empty match.
            if (limit > 0 && ++count >= limit || nextSearchIndex > input.length) {
                nextItem = nextIndex..input.lastIndex
                nextSearchIndex = -1
            }
            else {
                val found = finder(input, nextSearchIndex)
                if (found == null) {
                    nextItem = nextIndex..input.lastIndex
                    nextSearchIndex = -1
                }
                else {
                    val (index, length) = found
                    // For "a,b" with a comma match at (1, 1), this yields 0..0 and the next range
                    // starts at 2.
                    nextItem = nextIndex until index
                    nextSearchIndex = index + length
                    nextIndex = nextSearchIndex
                    // Next search start is at ++nextIndex if length == 0 to prevent infinite loop.
                    nextSearchIndex += if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as IntRange
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
