package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AdLoader2
import app.core.AnimatedView
import app.core.AppHelpers
import app.core.AutoScrollAdapter
import app.core.AutoScrollListener
import app.core.BaseArgs
import app.core.BillActionRunnable
import app.core.BillBinding
import app.core.BillingListener
import app.core.BrazilIapBinding
import app.core.FlashSaleBinding
import app.core.HolidayOfferBinding
import app.core.HolidayOfferCardB
import app.core.IapBinding
import app.core.IapLayoutBinding
import app.core.IapOfferBinding
import app.core.IapOfferDispatcher
import app.core.IapOfferSecondBinding
import app.core.IapScreenBinding
import app.core.IapScreenBinding2
import app.core.IapScreenBinding3
import app.core.IapTrialBinding
import app.core.InitCallback
import app.core.LifetimeOfferDispatcher
import app.core.NoChangeItemAnimator
import app.core.PaywallBinding
import app.core.PaywallHelper
import app.core.PaywallSaleDialog
import app.core.PrefsStore
import app.core.PurchaseManager
import app.core.ScreenBinding
import app.core.VideoResizeRunnable
import app.core.hide
import app.core.show
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.ItemAutoScrollModel
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView
import com.google.firebase.analytics.FirebaseAnalytics

class BillActivity : AnimatedView(), BillingListener {
    private var loadingHandler: Handler? = null
    private var delayHandler: Handler? = null

    private var hasPendingPurchase = false
    /**
     * Price in micros, that is, millionths of the currency unit.
     */
    private var priceMicros: Long = 0

    private var adShowing = false
    private var isYearlyPlan: Boolean = false
    private var isLifetimePlan: Boolean = false
    private var binding: ScreenBinding? = null
    private var currentBinding: ScreenBinding? = null
    private var isFlashSale: Boolean = false
    private var trialEndMillis: Long = 0
    private var trialDelayMs: Long = 0
    private var wasPaused = false
    private var offerType = 0
    private var videoEnabled = false
    private var lifetimePlan = false
    private var isLifetime = false
    private var isOneTimePayment = false
    private var isBillingReady = false
    private var openTimeMillis: Long = 0
    private var adShown = false
    private var adCallbackHolder: PaywallSaleDialog? = null

    private var billingEnabled: Boolean = true
    private var sourceName: String = ""
    private var isAlmostVisible = true
    private var currentSku = ""

    /**
     * Option positions are numbered from 1, not 0.
     */
    private val firstOption = 1
    private val secondOption = 2
    private val thirdOption = 3

    private val featureItems = lazy {
        ArrayList<ItemAutoScrollModel>()
    }

    private val iapConfigs = arrayListOf<IapConfig>()

    /**
     * Product type passed to PurchaseManager.initialize.
     */
    private var skuType = "inapp"

    /**
     * Kept as a string because it is only used as a format argument in description texts.
     */
    private var trialDays = "3"

    private var planLabel = ""
    private var hasPriceUpdate = true
    private var currencyCode = ""

    /**
     * Selects screen-specific behaviour, for example 18 shows the free-trial toggle on
     * IapLayoutBinding.
     */
    private var screenCode = 2

    private val onboardTab = "ONBOARD"
    private val defaultTab = "INAPP"
    private val skuPrimary = "WELCOME"
    private val proTab = "SPECIAL"
    private val promoTab = "FLASH_SALE"
    private var currentTab = "INAPP"

    private val bannerItems = lazy {
        mutableListOf<ItemAutoScrollModel>()
    }

    private var startIndex: Int = 1
    private var endIndex: Int = 2

    private var trialPrice = ""
    private var recurringPrice = ""
    private var planName: String = ""
    private var monthlyPrice: String = ""
    private var priceSummary = ""
    private var trialLabel: String = ""
    private var introInfo = ""

    private var benefitsPreview = SpannableString("")

    private var endDate = SpannableString("")

    private var freeTrialPreview = SpannableString("")


    fun initAutoScrollImage(view: RecyclerView, isReverse: Boolean) {
        // The adapter and the layout manager take the same isReverse flag, so item order and
        // layout direction stay consistent.
        view.adapter = AutoScrollAdapter(this, featureItems.value, isReverse)
        val linearLayoutManager =
            object : LinearLayoutManager(this@BillActivity, HORIZONTAL, isReverse) {}
        view.layoutManager = linearLayoutManager
        (view.itemAnimator as? NoChangeItemAnimator)?.supportsChangeAnimations = false

        view.j(AutoScrollListener(view, this))
        PaywallHelper.startAutoScroll(view, this)
    }


    fun TextureVideoView.loadVideo(type: Int) {
        // Posted rather than run directly, so the resize runs on the view's message queue after
        // the work already queued there.
        post(VideoResizeRunnable(type, 0, this@BillActivity, this))
    }


    fun loadProductDetails() {
        // Before any query, the current screen swaps its option area for its load-fail view.
        // Nothing screen-specific happens while binding is null.
        binding?.let {
            when (getCurrentScreen()) {
                is FlashSaleBinding -> {
                    val flashSaleBinding = getCurrentScreen() as FlashSaleBinding
                    flashSaleBinding.loadingLayout.hide()
                    flashSaleBinding.loadFailBinding.root.show()
                }

                is IapOfferBinding -> {
                    val iapOfferBinding = getCurrentScreen() as IapOfferBinding
                    iapOfferBinding.layoutOption.hide()
                    iapOfferBinding.loadFailIapBinding.root.show()
                }

                is IapBinding -> {
                    val iapBinding = getCurrentScreen() as IapBinding
                    iapBinding.layoutOption.hide()
                    iapBinding.layoutLoadFailIap.root.show()
                }

                is IapOfferSecondBinding -> {
                    val iapOfferSecondBinding = getCurrentScreen() as IapOfferSecondBinding
                    iapOfferSecondBinding.layoutOption.hide()
                    iapOfferSecondBinding.layoutLoadFailIap.root.show()
                }

                is BrazilIapBinding -> {
                    val brazilIapBinding = getCurrentScreen() as BrazilIapBinding
                    brazilIapBinding.layoutOption.hide()
                    brazilIapBinding.layoutLoadFailIap.root.show()
                }

                is IapScreenBinding -> {
                    val iapScreenBinding = getCurrentScreen() as IapScreenBinding
                    iapScreenBinding.optionLayout.hide()
                    iapScreenBinding.loadFailBinding.root.show()
                }


                is IapLayoutBinding -> {
                    val iapLayoutBinding = getCurrentScreen() as IapLayoutBinding
                    iapLayoutBinding.layoutOption.hide()
                    iapLayoutBinding.layoutLoadFailIap.root.show()
                }

                is HolidayOfferBinding -> {
                    val holidayOfferBinding = getCurrentScreen() as HolidayOfferBinding
                    holidayOfferBinding.optionLayout.hide()
                    holidayOfferBinding.layoutLoadFailIap.root.show()
                }

                is IapScreenBinding2 -> {
                    val iapScreenBinding2 = getCurrentScreen() as IapScreenBinding2
                    iapScreenBinding2.optionLayout.hide()
                    iapScreenBinding2.layoutLoadFailIap.root.show()
                }

                is IapTrialBinding -> {
                    val iapTrialBinding = getCurrentScreen() as IapTrialBinding
                    iapTrialBinding.optionLayout.hide()
                    iapTrialBinding.freeTrialLayout.hide()
                    iapTrialBinding.layoutLoadFailIap.root.show()
                }

                is HolidayOfferCardB -> {
                    val holidayOfferCardB = getCurrentScreen() as HolidayOfferCardB
                    holidayOfferCardB.optionLayout.hide()
                    holidayOfferCardB.layoutLoadFailIap.root.show()
                }

                is PaywallBinding -> {
                    val paywallBinding = getCurrentScreen() as PaywallBinding
                    paywallBinding.optionGroup.hide()
                    // "View all" is offered on the fail view only while no purchase is pending.
                    paywallBinding.viewAllText.visibility =
                        if (!hasPendingPurchase) View.VISIBLE else View.GONE
                    paywallBinding.layoutLoadFailIap.root.show()
                }

                is IapScreenBinding3 -> {
                    val iapScreenBinding3 = getCurrentScreen() as IapScreenBinding3
                    iapScreenBinding3.optionGroup.hide()
                    iapScreenBinding3.viewAllText.visibility =
                        if (!hasPendingPurchase) View.VISIBLE else View.GONE
                    iapScreenBinding3.loadFailIapBinding.root.show()
                }
            }
        }

        // With no configs there is nothing to query, so the progress state is shown and no billing
        // call is made.
        if (iapConfigs.isEmpty()) {
            setProgressVisible(true)
            return
        }

        // Only the first three configs are queried, and the index passed to each dispatcher (0, 1,
        // 2) is the config's slot in iapConfigs. A config with a null productID, or a type other
        // than "sub" or "lifetime", is skipped and its slot gets no query.
        val config = iapConfigs[0]
        val productID = config.productID
        if (productID != null) {
            val type = config.type
            if (type == "sub") {
                PaywallHelper.querySubscription(this, productID, IapOfferDispatcher(0, this, config, productID))
            } else if (type == "lifetime") {
                PaywallHelper.queryLifetime(this, productID, LifetimeOfferDispatcher(0, this, config, productID))
            }
        }

        if (iapConfigs.size >= 2) {
            val config1 = iapConfigs[1]
            val productID1 = config1.productID
            if (productID1 != null) {
                val type = config1.type
                if (type == "sub") {
                    PaywallHelper.querySubscription(this, productID1, IapOfferDispatcher(1, this, config1, productID1))
                } else if (type == "lifetime") {
                    PaywallHelper.queryLifetime(this, productID1, LifetimeOfferDispatcher(1, this, config1, productID1))
                }
            }

            if (iapConfigs.size >= 3) {
                val config2 = iapConfigs[2]
                val productID2 = config2.productID
                if (productID2 != null) {
                    val type = config2.type
                    if (type == "sub") {
                        PaywallHelper.querySubscription(this, productID2, IapOfferDispatcher(2, this, config2, productID2))
                        return
                    }
                    if (type == "lifetime") {
                        PaywallHelper.queryLifetime(this, productID2, LifetimeOfferDispatcher(2, this, config2, productID2))
                    }
                }
            }
        }
    }


    fun navigateToMain() {
        // Media playback is stopped and its flag cleared before leaving, so nothing keeps playing
        // behind MainActivity.
        getMediaHelper().stop()
        getMediaHelper().isPlaying = false
        val args = BaseArgs(12)
        val intent = Intent(this, MainActivity::class.java).apply {
            args.apply(this)
        }
        startActivity(intent, null)
        (getBinding() as BillBinding).loadingLayout.visibility = View.GONE
        // finish() removes this screen, so Back from MainActivity does not return to it.
        finish()
    }

    fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            // When no installed app can handle the URL, a toast is shown instead of starting
            // anything.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                showToast(getString(R.string.not_browser))
            }
        } catch (e: Exception) {
            showToast(getString(R.string.not_browser))
        }
    }


    fun fetchPurchaseOffers() {
        // When offline, only a toast is shown. The loading overlay stays hidden and billing is not
        // initialised.
        if (getNetworkChecker().isConnected(this)) {
            (getBinding() as BillBinding).loadingLayout.visibility = View.VISIBLE
            (getBinding() as BillBinding).loadingText.text = getString(R.string.please_wait)

            // One shared PurchaseManager is created on first use and reused on later calls.
            if (PurchaseManager.instance == null) {
                PurchaseManager.instance = PurchaseManager()
            }
            val purchaseManager = PurchaseManager.instance!!
            purchaseManager.initialize(
                application,
                this,
                skuType,
                null,
                InitCallback(this, 4)
            )
        } else {
            showToast(getString(R.string.no_internet))
        }
    }


    fun fillScrollItems() {
        // The list is cleared first, so repeated calls keep exactly four items instead of
        // appending duplicates.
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

    fun logPurchaseEvent(taskId: String?, category: String?) {
        AppHelpers.getInstance().trackEvent("IAP_Purchased", "Screen", currentSku)

        if (taskId != null && category != null) {
            // Example: taskId "cast9_pro_year" gives "IAP_cast9_pro_year", then "IAP__pro_year"
            // once "cast9" is removed.
            var eventName = "IAP_" + taskId
            eventName = eventName.replace("cast9", "").replace("test", "")
            // Event names are limited in length, so underscores are dropped for long ones
            if (eventName.length > 36) {
                eventName = eventName.replace("_", "")
            }

            val trackingInfo = PaywallHelper.buildPurchaseTrackingInfo(
                this,
                taskId
            )

            val bundle = Bundle().apply {
                // priceMicros is in millionths of the currency unit, for example 4_990_000 becomes
                // 4.99.
                putDouble("value", priceMicros / 1_000_000.0)
                putString("currency", currencyCode)
                putString("item_id", taskId)
                // The device name is looked up only when canShowAds() is true. Otherwise the
                // literal "No Device" is sent.
                putString(
                    "device_connected",
                    if (canShowAds()) AdLoader2.getDeviceName(getConnectedDevice()) else "No Device"
                )
                putString("PurchaseUI", trackingInfo.first as String)
                putString("Purchase_Position", trackingInfo.second as String)
            }

            (AppHelpers.getInstance().analytics as FirebaseAnalytics?)?.logEvent(eventName, bundle)
            (AppHelpers.getInstance().analytics as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo", bundle)

            // The first match wins, so "week" is checked before "year" and "month". Any taskId
            // matching none of them is logged as Lifetime.
            when {
                taskId.contains("week") -> {
                    (AppHelpers.getInstance().analytics as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Weekly", bundle)
                }
                taskId.contains("year") -> {
                    (AppHelpers.getInstance().analytics as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Yearly", bundle)
                }
                taskId.contains("month") -> {
                    (AppHelpers.getInstance().analytics as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Monthly", bundle)
                }
                else -> {
                    (AppHelpers.getInstance().analytics as FirebaseAnalytics?)?.logEvent("IAP_Purchased_CastDuo_Lifetime", bundle)
                }
            }
        }

        // The purchased flag is stored even when taskId or category is null and no analytics event
        // was sent.
        PrefsStore.setBoolean("PREFS_PURCHASED", true)
        // The follow-up runnable is posted only while the activity is alive, so a purchase
        // callback arriving after teardown does not touch its views.
        if (isActivityAlive()) {
            runOnUiThread(BillActionRunnable(this, 0))
        }
    }


    fun showDescription(
        taskId: String,
        product: IapConfig,
        isSub: Boolean,
        type: Int,
        countdownMillis: Long,
        offerId: String?
    ) {
        // Each call marks prices as updated before the texts are rebuilt.
        hasPriceUpdate = true
        // The trimmed des_iap_2 text is appended straight after des_iap_1, which is filled with
        // trialDays and the lower-cased planLabel.
        val text = getString(R.string.des_iap_2).trim().toString()
        (getBinding() as BillBinding).description.text =
            getString(R.string.des_iap_1, trialDays, planLabel.lowercase()) + text
        binding?.let {
            when (getCurrentScreen()) {
                is FlashSaleBinding -> {
                    // The flash-sale screen gets its own description built from taskId and the
                    // period label. It is the only screen that does not go through bindTrialPrice.
                    val binding = getCurrentScreen() as FlashSaleBinding
                    binding.description.text = getString(
                        R.string.txt_description_iap_flash_sale,
                        trialDays,
                        taskId,
                        PaywallHelper.getPeriodLabel(this, product.time)
                    )
                }

                is HolidayOfferBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is IapScreenBinding2 -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is IapTrialBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is HolidayOfferCardB -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is PaywallBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is IapScreenBinding3 -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is IapBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is IapOfferSecondBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is BrazilIapBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is IapOfferBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is IapScreenBinding -> {
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }

                is IapLayoutBinding -> {
                    // The free-trial toggle on this layout is shown only for screenCode 18. Every
                    // other code leaves its visibility unchanged.
                    if (screenCode == 18) {
                        (getCurrentScreen() as IapLayoutBinding).layoutEnableFreeTrial.visibility = View.VISIBLE
                    }
                    bindTrialPrice(taskId, product, isSub, type, countdownMillis, offerId)
                }
            }
        }
    }

    override fun setupObservers() {}

    companion object {
        const val requestCode = 0
    }
}
