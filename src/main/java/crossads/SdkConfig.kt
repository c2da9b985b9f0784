package crossads

import android.content.SharedPreferences
import android.net.ConnectivityManager
import java.io.File

/**
 * Settings of the in-house cross-ads SDK, filled in once at startup by WorkManagerInitializer:
 * the SDK version, the connectivity manager, the cache directory and its own preferences file.
 */
object SdkConfig {
    var version: String = ""
    lateinit var connectivityManager: ConnectivityManager
    lateinit var cacheDir: File
    lateinit var preferences: SharedPreferences
}
