package app.core

/** The app's key for the in-house ads SDK and the SDK's current access token. */
object AdConfig {
    /** Given by the app; while it is empty, AdLoader loads nothing. */
    @JvmStatic
    var apiKey: String = ""

    @JvmStatic
    val token: String
        get() = AppConfig.accessToken() ?: ""
}
