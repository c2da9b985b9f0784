package app.core

/**
 * Receives one text message.
 */
interface TextMessageCallback {
    fun onStringAvailable(s: String)
}
