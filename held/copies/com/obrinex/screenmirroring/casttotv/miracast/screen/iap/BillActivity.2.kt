/*
 * Fills the price and free-trial texts of whichever paywall layout is on screen, one plan slot at
 * a time, and routes plan redraws to the right handler for that layout. bindTrialPrice asks
 * getCurrentScreen for the active binding and matches its type. It then writes the formatted
 * price, period label and trial length into the views for slot 1, 2 or 3. On the trial layout it
 * also caches the text in fields such as trialPrice. When refreshUi is true, most layouts then
 * call updateOfferUi, refreshOfferViews or updateOfferViews for slot 1, 2 or 3. refreshPlanUi
 * stops while binding is null, handles a flash-sale screen itself and hands every other listed
 * layout to updatePlanUi.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import androidx.viewbinding.ViewBinding
import android.view.View
import app.AnimatedView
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
import app.core.PaywallHelper
import app.core.ViewUtils
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig

// Paywall screen: binds the plan and trial texts of whichever paywall layout is shown
// and refreshes the offer and plan views.
class BillActivity : AnimatedView(), BillingListener {

    var adShowing = false

    var isYearlyPlan = false
    var isLifetimePlan = false

    /**
     * Gates refreshPlanUi, which does nothing while this is null; bindTrialPrice never reads it
     * and picks its views through getCurrentScreen instead.
     */
    var binding: ViewBinding? = null

    var isBillingReady = false

    var adShown = false

    var billingEnabled = true

    /**
     * Trial length inserted into every free-trial title and label written below; it is read as it
     * stands, so it must be filled in before bindTrialPrice runs.
     */
    var trialDays: String? = null

    /**
     * Written only by the trial layout for slot 1, which puts the free-trial title here and sets
     * firstPlanPrice to an empty string in the same step.
     */
    var firstPlanTime: String? = null
    /**
     * Slot 2 counterpart of firstPlanTime on the trial layout: it receives the free-trial title
     * while priceSummary is emptied beside it.
     */
    var planName: String? = null

    /**
     * On the trial layout, slot 3 stores its free-trial title here and clears planPrice alongside
     * it.
     */
    var monthlyPrice: String? = null
    var firstPlanPrice: String? = null

    var priceSummary: String? = null
    var planPrice: String? = null
    /**
     * Shared by all three trial-layout slots; each call overwrites it with the price-and-period
     * message plus the auto-renew note, so only the text of the most recent slot remains.
     */
    var trialPrice: String? = null


    /**
     * Writes one plan's trial offer into the active layout. formattedPrice is the display price,
     * plan.time selects the period wording, and planIndex selects slot 1, 2 or 3. unitPrice and
     * currencyCode only feed the weekly figure that the holiday and IapScreenBinding2 layouts
     * show. On most layouts refreshUi asks for the slot's refresh call; on IapOfferBinding false
     * draws the slot as unselected, and several layouts ignore it. A binding type not matched
     * below, or a slot number a layout has no case for, leaves the screen unchanged.
     */
    fun bindTrialPrice(
        formattedPrice: String,
        plan: IapConfig,
        refreshUi: Boolean,
        planIndex: Int,
        unitPrice: Long,
        currencyCode: String
    ) {

        // Each layout branch ends the call once its views are filled, so at most one branch runs;
        // the binding type decides which views exist and planIndex only picks among them.
        when (val currentScreen = getCurrentScreen()) {
            is IapTrialBinding -> {


                // The three slots store their title in different field pairs, all overwrite the
                // shared trialPrice, set their own periodLabel view and call a different refresh
                // method.
                when (planIndex) {
                    1 -> {
                        firstPlanTime = getString(R.string._3_day_free_trial, trialDays)
                        // The price field for this slot becomes an empty string rather than null,
                        // so later readers get text, not null.
                        firstPlanPrice = ""
                        // message_trial is filled with the price and the period label from
                        // getPeriodLabel, then a space and the auto-renew note are appended.
                        trialPrice =
                            "${getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))} ${getString(R.string.auto_renew_cancel_anytime)}"
                        // The on-screen label uses getPeriodLabelOrDefault, while the cached
                        // message above uses getPeriodLabel.
                        currentScreen.periodLabel1.text =
                            PaywallHelper.getPeriodLabelOrDefault(this, plan.time)
                        // Slot 1 refreshes through updateOfferUi, slot 2 through refreshOfferViews
                        // and slot 3 through updateOfferViews, in this layout and in every other
                        // layout below that reads refreshUi.
                        if (refreshUi) updateOfferUi()
                    }

                    2 -> {
                        planName = getString(R.string._3_day_free_trial, trialDays)
                        priceSummary = ""
                        trialPrice =
                            "${getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))} ${getString(R.string.auto_renew_cancel_anytime)}"
                        currentScreen.periodLabel2.text =
                            PaywallHelper.getPeriodLabelOrDefault(this, plan.time)
                        if (refreshUi) refreshOfferViews()
                    }

                    3 -> {
                        monthlyPrice = getString(R.string._3_day_free_trial, trialDays)
                        planPrice = ""
                        trialPrice =
                            "${getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))} ${getString(R.string.auto_renew_cancel_anytime)}"
                        currentScreen.periodLabel3.text =
                            PaywallHelper.getPeriodLabelOrDefault(this, plan.time)
                        if (refreshUi) updateOfferViews()
                    }
                }
                return
            }

            is HolidayOfferBinding -> {
                // Each slot repeats the same steps on its own numbered views: a per-time price
                // line, a visible dark trial label, the plan-up label and the full price.
                when (planIndex) {
                    1 -> {
                        // The weekly figure is computed for every plan, but the line below shows
                        // it only for yearly ones.
                        val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(currencyCode, unitPrice)
                        // Only a plan whose time is exactly "year" and whose weekly value is
                        // non-empty shows that value per week; a "month" plan, or a yearly plan
                        // whose weekly value comes back empty, falls back to formattedPrice per
                        // its own period label.
                        currentScreen.priceTime1.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                PaywallHelper.getPeriodLabel(this, plan.time)
                            )
                        }
                        // Visibility and colour are set on every call, so a trial label hidden or
                        // tinted elsewhere is reset whenever this slot is bound.
                        currentScreen.trialLabel1.visibility = View.VISIBLE
                        ViewUtils.setTextColorRes(
                            currentScreen.trialLabel1,
                            this,
                            R.color.color_262626
                        )
                        currentScreen.trialLabel1.text =
                            getString(R.string.days_trial, trialDays)
                        currentScreen.planUpLabel1.text = PaywallHelper.getPlanUpLabel(this, plan.time)
                        // The full price is shown beside the per-time line even when that line
                        // carries the weekly figure.
                        currentScreen.price1.text = formattedPrice
                        if (refreshUi) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        // Same year-only weekly rule as slot 1, applied to the slot 2 views.
                        val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime2.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                PaywallHelper.getPeriodLabel(this, plan.time)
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
                        currentScreen.planUpLabel2.text = PaywallHelper.getPlanUpLabel(this, plan.time)
                        currentScreen.price2.text = formattedPrice
                        if (refreshUi) {
                            refreshOfferViews()
                        }
                    }

                    3 -> {
                        // Same year-only weekly rule again, for the slot 3 views.
                        val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime3.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                PaywallHelper.getPeriodLabel(this, plan.time)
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
                        currentScreen.planUpLabel3.text = PaywallHelper.getPlanUpLabel(this, plan.time)
                        currentScreen.price3.text = formattedPrice
                        if (refreshUi) {
                            updateOfferViews()
                        }
                    }
                }
                return
            }

            is IapScreenBinding2 -> {
                // Here the weekly figure is derived once for all slots from the number of weeks in
                // plan.time, and the text returned is used as it is, whatever the plan's period.
                val weeklyPrice = PaywallHelper.formatPricePerPeriod(
                    PaywallHelper.getWeeksPerPeriod(plan.time),
                    unitPrice,
                    currencyCode
                )
                when (planIndex) {
                    1 -> {
                        // The price line always pairs that figure with the week label, with no
                        // formattedPrice alternative on this layout.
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
                        // This layout shows a period label where the holiday layouts show the
                        // plan-up label.
                        currentScreen.periodLabel1.text =
                            PaywallHelper.getPeriodLabelOrDefault(this, plan.time)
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
                            PaywallHelper.getPeriodLabelOrDefault(this, plan.time)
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
                            PaywallHelper.getPeriodLabelOrDefault(this, plan.time)
                        currentScreen.price3.text = formattedPrice
                        if (refreshUi) {
                            updateOfferViews()
                        }
                    }
                }
                return
            }

            is HolidayOfferCardB -> {
                // Same steps as the HolidayOfferBinding branch, including the year-only weekly
                // rule, applied to this card layout's views.
                when (planIndex) {
                    1 -> {
                        val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime1.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                PaywallHelper.getPeriodLabel(this, plan.time)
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
                        currentScreen.planUpLabel1.text = PaywallHelper.getPlanUpLabel(this, plan.time)
                        currentScreen.price1.text = formattedPrice
                        if (refreshUi) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime2.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                PaywallHelper.getPeriodLabel(this, plan.time)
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
                        currentScreen.planUpLabel2.text = PaywallHelper.getPlanUpLabel(this, plan.time)
                        currentScreen.price2.text = formattedPrice
                        if (refreshUi) {
                            refreshOfferViews()
                        }
                    }

                    3 -> {
                        val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(currencyCode, unitPrice)
                        currentScreen.priceTime3.text = if (plan.time == "year" && weeklyPrice.isNotEmpty()) {
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                        } else {
                            getString(
                                R.string.price_time_hlw,
                                formattedPrice,
                                PaywallHelper.getPeriodLabel(this, plan.time)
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
                        currentScreen.planUpLabel3.text = PaywallHelper.getPlanUpLabel(this, plan.time)
                        currentScreen.price3.text = formattedPrice
                        if (refreshUi) {
                            updateOfferViews()
                        }
                    }
                }
                return
            }

            is PaywallBinding -> {
                // Only slot 1 rewrites the best-plan texts: its title becomes the trial length,
                // its separate price is cleared, its body carries price and period, and the
                // continue button takes the start-trial wording. Slots 2 and 3 change no text but
                // still reach the next line.
                if (planIndex == 1) {
                    currentScreen.bestPlanText.text =
                        getString(R.string._day_free_trial, trialDays)
                    currentScreen.priceBestPlan.text = ""
                    currentScreen.contentBestPlan.text =
                        getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                    currentScreen.continueText.text =
                        getString(R.string.start_free_trial_2)
                }
                // viewAllText is shown for any planIndex; refreshUi is not read on this layout.
                ViewUtils.showView(currentScreen.viewAllText)
                return
            }

            is IapScreenBinding3 -> {
                // Mirrors the PaywallBinding branch step for step, using this layout's own view
                // names.
                if (planIndex == 1) {
                    currentScreen.txtBestPlanText.text =
                        getString(R.string._day_free_trial, trialDays)
                    currentScreen.priceBestPlanText.text = ""
                    currentScreen.contentBestPlanText.text =
                        getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                    currentScreen.txtContinueText.text =
                        getString(R.string.start_free_trial_2)
                }
                ViewUtils.showView(currentScreen.viewAllText)
                return
            }

            is IapBinding -> {
                // refreshUi is not read here; each slot gets a trial title, a description with
                // price and period, and a visible price view.
                when (planIndex) {
                    1 -> {
                        // Slot 1 uses the _3_day_free_trial text while slots 2 and 3 use
                        // days_free_trial, the same split as the next two layouts.
                        currentScreen.txtTitleIap1.text =
                            getString(R.string._3_day_free_trial, trialDays)
                        currentScreen.txtDescriptionIap1.text =
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                        ViewUtils.showView(currentScreen.txtPriceIap1)
                        // Only slot 1 also fills the shared offer-content view, passing the
                        // auto-renew resource through CoreHelpers.setHtmlText.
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
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                        ViewUtils.showView(currentScreen.txtPriceIap2)
                    }

                    3 -> {
                        currentScreen.txtTitleIap3.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.txtDescriptionIap3.text =
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                        ViewUtils.showView(currentScreen.txtPriceIap3)
                    }
                }
                return
            }

            is IapOfferSecondBinding -> {
                // Same pattern as the IapBinding branch on this layout's views; refreshUi is not
                // read.
                when (planIndex) {
                    1 -> {
                        currentScreen.titleIap1.text =
                            getString(R.string._3_day_free_trial, trialDays)
                        currentScreen.descriptionIap1.text =
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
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
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                        ViewUtils.showView(currentScreen.priceIap2)
                    }

                    3 -> {
                        currentScreen.titleIap3.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.descriptionIap3.text =
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                        ViewUtils.showView(currentScreen.priceIap3)
                    }
                }
                return
            }

            is BrazilIapBinding -> {
                // Same steps again for this layout; slot 1 alone updates contentOptionOffer.
                when (planIndex) {
                    1 -> {
                        currentScreen.titleIap1.text =
                            getString(R.string._3_day_free_trial, trialDays)
                        currentScreen.descriptionIap1.text =
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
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
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                        ViewUtils.showView(currentScreen.priceIap2)
                    }

                    3 -> {
                        currentScreen.titleIap3.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.descriptionIap3.text =
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                        ViewUtils.showView(currentScreen.priceIap3)
                    }
                }
                return
            }

            is IapScreenBinding -> {
                // Both slots' deal view pairs are captured up front so each slot can show its own
                // pair and hide the other.
                val optionOneLayout = currentScreen.dealAnimation1
                val optionOneMotion = currentScreen.dealLayout1
                val optionTwoLayout = currentScreen.dealAnimation2
                val optionTwoMotion = currentScreen.dealLayout2
                // Only slots 1 and 2 have cases here, so slot 3 writes nothing on this layout.
                when (planIndex) {
                    1 -> {
                        currentScreen.titleText1.text =
                            getString(R.string._3_day_free_trial, trialDays)
                        currentScreen.descriptionText1.text =
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                        // The texts are always written; the deal views switch only when refreshUi
                        // is true, so a call with false fills the text without changing which deal
                        // is on show.
                        if (refreshUi) {
                            // Shows slot 1's deal layout and calls e() on its animation view,
                            // while both slot 2 views are hidden, leaving a single deal visible.
                            ViewUtils.showLayout(optionOneMotion)
                            optionOneLayout.e()
                            ViewUtils.hideView(optionTwoMotion)
                            ViewUtils.hideView(optionTwoLayout)
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        currentScreen.titleText2.text =
                            getString(R.string.days_free_trial, trialDays)
                        currentScreen.descriptionText2.text =
                            getString(R.string.message_trial, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time))
                        if (refreshUi) {
                            // Mirror of slot 1: slot 2's deal becomes the visible one and both
                            // slot 1 views are hidden before refreshOfferViews runs.
                            ViewUtils.showLayout(optionTwoMotion)
                            optionTwoLayout.e()
                            ViewUtils.hideView(optionOneMotion)
                            ViewUtils.hideView(optionOneLayout)
                            refreshOfferViews()
                        }
                    }
                }
                return
            }

            is IapLayoutBinding -> {
                // Two slots only; the price and its per-period wording sit in separate views, the
                // latter being per_s filled with the period label of plan.time.
                when (planIndex) {
                    1 -> {
                        // This layout uses the day_trial string for both slot titles.
                        currentScreen.txtTitleIap1.text = getString(R.string.day_trial, trialDays)
                        currentScreen.tvPrice1.text = formattedPrice
                        currentScreen.tvTimePrice1.text =
                            getString(R.string.per_s, PaywallHelper.getPeriodLabel(this, plan.time))
                        if (refreshUi) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        currentScreen.txtTitleIap2.text =
                            getString(R.string.day_trial, trialDays)
                        currentScreen.tvPrice2.text = formattedPrice
                        currentScreen.tvTimePrice2.text =
                            getString(R.string.per_s, PaywallHelper.getPeriodLabel(this, plan.time))
                        if (refreshUi) {
                            refreshOfferViews()
                        }
                    }
                }
                return
            }

            is IapOfferBinding -> {
                // Slot 3 returns at once, so the when below only ever handles slots 1 and 2.
                if (planIndex == 3) return
                when (planIndex) {
                    1 -> {
                        currentScreen.titleOption1.text =
                            getString(R.string._3_day_free_trial_2_offer, trialDays)
                        // then_s_per_s is filled with the price and period label, and that
                        // sentence goes through PaywallHelper.highlightPrices together with
                        // formattedPrice before it is shown.
                        currentScreen.contentOption1.text =
                            PaywallHelper.highlightPrices(
                                this,
                                getString(R.string.then_s_per_s, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time)),
                                formattedPrice,
                                null
                            )
                        ViewUtils.showView(currentScreen.priceOption1)
                        // Here refreshUi doubles as the selection flag: true shows deal1, the
                        // selected background and circle, then refreshes; false hides deal1 and
                        // draws the unselected background and circle without calling any refresh.
                        if (refreshUi) {
                            currentScreen.deal1.visibility = View.VISIBLE
                            ViewUtils.setBackgroundRes(
                                currentScreen.btnBg1,
                                R.drawable.bg_select_offer
                            )
                            // getDrawable is the Context method, so the drawable is resolved
                            // against the activity's current theme.
                            currentScreen.ratioIap1.setImageDrawable(
                                getDrawable(
                                    R.drawable.ic_select_circle_iap_offer
                                )
                            )
                            updateOfferUi()
                        } else {
                            // GONE rather than INVISIBLE, so the hidden deal view takes no space
                            // in the layout.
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
                            PaywallHelper.highlightPrices(
                                this,
                                getString(R.string.then_s_per_s, formattedPrice, PaywallHelper.getPeriodLabel(this, plan.time)),
                                formattedPrice,
                                null
                            )
                        ViewUtils.showView(currentScreen.priceOption2)
                        // Slot 2 also hides contentOptionOfferText, whatever refreshUi is.
                        ViewUtils.hideView(currentScreen.contentOptionOfferText)
                        if (refreshUi) {
                            // Same selection rule as slot 1: true marks slot 2 selected and calls
                            // refreshOfferViews, false reverts it to the unselected look.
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
     * Redraws the chosen plan on the active layout: packageIndex, priceText and isRefresh pass
     * unchanged to updatePlanUi for each listed layout except the flash-sale screen, which is
     * filled here. It returns at once while binding is null, and a current screen of any unlisted
     * type leaves everything unchanged.
     */
    fun refreshPlanUi(packageIndex: Int, priceText: String, isRefresh: Boolean) {
        if (binding == null) return



        // getCurrentScreen, not binding, chooses the branch; binding only decides whether the call
        // goes ahead.
        when (getCurrentScreen()) {
            is FlashSaleBinding -> {
                // The flash-sale screen ignores packageIndex and isRefresh; the when subject is
                // not captured, so the screen is fetched and cast again to reach its views.
                val screen = getCurrentScreen() as FlashSaleBinding
                screen.continueText.text = getString(R.string._continue)
                // priceText comes first, then a space and the one-time-payment wording; a
                // priceText of 9.99 gives 9.99 followed by that wording.
                screen.oneTimePaymentText.text =
                    "$priceText ${getString(R.string.one_time_payment)}"
            }

            is HolidayOfferBinding -> updatePlanUi(packageIndex, priceText, isRefresh)

            is IapScreenBinding2 -> updatePlanUi(packageIndex, priceText, isRefresh)

            is IapTrialBinding -> updatePlanUi(packageIndex, priceText, isRefresh)

            is HolidayOfferCardB -> updatePlanUi(packageIndex, priceText, isRefresh)

            is PaywallBinding -> updatePlanUi(packageIndex, priceText, isRefresh)

            is IapScreenBinding3 -> updatePlanUi(packageIndex, priceText, isRefresh)

            is IapBinding -> updatePlanUi(packageIndex, priceText, isRefresh)

            is IapOfferSecondBinding -> updatePlanUi(packageIndex, priceText, isRefresh)

            is BrazilIapBinding -> updatePlanUi(packageIndex, priceText, isRefresh)

            is IapOfferBinding -> updatePlanUi(packageIndex, priceText, isRefresh)

            is IapScreenBinding -> updatePlanUi(packageIndex, priceText, isRefresh)

            is IapLayoutBinding -> updatePlanUi(packageIndex, priceText, isRefresh)

        }
    }
}
