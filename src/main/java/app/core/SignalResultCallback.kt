package app.core

/**
 * Told when a connection carrying signals of type T opens.
 */
interface SignalResultCallback<T> {
    fun onConnected()
}
