package app.core

import retrofit2.Call as PendingCall
import retrofit2.Response as ApiResponse

/**
 * Receives the outcome of a token request: the response, or the error that ended the call.
 */
interface CommandCallback<T> {
    fun onTokenResponse(call: PendingCall<T>, response: ApiResponse<T>)

    fun onTokenFailure(call: PendingCall<T>, e: Throwable)
}
