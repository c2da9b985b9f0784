package app.core

import android.content.SharedPreferences
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** What the in-house ads SDK shares between its requests. */
object AppInjector {
    /** The SDK's one HTTP client; the ads server clients are built on it. */
    @JvmStatic
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /** Where the SDK keeps its access token: its own preferences, null until the SDK is set up. */
    @JvmStatic
    val githubTokenRepo: SharedPreferences?
        get() = AppConfig.prefs
}
