/*
 * Fetches an ad over the network and hands the result or an error message to the AdApiClient
 * callbacks on the main thread. Builder collects the requested field names and joins them into the
 * comma-separated strings sent with every request. loadAd rejects an empty adId and uses canFetch
 * to ignore calls while a request is running. It then switches to the IO dispatcher and requests
 * with the stored access token, or logs in first when there is none. A 401 on a stored-token
 * request leads to one login and a second request.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdFetcher private constructor() {
    var client: AdApiClient? = null
        private set
    private var context: Context? = null
    /**
     * loadAd clears this before launching work. It is set back to true once a response arrives,
     * when an exception is thrown, or when login fails; while it is false, loadAd returns without
     * doing anything.
     */
    private var canFetch: Boolean = true
    /**
     * Passed unchanged as the last argument of fetchAd.
     */
    private var retryCount: Int = 10
    private var adId: String = ""
    private var headlineFields: String = ""
    private var extraFields: String = ""

    data class Builder(private val context: Context) {
        var client: AdApiClient? = null
        var adId: String = ""
        var retryCount: Int = 10
        /**
         * Lists keep insertion order, so the joined strings follow the order in which the add
         * methods were called; the contains checks skip repeated calls.
         */
        private val headlines: MutableList<String> by lazy { mutableListOf() }
        private val extras: MutableList<String> by lazy { mutableListOf() }

        fun addHeadline() {
            if (!headlines.contains("headline")) headlines.add("headline")
        }

        fun addIcon() {
            if (!headlines.contains("icon")) headlines.add("icon")
        }

        fun addAppRating() {
            if (!extras.contains("appRating")) extras.add("appRating")
        }

        fun addAppSize() {
            if (!extras.contains("appSize")) extras.add("appSize")
        }

        fun addTotalDownloads() {
            if (!extras.contains("totalDownloads")) extras.add("totalDownloads")
        }

        fun build(): AdFetcher {
            return AdFetcher().also {
                it.adId = adId
                it.client = client
                it.context = context
                it.retryCount = retryCount

                // Join the requested fields into comma-separated lists
                for ((index, headline) in headlines.withIndex()) {
                    // Every item but the last gets a trailing comma. For ["headline", "icon"],
                    // index 0 is below 1 and appends "headline,", then "icon" is appended, giving
                    // "headline,icon"; an empty list leaves the field as "".
                    val value = if (index < headlines.size - 1) "${headline},"
                    else headline
                    it.headlineFields = it.headlineFields + value
                }

                for ((index, extra) in extras.withIndex()) {
                    val value = if (index < extras.size - 1) "${extra},"
                    else extra
                    it.extraFields = it.extraFields + value
                }
            }
        }
    }

    fun loadAd() {
        // reportError suspends and loadAd does not, so the error is posted from a new main-thread
        // coroutine; canFetch stays unchanged.
        if (adId.isEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                reportError("adId is empty")
            }
            return
        }

        if (!canFetch)
            return

        canFetch = false
        CoroutineScope(Dispatchers.IO).launch {
            val accessToken = AppConfig.accessToken()
            if (!accessToken.isNullOrEmpty()) {
                requestAd(accessToken, true)
            } else
                coroutineScope { login() }
        }
    }

    private suspend fun login() {
        CurrentUser.login(AppInjector.client, AppInjector.githubTokenRepo) {
            if (it) {
                // false here means a second 401 is reported as a login failure instead of starting
                // another login.
                requestAd(AppConfig.accessToken() ?: "", false)
            } else {
                canFetch = true
                reportError("Login failure")
            }
        }
    }

    private suspend fun requestAd(accessToken: String, toShowLoginProgress: Boolean) {
        try {
            // Preview mode is read from preferences keyed by the adId, and is false when prefs is
            // null or the key is absent.
            val preview = AppConfig.prefs?.getBoolean(adId, false) ?: false
            val client = ApiFactory.createApi(adId, preview)
            val response =
                client.fetchAd("Bearer $accessToken", adId, headlineFields, extraFields, retryCount)
            // Reset before the status is checked, so any response lets a later loadAd call run.
            canFetch = true

            when (response.raw().code) {
                200 -> {
                    withContext(Dispatchers.Main) {
                        val bearerActiveAd = response.body()
                        this@AdFetcher.client?.onAdFetched(bearerActiveAd)
                    }
                }

                401 -> {
                    // Only a request made with an already stored token retries through login.
                    if (toShowLoginProgress)
                        coroutineScope { login() }
                    else
                        reportError("Login failure")
                }

                else -> {
                    reportError("Error code: ${response.raw().code}, ${response.errorBody()?.string().orEmpty()}")
                }
            }
        } catch (e: Throwable) {
            // Network or parsing errors land here and still free the fetcher for the next call.
            canFetch = true
            reportError(e.message.orEmpty())
        }
    }

    private suspend fun reportError(error: String) {
        withContext(Dispatchers.Main) {
            this@AdFetcher.client?.onFetchAdError(error)
        }
    }
}
