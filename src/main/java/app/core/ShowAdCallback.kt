package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.obrinex.ads.interstitial.EcoInterstitialAd
import com.obrinex.ads.interstitial.EcoInterstitialAdActivity
import com.obrinex.ads.listapp.ListAppAd
import org.greenrobot.eventbus.EventBus

/**
 * Shows the full-screen ad that a list-of-apps ad falls back to when no WebView can show the list:
 * the ad from the server when it loaded, else the interstitial's offline ad if it has one, else the
 * list ad's listener is told that nothing could be shown.
 */
class ShowAdCallback(
    private val listAppAd: ListAppAd,
    private val interstitialAd: EcoInterstitialAd,
    private val context: Context
) {
    fun onAdLoaded(data: AdData) {
        show(true, "data_res", Gson().toJson(data))
    }

    fun onAdFailed(error: String) {
        val offline = interstitialAd.offlineData
        if (offline != null) {
            show(false, "data_offline", Gson().toJson(offline))
            return
        }
        val dispatcher = listAppAd.dispatcher
        dispatcher?.post(object : AdRunnable {
            override fun run() {
                listAppAd.listener?.onAdFailedToLoad(
                    listAppAd,
                    dispatcher,
                    AdError(AdError.FAILED_TO_GET_DATA, error)
                )
            }
        })
    }

    /** The ad screen takes the ad itself as a sticky event and its content from the intent. */
    private fun show(online: Boolean, key: String, json: String) {
        EventBus.getDefault().postSticky(interstitialAd)
        val intent = Intent(context, EcoInterstitialAdActivity::class.java)
        intent.putExtra("EXTRA_IS_ONLINE", online)
        intent.putExtra(key, json)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
