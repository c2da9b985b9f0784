package app.core

import java.util.Locale

object AtomicHelper3 {
    /** Logs an analytics event through the app's shared Analytics. */
    @JvmStatic
    fun logEvent(name: String) {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent(name)
    }

    /** The error's message (or class name), trimmed and lower-cased, for prefix classification. */
    @JvmStatic
    fun describe(error: Throwable): String =
        (error.message?.takeIf { it.isNotBlank() } ?: error.javaClass.simpleName).trim().lowercase(Locale.ROOT)

    @JvmStatic
    fun errorText(error: Throwable): String = describe(error)

    /**
     * The receiver refused the stream setup because an earlier session still holds it (it
     * answers a setup with a "busy"/conflict status until that session lets go).
     */
    @JvmStatic
    fun isSetupSessionStuck(description: String): Boolean =
        description.startsWith("setup") && (description.contains("453") || description.contains("409") || description.contains("busy"))

    @JvmStatic
    fun isStuckSession(description: String): Boolean = isSetupSessionStuck(description)
}
