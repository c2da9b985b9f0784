package app.core

/**
 * Coroutine body that waits before clearing the host's timer flag. It also re-hides the controls
 * when auto-hide is on.
 */
class HideLaterJob(
    val state: Boolean,
    val host: CastActivity,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return HideLaterJob(state, host, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        return (create(p1, p2 as Continuation<*>?) as HideLaterJob).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val i = label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ErrorLog.throwOnFailure(obj)
        } else {
            ErrorLog.throwOnFailure(obj)
            // 6000 ms when state is true, otherwise 4000 ms.
            val delay = Durations.toDuration(if (state) 6000L else 4000L, DelayUnit.MILLISECONDS)
            // The label is set before the delay so that a resume continues after the wait instead
            // of starting it again.
            label = 1
            if (BufferUtils.delay(delay, this) === suspended) {
                return suspended
            }
        }
        // This flag is cleared even when autoHide is off.
        host.timerRunning = false
        if (host.autoHide) {
            CastActivity.updateControls(host, true, 6)
            host.refreshState()
        }
        return Unit
    }
}
