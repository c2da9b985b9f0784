package app.core

import android.app.Activity

/**
 * Holds the interstitial ad for one activity. isLoading is set by the caller before the SDK
 * starts loading; the ad is plain here (no ad is ever served), so isLoaded() stays false and
 * the callers' no-ad path runs. listener is cleared when the activity goes away.
 */
class InterstitialAdLoader(@JvmField val activity: Activity) {

    @JvmField
    var isLoading: Boolean = false

    @JvmField
    var retryCount: Int = 0

    @JvmField
    var listener: Any? = null

    /** The loaded ad, if any; nothing fills it, as no ad is served. */
    @JvmField
    var ad: Any? = null

    fun isLoaded(): Boolean = ad != null
}
