/*
 * Runs a subscription paywall screen. setupListeners reads the launch intent to choose a source
 * string and a tab. It fills four feature rows and may start loading an interstitial ad for the
 * onboarding path. setupData logs show events keyed on the paywallSource value that setupListeners
 * leaves behind, so those events are only right when setupListeners has run first.
 * updateOfferViews resets whichever paywall layout binding is current so that the third plan
 * option is selected, using offerType, trialDays and the price fields. showInterstitialAd either
 * shows the loaded ad or falls back to navigateToMain.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import android.content.res.ColorStateList
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.core.AdHandle
import app.core.Analytics
import app.core.AnimatedView
import app.core.BackPressCallback
import app.core.BillActionRunnable
import app.core.BillActivityAction
import app.core.BillBinding
import app.core.BillingListener
import app.core.BrazilIapBinding
import app.core.CoreHelpers
import app.core.HolidayOfferBinding
import app.core.HolidayOfferCardB
import app.core.IapBinding
import app.core.IapOfferSecondBinding
import app.core.IapScreenBinding2
import app.core.IapScreenBinding3
import app.core.IapTrialBinding
import app.core.InterstitialAdCallback
import app.core.PaywallBinding
import app.core.PaywallClickAction
import app.core.PaywallConfigs
import app.core.PrefsStore
import app.core.SampleTable
import app.core.ScratchBuffer
import app.core.TouchFeedbackUtil
import app.core.WindowHelper
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.ItemAutoScrollModel

class BillActivity: AnimatedView(), BillingListener {

    private var hasPendingPurchase = false
    /**
     * Set to true only on the flash-sale path, either from the source extra when
     * limitedTimeListeners is non-empty or from the app shortcut.
     */
    private var isFlashSale = false
    /**
     * In every updateOfferViews branch, a value of 3 switches the continue button to the
     * free-trial text. Any other value gets the plain continue text.
     */
    private var offerType: Int = 0
    /**
     * Read only by the IapScreenBinding2 branch, where it chooses between the one-time-payment
     * subtitle and the auto-renew subtitle.
     */
    private var isOneTimePayment = false
    private var isBillingReady = false
    /**
     * Stamped with the wall-clock time at the start of setupListeners.
     */
    private var openTimeMillis : Long = 0L
    /**
     * Taken from the IS_OPEN_FROM_SPLASH extra. It stays false when the extra is missing or the
     * intent is null.
     */
    private var adShown = false
    private var skuPrimary: String = ""
    private var isResumed2 = true
    /**
     * Taken from the PREFS_IAP_PURCHASED extra, or an empty string when the extra is absent.
     */
    private var currentSku = ""
    /**
     * Copied into layoutIndex by every branch of updateOfferViews.
     */
    private val lastOptionIndex: Int
    /**
     * Source key. The shown values are "inapp", "special", "onboarding", "welcome" and
     * "PREFS_IS_SHOWED_FLASH_SALE". It drives the onboarding ad check and the per-source analytics
     * in setupData.
     */
    private var paywallSource = ""
    /**
     * Nullable day count that is formatted into the days_trial string when a trial offer is shown.
     */
    private var trialDays: String? = null
    private val onboardingTab: String
    private val inAppTab: String
    private val welcomeTab: String
    private val specialTab: String
    private val fSaleTag: String
    /**
     * The tab chosen in setupListeners. The shortcut path may overwrite it later in the same
     * method.
     */
    private var currentTab: String = ""
    private var layoutIndex = 0
    /**
     * In the IapTrialBinding branch this text fills the plan name. It is also compared with the
     * lifetime_premium string to decide whether the subtitle says one-time payment.
     */
    private var monthlyPrice: String? = null
    private var planPrice: String? = null
    private var trialPrice: String? = null
    /**
     * Subtitle used on the three-option layouts when the offer is not a trial. It can be null,
     * which leaves the subtitle text empty.
     */
    private var cancelAnytimeText2: SpannableString? = null

    /**
     * Created on first access and appended to by setupListeners without clearing. If
     * setupListeners runs twice, the four rows are added again.
     */
    private val featureItems: MutableList<ItemAutoScrollModel> by lazy {
        mutableListOf()
    }

    /**
     * Reads the intent extras, picks the source and tab, seeds the feature rows, and for the
     * onboarding source may begin loading an interstitial ad.
     */
    override fun setupListeners() {
        openTimeMillis = System.currentTimeMillis()
        currentSku = intent?.getStringExtra("PREFS_IAP_PURCHASED").orEmpty()
        adShown = intent?.getBooleanExtra("IS_OPEN_FROM_SPLASH", false) ?: false
        // This local shadows the field and defaults to "inapp". The when below switches on this
        // local, so a later write to the field, as in the flash-sale fallback, does not change
        // which branch ran.
        val paywallSource = intent?.getStringExtra("PREFS_IAP_SHOW_FROM") ?: "inapp"
        this@BillActivity.paywallSource = paywallSource
        intent?.getBooleanExtra("IS_SHOW_DIALOG_SALE", true)

        intent?.getStringExtra("PREFS_BRAND_REMOTE")
        intent?.getBooleanExtra("FIST_OPEN", true)

        // A notification launch only adds an analytics event; the tab and source logic below still
        // runs as usual.
        val isFromNoti = intent?.getBooleanExtra("PREFS_IS_FROM_NOTY", false) ?: false
        if (isFromNoti){
            // The Analytics singleton is created on first use here and at each later logging site,
            // so any of these sites may be the one that creates it.
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            val analytics = Analytics.instance!!
            analytics.logEvent("PaywallSpecialFromNotifyShow")
        }

        val flashSaleTab = fSaleTag
        // Default tab for "inapp" and for any source not matched below.
        var tab = inAppTab
        when (paywallSource) {
            "special" -> {
                tab = specialTab
            }
            "PREFS_IS_SHOWED_FLASH_SALE" -> {
                // The flash-sale tab is used only when limitedTimeListeners is non-empty.
                // Otherwise the sale timer is scheduled and the field is relabelled "inapp", so
                // setupData logs PaywallinApp_Show and the tab stays inAppTab.
                if (PaywallConfigs.limitedTimeListeners.isNotEmpty()) {
                    isFlashSale = true
                    tab = flashSaleTab
                } else {
                    scheduleSaleTimer()
                    this@BillActivity.paywallSource = "inapp"
                }
            }
            "onboarding" -> {
                // The delayed action is only queued for users who have not purchased.
                if (!AnimatedView.isPurchased()) {
                    // The stored value is in seconds and is converted to milliseconds. For
                    // example, 5 becomes 5000 ms. A value of 0 or less queues nothing.
                    val delay = PrefsStore.getInt("TIME_ACTIVE_SALE_ONBOARDING") * 1000
                    if (delay > 0) {
                        runDelayed(delay, PaywallClickAction(this, 0))
                    }
                }
                tab = onboardingTab
            }
            "welcome" -> {
                tab = welcomeTab
            }
            else -> {
                scheduleSaleTimer()
            }
        }
        currentTab = tab

        // Opened from the app shortcut: show the flash sale paywall
        if (intent.data?.toString() == "OpenIAPFromShortcut") {
            // A purchased user gets only the UI-thread action, and the tab chosen above is kept.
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
                // After this, setupData's per-source when matches no branch, so a shortcut launch
                // logs IAP_Show but none of the three per-source show events.
                this@BillActivity.paywallSource = "PREFS_IS_SHOWED_FLASH_SALE"
            }
        }

        // Four rows are added in this order: IPTV, HD casting, ad-free, browser mirroring. Each
        // row pairs an icon, a tint colour and a label.
        val items = featureItems
        items.add(ItemAutoScrollModel(R.drawable.ic_ip_tv_202, getColor(R.color.color_29FA4143), getString(R.string.unlimited_multi_channel_iptv)))
        items.add(ItemAutoScrollModel(R.drawable.ic_hd_202, getColor(R.color.color_2966BB6A), getString(R.string.highest_casting_quality)))
        items.add(ItemAutoScrollModel(R.drawable.ic_remove_ad_202, getColor(R.color.color_29FF7029), getString(R.string.ad_free_experience)))
        items.add(ItemAutoScrollModel(R.drawable.ic_all_feature_202, getColor(R.color.color_297500E9), getString(R.string.browser_mirroring)))

        // shouldShowOnboardingAd already requires the onboarding source, no purchase, the remote
        // flag and isInterAdEnabled.
        if (shouldShowOnboardingAd()) {
            if (ScratchBuffer.instance == null) {
                ScratchBuffer.instance = ScratchBuffer(6, false)
            }
            val adManager = ScratchBuffer.instance!!
            // The ad path is taken only when the ad manager is in default mode. In any other mode
            // skipInterAd is left untouched.
            if (adManager.isDefaultMode()) {
                // When connected, skipInterAd is cleared and the load starts. The ad unit is
                // chosen by useSecondaryAdUnit.
                if (getNetworkChecker().isConnected(this)) {
                    skipInterAd = false
                    loadInterAd(if (AnimatedView.useSecondaryAdUnit()) "ca-app-pub-0000000000000000/0000000001" else "ca-app-pub-0000000000000000/0000000002")
                    return
                }
                // No network: go on without the interstitial
                skipInterAd = true
            }
        }
    }

    /**
     * Selects the third plan option on whichever paywall binding is current. If the current screen
     * is none of the listed binding types, nothing changes, including layoutIndex.
     */
    fun updateOfferViews() {
        when (getCurrentScreen()) {
            is IapTrialBinding -> {
                (getCurrentScreen() as IapTrialBinding).apply {
                    // Each branch first records the last option as the selected layout index.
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

                    TouchFeedbackUtil.setTextColorRes(tvTab3, this@BillActivity, R.color.white)
                    TouchFeedbackUtil.setTextColorRes(tvTab2, this@BillActivity, R.color.color_262626)
                    TouchFeedbackUtil.setTextColorRes(tvTab1, this@BillActivity, R.color.color_262626)
                    tvPlanName.text = monthlyPrice
                    tvPlanPrice.text = planPrice

                    if(offerType == 3) {
                        tvContinue.text = getString(R.string.start_my_free_trial)
                        tvSubtitle.text = trialPrice
                    }
                    else {
                        // A lifetime plan is detected by its displayed name matching the localized
                        // lifetime_premium string, not by a separate flag.
                        if(monthlyPrice == getString(R.string.lifetime_premium)) {
                            tvSubtitle.text = getString(R.string.one_time_payment)
                        } else {
                            // Non-lifetime plans get the auto-renew text rendered as HTML through
                            // CoreHelpers.
                            CoreHelpers.setHtmlText(this@BillActivity, R.string.auto_renew_cancel_anytime, 31 + 32, tvSubtitle)
                        }
                        tvContinue.text = getString(R.string._continue)
                    }
                }
            }

            is IapBinding -> {
                (getCurrentScreen() as IapBinding).apply {
                    layoutIndex = lastOptionIndex
                    // Option 3 gets the selected background and check icon, and options 1 and 2
                    // are reset to unselected, so a previous choice is fully cleared.
                    layoutOption2.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
                    layoutOption1.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
                    layoutOption3.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st)

                    ivCheck3.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                    ivCheck1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))
                    ivCheck2.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))

                    // On this layout the trial subtitle is parsed from HTML. The non-trial
                    // subtitle reuses cancelAnytimeText2.
                    if (offerType == 3) {
                        tvContinue.text = getString(R.string.start_my_free_trial)
                        tvSubtitle.text = Html.fromHtml(getString(R.string.auto_renew_cancel_anytime_if_not_satisfied), 31 + 32)
                    } else {
                        tvContinue.text = getString(R.string._continue)
                        tvSubtitle.text = cancelAnytimeText2
                    }
                }
            }

            is IapOfferSecondBinding -> {
                (getCurrentScreen() as IapOfferSecondBinding).apply {
                    layoutIndex = lastOptionIndex
                    // The steps are the same as in the IapBinding branch, applied to this
                    // binding's own views.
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
                (getCurrentScreen() as BrazilIapBinding).apply {
                    layoutIndex = lastOptionIndex
                    // Same selection steps, but with the Brazil-specific background drawables.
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
                (getCurrentScreen() as HolidayOfferBinding).apply {
                    layoutIndex = lastOptionIndex
                    // The image on option 3 switches to the chosen state, and options 1 and 2 show
                    // the unchosen image.
                    ivOption3.setImageResource(R.drawable.bg_choose_btn_holiday)
                    ivOption1.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                    ivOption2.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                    // The subtitle follows the visibility of the lifetime tag rather than the
                    // price text. A visible tag means one-time payment.
                    if (tvLifetimeTag.visibility == View.VISIBLE) {
                        tvSubtitle.text = getString(R.string.one_time_payment)
                    } else {
                        CoreHelpers.setHtmlText(this@BillActivity, R.string.auto_renew_cancel_anytime, 31 + 32, tvSubtitle)
                    }
                    // Only the trial case forces tvTrialDays visible. In the other case its
                    // visibility is left as it was, and the next lines copy it onto
                    // layoutTrialDays. For example, a label already visible stays visible along
                    // with its container.
                    if(offerType == 3) {
                        tvTrialDays.apply {
                            visibility = View.VISIBLE
                            text = getString(R.string.days_trial, trialDays)
                        }
                        tvContinue.text = getString(R.string.start_my_free_trial)
                    } else {
                        tvContinue.text = getString(R.string._continue)
                    }
                    TouchFeedbackUtil.setTextColorRes(tvTrialDays, this@BillActivity, R.color.white)
                    // Keeps the container's visibility in step with the label: visible when the
                    // label is visible, otherwise GONE.
                    layoutTrialDays.visibility = if (tvTrialDays.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    TouchFeedbackUtil.setTextColorRes(tvOption1, this@BillActivity, R.color.color_262626)
                    TouchFeedbackUtil.setTextColorRes(tvOption2, this@BillActivity, R.color.color_262626)
                    // Both option tags are hidden, since options 1 and 2 are no longer selected.
                    TouchFeedbackUtil.hide(viewTag1)
                    TouchFeedbackUtil.hide(viewTag2)
                }
            }

            is IapScreenBinding2 -> {
                (getCurrentScreen() as IapScreenBinding2).apply {
                    layoutIndex = lastOptionIndex
                    // Option 3 keeps its selected drawable with every tint removed. Options 1 and
                    // 2 lose their background and get a white tint on both outer and inner
                    // layouts.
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

                    // On this layout the subtitle is chosen by isOneTimePayment, not by the
                    // lifetime tag or the price text.
                    if(isOneTimePayment) {
                        tvSubtitle.text = getString(R.string.one_time_payment)
                    } else {
                        tvSubtitle.text = getString(R.string.auto_renew_cancel_anytime2)
                    }

                    TouchFeedbackUtil.show(tvOption1)
                    TouchFeedbackUtil.show(tvOption2)

                    if (offerType == 3) {
                        TouchFeedbackUtil.show(tvTrialDays)
                        tvTrialDays.text = getString(R.string.days_trial, trialDays)
                        tvContinue.text = getString(R.string.start_my_free_trial)
                    } else {
                        // When the offer is not a trial, the trial label is shown only if earlier
                        // code left text in it. Empty text hides it with gone.
                        if (tvTrialDays.text.isNotEmpty()) {
                            TouchFeedbackUtil.show(tvTrialDays)
                        } else {
                            TouchFeedbackUtil.gone(tvTrialDays)
                        }
                        tvContinue.text = getString(R.string._continue)
                    }
                    TouchFeedbackUtil.setTextColorRes(tvTrialDays, this@BillActivity, R.color.white)
                    TouchFeedbackUtil.setTextColorRes(tvOption1, this@BillActivity, R.color.color_262626)
                    TouchFeedbackUtil.setTextColorRes(tvOption2, this@BillActivity, R.color.color_262626)
                }
            }

            is HolidayOfferCardB -> {
                (getCurrentScreen() as HolidayOfferCardB).apply {
                    layoutIndex = lastOptionIndex
                    // Same steps as the HolidayOfferBinding branch, applied to this card's views.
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
                    TouchFeedbackUtil.setTextColorRes(tvTrialDays, this@BillActivity, R.color.white)
                    layoutTrialDays.visibility = if (tvTrialDays.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    TouchFeedbackUtil.setTextColorRes(tvOption1, this@BillActivity, R.color.color_262626)
                    TouchFeedbackUtil.setTextColorRes(tvOption2, this@BillActivity, R.color.color_262626)
                    TouchFeedbackUtil.hide(viewTag1)
                    TouchFeedbackUtil.hide(viewTag2)
                }
            }

            is PaywallBinding -> {
                (getCurrentScreen() as PaywallBinding).apply {
                    layoutIndex = lastOptionIndex
                    // Same steps as the holiday branches, using the holiday choose/un-choose
                    // images.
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
                    TouchFeedbackUtil.setTextColorRes(tvTrialDays, this@BillActivity, R.color.white)
                    layoutTrialDays.visibility = if (tvTrialDays.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    TouchFeedbackUtil.setTextColorRes(tvOption1, this@BillActivity, R.color.color_262626)
                    TouchFeedbackUtil.setTextColorRes(tvOption2, this@BillActivity, R.color.color_262626)
                    TouchFeedbackUtil.hide(viewTag1)
                    TouchFeedbackUtil.hide(viewTag2)
                }
            }

            is IapScreenBinding3 -> {
                (getCurrentScreen() as IapScreenBinding3).apply {
                    layoutIndex = lastOptionIndex
                    // Same steps again for IapScreenBinding3.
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
                    TouchFeedbackUtil.setTextColorRes(tvTrialDays, this@BillActivity, R.color.white)
                    layoutTrialDays.visibility = if (tvTrialDays.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    TouchFeedbackUtil.setTextColorRes(tvOption1, this@BillActivity, R.color.color_262626)
                    TouchFeedbackUtil.setTextColorRes(tvOption2, this@BillActivity, R.color.color_262626)
                    TouchFeedbackUtil.hide(viewTag1)
                    TouchFeedbackUtil.hide(viewTag2)
                }
            }
        }
    }

    /**
     * Registers a back-press callback plus close, restore and continue click handlers on the
     * BillBinding views. The integers passed in are handed to the action classes unchanged.
     */
    override fun setupViews() {
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))
        setOnClick((getBinding() as BillBinding).btnClose, PaywallClickAction(this, 20))
        setOnClick((getBinding() as BillBinding).btnRestore, PaywallClickAction(this, 26))
        setOnClick((getBinding() as BillBinding).btnContinue, BillActivityAction(this, 2))
    }

    /**
     * All four checks must pass. For example, a non-purchased user from "onboarding" with the
     * remote flag on but inter ads disabled gets false.
     */
    fun shouldShowOnboardingAd(): Boolean {
        return !AnimatedView.isPurchased() &&
                paywallSource == "onboarding" &&
                PrefsStore.getBoolean("IS_INTER_PW_3_OPTION_ONBOARDING", false) &&
                isInterAdEnabled()
    }

    override fun showConnectedState() {}

    /**
     * Applies the window style and content, then logs IAP_Show on every call followed by at most
     * one per-source event.
     */
    override fun setupData() {
        WindowHelper.applyWindowStyle(this)
        // Overscroll is turned off only on releases below Android 12 (S). Newer releases keep the
        // scroll view's default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            (getBinding() as BillBinding).scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Content is initialized before any analytics are logged.
        initContent()

        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        val analytics = Analytics.instance!!
        analytics.logEvent("IAP_Show")

        // The "welcome" and flash-sale sources match no branch here, so they log only IAP_Show.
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
        // When the activity is paused, nothing happens at all: the loading view stays up, no ad is
        // shown and no navigation occurs.
        if (!isPaused) {
            getLoadingView().hideLoading()

            if (adManager != null) {
                // A callback is attached only when the manager exposes a non-null adHandle, and it
                // is attached before the show attempt.
                val sampleTable = SampleTable(10, this, adManager)
                val adHandle = adManager.adHandle as AdHandle?
                adHandle?.setCallback(InterstitialAdCallback(adManager, sampleTable))
            }

            // A null manager or a show attempt that does not return true both lead to the main
            // screen. The manager is disposed after navigation is requested, and the safe call
            // skips disposal when the manager is null.
            if (adManager?.tryShowAd(this) != true) {
                navigateToMain()
                adManager?.dispose()
            }
        }
    }

}
