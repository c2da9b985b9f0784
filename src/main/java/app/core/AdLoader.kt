/*
 * Requests ads over an API and reports the outcome through the callback on the main thread.
 * loadAds launches requestAds in a background coroutine, and requestAds maps the HTTP status or a
 * thrown error to onAdsLoaded or onError.
 */
package app.core

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdLoader {
    var context: Context? = null
    var loadCallback: AdCallback? = null
    /**
     * Acts as a gate: true lets loadAds start a request. It is cleared on launch and set back when
     * the request ends, so a second call made while one is running does nothing.
     */
    var loading = true

    data class Builder(val context: Context) {
        var callback: AdCallback? = null
    }

    fun loadAds(authenticate: Boolean) {
        if (AdConfig.apiKey.isEmpty()) {
            CoroutineScope(Dispatchers.Main).launch { loadCallback?.onKeyMissing() }
            return
        }

        if (loading) {
            loading = false

            val request: suspend () -> Unit = { requestAds(AdConfig.token, authenticate, false) }
            val c = context

            if (c != null) {
                if (c is BaseActivity) {
                    c.lifecycleScope.launch(Dispatchers.IO) { request() }
                        .invokeOnCompletion { if (it != null) loading = true }
                    return
                }
                CoroutineScope(Dispatchers.IO).launch { request() }
            } else {
                // With no context nothing is launched, so the gate is reopened for a later call.
                loading = true
            }
        }
    }

    suspend fun requestAds(
        authToken: String,
        authenticate: Boolean,
        clientToken: Boolean
    ) {
        val error = runCatching {
            val api = ApiFactory.createApi(AdConfig.apiKey, clientToken)

            val response = api.fetchAds("Bearer $authToken", AdConfig.apiKey)
            val code = response.code()

            when (code) {
                200 -> {
                    loading = true
                    withContext(Dispatchers.Main) { loadCallback?.onAdsLoaded(response.body()) }
                }
                401 -> {
                    loading = true
                    if (!authenticate) {
                        requestCode("Login failure")
                    } else {
                        // The retry passes authenticate as false, so a second 401 ends in a Login
                        // failure report instead of looping.
                        coroutineScope { requestAds(AdConfig.token, false, true) }
                    }
                }
                else -> {
                    loading = true
                    requestCode(
                        "Error code: $code, ${response.errorBody()?.string() ?: ""}"
                    )
                }
            }
        }.exceptionOrNull() ?: return

        loading = true
        requestCode(error.message ?: "")
        Log.i("AdLoader", "loadAds: $error")
    }

    suspend fun requestCode(value: String) {
        withContext(Dispatchers.Main) { loadCallback?.onError(value) }
    }
}
