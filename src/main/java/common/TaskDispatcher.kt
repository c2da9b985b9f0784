package common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Where ConnectionTypeActivity runs a task that must not block its caller: on the background
 * executor once runOnExecutor is set, otherwise posted to the main thread.
 */
object TaskDispatcher {
    @JvmField
    val runOnExecutor = AtomicBoolean(false)

    @JvmField
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
