/*
 * Runs the purchase paywall: it shows one paywall layout, asks billing for up to three plans and
 * fills that layout's plan slots. loadProductDetails queries each plan through a dispatcher that
 * carries its slot index. The slot methods (bindTrialPrice, applyLifetimePlan, updatePlanUi,
 * bindOfferDetails) write one slot's texts and select the best slot through updateOfferUi,
 * refreshOfferViews or updateOfferViews. Almost every method branches on the runtime type of
 * currentBinding, so a layout only reacts where it has a branch. Lifecycle hooks pause and restart
 * the video, resume the flash-sale countdown and log analytics.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.core.AnimatedView
import app.core.highlightPrices
import app.core.showPaywallForPlanOption
import app.core.label
import app.core.period
import app.core.DeviceUtils
import app.core.Analytics
import app.core.AppHelpers
import app.core.AutoScrollAdapter
import app.core.AutoScrollListener
import app.core.BackPressCallback
import app.core.StartIntentAction
import app.core.BaseCastActivity
import app.core.BillActionRunnable
import app.core.BillActivityAction
import app.core.BillActivityCallback
import app.core.BillActivityClickHandler
import app.core.BillBinding
import app.core.BillingListener
import app.core.BrazilIapBinding
import app.core.CheckChangeListener
import app.core.CoreHelpers
import app.core.ChangeType
import app.core.FlashSaleBinding
import app.core.HolidayOfferBinding
import app.core.HolidayOfferCardB
import app.core.IapBinding
import app.core.IapLayoutBinding
import app.core.IapLayoutClickAction
import app.core.IapOfferBinding
import app.core.IapOfferDispatcher
import app.core.IapOfferSecondBinding
import app.core.IapScreenBinding
import app.core.IapScreenBinding2
import app.core.IapScreenBinding3
import app.core.IapTrialBinding
import app.core.InAppQueryCallback
import app.core.InterstitialAdCallback
import app.core.LifetimeOfferDispatcher
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.PaywallActionDispatcher
import app.core.PaywallBinding
import app.core.PaywallBindingClickAction
import app.core.PaywallClickAction
import app.core.PaywallConfigs
import app.core.PaywallSaleDialog
import app.core.PrefsStore
import app.core.PurchaseManager
import app.core.ResultCallback
import app.core.TaggedHolder
import app.core.ScratchBuffer
import app.core.VideoResizeRunnable
import androidx.viewbinding.ViewBinding
import app.core.ViewUtils
import app.core.SystemBarUtils
import app.core.hide
import app.core.invisible
import app.core.show
import app.core.strikeThru
import app.core.visible
import com.connectsdk.device.ConnectableDevice
import com.google.firebase.analytics.FirebaseAnalytics
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.ItemAutoScrollModel
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView
import java.time.Period
import java.util.Calendar
import java.util.Locale

/**
 * BillingListener callbacks: a successful purchase goes to the main screen, while cancel, failure,
 * disconnect and loaded product details change nothing here.
 */
class BillActivity : BaseCastActivity(), BillingListener {
    @JvmField
    var loadingHandler: Handler? = null
    /**
     * delayHandler and timerHandler are the two handlers whose pending callbacks finish() removes
     * before the activity goes; either may be null, and then finish just skips it.
     */
    @JvmField
    var delayHandler: Handler? = null
    var timerHandler: Handler? = null

    /**
     * When true, loadProductDetails hides the view-all text on PaywallBinding and
     * IapScreenBinding3 as it shows their load-failed view; when false that text stays visible.
     */
    @JvmField
    var hasPendingPurchase = false
    /**
     * Price of the purchase being logged, in micro units. logPurchaseEvent divides it by
     * 1,000,000, so 4_990_000 is sent as the value 4.99 in the currency held by currencyCode.
     * updatePlanUi has a parameter with the same name that hides this field inside that method.
     */
    @JvmField
    var priceMicros: Long = 0

    /**
     * Set true by showAdsOrExit as the screen starts to leave. showPaywallDialog returns at once
     * while it is true, so no sale sheet opens during the exit. No method in this class sets it
     * back to false.
     */
    private var adShowing = false
    /** False while the onboarding interstitial loads; true when there was no network for it. */
    var skipInterAd = false
    /**
     * onResume reads this pair. When both isYearlyPlan and isLifetimePlan are true it schedules
     * PaywallClickAction 16 after 500 ms and clears both. isYearlyPlan alone is just cleared, and
     * isLifetimePlan alone stays set. disablePrimaryAndHolidayOfferToResume clears both.
     */
    @JvmField
    var isYearlyPlan: Boolean = false
    @JvmField
    var isLifetimePlan: Boolean = false
    /**
     * The layout binding that the slot, selection, tracking and load-failed methods branch on by
     * runtime type. While it is null, setProgressVisible shows only its message, and
     * trackCloseTime, onPause, onResume and finish skip their layout work.
     */
    var currentBinding: ViewBinding? = null
    /**
     * Read through rootPaywall by onPause, onResume and finish whenever currentBinding is
     * non-null, so it must be set by then or those reads throw
     * UninitializedPropertyAccessException. bindPaywallClicks checks isInitialized instead of
     * assuming it.
     */
    lateinit var paywallBinding: ViewBinding

    /** The paywall binding that the layout's inflate listener set (paywallBinding). */
    val rootPaywall: ViewBinding
        get() = paywallBinding
    var rootPaywallBinding: ViewBinding? = null
    /**
     * Set in setupListeners for the flash-sale source when limitedTimeListeners has entries, or
     * for the shortcut entry. onPause then stops the bannerItems handler and marks wasPaused, and
     * the sale sheet listener picks its event names by this flag.
     */
    private var isFlashSale: Boolean = false
    /**
     * End of the flash-sale countdown in epoch milliseconds. After a pause, onResume sets it to
     * the current time plus trialDelayMs before asking postCountdownUpdate to redraw.
     */
    @JvmField
    var trialEndMillis: Long = 0
    /**
     * Milliseconds that onResume adds to the current time. It is narrowed with toInt, so only
     * values up to Int.MAX_VALUE (about 24.8 days) are added as given; larger values wrap around.
     */
    @JvmField
    var trialDelayMs: Long = 0
    /**
     * Set by onPause only during a flash sale. onResume clears it and rebuilds the countdown, but
     * only when the current layout is FlashSaleBinding.
     */
    @JvmField
    var wasPaused = false
    /**
     * Number of the slot that carries the free trial. updateOfferUi, refreshOfferViews and
     * updateOfferViews show trial wording on the button only when this equals their slot (1, 2 or
     * 3), so 0 gives no trial wording anywhere. bindOfferDetails has a parameter of the same name
     * that hides this field.
     */
    @JvmField
    var offerType = 0
    /**
     * onResume restarts the layout video only while this is true.
     */
    @JvmField
    var videoEnabled = false
    /**
     * Read only by the IapScreenBinding2 branch of updateOfferUi to choose the one-time-payment
     * note over the auto-renew note for slot 1.
     */
    private var lifetimePlan = false
    /**
     * Read only by the IapScreenBinding2 branch of refreshOfferViews, which uses it the same way
     * for slot 2.
     */
    private var isLifetime = false
    /**
     * Read only by the IapScreenBinding2 branch of updateOfferViews, which uses it the same way
     * for slot 3.
     */
    private var isOneTimePayment = false
    /**
     * startPurchase sets this true after it shows the no-internet state when there is no network.
     */
    var isBillingReady = false
    /**
     * Stamped in setupListeners. trackCloseTime reports the time elapsed since then.
     */
    private var openTimeMillis: Long = 0
    /**
     * Taken from the IS_OPEN_FROM_SPLASH extra. In showAdsOrExit, when this is false and the
     * activity is not the task root, the screen only finishes; otherwise it goes to the main
     * screen.
     */
    @JvmField
    var adShown = false
    /**
     * The sale sheet that showPaywallDialog creates. An earlier sheet is dismissed if it reports
     * isReadyToShow, and the field is cleared before the new sheet takes its place.
     */
    @JvmField
    var adCallbackHolder: PaywallSaleDialog? = null
    var dialog: PaywallSaleDialog? = null

    /**
     * setProgressVisible uses this as a two-step gate. While it is true, a call only schedules it
     * to turn false 1800 ms later. Once it is false, each call shows the message and the
     * load-failed view. startPurchase clears it directly when there is no network.
     */
    @JvmField
    var billingEnabled: Boolean = true
    @JvmField
    var sourceName: String = ""
    private var isAlmostVisible = true
    /**
     * The PREFS_IAP_PURCHASED extra, or empty when it is missing. logPurchaseEvent sends it as the
     * Screen parameter of IAP_Purchased.
     */
    var currentSku = ""
    @JvmField
    var isResumed2 = true
    var isNavigating = false
    /**
     * While this is true, every onTimerTick schedules updateOfferUi 250 ms later, and that call
     * selects slot 1 again.
     */
    var isGetedDetail = false
    var isOfferShown = false
    var selectedPlanId = ""
    var checkAdsClicked = false
    var firstOpenIap = true
    var isActive = false
    var isFirstLaunch = true

    /**
     * Only "special", "onboarding" and "inapp" map to events in the track*Clicked methods. Any
     * other value logs nothing there.
     */
    private var paywallSource = ""

    private val firstOption = 1
    private val secondOption = 2
    private val thirdOption = 3

    // The same option positions under the names the click handlers and the layout code use.
    @JvmField
    val saleTimeoutMs = firstOption
    @JvmField
    val firstPackIndex = firstOption
    /**
     * updateOfferUi writes this value (1) into layoutIndex. defaultIndex (2) and lastOptionIndex
     * (3) play the same part in refreshOfferViews and updateOfferViews.
     */
    private val firstPlanIndex = firstOption
    @JvmField
    val defaultIndex = secondOption
    @JvmField
    val maxRetries = thirdOption
    @JvmField
    val thirdPackIndex = thirdOption
    private val lastOptionIndex = thirdOption

    /**
     * Index of the selected plan.
     */
    @JvmField
    var layoutIndex = 0

    /**
     * Lazily created list of auto-scroll feature cards. setupListeners appends four items,
     * fillScrollItems clears it and puts in a different four, and loadScrollImages builds its
     * adapter from it.
     */
    private val featureItems = lazy {
        ArrayList<ItemAutoScrollModel>()
    }

    /**
     * Plan configs in slot order. loadProductDetails queries at most the first three. updatePlanUi
     * reads indexes 0 and 1 to spot a weekly plan beside a yearly one.
     */
    @JvmField
    val iapConfigs = arrayListOf<IapConfig>()

    /**
     * fetchPurchaseOffers passes this to PurchaseManager.initialize in the argument position where
     * startPurchase passes paywallSource.
     */
    private var skuType = "inapp"

    /**
     * Trial length as text, put into the trial strings such as days_trial, _3_day_free_trial and
     * des_iap_1. It starts as "3".
     */
    @JvmField
    var trialDays = "3"

    /**
     * showDescription lowercases this and puts it into des_iap_1 after trialDays.
     */
    @JvmField
    var planLabel = ""
    /**
     * showDescription and bindOfferDetails set this true each time they run.
     */
    @JvmField
    var hasPriceUpdate = true
    /**
     * Sent as the currency of the purchase events in logPurchaseEvent. bindTrialPrice and
     * updatePlanUi have parameters of the same name that hide it.
     */
    var currencyCode = ""

    /**
     * Selects screen-specific behaviour, for example 18 shows the free-trial toggle on
     * IapLayoutBinding, and 17 gives the Paywall17 events on it.
     */
    @JvmField
    var screenCode = 2

    /**
     * Tab names stored in currentTab. setupListeners picks one from the source. trackCloseClicked
     * and the sale sheet listener compare currentTab with fSaleTag, and trackCloseTime compares it
     * with onboardingTab.
     */
    private val onboardTab = "ONBOARD"
    private val defaultTab = "INAPP"
    val skuPrimary = "WELCOME"
    private val proTab = "SPECIAL"
    private val promoTab = "FLASH_SALE"
    /**
     * Starts as INAPP, then setupListeners sets it from the source and again for a shortcut entry.
     * Purchase events from IapLayoutBinding send it as FromScreen.
     */
    @JvmField
    var currentTab = "INAPP"

    // The same tabs under the names the click handlers, PaywallHelper and setupListeners use.
    // PaywallHelper's special-offer branches match inAppTag, so it names the special-offer tab.
    @JvmField
    val onboardingTab = onboardTab
    private val inAppTab = defaultTab
    val inAppTag = proTab
    private val welcomeTab = skuPrimary
    private val specialTab = proTab
    val fSaleTag = promoTab

    /**
     * A Handler on the main looper, made on first use. During a flash sale onPause removes every
     * callback and message posted to it.
     */
    @JvmField
    val bannerItems = lazy { Handler(Looper.getMainLooper()) }

    private var startIndex: Int = 1
    /**
     * Stays at its start value until a best plan is shown on a screen that records it. After that
     * it holds that plan's slot number, 1 to 3.
     */
    @JvmField
    var endIndex: Int = 2

    /**
     * The trial sentence for IapTrialBinding. bindTrialPrice writes it for whichever slot it
     * fills, so all three slots share one value and the last write wins. Each selection method
     * shows it when the trial is on its slot.
     */
    private var trialPrice = ""
    private var recurringPrice = ""
    /**
     * Slot 2 name and price for IapTrialBinding. bindTrialPrice or updatePlanUi write them and
     * refreshOfferViews shows them. refreshOfferViews also compares planName with lifetime_premium
     * to choose the one-time-payment note.
     */
    private var planName: String = ""
    /**
     * Holds the slot 3 plan name for IapTrialBinding, and planPrice holds its price.
     * bindTrialPrice or updatePlanUi write them, and updateOfferViews shows both and tests
     * monthlyPrice against lifetime_premium.
     */
    private var monthlyPrice: String = ""
    private var priceSummary = ""
    private var trialLabel: String = ""
    private var introInfo = ""
    /**
     * Slot 1 name and price for IapTrialBinding. updateOfferUi shows them and compares
     * firstPlanTime with lifetime_premium to choose the note.
     */
    var firstPlanTime: String? = null
    var firstPlanPrice: String? = null
    var planPrice: String? = null
    /**
     * applyLifetimePlan sets one of these for IapScreenBinding2 when slot 1, 2 or 3 becomes a
     * lifetime plan.
     */
    var isLifetimePlan1 = false
    var isLifetimePlan2 = false
    var isLifetimePlan3 = false
    /**
     * applyLifetimePlan fills these for IapTrialBinding with lifetime_premium and the price of the
     * matching slot.
     */
    var plan1Name: String? = null
    var plan2Name: String? = null
    var plan3Name: String? = null
    var plan1Price: String? = null
    var plan2Price: String? = null
    var plan3Price: String? = null

    private var benefitsPreview = SpannableString("")

    private var endDate = SpannableString("")

    private var freeTrialPreview = SpannableString("")

    /**
     * Texts shown under offers 1, 2 and 3 when the offer has no trial. If one is still null when
     * its offer is shown, the line shows empty text.
     */
    @JvmField
    var cancelAnytimeText: SpannableString? = null
    @JvmField
    var renewNotice: SpannableString? = null
    @JvmField
    var cancelAnytimeText2: SpannableString? = null

    /**
     * Turns a RecyclerView into the auto-scrolling feature strip, fed from featureItems. Fill the
     * list first (setupListeners or fillScrollItems), because the adapter is built from it here.
     */
    fun loadScrollImages(view: RecyclerView, isReverse: Boolean) {
        view.adapter = AutoScrollAdapter(this, featureItems.value, isReverse)
        // reverseLayout follows isReverse, so a reversed strip lays out from the end. The adapter
        // receives the same flag.
        val linearLayoutManager =
            object : LinearLayoutManager(this@BillActivity, HORIZONTAL, isReverse) {}
        view.layoutManager = linearLayoutManager
        (view.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // The AutoScrollListener and the startAutoScroll call both get the view and this activity;
        // the scrolling itself is done in those helpers.
        view.addOnScrollListener(AutoScrollListener(view, this))
        app.core.startAutoScroll(view, this)
    }


    fun loadVideo(videoView: TextureVideoView, type: Int) {
        // post defers the VideoResizeRunnable to the view's message queue, so it runs after this
        // call returns, on the view's thread. type and 0 go into the runnable unchanged.
        videoView.post(VideoResizeRunnable(type, 0, this, videoView))
    }


    /**
     * Shows each layout's load-failed view first, then asks billing for up to three plans. Each
     * query gets a dispatcher that carries its slot index 0, 1 or 2, and the results come back
     * through those objects.
     */
    fun loadProductDetails() {
        // binding comes from the base activity. When it is null no layout is touched, but the
        // queries below still run.
        binding?.let {
            when (currentBinding) {
                is FlashSaleBinding -> {
                    val flashSaleBinding = currentBinding as FlashSaleBinding
                    // Every branch shows its layout's load-failed view. Most also hide the plan
                    // options; FlashSaleBinding hides its loading layout instead.
                    flashSaleBinding.loadingLayout.hide()
                    flashSaleBinding.loadFailBinding.root.show()
                }

                is IapOfferBinding -> {
                    val iapOfferBinding = currentBinding as IapOfferBinding
                    iapOfferBinding.layoutOption.hide()
                    iapOfferBinding.loadFailIapBinding.root.show()
                }

                is IapBinding -> {
                    val iapBinding = currentBinding as IapBinding
                    iapBinding.layoutOption.hide()
                    iapBinding.layoutLoadFailIap.root.show()
                }

                is IapOfferSecondBinding -> {
                    val iapOfferSecondBinding = currentBinding as IapOfferSecondBinding
                    iapOfferSecondBinding.layoutOption.hide()
                    iapOfferSecondBinding.layoutLoadFailIap.root.show()
                }

                is BrazilIapBinding -> {
                    val brazilIapBinding = currentBinding as BrazilIapBinding
                    brazilIapBinding.layoutOption.hide()
                    brazilIapBinding.layoutLoadFailIap.root.show()
                }

                is IapScreenBinding -> {
                    val iapScreenBinding = currentBinding as IapScreenBinding
                    iapScreenBinding.optionLayout.hide()
                    iapScreenBinding.loadFailBinding.root.show()
                }


                is IapLayoutBinding -> {
                    val iapLayoutBinding = currentBinding as IapLayoutBinding
                    iapLayoutBinding.layoutOption.hide()
                    iapLayoutBinding.layoutLoadFailIap.root.show()
                }

                is HolidayOfferBinding -> {
                    val holidayOfferBinding = currentBinding as HolidayOfferBinding
                    holidayOfferBinding.optionLayout.hide()
                    holidayOfferBinding.layoutLoadFailIap.root.show()
                }

                is IapScreenBinding2 -> {
                    val iapScreenBinding2 = currentBinding as IapScreenBinding2
                    iapScreenBinding2.optionLayout.hide()
                    iapScreenBinding2.layoutLoadFailIap.root.show()
                }

                is IapTrialBinding -> {
                    val iapTrialBinding = currentBinding as IapTrialBinding
                    iapTrialBinding.optionLayout.hide()
                    // IapTrialBinding also hides its free-trial strip.
                    iapTrialBinding.freeTrialLayout.hide()
                    iapTrialBinding.layoutLoadFailIap.root.show()
                }

                is HolidayOfferCardB -> {
                    val holidayOfferCardB = currentBinding as HolidayOfferCardB
                    holidayOfferCardB.optionLayout.hide()
                    holidayOfferCardB.layoutLoadFailIap.root.show()
                }

                is PaywallBinding -> {
                    val paywallBinding = currentBinding as PaywallBinding
                    paywallBinding.optionGroup.hide()
                    // The view-all text stays visible unless hasPendingPurchase is true.
                    paywallBinding.viewAllText.visibility =
                        if (!hasPendingPurchase) View.VISIBLE else View.GONE
                    paywallBinding.layoutLoadFailIap.root.show()
                }

                is IapScreenBinding3 -> {
                    val iapScreenBinding3 = currentBinding as IapScreenBinding3
                    iapScreenBinding3.optionGroup.hide()
                    iapScreenBinding3.viewAllText.visibility =
                        if (!hasPendingPurchase) View.VISIBLE else View.GONE
                    iapScreenBinding3.loadFailIapBinding.root.show()
                }
            }
        }

        // With no configs, setProgressVisible(true) either arms billingEnabled or, if that is
        // already false, shows load_failed. No query is made.
        if (iapConfigs.isEmpty()) {
            setProgressVisible(true)
            return
        }

        // Config 0 becomes slot index 0. A null productID, or a type other than "sub" or
        // "lifetime", skips it without a query.
        val config = iapConfigs[0]
        val productID = config.productID
        if (productID != null) {
            val type = config.type
            if (type == "sub") {
                // Each dispatcher is given the slot index, this activity, the config and its id,
                // so the reply can be tied back to its slot.
                app.core.querySubscription(this, productID, IapOfferDispatcher(0, this, config, productID))
            } else if (type == "lifetime") {
                app.core.queryLifetime(this, productID, LifetimeOfferDispatcher(0, this, config, productID))
            }
        }

        // Slot 1 is queried only when there are at least two configs, and slot 2 only when there
        // are three. Configs past index 2 are never queried.
        if (iapConfigs.size >= 2) {
            val config1 = iapConfigs[1]
            val productID1 = config1.productID
            if (productID1 != null) {
                val type = config1.type
                if (type == "sub") {
                    app.core.querySubscription(this, productID1, IapOfferDispatcher(1, this, config1, productID1))
                } else if (type == "lifetime") {
                    app.core.queryLifetime(this, productID1, LifetimeOfferDispatcher(1, this, config1, productID1))
                }
            }

            if (iapConfigs.size >= 3) {
                val config2 = iapConfigs[2]
                val productID2 = config2.productID
                if (productID2 != null) {
                    val type = config2.type
                    if (type == "sub") {
                        app.core.querySubscription(this, productID2, IapOfferDispatcher(2, this, config2, productID2))
                        // This return ends the method after the last subscription query. The
                        // lifetime branch below reaches the same end.
                        return
                    }
                    if (type == "lifetime") {
                        app.core.queryLifetime(this, productID2, LifetimeOfferDispatcher(2, this, config2, productID2))
                    }
                }
            }
        }
    }

    // Prices loaded by loadPriceInfo go on to the plan's dispatcher.
    fun onFetchFinished(
        balance: String,
        productType: app.core.BillingActivityRef,
        productFreeTime: String,
        productFreePrice: String,
        productFreeTimeUnit: String,
        numberOfBillingCycles: Int,
        priceAmount: Long,
        productCurrencyCode: String
    ) {
        // Passes every argument except productType to productType.invoke, in the same order.
        productType.invoke(
            balance, productFreeTime, productFreePrice, productFreeTimeUnit,
            numberOfBillingCycles, priceAmount, productCurrencyCode
        )
    }

    // The plan's prices could not be loaded: the load-failed state is shown.
    fun onFetchFail() {
        setProgressVisible(true)
    }


    /**
     * Leaves the paywall for MainActivity. It stops the media helper, starts MainActivity, hides
     * the loading overlay and finishes. The finish override then clears the handlers, pauses the
     * video and releases the shared ScratchBuffer.
     */
    fun navigateToMain() {
        // mediaHelper is stopped and its isPlaying flag cleared before the new activity starts.
        mediaHelper.stop()
        mediaHelper.isPlaying = false
        val args = StartIntentAction(12)
        val intent = Intent(this, MainActivity::class.java).apply {
            // StartIntentAction(12) gets the intent inside apply and sets it up before
            // startActivity.
            args.invoke(this)
        }
        startActivity(intent, null)
        (getBinding() as BillBinding).loadingLayout.visibility = View.GONE
        finish()
    }

    /**
     * Opens url in another app. It shows not_browser when no activity can handle ACTION_VIEW for
     * the link, and also when building or starting the intent throws.
     */
    fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            // resolveActivity returns null when no installed activity handles the intent;
            // startActivity would otherwise throw ActivityNotFoundException.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                showToast(getString(R.string.not_browser))
            }
        } catch (e: Exception) {
            showToast(getString(R.string.not_browser))
        }
    }


    /**
     * Starts billing setup behind a please_wait overlay, but only when permissionHelper reports a
     * connection. Otherwise it shows no_internet and does nothing else.
     */
    fun fetchPurchaseOffers() {
        if (permissionHelper.isConnected(this)) {
            (getBinding() as BillBinding).loadingLayout.visibility = View.VISIBLE
            (getBinding() as BillBinding).loadingText.text = getString(R.string.please_wait)

            // PurchaseManager.instance is created on first use and reused after that; onResume
            // makes the same check.
            if (PurchaseManager.instance == null) {
                PurchaseManager.instance = PurchaseManager()
            }
            val purchaseManager = PurchaseManager.instance!!
            // initialize gets the application, this activity, skuType, null and
            // BillActivityCallback code 4.
            purchaseManager.initialize(
                application,
                this,
                skuType,
                null,
                BillActivityCallback(this, 4)
            )
        } else {
            showToast(getString(R.string.no_internet))
        }
    }


    /**
     * Replaces whatever featureItems holds with these four cards, each made of an icon, a
     * background colour and a caption. A second call still leaves four cards, not eight.
     */
    fun fillScrollItems() {
        featureItems.value.clear()
        featureItems.value.add(
            ItemAutoScrollModel(
                R.drawable.ic_scroll_cast,
                getColor(R.color.color_FEE1E1),
                getString(R.string.unlimited_streams)
            )
        )
        featureItems.value.add(
            ItemAutoScrollModel(
                R.drawable.ic_scroll_hd,
                getColor(R.color.color_FFEDBC),
                getString(R.string.highest_quality)
            )
        )
        featureItems.value.add(
            ItemAutoScrollModel(
                R.drawable.ic_scroll_photo,
                getColor(R.color.color_E7F4E7),
                getString(R.string.cast_video_photo)
            )
        )
        featureItems.value.add(
            ItemAutoScrollModel(
                R.drawable.ic_scroll_ads,
                getColor(R.color.color_FFE8DD),
                getString(R.string.remove_ads)
            )
        )
    }

    /**
     * Records a finished purchase. It always logs IAP_Purchased with currentSku. When taskId and
     * category are both non-null it also sends a Firebase event for the product and one for the
     * plan length. It then stores PREFS_PURCHASED and runs BillActionRunnable code 0. category is
     * only checked for null.
     */
    fun logPurchaseEvent(taskId: String?, category: String?) {
        AppHelpers.getInstance().logEventWithParam("IAP_Purchased", "Screen", currentSku)

        if (taskId != null && category != null) {
            var eventName = "IAP_" + taskId
            // Example: taskId "premium_cast9_weekly" becomes "IAP_premium__weekly" here. That is
            // 19 characters, so the underscores stay.
            eventName = eventName.replace("cast9", "").replace("test", "")
            // Event names are limited in length, so underscores are dropped for long ones
            if (eventName.length > 36) {
                // Example: "IAP__premium_yearly_offer_with_trial_v2" is 39 characters, so it
                // becomes "IAPpremiumyearlyofferwithtrialv2", which is 32.
                eventName = eventName.replace("_", "")
            }

            // buildPurchaseTrackingInfo returns a pair whose two parts are cast to String for
            // PurchaseUI and Purchase_Position. The casts throw if either part is not a non-null
            // String.
            val trackingInfo = app.core.buildPurchaseTrackingInfo(
                this,
                taskId
            )

            val bundle = Bundle().apply {
                // Micros to currency units: 4_990_000 gives 4.99.
                putDouble("value", priceMicros / 1_000_000.0)
                putString("currency", currencyCode)
                putString("item_id", taskId)
                putString(
                    "device_connected",
                    if (canShowAds()) DeviceUtils.getDeviceName(getConnectedDevice(), false) else "No Device"
                )
                putString("PurchaseUI", trackingInfo.first as String)
                putString("Purchase_Position", trackingInfo.second as String)
            }

            (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent(eventName, bundle)
            (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo", bundle)

            // The checks run in order, so an id containing both "week" and "year" is logged as
            // weekly. An id with none of week, year or month is logged as lifetime.
            when {
                taskId.contains("week") -> {
                    (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Weekly", bundle)
                }
                taskId.contains("year") -> {
                    (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Yearly", bundle)
                }
                taskId.contains("month") -> {
                    (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Monthly", bundle)
                }
                else -> {
                    (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Lifetime", bundle)
                }
            }
        }

        // The purchased flag is stored even when taskId or category is null.
        PrefsStore.setBoolean("PREFS_PURCHASED", true)
        // BillActionRunnable 0 is posted to the UI thread only while isActivityAlive() holds.
        if (isActivityAlive()) {
            runOnUiThread(BillActionRunnable(this, 0))
        }
    }


    /**
     * Writes the shared description line, then sends the trial texts to the layout. Arguments
     * reach bindTrialPrice by position: taskId becomes formattedPrice, product becomes plan, isSub
     * becomes refreshUi, type becomes planIndex, countdownMillis becomes unitPrice and offerId
     * becomes currencyCode, with null turned into an empty string.
     */
    fun showDescription(
        taskId: String,
        product: IapConfig,
        isSub: Boolean,
        type: Int,
        countdownMillis: Long,
        offerId: String?
    ) {
        hasPriceUpdate = true
        // des_iap_2 is trimmed and joined directly after des_iap_1, so any space between the two
        // must come from des_iap_1.
        val text = getString(R.string.des_iap_2).trim().toString()
        (getBinding() as BillBinding).description.text =
            getString(R.string.des_iap_1, trialDays, planLabel.lowercase()) + text
        binding?.let {
            when (currentBinding) {
                is FlashSaleBinding -> {
                    val binding = currentBinding as FlashSaleBinding
                    // The flash-sale layout gets its own description from trialDays, taskId and
                    // the plan's period label, and no slot texts are written.
                    binding.description.text = getString(
                        R.string.txt_description_iap_flash_sale,
                        trialDays,
                        taskId,
                        label(product.time)
                    )
                }

                is HolidayOfferBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is IapScreenBinding2 -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is IapTrialBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is HolidayOfferCardB -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is PaywallBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is IapScreenBinding3 -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is IapBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is IapOfferSecondBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is BrazilIapBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is IapOfferBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is IapScreenBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }

                is IapLayoutBinding -> {
                    // Screen code 18 also shows the free-trial switch before the slot texts are
                    // written.
                    if (screenCode == 18) {
                        (currentBinding as IapLayoutBinding).layoutEnableFreeTrial.visibility = View.VISIBLE
                    }
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId ?: "")
                }
            }
        }
    }

    /**
     * The base content hook does nothing for this screen. Layout setup happens in setupData and in
     * the slot methods.
     */
    override fun setupContent() {}

    /**
     * Fills one plan slot with free-trial wording on the current layout. planIndex picks slot 1 to
     * 3. On layouts that have a selection step, refreshUi true runs it after the texts are set:
     * slot 1 calls updateOfferUi, slot 2 refreshOfferViews, slot 3 updateOfferViews. An index
     * outside 1 to 3 fills no slot.
     */
    fun bindTrialPrice(
        formattedPrice: String,
        plan: IapConfig,
        refreshUi: Boolean,
        planIndex: Int,
        unitPrice: Long,
        currencyCode: String
    ) {

        when (val currentScreen = currentBinding) {
            is IapTrialBinding -> {


                // IapTrialBinding keeps its slot texts in fields and writes only the period label
                // on the view. The selection methods later copy those fields into the shared plan
                // name and price views.
                when (planIndex) {
                    1 -> {
                        firstPlanTime = getString(R.string._3_day_free_trial, trialDays)
                        // The price stays empty because the trial sentence in trialPrice carries
                        // the price.
                        firstPlanPrice = ""
                        trialPrice =
                            "${getString(R.string.message_trial, formattedPrice, label(plan.time))} ${getString(R.string.auto_renew_cancel_anytime)}"
                        currentScreen.periodLabel1.text =
                            app.core.period2(this, plan.time)
                        if (refreshUi) updateOfferUi()
                    }

                    2 -> {
                        planName = getString(R.string._3_day_free_trial, trialDays)
                        priceSummary = ""
                        trialPrice =
                            "${getString(R.string.message_trial, formattedPrice, label(plan.time))} ${getString(R.string.auto_renew_cancel_anytime)}"
                        currentScreen.periodLabel2.text =
                            app.core.period2(this, plan.time)
                        if (refreshUi) refreshOfferViews()
                    }

                    3 -> {
                        monthlyPrice = getString(R.string._3_day_free_trial, trialDays)
                        planPrice = ""
                        trialPrice =
                            "${getString(R.string.message_trial, formattedPrice, label(plan.time))} ${getString(R.string.auto_renew_cancel_anytime)}"
                        currentScreen.periodLabel3.text =
                            app.core.period2(this, plan.time)
                        if (refreshUi) updateOfferViews()
                    }
                }
                return
            }

            is HolidayOfferBinding -> {
                when (planIndex) {
                    1 -> {
                        // On holiday layouts a "year" plan shows the per-week value from
                        // formatWeeklyPriceValue. An empty result, or any other period, falls back
                        // to formattedPrice with label(plan.time).
                        val weeklyPrice = app.core.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime1.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                label(plan.time)
                            )
                        }
                        currentScreen.trialLabel1.visibility = View.VISIBLE
                        ViewUtils.setTextColorRes(
                            currentScreen.trialLabel1,
                            this,
                            R.color.color_262626
                        )
                        currentScreen.trialLabel1.text =
                            getString(R.string.days_trial, trialDays)
                        // planUpLabel gets the period text from app.core.up; price shows the
                        // formatted price unchanged.
                        currentScreen.planUpLabel1.text = app.core.up(this, plan.time)
                        currentScreen.price1.text = formattedPrice
                        if (refreshUi) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        val weeklyPrice = app.core.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime2.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                label(plan.time)
                            )
                        }
                        currentScreen.trialLabel2.visibility = View.VISIBLE
                        ViewUtils.setTextColorRes(
                            currentScreen.trialLabel2,
                            this,
                            R.color.color_262626
                        )
                        currentScreen.trialLabel2.text =
                            getString(R.string.days_trial, trialDays)
                        currentScreen.planUpLabel2.text = app.core.up(this, plan.time)
                        currentScreen.price2.text = formattedPrice
                        if (refreshUi) {
                            refreshOfferViews()
                        }
                    }

                    3 -> {
                        val weeklyPrice = app.core.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime3.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                label(plan.time)
                            )
                        }
                        currentScreen.trialLabel3.visibility = View.VISIBLE
                        ViewUtils.setTextColorRes(
                            currentScreen.trialLabel3,
                            this,
                            R.color.color_262626
                        )
                        currentScreen.trialLabel3.text =
                            getString(R.string.days_trial, trialDays)
                        currentScreen.planUpLabel3.text = app.core.up(this, plan.time)
                        currentScreen.price3.text = formattedPrice
                        if (refreshUi) {
                            updateOfferViews()
                        }
                    }
                }
                return
            }

            is IapScreenBinding2 -> {
                // IapScreenBinding2 always shows a per-week price. formatPricePerPeriod gets the
                // plan period, the micros and the currency, and every slot pairs the result with
                // the week label, whatever the plan length.
                val weeklyPrice = app.core.formatPricePerPeriod(
                    plan.time.orEmpty().period,
                    unitPrice,
                    currencyCode
                )
                // Each slot makes its trial label visible and dark, puts days_trial in it, and
                // sets the period and the full price.
                when (planIndex) {
                    1 -> {
                        currentScreen.priceTime1.text =
                            getString(
                                R.string.price_time_hlw,
                                weeklyPrice,
                                getString(R.string.week)
                            )
                        currentScreen.trialLabel1.visibility = View.VISIBLE
                        ViewUtils.setTextColorRes(
                            currentScreen.trialLabel1,
                            this,
                            R.color.color_262626
                        )
                        currentScreen.trialLabel1.text =
                            getString(R.string.days_trial, trialDays)
                        currentScreen.periodLabel1.text =
                            app.core.period2(this, plan.time)
                        currentScreen.price1.text = formattedPrice
                        if (refreshUi) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        currentScreen.priceTime2.text =
                            getString(
                                R.string.price_time_hlw,
                                weeklyPrice,
                                getString(R.string.week)
                            )
                        currentScreen.trialLabel2.visibility = View.VISIBLE
                        ViewUtils.setTextColorRes(
                            currentScreen.trialLabel2,
                            this,
                            R.color.color_262626
                        )
                        currentScreen.trialLabel2.text =
                            getString(R.string.days_trial, trialDays)
                        currentScreen.periodLabel2.text =
                            app.core.period2(this, plan.time)
                        currentScreen.price2.text = formattedPrice
                        if (refreshUi) {
                            refreshOfferViews()
                        }
                    }

                    3 -> {
                        currentScreen.priceTime3.text =
                            getString(
                                R.string.price_time_hlw,
                                weeklyPrice,
                                getString(R.string.week)
                            )
                        currentScreen.trialLabel3.visibility = View.VISIBLE
                        ViewUtils.setTextColorRes(
                            currentScreen.trialLabel3,
                            this,
                            R.color.color_262626
                        )
                        currentScreen.trialLabel3.text =
                            getString(R.string.days_trial, trialDays)
                        currentScreen.periodLabel3.text =
                            app.core.period2(this, plan.time)
                        currentScreen.price3.text = formattedPrice
                        if (refreshUi) {
                            updateOfferViews()
                        }
                    }
                }
                return
            }

            is HolidayOfferCardB -> {
                when (planIndex) {
                    1 -> {
                        val weeklyPrice = app.core.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime1.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                label(plan.time)
                            )
                        }
                        currentScreen.trialLabel1.visibility = View.VISIBLE
                        ViewUtils.setTextColorRes(
                            currentScreen.trialLabel1,
                            this,
                            R.color.color_262626
                        )
                        currentScreen.trialLabel1.text =
                            getString(R.string.days_trial, trialDays)
                        currentScreen.planUpLabel1.text = app.core.up(this, plan.time)
                        currentScreen.price1.text = formattedPrice
                        if (refreshUi) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        val weeklyPrice = app.core.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime2.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                label(plan.time)
                            )
                        }
                        currentScreen.trialLabel2.visibility = View.VISIBLE
                        ViewUtils.setTextColorRes(
                            currentScreen.trialLabel2,
                            this,
                            R.color.color_262626
                        )
                        currentScreen.trialLabel2.text =
                            getString(R.string.days_trial, trialDays)
                        currentScreen.planUpLabel2.text = app.core.up(this, plan.time)
                        currentScreen.price2.text = formattedPrice
                        if (refreshUi) {
                            refreshOfferViews()
                        }
                    }

                    3 -> {
                        val weeklyPrice = app.core.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime3.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                label(plan.time)
                            )
                        }
                        currentScreen.trialLabel3.visibility = View.VISIBLE
                        ViewUtils.setTextColorRes(
                            currentScreen.trialLabel3,
                            this,
                            R.color.color_262626
                        )
                        currentScreen.trialLabel3.text =
                            getString(R.string.days_trial, trialDays)
                        currentScreen.planUpLabel3.text = app.core.up(this, plan.time)
                        currentScreen.price3.text = formattedPrice
                        if (refreshUi) {
                            updateOfferViews()
                        }
                    }
                }
                return
            }

            is PaywallBinding -> {
                // Only slot 1 rewrites the best-plan card, with the trial title, an empty price,
                // the trial sentence and the start_free_trial_2 button text. The view-all text is
                // shown for every planIndex, including ones outside 1 to 3.
                if (planIndex == 1) {
                    currentScreen.bestPlanText.text =
                        getString(R.string._day_free_trial, trialDays)
                    currentScreen.priceBestPlan.text = ""
                    currentScreen.contentBestPlan.text =
                        getString(R.string.message_trial, formattedPrice, label(plan.time))
                    currentScreen.continueText.text =
                        getString(R.string.start_free_trial_2)
                }
                ViewUtils.showView(currentScreen.viewAllText)
                return
            }

            is IapScreenBinding3 -> {
                // Same as the PaywallBinding branch above, using the IapScreenBinding3 view names.
                if (planIndex == 1) {
                    currentScreen.txtBestPlanText.text =
                        getString(R.string._day_free_trial, trialDays)
                    currentScreen.priceBestPlanText.text = ""
                    currentScreen.contentBestPlanText.text =
                        getString(R.string.message_trial, formattedPrice, label(plan.time))
                    currentScreen.txtContinueText.text =
                        getString(R.string.start_free_trial_2)
                }
                ViewUtils.showView(currentScreen.viewAllText)
                return
            }

            is IapBinding -> {
                when (planIndex) {
                    1 -> {
                        // IapBinding, IapOfferSecondBinding and BrazilIapBinding share this shape.
                        // Slot 1 uses the _3_day_free_trial title and also sets the HTML
                        // auto-renew note; slots 2 and 3 use days_free_trial. refreshUi is not
                        // read for these layouts.
                        currentScreen.txtTitleIap1.text =
                            getString(R.string._3_day_free_trial, trialDays)
                        currentScreen.txtDescriptionIap1.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        ViewUtils.showView(currentScreen.txtPriceIap1)
                        CoreHelpers.setHtmlText(
                            this,
                            R.string.auto_renew_cancel_anytime_if_not_satisfied,
                            0,
                            currentScreen.txtContentOptionOffer
                        )
                    }

                    2 -> {
                        currentScreen.txtTitleIap2.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.txtDescriptionIap2.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        ViewUtils.showView(currentScreen.txtPriceIap2)
                    }

                    3 -> {
                        currentScreen.txtTitleIap3.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.txtDescriptionIap3.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        ViewUtils.showView(currentScreen.txtPriceIap3)
                    }
                }
                return
            }

            is IapOfferSecondBinding -> {
                when (planIndex) {
                    1 -> {
                        currentScreen.titleIap1.text =
                            getString(R.string._3_day_free_trial, trialDays)
                        currentScreen.descriptionIap1.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        ViewUtils.showView(currentScreen.priceIap1)
                        CoreHelpers.setHtmlText(
                            this,
                            R.string.auto_renew_cancel_anytime_if_not_satisfied,
                            0,
                            currentScreen.contentOptionOffer
                        )
                    }

                    2 -> {
                        currentScreen.titleIap2.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.descriptionIap2.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        ViewUtils.showView(currentScreen.priceIap2)
                    }

                    3 -> {
                        currentScreen.titleIap3.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.descriptionIap3.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        ViewUtils.showView(currentScreen.priceIap3)
                    }
                }
                return
            }

            is BrazilIapBinding -> {
                when (planIndex) {
                    1 -> {
                        currentScreen.titleIap1.text =
                            getString(R.string._3_day_free_trial, trialDays)
                        currentScreen.descriptionIap1.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        ViewUtils.showView(currentScreen.priceIap1)
                        CoreHelpers.setHtmlText(
                            this,
                            R.string.auto_renew_cancel_anytime_if_not_satisfied,
                            0,
                            currentScreen.contentOptionOffer
                        )
                    }

                    2 -> {
                        currentScreen.titleIap2.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.descriptionIap2.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        ViewUtils.showView(currentScreen.priceIap2)
                    }

                    3 -> {
                        currentScreen.titleIap3.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.descriptionIap3.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        ViewUtils.showView(currentScreen.priceIap3)
                    }
                }
                return
            }

            is IapScreenBinding -> {
                // IapScreenBinding has two slots, so index 3 changes nothing. Only when refreshUi
                // is true is the chosen slot's deal layout and animation shown and the other
                // slot's hidden.
                val optionOneLayout = currentScreen.dealAnimation1
                val optionOneMotion = currentScreen.dealLayout1
                val optionTwoLayout = currentScreen.dealAnimation2
                val optionTwoMotion = currentScreen.dealLayout2
                when (planIndex) {
                    1 -> {
                        currentScreen.titleText1.text =
                            getString(R.string._3_day_free_trial, trialDays)
                        currentScreen.descriptionText1.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        if (refreshUi) {
                            ViewUtils.showLayout(optionOneMotion)
                            // The chosen slot's animation is played; the other slot's animation
                            // view is hidden.
                            optionOneLayout.playAnimation()
                            ViewUtils.hideView(optionTwoMotion)
                            ViewUtils.hideView(optionTwoLayout)
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        currentScreen.titleText2.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.descriptionText2.text =
                            getString(R.string.message_trial, formattedPrice, label(plan.time))
                        if (refreshUi) {
                            ViewUtils.showLayout(optionTwoMotion)
                            optionTwoLayout.playAnimation()
                            ViewUtils.hideView(optionOneMotion)
                            ViewUtils.hideView(optionOneLayout)
                            refreshOfferViews()
                        }
                    }
                }
                return
            }

            is IapLayoutBinding -> {
                // IapLayoutBinding also has only slots 1 and 2. Each gets the day_trial title, the
                // price, and per_s with the period label.
                when (planIndex) {
                    1 -> {
                        currentScreen.txtTitleIap1.text = getString(R.string.day_trial, trialDays)
                        currentScreen.tvPrice1.text = formattedPrice
                        currentScreen.tvTimePrice1.text =
                            getString(R.string.per_s, label(plan.time))
                        if (refreshUi) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        currentScreen.txtTitleIap2.text =
                            getString(R.string.day_trial, trialDays)
                        currentScreen.tvPrice2.text = formattedPrice
                        currentScreen.tvTimePrice2.text =
                            getString(R.string.per_s, label(plan.time))
                        if (refreshUi) {
                            refreshOfferViews()
                        }
                    }
                }
                return
            }

            is IapOfferBinding -> {
                // IapOfferBinding has two slots, so index 3 returns before anything is written.
                if (planIndex == 3) return
                when (planIndex) {
                    1 -> {
                        currentScreen.titleOption1.text =
                            getString(R.string._3_day_free_trial_2_offer, trialDays)
                        currentScreen.contentOption1.text =
                            highlightPrices(
                                getString(R.string.then_s_per_s, formattedPrice, label(plan.time)),
                                formattedPrice,
                                null
                            )
                        ViewUtils.showView(currentScreen.priceOption1)
                        // Here refreshUi also acts as the selected flag. True styles the card, its
                        // deal tag and its radio icon as chosen and selects slot 1; false styles
                        // them as not chosen.
                        if (refreshUi) {
                            currentScreen.deal1.visibility = View.VISIBLE
                            ViewUtils.setBackgroundRes(
                                currentScreen.btnBg1,
                                R.drawable.bg_select_offer
                            )
                            currentScreen.ratioIap1.setImageDrawable(
                                getDrawable(
                                    R.drawable.ic_select_circle_iap_offer
                                )
                            )
                            updateOfferUi()
                        } else {
                            currentScreen.deal1.visibility = View.GONE
                            ViewUtils.setBackgroundRes(
                                currentScreen.btnBg1,
                                R.drawable.bg_un_select_offer
                            )
                            currentScreen.ratioIap1.setImageDrawable(
                                getDrawable(
                                    R.drawable.ic_un_select_circle_iap_offer
                                )
                            )
                        }
                    }

                    2 -> {
                        currentScreen.titleOption2.text =
                            getString(R.string._3_day_free_trial_2_offer, trialDays)
                        currentScreen.contentOption2.text =
                            highlightPrices(
                                getString(R.string.then_s_per_s, formattedPrice, label(plan.time)),
                                formattedPrice,
                                null
                            )
                        ViewUtils.showView(currentScreen.priceOption2)
                        // Slot 2 also hides the shared offer note.
                        ViewUtils.hideView(currentScreen.contentOptionOfferText)
                        if (refreshUi) {
                            currentScreen.deal2.visibility = View.VISIBLE
                            ViewUtils.setBackgroundRes(
                                currentScreen.btnBg2,
                                R.drawable.bg_select_offer
                            )
                            ViewUtils.setBackgroundRes(
                                currentScreen.ratioIap2,
                                R.drawable.ic_select_circle_iap_offer
                            )
                            refreshOfferViews()
                        } else {
                            currentScreen.deal2.visibility = View.GONE
                            ViewUtils.setBackgroundRes(
                                currentScreen.btnBg2,
                                R.drawable.bg_un_select_offer
                            )
                            ViewUtils.setBackgroundRes(
                                currentScreen.ratioIap2,
                                R.drawable.ic_un_select_circle_iap_offer
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the plan area for the showing layout. Every paywall layout except FlashSaleBinding
     * is passed straight to applyLifetimePlan with the same arguments. A layout not listed here is left
     * alone.
     */
    fun refreshPlanUi(packageIndex: Int, priceText: String, isRefresh: Boolean) {
        // With no base binding there is nothing to refresh.
        if (binding == null) return



        when (currentBinding) {
            is FlashSaleBinding -> {
                val screen = currentBinding as FlashSaleBinding
                // The flash sale shows a one-time price: priceText "$9.99" gives "$9.99 " followed
                // by the one_time_payment string.
                screen.continueText.text = getString(R.string._continue)
                screen.oneTimePaymentText.text =
                    "$priceText ${getString(R.string.one_time_payment)}"
            }

            is HolidayOfferBinding -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is IapScreenBinding2 -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is IapTrialBinding -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is HolidayOfferCardB -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is PaywallBinding -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is IapScreenBinding3 -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is IapBinding -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is IapOfferSecondBinding -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is BrazilIapBinding -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is IapOfferBinding -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is IapScreenBinding -> applyLifetimePlan(packageIndex, priceText, isRefresh)

            is IapLayoutBinding -> applyLifetimePlan(packageIndex, priceText, isRefresh)

        }
    }

    /**
     * Shows the given plan slot as a lifetime plan on the current paywall.
     */
    fun applyLifetimePlan(planIndex: Int, price: String, isBestDeal: Boolean) {
        // The slot only changes if currentBinding returns one of the bindings listed below.
        // Any other screen, or no match, leaves every view and field untouched.
        when (val screen = currentBinding) {
            is IapTrialBinding -> {
                // IapTrialBinding keeps lifetime_premium and the price in plan1Name/plan1Price (or
                // the slot 2 or 3 pair), and on screen only labels the period life_time.
                when (planIndex) {
                    1 -> {
                        plan1Name = getString(R.string.lifetime_premium)
                        plan1Price = price
                        screen.periodPlan1.text = getString(R.string.life_time)
                        if (isBestDeal) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        plan2Name = getString(R.string.lifetime_premium)
                        plan2Price = price
                        screen.periodPlan2.text = getString(R.string.life_time)
                        if (isBestDeal) {
                            refreshOfferViews()
                        }
                    }

                    3 -> {
                        plan3Name = getString(R.string.lifetime_premium)
                        plan3Price = price
                        screen.periodPlan3.text = getString(R.string.life_time)
                        if (isBestDeal) {
                            updateOfferViews()
                        }
                    }
                }
            }

            is HolidayOfferBinding -> {
                // On holiday layouts the slot becomes a lifetime plan: the period reads life_time,
                // the subtitle is cleared, the trial label is hidden and the lifetime mark is
                // shown. isBestDeal shows the best-deal badge and selects the slot; otherwise the
                // badge is removed.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = ""
                        screen.pricePlan1.text = price
                        ViewUtils.hide(screen.trialPlan1)
                        screen.lifetimePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            screen.badgePlan1.visibility = View.VISIBLE
                            screen.badgePlan1.text = getString(R.string.best_deal_un_trans)
                            updateOfferUi()
                        } else {
                            screen.badgePlan1.visibility = View.GONE
                        }
                    }

                    2 -> {
                        ViewUtils.hide(screen.trialPlan2)
                        screen.periodPlan2.text = getString(R.string.life_time)
                        screen.subtitlePlan2.text = ""
                        screen.pricePlan2.text = price
                        screen.lifetimePlan2.visibility = View.VISIBLE
                        if (isBestDeal) {
                            screen.badgePlan2.visibility = View.VISIBLE
                            screen.badgePlan2.text = getString(R.string.best_deal_un_trans)
                            refreshOfferViews()
                        } else {
                            screen.badgePlan2.visibility = View.GONE
                        }
                    }

                    3 -> {
                        ViewUtils.hide(screen.trialPlan3)
                        screen.periodPlan3.text = getString(R.string.life_time)
                        screen.subtitlePlan3.text = ""
                        screen.pricePlan3.text = price
                        screen.lifetimePlan3.visibility = View.VISIBLE
                        if (isBestDeal) {
                            screen.badgePlan3.visibility = View.VISIBLE
                            screen.badgePlan3.text = getString(R.string.best_deal_un_trans)
                            updateOfferViews()
                        } else {
                            screen.badgePlan3.visibility = View.GONE
                        }
                    }
                }
            }

            is IapScreenBinding2 -> {
                when (planIndex) {
                    1 -> {
                        // IapScreenBinding2 records the lifetime slot in isLifetimePlan1, 2 or 3
                        // and uses use_forever as the subtitle. Its trial label is left as it was.
                        isLifetimePlan1 = true
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = getString(R.string.use_forever)
                        screen.pricePlan1.text = price
                        if (isBestDeal) {
                            screen.badgePlan1.visibility = View.VISIBLE
                            screen.badgePlan1.text = getString(R.string.best_deal_un_trans)
                            updateOfferUi()
                        } else {
                            screen.badgePlan1.visibility = View.GONE
                        }
                    }

                    2 -> {
                        isLifetimePlan2 = true
                        screen.periodPlan2.text = getString(R.string.life_time)
                        screen.subtitlePlan2.text = getString(R.string.use_forever)
                        screen.pricePlan2.text = price
                        if (isBestDeal) {
                            screen.badgePlan2.visibility = View.VISIBLE
                            screen.badgePlan2.text = getString(R.string.best_deal_un_trans)
                            refreshOfferViews()
                        } else {
                            screen.badgePlan2.visibility = View.GONE
                        }
                    }

                    3 -> {
                        isLifetimePlan3 = true
                        screen.periodPlan3.text = getString(R.string.life_time)
                        screen.subtitlePlan3.text = getString(R.string.use_forever)
                        screen.pricePlan3.text = price
                        if (isBestDeal) {
                            screen.badgePlan3.visibility = View.VISIBLE
                            screen.badgePlan3.text = getString(R.string.best_deal_un_trans)
                            updateOfferViews()
                        } else {
                            screen.badgePlan3.visibility = View.GONE
                        }
                    }
                }
            }

            is HolidayOfferCardB -> {
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = ""
                        screen.pricePlan1.text = price
                        ViewUtils.hide(screen.trialPlan1)
                        screen.lifetimePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            // endIndex takes the best slot's number, and the summary card shows
                            // life_time_experience with this price.
                            endIndex = 1
                            screen.selectedTitle.text = getString(R.string.life_time_experience)
                            screen.selectedPrice.text = price
                            screen.badgePlan1.visibility = View.VISIBLE
                            screen.badgePlan1.text = getString(R.string.best_deal_un_trans)
                            updateOfferUi()
                        } else {
                            screen.badgePlan1.visibility = View.GONE
                        }
                    }

                    2 -> {
                        ViewUtils.hide(screen.trialPlan2)
                        screen.periodPlan2.text = getString(R.string.life_time)
                        screen.subtitlePlan2.text = ""
                        screen.pricePlan2.text = price
                        screen.lifetimePlan2.visibility = View.VISIBLE
                        if (isBestDeal) {
                            endIndex = 2
                            screen.selectedTitle.text = getString(R.string.life_time_experience)
                            screen.selectedPrice.text = price
                            screen.badgePlan2.visibility = View.VISIBLE
                            screen.badgePlan2.text = getString(R.string.best_deal_un_trans)
                            refreshOfferViews()
                        } else {
                            screen.badgePlan2.visibility = View.GONE
                        }
                    }

                    3 -> {
                        ViewUtils.hide(screen.trialPlan3)
                        screen.periodPlan3.text = getString(R.string.life_time)
                        screen.subtitlePlan3.text = ""
                        screen.pricePlan3.text = price
                        screen.lifetimePlan3.visibility = View.VISIBLE
                        if (isBestDeal) {
                            endIndex = 3
                            screen.selectedTitle.text = getString(R.string.life_time_experience)
                            screen.selectedPrice.text = price
                            screen.badgePlan3.visibility = View.VISIBLE
                            screen.badgePlan3.text = getString(R.string.best_deal_un_trans)
                            updateOfferViews()
                        } else {
                            screen.badgePlan3.visibility = View.GONE
                        }
                    }
                }
            }

            is IapScreenBinding3 -> {
                // Same steps as HolidayOfferCardB, using the IapScreenBinding3 views.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = ""
                        screen.pricePlan1.text = price
                        ViewUtils.hide(screen.trialPlan1)
                        screen.lifetimePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            endIndex = 1
                            screen.selectedTitle.text = getString(R.string.life_time_experience)
                            screen.selectedPrice.text = price
                            screen.badgePlan1.visibility = View.VISIBLE
                            screen.badgePlan1.text = getString(R.string.best_deal_un_trans)
                            updateOfferUi()
                        } else {
                            screen.badgePlan1.visibility = View.GONE
                        }
                    }

                    2 -> {
                        ViewUtils.hide(screen.trialPlan2)
                        screen.periodPlan2.text = getString(R.string.life_time)
                        screen.subtitlePlan2.text = ""
                        screen.pricePlan2.text = price
                        screen.lifetimePlan2.visibility = View.VISIBLE
                        if (isBestDeal) {
                            endIndex = 2
                            screen.selectedTitle.text = getString(R.string.life_time_experience)
                            screen.selectedPrice.text = price
                            screen.badgePlan2.visibility = View.VISIBLE
                            screen.badgePlan2.text = getString(R.string.best_deal_un_trans)
                            refreshOfferViews()
                        } else {
                            screen.badgePlan2.visibility = View.GONE
                        }
                    }

                    3 -> {
                        ViewUtils.hide(screen.trialPlan3)
                        screen.periodPlan3.text = getString(R.string.life_time)
                        screen.subtitlePlan3.text = ""
                        screen.pricePlan3.text = price
                        screen.lifetimePlan3.visibility = View.VISIBLE
                        if (isBestDeal) {
                            endIndex = 3
                            screen.selectedTitle.text = getString(R.string.life_time_experience)
                            screen.selectedPrice.text = price
                            screen.badgePlan3.visibility = View.VISIBLE
                            screen.badgePlan3.text = getString(R.string.best_deal_un_trans)
                            updateOfferViews()
                        } else {
                            screen.badgePlan3.visibility = View.GONE
                        }
                    }
                }
            }

            is PaywallBinding -> {
                // Same steps again, using the PaywallBinding views.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = ""
                        screen.pricePlan1.text = price
                        ViewUtils.hide(screen.trialPlan1)
                        screen.lifetimePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            endIndex = 1
                            screen.selectedTitle.text = getString(R.string.life_time_experience)
                            screen.selectedPrice.text = price
                            screen.badgePlan1.visibility = View.VISIBLE
                            screen.badgePlan1.text = getString(R.string.best_deal_un_trans)
                            updateOfferUi()
                        } else {
                            screen.badgePlan1.visibility = View.GONE
                        }
                    }

                    2 -> {
                        ViewUtils.hide(screen.trialPlan2)
                        screen.periodPlan2.text = getString(R.string.life_time)
                        screen.subtitlePlan2.text = ""
                        screen.pricePlan2.text = price
                        screen.lifetimePlan2.visibility = View.VISIBLE
                        if (isBestDeal) {
                            endIndex = 2
                            screen.selectedTitle.text = getString(R.string.life_time_experience)
                            screen.selectedPrice.text = price
                            screen.badgePlan2.visibility = View.VISIBLE
                            screen.badgePlan2.text = getString(R.string.best_deal_un_trans)
                            refreshOfferViews()
                        } else {
                            screen.badgePlan2.visibility = View.GONE
                        }
                    }

                    3 -> {
                        ViewUtils.hide(screen.trialPlan3)
                        screen.periodPlan3.text = getString(R.string.life_time)
                        screen.subtitlePlan3.text = ""
                        screen.pricePlan3.text = price
                        screen.lifetimePlan3.visibility = View.VISIBLE
                        if (isBestDeal) {
                            endIndex = 3
                            screen.selectedTitle.text = getString(R.string.life_time_experience)
                            screen.selectedPrice.text = price
                            screen.badgePlan3.visibility = View.VISIBLE
                            screen.badgePlan3.text = getString(R.string.best_deal_un_trans)
                            updateOfferViews()
                        } else {
                            screen.badgePlan3.visibility = View.GONE
                        }
                    }
                }
            }

            is IapBinding -> {
                // IapBinding, IapOfferSecondBinding and BrazilIapBinding show the slot as a
                // one-time payment and make its price visible. No badge is touched, and isBestDeal
                // only selects the slot.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = getString(R.string.one_time_payment)
                        screen.pricePlan1.text = price
                        screen.pricePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        screen.pricePlan2.text = price
                        screen.periodPlan2.text = getString(R.string.life_time)
                        screen.subtitlePlan2.text = getString(R.string.one_time_payment)
                        screen.pricePlan2.visibility = View.VISIBLE
                        if (isBestDeal) {
                            refreshOfferViews()
                        }
                    }

                    3 -> {
                        screen.pricePlan3.text = price
                        screen.periodPlan3.text = getString(R.string.life_time)
                        screen.subtitlePlan3.text = getString(R.string.one_time_payment)
                        screen.pricePlan3.visibility = View.VISIBLE
                        if (isBestDeal) {
                            updateOfferViews()
                        }
                    }
                }
            }

            is IapOfferSecondBinding -> {
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = getString(R.string.one_time_payment)
                        screen.pricePlan1.text = price
                        screen.pricePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        screen.pricePlan2.text = price
                        screen.periodPlan2.text = getString(R.string.life_time)
                        screen.subtitlePlan2.text = getString(R.string.one_time_payment)
                        screen.pricePlan2.visibility = View.VISIBLE
                        if (isBestDeal) {
                            refreshOfferViews()
                        }
                    }

                    3 -> {
                        screen.pricePlan3.text = price
                        screen.periodPlan3.text = getString(R.string.life_time)
                        screen.subtitlePlan3.text = getString(R.string.one_time_payment)
                        screen.pricePlan3.visibility = View.VISIBLE
                        if (isBestDeal) {
                            updateOfferViews()
                        }
                    }
                }
            }

            is BrazilIapBinding -> {
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = getString(R.string.one_time_payment)
                        screen.pricePlan1.text = price
                        screen.pricePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        screen.pricePlan2.text = price
                        screen.periodPlan2.text = getString(R.string.life_time)
                        screen.subtitlePlan2.text = getString(R.string.one_time_payment)
                        screen.pricePlan2.visibility = View.VISIBLE
                        if (isBestDeal) {
                            refreshOfferViews()
                        }
                    }

                    3 -> {
                        screen.pricePlan3.text = price
                        screen.periodPlan3.text = getString(R.string.life_time)
                        screen.subtitlePlan3.text = getString(R.string.one_time_payment)
                        screen.pricePlan3.visibility = View.VISIBLE
                        if (isBestDeal) {
                            updateOfferViews()
                        }
                    }
                }
            }

            is IapScreenBinding -> {
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = getString(R.string.one_time_payment)
                        screen.pricePlan1.text = price
                        // IapScreenBinding has only slots 1 and 2. A lifetime slot also removes
                        // the shared trialNote, whichever slot it is.
                        ViewUtils.gone(screen.trialPlan1)
                        ViewUtils.gone(screen.trialNote)
                        if (isBestDeal) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        screen.pricePlan2.text = price
                        screen.periodPlan2.text = getString(R.string.life_time)
                        screen.subtitlePlan2.text = getString(R.string.one_time_payment)
                        ViewUtils.gone(screen.trialPlan2)
                        ViewUtils.gone(screen.trialNote)
                        if (isBestDeal) {
                            refreshOfferViews()
                        }
                    }
                }
            }

            is IapLayoutBinding -> {
                // IapLayoutBinding follows the IapScreenBinding pattern but sets no subtitle.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.pricePlan1.text = price
                        ViewUtils.gone(screen.trialPlan1)
                        ViewUtils.gone(screen.trialNote)
                        if (isBestDeal) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        screen.pricePlan2.text = price
                        screen.periodPlan2.text = getString(R.string.life_time)
                        ViewUtils.gone(screen.trialPlan2)
                        ViewUtils.gone(screen.trialNote)
                        if (isBestDeal) {
                            refreshOfferViews()
                        }
                    }
                }
            }

            is IapOfferBinding -> {
                // IapOfferBinding shows life_time_experience with the one-time subtitle.
                // isBestDeal also styles the card and the check icon as chosen; otherwise they are
                // styled as not chosen.
                when (planIndex) {
                    1 -> {
                        screen.titlePlan1.text = getString(R.string.life_time_experience)
                        screen.subtitlePlan1.text = getString(R.string.one_time_payment)
                        screen.pricePlan1.text = price
                        screen.pricePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            screen.badgePlan1.visibility = View.VISIBLE
                            ViewUtils.setBackgroundRes(screen.cardPlan1, R.drawable.bg_select_offer)
                            screen.checkPlan1.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                            updateOfferUi()
                        } else {
                            screen.badgePlan1.visibility = View.GONE
                            ViewUtils.setBackgroundRes(screen.cardPlan1, R.drawable.bg_un_select_offer)
                            screen.checkPlan1.setImageDrawable(getDrawable(R.drawable.ic_un_select_circle_iap_offer))
                        }
                    }

                    2 -> {
                        screen.titlePlan2.text = getString(R.string.life_time_experience)
                        screen.subtitlePlan2.text = getString(R.string.one_time_payment)
                        screen.pricePlan2.text = price
                        screen.pricePlan2.visibility = View.VISIBLE
                        if (isBestDeal) {
                            screen.badgePlan2.visibility = View.VISIBLE
                            ViewUtils.setBackgroundRes(screen.cardPlan2, R.drawable.bg_select_offer)
                            screen.checkPlan2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                            refreshOfferViews()
                        } else {
                            screen.badgePlan2.visibility = View.GONE
                            ViewUtils.setBackgroundRes(screen.cardPlan2, R.drawable.bg_un_select_offer)
                            screen.checkPlan2.setImageDrawable(getDrawable(R.drawable.ic_un_select_circle_iap_offer))
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a plan on the current paywall; the flash sale layout only updates its button and description.
     */
    fun applyPlan(
        planPrice: String,
        config: IapConfig,
        showBestDeal: Boolean,
        planIndex: Int,
        time: Long,
        trialDay: String
    ) {
        // With no base binding nothing is applied.
        if (binding != null) {
            when (val screen = currentBinding) {
                is FlashSaleBinding -> {
                    screen.continueText.text = getString(R.string._continue)
                    // The flash-sale no-trial description takes the plan price and the period
                    // label.
                    screen.description.text = getString(
                        R.string.txt_description_iap_flash_sale_notrial, planPrice,
                        this@BillActivity.label(config.time))
                }

                is IapTrialBinding,
                is HolidayOfferBinding,
                is IapScreenBinding2,
                is HolidayOfferCardB,
                is IapScreenBinding3,
                is PaywallBinding,
                is IapBinding,
                is IapOfferSecondBinding,
                is BrazilIapBinding,
                is IapOfferBinding,
                is IapScreenBinding,
                is IapLayoutBinding -> {
                    // Arguments reach updatePlanUi by position: time becomes its priceMicros and
                    // trialDay becomes its currencyCode.
                    updatePlanUi(planPrice, config, showBestDeal, planIndex, time, trialDay)
                }
            }
        }
    }

    // Nào ưu đãi đc load ra
    fun updatePlanUi(
        price: String,
        config: IapConfig,
        best: Boolean,
        planCount: Int,
        priceMicros: Long,
        currencyCode: String?
    ) {
        // Fills one slot with a regular plan that has no trial. planCount is the slot number 1 to
        // 3. best selects the slot through updateOfferUi, refreshOfferViews or updateOfferViews,
        // and on several layouts also shows the best-deal badge. Nothing here clears another
        // slot's badge, so only one slot should arrive with best true.
        val layout = currentBinding

        if (layout is IapTrialBinding) {
            // This cast assumes currentBinding still returns the object checked above. Each
            // later branch makes the same assumption.
            val binding = currentBinding as IapTrialBinding
            when (planCount) {
                1 -> {
                    // For IapTrialBinding the plan name and price go into the slot's fields
                    // (firstPlanTime and firstPlanPrice for slot 1); the view only gets the period
                    // text.
                    firstPlanTime = app.core.plan(this, config.time)
                    firstPlanPrice = price
                    binding.time1.setText(
                        app.core.period2(
                            this,
                            config.time
                        )
                    )
                    if (best) updateOfferUi()
                }

                2 -> {
                    // Slot 2 writes the class fields planName and priceSummary, which
                    // refreshOfferViews shows.
                    this@BillActivity.planName = app.core.plan(this, config.time)
                    priceSummary = price
                    binding.time2.setText(
                        app.core.period2(
                            this,
                            config.time
                        )
                    )
                    if (best) refreshOfferViews()
                }

                3 -> {
                    // Slot 3 writes the class fields monthlyPrice and planPrice, which
                    // updateOfferViews shows.
                    this@BillActivity.monthlyPrice = app.core.plan(this, config.time)
                    planPrice = price
                    binding.time3.setText(
                        app.core.period2(
                            this,
                            config.time
                        )
                    )
                    if (best) updateOfferViews()
                }
            }
        } else if (layout is HolidayOfferBinding) {
            val binding = currentBinding as HolidayOfferBinding
            val tvPrice1 = binding.priceOnMonth1
            val tvPrice2 = binding.priceOnMonth2
            val tvPrice3 = binding.priceOnMonth3

            val dealTxt1 = binding.bestDeal1
            val dealTxt2 = binding.bestDeal2
            val dealTxt3 = binding.bestDeal3

            when (planCount) {
                1 -> {
                    // A "year" plan shows the per-week value when formatWeeklyPriceValue returns
                    // text. Any other period, or an empty result, shows the full price with
                    // label(config.time).
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    binding.time1.text = app.core.up(this, config.time)
                    binding.priceOrigin1.text = price
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        tvPrice1.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        tvPrice1.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    // The best slot shows the best-deal badge and becomes selected; any other slot
                    // loses its badge.
                    if (best) {
                        dealTxt1.visibility = View.VISIBLE
                        dealTxt1.text = getString(R.string.best_deal_un_trans)
                        updateOfferUi()
                    } else {
                        dealTxt1.visibility = View.GONE
                    }
                }

                2 -> {
                    binding.time2.text = app.core.up(this, config.time)
                    binding.priceOrigin2.text = price
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        tvPrice2.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        tvPrice2.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    if (best) {
                        dealTxt2.visibility = View.VISIBLE
                        dealTxt2.text = getString(R.string.best_deal_un_trans)
                        refreshOfferViews()
                    } else {
                        dealTxt2.visibility = View.GONE
                    }
                }

                3 -> {
                    binding.time3.text = app.core.up(this, config.time)
                    binding.priceOrigin3.text = price
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        tvPrice3.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        tvPrice3.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    if (best) {
                        dealTxt3.visibility = View.VISIBLE
                        dealTxt3.text = getString(R.string.best_deal_un_trans)
                        updateOfferViews()
                    } else {
                        dealTxt3.visibility = View.GONE
                    }
                }
            }
        } else if (layout is IapScreenBinding2) {
            val binding = currentBinding as IapScreenBinding2

            val dealTxt1 = binding.bestDeal1
            val dealTxt2 = binding.bestDeal2
            val dealTxt3 = binding.bestDeal3


            // One per-week figure is worked out from this plan's period and micros and used for
            // whichever slot is being filled.
            val pricePerWeek =
                app.core.formatPricePerPeriod(
                    config.time.orEmpty().period,
                    priceMicros,
                    currencyCode
                )

            when (planCount) {
                1 -> {
                    binding.priceOnMonth1.text = getString(R.string.price_time_hlw, pricePerWeek,getString(R.string.week))
                    binding.time1.text = app.core.period2(this, config.time)
                    binding.priceOrigin1.text = price
                    if (best) {
                        dealTxt1.visibility = View.VISIBLE
                        dealTxt1.text = getString(R.string.best_deal_un_trans)
                        updateOfferUi()
                    } else {
                        dealTxt1.visibility = View.GONE
                    }
                }

                2 -> {
                    binding.time2.text = app.core.period2(this, config.time)
                    binding.priceOrigin2.text = price
                    binding.priceOnMonth2.text = getString(R.string.price_time_hlw, pricePerWeek,getString(R.string.week))
                    if (best) {
                        dealTxt2.visibility = View.VISIBLE
                        dealTxt2.text = getString(R.string.best_deal_un_trans)
                        refreshOfferViews()
                    } else {
                        dealTxt2.visibility = View.GONE
                    }
                }

                3 -> {
                    binding.time3.text = app.core.period2(this, config.time)
                    binding.priceOrigin3.text = price
                    binding.priceOnMonth3.text = getString(R.string.price_time_hlw, pricePerWeek,getString(R.string.week))
                    if (best) {
                        dealTxt3.visibility = View.VISIBLE
                        dealTxt3.text = getString(R.string.best_deal_un_trans)
                        updateOfferViews()
                    } else {
                        dealTxt3.visibility = View.GONE
                    }
                }
            }
        } else if (layout is HolidayOfferCardB) {
            val binding = currentBinding as HolidayOfferCardB
            val tvPrice1 = binding.priceOnMonth1
            val tvPrice2 = binding.priceOnMonth2
            val tvPrice3 = binding.priceOnMonth3

            val dealTxt1 = binding.bestDeal1
            val dealTxt2 = binding.bestDeal2
            val dealTxt3 = binding.bestDeal3
            val priceBestPlan = binding.priceBestPlan
            val bestPlanText = binding.bestPlanText

            when (planCount) {
                1 -> {
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    binding.time1.text = app.core.up(this, config.time)
                    binding.priceOrigin1.text = price
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        tvPrice1.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        tvPrice1.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    // On HolidayOfferCardB, PaywallBinding and IapScreenBinding3 the best slot
                    // also fills the summary card with planName and the price, and stores its
                    // number in endIndex.
                    if (best) {
                        endIndex = 1
                        bestPlanText.text = app.core.planName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt1.visibility = View.VISIBLE
                        dealTxt1.text = getString(R.string.best_deal_un_trans)
                        updateOfferUi()
                    } else {
                        dealTxt1.visibility = View.GONE
                    }
                }

                2 -> {
                    binding.time2.text = app.core.up(this, config.time)
                    binding.priceOrigin2.text = price
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        tvPrice2.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        tvPrice2.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    if (best) {
                        endIndex = 2
                        bestPlanText.text = app.core.planName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt2.visibility = View.VISIBLE
                        dealTxt2.text = getString(R.string.best_deal_un_trans)
                        refreshOfferViews()
                    } else {
                        dealTxt2.visibility = View.GONE
                    }
                }

                3 -> {
                    binding.time3.text = app.core.up(this, config.time)
                    binding.priceOrigin3.text = price
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        tvPrice3.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        tvPrice3.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    if (best) {
                        endIndex = 3
                        bestPlanText.text = app.core.planName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt3.visibility = View.VISIBLE
                        dealTxt3.text = getString(R.string.best_deal_un_trans)
                        updateOfferViews()
                    } else {
                        dealTxt3.visibility = View.GONE
                    }
                }
            }
        } else if (layout is PaywallBinding) {
            val binding = currentBinding as PaywallBinding
            val dealTxt1 = binding.bestDeal1
            val dealTxt2 = binding.bestDeal2
            val dealTxt3 = binding.bestDeal3

            val priceBestPlan = binding.priceBestPlan

            val bestPlanText = binding.bestPlanText

            when (planCount) {
                1 -> {
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    binding.time1.text = app.core.up(this, config.time)
                    binding.priceOrigin1.text = price
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        binding.priceOnMonth1.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        binding.priceOnMonth1.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    if (best) {
                        endIndex = 1
                        bestPlanText.text = app.core.planName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt1.visibility = View.VISIBLE
                        dealTxt1.text = getString(R.string.best_deal_un_trans)
                        updateOfferUi()
                    } else {
                        dealTxt1.visibility = View.GONE
                    }
                }

                2 -> {
                    binding.time2.text = app.core.up(this, config.time)
                    binding.priceOrigin2.text = price
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        binding.priceOnMonth2.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        binding.priceOnMonth2.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    if (best) {
                        endIndex = 2
                        bestPlanText.text = app.core.planName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt2.visibility = View.VISIBLE
                        dealTxt2.text = getString(R.string.best_deal_un_trans)
                        refreshOfferViews()
                    } else {
                        dealTxt2.visibility = View.GONE
                    }
                }

                3 -> {
                    binding.time3.text = app.core.up(this, config.time)
                    binding.priceOrigin3.text = price
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        binding.priceOnMonth3.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        binding.priceOnMonth3.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    if (best) {
                        endIndex = 3
                        bestPlanText.text = app.core.planName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt3.visibility = View.VISIBLE
                        dealTxt3.text = getString(R.string.best_deal_un_trans)
                        updateOfferViews()
                    } else {
                        dealTxt3.visibility = View.GONE
                    }
                }
            }
        } else if (layout is IapScreenBinding3) {
            val binding = currentBinding as IapScreenBinding3
            val dealTxt1 = binding.txtBestDeal1Text
            val dealTxt2 = binding.txtBestDeal2Text
            val dealTxt3 = binding.txtBestDeal3Text

            val priceBestPlan = binding.priceBestPlanText

            val bestPlanText = binding.txtBestPlanText

            when (planCount) {
                1 -> {
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    binding.time1Text.text = app.core.up(this, config.time)
                    binding.priceOrigin1Text.text = price
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        binding.priceOnMonth1Text.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        binding.priceOnMonth1Text.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    if (best) {
                        endIndex = 1
                        bestPlanText.text = app.core.planName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt1.visibility = View.VISIBLE
                        dealTxt1.text = getString(R.string.best_deal_un_trans)
                        updateOfferUi()
                    } else {
                        dealTxt1.visibility = View.GONE
                    }
                }

                2 -> {
                    binding.time2Text.text = app.core.up(this, config.time)
                    binding.priceOrigin2Text.text = price
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        binding.priceOnMonth2Text.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        binding.priceOnMonth2Text.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    if (best) {
                        endIndex = 2
                        bestPlanText.text = app.core.planName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt2.visibility = View.VISIBLE
                        dealTxt2.text = getString(R.string.best_deal_un_trans)
                        refreshOfferViews()
                    } else {
                        dealTxt2.visibility = View.GONE
                    }
                }

                3 -> {
                    binding.time3Text.text = app.core.up(this, config.time)
                    binding.priceOrigin3Text.text = price
                    val weeklyPrice = app.core.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        binding.priceOnMonth3Text.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        binding.priceOnMonth3Text.text = getString(
                            R.string.price_time_hlw,
                            price,
                            label(config.time)
                        )
                    }
                    if (best) {
                        endIndex = 3
                        bestPlanText.text = app.core.planName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt3.visibility = View.VISIBLE
                        dealTxt3.text = getString(R.string.best_deal_un_trans)
                        updateOfferViews()
                    } else {
                        dealTxt3.visibility = View.GONE
                    }
                }
            }
        } else if (layout is IapBinding) {
            val binding = currentBinding as IapBinding

            when (planCount) {
                1 -> {
                    // Slot 1 uses fullAccess; slots 2 and 3 use fullAccessNormal.
                    binding.titleOption1.text = app.core.fullAccess(this, config.time)
                    binding.priceOption1.visibility = View.VISIBLE
                    binding.priceOption1.text = price
                    // cancelAnytimeText is read at this moment. If it is still null the line shows
                    // empty, and assigning the field later does not update the view.
                    binding.txtCancelAnytime.text = cancelAnytimeText

                    if (best) {
                        updateOfferUi()
                    }
                }

                2 -> {
                    binding.titleOption2.text = app.core.fullAccessNormal(this, config.time)
                    binding.priceOption2.visibility = View.VISIBLE
                    binding.priceOption2.text = price
                    if (best) {
                        refreshOfferViews()
                    }
                }

                3 -> {
                    binding.titleOption3.text = app.core.fullAccessNormal(this, config.time)
                    binding.priceOption3.visibility = View.VISIBLE
                    binding.priceOption3.text = price

                    if (best) {
                        updateOfferViews()
                    }
                }
            }
        } else if (layout is IapOfferSecondBinding) {
            val binding = currentBinding as IapOfferSecondBinding
            when (planCount) {
                1 -> {
                    binding.titleOption1.text = app.core.fullAccess(this, config.time)
                    binding.priceOption1.visibility = View.VISIBLE
                    binding.priceOption1.text = price
                    binding.txtCancelAnytime.text = cancelAnytimeText

                    if (best) {
                        updateOfferUi()
                    }
                }

                2 -> {
                    binding.titleOption2.text = app.core.fullAccessNormal(this, config.time)
                    binding.priceOption2.visibility = View.VISIBLE
                    binding.priceOption2.text = price
                    if (best) {
                        refreshOfferViews()
                    }
                }

                3 -> {
                    binding.titleOption3.text = app.core.fullAccessNormal(this, config.time)
                    binding.priceOption3.visibility = View.VISIBLE
                    binding.priceOption3.text = price

                    if (best) {
                        updateOfferViews()
                    }
                }
            }
        } else if (layout is BrazilIapBinding) {
            val binding = currentBinding as BrazilIapBinding
            when (planCount) {
                1 -> {
                    binding.titleOption1.text = app.core.fullAccess(this, config.time)
                    binding.priceOption1.visibility = View.VISIBLE
                    binding.priceOption1.text = price
                    binding.txtCancelAnytime.text = cancelAnytimeText

                    if (best) {
                        updateOfferUi()
                    }
                }

                2 -> {
                    binding.titleOption2.text = app.core.fullAccessNormal(this, config.time)
                    binding.priceOption2.visibility = View.VISIBLE
                    binding.priceOption2.text = price
                    if (best) {
                        refreshOfferViews()
                    }
                }

                3 -> {
                    binding.titleOption3.text = app.core.fullAccessNormal(this, config.time)
                    binding.priceOption3.visibility = View.VISIBLE
                    binding.priceOption3.text = price

                    if (best) {
                        updateOfferViews()
                    }
                }
            }
        } else if (layout is IapScreenBinding) {
            // IapScreenBinding has two slots. Each shows the period title, the price and per_s
            // with the period label, with the description line hidden.
            val binding = currentBinding as IapScreenBinding
            val desText1 = binding.descriptionText1
            val desText2 = binding.descriptionText2

            when (planCount) {
                1 -> {
                    binding.titleText1.text =
                        app.core.period2(this, config.time)
                    binding.pricePrice1.text = price
                    binding.timePrice1.text =
                        getString(R.string.per_s, label(config.time))
                    ViewUtils.hide(desText1)

                    if (best) {
                        ViewUtils.show(binding.dealLayout1)
                        binding.dealAnimation1.playAnimation()
                        ViewUtils.hide(binding.dealLayout2)
                        ViewUtils.hide(binding.dealAnimation2)
                        updateOfferUi()

                        // When slot 1 is best and yearly, and iapConfigs[1] is weekly, the card
                        // shows the per-week figure from formatWeeklyPrice. The full yearly price
                        // moves into the description (for example "$49.99/" followed by the year
                        // label) and the deal is retitled best_value. The size check keeps
                        // iapConfigs[1] in range.
                        if (config.time == "year" && iapConfigs.size >= 2 && iapConfigs[1].time == "week") {
                            ViewUtils.show(desText1)
                            desText1.text =
                                "$price/${label(config.time)}"

                            val pricePerWeek =
                                app.core.formatWeeklyPrice(currencyCode, priceMicros)

                            binding.pricePrice1.text = pricePerWeek
                            binding.timePrice1.text =
                                getString(R.string.per_s, getString(R.string.week))
                            binding.dealTitle1.text = getString(R.string.best_value)
                        }
                    }
                }

                2 -> {
                    binding.titleText2.text =
                        app.core.period2(this, config.time)
                    binding.pricePrice2.text = price
                    binding.timePrice2.text =
                        getString(R.string.per_s, label(config.time))
                    ViewUtils.hide(desText2)

                    if (best) {
                        ViewUtils.hide(binding.dealAnimation1)
                        ViewUtils.hide(binding.dealLayout1)
                        binding.dealAnimation2.playAnimation()
                        ViewUtils.show(binding.dealLayout2)
                        refreshOfferViews()

                        // The mirror of slot 1: a best yearly slot 2 beside a weekly iapConfigs[0]
                        // gets the same per-week treatment.
                        if (config.time == "year" && iapConfigs.size >= 2 && iapConfigs[0].time == "week") {
                            ViewUtils.show(desText2)
                            desText2.text =
                                "$price/${label(config.time)}"

                            val pricePerWeek =
                                app.core.formatWeeklyPrice(currencyCode, priceMicros)

                            binding.pricePrice2.text = pricePerWeek
                            binding.timePrice2.text =
                                getString(R.string.per_s, getString(R.string.week))
                            binding.dealTitle2.text = getString(R.string.best_value)
                        }
                    }
                }
            }
        } else if (layout is IapLayoutBinding) {
            val binding = currentBinding as IapLayoutBinding

            when (planCount) {
                1 -> {
                    binding.txtTitleIap1.text =
                        app.core.period2(this, config.time)
                    binding.tvPrice1.text = price
                    binding.tvTimePrice1.text =
                        getString(R.string.per_s, label(config.time))

                    if (best) {
                        updateOfferUi()

                        // IapLayoutBinding only swaps in the per-week price and the week label; it
                        // has no description line or deal title for this case.
                        if (config.time == "year" && iapConfigs.size >= 2 && iapConfigs[1].time == "week") {
                            val pricePerWeek =
                                app.core.formatWeeklyPrice(currencyCode, priceMicros)

                            binding.tvPrice1.text = pricePerWeek
                            binding.tvTimePrice1.text =
                                getString(R.string.per_s, getString(R.string.week))

                        }
                    }
                }

                2 -> {
                    binding.txtTitleIap2.text =
                        app.core.period2(this, config.time)
                    binding.tvPrice2.text = price
                    binding.tvTimePrice2.text =
                        getString(R.string.per_s, label(config.time))

                    if (best) {
                        refreshOfferViews()

                        if (config.time == "year" && iapConfigs.size >= 2 && iapConfigs[0].time == "week") {
                            val pricePerWeek =
                                app.core.formatWeeklyPrice(currencyCode, priceMicros)

                            binding.tvPrice2.text = pricePerWeek
                            binding.tvTimePrice2.text =
                                getString(R.string.per_s, getString(R.string.week))

                        }
                    }
                }
            }
        } else if (layout is IapOfferBinding) {
            val binding = currentBinding as IapOfferBinding
            when (planCount) {
                1 -> {
                    // IapOfferBinding slots get fullAccessTwoOption titles and
                    // description_iap_time content. best styles the card and radio as chosen and
                    // selects the slot; otherwise both are styled as not chosen.
                    binding.titleOption1.text =
                        app.core.fullAccessTwoOption(this, config.time)
                    binding.priceOption1.visibility = View.VISIBLE
                    binding.priceOption1.text = price
                    binding.contentOption1.text = getString(
                        R.string.description_iap_time,
                        label(config.time)
                    )
                    if (best) {
                        binding.deal1.visibility = View.VISIBLE
                        ViewUtils.setImage(
                            binding.btnBg1,
                            R.drawable.bg_select_offer
                        )
                        binding.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                        updateOfferUi()
                    } else {
                        binding.deal1.visibility = View.GONE
                        ViewUtils.setImage(
                            binding.btnBg1,
                            R.drawable.bg_un_select_offer
                        )
                        binding.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_un_select_circle_iap_offer))
                    }
                }

                2 -> {
                    binding.titleOption2.text =
                        app.core.fullAccessTwoOption(this, config.time)
                    binding.priceOption2.visibility = View.VISIBLE
                    binding.priceOption2.text = price
                    binding.contentOption2.text = getString(
                        R.string.description_iap_time,
                        label(config.time)
                    )
                    if (best) {
                        binding.deal2.visibility = View.VISIBLE
                        ViewUtils.setImage(
                            binding.btnBg2,
                            R.drawable.bg_select_offer
                        )
                        ViewUtils.setImage(
                            binding.ratioIap2,
                            R.drawable.ic_select_circle_iap_offer
                        )

                        refreshOfferViews()
                    } else {
                        binding.deal2.visibility = View.GONE
                        ViewUtils.setImage(
                            binding.btnBg2,
                            R.drawable.bg_un_select_offer
                        )
                        ViewUtils.setImage(
                            binding.ratioIap2,
                            R.drawable.ic_un_select_circle_iap_offer
                        )
                    }
                }
            }
        }
    }

    // Binding các giá của offer theo item và count
    fun bindOfferDetails(
        price: String,
        unit: String,
        description: String,
        period: String,
        count: Int,
        isSelected: Boolean?,
        offerType: Int,
    ) {
        // Sets hasPriceUpdate and, when there is a base binding, writes an introductory offer into
        // one slot. period must be an ISO-8601 period string, or Period.parse throws
        // DateTimeParseException. The offerType parameter hides the field of the same name, so
        // here it is the slot number, and it chooses first_full_access for slot 1 and
        // first_full_access_normal for the others.
        hasPriceUpdate = true
        binding?.let {
            when (val screen = currentBinding) {
                is IapBinding -> {
                    val binding = currentBinding as IapBinding
                    val priceAnytime = binding.tvCancelAnytime
                    // Period.parse splits the text: "P1Y" gives 12 total months, "P3M" gives 3
                    // months, "P1W" gives 0 months and 7 days (weeks become days), and "P3D" gives
                    // 3 days.
                    val durationTime = Period.parse(period)
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    // A period with any months is shown in whole years once it reaches 12 months,
                    // otherwise in months. Only periods with no years or months use days. Example:
                    // "P1Y6M" is 18 months, 18 / 12 = 1, so the text says 1 year and drops the 6
                    // months.
                    val time = if (totalMonth.toInt() != 0) {
                        val years = totalMonth.toInt() / 12
                        if (years >= 1) {
                            // pricePerTime stays empty for a count of 1 or less. Otherwise
                            // price_for_time gets the count and the lowercased unit, so count 3
                            // gives "3" with years_up.
                            val pricePerTime =
                                if (count <= 1) ""
                                else getString(R.string.price_for_time, count.toString(), getString(R.string.years_up).lowercase(Locale.getDefault()))
                            val time =
                                getString(
                                    if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                    "$years ${(if (years > 1) getString(R.string.years_up) else getString(R.string.year_up))}"
                                )
                            Pair(time, pricePerTime)
                        } else {
                            val pricePerTime =
                                if (count <= 1) ""
                                else getString(R.string.price_for_time, count.toString(), getString(R.string.months_up).lowercase(Locale.getDefault()))
                            val time = getString(
                                if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                "$totalMonth ${(if (totalMonth > 1) getString(R.string.months_up) else getString(R.string.month_up))}"
                            )
                            Pair(time, pricePerTime)
                        }
                    } else {
                        val pricePerTime = if (count <= 1) {
                            ""
                        } else {
                            // A day count divisible by 7 is given in weeks: "P1W" with count 4
                            // uses the weeks string with "4". The main text still says 7 days,
                            // because it is built from totalDays.
                            if (totalDays % 7 == 0) {
                                getString(R.string.price_for_time, count.toString(), getString(R.string.weeks))
                            } else {
                                getString(R.string.price_for_time, count.toString(), getString(R.string.days_up).lowercase(Locale.getDefault()))
                            }
                        }
                        val time = getString(
                            if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                            "$totalDays ${(if (totalDays > 1) getString(R.string.days_up) else getString(R.string.day_up))}"
                        )
                        Pair(time, pricePerTime)
                    }

                    when (offerType) {
                        1 -> {
                            binding.tvTimeOffer1.text = time.first
                            binding.tvDescriptionOffer1.text = description
                            // When the second part is empty, the per-time view keeps whatever text
                            // it already had.
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer1.text = time.second
                            }
                            // Only slot 1 shows the cancel-anytime line, set from
                            // cancelAnytimeText.
                            priceAnytime.visibility = View.VISIBLE
                            priceAnytime.text = cancelAnytimeText
                        }

                        2 -> {
                            binding.tvTimeOffer2.text = time.first
                            binding.tvDescriptionOffer2.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer2.text = time.second
                            }
                        }

                        3 -> {
                            binding.tvTimeOffer3.text = time.first
                            binding.tvDescriptionOffer3.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer3.text = time.second
                            }
                        }
                    }
                }

                is IapOfferSecondBinding -> {
                    val binding = currentBinding as IapOfferSecondBinding
                    val priceAnytime = binding.tvCancelAnytime
                    val durationTime = Period.parse(period)
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    val time = if (totalMonth.toInt() != 0) {
                        val years = totalMonth.toInt() / 12
                        if (years >= 1) {
                            val pricePerTime =
                                if (count <= 1) ""
                                else getString(R.string.price_for_time, count.toString(), getString(R.string.years_up).lowercase(Locale.getDefault()))
                            val time =
                                getString(
                                    if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                    "$years ${(if (years > 1) getString(R.string.years_up) else getString(R.string.year_up))}"
                                )
                            Pair(time, pricePerTime)
                        } else {
                            val pricePerTime =
                                if (count <= 1) ""
                                else getString(R.string.price_for_time, count.toString(), getString(R.string.months_up).lowercase(Locale.getDefault()))
                            val time = getString(
                                if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                "$totalMonth ${(if (totalMonth > 1) getString(R.string.months_up) else getString(R.string.month_up))}"
                            )
                            Pair(time, pricePerTime)
                        }
                    } else {
                        val pricePerTime = if (count <= 1) {
                            ""
                        } else {
                            if (totalDays % 7 == 0) {
                                getString(R.string.price_for_time, count.toString(), getString(R.string.weeks))
                            } else {
                                getString(R.string.price_for_time, count.toString(), getString(R.string.days_up).lowercase(Locale.getDefault()))
                            }
                        }
                        val time = getString(
                            if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                            "$totalDays ${(if (totalDays > 1) getString(R.string.days_up) else getString(R.string.day_up))}"
                        )
                        Pair(time, pricePerTime)
                    }

                    when (offerType) {
                        1 -> {
                            binding.tvTimeOffer1.text = time.first
                            binding.tvDescriptionOffer1.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer1.text = time.second
                            }
                            priceAnytime.visibility = View.VISIBLE
                            priceAnytime.text = cancelAnytimeText
                        }

                        2 -> {
                            binding.tvTimeOffer2.text = time.first
                            binding.tvDescriptionOffer2.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer2.text = time.second
                            }
                        }

                        3 -> {
                            binding.tvTimeOffer3.text = time.first
                            binding.tvDescriptionOffer3.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer3.text = time.second
                            }
                        }
                    }
                }

                is BrazilIapBinding -> {
                    val binding = currentBinding as BrazilIapBinding
                    val priceAnytime = binding.tvCancelAnytime
                    val durationTime = Period.parse(period)
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    val time = if (totalMonth.toInt() != 0) {
                        val years = totalMonth.toInt() / 12
                        if (years >= 1) {
                            val pricePerTime =
                                if (count <= 1) ""
                                else getString(R.string.price_for_time, count.toString(), getString(R.string.years_up).lowercase(Locale.getDefault()))
                            val time =
                                getString(
                                    if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                    "$years ${(if (years > 1) getString(R.string.years_up) else getString(R.string.year_up))}"
                                )
                            Pair(time, pricePerTime)
                        } else {
                            val pricePerTime =
                                if (count <= 1) ""
                                else getString(R.string.price_for_time, count.toString(), getString(R.string.months_up).lowercase(Locale.getDefault()))
                            val time = getString(
                                if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                "$totalMonth ${(if (totalMonth > 1) getString(R.string.months_up) else getString(R.string.month_up))}"
                            )
                            Pair(time, pricePerTime)
                        }
                    } else {
                        val pricePerTime = if (count <= 1) {
                            ""
                        } else {
                            if (totalDays % 7 == 0) {
                                getString(R.string.price_for_time, count.toString(), getString(R.string.weeks))
                            } else {
                                getString(R.string.price_for_time, count.toString(), getString(R.string.days_up).lowercase(Locale.getDefault()))
                            }
                        }
                        val time = getString(
                            if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                            "$totalDays ${(if (totalDays > 1) getString(R.string.days_up) else getString(R.string.day_up))}"
                        )
                        Pair(time, pricePerTime)
                    }

                    when (offerType) {
                        1 -> {
                            binding.tvTimeOffer1.text = time.first
                            binding.tvDescriptionOffer1.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer1.text = time.second
                            }
                            priceAnytime.visibility = View.VISIBLE
                            priceAnytime.text = cancelAnytimeText
                        }

                        2 -> {
                            binding.tvTimeOffer2.text = time.first
                            binding.tvDescriptionOffer2.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer2.text = time.second
                            }
                        }

                        3 -> {
                            binding.tvTimeOffer3.text = time.first
                            binding.tvDescriptionOffer3.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer3.text = time.second
                            }
                        }
                    }
                }

                //Màn kiểu 2 card, animation
                is IapScreenBinding -> {
                    // IapScreenBinding builds the same period text and per-time part as the list
                    // layouts, but shows them on two animated cards.
                    val binding = currentBinding as IapScreenBinding
                    val card1Animation = binding.lottieCard1
                    val card1Layout = binding.layoutCard1
                    val card2Animation = binding.lottieCard2
                    val card2Layout = binding.layoutCard2

                    val durationTime = Period.parse(period)
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    val time = if (totalMonth.toInt() != 0) {
                        val years = totalMonth.toInt() / 12
                        if (years >= 1) {
                            val pricePerTime =
                                if (count <= 1) ""
                                else getString(R.string.price_for_time, count.toString(), getString(R.string.years_up).lowercase(Locale.getDefault()))
                            val time =
                                getString(
                                    if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                    "$years ${(if (years > 1) getString(R.string.years_up) else getString(R.string.year_up))}"
                                )
                            Pair(time, pricePerTime)
                        } else {
                            val pricePerTime =
                                if (count <= 1) ""
                                else getString(R.string.price_for_time, count.toString(), getString(R.string.months_up).lowercase(Locale.getDefault()))
                            val time = getString(
                                if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                "$totalMonth ${(if (totalMonth > 1) getString(R.string.months_up) else getString(R.string.month_up))}"
                            )
                            Pair(time, pricePerTime)
                        }
                    } else {
                        val pricePerTime = if (count <= 1) {
                            ""
                        } else {
                            if (totalDays % 7 == 0) {
                                getString(R.string.price_for_time, count.toString(), getString(R.string.weeks))
                            } else {
                                getString(R.string.price_for_time, count.toString(), getString(R.string.days_up).lowercase(Locale.getDefault()))
                            }
                        }
                        val time = getString(
                            if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                            "$totalDays ${(if (totalDays > 1) getString(R.string.days_up) else getString(R.string.day_up))}"
                        )
                        Pair(time, pricePerTime)
                    }

                    when (offerType) {
                        1 -> {
                            binding.tvTimeCard1.text = time.first
                            binding.tvDescriptionCard1.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeCard1.text = time.second
                            }

                            // isSelected must not be null on this layout, or the !! throws
                            // NullPointerException. A selected card shows its layout and animation
                            // and hides the other card's.
                            if (isSelected!!) {
                                ViewUtils.show(card1Layout)
                                card1Animation.playAnimation()
                                ViewUtils.hide(card2Layout)
                                ViewUtils.hide(card2Animation)
                                updateOfferUi()
                            }
                        }

                        2 -> {
                            binding.tvTimeCard2.text = time.first
                            binding.tvDescriptionCard2.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeCard2.text = time.second
                            }

                            if (isSelected!!) {
                                ViewUtils.show(card2Layout)
                                card2Animation.playAnimation()
                                ViewUtils.hide(card1Layout)
                                ViewUtils.hide(card1Animation)
                                updateOfferUi()
                            }
                        }
                    }
                }

                is IapLayoutBinding -> {
                    val binding = currentBinding as IapLayoutBinding

                    val durationTime = Period.parse(period)
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    // IapLayoutBinding only needs the period text, so no per-time part is built.
                    val time = if (totalMonth.toInt() != 0) {
                        val years = totalMonth.toInt() / 12
                        if (years >= 1) {
                            getString(
                                if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                "$years ${(if (years > 1) getString(R.string.years_up) else getString(R.string.year_up))}"
                            )
                        } else {
                            getString(
                                if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                "$totalMonth ${(if (totalMonth > 1) getString(R.string.months_up) else getString(R.string.month_up))}"
                            )
                        }
                    } else {
                        getString(
                            if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                            "$totalDays ${(if (totalDays > 1) getString(R.string.days_up) else getString(R.string.day_up))}"
                        )
                    }

                    when (offerType) {
                        1 -> {
                            binding.tvTimeOffer1.text = time
                            binding.tvDescriptionOffer1.text = description
                            // isSelected must not be null here either; a selected slot runs
                            // updateOfferUi.
                            if (isSelected!!) {
                                updateOfferUi()
                            }
                        }

                        2 -> {
                            binding.tvTimeOffer2.text = time
                            binding.tvDescriptionOffer2.text = description
                            if (isSelected!!) {
                                updateOfferUi()
                            }
                        }
                    }
                }

                is IapOfferBinding -> {
                    val binding = currentBinding as IapOfferBinding

                    when (offerType) {
                        // Slot 3 is ignored on IapOfferBinding.
                        3 -> {

                        }

                        else -> {
                            val boxView2 = binding.boxOffer2
                            val dealOptionView2 = binding.viewDealOffer2
                            val backgroundView1 = binding.viewBackground
                            val contentOptionView1 = binding.tvContentOffer1
                            val contentOptionView2 = binding.tvContentOffer2

                            val durationTime = Period.parse(period)
                            val totalMonth = durationTime.toTotalMonths()
                            val totalDays = durationTime.days

                            // Starts empty and is filled only when count is above 1. An empty
                            // value makes the content line fall back to then_s_per_s with price
                            // and unit.
                            var pricePerTime: CharSequence = SpannableString("")

                            val time = if (totalMonth.toInt() != 0) {
                                val years = totalMonth.toInt() / 12
                                if (years >= 1) {
                                    if (count > 1) {
                                        // highlightPrices gets the full sentence and the price,
                                        // and its result replaces pricePerTime; the third argument
                                        // is passed as null.
                                        pricePerTime = highlightPrices(
                                            getString(
                                                R.string.price_for_time_offer_2,
                                                count.toString(),
                                                getString(R.string.years_up).lowercase(Locale.getDefault()),
                                                price,
                                                unit
                                            ),
                                            price,
                                            null
                                        )
                                    }
                                    // IapOfferBinding titles use time_full_access_2_option instead
                                    // of the first_full_access strings.
                                    getString(
                                        R.string.time_full_access_2_option,
                                        "$years ${(if (years > 1) getString(R.string.years_up) else getString(R.string.year_up))}"
                                    )
                                } else {
                                    if (count > 1) {
                                        pricePerTime = highlightPrices(
                                            getString(
                                                R.string.price_for_time_offer_2,
                                                count.toString(),
                                                getString(R.string.months_up).lowercase(Locale.getDefault()),
                                                price,
                                                unit
                                            ),
                                            price,
                                            null
                                        )
                                    }
                                    getString(
                                        R.string.time_full_access_2_option,
                                        "$totalMonth ${(if (totalMonth > 1) getString(R.string.months_up) else getString(R.string.month_up))}"
                                    )
                                }
                            } else {
                                if (count > 1) {
                                    pricePerTime = if (totalDays % 7 == 0) {
                                        highlightPrices(
                                            getString(
                                                R.string.price_for_time_offer_2,
                                                count.toString(),
                                                getString(R.string.weeks),
                                                price,
                                                unit
                                            ),
                                            price,
                                            null
                                        )
                                    } else {
                                        highlightPrices(
                                            getString(
                                                R.string.price_for_time_offer_2,
                                                count.toString(),
                                                getString(R.string.days_up).lowercase(Locale.getDefault()),
                                                price,
                                                unit
                                            ),
                                            price,
                                            null
                                        )
                                    }
                                }
                                getString(
                                    R.string.time_full_access_2_option,
                                    "$totalDays ${(if (totalDays > 1) getString(R.string.days_up) else getString(R.string.day_up))}"
                                )
                            }

                            when (offerType) {
                                1 -> {
                                    binding.tvTimeOffer1.text = time
                                    binding.tvDescriptionOffer1.text = description
                                    if (pricePerTime.isNotEmpty()) {
                                        // maxLines is raised to 2 only for the per-time sentence;
                                        // the fallback line keeps the view's current setting.
                                        contentOptionView1.maxLines = 2
                                        contentOptionView1.text = pricePerTime
                                    } else {
                                        contentOptionView1.text = highlightPrices(
                                            getString(R.string.then_s_per_s, price, unit),
                                            price,
                                            null
                                        )
                                    }
                                    // The shared background view is shown for either slot.
                                    backgroundView1.visibility = View.VISIBLE
                                    if (isSelected!!) {
                                        binding.viewDealOffer1.visibility = View.VISIBLE
                                        ViewUtils.setBackgroundRes(binding.boxOffer1, R.drawable.bg_select_offer)
                                        binding.imgSelectOffer1.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                                        updateOfferUi()
                                    } else {
                                        binding.viewDealOffer1.visibility = View.GONE
                                        ViewUtils.setBackgroundRes(binding.boxOffer1, R.drawable.bg_un_select_offer)
                                        binding.imgSelectOffer1.setImageDrawable(getDrawable(R.drawable.ic_un_select_circle_iap_offer))
                                    }

                                }

                                2 -> {
                                    binding.tvTimeOffer2.text = time
                                    binding.tvDescriptionOffer2.text = description
                                    if (pricePerTime.isNotEmpty()) {
                                        contentOptionView2.maxLines = 2
                                        contentOptionView2.text = pricePerTime
                                    } else {
                                        contentOptionView2.text = highlightPrices(
                                            getString(R.string.then_s_per_s, price, unit),
                                            price,
                                            null
                                        )
                                    }
                                    backgroundView1.visibility = View.VISIBLE
                                    if (isSelected!!) {
                                        dealOptionView2.visibility = View.VISIBLE
                                        ViewUtils.setBackgroundRes(boxView2, R.drawable.bg_select_offer)
                                        binding.imgSelectOffer2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                                        refreshOfferViews()
                                    } else {
                                        dealOptionView2.visibility = View.GONE
                                        ViewUtils.setBackgroundRes(boxView2, R.drawable.bg_un_select_offer)
                                        binding.imgSelectOffer2.setImageDrawable(getDrawable(R.drawable.ic_un_select_circle_iap_offer))
                                    }
                                }
                            }
                        }
                    }
                }

                is IapScreenBinding2 -> {
                    val binding = currentBinding as IapScreenBinding2

                    val dealView1 = binding.tvBestDealOffer1
                    val dealView2 = binding.tvBestDealOffer2
                    val dealView3 = binding.tvBestDealOffer3

                    val durationTime = Period.parse(period)
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    var pricePerTime: CharSequence = SpannableString("")

                    // IapScreenBinding2 builds only the per-time sentence, with the same year,
                    // month, week and day choice as above. The slot shows unit and price on their
                    // own views.
                    if (totalMonth.toInt() != 0) {
                        val years = totalMonth.toInt() / 12
                        if (years >= 1) {
                            if (count > 1) {
                                pricePerTime = highlightPrices(
                                    getString(
                                        R.string.price_for_time_offer_2,
                                        count.toString(),
                                        getString(R.string.years_up).lowercase(Locale.getDefault()),
                                        price,
                                        unit
                                    ),
                                    price,
                                    null
                                )
                            }
                        } else {
                            if (count > 1) {
                                pricePerTime = highlightPrices(
                                    getString(
                                        R.string.price_for_time_offer_2,
                                        count.toString(),
                                        getString(R.string.months_up).lowercase(Locale.getDefault()),
                                        price,
                                        unit
                                    ),
                                    price,
                                    null
                                )
                            }
                        }
                    } else {
                        if (count > 1) {
                            pricePerTime = if (totalDays % 7 == 0) {
                                highlightPrices(
                                    getString(
                                        R.string.price_for_time_offer_2,
                                        count.toString(),
                                        getString(R.string.weeks),
                                        price,
                                        unit
                                    ),
                                    price,
                                    null
                                )
                            } else {
                                highlightPrices(
                                    getString(
                                        R.string.price_for_time_offer_2,
                                        count.toString(),
                                        getString(R.string.days_up).lowercase(Locale.getDefault()),
                                        price,
                                        unit
                                    ),
                                    price,
                                    null
                                )
                            }
                        }
                    }

                    when (offerType) {
                        1 -> {
                            binding.tvPricePerTimeOffer1.text = pricePerTime
                            binding.tvUnitOffer1.text = unit
                            binding.tvPriceOffer1.text = price

                            // isSelected must not be null on this layout. The selected slot shows
                            // the best-deal text and is selected; the others hide it.
                            if (isSelected!!) {
                                dealView1.visibility = View.VISIBLE
                                dealView1.text = getString(R.string.best_deal_un_trans)
                                updateOfferUi()
                            } else {
                                dealView1.visibility = View.GONE
                            }
                        }

                        2 -> {
                            binding.tvUnitOffer2.text = unit
                            binding.tvPriceOffer2.text = price
                            binding.tvPricePerTimeOffer2.text = pricePerTime

                            if (isSelected!!) {
                                dealView2.visibility = View.VISIBLE
                                dealView2.text = getString(R.string.best_deal_un_trans)
                                refreshOfferViews()
                            } else {
                                dealView2.visibility = View.GONE
                            }
                        }

                        3 -> {
                            binding.tvUnitOffer3.text = unit
                            binding.tvPriceOffer3.text = price
                            binding.tvPricePerTimeOffer3.text = pricePerTime

                            if (isSelected!!) {
                                dealView3.visibility = View.VISIBLE
                                dealView3.text = getString(R.string.best_deal_un_trans)
                                updateOfferViews()
                            } else {
                                dealView3.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows failure in two stages. While billingEnabled is still true, the call only asks
     * runDelayed to clear it after 1800 ms and shows nothing. Once billingEnabled is false,
     * visible picks the message passed to runPlayerTask (true gives load_failed, false gives
     * no_internet) and the current layout swaps its plan area for the load-failed view.
     */
    fun setProgressVisible(visible: Boolean) {
        if (!billingEnabled) {
            if (visible) runPlayerTask(getString(R.string.load_failed))
            else runPlayerTask(getString(R.string.no_internet))

            // Without a layout only the message is shown.
            if (currentBinding == null) return
            when (currentBinding) {
                is IapBinding -> {
                    val iapScreenBinding = (currentBinding as IapBinding)
                    ViewUtils.hide(iapScreenBinding.layoutOption)
                    ViewUtils.show(iapScreenBinding.layoutLoadFailIap.root)
                }
                is IapOfferSecondBinding -> {
                    val iapOfferSecondBinding = (currentBinding as IapOfferSecondBinding)
                    ViewUtils.hide(iapOfferSecondBinding.layoutOption)
                    ViewUtils.show(iapOfferSecondBinding.layoutLoadFailIap.root)
                }
                is BrazilIapBinding -> {
                    val brazilIapBinding = (currentBinding as BrazilIapBinding)
                    ViewUtils.hide(brazilIapBinding.layoutOption)
                    ViewUtils.show(brazilIapBinding.layoutLoadFailIap.root)
                }
                is IapScreenBinding -> {
                    val iapScreenBinding2 = (currentBinding as IapScreenBinding)
                    ViewUtils.hide(iapScreenBinding2.optionLayout)
                    ViewUtils.show(iapScreenBinding2.loadFailBinding.root)
                }
                is IapLayoutBinding -> {
                    val iapLayoutBinding = (currentBinding as IapLayoutBinding)
                    ViewUtils.hide(iapLayoutBinding.layoutOption)
                    ViewUtils.show(iapLayoutBinding.layoutLoadFailIap.root)
                }
                is HolidayOfferBinding -> {
                    val holidayOfferBinding = (currentBinding as HolidayOfferBinding)
                    ViewUtils.hide(holidayOfferBinding.layoutOption)
                    ViewUtils.show(holidayOfferBinding.layoutLoadFailIap.root)
                }
                is IapTrialBinding -> {
                    val iapTrialBinding = (currentBinding as IapTrialBinding)
                    ViewUtils.hide(iapTrialBinding.layoutOption)
                    ViewUtils.show(iapTrialBinding.layoutLoadFailIap.root)
                }
                is HolidayOfferCardB -> {
                    val holidayOfferCardB = (currentBinding as HolidayOfferCardB)
                    ViewUtils.hide(holidayOfferCardB.optionGroup)
                    ViewUtils.show(holidayOfferCardB.layoutLoadFailIap.root)
                }
                is PaywallBinding -> {
                    val paywallBinding = (currentBinding as PaywallBinding)
                    ViewUtils.hide(paywallBinding.optionGroup)
                    // These two layouts also hide their view-all text through makeInvisible.
                    ViewUtils.makeInvisible(paywallBinding.viewAllText)
                    ViewUtils.show(paywallBinding.layoutLoadFailIap.root)
                }
                is IapScreenBinding3 -> {
                    val iapScreenBinding3 = (currentBinding as IapScreenBinding3)
                    ViewUtils.hide(iapScreenBinding3.optionGroup)
                    ViewUtils.makeInvisible(iapScreenBinding3.viewAllText)
                    ViewUtils.show(iapScreenBinding3.loadFailIapBinding.root)
                }
                is IapOfferBinding -> {
                    val iapOfferBinding = (currentBinding as IapOfferBinding)
                    ViewUtils.hide(iapOfferBinding.layoutOption)
                    ViewUtils.show(iapOfferBinding.loadFailIapBinding.root)
                }
                is FlashSaleBinding -> {
                    val flashSaleBinding = (currentBinding as FlashSaleBinding)
                    ViewUtils.hide(flashSaleBinding.optionLayout)
                    ViewUtils.show(flashSaleBinding.layoutLoadFailIap.root)
                }
                is IapScreenBinding2 -> {
                    val iapScreenBinding22 = (currentBinding as IapScreenBinding2)
                    ViewUtils.hide(iapScreenBinding22.layoutOption)
                    ViewUtils.show(iapScreenBinding22.layoutLoadFailIap.root)
                }
            }
            return
        }
        // First call while billingEnabled is true: the flag is cleared after 1800 ms, so a later
        // call takes the display path above.
        runDelayed(1800L) { billingEnabled = false }
    }

    /**
     * The sale sheet was closed: the pending purchase-return flags are cleared so that onResume
     * doesn't open the sheet again.
     */
    fun disablePrimaryAndHolidayOfferToResume() {
        isYearlyPlan = false
        isLifetimePlan = false
    }

    /**
     * Opens the sale sheet for source, unless the screen is already leaving (adShowing) or the
     * user has bought. An older sheet is dismissed if it reports isReadyToShow, and the reference
     * is cleared in any case before the new sheet is made.
     */
    fun showPaywallDialog(source: String) {
        if (adShowing || isPurchased()) return

        if (adCallbackHolder?.isReadyToShow() == true) {
            adCallbackHolder?.dismiss()
        }
        adCallbackHolder = null

        adCallbackHolder = PaywallSaleDialog(this, source)
        // The listener logs a *_Subscribe event chosen by isFlashSale and currentTab, then calls
        // disablePrimaryAndHolidayOfferToResume.
        adCallbackHolder?.setListener {
            if (isFlashSale) {
                if (inAppTag == "inapp") {
                    // secondaryInstance is created on first use with Analytics(2). Each call site
                    // repeats the null check so that any event can be the first one logged.
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("PaywallinApp_FSalePopup_Subscribe")
                }
                if (currentTab == fSaleTag) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("PaywallFSale02_Pop_Subscribe")
                }
            } else {
                if (inAppTag == "inapp") {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("PaywallinApp_Pop_Subscribe")
                }
                if (currentTab == fSaleTag) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("PaywallFSale02_Pop_Subscribe")
                }
            }
            disablePrimaryAndHolidayOfferToResume()
        }

        // The sheet is shown only on a live activity; otherwise the holder is dropped.
        if (isActivityAlive()) {
            adCallbackHolder?.show(supportFragmentManager, null)
        } else {
            adCallbackHolder = null
        }
    }

    /**
     * Logs the close click named by the entry source. The tab check is separate from the source
     * check, so a flash-sale tab can add a second event in the same call.
     */
    fun trackCloseClicked() {
        when (paywallSource) {
            "special" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallSpecial_Close_Clicked")
            }

            "onboarding" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallOnboarding_Close_Clicked")
            }

            "inapp" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallinApp_Close_Clicked")
            }
        }
        if (currentTab == fSaleTag) {
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = Analytics(2)
            }
            Analytics.secondaryInstance!!.logEvent("PaywallFSale01_Close_Clicked")
        }
    }

    /**
     * The three pack trackers differ only in the pack number inside the event name.
     */
    fun trackFirstPackClicked() {
        when (paywallSource) {
            "special" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallSpecial_1stPack_Clicked")
            }

            "onboarding" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallOnboarding_1stPack_Clicked")
            }

            "inapp" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallinApp_1stPack_Clicked")
            }
        }
    }

    fun trackSecondPackClicked() {
        when (paywallSource) {
            "special" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallSpecial_2ndPack_Clicked")
            }

            "onboarding" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallOnboarding_2ndPack_Clicked")
            }

            "inapp" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallinApp_2ndPack_Clicked")
            }
        }
    }

    fun trackThirdPackClicked() {
        when (paywallSource) {
            "special" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallSpecial_3rdPack_Clicked")
            }

            "onboarding" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallOnboarding_3rdPack_Clicked")
            }

            "inapp" -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("PaywallinApp_3rdPack_Clicked")
            }
        }
    }

    /**
     * Logs a success event for the current layout with the product id, or "None" when the id is
     * null. FlashSaleBinding, a null binding or a layout without a branch logs nothing.
     */
    fun trackPurchaseSuccess(productId: String?) {
        when (currentBinding) {
            is IapBinding -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEventWithParam("Paywall2_Purchase_Success","ProductID",productId?: "None")
            }

            is IapOfferSecondBinding -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEventWithParam("Paywall9_Purchase_Success","ProductID",productId?: "None")
            }

            is BrazilIapBinding -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEventWithParam("Paywall10_Purchase_Success","ProductID",productId?: "None")
            }

            is IapScreenBinding -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEventWithParam("Paywall13_Purchase_Success","ProductID",productId?: "None")
            }

            is IapLayoutBinding -> {
                // IapLayoutBinding sends the tab instead of the product id. Screen code 17 logs
                // Paywall17 and any other code logs Paywall18.
                if (screenCode == 17){
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEventWithParam("Paywall17_Purchase_Success","FromScreen",currentTab)
                }else{
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEventWithParam("Paywall18_Purchase_Success","FromScreen",currentTab)
                }
            }

            is HolidayOfferBinding -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEventWithParam("Paywall6_Purchase_Success","ProductID", productId?: "None")
            }

            is IapScreenBinding2 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEventWithParam("Paywall14_Purchase_Success","ProductID",productId?: "None")
            }

            is HolidayOfferCardB -> {
                // Layouts with a view-all sheet log the AllPlans variant when that sheet is
                // visible at the moment of purchase.
                if ((currentBinding as HolidayOfferCardB).viewAllLayout.visibility == View.VISIBLE){
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEventWithParam("Paywall7_AllPlans_Purchase_Success","ProductID",productId?: "None")
                }else{
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEventWithParam("Paywall7_Purchase_Success","ProductID",productId?: "None")
                }
            }

            is PaywallBinding -> {
                if ((currentBinding as PaywallBinding).viewAllLayout.visibility == View.VISIBLE){
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEventWithParam("Paywall11_AllPlans_Purchase_Success","ProductID",productId?: "None")
                }else{
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEventWithParam("Paywall11_Purchase_Success","ProductID",productId?: "None")
                }
            }

            is IapScreenBinding3 -> {
                if ((currentBinding as IapScreenBinding3).viewAllLayout.visibility == View.VISIBLE){
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEventWithParam("Paywall12_AllPlans_Purchase_Success","ProductID",productId?: "None")
                }else{
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEventWithParam("Paywall12_Purchase_Success","ProductID",productId?: "None")
                }
            }

            is IapTrialBinding -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEventWithParam("Paywall8_Purchase_Success","ProductID",productId?: "None")
            }
        }
    }

    /**
     * Logs a close click and the time the paywall was open, for the current layout. The time is
     * System.currentTimeMillis() minus openTimeMillis, passed to reportRatio with 1000f. For
     * example, 12_500 ms open passes 12_500.
     */
    fun trackCloseTime() {
        if (currentBinding != null) {
            when (currentBinding) {
                is IapBinding -> {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("Paywall2_Close_Clicked")

                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        Analytics.secondaryInstance!!, "Paywall2_CloseTime", "CloseTime"
                    )
                }
                is IapOfferSecondBinding -> {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("Paywall9_Close_Clicked")

                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        Analytics.secondaryInstance!!, "Paywall9_CloseTime", "CloseTime"
                    )
                }
                is BrazilIapBinding -> {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("Paywall10_Close_Clicked")

                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        Analytics.secondaryInstance!!, "Paywall10_CloseTime", "CloseTime"
                    )
                }
                is IapScreenBinding -> {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("Paywall13_Close_Clicked")

                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        Analytics.secondaryInstance!!, "Paywall13_CloseTime", "CloseTime"
                    )
                }
                is IapLayoutBinding -> {
                    if (screenCode == 17){
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = Analytics(2)
                        }
                        Analytics.secondaryInstance!!.logEvent("Paywall17_Close_Clicked")

                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = Analytics(2)
                        }
                        CoreHelpers.reportRatio(
                            System.currentTimeMillis() - openTimeMillis, 1000f,
                            Analytics.secondaryInstance!!, "Paywall17_CloseTime", "CloseTime"
                        )
                    }else{
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = Analytics(2)
                        }
                        Analytics.secondaryInstance!!.logEvent("Paywall18_Close_Clicked")

                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = Analytics(2)
                        }
                        CoreHelpers.reportRatio(
                            System.currentTimeMillis() - openTimeMillis, 1000f,
                            Analytics.secondaryInstance!!, "Paywall18_CloseTime", "CloseTime"
                        )
                    }
                }
                is HolidayOfferBinding -> {
                    // HolidayOfferBinding logs only the close time, with no close-click event.
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        Analytics.secondaryInstance!!, "Paywall6_CloseTime", "CloseTime"
                    )
                }

                is IapScreenBinding2 -> {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("Paywall14_Close_Clicked")

                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        Analytics.secondaryInstance!!, "Paywall14_CloseTime", "CloseTime"
                    )
                }
                is HolidayOfferCardB -> {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("Paywall7_Close_Clicked")

                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        Analytics.secondaryInstance!!, "Paywall7_CloseTime", "CloseTime"
                    )
                }
                is PaywallBinding -> {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("Paywall11_Close_Clicked")

                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        Analytics.secondaryInstance!!, "Paywall11_CloseTime", "CloseTime"
                    )
                }
                is IapScreenBinding3 -> {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("Paywall12_Close_Clicked")

                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        Analytics.secondaryInstance!!, "Paywall12_CloseTime", "CloseTime"
                    )
                }
                is IapTrialBinding -> {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("Paywall8_Close_Clicked")

                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        Analytics.secondaryInstance!!, "Paywall8_CloseTime", "CloseTime"
                    )
                }
                else -> {
                    // Layouts without a branch, FlashSaleBinding included, log only an onboarding
                    // close time, and only on the onboarding tab.
                    if (currentTab == onboardingTab) {
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = Analytics(2)
                        }
                        CoreHelpers.reportRatio(
                            System.currentTimeMillis() - openTimeMillis, 1000f,
                            Analytics.secondaryInstance!!, "PaywallOnboarding_CloseTime", "CloseTime"
                        )
                    }
                }
            }
        }
    }

    override fun onPurchaseFlowStarted() {
        // Tells the interstitial loader that a purchase flow is under way.
        interstitialAdLoader.isPurchaseFlowActive = true
    }

    /**
     * While isGetedDetail is true, every call schedules updateOfferUi 250 ms ahead. It then checks
     * the service status. When isResumed is set and the network is up, it clears isResumed and
     * loads an interstitial unless one is already loading. Without a network isResumed stays true,
     * so the next call tries again.
     */
    override fun onTimerTick() {

        if (isGetedDetail) {
            runDelayed(250L) {
                updateOfferUi()
            }
        }
        checkServiceStatus()
        if (isResumed) {
            if (mediaHelper.isNetworkAvailable(this)) {
                isResumed = false
                val isCheckBroad = interstitialAdLoader.isLoading
                if (!isCheckBroad) {
                    // isContinueWithAds chooses which of the two ad units is requested.
                    loadInterstitialAd(
                        if (isContinueWithAds())
                            "ca-app-pub-0000000000000000/0000000001"
                        else "ca-app-pub-0000000000000000/0000000002"
                    )
                }
            } else {
                isResumed = true
            }
        }
    }

    /**
     * A successful purchase goes to the main screen; onRestoreSuccess does the same.
     */
    override fun onPurchaseSuccess() {
        navigateToMain()
    }

    fun onRestoreSuccess() {
        navigateToMain()
    }

    /**
     * Clears posted work, sets RESULT_OK for the caller, then pauses the video and releases the
     * shared ScratchBuffer. Both handlers are emptied before super.finish, so nothing queued on
     * them runs after this point.
     */
    override fun finish() {
        timerHandler?.removeCallbacksAndMessages(null)
        delayHandler?.removeCallbacksAndMessages(null)
        setResult(RESULT_OK)
        super.finish()
        // Pause the paywall video of whichever layout is shown
        if (currentBinding != null) {
            val rootPaywall = this.rootPaywall
            if (rootPaywall is IapBinding) {
                (rootPaywall as IapBinding).videoView.pause()
            } else if (rootPaywall is IapOfferSecondBinding) {
                (rootPaywall as IapOfferSecondBinding).videoView.pause()
            } else if (rootPaywall is BrazilIapBinding) {
                (rootPaywall as BrazilIapBinding).videoView.pause()
            } else if (rootPaywall is IapScreenBinding) {
                (rootPaywall as IapScreenBinding).videoView.pause()
            } else if (rootPaywall is IapLayoutBinding) {
                (rootPaywall as IapLayoutBinding).videoView.pause()
            } else if (rootPaywall is HolidayOfferBinding) {
                (rootPaywall as HolidayOfferBinding).videoView.pause()
            } else if (rootPaywall is IapScreenBinding2) {
                (rootPaywall as IapScreenBinding2).videoView.pause()
            } else if (rootPaywall is HolidayOfferCardB) {
                (rootPaywall as HolidayOfferCardB).videoView.pause()
            } else if (rootPaywall is PaywallBinding) {
                (rootPaywall as PaywallBinding).videoView.pause()
            } else if (rootPaywall is IapScreenBinding3) {
                (rootPaywall as IapScreenBinding3).videoView.pause()
            } else if (rootPaywall is IapOfferBinding) {
                (rootPaywall as IapOfferBinding).videoView.pause()
            }
        }
        // A ScratchBuffer(6, false) is created here if none exists, and it is released at once.
        if (ScratchBuffer.sharedInstance == null) {
            ScratchBuffer.sharedInstance = ScratchBuffer(6, false)
        }
        ScratchBuffer.sharedInstance!!.release()
    }

    /**
     * Cancel, failure and disconnect from billing leave the screen as it is.
     */
    override fun onPurchaseCancelled() {}

    override fun onPurchaseFailed() {}

    override fun onBillingDisconnected() {}

    /**
     * The getBinding() casts to BillBinding throughout this class depend on this returning a
     * BillBinding.
     */
    override fun createBinding(): ViewBinding {
        return BillBinding.inflate(LayoutInflater.from(this))
    }

    override fun onProductDetailsLoaded() {}

    /**
     * Selects slot 1 on the current layout. It sets layoutIndex to 1, styles slot 1 as chosen and
     * the others as not, and sets the button and note. offerType 1 means the trial is on this slot
     * and gives trial wording; any other value gives continue wording with a renewal or one-time
     * note.
     */
    fun updateOfferUi() {
        val selectedLayout = currentBinding
        if (selectedLayout is IapTrialBinding) {
            val binding = currentBinding as IapTrialBinding
            val txtContinue = binding.txtContinue
            val txtContentOptionOffer = binding.txtContentOptionOffer

            val tabLayout = binding.tabLayout

            // Move the tab highlight onto the first tab
            val constraintSet = ConstraintSet()
            // clone copies the current constraints of tabLayout, so applying the set changes only
            // bgTab's four edges.
            constraintSet.clone(tabLayout)

            layoutIndex = firstPlanIndex

            constraintSet.connect(
                R.id.bgTab,
                ConstraintSet.TOP,
                R.id.tab1,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.bgTab,
                ConstraintSet.BOTTOM,
                R.id.tab1,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                R.id.bgTab,
                ConstraintSet.START,
                R.id.tab1,
                ConstraintSet.START
            )
            constraintSet.connect(
                R.id.bgTab,
                ConstraintSet.END,
                R.id.tab1,
                ConstraintSet.END
            )
            // The selected tab's text turns white and the other two go dark.
            ViewUtils.setTextColorRes(binding.tab1Text, this, R.color.white)
            ViewUtils.setTextColorRes(binding.tab2Text, this, R.color.color_262626)
            ViewUtils.setTextColorRes(binding.tab3Text, this, R.color.color_262626)
            constraintSet.applyTo(tabLayout)


            // Shows the slot 1 name and price that bindTrialPrice or updatePlanUi saved in
            // firstPlanTime and firstPlanPrice.
            binding.txtTime.text = firstPlanTime
            binding.txtPrice.text = firstPlanPrice

            if (offerType == 1) {
                txtContinue.text = getString(R.string.start_my_free_trial)
                txtContentOptionOffer.text = trialPrice
            } else {
                // A name equal to lifetime_premium marks a lifetime slot, which gets the one-time
                // note instead of auto-renew.
                if (firstPlanTime == getString(R.string.lifetime_premium)){
                    txtContentOptionOffer.text = getString(R.string.one_time_payment)
                }else{
                    txtContentOptionOffer.text =
                        Html.fromHtml(
                            getString(R.string.auto_renew_cancel_anytime),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                }
                txtContinue.text = getString(R.string._continue)
            }
        } else if (selectedLayout is IapBinding) {
            val binding = currentBinding as IapBinding
            val txtContentOptionOffer = binding.txtContentOptionOffer
            val txtContinue = binding.txtContinue

            layoutIndex = firstPlanIndex

            // Slot 1's button gets the selected background and the other two the unselected one;
            // the radio icons follow the same pattern.
            binding.btnIap2.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
            binding.btnIap1.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st)
            binding.btnIap3.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)

            binding.ratioIap1.setImageDrawable(
                getDrawable(R.drawable.ic_select_circle_iap)

            )
            binding.ratioIap2.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)

            )
            binding.ratioIap3.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)

            )

            if (offerType == 1) {
                txtContinue.text = getString(R.string.start_my_free_trial)
                txtContentOptionOffer.text =
                    Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime_if_not_satisfied),
                        Html.FROM_HTML_MODE_COMPACT
                    )
            } else {
                txtContinue.text = getString(R.string._continue)
                // cancelAnytimeText may still be null, which gives an empty note.
                txtContentOptionOffer.text = cancelAnytimeText
            }

        } else if (selectedLayout is IapOfferSecondBinding) {
            val binding = currentBinding as IapOfferSecondBinding
            val txtContentOptionOffer = binding.txtContentOptionOffer
            val txtContinue = binding.txtContinue

            layoutIndex = firstPlanIndex

            binding.btnIap2.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
            binding.btnIap1.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st)
            binding.btnIap3.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)

            binding.ratioIap1.setImageDrawable(
                getDrawable(R.drawable.ic_select_circle_iap)

            )
            binding.ratioIap2.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)

            )
            binding.ratioIap3.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)

            )

            if (offerType == 1) {
                txtContinue.text = getString(R.string.start_my_free_trial)
                txtContentOptionOffer.text =
                    Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime_if_not_satisfied),
                        Html.FROM_HTML_MODE_COMPACT
                    )
            } else {
                txtContinue.text = getString(R.string._continue)
                txtContentOptionOffer.text = cancelAnytimeText
            }

        } else if (selectedLayout is BrazilIapBinding) {
            val binding = currentBinding as BrazilIapBinding
            val txtContentOptionOffer = binding.txtContentOptionOffer
            val txtContinue = binding.txtContinue

            layoutIndex = firstPlanIndex

            // BrazilIapBinding uses its own _brazil backgrounds for the same selection pattern.
            binding.btnIap2.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st_brazil)
            binding.btnIap1.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st_brazil)
            binding.btnIap3.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st_brazil)

            binding.ratioIap1.setImageDrawable(
                getDrawable(R.drawable.ic_select_circle_iap)

            )
            binding.ratioIap2.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)

            )
            binding.ratioIap3.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)

            )

            if (offerType == 1) {
                txtContinue.text = getString(R.string.start_my_free_trial)
                txtContentOptionOffer.text =
                    Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime_if_not_satisfied),
                        Html.FROM_HTML_MODE_COMPACT
                    )
            } else {
                txtContinue.text = getString(R.string._continue)
                txtContentOptionOffer.text = cancelAnytimeText
            }

        } else if (selectedLayout is IapScreenBinding) {
            val binding = currentBinding as IapScreenBinding
            layoutIndex = firstPlanIndex

            // IapScreenBinding has two buttons, so only those two are restyled.
            binding.iapButton2.setBackgroundResource(R.drawable.bg_unselected_pw_13)
            binding.iapButton1.setBackgroundResource(R.drawable.bg_selected_pw_13)

            binding.ratioImage1.setImageDrawable(
                getDrawable(R.drawable.ic_select_circle_iap)
            )
            binding.ratioImage2.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)
            )
            if (offerType == 1) {
                binding.continueText.text = getString(R.string.start_my_free_trial)
            } else {
                binding.continueText.text = getString(R.string._continue)
            }
        } else if (selectedLayout is IapLayoutBinding) {
            val binding = currentBinding as IapLayoutBinding
            layoutIndex = firstPlanIndex

            binding.btnIap2.setBackgroundResource(R.drawable.bg_unselected_pw_13)
            binding.btnIap1.setBackgroundResource(R.drawable.bg_selected_pw_15_16)

            binding.ratioIap1.setImageDrawable(
                getDrawable(R.drawable.ic_select_circle_iap)

            )
            binding.ratioIap2.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)

            )

            // IapLayoutBinding uses try_for_free for the trial and shows the no-payment line only
            // then.
            if (offerType == 1) {
                binding.txtContinue.text =  getString(R.string.try_for_free)
                binding.txtNoPayment.visibility = View.VISIBLE
            } else {
                binding.txtContinue.text = getString(R.string._continue)
                binding.txtNoPayment.visibility = View.GONE

            }
        }
        else if (selectedLayout is HolidayOfferBinding) {
            val binding = currentBinding as HolidayOfferBinding
            val trialText = binding.trialText
            layoutIndex = firstPlanIndex

            with(binding){
                btnBg1.setImageResource(R.drawable.bg_choose_btn_holiday)
                btnBg2.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                btnBg3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                // The lifetime mark's visibility, set by applyLifetimePlan, decides between the
                // one-time and the auto-renew note.
                if (lifetimeLayout.visibility == View.VISIBLE) {
                    noPaymentText.setText(getString(R.string.one_time_payment))
                } else {
                    noPaymentText.text = Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            if (offerType == 1) {
                trialText.visibility = View.VISIBLE
                trialText.setText(getString(R.string.days_trial, trialDays))
                binding.continueText.setText(getString(R.string.start_my_free_trial))
            } else {
                binding.continueText.setText(getString(R.string._continue))
            }
            // The badge follows the trial label's visibility after the check above, so a label
            // that was made visible earlier keeps the badge on even when offerType is not 1.
            if (trialText.visibility == View.VISIBLE) {
                binding.freeTrialBadge.visibility = View.VISIBLE
            } else {
                binding.freeTrialBadge.visibility = View.GONE
            }
            ViewUtils.setTextColorRes(trialText, this, R.color.white)
            ViewUtils.setTextColorRes(binding.lifetimeText, this, R.color.color_262626)
            ViewUtils.setTextColorRes(binding.priceText, this, R.color.color_262626)
            // option1 and option2 get strikeThru each time slot 1 is selected.
            binding.option1.strikeThru()
            binding.option2.strikeThru()
        }
        else if (selectedLayout is IapScreenBinding2) {
            val binding = currentBinding as IapScreenBinding2
            val trialText = binding.trialText
            layoutIndex = firstPlanIndex
            // btnCta gets the selected outline with tints removed; btnIap1 and btnIap2 lose their
            // background and take a white tint.
            val colorStateList = ColorStateList.valueOf(getColor(R.color.white))
            binding.btnCta.setBackgroundResource(R.drawable.bg_cta_14_selected_outside)
            binding.btnCta.setBackgroundTintList(null)
            binding.ctaBackground.setBackgroundTintList(null)

            binding.btnIap1.also {
                it.background = null
                it.backgroundTintList = colorStateList
            }

            binding.btnIap1Text.also {
                it.backgroundTintList = colorStateList
            }

            binding.btnIap2.also {
                it.background = null
                it.backgroundTintList = colorStateList
            }
            binding.btnIap2Text.also {
                it.backgroundTintList = colorStateList
            }

            if (lifetimePlan) {
                binding.noPaymentText.setText(getString(R.string.one_time_payment))
            } else {
                binding.noPaymentText.setText(getString(R.string.auto_renew_cancel_anytime2))
            }

            binding.priceText1.visible()
            binding.priceText2.visible()

            if (offerType == 1) {
                trialText.visible()
                trialText.setText(getString(R.string.days_trial, trialDays))
                binding.ctaText.setText(getString(R.string.start_my_free_trial))
            } else {
                binding.ctaText.setText(getString(R.string._continue))
                // With no trial on this slot, the label stays visible only if it already has text;
                // otherwise it is made invisible.
                if (trialText.text.isNotEmpty()) {
                    trialText.visible()
                } else {
                    trialText.invisible()
                }
            }

            ViewUtils.setTextColorRes(trialText, this, R.color.white)
            ViewUtils.setTextColorRes(binding.priceText2, this, R.color.color_262626)
            ViewUtils.setTextColorRes(binding.priceText1, this, R.color.color_262626)
        }
        else if (selectedLayout is HolidayOfferCardB) {
            val binding = currentBinding as HolidayOfferCardB
            val trialText = binding.trialText
            layoutIndex = firstPlanIndex

            with(binding){
                btnBg1.setImageResource(R.drawable.bg_choose_btn_holiday)
                btnBg2.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                btnBg3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                if (lifetimeLayout.visibility == View.VISIBLE) {
                    noPaymentText.setText(getString(R.string.one_time_payment))
                } else {
                    noPaymentText.text = Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            if (offerType == 1) {
                trialText.visibility = View.VISIBLE
                trialText.setText(getString(R.string.days_trial, trialDays))
                binding.continueText.setText(getString(R.string.start_my_free_trial))
            } else {
                binding.continueText.setText(getString(R.string._continue))
            }
            if (trialText.visibility == View.VISIBLE) {
                binding.freeTrialBadge.visibility = View.VISIBLE
            } else {
                binding.freeTrialBadge.visibility = View.GONE
            }
            ViewUtils.setTextColorRes(trialText, this, R.color.white)

            ViewUtils.setTextColorRes(binding.priceText, this, R.color.color_262626)
            ViewUtils.setTextColorRes(binding.lifetimeText, this, R.color.color_262626)
            binding.option1.strikeThru()
            binding.option2.strikeThru()
        }
        else if (selectedLayout is PaywallBinding) {
            val binding = currentBinding as PaywallBinding
            // On PaywallBinding the view named bestDeal1 serves as the slot 1 trial label.
            val trialText = binding.bestDeal1
            layoutIndex = firstPlanIndex

            with(binding){
                imgBgButton1.setImageResource(R.drawable.bg_choose_btn_holiday)
                imgBgButton2.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                imgBgButton3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                if (lifetime1.visibility == View.VISIBLE) {
                    contentOption.setText(getString(R.string.one_time_payment))
                } else {
                    contentOption.text = Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            if (offerType == 1) {
                trialText.visibility = View.VISIBLE
                trialText.setText(getString(R.string.days_trial, trialDays))
                binding.continueAllText.setText(getString(R.string.start_my_free_trial))
            } else {
                binding.continueAllText.setText(getString(R.string._continue))
            }
            if (trialText.visibility == View.VISIBLE) {
                binding.bgSale1.visibility = View.VISIBLE
            } else {
                binding.bgSale1.visibility = View.GONE
            }
            ViewUtils.setTextColorRes(trialText, this, R.color.white)
            ViewUtils.setTextColorRes(binding.bestDeal3, this, R.color.color_262626)
            ViewUtils.setTextColorRes(binding.bestDeal2, this, R.color.color_262626)
            binding.bgSale2.strikeThru()
            binding.bgSale3.strikeThru()
        }
        else if (selectedLayout is IapScreenBinding3) {
            val binding = currentBinding as IapScreenBinding3
            // On IapScreenBinding3 txtBestDeal1Text serves as the slot 1 trial label.
            val trialText = binding.txtBestDeal1Text
            layoutIndex = firstPlanIndex

            with(binding){
                imgBgButton1.setImageResource(R.drawable.bg_choose_btn_holiday)
                imgBgButton2.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                imgBgButton3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                if (lifetime1Image.visibility == View.VISIBLE) {
                    txtContentOptionText.setText(getString(R.string.one_time_payment))
                } else {
                    txtContentOptionText.text = Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            if (offerType == 1) {
                trialText.visibility = View.VISIBLE
                trialText.setText(getString(R.string.days_trial, trialDays))
                binding.txtContinueAllText.setText(getString(R.string.start_my_free_trial))
            } else {
                binding.txtContinueAllText.setText(getString(R.string._continue))
            }
            if (trialText.visibility == View.VISIBLE) {
                binding.bgSale1Image.visibility = View.VISIBLE
            } else {
                binding.bgSale1Image.visibility = View.GONE
            }
            ViewUtils.setTextColorRes(trialText, this, R.color.white)
            ViewUtils.setTextColorRes(binding.txtBestDeal3Text, this, R.color.color_262626)
            ViewUtils.setTextColorRes(binding.txtBestDeal2Text, this, R.color.color_262626)
            binding.bgSale2Image.strikeThru()
            binding.bgSale3Image.strikeThru()
        }
        else if (selectedLayout is IapOfferBinding) {
            val binding = currentBinding as IapOfferBinding
            val txtContentOptionOffer = binding.contentOptionOfferText
            val txtContinue = binding.btnContinue

            layoutIndex = firstPlanIndex

            ViewUtils.setBackgroundRes(binding.btnBg1, R.drawable.bg_select_offer)
            ViewUtils.setBackgroundRes(binding.btnBg2, R.drawable.bg_un_select_offer)

            binding.ratioIap1.setImageDrawable(
                getDrawable(R.drawable.ic_select_circle_iap_offer)
            )
            binding.ratioIap2.setImageDrawable(
                getDrawable(R.drawable.ic_un_select_circle_iap_offer)
            )

            // IapOfferBinding uses start_free_trial, not start_my_free_trial, for the trial
            // button.
            if (offerType == 1) {
                txtContinue.text = getString(R.string.start_free_trial)
                txtContentOptionOffer.text =
                    Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime_if_not_satisfied),
                        Html.FROM_HTML_MODE_COMPACT
                    )
            } else {
                txtContinue.text = getString(R.string._continue)
                txtContentOptionOffer.text = cancelAnytimeText
            }

        }

    }

    /**
     * Selects slot 2, the counterpart of updateOfferUi: layoutIndex becomes 2, and trial wording
     * appears only when offerType is 2. Layouts without a branch, such as FlashSaleBinding, are
     * left alone.
     */
    fun refreshOfferViews() {
        val paywallView = currentBinding

        when (paywallView) {
            is IapTrialBinding -> {
                // The cast repeats currentBinding. It relies on that call returning the same
                // binding as paywallView, otherwise it throws ClassCastException. The other
                // branches follow the same pattern.
                val rootView = currentBinding as IapTrialBinding
                val actionButton = rootView.txtContinue
                val clLowerButton = rootView.clLowerButton
                val trialNoteText = rootView.txtTrialNote


                layoutIndex = defaultIndex
                // Move the tab highlight onto the second tab
                val cs = ConstraintSet()
                cs.clone(clLowerButton)
                cs.connect(R.id.bgTab, ConstraintSet.TOP, R.id.tab2, ConstraintSet.TOP)
                cs.connect(R.id.bgTab, ConstraintSet.BOTTOM, R.id.tab2, ConstraintSet.BOTTOM)
                cs.connect(R.id.bgTab, ConstraintSet.START, R.id.tab2, ConstraintSet.START)
                cs.connect(R.id.bgTab, ConstraintSet.END, R.id.tab2, ConstraintSet.END)
                cs.applyTo(clLowerButton)

                ViewUtils.setTextColorRes(rootView.txtTab2, this, R.color.white)
                ViewUtils.setTextColorRes(rootView.txtTab1, this, R.color.color_262626)
                ViewUtils.setTextColorRes(rootView.txtTab3, this, R.color.color_262626)

                // Slot 2 shows planName and priceSummary, the fields filled for that slot.
                rootView.txtPlanName.text = planName
                rootView.txtPrice.text = priceSummary

                if (offerType == 2) {
                    actionButton.text = getString(R.string.start_my_free_trial)
                    trialNoteText.text = trialPrice
                } else {
                    // A slot 2 name equal to lifetime_premium gets the one-time note instead of
                    // the HTML auto-renew text.
                    if (planName == getString(R.string.lifetime_premium)) {
                        trialNoteText.text = getString(R.string.one_time_payment)
                    } else {
                        CoreHelpers.setHtmlText(
                            this,
                            R.string.auto_renew_cancel_anytime,
                            Html.FROM_HTML_MODE_COMPACT,
                            trialNoteText
                        )
                    }
                    actionButton.text = getString(R.string._continue)
                }
                return
            }

            is IapBinding -> {
                val rootView = currentBinding as IapBinding
                val txtContinue = rootView.txtContinue
                var textContent = rootView.txtContentOptionOffer



                layoutIndex = defaultIndex

                rootView.btnIap2.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st)
                rootView.btnIap1.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
                rootView.btnIap3.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)

                rootView.ratioIap2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                rootView.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))
                rootView.ratioIap3.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))



                if (offerType == 2) {
                    txtContinue.text = getString(R.string.start_my_free_trial)
                    textContent.text =
                        Html.fromHtml(
                            getString(R.string.auto_renew_cancel_anytime_if_not_satisfied),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                } else {

                    txtContinue.text = getString(R.string._continue)
                    // renewNotice is the slot 2 note and may still be null.
                    textContent.text = renewNotice
                }

            }

            is IapOfferSecondBinding -> {
                val rootView = currentBinding as IapOfferSecondBinding
                val txtContentOptionOffer = rootView.txtContentOptionOffer
                val txtContinue = rootView.txtContinue
                var text = ""


                layoutIndex = defaultIndex

                rootView.btnIap2.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st)
                rootView.btnIap1.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
                rootView.btnIap3.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)

                rootView.ratioIap2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                rootView.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))
                rootView.ratioIap3.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))

                if (offerType == 2) {
                    txtContinue.text = getString(R.string.start_my_free_trial)
                    text = getString(R.string.auto_renew_cancel_anytime_if_not_satisfied)
                    txtContentOptionOffer.text =
                        Html.fromHtml(
                            text,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                } else {

                    txtContinue.text = getString(R.string._continue)
                    // Same slot 2 note as on IapBinding.
                    txtContentOptionOffer.text = renewNotice
                }

            }

            is BrazilIapBinding -> {
                val rootView = currentBinding as BrazilIapBinding
                val txtContentOptionOffer = rootView.txtContentOptionOffer
                val txtContinue = rootView.txtContinue
                var text = ""


                layoutIndex = defaultIndex

                rootView.btnIap2.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st_brazil)
                rootView.btnIap1.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st_brazil)
                rootView.btnIap3.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st_brazil)

                rootView.ratioIap2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                rootView.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))
                rootView.ratioIap3.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))

                if (offerType == 2) {
                    txtContinue.text = getString(R.string.start_my_free_trial)
                    text = getString(R.string.auto_renew_cancel_anytime_if_not_satisfied)
                    txtContentOptionOffer.text =
                        Html.fromHtml(
                            text,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                } else {

                    txtContinue.text = getString(R.string._continue)
                    txtContentOptionOffer.text = renewNotice
                }

            }

            is IapScreenBinding -> {
                val rootView = currentBinding as IapScreenBinding
                val continueText = rootView.continueText

                layoutIndex = defaultIndex
                rootView.iapButton2.setBackgroundResource(R.drawable.bg_selected_pw_13)
                rootView.iapButton1.setBackgroundResource(R.drawable.bg_unselected_pw_13)
                rootView.ratioImage2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                rootView.ratioImage1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))


                // IapScreenBinding only switches the button text; it has no note line in this
                // step.
                if (offerType == 2) {
                    continueText.text = getString(R.string.start_my_free_trial)
                } else {
                    continueText.text = getString(R.string._continue)
                }
            }

            is IapLayoutBinding -> {
                val rootView = currentBinding as IapLayoutBinding
                val continueText = rootView.txtContinue
                val txtNoPayment = rootView.txtNoPayment
                layoutIndex = defaultIndex
                rootView.btnIap2.setBackgroundResource(R.drawable.bg_selected_pw_15_16)
                rootView.btnIap1.setBackgroundResource(R.drawable.bg_unselected_pw_13)
                rootView.ratioIap2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                rootView.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))


                if (offerType == 2) {
                    continueText.text = getString(R.string.try_for_free)
                    txtNoPayment.visibility = View.VISIBLE
                } else {
                    continueText.text = getString(R.string._continue)
                    txtNoPayment.visibility = View.GONE
                }
            }

            is HolidayOfferBinding -> {
                val rootView = currentBinding as HolidayOfferBinding
                // Here bestDeal2 is the slot 2 trial label. bestDeal1 and bestDeal3 are darkened,
                // and bgSale1 and bgSale3 are made invisible.
                val tietlePopular = rootView.bestDeal2
                val oldPriceCompare1Text = rootView.bestDeal3
                val oldPriceCompare2Text = rootView.bestDeal1
                val popularValue = rootView.bgSale1
                val popularValue1 = rootView.bgSale3
                val noteText = rootView.contentOption
                val startMyFreeTrial = rootView.continueAllText

                layoutIndex = defaultIndex
                rootView.imgBgButton2.setImageResource(R.drawable.bg_choose_btn_holiday)
                rootView.imgBgButton1.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                rootView.imgBgButton3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                if (rootView.lifetime2.visibility == View.VISIBLE) {
                    noteText.text = getString(R.string.one_time_payment)
                } else {
                    CoreHelpers.setHtmlText(
                        this,
                        R.string.auto_renew_cancel_anytime,
                        Html.FROM_HTML_MODE_COMPACT,
                        noteText
                    )
                }

                if (offerType == 2) {
                    tietlePopular.visibility = View.VISIBLE
                    tietlePopular.text = getString(R.string.days_trial, trialDays)
                    startMyFreeTrial.text = getString(R.string.start_my_free_trial)
                } else {
                    startMyFreeTrial.text = getString(R.string._continue)
                }
                // bgSale2 follows the trial label's visibility.
                rootView.bgSale2.visibility =
                    if (tietlePopular.visibility == View.VISIBLE) View.VISIBLE else View.GONE


                ViewUtils.setTextColorRes(tietlePopular, this, R.color.white)
                ViewUtils.setTextColorRes(oldPriceCompare1Text, this, R.color.color_262626)
                ViewUtils.setTextColorRes(oldPriceCompare2Text, this, R.color.color_262626)

                ViewUtils.makeInvisible(popularValue)
                ViewUtils.makeInvisible(popularValue1)
            }

            is IapScreenBinding2 -> {
                val rootView = currentBinding as IapScreenBinding2
                val titlePopular = rootView.txtBestDeal2
                val freeTrialNote = rootView.txtContentOption


                layoutIndex = defaultIndex
                val white = ColorStateList.valueOf(getColor(R.color.white))

                rootView.cardPlan2.setBackgroundResource(R.drawable.bg_cta_14_selected_outside)
                rootView.cardPlan2.backgroundTintList = null
                rootView.innerPlan2.backgroundTintList = null

                rootView.cardPlan1.background = null
                rootView.cardPlan1.backgroundTintList = white
                rootView.innerPlan1.backgroundTintList = white

                rootView.cardPlan3.background = null
                rootView.cardPlan3.backgroundTintList = white
                rootView.innerPlan3.backgroundTintList = white


                // isLifetime chooses the one-time note for slot 2.
                if (isLifetime) {
                    freeTrialNote.text = getString(R.string.one_time_payment)
                } else {
                    freeTrialNote.text = getString(R.string.auto_renew_cancel_anytime2)
                }

                ViewUtils.makeVisible(rootView.txtBestDeal1)
                ViewUtils.makeVisible(rootView.txtBestDeal3)
                if (offerType == 2) {
                    ViewUtils.makeVisible(titlePopular)
                    titlePopular.text = getString(R.string.days_trial, trialDays)
                    rootView.txtContinue.text = getString(R.string.start_my_free_trial)
                } else {
                    // Without a trial on slot 2, the label is shown only if it has text; otherwise
                    // it is removed with makeGone.
                    if (titlePopular.text.isNotEmpty()) ViewUtils.makeVisible(titlePopular) else ViewUtils.makeGone(
                        titlePopular
                    )
                    rootView.txtContinue.text = getString(R.string._continue)
                }


                ViewUtils.setTextColorRes(titlePopular, this, R.color.white)
                ViewUtils.setTextColorRes(rootView.txtBestDeal3, this, R.color.color_262626)
                ViewUtils.setTextColorRes(rootView.txtBestDeal1, this, R.color.color_262626)
            }

            is HolidayOfferCardB -> {
                val rootView = currentBinding as HolidayOfferCardB
                val tietlePopular = rootView.bestDeal2
                val oldPriceCompare1Text = rootView.bestDeal3
                val oldPriceCompare2Text = rootView.bestDeal1
                val popularValue = rootView.bgSale1
                val popularValue1 = rootView.bgSale3
                val noteText = rootView.contentOption
                val startMyFreeTrial = rootView.continueAllText

                layoutIndex = defaultIndex
                rootView.imgBgButton2.setImageResource(R.drawable.bg_choose_btn_holiday)
                rootView.imgBgButton1.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                rootView.imgBgButton3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                if (rootView.lifetime2.visibility == View.VISIBLE) {
                    noteText.text = getString(R.string.one_time_payment)
                } else {
                    CoreHelpers.setHtmlText(
                        this,
                        R.string.auto_renew_cancel_anytime,
                        Html.FROM_HTML_MODE_COMPACT,
                        noteText
                    )
                }

                if (offerType == 2) {
                    tietlePopular.visibility = View.VISIBLE
                    tietlePopular.text = getString(R.string.days_trial, trialDays)
                    startMyFreeTrial.text = getString(R.string.start_my_free_trial)
                } else {
                    startMyFreeTrial.text = getString(R.string._continue)
                }
                rootView.bgSale2.visibility =
                    if (tietlePopular.visibility == View.VISIBLE) View.VISIBLE else View.GONE


                ViewUtils.setTextColorRes(tietlePopular, this, R.color.white)
                ViewUtils.setTextColorRes(oldPriceCompare1Text, this, R.color.color_262626)
                ViewUtils.setTextColorRes(oldPriceCompare2Text, this, R.color.color_262626)

                ViewUtils.makeInvisible(popularValue)
                ViewUtils.makeInvisible(popularValue1)
            }

            is PaywallBinding -> {
                val rootView = currentBinding as PaywallBinding
                val tietlePopular = rootView.bestDeal2
                val oldPriceCompare1Text = rootView.bestDeal3
                val oldPriceCompare2Text = rootView.bestDeal1
                val popularValue = rootView.bgSale1
                val popularValue1 = rootView.bgSale3
                val noteText = rootView.contentOption
                val startMyFreeTrial = rootView.continueAllText

                layoutIndex = defaultIndex
                rootView.imgBgButton2.setImageResource(R.drawable.bg_choose_btn_holiday)
                rootView.imgBgButton1.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                rootView.imgBgButton3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                if (rootView.lifetime2.visibility == View.VISIBLE) {
                    noteText.text = getString(R.string.one_time_payment)
                } else {
                    CoreHelpers.setHtmlText(
                        this,
                        R.string.auto_renew_cancel_anytime,
                        Html.FROM_HTML_MODE_COMPACT,
                        noteText
                    )
                }

                if (offerType == 2) {
                    tietlePopular.visibility = View.VISIBLE
                    tietlePopular.text = getString(R.string.days_trial, trialDays)
                    startMyFreeTrial.text = getString(R.string.start_my_free_trial)
                } else {
                    startMyFreeTrial.text = getString(R.string._continue)
                }
                rootView.bgSale2.visibility =
                    if (tietlePopular.visibility == View.VISIBLE) View.VISIBLE else View.GONE


                ViewUtils.setTextColorRes(tietlePopular, this, R.color.white)
                ViewUtils.setTextColorRes(oldPriceCompare1Text, this, R.color.color_262626)
                ViewUtils.setTextColorRes(oldPriceCompare2Text, this, R.color.color_262626)

                ViewUtils.makeInvisible(popularValue)
                ViewUtils.makeInvisible(popularValue1)
            }

            is IapScreenBinding3 -> {
                val rootView = currentBinding as IapScreenBinding3
                val tietlePopular = rootView.txtBestDeal2Text
                val oldPriceCompare1Text = rootView.txtBestDeal3Text
                val oldPriceCompare2Text = rootView.txtBestDeal1Text
                val popularValue = rootView.bgSale1Image
                val popularValue1 = rootView.bgSale3Image
                val noteText = rootView.txtContentOptionText
                val startMyFreeTrial = rootView.txtContinueAllText

                layoutIndex = defaultIndex
                rootView.imgBgButton2.setImageResource(R.drawable.bg_choose_btn_holiday)
                rootView.imgBgButton1.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                rootView.imgBgButton3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                if (rootView.lifetime2Image.visibility == View.VISIBLE) {
                    noteText.text = getString(R.string.one_time_payment)
                } else {
                    CoreHelpers.setHtmlText(
                        this,
                        R.string.auto_renew_cancel_anytime,
                        Html.FROM_HTML_MODE_COMPACT,
                        noteText
                    )
                }

                if (offerType == 2) {
                    tietlePopular.visibility = View.VISIBLE
                    tietlePopular.text = getString(R.string.days_trial, trialDays)
                    startMyFreeTrial.text = getString(R.string.start_my_free_trial)
                } else {
                    startMyFreeTrial.text = getString(R.string._continue)
                }
                rootView.bgSale2Image.visibility =
                    if (tietlePopular.visibility == View.VISIBLE) View.VISIBLE else View.GONE


                ViewUtils.setTextColorRes(tietlePopular, this, R.color.white)
                ViewUtils.setTextColorRes(oldPriceCompare1Text, this, R.color.color_262626)
                ViewUtils.setTextColorRes(oldPriceCompare2Text, this, R.color.color_262626)

                ViewUtils.makeInvisible(popularValue)
                ViewUtils.makeInvisible(popularValue1)
            }

            is IapOfferBinding -> {
                val rootView = currentBinding as IapOfferBinding
                val txtContinue = rootView.btnContinue
                val contentOptionOffer = rootView.contentOptionOfferText

                layoutIndex = defaultIndex
                ViewUtils.setBackgroundRes(rootView.btnBg1, R.drawable.bg_un_select_offer)
                ViewUtils.setBackgroundRes(rootView.btnBg2, R.drawable.bg_select_offer)
                rootView.ratioIap2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                rootView.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_un_select_circle_iap_offer))

                if (offerType == 2) {
                    txtContinue.text = getString(R.string.start_free_trial)
                    CoreHelpers.setHtmlText(
                        this,
                        R.string.auto_renew_cancel_anytime_if_not_satisfied,
                        Html.FROM_HTML_MODE_COMPACT,
                        contentOptionOffer
                    )
                } else {
                    txtContinue.text = getString(R.string._continue)
                    contentOptionOffer.text = renewNotice
                }
            }

            else -> {}
        }
    }

    /**
     * Pauses the layout video. During a flash sale it also stops the countdown handler and marks
     * the pause, so onResume can restart the countdown.
     */
    override fun onPause() {
        super.onPause()

        // The non-null currentBinding acts only as a gate. The video to pause is found through
        // rootPaywall.
        if (currentBinding != null) {
            // IapTrialBinding and FlashSaleBinding have no branch here.
            when (rootPaywall) {
                is IapBinding -> {
                    (rootPaywall as IapBinding).video.pause()
                }

                is IapOfferSecondBinding -> {
                    (rootPaywall as IapOfferSecondBinding).video.pause()
                }

                is BrazilIapBinding -> {
                    (rootPaywall as BrazilIapBinding).video.pause()
                }

                is IapScreenBinding -> {
                    (rootPaywall as IapScreenBinding).videoView.pause()
                }

                is IapLayoutBinding -> {
                    (rootPaywall as IapLayoutBinding).video.pause()
                }

                is HolidayOfferBinding -> {
                    (rootPaywall as HolidayOfferBinding).videoView.pause()
                }

                is IapScreenBinding2 -> {
                    (rootPaywall as IapScreenBinding2).videoView.pause()
                }

                is HolidayOfferCardB -> {
                    (rootPaywall as HolidayOfferCardB).videoView.pause()
                }

                is PaywallBinding -> {
                    (rootPaywall as PaywallBinding).videoView.pause()
                }

                is IapScreenBinding3 -> {
                    (rootPaywall as IapScreenBinding3).videoView.pause()
                }

                is IapOfferBinding -> {
                    (rootPaywall as IapOfferBinding).video.pause()
                }

            }
        }

        // bannerItems is emptied only during a flash sale, and wasPaused then tells onResume to
        // rebuild the countdown end.
        if (isFlashSale) {
            bannerItems.value.removeCallbacksAndMessages(null)
            wasPaused = true
        }
    }

    /**
     * Refreshes purchase state, restarts the paywall video and button animation, resumes a paused
     * flash-sale countdown and replays a pending sale action.
     */
    override fun onResume() {
        super.onResume()
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        val purchaseManager = PurchaseManager.instance!!
        val refreshCallback = InAppQueryCallback(1, this)
        // queryInApp(true, ...) gets InAppQueryCallback code 4 wrapping InAppQueryCallback code 1
        // for this activity.
        purchaseManager.queryInApp(true, InAppQueryCallback(4, refreshCallback))
        // The video restarts only while videoEnabled is set. A layout without a video branch
        // yields null, and nothing starts.
        if (currentBinding != null && videoEnabled) {
            val videotureView: TextureVideoView? = when (rootPaywall) {

                is IapBinding -> {
                    (rootPaywall as IapBinding).video
                }

                is IapOfferSecondBinding -> {
                    (rootPaywall as IapOfferSecondBinding).video
                }

                is BrazilIapBinding -> {
                    (rootPaywall as BrazilIapBinding).video
                }

                is IapScreenBinding -> {
                    (rootPaywall as IapScreenBinding).videoView
                }

                is IapLayoutBinding -> {
                    (rootPaywall as IapLayoutBinding).video
                }

                is HolidayOfferBinding -> {
                    (rootPaywall as HolidayOfferBinding).videoView
                }

                is IapScreenBinding2 -> {
                    (rootPaywall as IapScreenBinding2).videoView
                }

                is HolidayOfferCardB -> {
                    (rootPaywall as HolidayOfferCardB).videoView
                }

                is PaywallBinding -> {
                    (rootPaywall as PaywallBinding).videoView
                }

                is IapScreenBinding3 -> {
                    (rootPaywall as IapScreenBinding3).videoView
                }

                is IapOfferBinding -> {
                    (rootPaywall as IapOfferBinding).video
                }

                else -> {
                    null
                }
            }

            if (videotureView != null) {
                // Only a stopped video is started, so one already playing is left as it is.
                if (videotureView.isPlaying == false) {
                    videotureView.start()
                }
            }
        }

        // Each layout runs startButtonAnimation on the view it names; HolidayOfferCardB animates
        // two buttons.
        if (currentBinding != null) {
            when (rootPaywall) {
                is IapBinding -> {
                    (rootPaywall as IapBinding).btnContinue.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is IapOfferSecondBinding -> {
                    (rootPaywall as IapOfferSecondBinding).btnContinue
                        .run {
                            ViewUtils.startButtonAnimation(this, this@BillActivity)
                        }
                }

                is BrazilIapBinding -> {
                    (rootPaywall as BrazilIapBinding).btnContinue.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is IapScreenBinding -> {
                    (rootPaywall as IapScreenBinding).continueButton.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is IapLayoutBinding -> {
                    (rootPaywall as IapLayoutBinding).btnContinue.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is HolidayOfferBinding -> {
                    (rootPaywall as HolidayOfferBinding).continueButton
                        .run {
                            ViewUtils.startButtonAnimation(this, this@BillActivity)
                        }
                }

                is IapScreenBinding2 -> {
                    (rootPaywall as IapScreenBinding2).failLayout
                        .run {
                            ViewUtils.startButtonAnimation(this, this@BillActivity)
                        }
                }

                is IapTrialBinding -> {
                    (rootPaywall as IapTrialBinding).btnContinue
                        .run {
                            ViewUtils.startButtonAnimation(this, this@BillActivity)
                        }
                }

                is HolidayOfferCardB -> {
                    (rootPaywall as HolidayOfferCardB).run {

                        ViewUtils.startButtonAnimation(continueButton, this@BillActivity)
                        ViewUtils.startButtonAnimation(continueButton2, this@BillActivity)
                    }
                }

                is PaywallBinding -> {
                    (rootPaywall as PaywallBinding).continueButton.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is IapScreenBinding3 -> {
                    (rootPaywall as IapScreenBinding3).continueButton.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is IapOfferBinding -> {
                    (rootPaywall as IapOfferBinding).btnContinue.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

            }
        }

        isResumed2 = true

        // Example: with trialDelayMs 90_000, a resume at time T sets trialEndMillis to T plus 90
        // seconds, and postCountdownUpdate redraws from there.
        if (wasPaused && currentBinding is FlashSaleBinding) {
            wasPaused = false
            val cal = Calendar.getInstance()
            cal.add(Calendar.MILLISECOND, trialDelayMs.toInt())
            trialEndMillis = cal.timeInMillis
            app.core.postCountdownUpdate(
                this,
                (currentBinding as FlashSaleBinding),
            )
        }

        // Only the pair isYearlyPlan and isLifetimePlan schedules PaywallClickAction 16 after 500
        // ms.
        if (isYearlyPlan) {
            isYearlyPlan = false
            if (isLifetimePlan) {
                runDelayed(500L, PaywallClickAction(this, 16))
                isLifetimePlan = false
            }
        }
    }

    /**
     * Reads the launch extras, picks the tab and flash-sale state from the source, queues any
     * timed sale action and adds the feature cards. For an onboarding paywall it also starts
     * loading the interstitial. Some extras are read without their results being used.
     */
    override fun setupListeners() {
        openTimeMillis = System.currentTimeMillis()
        currentSku = intent?.getStringExtra("PREFS_IAP_PURCHASED").orEmpty()
        adShown = intent?.getBooleanExtra("IS_OPEN_FROM_SPLASH", false) ?: false
        // The local paywallSource hides the field. The when below branches on this local, so later
        // changes to the field do not change which branch ran.
        val paywallSource = intent?.getStringExtra("PREFS_IAP_SHOW_FROM") ?: "inapp"
        this@BillActivity.paywallSource = paywallSource
        intent?.getBooleanExtra("IS_SHOW_DIALOG_SALE", true)

        intent?.getStringExtra("PREFS_BRAND_REMOTE")
        intent?.getBooleanExtra("FIST_OPEN", true)

        // Opening from a notification logs PaywallSpecialFromNotifyShow on the primary Analytics
        // instance.
        val isFromNoti = intent?.getBooleanExtra("PREFS_IS_FROM_NOTY", false) ?: false
        if (isFromNoti){
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            val analytics = Analytics.instance!!
            analytics.logEvent("PaywallSpecialFromNotifyShow")
        }

        val flashSaleTab = fSaleTag
        var tab = inAppTab
        when (paywallSource) {
            "special" -> {
                tab = specialTab
            }
            "PREFS_IS_SHOWED_FLASH_SALE" -> {
                // A flash-sale source becomes the flash tab only when limitedTimeListeners has
                // entries. Otherwise it is treated as in-app and the in-app sale timer is armed.
                if (PaywallConfigs.limitedTimeListeners.isNotEmpty()) {
                    isFlashSale = true
                    tab = flashSaleTab
                } else {
                    scheduleSaleTimer()
                    this@BillActivity.paywallSource = "inapp"
                }
            }
            "onboarding" -> {
                if (!AnimatedView.isPurchased()) {
                    // TIME_ACTIVE_SALE_ONBOARDING is in seconds: 5 gives 5000 ms before
                    // PaywallClickAction 0 runs, and 0 or less schedules nothing.
                    val delay = PrefsStore.getInt("TIME_ACTIVE_SALE_ONBOARDING") * 1000
                    if (delay > 0) {
                        runDelayed(delay.toLong(), PaywallClickAction(this, 0))
                    }
                }
                tab = onboardingTab
            }
            "welcome" -> {
                tab = welcomeTab
            }
            else -> {
                // Every other source, "inapp" and any unknown text included, keeps the INAPP tab
                // and arms the sale timer.
                scheduleSaleTimer()
            }
        }
        currentTab = tab

        // Opened from the app shortcut: show the flash sale paywall
        if (intent.data?.toString() == "OpenIAPFromShortcut") {
            // Already purchased: BillActionRunnable code 3 runs on the UI thread and no flash sale
            // is set up.
            if (AnimatedView.isPurchased()) {
                runOnUiThread(BillActionRunnable(this, 3))
            } else {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                val analytics = Analytics.instance!!
                analytics.logEvent("PaywallSpecialFromShortCutShow")
                isFlashSale = true
                currentTab = flashSaleTab
                this@BillActivity.paywallSource = "PREFS_IS_SHOWED_FLASH_SALE"
            }
        }

        // These four cards are added to whatever the list already holds; fillScrollItems later
        // replaces them all.
        val items = featureItems.value
        items.add(ItemAutoScrollModel(R.drawable.ic_ip_tv_202, getColor(R.color.color_29FA4143), getString(R.string.unlimited_multi_channel_iptv)))
        items.add(ItemAutoScrollModel(R.drawable.ic_hd_202, getColor(R.color.color_2966BB6A), getString(R.string.highest_casting_quality)))
        items.add(ItemAutoScrollModel(R.drawable.ic_remove_ad_202, getColor(R.color.color_29FF7029), getString(R.string.ad_free_experience)))
        items.add(ItemAutoScrollModel(R.drawable.ic_all_feature_202, getColor(R.color.color_297500E9), getString(R.string.browser_mirroring)))

        if (shouldShowOnboardingAd()) {
            if (ScratchBuffer.sharedInstance == null) {
                ScratchBuffer.sharedInstance = ScratchBuffer(6, false)
            }
            val adManager = ScratchBuffer.sharedInstance!!
            // A request is made only in the default mode of the shared ScratchBuffer; other modes
            // leave skipInterAd as it was.
            if (adManager.isDefaultMode()) {
                if (permissionHelper.isConnected(this)) {
                    skipInterAd = false
                    loadInterstitialAd(if (AnimatedView.useSecondaryAdUnit()) "ca-app-pub-0000000000000000/0000000001" else "ca-app-pub-0000000000000000/0000000002")
                    return
                }
                // No network: go on without the interstitial
                skipInterAd = true
            }
        }
    }

    /**
     * Selects slot 3: layoutIndex becomes 3, slot 3 is styled as chosen, and trial wording shows
     * only when offerType is 3. IapScreenBinding, IapLayoutBinding, IapOfferBinding and
     * FlashSaleBinding have no branch, so nothing changes for them.
     */
    fun updateOfferViews() {
        when (currentBinding) {
            is IapTrialBinding -> {
                (currentBinding as IapTrialBinding).apply {
                    layoutIndex = lastOptionIndex
                    // Moves the tab highlight under the third tab
                    ConstraintSet().apply {
                        clone(layoutTabs)
                        connect(R.id.bgTab, ConstraintSet.TOP, R.id.tab3, ConstraintSet.TOP)
                        connect(R.id.bgTab, ConstraintSet.BOTTOM, R.id.tab3, ConstraintSet.BOTTOM)
                        connect(R.id.bgTab, ConstraintSet.START, R.id.tab3, ConstraintSet.START)
                        connect(R.id.bgTab, ConstraintSet.END, R.id.tab3, ConstraintSet.END)
                        applyTo(layoutTabs)
                    }

                    ViewUtils.setTextColorRes(tvTab3, this@BillActivity, R.color.white)
                    ViewUtils.setTextColorRes(tvTab2, this@BillActivity, R.color.color_262626)
                    ViewUtils.setTextColorRes(tvTab1, this@BillActivity, R.color.color_262626)
                    // Slot 3 of IapTrialBinding shows monthlyPrice as its name and planPrice as
                    // its price.
                    tvPlanName.text = monthlyPrice
                    tvPlanPrice.text = planPrice

                    if(offerType == 3) {
                        tvContinue.text = getString(R.string.start_my_free_trial)
                        tvSubtitle.text = trialPrice
                    }
                    else {
                        if(monthlyPrice == getString(R.string.lifetime_premium)) {
                            tvSubtitle.text = getString(R.string.one_time_payment)
                        } else {
                            // 31 + 32 is 63, the same flag value as the
                            // Html.FROM_HTML_MODE_COMPACT used elsewhere in this class.
                            CoreHelpers.setHtmlText(this@BillActivity, R.string.auto_renew_cancel_anytime, 31 + 32, tvSubtitle)
                        }
                        tvContinue.text = getString(R.string._continue)
                    }
                }
            }

            is IapBinding -> {
                (currentBinding as IapBinding).apply {
                    layoutIndex = lastOptionIndex
                    layoutOption2.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
                    layoutOption1.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
                    layoutOption3.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st)

                    ivCheck3.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                    ivCheck1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))
                    ivCheck2.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))

                    if (offerType == 3) {
                        tvContinue.text = getString(R.string.start_my_free_trial)
                        tvSubtitle.text = Html.fromHtml(getString(R.string.auto_renew_cancel_anytime_if_not_satisfied), 31 + 32)
                    } else {
                        tvContinue.text = getString(R.string._continue)
                        // cancelAnytimeText2 is the slot 3 note and may still be null.
                        tvSubtitle.text = cancelAnytimeText2
                    }
                }
            }

            is IapOfferSecondBinding -> {
                (currentBinding as IapOfferSecondBinding).apply {
                    layoutIndex = lastOptionIndex
                    layoutOption2.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
                    layoutOption1.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
                    layoutOption3.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st)

                    ivCheck3.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                    ivCheck1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))
                    ivCheck2.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))

                    if (offerType == 3) {
                        tvContinue.text = getString(R.string.start_my_free_trial)
                        tvSubtitle.text = Html.fromHtml(getString(R.string.auto_renew_cancel_anytime_if_not_satisfied), 31 + 32)
                    } else {
                        tvContinue.text = getString(R.string._continue)
                        tvSubtitle.text = cancelAnytimeText2
                    }
                }
            }

            is BrazilIapBinding -> {
                (currentBinding as BrazilIapBinding).apply {
                    layoutIndex = lastOptionIndex
                    layoutOption2.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st_brazil)
                    layoutOption1.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st_brazil)
                    layoutOption3.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st_brazil)

                    ivCheck3.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                    ivCheck1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))
                    ivCheck2.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))

                    if (offerType == 3) {
                        tvContinue.text = getString(R.string.start_my_free_trial)
                        tvSubtitle.text = Html.fromHtml(getString(R.string.auto_renew_cancel_anytime_if_not_satisfied), 31 + 32)
                    } else {
                        tvContinue.text = getString(R.string._continue)
                        tvSubtitle.text = cancelAnytimeText2
                    }
                }
            }

            is HolidayOfferBinding -> {
                (currentBinding as HolidayOfferBinding).apply {
                    layoutIndex = lastOptionIndex
                    ivOption3.setImageResource(R.drawable.bg_choose_btn_holiday)
                    ivOption1.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                    ivOption2.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                    // tvLifetimeTag's visibility decides between the one-time note and the
                    // auto-renew note.
                    if (tvLifetimeTag.visibility == View.VISIBLE) {
                        tvSubtitle.text = getString(R.string.one_time_payment)
                    } else {
                        CoreHelpers.setHtmlText(this@BillActivity, R.string.auto_renew_cancel_anytime, 31 + 32, tvSubtitle)
                    }
                    if(offerType == 3) {
                        tvTrialDays.apply {
                            visibility = View.VISIBLE
                            text = getString(R.string.days_trial, trialDays)
                        }
                        tvContinue.text = getString(R.string.start_my_free_trial)
                    } else {
                        tvContinue.text = getString(R.string._continue)
                    }
                    ViewUtils.setTextColorRes(tvTrialDays, this@BillActivity, R.color.white)
                    // layoutTrialDays follows tvTrialDays's visibility.
                    layoutTrialDays.visibility = if (tvTrialDays.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    ViewUtils.setTextColorRes(tvOption1, this@BillActivity, R.color.color_262626)
                    ViewUtils.setTextColorRes(tvOption2, this@BillActivity, R.color.color_262626)
                    ViewUtils.hide(viewTag1)
                    ViewUtils.hide(viewTag2)
                }
            }

            is IapScreenBinding2 -> {
                (currentBinding as IapScreenBinding2).apply {
                    layoutIndex = lastOptionIndex
                    val whiteColor = ColorStateList.valueOf(getColor(R.color.white))
                    layoutOption3.setBackgroundResource(R.drawable.bg_cta_14_selected_outside)
                    layoutOption3.backgroundTintList = null
                    layoutOption3Inner.backgroundTintList = null

                    layoutOption1.background = null
                    layoutOption1.backgroundTintList = whiteColor
                    layoutOption1Inner.backgroundTintList = whiteColor

                    layoutOption2.background = null
                    layoutOption2.backgroundTintList = whiteColor
                    layoutOption2Inner.backgroundTintList = whiteColor

                    // isOneTimePayment chooses the one-time note for slot 3.
                    if(isOneTimePayment) {
                        tvSubtitle.text = getString(R.string.one_time_payment)
                    } else {
                        tvSubtitle.text = getString(R.string.auto_renew_cancel_anytime2)
                    }

                    ViewUtils.show(tvOption1)
                    ViewUtils.show(tvOption2)

                    if (offerType == 3) {
                        ViewUtils.show(tvTrialDays)
                        tvTrialDays.text = getString(R.string.days_trial, trialDays)
                        tvContinue.text = getString(R.string.start_my_free_trial)
                    } else {
                        // Without a trial on slot 3, the trial text stays visible only if it
                        // already has text.
                        if (tvTrialDays.text.isNotEmpty()) {
                            ViewUtils.show(tvTrialDays)
                        } else {
                            ViewUtils.gone(tvTrialDays)
                        }
                        tvContinue.text = getString(R.string._continue)
                    }
                    ViewUtils.setTextColorRes(tvTrialDays, this@BillActivity, R.color.white)
                    ViewUtils.setTextColorRes(tvOption1, this@BillActivity, R.color.color_262626)
                    ViewUtils.setTextColorRes(tvOption2, this@BillActivity, R.color.color_262626)
                }
            }

            is HolidayOfferCardB -> {
                (currentBinding as HolidayOfferCardB).apply {
                    layoutIndex = lastOptionIndex
                    ivOption3.setImageResource(R.drawable.bg_choose_btn_holiday)
                    ivOption1.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                    ivOption2.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                    if (tvLifetimeTag.visibility == View.VISIBLE) {
                        tvSubtitle.text = getString(R.string.one_time_payment)
                    } else {
                        CoreHelpers.setHtmlText(this@BillActivity, R.string.auto_renew_cancel_anytime, 31 + 32, tvSubtitle)
                    }

                    if(offerType == 3) {
                        tvTrialDays.apply {
                            visibility = View.VISIBLE
                            text = getString(R.string.days_trial, trialDays)
                        }
                        tvContinue.text = getString(R.string.start_my_free_trial)
                    } else {
                        tvContinue.text = getString(R.string._continue)
                    }
                    ViewUtils.setTextColorRes(tvTrialDays, this@BillActivity, R.color.white)
                    layoutTrialDays.visibility = if (tvTrialDays.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    ViewUtils.setTextColorRes(tvOption1, this@BillActivity, R.color.color_262626)
                    ViewUtils.setTextColorRes(tvOption2, this@BillActivity, R.color.color_262626)
                    ViewUtils.hide(viewTag1)
                    ViewUtils.hide(viewTag2)
                }
            }

            is PaywallBinding -> {
                (currentBinding as PaywallBinding).apply {
                    layoutIndex = lastOptionIndex
                    ivOption3.setImageResource(R.drawable.bg_choose_btn_holiday)
                    ivOption1.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                    ivOption2.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                    if (tvLifetimeTag.visibility == View.VISIBLE) {
                        tvSubtitle.text = getString(R.string.one_time_payment)
                    } else {
                        CoreHelpers.setHtmlText(this@BillActivity, R.string.auto_renew_cancel_anytime, 31 + 32, tvSubtitle)
                    }

                    if(offerType == 3) {
                        tvTrialDays.apply {
                            visibility = View.VISIBLE
                            text = getString(R.string.days_trial, trialDays)
                        }
                        tvContinue.text = getString(R.string.start_my_free_trial)
                    } else {
                        tvContinue.text = getString(R.string._continue)
                    }
                    ViewUtils.setTextColorRes(tvTrialDays, this@BillActivity, R.color.white)
                    layoutTrialDays.visibility = if (tvTrialDays.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    ViewUtils.setTextColorRes(tvOption1, this@BillActivity, R.color.color_262626)
                    ViewUtils.setTextColorRes(tvOption2, this@BillActivity, R.color.color_262626)
                    ViewUtils.hide(viewTag1)
                    ViewUtils.hide(viewTag2)
                }
            }

            is IapScreenBinding3 -> {
                (currentBinding as IapScreenBinding3).apply {
                    layoutIndex = lastOptionIndex
                    ivOption3.setImageResource(R.drawable.bg_choose_btn_holiday)
                    ivOption1.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                    ivOption2.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                    if (tvLifetimeTag.visibility == View.VISIBLE) {
                        tvSubtitle.text = getString(R.string.one_time_payment)
                    } else {
                        CoreHelpers.setHtmlText(this@BillActivity, R.string.auto_renew_cancel_anytime, 31 + 32, tvSubtitle)
                    }

                    if(offerType == 3) {
                        tvTrialDays.apply {
                            visibility = View.VISIBLE
                            text = getString(R.string.days_trial, trialDays)
                        }
                        tvContinue.text = getString(R.string.start_my_free_trial)
                    } else {
                        tvContinue.text = getString(R.string._continue)
                    }
                    ViewUtils.setTextColorRes(tvTrialDays, this@BillActivity, R.color.white)
                    layoutTrialDays.visibility = if (tvTrialDays.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    ViewUtils.setTextColorRes(tvOption1, this@BillActivity, R.color.color_262626)
                    ViewUtils.setTextColorRes(tvOption2, this@BillActivity, R.color.color_262626)
                    ViewUtils.hide(viewTag1)
                    ViewUtils.hide(viewTag2)
                }
            }
        }
    }

    /**
     * Hooks the system back press and the close, restore and continue buttons of the outer
     * BillBinding; the layout's own buttons are wired in bindPaywallClicks.
     */
    override fun setupViews() {
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))
        ViewUtils.setOnClick((getBinding() as BillBinding).btnClose, BillActivityAction(this, 2))
        ViewUtils.setOnClick((getBinding() as BillBinding).btnRestore, PaywallClickAction(this, 26))
        ViewUtils.setOnClick((getBinding() as BillBinding).btnContinue, PaywallClickAction(this, 2))
    }

    /**
     * True only when all four hold: not purchased, opened from onboarding, the
     * IS_INTER_PW_3_OPTION_ONBOARDING pref on (it defaults to false), and canRequestAds.
     */
    fun shouldShowOnboardingAd(): Boolean {
        return !AnimatedView.isPurchased() &&
                paywallSource == "onboarding" &&
                PrefsStore.getBoolean("IS_INTER_PW_3_OPTION_ONBOARDING", false) &&
                canRequestAds()
    }

    override fun showConnectedState() {}

    /**
     * Sets up the status bar, picks the paywall layout and logs IAP_Show plus a show event for the
     * source.
     */
    override fun setupData() {
        SystemBarUtils.setupStatusBar(this)
        // Below Android 12 (API 31) the scroll view's overscroll effect is turned off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            (getBinding() as BillBinding).scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // The paywall layout that Remote Config picks for this tab (PaywallHelper).
        showPaywallForPlanOption(this)

        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        val analytics = Analytics.instance!!
        analytics.logEvent("IAP_Show")

        // This reads the field, so any change setupListeners made to it before this call is seen
        // here.
        when (paywallSource) {
            "inapp" -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                val sourceAnalytics = Analytics.instance!!
                sourceAnalytics.logEvent("PaywallinApp_Show")
            }

            "onboarding" -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                val sourceAnalytics = Analytics.instance!!
                sourceAnalytics.logEvent("PaywallOnboarding_Show")
            }

            "special" -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                val sourceAnalytics = Analytics.instance!!
                sourceAnalytics.logEvent("PaywallSpecial_Show")
            }
        }
    }

    // Shows the interstitial ad; goes on to the main screen when it can't be shown
    fun showInterstitialAd(adManager: ScratchBuffer?) {
        // Runs only while the activity is not paused. When it is paused nothing happens, not even
        // the move to the main screen.
        if (!isPaused) {
            (getBinding() as BillBinding).adNoticeLayout.hide()

            if (adManager != null) {
                // TaggedHolder 10 wraps this activity and the manager and goes into the callback
                // set on the ad held in adManager.data. When data is null, no callback is set.
                val sampleTable = TaggedHolder(10, this, adManager)
                val adHandle = adManager.data as InterstitialAd?
                adHandle?.setFullScreenContentCallback(InterstitialAdCallback(adManager, sampleTable))
            }

            // A null adManager also lands here, because null != true, so the screen goes to the
            // main screen.
            if (adManager?.tryShowAd(this) != true) {
                navigateToMain()
                adManager?.release()
            }
        }
    }

    override fun onDeviceUpdated(device: ConnectableDevice, state: ChangeType) {}

    /** True once a flash sale was opened on this screen; the countdown runs only then. */
    fun isFlashSaleRunning(): Boolean = isFlashSale

    fun showError(message: String?) {
        // Nothing is shown for a null message or a screen that is no longer alive.
        if (message != null && isActivityAlive()) {
            showToast(message)
        }
    }

    /** Leaves the paywall: the X button may show an ad first, a closed ad leaves directly. */
    @JvmOverloads
    fun closeScreen(canShowAds: Boolean = false) = showAdsOrExit(canShowAds)

    /**
     * Leaves the paywall. When the onboarding ad is due and canShowAds is true, an ads notice
     * covers the screen and mediaHelper.showAd takes over. Otherwise a screen not opened from
     * splash and not at the task root only finishes, and any other case goes to the main screen.
     */
    fun showAdsOrExit(canShowAds: Boolean) {
        // Set first so showPaywallDialog refuses to open during the exit.
        adShowing = true

        if (shouldShowOnboardingAd() && canShowAds) {
            with(getBinding() as BillBinding) {
                adNoticeLayout.visibility = View.VISIBLE
                adNoticeText.text = getString(R.string.this_action_may_contain_ads)

                // dimOverlay's parent must supply FrameLayout.LayoutParams, or this cast throws.
                // The overlay is stretched to fill the screen and dimmed.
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

        // finish() and navigateToMain() return normally, so tracking still runs after them;
        // runCatching keeps any exception from the two trackers from escaping.
        runCatching {
            trackCloseTime()
            trackCloseClicked()
        }
    }

    /**
     * With a network, it initializes billing with paywallSource and BillActivityCallback code 3.
     * Without one, billingEnabled is cleared first, so the setProgressVisible(false) call shows
     * no_internet and the load-failed view at once instead of only arming the flag. isBillingReady
     * is then set.
     */
    fun startPurchase() {
        val isNetwork = permissionHelper.isNetworkAvailable(this)
        if (isNetwork) {
            PurchaseManager.getInstance().initialize(
                application,
                this,
                paywallSource,
                null,
                BillActivityCallback(this, 3),
            )
        } else {
            billingEnabled = false
            setProgressVisible(visible = false)
            isBillingReady = true
        }
    }

    /**
     * Wires the retry text, plan buttons and continue buttons of the layout held in
     * paywallBinding; nothing is wired before that property is set. Each action or handler object
     * receives its number as it stands.
     */
    fun bindPaywallClicks() {
        if (::paywallBinding.isInitialized) {
            when (val currentScreen = paywallBinding) {
                is FlashSaleBinding -> with(currentScreen) {
                    // retryText is cast to TextView, so a view of another type there throws
                    // ClassCastException.
                    ViewUtils.setOnSingleClick(loadFailBinding.retryText as TextView, PaywallClickAction(this@BillActivity, 1))
                    ViewUtils.attachTouchFeedback(continueButton, BillActivityClickHandler(this@BillActivity, 7))
                }

                is IapTrialBinding -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(loadFailBinding.retryText as TextView, BillActivityAction(this@BillActivity, 5))
                    ViewUtils.attachTouchFeedback(iapButton1, BillActivityClickHandler(this@BillActivity, 2))
                    ViewUtils.attachTouchFeedback(iapButton2, BillActivityClickHandler(this@BillActivity, 3))
                    // IapTrialBinding's third plan button uses handler code 1 and its retry uses
                    // BillActivityAction 5.
                    ViewUtils.attachTouchFeedback(iapButton3, BillActivityClickHandler(this@BillActivity, 1))
                    ViewUtils.setOnSingleClick(continueButton, PaywallClickAction(this@BillActivity, 2))
                }

                is IapBinding -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(loadFailBinding.retryText as TextView, PaywallClickAction(this@BillActivity, 3))
                    ViewUtils.attachTouchFeedback(iapButton1, BillActivityClickHandler(this@BillActivity, 2))
                    ViewUtils.attachTouchFeedback(iapButton2, BillActivityClickHandler(this@BillActivity, 3))
                    ViewUtils.attachTouchFeedback(iapButton3, BillActivityClickHandler(this@BillActivity, 4))
                    ViewUtils.setOnSingleClick(continueButton, PaywallClickAction(this@BillActivity, 4))
                }

                is BrazilIapBinding -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(loadFailBinding.retryText as TextView, PaywallClickAction(this@BillActivity, 5))
                    ViewUtils.attachTouchFeedback(iapButton1, BillActivityClickHandler(this@BillActivity, 5))
                    ViewUtils.attachTouchFeedback(iapButton2, BillActivityClickHandler(this@BillActivity, 6))
                    ViewUtils.attachTouchFeedback(iapButton3, BillActivityClickHandler(this@BillActivity, 8))
                    ViewUtils.setOnSingleClick(continueButton, PaywallClickAction(this@BillActivity, 6))
                }

                is IapScreenBinding -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(loadFailBinding.retryText as TextView, PaywallClickAction(this@BillActivity, 7))
                    ViewUtils.attachTouchFeedback(iapButton1, BillActivityClickHandler(this@BillActivity, 9))
                    ViewUtils.attachTouchFeedback(iapButton2, BillActivityClickHandler(this@BillActivity, 10))
                    ViewUtils.setOnSingleClick(continueButton, PaywallClickAction(this@BillActivity, 8))
                }

                is IapLayoutBinding -> {
                    with(currentScreen) {
                        // IapLayoutBinding uses IapLayoutClickAction with the binding itself and
                        // slot codes 0 and 1, plus a change listener on the free-trial switch.
                        ViewUtils.setOnSingleClick(layoutLoadFailIap.retryText as TextView, PaywallClickAction(this@BillActivity, 9))

                        ViewUtils.attachTouchFeedback(btnIap1, IapLayoutClickAction(this@BillActivity, this, 0))

                        ViewUtils.attachTouchFeedback(btnIap2, IapLayoutClickAction(this@BillActivity, this, 1))
                        switchFreeTrial.setOnCheckedChangeListener(CheckChangeListener(this@BillActivity, 0))

                        ViewUtils.setOnSingleClick(btnContinue, PaywallClickAction(this@BillActivity, 10))
                    }
                }

                is IapScreenBinding2 -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(loadFailBinding.retryText as TextView, PaywallClickAction(this@BillActivity, 11))
                    ViewUtils.attachTouchFeedback(iapButton1, BillActivityClickHandler(this@BillActivity, 11))
                    ViewUtils.attachTouchFeedback(iapButton2, BillActivityClickHandler(this@BillActivity, 12))
                    ViewUtils.attachTouchFeedback(iapButton3, BillActivityClickHandler(this@BillActivity, 13))
                    ViewUtils.setOnSingleClick(continueButton, PaywallClickAction(this@BillActivity, 12))
                }

                is IapOfferSecondBinding -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(loadFailBinding.retryText as TextView, PaywallClickAction(this@BillActivity, 13))
                    ViewUtils.attachTouchFeedback(iapButton1, BillActivityClickHandler(this@BillActivity, 14))
                    ViewUtils.attachTouchFeedback(iapButton2, BillActivityClickHandler(this@BillActivity, 15))
                    ViewUtils.attachTouchFeedback(iapButton3, BillActivityClickHandler(this@BillActivity, 16))
                    ViewUtils.setOnSingleClick(continueButton, PaywallClickAction(this@BillActivity, 14))
                }

                is HolidayOfferBinding -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(loadFailBinding.retryText as TextView, PaywallClickAction(this@BillActivity, 15))
                    ViewUtils.attachTouchFeedback(iapButton1, BillActivityClickHandler(this@BillActivity, 17))
                    ViewUtils.attachTouchFeedback(iapButton2, BillActivityClickHandler(this@BillActivity, 18))
                    ViewUtils.attachTouchFeedback(iapButton3, BillActivityClickHandler(this@BillActivity, 19))
                    ViewUtils.setOnSingleClick(continueButton, PaywallClickAction(this@BillActivity, 17))
                }

                is PaywallBinding -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(layoutLoadFailIap.retryText as TextView, PaywallClickAction(this@BillActivity, 18))
                    ViewUtils.attachTouchFeedback(iapButton1, BillActivityClickHandler(this@BillActivity, 20))
                    ViewUtils.attachTouchFeedback(iapButton2, BillActivityClickHandler(this@BillActivity, 21))
                    ViewUtils.attachTouchFeedback(iapButton3, BillActivityClickHandler(this@BillActivity, 22))
                    // viewAllText and closeViewAll get PaywallBindingClickAction codes 0 and 1,
                    // which are bound to the binding rather than to the activity.
                    ViewUtils.setOnClick(viewAllText, PaywallBindingClickAction(this, 0))
                    ViewUtils.setOnSingleClick(closeViewAll, PaywallBindingClickAction(this, 1))
                    ViewUtils.setOnSingleClick(continueButton, PaywallClickAction(this@BillActivity, 19))
                    ViewUtils.setOnSingleClick(continueAllButton, PaywallClickAction(this@BillActivity, 21))
                }

                is IapScreenBinding3 -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(loadFailIapBinding.retryText as TextView, PaywallClickAction(this@BillActivity, 22))
                    ViewUtils.attachTouchFeedback(iapButton1, BillActivityClickHandler(this@BillActivity, 23))
                    ViewUtils.attachTouchFeedback(iapButton2, BillActivityClickHandler(this@BillActivity, 24))
                    ViewUtils.attachTouchFeedback(iapButton3, BillActivityClickHandler(this@BillActivity, 25))
                    ViewUtils.setOnClick(viewAllText, PaywallBindingClickAction(this, 0))
                    ViewUtils.setOnSingleClick(closeViewAllImage, PaywallBindingClickAction(this, 1))
                    ViewUtils.setOnSingleClick(continueButton, PaywallClickAction(this@BillActivity, 23))
                    ViewUtils.setOnSingleClick(continueAllButton, PaywallClickAction(this@BillActivity, 24))
                }

                is HolidayOfferCardB -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(loadFailBinding.retryText as TextView, PaywallClickAction(this@BillActivity, 25))
                    ViewUtils.attachTouchFeedback(iapButton1, BillActivityClickHandler(this@BillActivity, 26))
                    ViewUtils.attachTouchFeedback(iapButton2, BillActivityClickHandler(this@BillActivity, 27))
                    ViewUtils.attachTouchFeedback(iapButton3, BillActivityClickHandler(this@BillActivity, 28))
                    // On HolidayOfferCardB the view-all action is attached to divider3View.
                    ViewUtils.setOnClick(divider3View, PaywallBindingClickAction(this, 0))
                    ViewUtils.setOnSingleClick(closeViewAllImage, PaywallBindingClickAction(this, 1))
                    ViewUtils.setOnSingleClick(continueButton, PaywallClickAction(this@BillActivity, 27))
                    ViewUtils.setOnSingleClick(continueAllButton, PaywallClickAction(this@BillActivity, 28))
                }

                is IapOfferBinding -> with(currentScreen) {
                    ViewUtils.setOnSingleClick(loadFailIapBinding.retryText as TextView, PaywallClickAction(this@BillActivity, 29))
                    // IapOfferBinding also wires its exit, terms and privacy texts to
                    // BillActivityAction codes 0, 1 and 3.
                    ViewUtils.setOnSingleClick(icExit, BillActivityAction(this@BillActivity, 0))
                    ViewUtils.setOnSingleClick(termText, BillActivityAction(this@BillActivity, 1))
                    ViewUtils.setOnSingleClick(privacyText, BillActivityAction(this@BillActivity, 3))
                    ViewUtils.attachTouchFeedback(option1, BillActivityClickHandler(this@BillActivity, 29))
                    ViewUtils.attachTouchFeedback(option2, BillActivityClickHandler(this@BillActivity, 3))
                    ViewUtils.setOnSingleClick(btnContinue, BillActivityAction(this@BillActivity, 4))
                }
            }
        }
    }

    /**
     * Arms the in-app sale for a user who has not bought. TIME_ACTIVE_TYPE_SALE_IN_APP is in
     * seconds, so 30 gives 30000 ms before BillActivityAction 7 runs, and 0 or less arms nothing.
     */
    fun scheduleSaleTimer() {
        if (!PurchaseManager.isPurchased()) {
            val saleTimeMs = PrefsStore.getInt("TIME_ACTIVE_TYPE_SALE_IN_APP") * 1000
            if (saleTimeMs > 0) {
                runDelayed(saleTimeMs.toLong(), BillActivityAction(this, 7))
            }
        }
    }

    /**
     * A null or empty sku does nothing. Otherwise PurchaseManager queries in-app items with a
     * PaywallActionDispatcher that carries the sku.
     */
    fun fetchProductPrice(sku: String?) {
        if (sku.isNullOrEmpty()) return
        PurchaseManager.getInstance()
            .queryInApp(false, PaywallActionDispatcher(0, sku, this))
    }

    /**
     * A null or empty sku does nothing. Otherwise the sku goes to checkSubscription with false and
     * BillActivityCallback code 2 bound to that sku.
     */
    fun checkPurchase(sku: String?) {
        if (sku.isNullOrEmpty()) return
        PurchaseManager.getInstance()
            .checkSubscription(sku, false, BillActivityCallback(this, sku, 2))
    }

    /**
     * requestCode and INIT_MARKER are 0, like stable.
     */
    companion object {
        const val requestCode = 0
        /** Read by the Java helpers before they use this screen (the class's stable marker). */
        const val stable = 0
        const val INIT_MARKER = 0
    }
}
