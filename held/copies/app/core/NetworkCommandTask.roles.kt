// Roles moved out of app/core/NetworkCommandTask.kt (out of every build): run() kinds 0 and 1. Nothing constructs
// NetworkCommandTask with these kinds (DeviceConnector builds kind 2, the Roku ECP keypress), and ConnectDispatcher,
// CastConnectionHolder and Transform2 exist nowhere. (ConnectFlowCoroutine.kt calls a 7-argument NetworkCommandTask, a
// different coroutine body that does not fit this class.)
/*
        when (kind) {
            0 -> (scope as ConnectDispatcher).dispatch(
                AirPlayConnectTask(
                    host as DeviceConnector2,
                    callback as Applier,
                    keyCode as Throwable,
                    context as () -> Any?,
                ),
            )
            1 -> {
                try {
                    val connection = (scope as CastConnectionHolder).connection
                    val name = host as String
                    val pendingCall = connection.findPendingCall(name)
                    // Any failure while finding or completing the call invokes callback instead.
                    pendingCall?.onComplete(Transform2(9, keyCode as ActionRunner, context as ActionRunner))
                } catch (e: Exception) {
                    (callback as ActionRunner).invoke()
                }
            }
        }
*/
