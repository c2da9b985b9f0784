/*
 * Fills the plan slots of whichever paywall layout is currently shown. applyLifetimePlan asks
 * getCurrentScreen for the active binding, matches it by type and, for slot 1, 2 or 3, writes
 * lifetime labels, the price, trial and lifetime visibility and best-deal badges, then hands
 * best-deal slots to a fixed follow-up method per slot number. applyPlan first checks that binding
 * is set, fills the flash sale layout itself and passes every other listed layout, unchanged, to
 * updatePlanUi. Both methods keep state in the activity's fields: plan names and prices for the
 * trial layout, lifetime flags for one layout, and endIndex for layouts with a selected-plan
 * summary.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import android.view.View
import app.core.AnimatedView
import app.core.BillingListener
import app.core.BrazilIapBinding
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
import app.core.ScreenBinding
import app.core.ViewUtils
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig

// Billing screen: updates the plan labels, prices and best-deal badges for each paywall layout.
class BillActivity : AnimatedView(), BillingListener {

    var checkAdsClicked = false
    /**
     * applyPlan does nothing while this is null, but applyLifetimePlan never reads it and relies
     * only on what getCurrentScreen returns.
     */
    var binding: ScreenBinding? = null
    /**
     * Set to true per slot only by the IapScreenBinding2 branch of applyLifetimePlan; nothing in
     * this class sets these flags back to false, so a slot once marked stays marked for the life
     * of the activity.
     */
    var isLifetimePlan1 = false
    var isLifetimePlan2 = false
    var isLifetimePlan3 = false
    var isBillingReady = false
    var adShown = false
    var firstOpenIap = true
    var screenCode = 0
    val onboardingTab: String

    // Plan (1..3) currently shown in the selected-plan summary
    var endIndex = 0
    /**
     * Written only by the IapTrialBinding branch of applyLifetimePlan, which keeps the lifetime
     * name and price here rather than writing the price into a view; each pair stays null until
     * that branch runs for its slot.
     */
    var plan1Name: String? = null
    var plan2Name: String? = null
    var plan3Name: String? = null
    var plan1Price: String? = null
    var plan2Price: String? = null
    var plan3Price: String? = null

    /**
     * Shows the given plan slot as a lifetime plan on the current paywall.
     */
    fun applyLifetimePlan(planIndex: Int, price: String, isBestDeal: Boolean) {
        // The when is a statement with no else, so a binding type missing from this list,
        // FlashSaleBinding included, leaves every view and field as it was; inside each branch a
        // planIndex outside the slots it handles is ignored the same way.
        when (val screen = getCurrentScreen()) {
            is IapTrialBinding -> {
                // The trial layout changes only the period label on screen; the lifetime name and
                // price go into the plan fields instead.
                when (planIndex) {
                    1 -> {
                        plan1Name = getString(R.string.lifetime_premium)
                        plan1Price = price
                        screen.periodPlan1.text = getString(R.string.life_time)
                        if (isBestDeal) {
                            // Across every layout here a best-deal slot 1 calls updateOfferUi,
                            // slot 2 refreshOfferViews and slot 3 updateOfferViews, always as the
                            // last step, after that slot's fields and views are written.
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
                // HolidayOfferBinding, HolidayOfferCardB, IapScreenBinding3 and PaywallBinding
                // share one pattern per slot: lifetime period label, empty subtitle, the price,
                // trial view hidden and lifetime view shown; the last three also fill the
                // selected-plan summary.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        // The subtitle is cleared rather than given lifetime text, so no text left
                        // from an earlier plan remains under the price.
                        screen.subtitlePlan1.text = ""
                        screen.pricePlan1.text = price
                        // The trial view is hidden and the lifetime view made visible together, so
                        // the slot shows only the lifetime look after this call.
                        ViewUtils.hide(screen.trialPlan1)
                        screen.lifetimePlan1.visibility = View.VISIBLE
                        // The badge is set on both branches, so it always follows the latest call
                        // for this slot: a slot first shown as best deal and later applied without
                        // it loses its badge.
                        if (isBestDeal) {
                            screen.badgePlan1.visibility = View.VISIBLE
                            screen.badgePlan1.text = getString(R.string.best_deal_un_trans)
                            updateOfferUi()
                        } else {
                            screen.badgePlan1.visibility = View.GONE
                        }
                    }

                    2 -> {
                        // For slots 2 and 3 the trial view is hidden before the labels are
                        // written, the reverse of slot 1; all of it lands before the next frame is
                        // drawn.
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
                // IapScreenBinding2 keeps its trial views untouched and instead records the
                // lifetime choice in the matching isLifetimePlan flag.
                when (planIndex) {
                    1 -> {
                        // The flag is set before any view is touched, so it is true even if the
                        // best-deal follow-up below reads it.
                        isLifetimePlan1 = true
                        screen.periodPlan1.text = getString(R.string.life_time)
                        // This layout uses the use_forever subtitle where most others use an empty
                        // string or the one_time_payment text.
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
                // Same slot handling as HolidayOfferBinding, plus the selected-plan summary and
                // endIndex, which change only for the best-deal slot.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = ""
                        screen.pricePlan1.text = price
                        ViewUtils.hide(screen.trialPlan1)
                        screen.lifetimePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            // endIndex tracks the last best-deal slot applied: if slot 1 and then
                            // slot 3 are applied as best deal, endIndex ends at 3 and the summary
                            // shows slot 3's price, while slot 1 keeps its badge.
                            endIndex = 1
                            // The summary title uses the life_time_experience text, not the
                            // shorter life_time label shown on the slot itself.
                            screen.selectedTitle.text = getString(R.string.life_time_experience)
                            // The summary repeats the same price string passed in for the slot, so
                            // both stay in step for the best-deal slot.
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
                // IapScreenBinding3 follows exactly the steps of HolidayOfferCardB, including
                // endIndex and the selected-plan summary.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = ""
                        screen.pricePlan1.text = price
                        ViewUtils.hide(screen.trialPlan1)
                        screen.lifetimePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            // Set before the summary views and the follow-up call, so the
                            // follow-up sees endIndex equal to this slot.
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
                // PaywallBinding also repeats the HolidayOfferCardB steps for all three slots.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = ""
                        screen.pricePlan1.text = price
                        ViewUtils.hide(screen.trialPlan1)
                        screen.lifetimePlan1.visibility = View.VISIBLE
                        if (isBestDeal) {
                            // As in the other summary layouts, only a best-deal slot moves
                            // endIndex; non-best slots leave the previous value.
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
                // IapBinding, IapOfferSecondBinding and BrazilIapBinding share one pattern:
                // lifetime period label, the one_time_payment subtitle and the price, with the
                // price view forced visible; they have no badge or trial views handled here.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = getString(R.string.one_time_payment)
                        screen.pricePlan1.text = price
                        // The price view is made visible explicitly, so a price view that starts
                        // hidden in this layout appears once a lifetime price is applied.
                        screen.pricePlan1.visibility = View.VISIBLE
                        // These layouts draw no badge here; best deal only triggers the slot's
                        // follow-up method.
                        if (isBestDeal) {
                            updateOfferUi()
                        }
                    }

                    2 -> {
                        // For slots 2 and 3 the price is written first and the labels after; the
                        // visible result is the same as for slot 1.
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
                // Identical to the IapBinding branch, slot for slot.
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
                // Identical to the IapBinding branch as well, for all three slots.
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
                // IapScreenBinding handles only slots 1 and 2; a planIndex of 3 matches no branch
                // and changes nothing.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.subtitlePlan1.text = getString(R.string.one_time_payment)
                        screen.pricePlan1.text = price
                        // ViewUtils.gone is used here, where the Holiday and summary layouts use
                        // ViewUtils.hide for their trial views.
                        ViewUtils.gone(screen.trialPlan1)
                        // trialNote is one view shared by both slots, so applying a lifetime plan
                        // to either slot removes the note for the whole screen.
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
                // IapLayoutBinding also handles only slots 1 and 2 and, unlike IapScreenBinding,
                // sets no subtitle.
                when (planIndex) {
                    1 -> {
                        screen.periodPlan1.text = getString(R.string.life_time)
                        screen.pricePlan1.text = price
                        ViewUtils.gone(screen.trialPlan1)
                        // As above, the single trialNote goes away as soon as either slot becomes
                        // lifetime.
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
                // IapOfferBinding handles slots 1 and 2 only and marks the best deal with a card
                // background and check icon instead of a text badge.
                when (planIndex) {
                    1 -> {
                        // This layout writes the long life_time_experience text into the plan
                        // title; it has no period label to set.
                        screen.titlePlan1.text = getString(R.string.life_time_experience)
                        screen.subtitlePlan1.text = getString(R.string.one_time_payment)
                        screen.pricePlan1.text = price
                        screen.pricePlan1.visibility = View.VISIBLE
                        // Best deal gets the selected look: badge shown, selected card background
                        // and selected check circle, all before the follow-up call.
                        if (isBestDeal) {
                            screen.badgePlan1.visibility = View.VISIBLE
                            ViewUtils.setBackgroundRes(screen.cardPlan1, R.drawable.bg_select_offer)
                            screen.checkPlan1.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                            updateOfferUi()
                        } else {
                            // A non-best slot is reset to the unselected background and icon, so
                            // calling again with isBestDeal false undoes an earlier selection of
                            // this slot.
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
        // Without a binding no screen is read, so no view is touched and updatePlanUi is not
        // reached.
        if (binding != null) {
            // Like applyLifetimePlan, this when has no else: any screen type not listed leaves the
            // views unchanged.
            when (val screen = getCurrentScreen()) {
                is FlashSaleBinding -> {
                    // The flash sale layout is filled right here; it never goes through
                    // updatePlanUi.
                    screen.continueButton.text = getString(R.string._continue)
                    // The description format takes the plan price and a period label that
                    // PaywallHelper builds from config.time, not from the time parameter.
                    screen.description.text = getString(
                        R.string.txt_description_iap_flash_sale_notrial, planPrice,
                        PaywallHelper.getPeriodLabel(this@BillActivity, config.time))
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
                    // Every other listed layout gets all six arguments unchanged; any per-layout
                    // work for these screens happens in updatePlanUi.
                    updatePlanUi(planPrice, config, showBestDeal, planIndex, time, trialDay)
                }
            }
        }
    }
}
