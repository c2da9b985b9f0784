package app.core

import android.os.FileObserver
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

/**
 * One FileObserver per directory (keyed by its canonical path), shared by every callback watching
 * a file in it; it reports files moved into place (how the data store replaces its file).
 */
class SharedFileObserver(@JvmField val path: String) : FileObserver(path, MOVED_TO) {
    @JvmField
    val callbacks = CopyOnWriteArrayList<(String?) -> Unit>()

    override fun onEvent(event: Int, path: String?) {
        for (callback in callbacks) {
            callback(path)
        }
    }

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        val observers = HashMap<String, SharedFileObserver>()
    }
}

/** Sends Unit to the watching flow when the changed name is the watched file's (kind 0). */
class FileChangeCallback(
    @JvmField val file: File,
    @JvmField val scope: ProducerScope<Any?>,
    @JvmField val kind: Int,
) : (String?) -> Unit {
    override fun invoke(changed: String?) {
        if (changed == file.name) {
            scope.trySendBlocking(Unit)
        }
    }
}

/** One registration: the directory path and the callback added to its observer. */
class ObserverHandle(@JvmField val path: String, @JvmField val callback: (String?) -> Unit) {
    /** Removes the callback; the last one to leave stops the observer and drops it. */
    fun dispose() {
        synchronized(SharedFileObserver.LOCK) {
            val observer = SharedFileObserver.observers[path] ?: return
            observer.callbacks.remove(callback)
            if (observer.callbacks.isEmpty()) {
                SharedFileObserver.observers.remove(path)
                observer.stopWatching()
            }
        }
    }
}

/** Runs when the watching flow closes (kind 3): gives up the registration. */
class CloseAction(@JvmField val kind: Int, @JvmField val handle: ObserverHandle) : () -> Unit {
    override fun invoke() {
        handle.dispose()
    }
}
