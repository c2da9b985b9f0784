package app.core

/** Serializes writes into the native stream: a write runs only if its check still holds under the lock. */
class NativeWriteGate(private val kind: Int) {
    private val lock = Any()

    fun runGuarded(check: () -> Boolean, write: () -> Boolean): Boolean = synchronized(lock) {
        check() && write()
    }
}
