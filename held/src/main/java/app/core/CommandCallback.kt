package app.core

/**
 * Receives the outcome of a token request: the response, or the error that ended the call.
 */
interface CommandCallback<T> {
    fun onTokenResponse(call: PendingCall, response: ApiResponse)

    fun onTokenFailure(call: PendingCall, e: Throwable)
}
