/*
 * Drives a subscription paywall whose on-screen layout can be any of several generated binding
 * types, and keeps that layout in step with the activity lifecycle. refreshOfferViews finds the
 * shown layout by type and resets it to the default choice: the middle plan is highlighted and the
 * others dimmed, and the button label and note text are picked from offerType, planName,
 * isLifetime and the cached price strings. onPause pauses the layout's background video and,
 * during a flash sale, clears the main-thread handler and records the pause. onResume re-queries
 * purchases, restarts the video when videoEnabled is set, restarts the continue-button animation,
 * re-arms the flash-sale countdown from trialDelayMs, and may post a delayed click action once.
 * The fields are shared mutable state that these three methods read and update.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.core.BaseCastActivity
import app.core.BillingListener
import app.core.BrazilIapBinding
import app.core.CoreHelpers
import app.core.FlashSaleBinding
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
import app.core.PaywallClickAction
import app.core.PaywallHelper
import app.core.PurchaseManager
import app.core.ResultCallback
import app.core.ScreenBinding
import app.core.ViewUtils
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView
import java.util.Calendar

/**
 * Implements BillingListener so that onResume can pass the activity itself into ResultCallback as
 * the receiver of the purchase query result.
 */
class BillActivity : BaseCastActivity(), BillingListener {

    /**
     * Read and cleared in onResume, so the delayed follow-up action it can trigger runs at most
     * once for each time this flag is set to true.
     */
    var isYearlyPlan = false

    /**
     * Only checked while isYearlyPlan is true; if isYearlyPlan is false on resume, this flag is
     * left untouched and may still be true on a later resume.
     */
    var isLifetimePlan = false

    /**
     * A null value makes onPause and onResume skip all video and button-animation work; the type
     * checks themselves are done on getRootPaywall(), not on this field.
     */
    var currentBinding: ScreenBinding? = null
    /**
     * When true, onPause cancels everything queued on the bannerItems handler and sets wasPaused
     * so onResume can restart the countdown.
     */
    var isFlashSale = false
    /**
     * Absolute wall-clock deadline in epoch milliseconds, recomputed in onResume as the current
     * time plus trialDelayMs; for example, a delay of 90000 gives a deadline 90 seconds after the
     * resume.
     */
    var trialEndMillis: Long = 0
    /**
     * Offset in milliseconds added to the current time on resume; it is converted with toInt, so
     * values above Int.MAX_VALUE (2,147,483,647 ms, about 24.8 days) keep only their low 32 bits.
     */
    var trialDelayMs: Long = 0
    /**
     * Set only by onPause during a flash sale, and consumed in onResume only when the current
     * screen is a FlashSaleBinding; otherwise it stays true until such a resume happens.
     */
    var wasPaused = false
    /**
     * The value 2 selects the free-trial wording in every branch of refreshOfferViews; any other
     * value, including the default 0, selects the plain continue wording.
     */
    var offerType = 0
    /**
     * Gates only the video restart in onResume; onPause pauses the video whether or not this flag
     * is set.
     */
    var videoEnabled = false
    /**
     * Read only by the IapScreenBinding2 branch to choose between the one-time-payment note and
     * the auto-renew note.
     */
    var isLifetime = false

    var adShown = false
    var billingEnabled = true
    /**
     * Starts as true and is set back to true at the end of every onResume.
     */
    var isResumed2 = true

    var currentSku = ""
    /**
     * Every branch of refreshOfferViews resets layoutIndex to this value, which is 0.
     */
    val defaultIndex = 0
    /**
     * Passed as the format argument of R.string.days_trial whenever a trial badge is shown.
     */
    var trialDays: String? = null

    /**
     * Lazy, so the Handler is only created on first access through value; it is bound to the main
     * looper, so anything posted to it runs on the UI thread.
     */
    val bannerItems = lazy { Handler(Looper.getMainLooper()) }
    /**
     * Overwritten with defaultIndex by each matched branch of refreshOfferViews, no matter what
     * value it held before.
     */
    var layoutIndex = 0

    /**
     * Shown as the plan title in the trial layout and compared as text with
     * R.string.lifetime_premium to decide whether the note reads as a one-time payment.
     */
    var planName: String? = null
    var priceSummary: String? = null
    /**
     * Used as the trial layout's note only when offerType is 2.
     */
    var trialPrice: String? = null
    /**
     * Shown as the auto-renew note in several layouts when offerType is not 2; a null value leaves
     * the TextView empty.
     */
    var renewNotice: SpannableString? = null


    /**
     * Puts the shown paywall back into its default state. The middle option (tab2, btnIap2,
     * cardPlan2 and so on) becomes the selected one, its siblings are restyled as unselected, and
     * the call-to-action text is rewritten. Nothing is read back from the views except the
     * visibility of lifetime2 and the current badge text, so calling it again gives the same
     * result.
     */
    fun refreshOfferViews() {
        val paywallView = getCurrentScreen()

        // Dispatches on the concrete binding type; layouts that match no branch fall into the
        // empty else and are left unchanged.
        when (paywallView) {
            is IapTrialBinding -> {
                val rootView = getCurrentScreen() as IapTrialBinding
                val actionButton = rootView.txtContinue
                val clLowerButton = rootView.clLowerButton
                val trialNoteText = rootView.txtTrialNote


                // Resets layoutIndex to defaultIndex, the same as every other branch does.
                layoutIndex = defaultIndex
                // Move the tab highlight onto the second tab
                val cs = ConstraintSet()
                // Cloning first keeps every existing constraint inside clLowerButton, so only the
                // four edges of bgTab move to line up with tab2 when applyTo runs.
                cs.clone(clLowerButton)
                cs.connect(R.id.bgTab, ConstraintSet.TOP, R.id.tab2, ConstraintSet.TOP)
                cs.connect(R.id.bgTab, ConstraintSet.BOTTOM, R.id.tab2, ConstraintSet.BOTTOM)
                cs.connect(R.id.bgTab, ConstraintSet.START, R.id.tab2, ConstraintSet.START)
                cs.connect(R.id.bgTab, ConstraintSet.END, R.id.tab2, ConstraintSet.END)
                cs.applyTo(clLowerButton)

                // The highlighted tab gets white text and the two other tabs get the dark colour,
                // matching bgTab now sitting behind tab2.
                ViewUtils.setTextColorRes(rootView.txtTab2, this, R.color.white)
                ViewUtils.setTextColorRes(rootView.txtTab1, this, R.color.color_262626)
                ViewUtils.setTextColorRes(rootView.txtTab3, this, R.color.color_262626)

                rootView.txtPlanName.text = planName
                rootView.txtPrice.text = priceSummary

                // The trial offer replaces the note with trialPrice. A lifetime plan shows the
                // one-time-payment note, and every other plan shows the HTML auto-renew text.
                if (offerType == 2) {
                    actionButton.text = getString(R.string.start_my_free_trial)
                    trialNoteText.text = trialPrice
                } else {
                    // The check compares display strings, so it only matches when planName was
                    // filled from the same localized resource.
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
                // Leaves the method at once after the trial layout has been set up.
                return
            }

            is IapBinding -> {
                val rootView = getCurrentScreen() as IapBinding
                val txtContinue = rootView.txtContinue
                var textContent = rootView.txtContentOptionOffer



                layoutIndex = defaultIndex

                // Selection is shown by the background of the button plus the radio image; option
                // 2 gets the selected pair and options 1 and 3 get the unselected pair.
                rootView.btnIap2.setBackgroundResource(R.drawable.bg_selected_iap_offer_1st)
                rootView.btnIap1.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)
                rootView.btnIap3.setBackgroundResource(R.drawable.bg_un_select_iap_offer_1st)

                rootView.ratioIap2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                rootView.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))
                rootView.ratioIap3.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))



                // The trial wording is parsed from HTML here each time; the non-trial path reuses
                // the already built renewNotice span.
                if (offerType == 2) {
                    txtContinue.text = getString(R.string.start_my_free_trial)
                    textContent.text =
                        Html.fromHtml(
                            getString(R.string.auto_renew_cancel_anytime_if_not_satisfied),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                } else {

                    txtContinue.text = getString(R.string._continue)
                    // If renewNotice is still null, the TextView is left showing empty text.
                    textContent.text = renewNotice
                }

            }

            is IapOfferSecondBinding -> {
                val rootView = getCurrentScreen() as IapOfferSecondBinding
                val txtContentOptionOffer = rootView.txtContentOptionOffer
                val txtContinue = rootView.txtContinue
                var text = ""


                layoutIndex = defaultIndex

                // Same selection and text logic as the IapBinding branch, applied to this layout's
                // views of the same name.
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
                    txtContentOptionOffer.text = renewNotice
                }

            }

            is BrazilIapBinding -> {
                val rootView = getCurrentScreen() as BrazilIapBinding
                val txtContentOptionOffer = rootView.txtContentOptionOffer
                val txtContinue = rootView.txtContinue
                var text = ""


                layoutIndex = defaultIndex

                // Same as the IapOfferSecondBinding branch, except that it uses the
                // Brazil-specific selected and unselected drawables.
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
                val rootView = getCurrentScreen() as IapScreenBinding
                val continueText = rootView.continueText

                layoutIndex = defaultIndex
                // Two-option layout: only buttons 1 and 2 exist, and button 2 is the default
                // selection.
                rootView.iapButton2.setBackgroundResource(R.drawable.bg_selected_pw_13)
                rootView.iapButton1.setBackgroundResource(R.drawable.bg_unselected_pw_13)
                rootView.ratioImage2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                rootView.ratioImage1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))


                if (offerType == 2) {
                    continueText.text = getString(R.string.start_my_free_trial)
                } else {
                    continueText.text = getString(R.string._continue)
                }
            }

            is IapLayoutBinding -> {
                val rootView = getCurrentScreen() as IapLayoutBinding
                val continueText = rootView.txtContinue
                val txtNoPayment = rootView.txtNoPayment
                layoutIndex = defaultIndex
                // The selected drawable here differs from the unselected one that is used for
                // button 1.
                rootView.btnIap2.setBackgroundResource(R.drawable.bg_selected_pw_15_16)
                rootView.btnIap1.setBackgroundResource(R.drawable.bg_unselected_pw_13)
                rootView.ratioIap2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap))
                rootView.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_unselect_circle_iap))


                // The trial offer also reveals txtNoPayment; any other offer hides it with GONE,
                // so it takes no layout space.
                if (offerType == 2) {
                    continueText.text = getString(R.string.try_for_free)
                    txtNoPayment.visibility = View.VISIBLE
                } else {
                    continueText.text = getString(R.string._continue)
                    txtNoPayment.visibility = View.GONE
                }
            }

            is HolidayOfferBinding -> {
                val rootView = getCurrentScreen() as HolidayOfferBinding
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

                // The note is chosen from the visibility of lifetime2 at the time of the call, not
                // from isLifetime, so the view must already be set up for the chosen plan.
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

                // A non-trial offer leaves the badge's visibility as it was. For example, with
                // offerType 2 the badge becomes VISIBLE and so bgSale2 does too; with offerType 0
                // and a badge already GONE, bgSale2 ends up GONE.
                if (offerType == 2) {
                    tietlePopular.visibility = View.VISIBLE
                    tietlePopular.text = getString(R.string.days_trial, trialDays)
                    startMyFreeTrial.text = getString(R.string.start_my_free_trial)
                } else {
                    startMyFreeTrial.text = getString(R.string._continue)
                }
                // Keeps the badge background tied to the badge itself, so it shows exactly when
                // bestDeal2 is visible.
                rootView.bgSale2.visibility =
                    if (tietlePopular.visibility == View.VISIBLE) View.VISIBLE else View.GONE


                ViewUtils.setTextColorRes(tietlePopular, this, R.color.white)
                ViewUtils.setTextColorRes(oldPriceCompare1Text, this, R.color.color_262626)
                ViewUtils.setTextColorRes(oldPriceCompare2Text, this, R.color.color_262626)

                // Hides the sale backgrounds of options 1 and 3 with INVISIBLE, so they keep their
                // space and the layout does not shift.
                ViewUtils.makeInvisible(popularValue)
                ViewUtils.makeInvisible(popularValue1)
            }

            is IapScreenBinding2 -> {
                val rootView = getCurrentScreen() as IapScreenBinding2
                val titlePopular = rootView.txtBestDeal2
                val freeTrialNote = rootView.txtContentOption


                layoutIndex = defaultIndex
                // Unselected cards are tinted white. The selected card drops its tint so that its
                // own drawable shows through.
                val white = ColorStateList.valueOf(getColor(R.color.white))

                rootView.cardPlan2.setBackgroundResource(R.drawable.bg_cta_14_selected_outside)
                rootView.cardPlan2.backgroundTintList = null
                rootView.innerPlan2.backgroundTintList = null

                // Removing the background of cards 1 and 3 leaves the white tint on the inner
                // views as the only visible styling.
                rootView.cardPlan1.background = null
                rootView.cardPlan1.backgroundTintList = white
                rootView.innerPlan1.backgroundTintList = white

                rootView.cardPlan3.background = null
                rootView.cardPlan3.backgroundTintList = white
                rootView.innerPlan3.backgroundTintList = white


                if (isLifetime) {
                    freeTrialNote.text = getString(R.string.one_time_payment)
                } else {
                    freeTrialNote.text = getString(R.string.auto_renew_cancel_anytime2)
                }

                // The outer best-deal labels are always shown; only the middle label txtBestDeal2
                // depends on the offer.
                ViewUtils.makeVisible(rootView.txtBestDeal1)
                ViewUtils.makeVisible(rootView.txtBestDeal3)
                if (offerType == 2) {
                    ViewUtils.makeVisible(titlePopular)
                    titlePopular.text = getString(R.string.days_trial, trialDays)
                    rootView.txtContinue.text = getString(R.string.start_my_free_trial)
                } else {
                    // Outside a trial, the middle badge stays only if it already has text. For
                    // example, an empty badge is set to GONE, while a badge holding any text from
                    // an earlier setup stays visible.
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
                val rootView = getCurrentScreen() as HolidayOfferCardB
                // Same logic as the HolidayOfferBinding branch, applied to this card variant's
                // views of the same name.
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
                // Same logic as the HolidayOfferBinding branch, applied to the PaywallBinding
                // views.
                val rootView = getCurrentScreen() as PaywallBinding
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
                // Same logic as the holiday branches, but this layout's views have names ending in
                // Text and Image.
                val rootView = getCurrentScreen() as IapScreenBinding3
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
                val rootView = getCurrentScreen() as IapOfferBinding
                val txtContinue = rootView.btnContinue
                val contentOptionOffer = rootView.contentOptionOfferText

                layoutIndex = defaultIndex
                // Only two options exist here; button 2 gets the selected background and the
                // offer-specific radio icons.
                ViewUtils.setBackgroundRes(rootView.btnBg1, R.drawable.bg_un_select_offer)
                ViewUtils.setBackgroundRes(rootView.btnBg2, R.drawable.bg_select_offer)
                rootView.ratioIap2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                rootView.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_un_select_circle_iap_offer))

                // The trial label uses start_free_trial, unlike the start_my_free_trial used by
                // the other layouts.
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
     * Pauses whichever background video the root paywall holds, then stops the flash-sale handler
     * so that nothing posted to it runs while the activity is hidden.
     */
    override fun onPause() {
        super.onPause()

        if (currentBinding != null) {
            // IapTrialBinding and any other unlisted type match no branch here, so no video is
            // paused for them.
            when (getRootPaywall()) {
                is IapBinding -> {
                    (getRootPaywall() as IapBinding).video.pause()
                }

                is IapOfferSecondBinding -> {
                    (getRootPaywall() as IapOfferSecondBinding).video.pause()
                }

                is BrazilIapBinding -> {
                    (getRootPaywall() as BrazilIapBinding).video.pause()
                }

                is IapScreenBinding -> {
                    (getRootPaywall() as IapScreenBinding).videoView.pause()
                }

                is IapLayoutBinding -> {
                    (getRootPaywall() as IapLayoutBinding).video.pause()
                }

                is HolidayOfferBinding -> {
                    (getRootPaywall() as HolidayOfferBinding).videoView.pause()
                }

                is IapScreenBinding2 -> {
                    (getRootPaywall() as IapScreenBinding2).videoView.pause()
                }

                is HolidayOfferCardB -> {
                    (getRootPaywall() as HolidayOfferCardB).videoView.pause()
                }

                is PaywallBinding -> {
                    (getRootPaywall() as PaywallBinding).videoView.pause()
                }

                is IapScreenBinding3 -> {
                    (getRootPaywall() as IapScreenBinding3).videoView.pause()
                }

                is IapOfferBinding -> {
                    (getRootPaywall() as IapOfferBinding).video.pause()
                }

            }
        }

        // Passing null to removeCallbacksAndMessages drops every pending callback and message on
        // the main-thread handler. Reading value here also creates the Handler if it did not exist
        // yet.
        if (isFlashSale) {
            bannerItems.value.removeCallbacksAndMessages(null)
            wasPaused = true
        }
    }

    /**
     * Runs on every return to the foreground. It re-queries in-app purchases, resumes the video
     * and button animations, re-arms the flash-sale countdown if it was paused, and may post a
     * delayed click action once.
     */
    override fun onResume() {
        super.onResume()
        // Creates the shared PurchaseManager on first use, so the non-null assertion below cannot
        // fail unless another thread clears the instance in between.
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        val purchaseManager = PurchaseManager.instance!!
        // The callbacks are nested: the query reports to a ResultCallback tagged 4, which wraps
        // one tagged 1 that holds this activity as the BillingListener.
        val refreshCallback = ResultCallback(1, this)
        purchaseManager.queryInApp(true, ResultCallback(4, refreshCallback))
        if (currentBinding != null && videoEnabled) {
            // Resolves the layout's TextureVideoView by binding type; the property is named video
            // in some layouts and videoView in others, and unlisted types give null.
            val videotureView: TextureVideoView? = when (getRootPaywall()) {

                is IapBinding -> {
                    (getRootPaywall() as IapBinding).video
                }

                is IapOfferSecondBinding -> {
                    (getRootPaywall() as IapOfferSecondBinding).video
                }

                is BrazilIapBinding -> {
                    (getRootPaywall() as BrazilIapBinding).video
                }

                is IapScreenBinding -> {
                    (getRootPaywall() as IapScreenBinding).videoView
                }

                is IapLayoutBinding -> {
                    (getRootPaywall() as IapLayoutBinding).video
                }

                is HolidayOfferBinding -> {
                    (getRootPaywall() as HolidayOfferBinding).videoView
                }

                is IapScreenBinding2 -> {
                    (getRootPaywall() as IapScreenBinding2).videoView
                }

                is HolidayOfferCardB -> {
                    (getRootPaywall() as HolidayOfferCardB).videoView
                }

                is PaywallBinding -> {
                    (getRootPaywall() as PaywallBinding).videoView
                }

                is IapScreenBinding3 -> {
                    (getRootPaywall() as IapScreenBinding3).videoView
                }

                is IapOfferBinding -> {
                    (getRootPaywall() as IapOfferBinding).video
                }

                else -> {
                    null
                }
            }

            if (videotureView != null) {
                // Checking isPlaying avoids calling start again on a video that is already
                // running.
                if (videotureView.isPlaying == false) {
                    videotureView.start()
                }
            }
        }

        // Restarts the continue-button animation, since onPause does not stop it. IapTrialBinding
        // is covered here, and IapScreenBinding2 animates its failLayout view.
        if (currentBinding != null) {
            when (getRootPaywall()) {
                is IapBinding -> {
                    (getRootPaywall() as IapBinding).btnContinue.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is IapOfferSecondBinding -> {
                    (getRootPaywall() as IapOfferSecondBinding).btnContinue
                        .run {
                            ViewUtils.startButtonAnimation(this, this@BillActivity)
                        }
                }

                is BrazilIapBinding -> {
                    (getRootPaywall() as BrazilIapBinding).btnContinue.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is IapScreenBinding -> {
                    (getRootPaywall() as IapScreenBinding).continueButton.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is IapLayoutBinding -> {
                    (getRootPaywall() as IapLayoutBinding).btnContinue.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is HolidayOfferBinding -> {
                    (getRootPaywall() as HolidayOfferBinding).continueButton
                        .run {
                            ViewUtils.startButtonAnimation(this, this@BillActivity)
                        }
                }

                is IapScreenBinding2 -> {
                    (getRootPaywall() as IapScreenBinding2).failLayout
                        .run {
                            ViewUtils.startButtonAnimation(this, this@BillActivity)
                        }
                }

                is IapTrialBinding -> {
                    (getRootPaywall() as IapTrialBinding).btnContinue
                        .run {
                            ViewUtils.startButtonAnimation(this, this@BillActivity)
                        }
                }

                is HolidayOfferCardB -> {
                    (getRootPaywall() as HolidayOfferCardB).run {

                        // This card variant has two continue buttons, and both are animated.
                        ViewUtils.startButtonAnimation(continueButton, this@BillActivity)
                        ViewUtils.startButtonAnimation(continueButton2, this@BillActivity)
                    }
                }

                is PaywallBinding -> {
                    (getRootPaywall() as PaywallBinding).continueButton.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is IapScreenBinding3 -> {
                    (getRootPaywall() as IapScreenBinding3).continueButton.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

                is IapOfferBinding -> {
                    (getRootPaywall() as IapOfferBinding).btnContinue.run {
                        ViewUtils.startButtonAnimation(this, this@BillActivity)
                    }
                }

            }
        }

        isResumed2 = true

        // Restarts the countdown only when the pause happened during a flash sale and the
        // flash-sale layout is still shown; wasPaused is cleared first so the restart happens
        // once.
        if (wasPaused && getCurrentScreen() is FlashSaleBinding) {
            wasPaused = false
            val cal = Calendar.getInstance()
            // The new deadline is now plus trialDelayMs. For example, a resume with trialDelayMs
            // of 60000 sets trialEndMillis one minute later.
            cal.add(Calendar.MILLISECOND, trialDelayMs.toInt())
            trialEndMillis = cal.timeInMillis
            // Hands the new deadline to the countdown by posting an update for the flash-sale
            // binding.
            PaywallHelper.postCountdownUpdate(
                this,
                (getCurrentScreen() as FlashSaleBinding),
            )
        }

        // Both flags are consumed here. isYearlyPlan is always cleared. The delayed action is
        // posted and isLifetimePlan cleared only when both flags were true.
        if (isYearlyPlan) {
            isYearlyPlan = false
            if (isLifetimePlan) {
                // Posts PaywallClickAction with code 16 to run 500 ms later, instead of running it
                // during onResume.
                runDelayed(500L, PaywallClickAction(this, 16))
                isLifetimePlan = false
            }
        }
    }

}
