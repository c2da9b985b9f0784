package app.core

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Holds one interstitial ad for an activity. Callers set isLoading before loading starts so
 * repeat calls do nothing; a failed load clears it. show() shows only a loaded ad, and a
 * shown ad is used up. listener is cleared when the activity goes away.
 */
class InterstitialAdLoader @JvmOverloads constructor(
    @JvmField val activity: Activity,
    @JvmField var listener: Any? = null
) {

    @JvmField
    var isLoading: Boolean = false

    /** Set while the Play purchase sheet is open (BillActivity), so no interstitial is shown over it. */
    @JvmField
    var isPurchaseFlowActive: Boolean = false

    @JvmField
    var retryCount: Int = 0

    private var interstitialAd: InterstitialAd? = null

    /** Set when the screen may load the ad again (reloadInterstitialAd), cleared after it does. */
    @JvmField
    var isReadyForReloadInterstitialAd: Boolean = false

    private var lastAdUnitId: String? = null

    /** Loads the last ad unit again when no ad is held or loading. */
    fun reloadInterstitialAd() {
        val adUnitId = lastAdUnitId ?: return
        if (!isLoading && !isLoaded()) {
            load(this, adUnitId)
        }
    }

    fun isLoaded(): Boolean = interstitialAd != null

    fun show() {
        val ad = interstitialAd ?: return
        interstitialAd = null
        ad.show(activity)
    }

    /** The last load failed (no ad to show until a new load succeeds). */
    private var failed: Boolean = false

    fun isFailed(): Boolean = failed

    /** Shows the loaded ad; false when there was none. */
    fun showAd(): Boolean {
        if (!isLoaded()) return false
        show()
        return true
    }

    /** Drops the held ad and the listener when the screen goes away. */
    fun release() {
        interstitialAd = null
        listener = null
    }

    companion object {
        @JvmStatic
        fun load(loader: InterstitialAdLoader, adUnitId: String) {
            loader.isLoading = true
            loader.lastAdUnitId = adUnitId
            InterstitialAd.load(loader.activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    loader.isLoading = false
                    loader.failed = false
                    loader.interstitialAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loader.isLoading = false
                    loader.failed = true
                    loader.interstitialAd = null
                }
            })
        }
    }
}
