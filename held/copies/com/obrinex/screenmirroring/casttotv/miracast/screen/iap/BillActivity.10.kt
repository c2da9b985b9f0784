/*
 * Hosts a subscription paywall whose layout can be one of several binding types held in
 * paywallBinding. bindPaywallClicks wires that layout's retry, plan and continue views to small
 * handler objects that each carry this activity and an integer. startPurchase starts
 * PurchaseManager when the network is up and otherwise marks billing as unavailable.
 * fetchProductPrice and checkPurchase send per-SKU queries whose results come back through
 * callbacks. showAdsOrExit handles closing: it shows an ad, finishes, or goes to the main screen,
 * depending on flags kept as fields.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.core.BaseCastActivity
import app.core.BasePaywallBinding
import app.core.BillActivityAction
import app.core.BillActivityCallback
import app.core.BillActivityClickHandler
import app.core.BillActivityHandler
import app.core.BillBinding
import app.core.BillingListener
import app.core.BrazilIapBinding
import app.core.CheckChangeListener
import app.core.DeviceConnectionState
import app.core.FlashSaleBinding
import app.core.HolidayOfferBinding
import app.core.HolidayOfferCardB
import app.core.InAppQueryCallback
import app.core.IapBinding
import app.core.IapLayoutBinding
import app.core.IapLayoutClickAction
import app.core.IapOfferBinding
import app.core.IapOfferSecondBinding
import app.core.IapScreenBinding
import app.core.IapScreenBinding2
import app.core.IapScreenBinding3
import app.core.IapTrialBinding
import app.core.LazyValue2
import app.core.PaywallActionDispatcher
import app.core.PaywallBinding
import app.core.PaywallBindingClickAction
import app.core.PaywallClickAction
import app.core.PaywallSaleDialog
import app.core.PrefsStore
import app.core.PurchaseManager
import app.core.SkuResultCallback
import app.core.attachTouchListener
import com.connectsdk.device.ConnectableDevice
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * Implements BillingListener, so PurchaseManager.initialize in startPurchase receives this
 * activity as its listener.
 */
class BillActivity : BaseCastActivity(), BillingListener {

    var hasPendingPurchase: Boolean = false

    /**
     * Set to true at the start of showAdsOrExit, whichever way the close then goes.
     */
    var adShowing = false
    /**
     * Set to true on the offline path of startPurchase, so the screen counts as ready even though
     * billing never started.
     */
    var isBillingReady = false
    /**
     * Read in showAdsOrExit to choose between finish and navigateToMain; nothing in this file sets
     * it.
     */
    var adShown = false
    /**
     * Starts true and becomes false only when startPurchase finds no network.
     */
    var billingEnabled = true
    val saleTimeoutMs = 0
    val defaultIndex = 0
    val maxRetries = 0
    val featureItems: LazyValue2? = null
    val bannerItems: LazyValue2? = null
    /**
     * Read in bindPaywallClicks only after an isInitialized check, so calling that method before
     * this field is assigned does nothing instead of throwing.
     */
    lateinit var paywallBinding: BasePaywallBinding

    lateinit var rootPaywall: BasePaywallBinding

    var currentSku: String = ""
    /**
     * Lazy because getString needs the activity's resources, which are not ready when the field
     * initializers run during construction.
     */
    val skuPrimary: String by lazy {
        getString(R.string.weekly_subscription)
    }
    val fSaleTag by lazy {
        getString(R.string.inapp_pack_premium_sale)
    }
    val iapConfigs = ArrayList<Any>()

    var paywallSource: String? = null
    var dialog: PaywallSaleDialog? = null
    var sourceName: String = ""

    /**
     * Device connection changes are ignored on this screen.
     */
    override fun onDeviceUpdated(device: ConnectableDevice, state: DeviceConnectionState) {}

    /**
     * Closing has three outcomes. If an onboarding ad is due and canShowAds is true, the ad notice
     * and dim overlay are shown before the ad runs. Otherwise, if no ad has been shown yet and
     * this activity is not the task root, it finishes and the previous screen shows again. In
     * every other case it opens the main screen. For example, with canShowAds false, adShown false
     * and isTaskRoot true, only navigateToMain runs.
     */
    fun showAdsOrExit(canShowAds: Boolean) {
        adShowing = true

        if (shouldShowOnboardingAd() && canShowAds) {
            with(getBinding() as BillBinding) {
                adNoticeLayout.visibility = View.VISIBLE
                adNoticeText.text = getString(R.string.this_action_may_contain_ads)

                // The cast requires dimOverlay's parent to be a FrameLayout, or it throws
                // ClassCastException. The overlay is stretched to fill its parent and given a
                // translucent dark background behind the notice.
                val params = dimOverlay.layoutParams as FrameLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                dimOverlay.setBackgroundColor(getColor(R.color.color_80000000))
            }

            mediaHelper.showAd(BillActivityClickHandler(this, 0))
        } else if (!adShown && !isTaskRoot()) {
            finish()
        } else {
            navigateToMain()
        }

        // Tracking runs after the navigation call in every branch. runCatching drops any exception
        // from it, so tracking cannot break the close flow.
        runCatching {
            trackCloseTime()
            trackCloseClicked()
        }
    }

    /**
     * The billing path is chosen by the network check alone. On the offline path the progress
     * indicator is hidden right away, since no billing callback will arrive to hide it.
     */
    fun startPurchase() {
        val isNetwork = permissionHelper.isNetworkAvailable(this)
        if (isNetwork) {
            // Passes the application context, this activity as listener, paywallSource, and a
            // callback tagged 3 to the billing manager.
            PurchaseManager.getInstance().initialize(
                application,
                this,
                paywallSource,
                null,
                BillActivityCallback(this, 3),
            )
        } else {
            billingEnabled = false
            setProgressVisible(show = false)
            isBillingReady = true
        }
    }

    /**
     * Dispatches on the runtime type of paywallBinding; the first matching branch wins, and a type
     * not listed gets no listeners. Within this file, each pairing of handler class and number
     * appears only once, so the number tells apart the actions a handler runs. For example,
     * BillActivityClickHandler with 7 is the flash-sale continue button, while 0 is used only for
     * the ad in showAdsOrExit.
     */
    fun bindPaywallClicks() {
        if (::paywallBinding.isInitialized) {
            when (val currentScreen = paywallBinding) {
                is FlashSaleBinding -> with(currentScreen) {
                    // The cast throws if the layout's retryText is not a TextView. The same
                    // applies to every retry cast below.
                    attachTouchListenerAlt(loadFailBinding.retryText as TextView, BillActivityAction(this@BillActivity, 1))
                    attachTouchListener(continueButton, BillActivityClickHandler(this@BillActivity, 7))
                }

                is IapTrialBinding -> with(currentScreen) {
                    attachTouchListenerAlt(loadFailBinding.retryText as TextView, BillActivityHandler(this@BillActivity, 5))
                    attachTouchListener(iapButton1, BillActivityCallback(this@BillActivity, 1))
                    attachTouchListener(iapButton2, BillActivityCallback(this@BillActivity, 2))
                    attachTouchListener(iapButton3, BillActivityClickHandler(this@BillActivity, 1))
                    attachTouchListenerAlt(continueButton, BillActivityAction(this@BillActivity, 2))
                }

                is IapBinding -> with(currentScreen) {
                    attachTouchListenerAlt(loadFailBinding.retryText as TextView, BillActivityAction(this@BillActivity, 3))
                    attachTouchListener(iapButton1, BillActivityClickHandler(this@BillActivity, 2))
                    attachTouchListener(iapButton2, BillActivityClickHandler(this@BillActivity, 3))
                    attachTouchListener(iapButton3, BillActivityClickHandler(this@BillActivity, 4))
                    attachTouchListenerAlt(continueButton, BillActivityAction(this@BillActivity, 4))
                }

                is BrazilIapBinding -> with(currentScreen) {
                    attachTouchListenerAlt(loadFailBinding.retryText as TextView, BillActivityAction(this@BillActivity, 5))
                    attachTouchListener(iapButton1, BillActivityClickHandler(this@BillActivity, 5))
                    attachTouchListener(iapButton2, BillActivityClickHandler(this@BillActivity, 6))
                    attachTouchListener(iapButton3, BillActivityClickHandler(this@BillActivity, 8))
                    attachTouchListenerAlt(continueButton, BillActivityAction(this@BillActivity, 6))
                }

                is IapScreenBinding -> with(currentScreen) {
                    attachTouchListenerAlt(loadFailBinding.retryText as TextView, BillActivityAction(this@BillActivity, 7))
                    attachTouchListener(iapButton1, BillActivityClickHandler(this@BillActivity, 9))
                    attachTouchListener(iapButton2, BillActivityClickHandler(this@BillActivity, 10))
                    attachTouchListenerAlt(continueButton, BillActivityAction(this@BillActivity, 8))
                }

                is IapLayoutBinding -> {
                    with(currentScreen) {
                        attachTouchListenerAlt(layoutLoadFailIap.retryText as TextView, BillActivityAction(this@BillActivity, 9))

                        // IapLayoutClickAction also receives the binding itself (this inside
                        // with), and 0 and 1 tell apart the two plan buttons.
                        attachTouchListener(btnIap1, IapLayoutClickAction(this@BillActivity, this, 0))

                        attachTouchListener(btnIap2, IapLayoutClickAction(this@BillActivity, this, 1))
                        // The free-trial switch reacts to checked-state changes instead of
                        // touches.
                        switchFreeTrial.setOnCheckedChangeListener(CheckChangeListener(this@BillActivity, 0))

                        attachTouchListenerAlt(btnContinue, BillActivityAction(this@BillActivity, 10))
                    }
                }

                is IapScreenBinding2 -> with(currentScreen) {
                    attachTouchListenerAlt(loadFailBinding.retryText as TextView, BillActivityAction(this@BillActivity, 11))
                    attachTouchListener(iapButton1, BillActivityClickHandler(this@BillActivity, 11))
                    attachTouchListener(iapButton2, BillActivityClickHandler(this@BillActivity, 12))
                    attachTouchListener(iapButton3, BillActivityClickHandler(this@BillActivity, 13))
                    attachTouchListenerAlt(continueButton, BillActivityAction(this@BillActivity, 12))
                }

                is IapOfferSecondBinding -> with(currentScreen) {
                    attachTouchListenerAlt(loadFailBinding.retryText as TextView, BillActivityAction(this@BillActivity, 13))
                    attachTouchListener(iapButton1, BillActivityClickHandler(this@BillActivity, 14))
                    attachTouchListener(iapButton2, BillActivityClickHandler(this@BillActivity, 15))
                    attachTouchListener(iapButton3, BillActivityClickHandler(this@BillActivity, 16))
                    attachTouchListenerAlt(continueButton, BillActivityAction(this@BillActivity, 14))
                }

                is HolidayOfferBinding -> with(currentScreen) {
                    attachTouchListenerAlt(loadFailBinding.retryText as TextView, BillActivityAction(this@BillActivity, 15))
                    attachTouchListener(iapButton1, BillActivityClickHandler(this@BillActivity, 17))
                    attachTouchListener(iapButton2, BillActivityClickHandler(this@BillActivity, 18))
                    attachTouchListener(iapButton3, BillActivityClickHandler(this@BillActivity, 19))
                    attachTouchListenerAlt(continueButton, BillActivityAction(this@BillActivity, 17))
                }

                is PaywallBinding -> with(currentScreen) {
                    attachTouchListenerAlt(layoutLoadFailIap.retryText as TextView, BillActivityAction(this@BillActivity, 18))
                    attachTouchListener(iapButton1, BillActivityClickHandler(this@BillActivity, 20))
                    attachTouchListener(iapButton2, BillActivityClickHandler(this@BillActivity, 21))
                    attachTouchListener(iapButton3, BillActivityClickHandler(this@BillActivity, 22))
                    // These two actions are built from the binding, not the activity. viewAllText
                    // takes a click listener, while closeViewAll takes a touch listener.
                    attachClickListener(viewAllText, PaywallClickAction(this, 0))
                    attachTouchListenerAlt(closeViewAll, PaywallClickAction(this, 1))
                    attachTouchListenerAlt(continueButton, BillActivityAction(this@BillActivity, 19))
                    attachTouchListenerAlt(continueAllButton, BillActivityAction(this@BillActivity, 21))
                }

                is IapScreenBinding3 -> with(currentScreen) {
                    attachTouchListenerAlt(loadFailIapBinding.retryText as TextView, BillActivityAction(this@BillActivity, 22))
                    attachTouchListener(iapButton1, BillActivityClickHandler(this@BillActivity, 23))
                    attachTouchListener(iapButton2, BillActivityClickHandler(this@BillActivity, 24))
                    attachTouchListener(iapButton3, BillActivityClickHandler(this@BillActivity, 25))
                    attachClickListener(viewAllText, PaywallBindingClickAction(this, 0))
                    attachTouchListenerAlt(closeViewAllImage, PaywallBindingClickAction(this, 1))
                    attachTouchListenerAlt(continueButton, BillActivityAction(this@BillActivity, 23))
                    attachTouchListenerAlt(continueAllButton, BillActivityAction(this@BillActivity, 24))
                }

                is HolidayOfferCardB -> with(currentScreen) {
                    attachTouchListenerAlt(loadFailBinding.retryText as TextView, BillActivityAction(this@BillActivity, 25))
                    attachTouchListener(iapButton1, BillActivityClickHandler(this@BillActivity, 26))
                    attachTouchListener(iapButton2, BillActivityClickHandler(this@BillActivity, 27))
                    attachTouchListener(iapButton3, BillActivityClickHandler(this@BillActivity, 28))
                    // On this layout divider3View receives the click that viewAllText receives on
                    // the other view-all layouts.
                    attachClickListener(divider3View, PaywallActionDispatcher(this, 0))
                    attachTouchListenerAlt(closeViewAllImage, PaywallActionDispatcher(this, 1))
                    attachTouchListenerAlt(continueButton, BillActivityAction(this@BillActivity, 27))
                    attachTouchListenerAlt(continueAllButton, BillActivityAction(this@BillActivity, 28))
                }

                is IapOfferBinding -> with(currentScreen) {
                    attachTouchListenerAlt(loadFailIapBinding.retryText as TextView, BillActivityAction(this@BillActivity, 29))
                    // Only this layout wires exit, terms and privacy views here. It has two plan
                    // options instead of three buttons.
                    attachTouchListenerAlt(icExit, BillActivityHandler(this@BillActivity, 0))
                    attachTouchListenerAlt(termText, BillActivityHandler(this@BillActivity, 1))
                    attachTouchListenerAlt(privacyText, BillActivityHandler(this@BillActivity, 3))
                    attachTouchListener(option1, BillActivityClickHandler(this@BillActivity, 29))
                    attachTouchListener(option2, BillActivityCallback(this@BillActivity, 0))
                    attachTouchListenerAlt(btnContinue, BillActivityHandler(this@BillActivity, 4))
                }
            }
        }
    }

    /**
     * The stored value is multiplied by 1000, so it is treated as seconds. For example, 30 gives a
     * 30000 delay before handler 7 runs. A stored 0 or a negative value schedules nothing, and
     * nothing is scheduled once isPurchased is true.
     */
    fun scheduleSaleTimer() {
        if (!isPurchased) {
            val saleTimeMs = PrefsStore.getInt("TIME_ACTIVE_TYPE_SALE_IN_APP") * 1000
            if (saleTimeMs > 0) {
                runDelayed(saleTimeMs, BillActivityHandler(this, 7))
            }
        }
    }

    /**
     * A null or empty SKU returns without a query. The callback is given the SKU, so the result
     * can be matched to the product that was asked for.
     */
    fun fetchProductPrice(sku: String?) {
        if (sku.isNullOrEmpty()) return
        PurchaseManager.getInstance()
            .queryInApp(false, InAppQueryCallback(0, sku, this))
    }

    /**
     * Same guard as fetchProductPrice. Here the SKU is checked as a subscription, and the result
     * goes to a callback tagged 2 that also carries the SKU.
     */
    fun checkPurchase(sku: String?) {
        if (sku.isNullOrEmpty()) return
        PurchaseManager.getInstance()
            .checkSubscription(sku, false, SkuResultCallback(this, sku, 2))
    }

}
