/*
 * Shows a paywall after a cast connection succeeds. A ViewStub is filled with one of ten layouts,
 * chosen by a stored variant number, and the onboarding and in-app entry paths read separate
 * variant preferences. setupListeners reads the intent and preferences, setupData inflates the
 * chosen layout and may request an interstitial, and onResume shakes the continue button and
 * queries existing purchases through PurchaseManager. Prices come from the first PurchaseManager
 * config flagged isShow, and primaryConfig picks its plain fields or their Sec2 variants; the text
 * goes into the inflated layout held in paywallBinding. Closing logs timing and click events, then
 * finishes, opens MainActivity or BillActivity, or waits on mediaHelper, depending on the entry
 * path.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.core.ActivityAction
import app.core.ActivityConnectSuccessPaywallBinding
import app.core.TaggedHolder
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.core.Analytics
import app.core.Analytics as AnalyticsHelper
import app.core.AppHelpers
import app.core.BackPressCallback
import app.core.BaseCastActivity
import app.core.BillingListener
import app.core.ChangeType
import app.core.ClickHandler
import app.core.CloseAnimatorListener
import app.core.DeviceUtils
import app.core.CoreHelpers
import app.core.InAppQueryCallback
import app.core.InAppRestoreCallback
import app.core.InterstitialAdCallback
import app.core.LayoutConnectSuccessPaywall1Binding
import app.core.LayoutConnectSuccessPaywall2Binding
import app.core.LayoutConnectSuccessPaywall3Binding
import app.core.LayoutConnectSuccessPaywall4Binding
import app.core.LayoutConnectSuccessPaywall5Binding
import app.core.LayoutConnectSuccessPaywall8Binding
import app.core.LayoutConnectSuccessPaywall9Binding
import app.core.LayoutConnectSuccessPaywallBrazilBinding
import app.core.LayoutConnectSuccessPaywallHolidayBinding
import app.core.LayoutConnectSuccessPaywallMexicoBinding
import app.core.PaywallCallback
import app.core.PaywallInflateListener
import app.core.PrefsStore
import app.core.PriceLoadedCallback
import app.core.PurchaseManager
import app.core.ScratchBuffer
import app.core.ShakeAnimationListener
import app.core.StartIntentAction
import app.core.SubscriptionCheckCallback
import androidx.viewbinding.ViewBinding
import app.core.gone
import app.core.hide
import app.core.show
import app.core.ViewUtils
import com.connectsdk.device.ConnectableDevice
import com.google.firebase.analytics.FirebaseAnalytics
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Besides the BaseCastActivity lifecycle hooks, this class receives billing and ad callbacks
 * through BillingListener. Only onAdFailed and onAdDismissed navigate; the other callbacks are
 * empty.
 */
class ConnectSuccessPaywallActivity :
    BaseCastActivity(), BillingListener {

    /**
     * Price in millionths of the currency unit. logPurchaseSuccess divides it by 1e6 for the
     * "value" parameter, so 4_990_000 is logged as 4.99. It starts at 0, so a purchase logged
     * before it is set reports 0.0.
     */
    var priceMicros = 0L
    /**
     * Currency sent as the "currency" purchase parameter; it stays empty until something assigns
     * it.
     */
    var currency = ""
    /**
     * Loaded in setupListeners from the "IS_FIRES_OPEN_IN_APP" preference, default false. When
     * true, type, time and productID are read straight from the config. When false, typeSec2,
     * timeSec2 and productIDSec2 are tried first and the plain field is used when they are null.
     * False also allows the interstitial request in setupData, and true sends unpurchased
     * onboarding users to BillActivity on close.
     */
    var primaryConfig = true
    /**
     * Product id chosen by loadPaywallProducts. restorePurchase does nothing while it is empty,
     * and the purchase event names and the weekly/yearly/monthly/lifetime split in
     * logPurchaseSuccess are all derived from it.
     */
    var productId = ""
    /**
     * First config with isShow set, stored by loadPaywallProducts. While it is null,
     * restorePurchase returns at once and getPeriodLabel receives null, which yields an empty
     * period label.
     */
    var iapConfig: IapConfig? = null
    /**
     * One of two fixed strings. setupListeners overwrites the default from connectFromOnboarding.
     * It decides the layout preference read in setupData, the offer read in requestProducts, the
     * event names, and the source passed to PurchaseManager.initialize.
     */
    var paywallSource: String = "CONNECT_SUCCESS_INAPP"
    /**
     * Read from the "IS_CONNECT_FROM_ONBOARDING" extra. It decides paywallSource and chooses the
     * onboarding branch of the close logic.
     */
    var connectFromOnboarding = false
    /**
     * The inflated variant layout. Nothing in this class assigns it. Every method that touches the
     * variant views switches on its concrete type, so while it is null, or any other type, those
     * methods change no views and bindClickListeners wires nothing.
     */
    var paywallBinding: ViewBinding? = null

    /**
     * Starts true. requestProducts and requestProductsAgain clear it just before calling
     * PurchaseManager.initialize; only the offline early return leaves it unchanged.
     */
    var isLoadingProducts = true
    /**
     * True while the load-failure state is on screen: showLoadFailureOrRetry sets it, and
     * loadPaywallProducts clears it once the price views are restored.
     */
    var showFallback = false
    /**
     * Starts true and is set false only by requestProducts when there is no network; no code in
     * this class sets it back. showLoadFailureOrRetry reads it to choose between the failure view
     * and a delayed retry.
     */
    var hasNetwork = true
    /**
     * Read from the "OPEN_WEB_MIRROR" intent extra. When true, onCloseClicked simply finishes and
     * skips all other navigation.
     */
    var openedFromWebMirror = false
    var pendingLabel = ""
    /**
     * Set in setupListeners. onCloseClicked subtracts it from the current time, so a paywall
     * closed 12.5 s after opening reports 12500 ms to reportRatio together with 1000f.
     */
    var openTimeMillis: Long = 0
    /** Set when the end interstitial shows (TaggedHolder kind 14's onAdShown). */
    @JvmField
    var adShown = false
    /**
     * 3000 ms when the "IAP_IAA_Plan" preference is true or absent (the default passed is true),
     * otherwise 0. It is computed once when the activity object is constructed, so a later
     * preference change does not reach this instance.
     */
    val delayFree: Long =
        if (PrefsStore.getBoolean("IAP_IAA_Plan", true)) 3000L else 0L

    /**
     * The host layout holds the stub, layoutMain and layoutLoading. The repeated casts to
     * ActivityConnectSuccessPaywallBinding elsewhere rely on this being the binding that is
     * returned.
     */
    override fun createBinding(): ViewBinding {
        return ActivityConnectSuccessPaywallBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupViews() {
        // Registering with the activity as LifecycleOwner ties the back callback to this
        // activity's lifecycle, so the dispatcher drops it when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 2))
    }

    /**
     * Inflates exactly one variant layout into the stub. It reads paywallSource and primaryConfig,
     * which setupListeners derives from the intent; if it ran first it would see the defaults
     * "CONNECT_SUCCESS_INAPP" and false.
     */
    override fun setupData() {
        setupFullscreen(this, false)

        // A ViewStub replaces itself on inflate, and a second inflate fails because the stub has
        // no parent. That is why each branch sets layoutResource and the inflate listener before
        // its single inflate call.
        if(paywallSource == "CONNECT_SUCCESS_ONBOARDING"){
            AppHelpers.getInstance().logEvent("PaywallCSOnb_Show")
            // Explicit cases are 1, 2, 3, 5, 6, 7, 8 and 9. Value 4 has no case on this path, so
            // an onboarding user with variant 4 gets the holiday layout and the PaywallCS0_Show
            // event, just like any other unmatched value.
            when (PrefsStore.getInt("PREFS_UI_CONNECT_SUS_ONBOARDING")) {
                1 -> {
                    // Variant events such as PaywallCS1_Show are shared by both sources and come
                    // in addition to the source event PaywallCSOnb_Show logged above.
                    AppHelpers.getInstance().logEvent("PaywallCS1_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_1
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 10))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                2 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS2_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_2
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 1))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                3 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS3_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_3
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 2))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                5 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS5_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_5
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 3))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                6 -> {
                    // Variant 6 inflates the Mexico layout and variant 7 the Brazil layout; their
                    // events still use the numbers 6 and 7.
                    AppHelpers.getInstance().logEvent("PaywallCS6_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_mexico
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 4))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                7 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS7_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_brazil
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 5))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                8 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS8_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_8
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 6))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                9 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS9_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_9
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 7))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                else -> {
                    // Fallback for every unmatched value, including 4 on this path.
                    AppHelpers.getInstance().logEvent("PaywallCS0_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_holiday
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 8))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
            }
        }else{
            // The in-app path reads its own preference, so the onboarding and in-app screens can
            // show different variants.
            AppHelpers.getInstance().logEvent("PaywallCSInApp_Show")
            // Unlike the onboarding path, this one has a case for 4. Every other unmatched value
            // again falls back to the holiday layout.
            when (PrefsStore.getInt("PREFS_UI_CONNECT_SUS_INAPP")) {
                1 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS1_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_1
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 9))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                2 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS2_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_2
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 11))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                3 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS3_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_3
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 12))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                4 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS4_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).layoutMain.setBackgroundColor(0)
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_4
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 13))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                5 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS5_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_5
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 14))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                6 -> {
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_mexico
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 15))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                7 -> {
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_brazil
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 16))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                8 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS8_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_8
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 17))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                9 -> {
                    AppHelpers.getInstance().logEvent("PaywallCS9_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_9
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 18))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
                else -> {
                    // Fallback for any unmatched in-app value. Note the inflate listener tag 0
                    // here.
                    AppHelpers.getInstance().logEvent("PaywallCS0_Show")
                    (binding as ActivityConnectSuccessPaywallBinding).stub.layoutResource = R.layout.layout_connect_success_paywall_holiday
                    (binding as ActivityConnectSuccessPaywallBinding).stub.setOnInflateListener(PaywallInflateListener(this, 0))
                    (binding as ActivityConnectSuccessPaywallBinding).stub.inflate()
                }
            }
        }

        // Banner ad only with the secondary config, the IAP plan on and nothing purchased
        if (!primaryConfig && isIapPlanEnabled() && !isPurchased()) {
            // The shared ScratchBuffer is created lazily with (6, false) only when absent. Because
            // it lives in a static field, a buffer left by another screen is reused instead.
            if (ScratchBuffer.sharedInstance == null) ScratchBuffer.sharedInstance =
                ScratchBuffer(6, false)
            // Outside the default mode none of this block runs and isResumed is left as it was.
            if (ScratchBuffer.sharedInstance!!.isDefaultMode) {
                if (permissionHelper.hasNetwork(this)) {
                    // With a network, isResumed is cleared and an interstitial load is requested.
                    // The ad unit passed is chosen by isContinueWithAds().
                    isResumed = false
                    loadInterstitialAd(if (isContinueWithAds()) "ca-app-pub-0000000000000000/0000000000" else "ca-app-pub-0000000000000000/1111111111")
                    // This return skips the isResumed = true below, so after a load request
                    // isResumed stays false.
                    return
                }
                // Reached only when there is no network, so no ad is requested.
                isResumed = true
            }
        }
    }

    override fun setupListeners() {
        // Resets the stored OPEN_WEB_MIRROR preference on every run. The intent extra with the
        // same key, read below, is separate and unaffected.
        PrefsStore.setBoolean("OPEN_WEB_MIRROR", false)

        val bundle = intent.extras
        // A missing extras bundle falls through the elvis operator to false, as does a missing
        // key.
        connectFromOnboarding = bundle?.getBoolean("IS_CONNECT_FROM_ONBOARDING", false) ?: false
        // Read from preferences rather than the intent, default false; see the field comment for
        // how it selects config fields.
        primaryConfig = PrefsStore.getBoolean("IS_FIRES_OPEN_IN_APP", false)
        openedFromWebMirror = bundle?.getBoolean("OPEN_WEB_MIRROR", false) ?: false

        // paywallSource is derived from connectFromOnboarding, not a separate extra
        paywallSource = if (connectFromOnboarding) "CONNECT_SUCCESS_ONBOARDING" else "CONNECT_SUCCESS_INAPP"
        // The clock starts here, before the layout is inflated, so close times include setup time.
        openTimeMillis = System.currentTimeMillis()
    }

    /**
     * Runs on every resume, not only the first. It restarts the shake on the visible continue
     * button, then asks PurchaseManager for current in-app purchases.
     */
    override fun onResume() {
        super.onResume()
        // With paywallBinding still null, no shake runs, but the purchase query below still does.
        when (paywallBinding) {
            is LayoutConnectSuccessPaywallHolidayBinding -> shakeLayout((paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).btnContinue)
            is LayoutConnectSuccessPaywall1Binding -> shakeLayout((paywallBinding as LayoutConnectSuccessPaywall1Binding).btnContinue)
            is LayoutConnectSuccessPaywall2Binding -> shakeLayout((paywallBinding as LayoutConnectSuccessPaywall2Binding).btnContinue)
            is LayoutConnectSuccessPaywall3Binding -> shakeLayout((paywallBinding as LayoutConnectSuccessPaywall3Binding).btnContinue)
            is LayoutConnectSuccessPaywall4Binding -> shakeLayout((paywallBinding as LayoutConnectSuccessPaywall4Binding).btnContinue)
            is LayoutConnectSuccessPaywall5Binding -> shakeLayout((paywallBinding as LayoutConnectSuccessPaywall5Binding).btnContinue)
            is LayoutConnectSuccessPaywallMexicoBinding -> shakeLayout((paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).btnContinue)
            is LayoutConnectSuccessPaywallBrazilBinding -> shakeLayout((paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).btnContinue)
            is LayoutConnectSuccessPaywall8Binding -> shakeLayout((paywallBinding as LayoutConnectSuccessPaywall8Binding).btnContinue)
            is LayoutConnectSuccessPaywall9Binding -> shakeLayout((paywallBinding as LayoutConnectSuccessPaywall9Binding).btnContinue)
        }

        // The lazy create-if-null pattern on PurchaseManager.instance recurs before each use in
        // this class, so every access sees the same shared instance.
        if (PurchaseManager.instance == null) PurchaseManager.instance = PurchaseManager()
        val manager = PurchaseManager.instance!!
        // Passes true as the first argument, while restorePurchase passes false. The outer
        // callback (tag 4) wraps an inner one (tag 3) that holds this activity.
        manager.queryInApp(true, InAppQueryCallback(4, InAppQueryCallback(3, this)))
    }

    override fun setupContent() {}

    /**
     * Only a VISIBLE button is animated. A button set invisible or gone, for example by the
     * load-failure state, is left untouched.
     */
    fun shakeLayout(fl: FrameLayout){
        if (fl.visibility == View.VISIBLE) {
            // Clearing first stops a shake still running from an earlier resume, so a new one does
            // not start on top of it.
            fl.clearAnimation()
            val shake = AnimationUtils.loadAnimation(this, R.anim.shake_continue)
            fl.startAnimation(shake)
            // Forces full opacity, because the load-failure state sets the button alpha to 0.
            fl.alpha = 1f
            // The listener is given the view and the animation object it is watching.
            shake.setAnimationListener(ShakeAnimationListener(this, fl, shake, 0))
        }
    }

    /**
     * Wires touch feedback and actions per variant: exit, continue and the exit button inside the
     * load-failure layout. Variants 8 and 9 also wire btnRestore and txtContinue. Each handler
     * carries its own tag number, and paywallBinding must already hold the inflated layout or
     * nothing is wired.
     */
    fun bindClickListeners() {
        when (paywallBinding) {
            is LayoutConnectSuccessPaywallHolidayBinding -> {
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).imgExit, ClickHandler(this, 1))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).btnContinue, ClickHandler(this, 12))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).layoutLoadFailIap.imgExit, ClickHandler(this, 23))
            }
            is LayoutConnectSuccessPaywall1Binding -> {
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall1Binding).imgExit, ClickHandler(this, 28))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall1Binding).btnContinue, ClickHandler(this, 29))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall1Binding).layoutLoadFailIap.imgExit, ActivityAction(this, 0))
            }
            is LayoutConnectSuccessPaywall2Binding -> {
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall2Binding).imgExit, ActivityAction(this, 1))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall2Binding).btnContinue, ActivityAction(this, 2))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall2Binding).layoutLoadFailIap.imgExit, ActivityAction(this, 3))
            }
            is LayoutConnectSuccessPaywall3Binding -> {
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall3Binding).imgExit, ActivityAction(this, 4))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall3Binding).btnContinue, ClickHandler(this, 2))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall3Binding).layoutLoadFailIap.imgExit, ClickHandler(this, 3))
            }
            is LayoutConnectSuccessPaywall4Binding -> {
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall4Binding).imgExit, ClickHandler(this, 4))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall4Binding).btnContinue, ClickHandler(this, 5))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall4Binding).layoutLoadFailIap.imgExit, ClickHandler(this, 6))
            }

            is LayoutConnectSuccessPaywall5Binding -> {
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall5Binding).imgExit, ClickHandler(this, 7))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall5Binding).btnContinue, ClickHandler(this, 8))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall5Binding).layoutLoadFailIap.imgExit, ClickHandler(this, 9))
            }

            is LayoutConnectSuccessPaywallMexicoBinding -> {
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).imgExit, ClickHandler(this, 10))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).btnContinue, ClickHandler(this, 11))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).layoutLoadFailIap.imgExit, ClickHandler(this, 13))
            }

            is LayoutConnectSuccessPaywallBrazilBinding -> {
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).imgExit, ClickHandler(this, 14))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).btnContinue, ClickHandler(this, 15))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).layoutLoadFailIap.imgExit, ClickHandler(this, 16))
            }

            is LayoutConnectSuccessPaywall8Binding -> {
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall8Binding).imgExit, ClickHandler(this, 17))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall8Binding).btnContinue, ClickHandler(this, 18))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall8Binding).layoutLoadFailIap.imgExit, ClickHandler(this, 19))
                // Only layouts 8 and 9 bind btnRestore and txtContinue here; in other layouts,
                // txtContinue receives text but no click action.
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall8Binding).btnRestore, ClickHandler(this, 20))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall8Binding).txtContinue, ClickHandler(this, 21))
            }

            is LayoutConnectSuccessPaywall9Binding -> {
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall9Binding).imgExit, ClickHandler(this, 22))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall9Binding).btnContinue, ClickHandler(this, 24))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall9Binding).layoutLoadFailIap.imgExit, ClickHandler(this, 25))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall9Binding).btnRestore, ClickHandler(this, 26))
                ViewUtils.attachTouchFeedback((paywallBinding as LayoutConnectSuccessPaywall9Binding).txtContinue, ClickHandler(this, 27))
            }
        }
    }

    /**
     * Without a network it records hasNetwork = false and shows the failure state; otherwise it
     * renders any cached offer, then initializes billing. The offline flag set here is what makes
     * showLoadFailureOrRetry show the failure view instead of scheduling a retry.
     */
    fun requestProducts() {
        if (!permissionHelper.hasNetwork(this)) {
            hasNetwork = false
            showLoadFailureOrRetry(this)
            return
        }
        // Onboarding reads secondaryOffer and the in-app path reads primaryOffer, so each source
        // can price a different product.
        val offer = if (paywallSource == "CONNECT_SUCCESS_ONBOARDING") {
            if (PurchaseManager.instance == null) PurchaseManager.instance = PurchaseManager()
            PurchaseManager.instance!!.secondaryOffer
        } else {
            if (PurchaseManager.instance == null) PurchaseManager.instance = PurchaseManager()
            PurchaseManager.instance!!.primaryOffer
        }
        if (offer != null) {
            if (PurchaseManager.instance == null) PurchaseManager.instance = PurchaseManager()
            // Takes the first config with isShow, in list order. When none matches, no price is
            // rendered but billing is still initialized below.
            val matchingConfig = PurchaseManager.instance!!.getConfigs().find { it.isShow }
            if (matchingConfig != null) {
                // Same rule as elsewhere: with the secondary config, typeSec2 is used unless it is
                // null.
                val displayType = if (primaryConfig) matchingConfig.type else (matchingConfig.typeSec2 ?: matchingConfig.type)
                // "sub" passes the offer's first, second and third values to setSubscriptionPrice;
                // "lifetime" uses only the first. Any other type string renders nothing.
                if (displayType == "sub") {
                    setSubscriptionPrice(offer.first(), offer.second(), offer.third())
                } else if (displayType == "lifetime") {
                    setLifetimePrice(offer.first())
                }
            }
        }
        // Both the no-offer and no-config cases fall through to here; only the offline branch
        // skips initialize.
        isLoadingProducts = false
        if (PurchaseManager.instance == null) PurchaseManager.instance = PurchaseManager()
        val manager = PurchaseManager.instance!!
        manager.initialize(application, this, paywallSource, null, PaywallCallback(this, 0))
    }

    /**
     * Builds the subscription price text. An empty symbol is replaced by the formatted price. A
     * non-empty currencyCode selects the trial wording and relabels the continue text. Example:
     * formatted "$4.99", symbol "", currencyCode "" and time "week" give symbol "$4.99", and a
     * non-8/9 layout shows text_content_price_paywall_success_2 filled with "$4.99" and the week
     * label.
     */
    fun setSubscriptionPrice(formatted: String, symbol: String, currencyCode: String) {
        var symbol = symbol
        if (symbol.isEmpty()) symbol = formatted
        // Kotlin binds the elvis operator inside the else branch, so with the secondary config and
        // a null timeSec2 the plain time is used.
        val periodRaw =
            if (primaryConfig) iapConfig?.time
            else iapConfig?.timeSec2 ?: iapConfig?.time
        var displayText: Spanned
        if (currencyCode.isNotEmpty()) {
            // Computed the same way as periodRaw, so the trial and non-trial texts use the same
            // period.
            val periodRawTrial =
                if (primaryConfig) iapConfig?.time
                else iapConfig?.timeSec2 ?: iapConfig?.time
            val periodLabelTrial = getPeriodLabel(periodRawTrial)
            // The arguments are formatted into the string resource before HTML parsing, so markup
            // in the resource is rendered. FROM_HTML_MODE_COMPACT needs API 24 or later.
            displayText = Html.fromHtml(
                getString(R.string.text_content_price_paywall_success_trial_2, currencyCode, symbol, periodLabelTrial),
                Html.FROM_HTML_MODE_COMPACT
            )

            // On the trial path, layouts 8 and 9 put the trial label in txtFreeTrial; every other
            // layout replaces txtContinue.
            when (paywallBinding) {
                is LayoutConnectSuccessPaywallHolidayBinding -> {
                    (paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).txtContinue.text = getString(R.string.start_free_trial_2)
                }
                is LayoutConnectSuccessPaywall1Binding -> {
                    (paywallBinding as LayoutConnectSuccessPaywall1Binding).txtContinue.text = getString(R.string.start_free_trial_2)
                }
                is LayoutConnectSuccessPaywall2Binding -> {
                    (paywallBinding as LayoutConnectSuccessPaywall2Binding).txtContinue.text = getString(R.string.start_free_trial_2)
                }
                is LayoutConnectSuccessPaywall3Binding -> {
                    (paywallBinding as LayoutConnectSuccessPaywall3Binding).txtContinue.text = getString(R.string.start_free_trial_2)
                }
                is LayoutConnectSuccessPaywall4Binding -> {
                    (paywallBinding as LayoutConnectSuccessPaywall4Binding).txtContinue.text = getString(R.string.start_free_trial_2)
                }
                is LayoutConnectSuccessPaywall5Binding -> {
                    (paywallBinding as LayoutConnectSuccessPaywall5Binding).txtContinue.text = getString(R.string.start_free_trial_2)
                }
                is LayoutConnectSuccessPaywallMexicoBinding -> {
                    (paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).txtContinue.text =  getString(R.string.start_free_trial_2)
                }
                is LayoutConnectSuccessPaywallBrazilBinding -> {
                    (paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).txtContinue.text = getString(R.string.start_free_trial_2)
                }
                is LayoutConnectSuccessPaywall8Binding -> {
                    (paywallBinding as LayoutConnectSuccessPaywall8Binding).txtFreeTrial.text = getString(R.string.start_free_trial_2)
                }
                is LayoutConnectSuccessPaywall9Binding -> {
                    (paywallBinding as LayoutConnectSuccessPaywall9Binding).txtFreeTrial.text = getString(R.string.start_free_trial_2)
                }
            }
        } else {
            // Without a currency code, layouts 8 and 9 use the _89 price string and all others use
            // _2. Both take the same symbol and period label.
            when (paywallBinding) {
                is LayoutConnectSuccessPaywall8Binding -> {
                    val periodLabel = getPeriodLabel(periodRaw)
                    displayText = Html.fromHtml(
                        getString(R.string.text_content_price_paywall_success_89, symbol, periodLabel),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
                is LayoutConnectSuccessPaywall9Binding -> {
                    val periodLabel = getPeriodLabel(periodRaw)
                    displayText = Html.fromHtml(
                        getString(R.string.text_content_price_paywall_success_89, symbol, periodLabel),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
                else -> {
                    val periodLabel = getPeriodLabel(periodRaw)
                    displayText = Html.fromHtml(
                        getString(R.string.text_content_price_paywall_success_2, symbol, periodLabel),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
            }
        }

        // After either path, displayText is always assigned, and it goes into tvContentPrice of
        // whichever layout is inflated.
        when (paywallBinding) {
            is LayoutConnectSuccessPaywallHolidayBinding -> {
                (paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall1Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall1Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall2Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall2Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall3Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall3Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall4Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall4Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall5Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall5Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywallMexicoBinding -> {
                (paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywallBrazilBinding -> {
                (paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall8Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall8Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall9Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall9Binding).tvContentPrice.text = displayText
            }
        }
    }

    /**
     * Takes only the first offer value. The result is a plain String with no HTML parsing, unlike
     * the subscription text.
     */
    fun setLifetimePrice(price: String) {
        val displayText = getString(R.string.text_content_price_paywall_success_lifetime, price)
        when (paywallBinding) {
            is LayoutConnectSuccessPaywallHolidayBinding -> {
                (paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall1Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall1Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall2Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall2Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall3Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall3Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall4Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall4Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall5Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall5Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywallMexicoBinding -> {
                (paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywallBrazilBinding -> {
                (paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall8Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall8Binding).tvContentPrice.text = displayText
            }
            is LayoutConnectSuccessPaywall9Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall9Binding).tvContentPrice.text = displayText
            }
        }
    }

    /**
     * Matches exact lowercase keys only. A null time, or a variant such as "Week", gives an empty
     * label, which is still passed into the price string.
     */
    fun getPeriodLabel(rawTime: String?): String {
        return when (rawTime) {
            "week" -> getString(R.string.week)
            "month" -> getString(R.string.month)
            "year" -> getString(R.string.year)
            else -> ""
        }
    }

    /**
     * Returns early, leaving views and productId untouched, when no config is flagged isShow or
     * the chosen product id is null. iapConfig is assigned before the id check, so it can change
     * while productId keeps its previous value. On success it restores the price views and starts
     * an asynchronous price lookup.
     */
    fun loadPaywallProducts() {
        if (PurchaseManager.instance == null) PurchaseManager.instance = PurchaseManager()
        val config = PurchaseManager.instance!!.getConfigs().find { it.isShow } ?: return
        iapConfig = config
        // The secondary config falls back to the primary product id
        val pid = if (primaryConfig) config.productID ?: return
        else config.productIDSec2 ?: config.productID ?: return
        // Example: with the secondary config, productIDSec2 null and productID "x", productId
        // becomes "x".
        productId = pid
        // Undoes the load-failure state: the price and the button are shown again, the button's
        // alpha goes back from 0 to 1, and the failure layout is removed.
        when (paywallBinding) {
            is LayoutConnectSuccessPaywallHolidayBinding -> {
                (paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).tvContentPrice.show()
                (paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).btnContinue.show()
                (paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).btnContinue.alpha = 1f
                (paywallBinding as LayoutConnectSuccessPaywallHolidayBinding).layoutLoadFailIap.layout.gone()
            }
            is LayoutConnectSuccessPaywall1Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall1Binding).tvContentPrice.show()
                (paywallBinding as LayoutConnectSuccessPaywall1Binding).btnContinue.show()
                (paywallBinding as LayoutConnectSuccessPaywall1Binding).btnContinue.alpha = 1f
                (paywallBinding as LayoutConnectSuccessPaywall1Binding).layoutLoadFailIap.layout.gone()
            }
            is LayoutConnectSuccessPaywall2Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall2Binding).tvContentPrice.show()
                (paywallBinding as LayoutConnectSuccessPaywall2Binding).btnContinue.show()
                (paywallBinding as LayoutConnectSuccessPaywall2Binding).btnContinue.alpha = 1f
                (paywallBinding as LayoutConnectSuccessPaywall2Binding).layoutLoadFailIap.layout.gone()
            }
            is LayoutConnectSuccessPaywall3Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall3Binding).tvContentPrice.show()
                (paywallBinding as LayoutConnectSuccessPaywall3Binding).btnContinue.show()
                (paywallBinding as LayoutConnectSuccessPaywall3Binding).btnContinue.alpha = 1f
                (paywallBinding as LayoutConnectSuccessPaywall3Binding).layoutLoadFailIap.layout.gone()
            }
            is LayoutConnectSuccessPaywall4Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall4Binding).tvContentPrice.show()
                (paywallBinding as LayoutConnectSuccessPaywall4Binding).btnContinue.show()
                (paywallBinding as LayoutConnectSuccessPaywall4Binding).btnContinue.alpha = 1f
                (paywallBinding as LayoutConnectSuccessPaywall4Binding).layoutLoadFailIap.layout.gone()
            }
            is LayoutConnectSuccessPaywall5Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall5Binding).tvContentPrice.show()
                (paywallBinding as LayoutConnectSuccessPaywall5Binding).btnContinue.show()
                (paywallBinding as LayoutConnectSuccessPaywall5Binding).btnContinue.alpha = 1f
                (paywallBinding as LayoutConnectSuccessPaywall5Binding).layoutLoadFailIap.layout.gone()
            }
            is LayoutConnectSuccessPaywallMexicoBinding -> {
                (paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).tvContentPrice.show()
                (paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).btnContinue.show()
                (paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).btnContinue.alpha = 1f
                (paywallBinding as LayoutConnectSuccessPaywallMexicoBinding).layoutLoadFailIap.layout.gone()
            }
            is LayoutConnectSuccessPaywallBrazilBinding -> {
                (paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).tvContentPrice.show()
                (paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).btnContinue.show()
                (paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).btnContinue.alpha = 1f
                (paywallBinding as LayoutConnectSuccessPaywallBrazilBinding).layoutLoadFailIap.layout.gone()
            }
            is LayoutConnectSuccessPaywall8Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall8Binding).tvContentPrice.show()
                (paywallBinding as LayoutConnectSuccessPaywall8Binding).btnContinue.show()
                (paywallBinding as LayoutConnectSuccessPaywall8Binding).btnContinue.alpha = 1f
                (paywallBinding as LayoutConnectSuccessPaywall8Binding).layoutLoadFailIap.layout.gone()
            }
            is LayoutConnectSuccessPaywall9Binding -> {
                (paywallBinding as LayoutConnectSuccessPaywall9Binding).tvContentPrice.show()
                (paywallBinding as LayoutConnectSuccessPaywall9Binding).btnContinue.show()
                (paywallBinding as LayoutConnectSuccessPaywall9Binding).btnContinue.alpha = 1f
                (paywallBinding as LayoutConnectSuccessPaywall9Binding).layoutLoadFailIap.layout.gone()
            }
        }

        // Reads the iapConfig just stored, with the same Sec2 fallback as requestProducts.
        val type = if (primaryConfig) iapConfig?.type
        else iapConfig?.typeSec2 ?: iapConfig?.type
        if (type == "sub") {
            // Copying productId into a local val freezes the id at launch, so a later reassignment
            // does not reach the running query.
            val id = productId
            val onPriceLoaded = PriceLoadedCallback(this, 3)
            // The lookup runs on Dispatchers.IO inside lifecycleScope, which is cancelled when the
            // activity is destroyed. The callback is built on the calling thread and handed in.
            lifecycleScope.launch(Dispatchers.IO) {
                app.core.loadPriceInfo(this@ConnectSuccessPaywallActivity, id, onPriceLoaded)
            }
        } else if (type == "lifetime") {
            val id = productId
            // For lifetime products the callback is a PaywallCallback (tag 4) rather than a
            // PriceLoadedCallback.
            val onPriceLoaded = PaywallCallback(this, 4)
            lifecycleScope.launch(Dispatchers.IO) {
                app.core.queryLifetime(this@ConnectSuccessPaywallActivity, id, onPriceLoaded)
            }
        }
        // Cleared right after the queries are launched, before any price arrives.
        showFallback = false
    }

    /**
     * Needs iapConfig and a non-empty productId. Subscriptions are checked with checkSubscription
     * and lifetime products with queryInApp(false, ...). Any other type, or an empty id, does
     * nothing.
     */
    fun restorePurchase() {
        val config = iapConfig ?: return
        val type = if (primaryConfig) config.type else (config.typeSec2 ?: config.type)
        if (type == "sub") {
            val id = productId
            if (id.isNotEmpty()) {
                if (PurchaseManager.instance == null) PurchaseManager.instance = PurchaseManager()
                val manager = PurchaseManager.instance!!
                manager.checkSubscription(id, false, SubscriptionCheckCallback(this, id, 0))
                return
            }
        } else if (type == "lifetime") {
            val id = productId
            if (id.isNotEmpty()) {
                if (PurchaseManager.instance == null) PurchaseManager.instance = PurchaseManager()
                val manager = PurchaseManager.instance!!
                manager.queryInApp(false, InAppRestoreCallback(1, id, this))
            }
        }
    }

    fun logPurchaseSuccess(logEvents: Boolean) {
        // Returning here also skips the toast and the delayed handler, so a purchase confirmed
        // after the activity has gone is silent.
        if (!isActivityAlive()) return
        if (logEvents) {
            // Example: "cast9_weekly_test" becomes "IAP_cast9_weekly_test", then
            // "IAP__weekly_test" after removing "cast9", then "IAP__weekly_" after removing
            // "test".
            var mainEventName = "IAP_${productId}".replace("cast9", "").replace("test", "")
            // Keep the event name within the analytics length limit
            if (mainEventName.length > 36) {
                // Removes every underscore, so a 40-character name with four underscores shrinks
                // to 36. A name still longer after this is sent as it is.
                mainEventName = mainEventName.replace("_", "")
            }
            // Combines source and stored variant, for example "CS_Inapp_8" or "CS_Onboarding_2".
            val ui : String
            if(paywallSource == "CONNECT_SUCCESS_ONBOARDING"){
                ui = "CS_Onboarding_${PrefsStore.getInt("PREFS_UI_CONNECT_SUS_ONBOARDING")}"
            }else{
                ui = "CS_Inapp_${PrefsStore.getInt("PREFS_UI_CONNECT_SUS_INAPP")}"
            }

            val paramsBundle = Bundle().apply {
                putString("Purchase_Position", if(paywallSource == "CONNECT_SUCCESS_ONBOARDING")"CS Onboarding" else "CS In-app")
                // When canShowAds() is true, the device name comes from getConnectedDevice();
                // otherwise the literal "No Device" is sent.
                putString("device_connected", if (this@ConnectSuccessPaywallActivity.canShowAds()) DeviceUtils.getDeviceName(this@ConnectSuccessPaywallActivity.getConnectedDevice(), false) else "No Device")
                putString("PurchaseUI", ui)
                // Converts micros to units, as described on priceMicros.
                putDouble("value", priceMicros / 1e6)
                putString("currency", currency)
                putString("item_id", productId)
            }
            val paramsBundleUI = Bundle().apply {
                putString("PurchaseUI", ui)
                putString("ProductID", productId)
            }

            (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent(mainEventName, paramsBundle)
            (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo", paramsBundle)
            // Each send casts AppHelpers' value to a nullable FirebaseAnalytics. A null value
            // skips the event, and a non-null value of another type would throw
            // ClassCastException.
            val helper = AppHelpers.getInstance()
            val sourceEventName = if(paywallSource == "CONNECT_SUCCESS_ONBOARDING") "PaywallCSOnb_Purchase_Success" else "PaywallCSInApp_Purchase_Success"
            (helper.value as FirebaseAnalytics?)?.logEvent(sourceEventName, paramsBundleUI)
            // The checks run in order week, year, month, so an id containing both "week" and
            // "year" counts as weekly. An id with none of them, including an empty one, is logged
            // as Lifetime.
            if (productId.contains("week")) {
                (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Weekly", paramsBundle)
            } else if (productId.contains("year")) {
                (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Yearly", paramsBundle)
            } else if (productId.contains("month")) {
                (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Monthly", paramsBundle)
            } else {
                (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Lifetime", paramsBundle)
            }

            val paramsPaywall = Bundle().apply {
                putString("ProductID", productId)
                putString("Purchase_Position", if (paywallSource == "CONNECT_SUCCESS_ONBOARDING") "CS Onboarding" else "CS In-app")
            }
            // Maps the inflated layout to its variant number, with the Mexico layout as 6 and
            // Brazil as 7. A null or unknown binding gives null and no event.
            val eventName = when (paywallBinding) {
                is LayoutConnectSuccessPaywallHolidayBinding -> "PaywallCS0_Purchase_Success"
                is LayoutConnectSuccessPaywall1Binding -> "PaywallCS1_Purchase_Success"
                is LayoutConnectSuccessPaywall2Binding -> "PaywallCS2_Purchase_Success"
                is LayoutConnectSuccessPaywall3Binding -> "PaywallCS3_Purchase_Success"
                is LayoutConnectSuccessPaywall4Binding -> "PaywallCS4_Purchase_Success"
                is LayoutConnectSuccessPaywall5Binding -> "PaywallCS5_Purchase_Success"
                is LayoutConnectSuccessPaywallMexicoBinding -> "PaywallCS6_Purchase_Success"
                is LayoutConnectSuccessPaywallBrazilBinding -> "PaywallCS7_Purchase_Success"
                is LayoutConnectSuccessPaywall8Binding -> "PaywallCS8_Purchase_Success"
                is LayoutConnectSuccessPaywall9Binding -> "PaywallCS9_Purchase_Success"
                else -> null
            }
            if (eventName != null) {
                (AppHelpers.getInstance().value as FirebaseAnalytics?)?.logEvent(eventName, paramsPaywall)
            }
        }
        // The toast and the delayed handler run whether or not events were logged; only the alive
        // check skips them.
        showToast(getString(R.string.item_purchased), true)
        runDelayed(300L, ClickHandler(this, 0))
    }

    /**
     * Opens the URL in an external viewer. When no activity resolves the intent, or anything in
     * the block throws, the user gets the not_browser message through runPlayerTask instead.
     */
    fun openUrl(url: String) {
        try {
            val webpage = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)

            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                runPlayerTask(getString(R.string.not_browser))
            }
        } catch (e: Exception) {
            runPlayerTask(getString(R.string.not_browser))
        }
    }

    fun openMainActivity() {
        // StartIntentAction(14) configures the intent before launch, and finish() then closes this
        // paywall through the RESULT_OK override.
        val intentSetup = StartIntentAction(14)
        val intent = Intent(this, MainActivity::class.java)
        intentSetup.invoke(intent)
        startActivity(intent, null)
        finish()
    }

    /**
     * Does nothing while paused. Otherwise it attaches a full-screen callback to the ad held in
     * adHelper.data and tries to show it; when there is no helper or the show fails, it goes
     * straight to MainActivity and releases the helper.
     */
    fun showInterstitialThenExit(adHelper: ScratchBuffer?) {
        if (isPaused) return
        mediaHelper.clear()
        if (adHelper != null) {
            // The dismiss holder (kind 14) captures this activity and the helper. It is attached
            // only when data holds an InterstitialAd; with null data, no callback is set.
            val onDismiss = TaggedHolder(14, this, adHelper)
            (adHelper.data as InterstitialAd?)?.setFullScreenContentCallback(InterstitialAdCallback(adHelper, onDismiss))
        }
        // A null helper makes the safe call null, and null != true, so a missing helper takes the
        // same direct exit as a failed show.
        if (adHelper?.tryShowAd(this) != true) {
            openMainActivity()
            adHelper?.release()
        }
    }

    /**
     * Retry variant of requestProducts. It does not set hasNetwork = false and renders no cached
     * offer. Offline with hasNetwork still true, showLoadFailureOrRetry schedules another attempt
     * 2000 ms later instead of showing the failure view, so the retries repeat until a network
     * appears.
     */
    fun requestProductsAgain() {
        if (!permissionHelper.hasNetwork(this)) {
            showLoadFailureOrRetry(this)
            return
        }
        isLoadingProducts = false
        if (PurchaseManager.instance == null) PurchaseManager.instance = PurchaseManager()
        val manager = PurchaseManager.instance!!
        // Same initialize call as requestProducts, with callback tag 3 instead of 0.
        manager.initialize(application, this, paywallSource, null, PaywallCallback(this, 3))
    }

    override fun showConnectedState() {
        // Only flags mediaHelper as finished; no view changes here.
        mediaHelper.isFinished = true
    }
    override fun onAdLoaded() {}
    /**
     * A failed ad and a dismissed ad both leave for MainActivity, so the user is never stuck on
     * the paywall waiting for an ad.
     */
    override fun onAdFailed() {
        openMainActivity()
    }

    override fun onAdDismissed() {
        openMainActivity()
    }
    override fun onAdClosed() {}
    override fun onTimerTick() {}
    override fun onBillingSetupFinished() {}
    override fun onSessionEnded() {}

    override fun onStopRequested() {
        // Analytics events are flushed before the cast state is cleared.
        Analytics.flushEvents()
        clearCastState()
    }

    override fun onBillingDisconnected() {}

    override fun finish() {
        // Every exit path in this class ends in finish(), so callers always get RESULT_OK. The
        // result must be set before super.finish() to be delivered.
        setResult(RESULT_OK)
        super.finish()
    }

    /**
     * Logs source-level close time and click, then picks the exit, then logs variant-level events.
     * Since finish() only schedules the close, the variant events at the end still run after any
     * exit branch. Because paywallSource is derived from connectFromOnboarding, the source branch
     * and the onboarding exit branch agree.
     */
    fun onCloseClicked(showEndAd: Boolean) {
        if(paywallSource == "CONNECT_SUCCESS_ONBOARDING"){
            // AnalyticsHelper is created lazily with argument 2 before each use, the same pattern
            // as PurchaseManager.
            if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
            // Elapsed milliseconds since setupListeners are passed with 1000f and the event and
            // parameter names.
            CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCSOnb_CloseTime", "CloseTime")
            if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
            AnalyticsHelper.instance!!.logEvent("PaywallCSOnb_Close_Clicked")
        }else{
            if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
            CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCSInApp_CloseTime", "CloseTime")
            if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
            AnalyticsHelper.instance!!.logEvent("PaywallCSInApp_Close_Clicked")
        }
        // The web mirror entry takes priority over every other exit, including the purchased
        // check.
        if (openedFromWebMirror) {
            finish()
        } else if(connectFromOnboarding) {
            // An onboarding user who has already purchased goes straight to MainActivity.
            if(isPurchased()){
                openMainActivity()
            } else if (primaryConfig) {
                if (isPurchased()) {
                    openMainActivity()
                } else {
                    // An unpurchased user on the primary config is sent to BillActivity after
                    // IAPShow_From, with this screen's class name, and IAPOnboarding_Show are
                    // logged.
                    if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                    AnalyticsHelper.instance!!.logEventWithParam("IAPShow_From", "FromScreen", localClassName)
                    if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                    AnalyticsHelper.instance!!.logEvent("IAPOnboarding_Show")
                    // PaywallCallback tag 2 is used here as an intent initializer, invoked on the
                    // intent before launch.
                    val intentSetup = PaywallCallback(this, 2)
                    val intent = Intent(this, BillActivity::class.java)
                    intentSetup.invoke(intent)
                    startActivity(intent, null)
                    finish()
                }
            } else if (isIapPlanEnabled() && showEndAd) {
                (binding as ActivityConnectSuccessPaywallBinding).layoutLoading.visibility = View.VISIBLE
                // Shown only when the IAP plan is on and showEndAd is true. The activity stays
                // open behind layoutLoading, and the next step is left to the listener registered
                // with mediaHelper.
                mediaHelper.addListener(PaywallCallback(this, 1))
            } else {
                // Secondary config without the IAP plan or showEndAd: go straight to the main
                // screen.
                openMainActivity()
            }
        } else {
            // In-app entries normally just finish. Variant 4 instead fades viewBackground to alpha
            // 0 and slides layoutContent down by its own height, both over 300 ms.
            if (paywallBinding is LayoutConnectSuccessPaywall4Binding) {
                val v = (paywallBinding as LayoutConnectSuccessPaywall4Binding).layoutContent
                (paywallBinding as LayoutConnectSuccessPaywall4Binding).viewBackground.animate().alpha(0f).setDuration(300).start()
                v.animate()
                    .translationY(v.height.toFloat())
                    .setDuration(300)
                    .setListener(CloseAnimatorListener(1, this))
                    .start()
            } else {
                finish()
            }
        }
        // Variant events repeat the close click and close time under per-layout names, with the
        // Mexico layout as 6 and Brazil as 7. A null binding logs none.
        when (paywallBinding) {
            is LayoutConnectSuccessPaywallHolidayBinding -> {
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                AnalyticsHelper.instance!!.logEvent("PaywallCS0_Close_Clicked")
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCS0_CloseTime", "CloseTime")
            }
            is LayoutConnectSuccessPaywall1Binding -> {
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                AnalyticsHelper.instance!!.logEvent("PaywallCS1_Close_Clicked")
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCS1_CloseTime", "CloseTime")
            }
            is LayoutConnectSuccessPaywall2Binding -> {
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                AnalyticsHelper.instance!!.logEvent("PaywallCS2_Close_Clicked")
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCS2_CloseTime", "CloseTime")
            }
            is LayoutConnectSuccessPaywall3Binding -> {
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                AnalyticsHelper.instance!!.logEvent("PaywallCS3_Close_Clicked")
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCS3_CloseTime", "CloseTime")
            }
            is LayoutConnectSuccessPaywall4Binding -> {
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                AnalyticsHelper.instance!!.logEvent("PaywallCS4_Close_Clicked")
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCS4_CloseTime", "CloseTime")
            }
            is LayoutConnectSuccessPaywall5Binding -> {
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                AnalyticsHelper.instance!!.logEvent("PaywallCS5_Close_Clicked")
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCS5_CloseTime", "CloseTime")
            }
            is LayoutConnectSuccessPaywallMexicoBinding -> {
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                AnalyticsHelper.instance!!.logEvent("PaywallCS6_Close_Clicked")
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCS6_CloseTime", "CloseTime")
            }
            is LayoutConnectSuccessPaywallBrazilBinding -> {
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                AnalyticsHelper.instance!!.logEvent("PaywallCS7_Close_Clicked")
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCS7_CloseTime", "CloseTime")
            }
            is LayoutConnectSuccessPaywall8Binding -> {
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                AnalyticsHelper.instance!!.logEvent("PaywallCS8_Close_Clicked")
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCS8_CloseTime", "CloseTime")
            }
            is LayoutConnectSuccessPaywall9Binding -> {
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                AnalyticsHelper.instance!!.logEvent("PaywallCS9_Close_Clicked")
                if (AnalyticsHelper.instance == null) AnalyticsHelper.instance = AnalyticsHelper(2)
                CoreHelpers.reportRatio(System.currentTimeMillis() - openTimeMillis, 1000f, AnalyticsHelper.instance!!, "PaywallCS9_CloseTime", "CloseTime")
            }
        }
    }

    /**
     * Device connection changes are ignored on this screen.
     */
    override fun onDeviceStateChanged(device: ConnectableDevice?, changeType: ChangeType) {
    }


    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun showLoadFailureOrRetry(activity: ConnectSuccessPaywallActivity) {
            if (!activity.hasNetwork) {
                // Offline: show the load-failed state instead of the price and the continue button
                activity.runPlayerTask(activity.getString(R.string.load_failed))
                // A local val lets Kotlin smart-cast in each branch below, which the mutable
                // property needs explicit casts for elsewhere.
                val binding = activity.paywallBinding
                when (binding) {
                    is LayoutConnectSuccessPaywallHolidayBinding -> {
                        val btnContinue = binding.btnContinue
                        binding.tvContentPrice.hide()
                        btnContinue.hide()
                        // Alpha is zeroed as well as hidden; loadPaywallProducts reverses both
                        // with show() and alpha 1.
                        btnContinue.alpha = 0f
                        binding.layoutLoadFailIap.layout.show()
                    }
                    is LayoutConnectSuccessPaywall1Binding -> {
                        val btnContinue = binding.btnContinue
                        binding.tvContentPrice.hide()
                        btnContinue.hide()
                        btnContinue.alpha = 0f
                        binding.layoutLoadFailIap.layout.show()
                    }
                    is LayoutConnectSuccessPaywall2Binding -> {
                        val btnContinue = binding.btnContinue
                        binding.tvContentPrice.hide()
                        btnContinue.hide()
                        btnContinue.alpha = 0f
                        binding.layoutLoadFailIap.layout.show()
                    }
                    is LayoutConnectSuccessPaywall3Binding -> {
                        val btnContinue = binding.btnContinue
                        binding.tvContentPrice.hide()
                        btnContinue.hide()
                        btnContinue.alpha = 0f
                        binding.layoutLoadFailIap.layout.show()
                    }
                    is LayoutConnectSuccessPaywall4Binding -> {
                        val btnContinue = binding.btnContinue
                        binding.tvContentPrice.hide()
                        btnContinue.hide()
                        btnContinue.alpha = 0f
                        binding.layoutLoadFailIap.layout.show()
                    }
                    is LayoutConnectSuccessPaywall5Binding -> {
                        val btnContinue = binding.btnContinue
                        binding.tvContentPrice.hide()
                        btnContinue.hide()
                        btnContinue.alpha = 0f
                        binding.layoutLoadFailIap.layout.show()
                    }
                    is LayoutConnectSuccessPaywallMexicoBinding -> {
                        val btnContinue = binding.btnContinue
                        binding.tvContentPrice.hide()
                        btnContinue.hide()
                        btnContinue.alpha = 0f
                        binding.layoutLoadFailIap.layout.show()
                    }
                    is LayoutConnectSuccessPaywallBrazilBinding -> {
                        val btnContinue = binding.btnContinue
                        binding.tvContentPrice.hide()
                        btnContinue.hide()
                        btnContinue.alpha = 0f
                        binding.layoutLoadFailIap.layout.show()
                    }
                    is LayoutConnectSuccessPaywall8Binding -> {
                        val btnContinue = binding.btnContinue
                        binding.tvContentPrice.hide()
                        btnContinue.hide()
                        btnContinue.alpha = 0f
                        binding.layoutLoadFailIap.layout.show()
                    }
                    is LayoutConnectSuccessPaywall9Binding -> {
                        val btnContinue = binding.btnContinue
                        binding.tvContentPrice.hide()
                        btnContinue.hide()
                        btnContinue.alpha = 0f
                        binding.layoutLoadFailIap.layout.show()
                    }
                }
                // Marks the failure state as shown; loadPaywallProducts clears it after a later
                // success.
                activity.showFallback = true
                return
            }
            // Reached when hasNetwork is still true, for example from requestProductsAgain, which
            // never clears the flag.
            activity.runDelayed(2000L, ActivityAction(activity, 5))
        }
    }
}
