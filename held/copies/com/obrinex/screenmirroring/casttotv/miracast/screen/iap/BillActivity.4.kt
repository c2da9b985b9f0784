/*
 * Fills the subscription plan rows of whichever paywall layout the activity is currently showing,
 * one plan per call. updatePlanUi gets the active binding from getCurrentScreen and checks it
 * against a fixed chain of binding types. It writes the plan's title, price and per-period line
 * into slot 1, 2 or 3, chosen by planCount. When a call is flagged best, it also highlights that
 * slot and hands off to updateOfferUi, refreshOfferViews or updateOfferViews for slot 1, 2 or 3.
 * Activity fields carry state between calls: the trial layout keeps titles and prices, card-style
 * layouts record the best slot in endIndex, and two layouts read iapConfigs to see the other
 * plan's period.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import android.text.SpannableString
import android.view.View
import app.core.BaseCastActivity
import app.core.BillingListener
import app.core.IapBinding
import app.core.IapLayoutBinding
import app.core.IapOfferBinding
import app.core.IapOfferSecondBinding
import app.core.IapScreenBinding
import app.core.IapScreenBinding2
import app.core.IapScreenBinding3
import app.core.IapTrialBinding
import app.core.HolidayOfferBinding
import app.core.HolidayOfferCardB
import app.core.PaywallBinding
import app.core.BrazilIapBinding
import app.core.PaywallHelper
import app.TouchFeedbackUtil
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig

/**
 * Paywall activity that also acts as a BillingListener. Its fields are written or read by
 * updatePlanUi across several calls, one per plan, so their values depend on which slots have been
 * filled so far and in what order.
 */
class BillActivity : BaseCastActivity(), BillingListener {
    /**
     * Declared lateinit like the plan strings below. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onboardingTab: String

    /**
     * Plan configurations read by the IapScreenBinding and IapLayoutBinding branches. When slot 1
     * is filled they look at index 1, and when slot 2 is filled they look at index 0. The checks
     * therefore treat index 0 as slot 1's plan and index 1 as slot 2's, and they only run when the
     * list holds at least two entries.
     */
    val iapConfigs = mutableListOf<IapConfig>()
    /**
     * Written only by the IapTrialBinding branch. Slot 1 sets firstPlanTime and firstPlanPrice,
     * slot 2 sets planName and priceSummary, and slot 3 sets monthlyPrice and planPrice. Each
     * stays unassigned until its slot has been filled on that layout, and it throws if read before
     * then.
     */
    lateinit var firstPlanPrice: String
    lateinit var planPrice: String
    lateinit var priceSummary: String
    lateinit var planName: String
    /**
     * Holds the title returned by getPlanTitle for slot 1's config.time, not the raw time value.
     */
    lateinit var firstPlanTime: String
    /**
     * Receives the getPlanTitle result for slot 3, while planPrice receives that slot's price
     * string.
     */
    lateinit var monthlyPrice: String

    /**
     * 1-based slot of the plan flagged best. It is set only on HolidayOfferCardB, PaywallBinding
     * and IapScreenBinding3. It keeps its default 0 until such a call arrives, and if several
     * calls are flagged best, the last one wins.
     */
    var endIndex: Int = 0

    var isBillingReady = false
    var isActive = false
    var isFirstLaunch = true

    /**
     * Copied into txtCancelAnytime whenever slot 1 is filled on IapBinding, IapOfferSecondBinding
     * or BrazilIapBinding. It must be assigned before that first call, or the lateinit read
     * throws.
     */
    lateinit var cancelAnytimeText: SpannableString

    // Nào ưu đãi đc load ra
    fun updatePlanUi(
        price: String,
        config: IapConfig,
        best: Boolean,
        planCount: Int,
        priceMicros: Long,
        currencyCode: String?
    ) {
        // Only the first branch whose type matches runs, so the order of the checks decides which
        // code handles a binding that could match more than one. planCount picks slot 1, 2 or 3,
        // and any other value falls through every when without changing a view. In every branch
        // that has the slot, a best plan in slot 1, 2 or 3 triggers updateOfferUi,
        // refreshOfferViews or updateOfferViews respectively, always after the slot's own views
        // are written.
        val layout = getCurrentScreen()

        // Trial layout: only the period label reaches a view here. The plan title and price go
        // into activity fields, and no badge is shown or hidden for either best or non-best plans.
        if (layout is IapTrialBinding) {
            val binding = getCurrentScreen() as IapTrialBinding
            when (planCount) {
                1 -> {
                    // The plan title for config.time and the price string as passed in are kept as
                    // a pair for slot 1. Slots 2 and 3 below store their pairs in different
                    // fields.
                    firstPlanTime = PaywallHelper.getPlanTitle(this, config.time)
                    firstPlanPrice = price
                    binding.time1.setText(
                        PaywallHelper.getPeriodLabelOrDefault(
                            this,
                            config.time
                        )
                    )
                    // The best hand-off runs after the fields for this slot are assigned, so the
                    // offer update can already see this slot's title and price.
                    if (best) updateOfferUi()
                }

                2 -> {
                    this@BillActivity.planName = PaywallHelper.getPlanTitle(this, config.time)
                    priceSummary = price
                    binding.time2.setText(
                        PaywallHelper.getPeriodLabelOrDefault(
                            this,
                            config.time
                        )
                    )
                    if (best) refreshOfferViews()
                }

                3 -> {
                    this@BillActivity.monthlyPrice = PaywallHelper.getPlanTitle(this, config.time)
                    planPrice = price
                    binding.time3.setText(
                        PaywallHelper.getPeriodLabelOrDefault(
                            this,
                            config.time
                        )
                    )
                    if (best) updateOfferViews()
                }
            }
        } else if (layout is HolidayOfferBinding) {
            // Holiday layout: each slot shows the upgraded plan label, the full price in
            // priceOrigin and a per-period line in priceOnMonth. The three price views and three
            // badges are looked up once, and each case then uses only its own slot's views.
            val binding = getCurrentScreen() as HolidayOfferBinding
            val tvPrice1 = binding.priceOnMonth1
            val tvPrice2 = binding.priceOnMonth2
            val tvPrice3 = binding.priceOnMonth3

            val dealTxt1 = binding.bestDeal1
            val dealTxt2 = binding.bestDeal2
            val dealTxt3 = binding.bestDeal3

            when (planCount) {
                1 -> {
                    // Computed for every plan from currencyCode and priceMicros, but used only
                    // when config.time is exactly "year". The comparison is case-sensitive.
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    binding.time1.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin1.text = price
                    // Worked case: a plan with time "year" and a non-empty weekly value shows
                    // price_time_hlw filled with that weekly value and the week string. Any other
                    // time, or an empty weekly value, shows the full price with getPeriodLabel for
                    // that time instead.
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        tvPrice1.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        tvPrice1.text = getString(
                            R.string.price_time_hlw,
                            price,
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    // Only this slot's badge is touched. A non-best plan's badge is set to GONE so
                    // its space collapses. A badge made visible by an earlier best call for
                    // another slot stays visible unless that slot is filled again with best false.
                    if (best) {
                        dealTxt1.visibility = View.VISIBLE
                        dealTxt1.text = getString(R.string.best_deal_un_trans)
                        updateOfferUi()
                    } else {
                        dealTxt1.visibility = View.GONE
                    }
                }

                2 -> {
                    binding.time2.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin2.text = price
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    // Same yearly-to-weekly rule as slot 1, applied to the second row's price
                    // view.
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        tvPrice2.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        tvPrice2.text = getString(
                            R.string.price_time_hlw,
                            price,
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    // The best badge text comes from best_deal_un_trans in every badge-based
                    // layout, and visibility is set before the slot's offer hand-off runs.
                    if (best) {
                        dealTxt2.visibility = View.VISIBLE
                        dealTxt2.text = getString(R.string.best_deal_un_trans)
                        refreshOfferViews()
                    } else {
                        dealTxt2.visibility = View.GONE
                    }
                }

                3 -> {
                    binding.time3.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin3.text = price
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    // Same yearly-to-weekly rule for the third row. Any plan period can sit in any
                    // slot, so each slot repeats the check.
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        tvPrice3.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        tvPrice3.text = getString(
                            R.string.price_time_hlw,
                            price,
                            PaywallHelper.getPeriodLabel(this, config.time)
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
            // Second screen style: the per-period line shows a weekly figure for every plan, not
            // only yearly ones. The full store price stays in priceOrigin.
            val binding = getCurrentScreen() as IapScreenBinding2

            val dealTxt1 = binding.bestDeal1
            val dealTxt2 = binding.bestDeal2
            val dealTxt3 = binding.bestDeal3


            // Computed once before the slot is chosen, by passing getWeeksPerPeriod for this
            // plan's time, priceMicros and currencyCode to formatPricePerPeriod. All three slots
            // share this one value for the current call.
            val pricePerWeek =
                PaywallHelper.formatPricePerPeriod(
                    PaywallHelper.getWeeksPerPeriod(config.time),
                    priceMicros,
                    currencyCode
                )

            when (planCount) {
                1 -> {
                    // The weekly figure is wrapped with price_time_hlw and the week string, while
                    // time1 gets getPeriodLabelOrDefault rather than the upgrade label used by the
                    // holiday layouts.
                    binding.priceOnMonth1.text = getString(R.string.price_time_hlw, pricePerWeek,getString(R.string.week))
                    binding.time1.text = PaywallHelper.getPeriodLabelOrDefault(this, config.time)
                    binding.priceOrigin1.text = price
                    // As in the holiday layout, only this slot's badge changes, so badge state
                    // builds up across the three calls.
                    if (best) {
                        dealTxt1.visibility = View.VISIBLE
                        dealTxt1.text = getString(R.string.best_deal_un_trans)
                        updateOfferUi()
                    } else {
                        dealTxt1.visibility = View.GONE
                    }
                }

                2 -> {
                    binding.time2.text = PaywallHelper.getPeriodLabelOrDefault(this, config.time)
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
                    binding.time3.text = PaywallHelper.getPeriodLabelOrDefault(this, config.time)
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
            // Card variant of the holiday layout: rows follow the same yearly-to-weekly rule. In
            // addition, the best plan's name and full price are copied into a summary area, and
            // endIndex records which slot it came from.
            val binding = getCurrentScreen() as HolidayOfferCardB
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
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    binding.time1.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin1.text = price
                    // A yearly plan with a usable weekly value shows its weekly price here, while
                    // the summary area below still receives the full price string.
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        tvPrice1.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        tvPrice1.text = getString(
                            R.string.price_time_hlw,
                            price,
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    if (best) {
                        // Worked case: planCount 2 with best true sets endIndex to 2 and fills
                        // bestPlanText and priceBestPlan from that plan. A later best call for
                        // slot 3 overwrites all three, while a non-best call leaves them as they
                        // were.
                        endIndex = 1
                        bestPlanText.text = PaywallHelper.getPlanName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt1.visibility = View.VISIBLE
                        dealTxt1.text = getString(R.string.best_deal_un_trans)
                        updateOfferUi()
                    } else {
                        dealTxt1.visibility = View.GONE
                    }
                }

                2 -> {
                    binding.time2.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin2.text = price
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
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
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    // The summary uses getPlanName, while the row label above uses getPlanUpLabel
                    // for the same time.
                    if (best) {
                        endIndex = 2
                        bestPlanText.text = PaywallHelper.getPlanName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt2.visibility = View.VISIBLE
                        dealTxt2.text = getString(R.string.best_deal_un_trans)
                        refreshOfferViews()
                    } else {
                        dealTxt2.visibility = View.GONE
                    }
                }

                3 -> {
                    binding.time3.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin3.text = price
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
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
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    if (best) {
                        // Third slot of the card layout. endIndex becomes 3 and the summary takes
                        // this plan when it is flagged best.
                        endIndex = 3
                        bestPlanText.text = PaywallHelper.getPlanName(this, config.time)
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
            // Writes directly to the binding's priceOnMonth views instead of local aliases, but
            // otherwise applies the HolidayOfferCardB rules, including the endIndex and summary
            // updates.
            val binding = getCurrentScreen() as PaywallBinding
            val dealTxt1 = binding.bestDeal1
            val dealTxt2 = binding.bestDeal2
            val dealTxt3 = binding.bestDeal3

            val priceBestPlan = binding.priceBestPlan

            val bestPlanText = binding.bestPlanText

            when (planCount) {
                1 -> {
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    binding.time1.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin1.text = price
                    // The yearly check uses the raw config.time string, so a plan whose time is
                    // not exactly "year" keeps its full price and period label even if it is long.
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        binding.priceOnMonth1.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        binding.priceOnMonth1.text = getString(
                            R.string.price_time_hlw,
                            price,
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    // Fills the same summary pair and badge as the card layout. endIndex gives
                    // other code the slot of the highlighted plan.
                    if (best) {
                        endIndex = 1
                        bestPlanText.text = PaywallHelper.getPlanName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt1.visibility = View.VISIBLE
                        dealTxt1.text = getString(R.string.best_deal_un_trans)
                        updateOfferUi()
                    } else {
                        dealTxt1.visibility = View.GONE
                    }
                }

                2 -> {
                    binding.time2.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin2.text = price
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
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
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    if (best) {
                        endIndex = 2
                        bestPlanText.text = PaywallHelper.getPlanName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt2.visibility = View.VISIBLE
                        dealTxt2.text = getString(R.string.best_deal_un_trans)
                        refreshOfferViews()
                    } else {
                        dealTxt2.visibility = View.GONE
                    }
                }

                3 -> {
                    binding.time3.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin3.text = price
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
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
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    if (best) {
                        endIndex = 3
                        bestPlanText.text = PaywallHelper.getPlanName(this, config.time)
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
            // Same rules as PaywallBinding, mapped onto views whose ids end in Text.
            val binding = getCurrentScreen() as IapScreenBinding3
            val dealTxt1 = binding.txtBestDeal1Text
            val dealTxt2 = binding.txtBestDeal2Text
            val dealTxt3 = binding.txtBestDeal3Text

            val priceBestPlan = binding.priceBestPlanText

            val bestPlanText = binding.txtBestPlanText

            when (planCount) {
                1 -> {
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
                        currencyCode,
                        priceMicros
                    )
                    binding.time1Text.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin1Text.text = price
                    if (config.time == "year" && weeklyPrice.isNotEmpty()) {
                        binding.priceOnMonth1Text.text =
                            getString(R.string.price_time_hlw, weeklyPrice, getString(R.string.week))
                    } else {
                        binding.priceOnMonth1Text.text = getString(
                            R.string.price_time_hlw,
                            price,
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    // Best slot 1 here sets endIndex to 1. Like the other summary layouts, only a
                    // best call changes the summary and endIndex.
                    if (best) {
                        endIndex = 1
                        bestPlanText.text = PaywallHelper.getPlanName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt1.visibility = View.VISIBLE
                        dealTxt1.text = getString(R.string.best_deal_un_trans)
                        updateOfferUi()
                    } else {
                        dealTxt1.visibility = View.GONE
                    }
                }

                2 -> {
                    binding.time2Text.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin2Text.text = price
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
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
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    if (best) {
                        endIndex = 2
                        bestPlanText.text = PaywallHelper.getPlanName(this, config.time)
                        priceBestPlan.text = price
                        dealTxt2.visibility = View.VISIBLE
                        dealTxt2.text = getString(R.string.best_deal_un_trans)
                        refreshOfferViews()
                    } else {
                        dealTxt2.visibility = View.GONE
                    }
                }

                3 -> {
                    binding.time3Text.text = PaywallHelper.getPlanUpLabel(this, config.time)
                    binding.priceOrigin3Text.text = price
                    val weeklyPrice = PaywallHelper.formatWeeklyPriceValue(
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
                            PaywallHelper.getPeriodLabel(this, config.time)
                        )
                    }
                    if (best) {
                        endIndex = 3
                        bestPlanText.text = PaywallHelper.getPlanName(this, config.time)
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
            // Option-list layout: slot 1's title comes from getFullAccessText, while slots 2 and 3
            // use getFullAccessNormalText. Each filled slot's price view is forced VISIBLE, and
            // best only triggers the slot hand-off, with no badge toggled here.
            val binding = getCurrentScreen() as IapBinding

            when (planCount) {
                1 -> {
                    binding.titleOption1.text = PaywallHelper.getFullAccessText(this, config.time)
                    binding.priceOption1.visibility = View.VISIBLE
                    binding.priceOption1.text = price
                    // The cancel-anytime line is written only together with slot 1, so a layout
                    // filled only through slots 2 and 3 never gets this text from here.
                    binding.txtCancelAnytime.text = cancelAnytimeText

                    if (best) {
                        updateOfferUi()
                    }
                }

                // The price view is made visible as soon as the slot is filled, whether or not the
                // plan is best.
                2 -> {
                    binding.titleOption2.text = PaywallHelper.getFullAccessNormalText(this, config.time)
                    binding.priceOption2.visibility = View.VISIBLE
                    binding.priceOption2.text = price
                    if (best) {
                        refreshOfferViews()
                    }
                }

                3 -> {
                    binding.titleOption3.text = PaywallHelper.getFullAccessNormalText(this, config.time)
                    binding.priceOption3.visibility = View.VISIBLE
                    binding.priceOption3.text = price

                    if (best) {
                        updateOfferViews()
                    }
                }
            }
        } else if (layout is IapOfferSecondBinding) {
            // Same handling as IapBinding for this binding type, including the slot 1
            // cancel-anytime text.
            val binding = getCurrentScreen() as IapOfferSecondBinding
            when (planCount) {
                1 -> {
                    binding.titleOption1.text = PaywallHelper.getFullAccessText(this, config.time)
                    binding.priceOption1.visibility = View.VISIBLE
                    binding.priceOption1.text = price
                    binding.txtCancelAnytime.text = cancelAnytimeText

                    if (best) {
                        updateOfferUi()
                    }
                }

                2 -> {
                    binding.titleOption2.text = PaywallHelper.getFullAccessNormalText(this, config.time)
                    binding.priceOption2.visibility = View.VISIBLE
                    binding.priceOption2.text = price
                    if (best) {
                        refreshOfferViews()
                    }
                }

                3 -> {
                    binding.titleOption3.text = PaywallHelper.getFullAccessNormalText(this, config.time)
                    binding.priceOption3.visibility = View.VISIBLE
                    binding.priceOption3.text = price

                    if (best) {
                        updateOfferViews()
                    }
                }
            }
        } else if (layout is BrazilIapBinding) {
            // Same handling as IapBinding and IapOfferSecondBinding for this binding type.
            val binding = getCurrentScreen() as BrazilIapBinding
            when (planCount) {
                1 -> {
                    binding.titleOption1.text = PaywallHelper.getFullAccessText(this, config.time)
                    binding.priceOption1.visibility = View.VISIBLE
                    binding.priceOption1.text = price
                    binding.txtCancelAnytime.text = cancelAnytimeText

                    if (best) {
                        updateOfferUi()
                    }
                }

                2 -> {
                    binding.titleOption2.text = PaywallHelper.getFullAccessNormalText(this, config.time)
                    binding.priceOption2.visibility = View.VISIBLE
                    binding.priceOption2.text = price
                    if (best) {
                        refreshOfferViews()
                    }
                }

                3 -> {
                    binding.titleOption3.text = PaywallHelper.getFullAccessNormalText(this, config.time)
                    binding.priceOption3.visibility = View.VISIBLE
                    binding.priceOption3.text = price

                    if (best) {
                        updateOfferViews()
                    }
                }
            }
        } else if (layout is IapScreenBinding) {
            // Only slots 1 and 2 exist in this layout, and planCount 3 is ignored. Each call first
            // passes that slot's description view to TouchFeedbackUtil.reset before any best
            // handling. Slot labels use getPeriodLabelOrDefault, and the per-period line uses
            // per_s.
            val binding = getCurrentScreen() as IapScreenBinding
            val desText1 = binding.descriptionText1
            val desText2 = binding.descriptionText2

            when (planCount) {
                1 -> {
                    binding.titleText1.text =
                        PaywallHelper.getPeriodLabelOrDefault(this, config.time)
                    binding.pricePrice1.text = price
                    binding.timePrice1.text =
                        getString(R.string.per_s, PaywallHelper.getPeriodLabel(this, config.time))
                    TouchFeedbackUtil.reset(desText1)

                    // The best slot shows its deal layout and starts its animation through e(),
                    // and it hides the other slot's layout and animation. When both calls are
                    // flagged best, the later call decides which slot stays highlighted.
                    if (best) {
                        TouchFeedbackUtil.show(binding.dealLayout1)
                        binding.dealAnimation1.e()
                        TouchFeedbackUtil.hide(binding.dealLayout2)
                        TouchFeedbackUtil.hide(binding.dealAnimation2)
                        updateOfferUi()

                        // A yearly best plan next to a weekly plan switches its row to a per-week
                        // price from formatWeeklyPrice. The description then shows the full price
                        // over the period label, and the deal title becomes best_value. Example:
                        // iapConfigs [year, week] with slot 1 best takes this path. The size check
                        // keeps iapConfigs[1] from throwing IndexOutOfBoundsException when fewer
                        // than two configs are loaded.
                        if (config.time == "year" && iapConfigs.size >= 2 && iapConfigs[1].time == "week") {
                            TouchFeedbackUtil.show(desText1)
                            desText1.text =
                                "$price/${PaywallHelper.getPeriodLabel(this, config.time)}"

                            val pricePerWeek =
                                PaywallHelper.formatWeeklyPrice(currencyCode, priceMicros)

                            // Overwrites the full price written a few lines above, so after this
                            // path pricePrice1 holds the weekly value and the full price appears
                            // only in the description.
                            binding.pricePrice1.text = pricePerWeek
                            binding.timePrice1.text =
                                getString(R.string.per_s, getString(R.string.week))
                            binding.dealTitle1.text = getString(R.string.best_value)
                        }
                    }
                }

                2 -> {
                    binding.titleText2.text =
                        PaywallHelper.getPeriodLabelOrDefault(this, config.time)
                    binding.pricePrice2.text = price
                    binding.timePrice2.text =
                        getString(R.string.per_s, PaywallHelper.getPeriodLabel(this, config.time))
                    TouchFeedbackUtil.reset(desText2)

                    if (best) {
                        TouchFeedbackUtil.hide(binding.dealAnimation1)
                        TouchFeedbackUtil.hide(binding.dealLayout1)
                        binding.dealAnimation2.e()
                        TouchFeedbackUtil.show(binding.dealLayout2)
                        refreshOfferViews()

                        // Mirror of the slot 1 case. It checks index 0 for the weekly plan because
                        // this yearly plan sits in slot 2.
                        if (config.time == "year" && iapConfigs.size >= 2 && iapConfigs[0].time == "week") {
                            TouchFeedbackUtil.show(desText2)
                            desText2.text =
                                "$price/${PaywallHelper.getPeriodLabel(this, config.time)}"

                            val pricePerWeek =
                                PaywallHelper.formatWeeklyPrice(currencyCode, priceMicros)

                            binding.pricePrice2.text = pricePerWeek
                            binding.timePrice2.text =
                                getString(R.string.per_s, getString(R.string.week))
                            binding.dealTitle2.text = getString(R.string.best_value)
                        }
                    }
                }
            }
        } else if (layout is IapLayoutBinding) {
            // Same slot and yearly-versus-weekly rules as IapScreenBinding, but with no deal
            // layouts, animations or description text. Only the price and its per-period line
            // change, and planCount 3 is ignored.
            val binding = getCurrentScreen() as IapLayoutBinding

            when (planCount) {
                1 -> {
                    binding.txtTitleIap1.text =
                        PaywallHelper.getPeriodLabelOrDefault(this, config.time)
                    binding.tvPrice1.text = price
                    binding.tvTimePrice1.text =
                        getString(R.string.per_s, PaywallHelper.getPeriodLabel(this, config.time))

                    if (best) {
                        updateOfferUi()

                        // Example: iapConfigs [year, week] with slot 1 best replaces tvPrice1 with
                        // the weekly price and the per-week label. A year plan paired with a month
                        // plan keeps the full price.
                        if (config.time == "year" && iapConfigs.size >= 2 && iapConfigs[1].time == "week") {
                            val pricePerWeek =
                                PaywallHelper.formatWeeklyPrice(currencyCode, priceMicros)

                            binding.tvPrice1.text = pricePerWeek
                            binding.tvTimePrice1.text =
                                getString(R.string.per_s, getString(R.string.week))

                        }
                    }
                }

                2 -> {
                    binding.txtTitleIap2.text =
                        PaywallHelper.getPeriodLabelOrDefault(this, config.time)
                    binding.tvPrice2.text = price
                    binding.tvTimePrice2.text =
                        getString(R.string.per_s, PaywallHelper.getPeriodLabel(this, config.time))

                    if (best) {
                        refreshOfferViews()

                        // Checks index 0 for the weekly partner, matching how slot 2 looks at the
                        // other plan in the layout above.
                        if (config.time == "year" && iapConfigs.size >= 2 && iapConfigs[0].time == "week") {
                            val pricePerWeek =
                                PaywallHelper.formatWeeklyPrice(currencyCode, priceMicros)

                            binding.tvPrice2.text = pricePerWeek
                            binding.tvTimePrice2.text =
                                getString(R.string.per_s, getString(R.string.week))

                        }
                    }
                }
            }
        } else if (layout is IapOfferBinding) {
            // Two option cards: each call styles only its own card as selected or unselected from
            // best, setting the deal badge, background and radio image. The other card's look
            // comes from its own call, and planCount 3 is ignored.
            val binding = getCurrentScreen() as IapOfferBinding
            when (planCount) {
                1 -> {
                    binding.titleOption1.text =
                        PaywallHelper.getFullAccessText2Option(this, config.time)
                    binding.priceOption1.visibility = View.VISIBLE
                    binding.priceOption1.text = price
                    // The description fills description_iap_time with the plan's period label.
                    // Titles here come from getFullAccessText2Option for both slots.
                    binding.contentOption1.text = getString(
                        R.string.description_iap_time,
                        PaywallHelper.getPeriodLabel(this, config.time)
                    )
                    if (best) {
                        binding.deal1.visibility = View.VISIBLE
                        TouchFeedbackUtil.setDrawable(
                            binding.btnBg1,
                            R.drawable.bg_select_offer
                        )
                        // Slot 1 sets its radio image with setImageDrawable and getDrawable, while
                        // slot 2 applies the same two drawables through
                        // TouchFeedbackUtil.setDrawable.
                        binding.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                        updateOfferUi()
                    } else {
                        // A non-best card is explicitly switched to the unselected background and
                        // radio image. Refilling a card with best false therefore clears a
                        // selected look left by an earlier call.
                        binding.deal1.visibility = View.GONE
                        TouchFeedbackUtil.setDrawable(
                            binding.btnBg1,
                            R.drawable.bg_un_select_offer
                        )
                        binding.ratioIap1.setImageDrawable(getDrawable(R.drawable.ic_un_select_circle_iap_offer))
                    }
                }

                2 -> {
                    binding.titleOption2.text =
                        PaywallHelper.getFullAccessText2Option(this, config.time)
                    binding.priceOption2.visibility = View.VISIBLE
                    binding.priceOption2.text = price
                    binding.contentOption2.text = getString(
                        R.string.description_iap_time,
                        PaywallHelper.getPeriodLabel(this, config.time)
                    )
                    // Best slot 2 shows its badge and selected styling before refreshOfferViews
                    // runs, in the same order as slot 1's hand-off to updateOfferUi.
                    if (best) {
                        binding.deal2.visibility = View.VISIBLE
                        TouchFeedbackUtil.setDrawable(
                            binding.btnBg2,
                            R.drawable.bg_select_offer
                        )
                        TouchFeedbackUtil.setDrawable(
                            binding.ratioIap2,
                            R.drawable.ic_select_circle_iap_offer
                        )

                        refreshOfferViews()
                    } else {
                        binding.deal2.visibility = View.GONE
                        TouchFeedbackUtil.setDrawable(
                            binding.btnBg2,
                            R.drawable.bg_un_select_offer
                        )
                        TouchFeedbackUtil.setDrawable(
                            binding.ratioIap2,
                            R.drawable.ic_un_select_circle_iap_offer
                        )
                    }
                }
            }
        }
    }

}
