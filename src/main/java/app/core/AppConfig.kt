package app.core

import android.content.Context
import android.content.SharedPreferences
import crossads.SdkConfig
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the in-house ads SDK: its preferences ("EcoCrossSDK", opened by WorkManagerInitializer
 * into SdkConfig), the access token kept there, and the loading of a full-screen ad or a banner.
 */
object AppConfig {
    const val KEY_ACCESS_TOKEN = "access_token"

    /** The SDK's preferences, or null while WorkManagerInitializer has not run. */
    @JvmStatic
    val prefs: SharedPreferences?
        get() = try {
            SdkConfig.preferences
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    /** The token that the last sign-in stored, or null when there is none. */
    @JvmStatic
    fun accessToken(): String? = prefs?.getString(KEY_ACCESS_TOKEN, null)

    /** True once the SDK has been set up at start (its preferences are open). */
    @JvmStatic
    fun isEnabled(): Boolean = prefs != null

    /**
     * Loads one full-screen ad from the ads server (signing in first when there is no token) and
     * hands it, or the failure, to [callback] on the main thread.
     */
    @JvmStatic
    fun load(context: Context, callback: ShowAdCallback) =
        load("", { fetchInterstitial(it) }, callback::onAdLoaded, callback::onAdFailed)

    /** Loads the banner of placement [adCode] the same way; the returned job stops it. */
    @JvmStatic
    fun loadBanner(adCode: String, onLoaded: (AdData) -> Unit, onFailed: (String) -> Unit): Job =
        load(adCode, { fetchBanner(it) }, onLoaded, onFailed)

    private fun load(
        id: String,
        fetch: suspend ApiFactory.Service.(String) -> Response<AdData>,
        onLoaded: (AdData) -> Unit,
        onFailed: (String) -> Unit
    ): Job = CoroutineScope(Dispatchers.IO).launch {
        if (accessToken().isNullOrEmpty()) {
            CurrentUser.login(AppInjector.client, AppInjector.githubTokenRepo) {
                if (it) {
                    requestAd(id, fetch, onLoaded, onFailed)
                } else {
                    withContext(Dispatchers.Main) { onFailed("Login failure") }
                }
            }
        } else {
            requestAd(id, fetch, onLoaded, onFailed)
        }
    }

    private suspend fun requestAd(
        id: String,
        fetch: suspend ApiFactory.Service.(String) -> Response<AdData>,
        onLoaded: (AdData) -> Unit,
        onFailed: (String) -> Unit
    ) {
        try {
            val response = ApiFactory.create(id).fetch("Bearer ${accessToken().orEmpty()}")
            val data = response.body()
            withContext(Dispatchers.Main) {
                if (response.code() == 200 && data != null) {
                    onLoaded(data)
                } else {
                    onFailed("Error code: ${response.code()}")
                }
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) { onFailed(e.message.orEmpty()) }
        }
    }
}
