/*
 * Walks a GeneratorSequence lazily. The first value comes from sequence.a, each later one from
 * sequence.b applied to the previous value, and iteration stops at the first null.
 */
package app.core

/**
 * Iterator implementation for GeneratorSequence.
 */
class SequenceIterator2(private val sequence: GeneratorSequence) : Iterator<Any> {
    private var nextState: Int = -2  // -2 for initial unknown, -1 for unknown, 0 for done, 1 for continue
    private var nextItem: Any? = null

    private fun calcNext() {
        nextItem = if (nextState == -2) {
            sequence.a.invoke()
        } else {
            sequence.b.invoke(nextItem!!)
        }
        nextState = if (nextItem == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) {
            calcNext()
        }
        return nextState == 1
    }

    override fun next(): Any {
        if (nextState < 0) {
            calcNext()
        }
        if (nextState == 0) {
            throw NoSuchElementException()
        }
        val result = nextItem as Any
        // Marks the item as consumed, so the next hasNext or next computes the following value
        // from the retained nextItem.
        nextState = -1
        return result
    }
}
