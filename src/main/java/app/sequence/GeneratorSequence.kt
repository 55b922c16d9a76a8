package app.sequence

/** Yields the value of [a], then [b] applied to each previous value, until one of them returns null. */
class GeneratorSequence<T : Any>(
    val a: () -> T?,
    val b: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var value: T? = null

        // -2: not started, -1: next value must be computed, 0: finished, 1: value ready
        var state = -2
        fun advance(next: T?) {
            value = next
            // A null ends the sequence; state 0 is never left.
            state = if (value == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                advance(if (state == -2) a() else b(value!!))
            }

            return state == 1
        }

        override fun next(): T {
            // Works without a prior hasNext(); a value it already fetched is returned, not
            // recomputed.
            if (state < 0) {
                advance(if (state == -2) a() else b(value!!))
            }
            if (state == 0)
                throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = value as T
            // Consumed: the next call feeds this value to b.
            state = -1
            return result
        }
    }
}
