/*
 * Splits text lazily, producing `IntRange`s rather than substrings. Each iterator calls `finder`
 * from the current search position to get a delimiter's index and length. A three-state flag (-1
 * not computed, 1 range ready, 0 finished) lets `hasNext` and `next` compute at most once per
 * element. A positive `limit` caps the number of ranges, and the last range takes the rest of the
 * input.
 */
package text.split

/** Sequence of the ranges of [input] that lie between the delimiters located by [finder]. */
class SplitSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val finder: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    /**
     * Every call builds a fresh iterator with its own state, so the sequence can be iterated more
     * than once.
     */
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {

        private var nextRange: IntRange? = null

        private var counter = 0

        private var nextState: Int = -1
        private var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)
        private var nextStartIndex: Int = nextSearchIndex

        private fun computeNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextRange = null
            } else {
                // With `limit` 2, the second call raises `counter` to 2 and returns the remainder
                // unsplit. A search index past the end arises after an empty match at the end: in
                // "ab", an empty match at 2 gives 3, and the final range is the empty 2..1.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextRange = nextStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = finder(input, nextSearchIndex)
                    if (match == null) {
                        nextRange = nextStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        // For "a,b" with a comma at 1 and length 1, this gives 0 until 1, and the
                        // next range starts at 2.
                        nextRange = nextStartIndex until index
                        nextStartIndex = index + length
                        // an empty delimiter advances the search by one character
                        nextSearchIndex = nextStartIndex + (if (length == 0) 1 else 0)
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                computeNext()

            if (nextState == 0)
                throw NoSuchElementException()

            val result = nextRange as IntRange
            // Resetting to -1 makes the next call find a new range instead of returning this one
            // again.
            nextRange = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                computeNext()
            return nextState == 1
        }
    }
}
