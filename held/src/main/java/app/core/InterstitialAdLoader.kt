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

    @JvmField
    var retryCount: Int = 0

    private var interstitialAd: InterstitialAd? = null

    fun isLoaded(): Boolean = interstitialAd != null

    fun show() {
        val ad = interstitialAd ?: return
        interstitialAd = null
        ad.show(activity)
    }

    companion object {
        @JvmStatic
        fun load(loader: InterstitialAdLoader, adUnitId: String) {
            loader.isLoading = true
            InterstitialAd.load(loader.activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    loader.isLoading = false
                    loader.interstitialAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loader.isLoading = false
                    loader.interstitialAd = null
                }
            })
        }
    }
}
