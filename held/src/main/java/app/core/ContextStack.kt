/*
 * Stores pairs of thread-context elements and values in two parallel fixed-size arrays, filled in
 * order by push, and restore walks every slot from last to first.
 */
package app.core

import app.core.yw6
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class ContextStack(elementCount: Int, context: CoroutineContext) {

    private val values: Array<Any?> = arrayOfNulls(elementCount)
    private val contexts: Array<ThreadContextElement<*>?> = arrayOfNulls<ThreadContextElement<*>>(elementCount)
    private var size = 0

    private val context: CoroutineContext = context

    /**
     * Both arrays are written at the same index so each element stays paired with its value, and
     * pushes beyond elementCount overflow the arrays.
     */
    fun push(context: ThreadContextElement<*>, element: Any?) {
        values[size] = element
        contexts[size] = context
        size++
    }

    fun restore(context: CoroutineContext) {
        // Restore in reverse order of pushing
        for (index in contexts.indices.reversed()) {
            (contexts[index] as yw6<Any?>).d(values[index])
        }
    }
}
