package app.core

import android.content.Context
import android.content.SharedPreferences
import crossads.SdkConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the in-house ads SDK: its preferences ("EcoCrossSDK", opened by WorkManagerInitializer
 * into SdkConfig), the access token kept there, and the loading of a full-screen ad.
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
    fun load(context: Context, callback: ShowAdCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            if (accessToken().isNullOrEmpty()) {
                CurrentUser.login(AppInjector.client, AppInjector.githubTokenRepo) {
                    if (it) {
                        requestInterstitial(callback)
                    } else {
                        withContext(Dispatchers.Main) { callback.onAdFailed("Login failure") }
                    }
                }
            } else {
                requestInterstitial(callback)
            }
        }
    }

    private suspend fun requestInterstitial(callback: ShowAdCallback) {
        try {
            val response = ApiFactory.create("").fetchInterstitial("Bearer ${accessToken().orEmpty()}")
            val data = response.body()
            withContext(Dispatchers.Main) {
                if (response.code() == 200 && data != null) {
                    callback.onAdLoaded(data)
                } else {
                    callback.onAdFailed("Error code: ${response.code()}")
                }
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) { callback.onAdFailed(e.message.orEmpty()) }
        }
    }
}
