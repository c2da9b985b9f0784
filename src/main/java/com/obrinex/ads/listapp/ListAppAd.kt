/*
 * Loads a list-style ad from a remote API and shows it either in EcoListAppActivity or, when a
 * WebView cannot be created or ColorUtils reports no support, as an interstitial ad instead. The
 * Builder copies its settings into a ListAppAd and turns the button, background and description
 * colors into CSS rgba strings, which loadAd sends as request parameters. loadAd must run in a
 * coroutine. Each result it reaches is posted as an AdRunnable through the dispatcher on the main
 * thread, and that runnable calls the listener. When showAppName is true, a 401 leads to one
 * sign-in through refreshToken and a repeated load.
 */
package com.obrinex.ads.listapp

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import app.core.AdCallbackAdapter
import app.core.AdError
import app.core.AdListener
import app.core.AdRunnable
import app.core.ApiFactory
import app.core.AppConfig
import app.core.AppInjector
import app.core.ColorUtils
import app.core.CurrentUser
import app.core.InfoAdsCallback
import app.core.ShowAdCallback
import com.obrinex.ads.interstitial.EcoInterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class ListAppAd {
    
    /**
     * Set by the Builder. Only showAd reads it, to build the interstitial fallback; loadAd uses
     * its own context argument.
     */
    var context: Context? = null
    @JvmField var appId: String = ""
    var listener: AdListener? = null
    /**
     * Every result goes through this adapter. While it is null, the safe calls skip the post and
     * the listener never hears the outcome.
     */
    @JvmField var dispatcher: AdCallbackAdapter? = null
    /**
     * Used only to configure the interstitial fallback in showAd.
     */
    var adConfig: InfoAdsCallback? = null
    
    /**
     * These four colors stay in hex form and are not sent by loadAd, unlike the five request
     * colors below.
     */
    @JvmField var primaryColor: String = "#0085FF"
    @JvmField var textColor: String = "#FFFFFF"
    @JvmField var secondaryTextColor: String = "#B3FFFFFF"
    @JvmField var dividerColor: String = "#33FFFFFF"
    /**
     * Sent to fetchAd. The defaults are hex, but build replaces all five with rgba strings from
     * argbToRgba.
     */
    var titleColor: String = "#FFFFFF"
    var buttonColor: String = "#0085FF"
    var buttonTextColor: String = "#FFFFFF"
    var backgroundColor: String = "#2A3C5D"
    var descriptionColor: String = "#64738D"
    
    /**
     * showAppName works as the permission to retry once after a 401. refreshToken calls back in
     * with false, so the retry cannot repeat.
     */
    suspend fun loadAd(context: Context, accessToken: String, showAppName: Boolean) {
        try {
            val api = ApiFactory.create("")
            val response = api.fetchAd(
                auth = "Bearer $accessToken",
                appId = this.appId,
                titleColor = this.titleColor,
                buttonColor = this.buttonColor,
                buttonTextColor = this.buttonTextColor,
                backgroundColor = this.backgroundColor,
                descriptionColor = this.descriptionColor,
                limit = 10
            )
            
            // A 200 response with a body reports success. A 200 response with a null body reports
            // FAILED_TO_GET_DATA.
            when (val code = response.raw().code) {
                200 -> {
                    val adData = response.body()
                    if (adData != null) {
                        // The post is made from the main dispatcher, so the listener is called
                        // from there rather than from the network coroutine.
                        withContext(Dispatchers.Main) {
                            this@ListAppAd.dispatcher?.post(object : AdRunnable {
                                override fun run() {
                                    listener?.onDataLoadSuccess(this@ListAppAd, adData)
                                }
                            })
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            this@ListAppAd.dispatcher?.post(object : AdRunnable {
                                override fun run() {
                                    listener?.onAdFailedToLoad(
                                        this@ListAppAd,
                                        this@ListAppAd.dispatcher,
                                        AdError.fromCode(AdError.FAILED_TO_GET_DATA)
                                    )
                                }
                            })
                        }
                    }
                }
                401 -> {
                    // An expired token is refreshed once; a second 401 is reported as a failure
                    if (showAppName) {
                        refreshToken(context, "", appId, false, this)
                    } else {
                        // This is reached on the retried request, or when the caller disallowed
                        // retry. The 401 becomes FAILED_TO_GET_TOKEN.
                        withContext(Dispatchers.Main) {
                            this@ListAppAd.dispatcher?.post(object : AdRunnable {
                                override fun run() {
                                    listener?.onAdFailedToLoad(
                                        this@ListAppAd,
                                        this@ListAppAd.dispatcher,
                                        AdError.fromCode(AdError.FAILED_TO_GET_TOKEN)
                                    )
                                }
                            })
                        }
                    }
                }
                else -> {
                    // Any other status is passed straight to AdError.fromCode. For example, a 500
                    // is reported as AdError.fromCode(500).
                    withContext(Dispatchers.Main) {
                        this@ListAppAd.dispatcher?.post(object : AdRunnable {
                            override fun run() {
                                listener?.onAdFailedToLoad(
                                    this@ListAppAd,
                                    this@ListAppAd.dispatcher,
                                    AdError.fromCode(code)
                                )
                            }
                        })
                    }
                }
            }
        } catch (e: Throwable) {
            // Any throwable from building the API, the request or the branches above is reported
            // as FAILED_TO_GET_DATA.
            withContext(Dispatchers.Main) {
                this@ListAppAd.dispatcher?.post(object : AdRunnable {
                    override fun run() {
                        listener?.onAdFailedToLoad(
                            this@ListAppAd,
                            this@ListAppAd.dispatcher,
                            AdError.fromCode(AdError.FAILED_TO_GET_DATA)
                        )
                    }
                })
            }
        }
    }
    
    /**
     * Signs in again for a new access token, then repeats the request with [retry]; when no token
     * can be had, the listener is told FAILED_TO_GET_TOKEN.
     */
    private suspend fun refreshToken(context: Context, token: String, appId: String, retry: Boolean, ad: ListAppAd) {
        // The lambda receives the sign-in result. On success it reloads with the stored access
        // token, falling back to the token argument when none is stored. On failure it reports
        // FAILED_TO_GET_TOKEN on the main dispatcher.
        CurrentUser.login(AppInjector.client, AppInjector.githubTokenRepo) {
            if (it) {
                ad.loadAd(context, AppConfig.accessToken() ?: token, retry)
            } else {
                withContext(Dispatchers.Main) {
                    ad.dispatcher?.post(object : AdRunnable {
                        override fun run() {
                            ad.listener?.onAdFailedToLoad(ad, ad.dispatcher, AdError.fromCode(AdError.FAILED_TO_GET_TOKEN))
                        }
                    })
                }
            }
        }
    }

    /**
     * Chooses between the list activity and the interstitial fallback by probing whether a WebView
     * can be constructed.
     */
    fun showAd(context: Context) {
        var showDefault = false
        try {
            // The instance is discarded. Only whether construction throws matters, for example on
            // a device without a usable WebView provider.
            WebView(context)
        } catch (e: Throwable) {
            showDefault = true
        }
        
        // Without a usable WebView the list is replaced by an interstitial ad
        if (showDefault || !ColorUtils.isSupported()) {
            if (AppConfig.isEnabled()) {
                // This branch uses the Builder's stored context, not the showAd argument. If that
                // context is null, or AppConfig.isEnabled() is false, nothing is shown.
                this.context?.let { activityContext ->
                    val interstitialAd = EcoInterstitialAd.Builder(activityContext).build()
                    adConfig?.let { config ->
                        interstitialAd.setAdConfig(config)
                    }
                    // ShowAdCallback receives this ad, the interstitial and the context, and
                    // AppConfig.load reports to it.
                    val callback = ShowAdCallback(this, interstitialAd, activityContext)
                    interstitialAd.context?.let { interstitialContext ->
                        AppConfig.load(interstitialContext, callback)
                    }
                }
            }
        } else {
            // The sticky post must happen before startActivity, so that EcoListAppActivity can
            // receive this instance once it starts listening.
            EventBus.getDefault().postSticky(this)
            val intent = Intent(context, EcoListAppActivity::class.java)
            // NEW_TASK lets the activity start from a context that is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    
    companion object {
        /**
         * Converts "#AARRGGBB" or "#RRGGBB" to a CSS rgba string. For example, "#2A3C5D" has
         * length 7 and gives "rgba(42, 60, 93, 1.0)". Any other length throws
         * IllegalArgumentException, and non-hex digits make toInt(16) throw.
         */
        private fun argbToRgba(argb: String): String {
            return when (argb.length) {
                9 -> {
                    // The alpha byte is scaled to 0–1. For example, "#B3FFFFFF" gives 179/255,
                    // printed as 0.702. Locale.US keeps the decimal point a dot in every device
                    // locale.
                    val alpha = argb.substring(1, 3).toInt(16) / 255.0
                    val red = argb.substring(3, 5).toInt(16)
                    val green = argb.substring(5, 7).toInt(16)
                    val blue = argb.substring(7, 9).toInt(16)
                    "rgba($red, $green, $blue, ${String.format(Locale.US, "%.3f", alpha)})"
                }
                7 -> {
                    val red = argb.substring(1, 3).toInt(16)
                    val green = argb.substring(3, 5).toInt(16)
                    val blue = argb.substring(5, 7).toInt(16)
                    val alpha = 1.0
                    "rgba($red, $green, $blue, $alpha)"
                }
                else -> throw IllegalArgumentException("argbToRgba: Invalid color format")
            }
        }
    }
    
    /**
     * Collects settings before build. It has no titleColor or buttonTextColor fields, so those two
     * always come out as white.
     */
    data class Builder(val context: Context) {
        var appId: String = ""
        var listener: AdListener? = null
        var adConfig: InfoAdsCallback? = null
        var primaryColor: String = "#0085FF"
        var textColor: String = "#FFFFFF"
        var secondaryTextColor: String = "#B3FFFFFF"
        var dividerColor: String = "#33FFFFFF"
        var buttonColor: String = "#0085FF"
        var backgroundColor: String = "#2A3C5D"
        var descriptionColor: String = "#64738D"
        
        /**
         * Any color that argbToRgba rejects makes build throw. The two constant whites become
         * "rgba(255, 255, 255, 1.0)".
         */
        fun build(): ListAppAd {
            val adInstance = ListAppAd()
            adInstance.context = context
            adInstance.appId = appId
            adInstance.listener = listener
            adInstance.adConfig = adConfig
            adInstance.primaryColor = primaryColor
            adInstance.textColor = textColor
            adInstance.secondaryTextColor = secondaryTextColor
            adInstance.dividerColor = dividerColor
            adInstance.titleColor = argbToRgba("#FFFFFF")
            adInstance.buttonColor = argbToRgba(buttonColor)
            adInstance.buttonTextColor = argbToRgba("#FFFFFF")
            adInstance.backgroundColor = argbToRgba(backgroundColor)
            adInstance.descriptionColor = argbToRgba(descriptionColor)
            return adInstance
        }
    }
}
