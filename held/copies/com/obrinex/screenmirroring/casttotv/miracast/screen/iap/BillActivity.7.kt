/*
 * Runs the billing paywall screen: it reacts to purchase callbacks, runs periodic timer work, and
 * resets whichever paywall layout is showing so that its first plan is selected. A BillingListener
 * drives it: a started purchase sets a flag on the ads manager, and a successful purchase or
 * restore goes to the main screen. onTimerTick schedules updateOfferUi about 250 ms later once
 * isGetedDetail is set, and it also retries a connecting indicator when the network comes back.
 * updateOfferUi checks the concrete type of getCurrentScreen() and restyles that layout using the
 * plan and offer fields stored on the activity. finish stops both handlers, pauses the layout's
 * video and clears the shared ScratchBuffer.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import android.content.res.ColorStateList
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.core.BaseCastActivity
import app.core.BillBinding
import app.core.BillingListener
import app.core.BrazilIapBinding
import app.core.HolidayOfferBinding
import app.core.HolidayOfferCardB
import app.core.IapBinding
import app.core.IapLayoutBinding
import app.core.IapOfferBinding
import app.core.IapOfferSecondBinding
import app.core.IapScreenBinding
import app.core.IapScreenBinding2
import app.core.IapScreenBinding3
import app.core.IapTrialBinding
import app.core.PaywallBinding
import app.core.ScratchBuffer
import app.core.ViewBinding
import app.core.invisible
import app.core.setBackgroundRes
import app.core.setTextColorRes
import app.core.strikeThru
import app.core.visible
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * The activity's content comes from createBinding, and the billing layer reports purchase, restore
 * and timer events to it through the BillingListener overrides.
 */
class BillActivity : BaseCastActivity(), BillingListener {

    /**
     * Both handlers are only cleared here, in finish, which drops any callbacks still queued so
     * they cannot run after the screen closes.
     */
    var timerHandler: Handler? = null
    var delayHandler: Handler? = null
    var isNavigating = false
    /**
     * finish pauses the video only when this is non-null; the layout it inspects comes from
     * getRootPaywall(), not from this field directly.
     */
    var rootPaywallBinding: ViewBinding? = null
    /**
     * A value of 1 switches every layout branch to free-trial wording; any other value uses the
     * plain continue wording.
     */
    var offerType = 0
    /**
     * Read only by the IapScreenBinding2 branch, where true shows one-time-payment copy instead of
     * auto-renew copy.
     */
    var lifetimePlan = false
    /**
     * While this is false, timer ticks never schedule updateOfferUi, so the layout keeps its
     * initial state.
     */
    var isGetedDetail = false
    var isOfferShown = false
    var selectedPlanId = ""
    /**
     * Always 0, so each branch of updateOfferUi resets layoutIndex to the first plan.
     */
    val firstPlanIndex = 0
    /**
     * Passed as the format argument of days_trial; if it is null, the formatted text depends on
     * how the string resource treats a null argument.
     */
    var trialDays: String? = null
    var layoutIndex = 0
    /**
     * Shown as the first plan's time and price on the trial layout; matching the lifetime_premium
     * string there selects one-time-payment wording.
     */
    var firstPlanTime: String? = null
    var firstPlanPrice: String? = null
    var trialPrice: String? = null
    /**
     * Used as the non-trial fine print on several layouts; if it is null, TextView.setText shows
     * empty text.
     */
    var cancelAnytimeText: SpannableString? = null

    /**
     * Marks on the ads manager that a purchase flow is active; nothing in this class resets the
     * flag.
     */
    override fun onPurchaseFlowStarted() {
        adsManager.isPurchaseFlowActive = true
    }

    /**
     * Called by the billing layer on each tick, so the UI refresh and the connection retry below
     * can both run many times.
     */
    override fun onTimerTick() {

        // Each tick that sees loaded details queues another refresh, so the first-plan selection
        // is re-applied about 250 ms after every tick and overrides any tap the user made in
        // between.
        if (isGetedDetail) {
            runDelayed(250L) {
                updateOfferUi()
            }
        }
        // Runs on every tick, whatever isResumed is.
        checkServiceStatus()
        // isResumed acts as a pending-retry flag: it stays true across ticks while there is no
        // network, and is cleared once the network is back.
        if (isResumed) {
            if (getMediaHelper().isNetworkAvailable(this)) {
                isResumed = false
                // Skips showing the indicator when a connection attempt is already in progress, so
                // indicators do not stack.
                val isCheckBroad = connectingHelper.isConnecting()
                if (!isCheckBroad) {
                    // The ad unit identifier passed here depends on isContinueWithAds().
                    showConnectingIndicator(
                        if (isContinueWithAds())
                            "ca-app-pub-0000000000000000/0000000001"
                        else "ca-app-pub-0000000000000000/0000000002"
                    )
                }
            } else {
                // Keeps the flag set so the next tick checks the network again.
                isResumed = true
            }
        }
    }

    /**
     * Purchase and restore success take the same exit; the empty failure and cancel callbacks
     * below leave the user on the paywall.
     */
    override fun onPurchaseSuccess() {
        navigateToMain()
    }

    override fun onRestoreSuccess() {
        navigateToMain()
    }

    /**
     * Order matters: queued handler callbacks are removed first so none fire during teardown, and
     * the result is set before super.finish so the caller receives RESULT_OK.
     */
    override fun finish() {
        timerHandler?.removeCallbacksAndMessages(null)
        delayHandler?.removeCallbacksAndMessages(null)
        setResult(RESULT_OK)
        super.finish()
        // Pause the paywall video of whichever layout is shown
        if (rootPaywallBinding != null) {
            // Each type check pauses that layout's own videoView; a layout type not listed here is
            // left playing.
            val rootPaywall = getRootPaywall()
            if (rootPaywall is IapBinding) {
                (getRootPaywall() as IapBinding).videoView.pause()
            } else if (rootPaywall is IapOfferSecondBinding) {
                (getRootPaywall() as IapOfferSecondBinding).videoView.pause()
            } else if (rootPaywall is BrazilIapBinding) {
                (getRootPaywall() as BrazilIapBinding).videoView.pause()
            } else if (rootPaywall is IapScreenBinding) {
                (getRootPaywall() as IapScreenBinding).videoView.pause()
            } else if (rootPaywall is IapLayoutBinding) {
                (getRootPaywall() as IapLayoutBinding).videoView.pause()
            } else if (rootPaywall is HolidayOfferBinding) {
                (getRootPaywall() as HolidayOfferBinding).videoView.pause()
            } else if (rootPaywall is IapScreenBinding2) {
                (getRootPaywall() as IapScreenBinding2).videoView.pause()
            } else if (rootPaywall is HolidayOfferCardB) {
                (getRootPaywall() as HolidayOfferCardB).videoView.pause()
            } else if (rootPaywall is PaywallBinding) {
                (getRootPaywall() as PaywallBinding).videoView.pause()
            } else if (rootPaywall is IapScreenBinding3) {
                (getRootPaywall() as IapScreenBinding3).videoView.pause()
            } else if (rootPaywall is IapOfferBinding) {
                (getRootPaywall() as IapOfferBinding).videoView.pause()
            }
        }
        // Creates the shared buffer lazily, so the !! on the next step cannot meet a null instance
        // that was set in this call.
        if (ScratchBuffer.instance == null) {
            ScratchBuffer.instance = ScratchBuffer(6, false)
        }
        // Clears the shared buffer every time this screen finishes, even when it was only just
        // created.
        ScratchBuffer.instance!!.clear()
    }

    /**
     * Cancel, failure and disconnect are no-ops, so the screen shows no error and stays as it is.
     */
    override fun onPurchaseCancelled() {}

    override fun onPurchaseFailed() {}

    override fun onBillingDisconnected() {}

    /**
     * Inflates the outer bill layout; the paywall variant that updateOfferUi restyles comes from
     * getCurrentScreen(), not from this binding.
     */
    override fun createBinding(): ViewBinding {
        return BillBinding.inflate(LayoutInflater.from(this))
    }

    override fun onProductDetailsLoaded() {}

    /**
     * Resets the current paywall layout to its first-plan selection: it marks option 1 as chosen,
     * the others as unchosen, and sets the button and fine-print text from offerType. Example: on
     * IapBinding with offerType 1, btnIap1 gets the selected background and the button reads
     * start_my_free_trial.
     */
    fun updateOfferUi() {
        // The screen is read once for the type checks, and each branch calls getCurrentScreen()
        // again to cast it, so the method assumes the screen does not change while it runs.
        val selectedLayout = getCurrentScreen()
        // Only the first matching type is handled, so a screen of none of these types leaves the
        // UI unchanged.
        if (selectedLayout is IapTrialBinding) {
            val binding = getCurrentScreen() as IapTrialBinding
            val txtContinue = binding.txtContinue
            val txtContentOptionOffer = binding.txtContentOptionOffer

            val tabLayout = binding.tabLayout

            // Move the tab highlight onto the first tab
            val constraintSet = ConstraintSet()
            // Cloning copies tabLayout's current constraints, so only the bgTab edges reconnected
            // below change and the other children keep their positions.
            constraintSet.clone(tabLayout)

            // Every branch sets layoutIndex to 0 before restyling, so the stored index always
            // matches the highlighted first option.
            layoutIndex = firstPlanIndex

            // Connecting all four edges of bgTab to tab1 makes the background take exactly tab1's
            // bounds.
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
            // The selected tab's label is white over the highlight and the other two are dark;
            // this pairing must match which tab bgTab sits behind.
            binding.tab1Text.setTextColorRes(this, R.color.white)
            binding.tab2Text.setTextColorRes(this, R.color.color_262626)
            binding.tab3Text.setTextColorRes(this, R.color.color_262626)
            // The reconnections take effect only here; without applyTo the highlight would stay
            // where it was.
            constraintSet.applyTo(tabLayout)


            // If the plan fields are still null, both TextViews are set to empty text.
            binding.txtTime.text = firstPlanTime
            binding.txtPrice.text = firstPlanPrice

            // With offerType 1 the fine print shows trialPrice; otherwise it depends on whether
            // the first plan is the lifetime one.
            if (offerType == 1) {
                txtContinue.text = getString(R.string.start_my_free_trial)
                txtContentOptionOffer.text = trialPrice
            } else {
                // Compares the displayed plan time with the lifetime_premium string, so this works
                // only while firstPlanTime holds that exact localized text.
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
            // The IapBinding, IapOfferSecondBinding and BrazilIapBinding branches repeat the same
            // three-option pattern and differ only in drawables.
            val binding = getCurrentScreen() as IapBinding
            val txtContentOptionOffer = binding.txtContentOptionOffer
            val txtContinue = binding.txtContinue

            layoutIndex = firstPlanIndex

            // The background is set on all three buttons every time, so a selection made earlier
            // on button 2 or 3 is fully cleared.
            binding.btnIap2.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
            binding.btnIap1.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st)
            binding.btnIap3.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)

            // The radio icon for option 1 is set to selected and the others to unselected,
            // matching the backgrounds above.
            binding.ratioIap1.setImageDrawable(
                getDrawable(R.drawable.ic_select_circle_iap)

            )
            binding.ratioIap2.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)

            )
            binding.ratioIap3.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)

            )

            // Trial offers get the if-not-satisfied HTML notice, and non-trial offers get the
            // prebuilt cancelAnytimeText.
            if (offerType == 1) {
                txtContinue.text = getString(R.string.start_my_free_trial)
                txtContentOptionOffer.text =
                    Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime_if_not_satisfied),
                        Html.FROM_HTML_MODE_COMPACT
                    )
            } else {
                txtContinue.text = getString(R.string._continue)
                // cancelAnytimeText is assigned as-is, so any spans it carries are kept.
                txtContentOptionOffer.text = cancelAnytimeText
            }

        } else if (selectedLayout is IapOfferSecondBinding) {
            // Same reset as IapBinding, applied to the second offer layout.
            val binding = getCurrentScreen() as IapOfferSecondBinding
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
            // Same reset as IapBinding, but with the Brazil-specific button drawables.
            val binding = getCurrentScreen() as BrazilIapBinding
            val txtContentOptionOffer = binding.txtContentOptionOffer
            val txtContinue = binding.txtContinue

            layoutIndex = firstPlanIndex

            // Uses the _brazil background drawables; the radio icons are shared with the other
            // layouts.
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
            // This layout has two options, so only two buttons and two radio icons are reset.
            val binding = getCurrentScreen() as IapScreenBinding
            layoutIndex = firstPlanIndex

            // Button 2 is set unselected and button 1 selected, matching firstPlanIndex 0.
            binding.iapButton2.setBackgroundResource(R.drawable.bg_unselected_pw_13)
            binding.iapButton1.setBackgroundResource(R.drawable.bg_selected_pw_13)

            binding.ratioImage1.setImageDrawable(
                getDrawable(R.drawable.ic_select_circle_iap)
            )
            binding.ratioImage2.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)
            )
            // Only the button text depends on the offer here; this layout has no fine-print field
            // to update.
            if (offerType == 1) {
                binding.continueText.text = getString(R.string.start_my_free_trial)
            } else {
                binding.continueText.text = getString(R.string._continue)
            }
        } else if (selectedLayout is IapLayoutBinding) {
            // Two-option layout; its selected background is bg_selected_pw_15_16 rather than the
            // _13 variant used by IapScreenBinding.
            val binding = getCurrentScreen() as IapLayoutBinding
            layoutIndex = firstPlanIndex

            binding.btnIap2.setBackgroundResource(R.drawable.bg_unselected_pw_13)
            binding.btnIap1.setBackgroundResource(R.drawable.bg_selected_pw_15_16)

            binding.ratioIap1.setImageDrawable(
                getDrawable(R.drawable.ic_select_circle_iap)

            )
            binding.ratioIap2.setImageDrawable(
                getDrawable(R.drawable.ic_unselect_circle_iap)

            )

            // The no-payment note is shown only for trial offers and is GONE otherwise, so it
            // takes no space in non-trial mode.
            if (offerType == 1) {
                binding.txtContinue.text =  getString(R.string.try_for_free)
                binding.txtNoPayment.visibility = View.VISIBLE
            } else {
                binding.txtContinue.text = getString(R.string._continue)
                binding.txtNoPayment.visibility = View.GONE

            }
        }
        else if (selectedLayout is HolidayOfferBinding) {
            // Holiday layout: option 1's background image is set to chosen and the fine print
            // follows whether the lifetime row is visible.
            val binding = getCurrentScreen() as HolidayOfferBinding
            val trialText = binding.trialText
            layoutIndex = firstPlanIndex

            with(binding){
                btnBg1.setImageResource(R.drawable.bg_choose_btn_holiday)
                btnBg2.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                btnBg3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                // The lifetime row's current visibility, set elsewhere, decides between
                // one-time-payment and auto-renew copy.
                if (lifetimeLayout.visibility == View.VISIBLE) {
                    noPaymentText.setText(getString(R.string.one_time_payment))
                } else {
                    noPaymentText.text = Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            // On non-trial offers trialText is left as it was, so its visibility from earlier
            // setup also decides the badge below.
            if (offerType == 1) {
                trialText.visibility = View.VISIBLE
                trialText.setText(getString(R.string.days_trial, trialDays))
                binding.continueText.setText(getString(R.string.start_my_free_trial))
            } else {
                binding.continueText.setText(getString(R.string._continue))
            }
            // The free-trial badge copies trialText's visibility: VISIBLE shows it, and both
            // INVISIBLE and GONE hide it with GONE.
            if (trialText.visibility == View.VISIBLE) {
                binding.freeTrialBadge.visibility = View.VISIBLE
            } else {
                binding.freeTrialBadge.visibility = View.GONE
            }
            trialText.setTextColorRes(this, R.color.white)
            binding.lifetimeText.setTextColorRes(this, R.color.color_262626)
            binding.priceText.setTextColorRes(this, R.color.color_262626)
            // Strike-through is applied to both option labels on every refresh.
            binding.option1.strikeThru()
            binding.option2.strikeThru()
        }
        else if (selectedLayout is IapScreenBinding2) {
            // This layout clears button backgrounds and uses a white tint instead of swapping
            // drawables.
            val binding = getCurrentScreen() as IapScreenBinding2
            val trialText = binding.trialText
            layoutIndex = firstPlanIndex
            // One white ColorStateList is shared by both buttons and their text views.
            val colorStateList = ColorStateList.valueOf(getColor(R.color.white))
            binding.btnCta.setBackgroundResource(R.drawable.bg_cta_14_selected_outside)
            // Removing the tints keeps the CTA background drawable set just above in its own
            // colours.
            binding.btnCta.setBackgroundTintList(null)
            binding.ctaBackground.setBackgroundTintList(null)

            // The background is removed before the tint is set, so the white tint applies to a
            // view with no background drawable.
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

            // Unlike the holiday layouts, the lifetime choice here comes from the lifetimePlan
            // field, not from a view's visibility.
            if (lifetimePlan) {
                binding.noPaymentText.setText(getString(R.string.one_time_payment))
            } else {
                binding.noPaymentText.setText(getString(R.string.auto_renew_cancel_anytime2))
            }

            binding.priceText1.visible()
            binding.priceText2.visible()

            // Non-trial offers show trialText only if it already holds text, so a label filled
            // earlier stays visible.
            if (offerType == 1) {
                trialText.visible()
                trialText.setText(getString(R.string.days_trial, trialDays))
                binding.ctaText.setText(getString(R.string.start_my_free_trial))
            } else {
                binding.ctaText.setText(getString(R.string._continue))
                // The visible()/invisible() helpers switch the label by whether it holds text.
                if (trialText.text.isNotEmpty()) {
                    trialText.visible()
                } else {
                    trialText.invisible()
                }
            }

            // Colours are set after the text, so they apply whichever branch ran.
            trialText.setTextColorRes(this, R.color.white)
            binding.priceText2.setTextColorRes(this, R.color.color_262626)
            binding.priceText1.setTextColorRes(this, R.color.color_262626)
        }
        else if (selectedLayout is HolidayOfferCardB) {
            // Same logic as HolidayOfferBinding, applied to the card variant of the holiday
            // layout.
            val binding = getCurrentScreen() as HolidayOfferCardB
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
            // As in the other holiday layout, the badge copies trialText's visibility even when
            // this call left that visibility unchanged.
            if (trialText.visibility == View.VISIBLE) {
                binding.freeTrialBadge.visibility = View.VISIBLE
            } else {
                binding.freeTrialBadge.visibility = View.GONE
            }
            trialText.setTextColorRes(this, R.color.white)

            binding.priceText.setTextColorRes(this, R.color.color_262626)
            binding.lifetimeText.setTextColorRes(this, R.color.color_262626)
            binding.option1.strikeThru()
            binding.option2.strikeThru()
        }
        else if (selectedLayout is PaywallBinding) {
            // Same holiday-style reset, with different view names: bestDeal1 is the trial label
            // and bgSale1 is its badge.
            val binding = getCurrentScreen() as PaywallBinding
            // The first deal label is the one that receives the trial-days text.
            val trialText = binding.bestDeal1
            layoutIndex = firstPlanIndex

            with(binding){
                imgBgButton1.setImageResource(R.drawable.bg_choose_btn_holiday)
                imgBgButton2.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                imgBgButton3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                // Visibility of lifetime1 chooses between one-time-payment and auto-renew copy.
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
            // bgSale1 follows the trial label's visibility, just as freeTrialBadge does in the
            // holiday layouts.
            if (trialText.visibility == View.VISIBLE) {
                binding.bgSale1.visibility = View.VISIBLE
            } else {
                binding.bgSale1.visibility = View.GONE
            }
            trialText.setTextColorRes(this, R.color.white)
            binding.bestDeal3.setTextColorRes(this, R.color.color_262626)
            binding.bestDeal2.setTextColorRes(this, R.color.color_262626)
            binding.bgSale2.strikeThru()
            binding.bgSale3.strikeThru()
        }
        else if (selectedLayout is IapScreenBinding3) {
            // Same as the PaywallBinding branch, with *Text and *Image view names.
            val binding = getCurrentScreen() as IapScreenBinding3
            val trialText = binding.txtBestDeal1Text
            layoutIndex = firstPlanIndex

            with(binding){
                imgBgButton1.setImageResource(R.drawable.bg_choose_btn_holiday)
                imgBgButton2.setImageResource(R.drawable.bg_un_choose_btn_holiday)
                imgBgButton3.setImageResource(R.drawable.bg_un_choose_btn_holiday)

                // Visibility of lifetime1Image picks the fine-print copy.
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
            trialText.setTextColorRes(this, R.color.white)
            binding.txtBestDeal3Text.setTextColorRes(this, R.color.color_262626)
            binding.txtBestDeal2Text.setTextColorRes(this, R.color.color_262626)
            binding.bgSale2Image.strikeThru()
            binding.bgSale3Image.strikeThru()
        }
        else if (selectedLayout is IapOfferBinding) {
            // Two-option offer layout; the only trial button text here uses start_free_trial
            // rather than start_my_free_trial.
            val binding = getCurrentScreen() as IapOfferBinding
            val txtContentOptionOffer = binding.contentOptionOfferText
            val txtContinue = binding.btnContinue

            layoutIndex = firstPlanIndex

            // Uses the setBackgroundRes extension with offer-specific drawables for the two option
            // backgrounds.
            binding.btnBg1.setBackgroundRes(R.drawable.bg_select_offer)
            binding.btnBg2.setBackgroundRes(R.drawable.bg_un_select_offer)

            binding.ratioIap1.setImageDrawable(
                getDrawable(R.drawable.ic_select_circle_iap_offer)
            )
            binding.ratioIap2.setImageDrawable(
                getDrawable(R.drawable.ic_un_select_circle_iap_offer)
            )

            // Same fine-print rule as the three-option layouts: the HTML notice for trials and
            // cancelAnytimeText otherwise.
            if (offerType == 1) {
                txtContinue.text = getString(R.string.start_free_trial)
                txtContentOptionOffer.text =
                    Html.fromHtml(
                        getString(R.string.auto_renew_cancel_anytime_if_not_satisfied),
                        Html.FROM_HTML_MODE_COMPACT
                    )
            } else {
                txtContinue.text = getString(R.string._continue)
                // If cancelAnytimeText has not been built yet, the fine print is empty.
                txtContentOptionOffer.text = cancelAnytimeText
            }

        }

    }


}
