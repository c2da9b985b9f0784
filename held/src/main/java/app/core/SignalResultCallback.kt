package app.core

/**
 * Told when a connection carrying signals of type T opens and when it closes.
 */
interface SignalResultCallback<T> {
    fun onConnected()

    fun onClose()
}
