package app.core

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the app's suspend blocks written out as state machines: a block of the given arity is
 * started with invoke(receiver, continuation), which creates a fresh copy bound to that
 * continuation and runs invokeSuspend. The copy is itself the continuation that the block passes
 * to the suspend calls it makes; each resumption runs invokeSuspend again with the result (a
 * failure arrives as the raw boxed failure, for ResultKt.throwOnFailure), and the final value or
 * error goes on to the completion.
 */
abstract class SuspendBlock(@JvmField val arity: Int, completion: Continuation<*>?) : Continuation<Any?>, Serializable {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create($value) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val raw = result.exceptionOrNull()?.let { RawResult.failure(it) } ?: result.getOrNull()
        val outcome = try {
            invokeSuspend(raw)
        } catch (error: Throwable) {
            completion!!.resumeWith(kotlin.Result.failure(error))
            return
        }
        if (outcome === COROUTINE_SUSPENDED) return
        completion!!.resumeWith(kotlin.Result.success(outcome))
    }
}
