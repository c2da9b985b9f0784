package app.core

/** The new (web-mirror first) onboarding layout, switched on by remote config (is_New_Onboarding). */
object FeatureGate {
    @JvmStatic
    fun isEnabled(): Boolean = PrefsStore.getBoolean("IS_NEW_ONBOARDING", false)
}
