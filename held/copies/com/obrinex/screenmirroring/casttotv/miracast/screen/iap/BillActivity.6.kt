/*
 * Runs a paywall screen that can display one of several layouts, told apart by their binding type,
 * and reports its load-failure state and analytics. Only one layout is active at a time, so each
 * UI or tracking method asks getCurrentScreen() for it and branches on its type; adding a layout
 * means adding a branch to each of those when blocks. All analytics go through the shared
 * AppHelper.secondaryInstance, which is created as AppHelper(2) at whichever logging site runs
 * first and reused after that. The lateinit strings paywallSource, currentTab, inAppTag, fSaleTag
 * and onboardingTab are only read here, so they must be assigned before the tracking methods or
 * the dialog listener run, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import androidx.viewbinding.ViewBinding
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.R
import app.core.AppHelper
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
import app.core.LazyValue2
import app.core.PaywallBinding
import app.core.PaywallSaleDialog
import app.core.ViewUtils

class BillActivity : BaseCastActivity(), BillingListener {

    /**
     * Entry point of the paywall; trackCloseClicked and the pack-click trackers match it against
     * "special", "onboarding" and "inapp", and any other value logs none of their source-specific
     * events.
     */
    lateinit var paywallSource: String
    /**
     * Only read for IapLayoutBinding: 17 selects the Paywall17 event names, and any other value,
     * including the default 0, selects Paywall18.
     */
    var screenCode: Int = 0
    /**
     * Compared with currentTab in the fallback branch of trackCloseTime to decide whether the
     * onboarding close time is reported at all.
     */
    lateinit var onboardingTab: String

    lateinit var skuPrimary: String
    /**
     * Compared with the literal "inapp" in the dialog listener to decide whether an in-app
     * subscribe event is logged.
     */
    lateinit var inAppTag: String
    /**
     * When currentTab equals this value, the close and dialog-subscribe handlers log a flash-sale
     * event in addition to their other event.
     */
    lateinit var fSaleTag: String

    var adShown = false
    /**
     * Read by the flash-sale and onboarding checks, and sent as the FromScreen value for
     * IapLayoutBinding purchases.
     */
    lateinit var currentTab: String
    /**
     * Wall-clock start in milliseconds; trackCloseTime subtracts it from
     * System.currentTimeMillis(), so it must be stamped when the screen opens for the difference
     * to be the time on screen, and left at 0 the difference is the full epoch time.
     */
    var openTimeMillis = 0L
    /**
     * The one sale dialog held at a time; showPaywallDialog dismisses and replaces it, and sets it
     * back to null when the activity is no longer alive.
     */
    var adCallbackHolder: PaywallSaleDialog? = null
    /**
     * Two-phase flag for setProgressVisible: while it is true a call only schedules clearing it,
     * and once it is false every call shows the failure state.
     */
    var billingEnabled = true
    var currentBinding: ViewBinding? = null
    lateinit var bannerItems: LazyValue2
    /**
     * Checked with isInitialized before any screen lookup, so calls made before the layout is
     * assigned skip the per-screen work.
     */
    lateinit var binding: ViewBinding
    /**
     * While true, showPaywallDialog returns at once without building a dialog.
     */
    var adShowing = false
    /**
     * Chooses between the FSalePopup and Pop variants of the in-app subscribe event in the dialog
     * listener.
     */
    var isFlashSale: Boolean = false

    /**
     * Switches the current layout to its load-failure state, but only on a call made after
     * billingEnabled has been cleared. Example: the first call, with billingEnabled true, hands
     * runDelayed a block with 1800L that sets the flag to false and returns; a later call finds
     * the flag false, shows a message and swaps the option area for the failure layout.
     */
    fun setProgressVisible(visible: Boolean) {
        if (!billingEnabled) {
            // The message depends on visible: true picks load_failed and false picks no_internet,
            // and it is shown even when no layout can be updated below.
            if (visible) runPlayerTask(getString(R.string.load_failed))
            else runPlayerTask(getString(R.string.no_internet))

            // Without binding assigned, the screen lookup is skipped and only the message remains.
            if (!::binding.isInitialized) return
            // Each branch hides that layout's option group and shows its failure layout; the field
            // names differ per binding (layoutOption, optionLayout, optionGroup,
            // layoutLoadFailIap, loadFailBinding), so every type needs its own branch. A layout
            // type not listed here keeps its options visible.
            when (getCurrentScreen()) {
                is IapBinding -> {
                    val iapScreenBinding = (getCurrentScreen() as IapBinding)
                    ViewUtils.hide(iapScreenBinding.layoutOption)
                    ViewUtils.show(iapScreenBinding.layoutLoadFailIap.root)
                }
                is IapOfferSecondBinding -> {
                    val iapOfferSecondBinding = (getCurrentScreen() as IapOfferSecondBinding)
                    ViewUtils.hide(iapOfferSecondBinding.layoutOption)
                    ViewUtils.show(iapOfferSecondBinding.layoutLoadFailIap.root)
                }
                is BrazilIapBinding -> {
                    val brazilIapBinding = (getCurrentScreen() as BrazilIapBinding)
                    ViewUtils.hide(brazilIapBinding.layoutOption)
                    ViewUtils.show(brazilIapBinding.layoutLoadFailIap.root)
                }
                is IapScreenBinding -> {
                    val iapScreenBinding2 = (getCurrentScreen() as IapScreenBinding)
                    ViewUtils.hide(iapScreenBinding2.optionLayout)
                    ViewUtils.show(iapScreenBinding2.loadFailBinding.root)
                }
                is IapLayoutBinding -> {
                    val iapLayoutBinding = (getCurrentScreen() as IapLayoutBinding)
                    ViewUtils.hide(iapLayoutBinding.layoutOption)
                    ViewUtils.show(iapLayoutBinding.layoutLoadFailIap.root)
                }
                is HolidayOfferBinding -> {
                    val holidayOfferBinding = (getCurrentScreen() as HolidayOfferBinding)
                    ViewUtils.hide(holidayOfferBinding.layoutOption)
                    ViewUtils.show(holidayOfferBinding.layoutLoadFailIap.root)
                }
                is IapTrialBinding -> {
                    val iapTrialBinding = (getCurrentScreen() as IapTrialBinding)
                    ViewUtils.hide(iapTrialBinding.layoutOption)
                    ViewUtils.show(iapTrialBinding.layoutLoadFailIap.root)
                }
                is HolidayOfferCardB -> {
                    val holidayOfferCardB = (getCurrentScreen() as HolidayOfferCardB)
                    ViewUtils.hide(holidayOfferCardB.optionGroup)
                    ViewUtils.show(holidayOfferCardB.layoutLoadFailIap.root)
                }
                is PaywallBinding -> {
                    val paywallBinding = (getCurrentScreen() as PaywallBinding)
                    ViewUtils.hide(paywallBinding.optionGroup)
                    // PaywallBinding and IapScreenBinding3 also hide viewAllText, but as invisible
                    // rather than gone, so it keeps its space in the layout.
                    ViewUtils.makeInvisible(paywallBinding.viewAllText)
                    ViewUtils.show(paywallBinding.layoutLoadFailIap.root)
                }
                is IapScreenBinding3 -> {
                    val iapScreenBinding3 = (getCurrentScreen() as IapScreenBinding3)
                    ViewUtils.hide(iapScreenBinding3.optionGroup)
                    ViewUtils.makeInvisible(iapScreenBinding3.viewAllText)
                    ViewUtils.show(iapScreenBinding3.loadFailIapBinding.root)
                }
                is IapOfferBinding -> {
                    val iapOfferBinding = (getCurrentScreen() as IapOfferBinding)
                    ViewUtils.hide(iapOfferBinding.layoutOption)
                    ViewUtils.show(iapOfferBinding.loadFailIapBinding.root)
                }
                is FlashSaleBinding -> {
                    val flashSaleBinding = (getCurrentScreen() as FlashSaleBinding)
                    ViewUtils.hide(flashSaleBinding.optionLayout)
                    ViewUtils.show(flashSaleBinding.layoutLoadFailIap.root)
                }
                is IapScreenBinding2 -> {
                    val iapScreenBinding22 = (getCurrentScreen() as IapScreenBinding2)
                    ViewUtils.hide(iapScreenBinding22.layoutOption)
                    ViewUtils.show(iapScreenBinding22.layoutLoadFailIap.root)
                }
            }
            // Returning here leaves the flag false, so repeated calls keep showing the failure
            // state instead of scheduling again.
            return
        }
        // Each call in this state hands runDelayed another block, but every block only sets the
        // flag to false, so several pending blocks have the same effect as one.
        runDelayed(1800L) { billingEnabled = false }
    }

    /**
     * Replaces any sale dialog with a new one for source, wires its listener to log subscribe
     * events and then call disablePrimaryAndHolidayOfferToResume, and shows it as a sheet.
     */
    fun showPaywallDialog(source: String) {
        // No dialog is built while adShowing is set or isPurchased() reports true.
        if (adShowing || isPurchased()) return

        // The previous dialog is dismissed only when its isReadyToShow() is true; either way the
        // reference is dropped, so the new dialog is the only one held.
        if (adCallbackHolder?.isReadyToShow() == true) {
            adCallbackHolder?.dismiss()
        }
        adCallbackHolder = null

        adCallbackHolder = PaywallSaleDialog(this, source)
        // One call of the listener may log two events: one when inAppTag is "inapp" and one when
        // currentTab equals fSaleTag. Example: with isFlashSale true, inAppTag "inapp" and
        // currentTab equal to fSaleTag, it logs PaywallinApp_FSalePopup_Subscribe and then
        // PaywallFSale02_Pop_Subscribe.
        adCallbackHolder?.setListener {
            if (isFlashSale) {
                if (inAppTag == "inapp") {
                    // secondaryInstance is created as AppHelper(2) only when it is null, so the
                    // first site to log creates the shared instance and every later site reuses
                    // it; the same guard recurs before each use below.
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("PaywallinApp_FSalePopup_Subscribe")
                }
                if (currentTab == fSaleTag) {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("PaywallFSale02_Pop_Subscribe")
                }
            } else {
                if (inAppTag == "inapp") {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("PaywallinApp_Pop_Subscribe")
                }
                // The flash-sale tab event is the same in both branches; only the in-app event
                // name depends on isFlashSale.
                if (currentTab == fSaleTag) {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("PaywallFSale02_Pop_Subscribe")
                }
            }
            // Runs after the logging whichever events fired, including when neither condition
            // matched and nothing was logged.
            disablePrimaryAndHolidayOfferToResume()
        }

        // The sheet is shown on supportFragmentManager only while isActivityAlive() is true;
        // otherwise the new dialog is dropped without being shown.
        if (isActivityAlive()) {
            adCallbackHolder?.showSheet(supportFragmentManager, null)
        } else {
            adCallbackHolder = null
        }
    }

    /**
     * Logs a close event named after paywallSource, then checks the flash-sale tab on its own.
     * Example: paywallSource "inapp" with currentTab equal to fSaleTag logs
     * PaywallinApp_Close_Clicked and then PaywallFSale01_Close_Clicked, while an unmatched source
     * on another tab logs nothing.
     */
    fun trackCloseClicked() {
        when (paywallSource) {
            "special" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallSpecial_Close_Clicked")
            }

            "onboarding" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallOnboarding_Close_Clicked")
            }

            "inapp" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallinApp_Close_Clicked")
            }
        }
        // This check does not depend on paywallSource, so it can be the only event logged when the
        // source matches none of the literals.
        if (currentTab == fSaleTag) {
            if (AppHelper.secondaryInstance == null) {
                AppHelper.secondaryInstance = AppHelper(2)
            }
            AppHelper.secondaryInstance!!.logEvent("PaywallFSale01_Close_Clicked")
        }
    }

    /**
     * Maps paywallSource to a first-pack click event; any value other than the three literals logs
     * nothing.
     */
    fun trackFirstPackClicked() {
        when (paywallSource) {
            "special" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallSpecial_1stPack_Clicked")
            }

            "onboarding" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallOnboarding_1stPack_Clicked")
            }

            "inapp" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallinApp_1stPack_Clicked")
            }
        }
    }

    /**
     * Same source mapping as trackFirstPackClicked, with 2ndPack event names.
     */
    fun trackSecondPackClicked() {
        when (paywallSource) {
            "special" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallSpecial_2ndPack_Clicked")
            }

            "onboarding" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallOnboarding_2ndPack_Clicked")
            }

            "inapp" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallinApp_2ndPack_Clicked")
            }
        }
    }

    /**
     * Same source mapping with 3rdPack names; unlike trackCloseClicked, none of the pack trackers
     * adds a flash-sale event.
     */
    fun trackThirdPackClicked() {
        when (paywallSource) {
            "special" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallSpecial_3rdPack_Clicked")
            }

            "onboarding" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallOnboarding_3rdPack_Clicked")
            }

            "inapp" -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEvent("PaywallinApp_3rdPack_Clicked")
            }
        }
    }

    /**
     * Logs a purchase-success event chosen by the current layout's type, sending productId as
     * ProductID, or the literal "None" when it is null. IapOfferBinding, FlashSaleBinding and any
     * other unlisted type have no branch here, so a purchase on them logs nothing.
     */
    fun trackPurchaseSuccess(productId: String?) {
        when (getCurrentScreen()) {
            is IapBinding -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEventWithParam("Paywall2_Purchase_Success","ProductID",productId?: "None")
            }

            is IapOfferSecondBinding -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEventWithParam("Paywall9_Purchase_Success","ProductID",productId?: "None")
            }

            is BrazilIapBinding -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEventWithParam("Paywall10_Purchase_Success","ProductID",productId?: "None")
            }

            is IapScreenBinding -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEventWithParam("Paywall13_Purchase_Success","ProductID",productId?: "None")
            }

            is IapLayoutBinding -> {
                // This layout serves two paywall numbers: screenCode 17 logs Paywall17 and any
                // other value logs Paywall18, and both send currentTab as FromScreen in place of
                // the product id.
                if (screenCode == 17){
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEventWithParam("Paywall17_Purchase_Success","FromScreen",currentTab)
                }else{
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEventWithParam("Paywall18_Purchase_Success","FromScreen",currentTab)
                }
            }

            is HolidayOfferBinding -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEventWithParam("Paywall6_Purchase_Success","ProductID", productId?: "None")
            }

            is IapScreenBinding2 -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEventWithParam("Paywall14_Purchase_Success","ProductID",productId?: "None")
            }

            is HolidayOfferCardB -> {
                // A VISIBLE viewAllLayout selects the AllPlans event name, while INVISIBLE and
                // GONE both select the plain one; the PaywallBinding and IapScreenBinding3
                // branches use the same test.
                if ((getCurrentScreen() as HolidayOfferCardB).viewAllLayout.visibility == View.VISIBLE){
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEventWithParam("Paywall7_AllPlans_Purchase_Success","ProductID",productId?: "None")
                }else{
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEventWithParam("Paywall7_Purchase_Success","ProductID",productId?: "None")
                }
            }

            is PaywallBinding -> {
                if ((getCurrentScreen() as PaywallBinding).viewAllLayout.visibility == View.VISIBLE){
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEventWithParam("Paywall11_AllPlans_Purchase_Success","ProductID",productId?: "None")
                }else{
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEventWithParam("Paywall11_Purchase_Success","ProductID",productId?: "None")
                }
            }

            is IapScreenBinding3 -> {
                if ((getCurrentScreen() as IapScreenBinding3).viewAllLayout.visibility == View.VISIBLE){
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEventWithParam("Paywall12_AllPlans_Purchase_Success","ProductID",productId?: "None")
                }else{
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEventWithParam("Paywall12_Purchase_Success","ProductID",productId?: "None")
                }
            }

            is IapTrialBinding -> {
                if (AppHelper.secondaryInstance == null) {
                    AppHelper.secondaryInstance = AppHelper(2)
                }
                AppHelper.secondaryInstance!!.logEventWithParam("Paywall8_Purchase_Success","ProductID",productId?: "None")
            }
        }
    }

    /**
     * For the current layout, logs its close event and passes the time since openTimeMillis to
     * CoreHelpers.reportRatio with 1000f. Example: opened at 50000 and closed at 53250
     * milliseconds, the layout's branch passes 3250 and 1000f under its Paywall…_CloseTime name
     * with the key CloseTime.
     */
    fun trackCloseTime() {
        // Nothing is logged before binding is assigned, because the screen lookup depends on it.
        if (::binding.isInitialized) {
            when (getCurrentScreen()) {
                is IapBinding -> {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("Paywall2_Close_Clicked")

                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        AppHelper.secondaryInstance!!, "Paywall2_CloseTime", "CloseTime"
                    )
                }
                is IapOfferSecondBinding -> {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("Paywall9_Close_Clicked")

                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        AppHelper.secondaryInstance!!, "Paywall9_CloseTime", "CloseTime"
                    )
                }
                is BrazilIapBinding -> {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("Paywall10_Close_Clicked")

                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        AppHelper.secondaryInstance!!, "Paywall10_CloseTime", "CloseTime"
                    )
                }
                is IapScreenBinding -> {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("Paywall13_Close_Clicked")

                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        AppHelper.secondaryInstance!!, "Paywall13_CloseTime", "CloseTime"
                    )
                }
                is IapLayoutBinding -> {
                    // screenCode splits this layout's events into Paywall17 and Paywall18, as in
                    // trackPurchaseSuccess.
                    if (screenCode == 17){
                        if (AppHelper.secondaryInstance == null) {
                            AppHelper.secondaryInstance = AppHelper(2)
                        }
                        AppHelper.secondaryInstance!!.logEvent("Paywall17_Close_Clicked")

                        if (AppHelper.secondaryInstance == null) {
                            AppHelper.secondaryInstance = AppHelper(2)
                        }
                        CoreHelpers.reportRatio(
                            System.currentTimeMillis() - openTimeMillis, 1000f,
                            AppHelper.secondaryInstance!!, "Paywall17_CloseTime", "CloseTime"
                        )
                    }else{
                        if (AppHelper.secondaryInstance == null) {
                            AppHelper.secondaryInstance = AppHelper(2)
                        }
                        AppHelper.secondaryInstance!!.logEvent("Paywall18_Close_Clicked")

                        if (AppHelper.secondaryInstance == null) {
                            AppHelper.secondaryInstance = AppHelper(2)
                        }
                        CoreHelpers.reportRatio(
                            System.currentTimeMillis() - openTimeMillis, 1000f,
                            AppHelper.secondaryInstance!!, "Paywall18_CloseTime", "CloseTime"
                        )
                    }
                }
                is HolidayOfferBinding -> {
                    // This branch reports only the close time; no Paywall6 close-click event is
                    // logged.
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        AppHelper.secondaryInstance!!, "Paywall6_CloseTime", "CloseTime"
                    )
                }

                is IapScreenBinding2 -> {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("Paywall14_Close_Clicked")

                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        AppHelper.secondaryInstance!!, "Paywall14_CloseTime", "CloseTime"
                    )
                }
                is HolidayOfferCardB -> {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("Paywall7_Close_Clicked")

                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        AppHelper.secondaryInstance!!, "Paywall7_CloseTime", "CloseTime"
                    )
                }
                is PaywallBinding -> {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("Paywall11_Close_Clicked")

                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        AppHelper.secondaryInstance!!, "Paywall11_CloseTime", "CloseTime"
                    )
                }
                is IapScreenBinding3 -> {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("Paywall12_Close_Clicked")

                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        AppHelper.secondaryInstance!!, "Paywall12_CloseTime", "CloseTime"
                    )
                }
                is IapTrialBinding -> {
                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    AppHelper.secondaryInstance!!.logEvent("Paywall8_Close_Clicked")

                    if (AppHelper.secondaryInstance == null) {
                        AppHelper.secondaryInstance = AppHelper(2)
                    }
                    CoreHelpers.reportRatio(
                        System.currentTimeMillis() - openTimeMillis, 1000f,
                        AppHelper.secondaryInstance!!, "Paywall8_CloseTime", "CloseTime"
                    )
                }
                else -> {
                    // Layouts with no branch of their own report only when currentTab equals
                    // onboardingTab, and then only the close time under the onboarding name, with
                    // no click event.
                    if (currentTab == onboardingTab) {
                        if (AppHelper.secondaryInstance == null) {
                            AppHelper.secondaryInstance = AppHelper(2)
                        }
                        CoreHelpers.reportRatio(
                            System.currentTimeMillis() - openTimeMillis, 1000f,
                            AppHelper.secondaryInstance!!, "PaywallOnboarding_CloseTime", "CloseTime"
                        )
                    }
                }
            }
        }
    }

}
