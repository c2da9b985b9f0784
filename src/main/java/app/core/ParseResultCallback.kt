package app.core

/**
 * Receives one parsed binary message, as a byte array.
 */
interface ParseResultCallback {
    fun onMessageBytes(data: Any?)
}
