/*
 * Turns one offer's price, unit, description, ISO-8601 billing period, count, selection flag and
 * slot number into text and visibility changes on whichever of seven binding types currentScreen
 * holds. BillActivity extends BaseCastActivity and implements BillingListener, and
 * bindOfferDetails does all the work. It sets hasPriceUpdate, checks that the binding field is
 * non-null, parses the period with java.time.Period, and builds a duration label plus an optional
 * per-count price line from string resources. It then writes them into the slot's views. Slot 1 on
 * three layouts also reads the shared cancelAnytimeText field, and on the layouts that track
 * selection a selected slot ends by calling updateOfferUi, refreshOfferViews or updateOfferViews.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap

import androidx.viewbinding.ViewBinding
import android.text.SpannableString
import android.view.View
import app.core.BaseCastActivity
import app.core.BillingListener
import app.core.BrazilIapBinding
import app.core.IapBinding
import app.core.IapLayoutBinding
import app.core.IapOfferBinding
import app.core.IapOfferSecondBinding
import app.core.IapScreenBinding
import app.core.IapScreenBinding2
import app.core.PriceTextUtils
import app.core.ViewHelper
import com.obrinex.screenmirroring.casttotv.miracast.R
import java.time.Period
import java.util.Locale

/**
 * An activity that receives offer data through bindOfferDetails; the layout it fills is chosen by
 * the runtime type of currentScreen, not by the declared ViewBinding field.
 */
class BillActivity : BaseCastActivity(), BillingListener {

    val inAppTab: String = ""
    var isBillingReady = false
    /**
     * Becomes true on the first bindOfferDetails call and is never reset in this class, so it
     * records that at least one offer has been bound.
     */
    var hasPriceUpdate = false
    var billingEnabled = true
    var priceSummary: String? = null

    /**
     * Text shown under slot 1 on the IapBinding, IapOfferSecondBinding and BrazilIapBinding
     * layouts; it must be assigned before slot 1 is bound, or slot 1 shows whatever this holds
     * then, null included.
     */
    var cancelAnytimeText: SpannableString? = null

    //binding
    var binding: ViewBinding? = null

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
        // Binds one offer slot, where offerType is the slot number (1 to 3). The flag is set
        // before the null check, so it turns true even when no views are touched. A call updates
        // only its own slot, so a screen with three offers needs three calls, one per offerType.
        hasPriceUpdate = true
        // The binding field only gates the call; every branch below reads currentScreen and casts
        // it again. Each branch's local val binding shadows this field.
        binding?.let {
            // Dispatches on the concrete binding type. If currentScreen matches none of the seven
            // types, nothing is written. The bound name screen is not used; each branch repeats
            // the cast from currentScreen.
            when (val screen = currentScreen) {
                is IapBinding -> {
                    val binding = currentScreen as IapBinding
                    val priceAnytime = binding.tvCancelAnytime
                    // Period.parse takes ISO-8601 text such as P1Y, P6M, P1W or P3D, and throws
                    // DateTimeParseException on anything else, so a malformed period aborts the
                    // whole call before any view of this slot changes.
                    val durationTime = Period.parse(period)
                    // toTotalMonths folds years into months (P1Y2M gives 14), while days keeps
                    // only the day part; P1W parses to 7 days and 0 months, so weekly plans reach
                    // the day branch.
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    // Picks the unit for the label. Any month or year part wins and the day part
                    // is then ignored. For example, P1M3D gives totalMonth 1 and is labelled as 1
                    // month.
                    val time = if (totalMonth.toInt() != 0) {
                        // Integer division drops leftover months: P18M gives totalMonth 18 and
                        // years 1, so the label reads as 1 year and the extra 6 months never
                        // appear.
                        val years = totalMonth.toInt() / 12
                        if (years >= 1) {
                            // The per-count line exists only when count is at least 2. For count 0
                            // or 1 it stays empty and, further down, the slot's per-time view is
                            // left unchanged.
                            val pricePerTime =
                                if (count <= 1) ""
                                else getString(R.string.price_for_time, count.toString(), getString(R.string.years_up).lowercase(Locale.getDefault()))
                            // Slot 1 uses the first_full_access template and every other slot uses
                            // first_full_access_normal. The plural word is chosen by the number,
                            // so 2 years uses years_up and 1 year uses year_up.
                            val time =
                                getString(
                                    if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                                    "$years ${(if (years > 1) getString(R.string.years_up) else getString(R.string.year_up))}"
                                )
                            // first is the duration label for the tvTime view and second is the
                            // per-count line for the tvPricePerTime view. The three unit branches
                            // all produce this same shape.
                            Pair(time, pricePerTime)
                        } else {
                            // Months case, reached when totalMonth is 1 to 11. P6M with count 6
                            // fills price_for_time with "6" and the lower-cased months_up word.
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
                        // Day case, reached when the period has no month or year part. A day count
                        // divisible by 7 uses the weeks word and is not lower-cased; others use
                        // lower-cased days_up. P1W with count 4 gives 7 days, 7 % 7 == 0, and so
                        // "4" with weeks.
                        val pricePerTime = if (count <= 1) {
                            ""
                        } else {
                            if (totalDays % 7 == 0) {
                                getString(R.string.price_for_time, count.toString(), getString(R.string.weeks))
                            } else {
                                getString(R.string.price_for_time, count.toString(), getString(R.string.days_up).lowercase(Locale.getDefault()))
                            }
                        }
                        // The day label shows the raw day total, never a week count, so P1W is
                        // labelled as 7 days. With P0D the total is 0, and since 0 > 1 is false
                        // the singular day_up is used.
                        val time = getString(
                            if (offerType == 1) R.string.first_full_access else R.string.first_full_access_normal,
                            "$totalDays ${(if (totalDays > 1) getString(R.string.days_up) else getString(R.string.day_up))}"
                        )
                        Pair(time, pricePerTime)
                    }

                    // Writes into the slot views for offerType 1, 2 or 3; any other value computes
                    // the texts and then discards them.
                    when (offerType) {
                        1 -> {
                            binding.tvTimeOffer1.text = time.first
                            binding.tvDescriptionOffer1.text = description
                            // An empty per-count line does not clear the view, so text from an
                            // earlier call with count above 1 stays visible.
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer1.text = time.second
                            }
                            // Only slot 1 makes the cancel-anytime view visible. Nothing here
                            // hides it again, so once shown it stays visible for later calls.
                            priceAnytime.visibility = View.VISIBLE
                            priceAnytime.text = cancelAnytimeText
                        }

                        // Slot 2 takes the normal template and has no cancel-anytime or selection
                        // handling; isSelected is never read on this layout.
                        2 -> {
                            binding.tvTimeOffer2.text = time.first
                            binding.tvDescriptionOffer2.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeOffer2.text = time.second
                            }
                        }

                        // Slot 3 follows the same rules as slot 2.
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
                    // Same steps and view names as the IapBinding branch, applied to
                    // IapOfferSecondBinding; a change to the label rules in one branch must be
                    // made here too to keep the layouts consistent.
                    val binding = currentScreen as IapOfferSecondBinding
                    val priceAnytime = binding.tvCancelAnytime
                    val durationTime = Period.parse(period)
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    // Unit selection, plural words and the count threshold match the IapBinding
                    // branch exactly.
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
                            // Slot 1 again is the only slot that shows the cancel-anytime text on
                            // this layout.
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
                    // A third copy of the same logic for BrazilIapBinding, writing into
                    // identically named views.
                    val binding = currentScreen as BrazilIapBinding
                    val priceAnytime = binding.tvCancelAnytime
                    val durationTime = Period.parse(period)
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    // The same year, month and day rules as above decide the label and the
                    // per-count line.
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
                            // As on the other two layouts, only slot 1 makes tvCancelAnytime
                            // visible and sets it from cancelAnytimeText.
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
                    // Two-card layout, where each card has a layout view and an animation view.
                    // Only offerType 1 and 2 are handled, so slot 3 calls compute the texts and
                    // change nothing.
                    val binding = currentScreen as IapScreenBinding
                    val card1Animation = binding.lottieCard1
                    val card1Layout = binding.layoutCard1
                    val card2Animation = binding.lottieCard2
                    val card2Layout = binding.layoutCard2

                    // Label and per-count text are built exactly as in the IapBinding branch.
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
                            // Card 1 uses the first_full_access template, because offerType is 1
                            // when this branch is reached.
                            binding.tvTimeCard1.text = time.first
                            binding.tvDescriptionCard1.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeCard1.text = time.second
                            }

                            // isSelected is force-unwrapped here, so a null value throws
                            // NullPointerException after the card texts are already set. An
                            // unselected call leaves card visibility as it was.
                            if (isSelected!!) {
                                // A selected card 1 shows its own layout, calls e() on its
                                // animation view, and hides card 2's layout and animation, so the
                                // last selected call decides which card is displayed.
                                ViewHelper.show(card1Layout)
                                card1Animation.e()
                                ViewHelper.hide(card2Layout)
                                ViewHelper.hide(card2Animation)
                                // updateOfferUi runs only after the texts and card visibility
                                // above are in place.
                                updateOfferUi()
                            }
                        }

                        2 -> {
                            binding.tvTimeCard2.text = time.first
                            binding.tvDescriptionCard2.text = description
                            if (time.second.isNotEmpty()) {
                                binding.tvPricePerTimeCard2.text = time.second
                            }

                            // Mirror of card 1: card 2's views are shown, card 1's are hidden,
                            // then updateOfferUi runs. The same null rule for isSelected applies.
                            if (isSelected!!) {
                                ViewHelper.show(card2Layout)
                                card2Animation.e()
                                ViewHelper.hide(card1Layout)
                                ViewHelper.hide(card1Animation)
                                updateOfferUi()
                            }
                        }
                    }
                }

                is IapLayoutBinding -> {
                    // Simplest layout: only the duration label and description are shown, so
                    // count, price and unit are not used here.
                    val binding = currentScreen as IapLayoutBinding

                    val durationTime = Period.parse(period)
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    // Builds a single string instead of a Pair because this layout has no
                    // per-count view. The unit rules match the other branches, including dropping
                    // leftover months from 18-month periods.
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
                            // Selection only triggers updateOfferUi; this branch changes no
                            // selection visuals itself. A null isSelected throws here, and only
                            // for slots 1 and 2.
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
                    // Two-option offer layout whose price lines combine count, unit word, price
                    // and unit in one string.
                    val binding = currentScreen as IapOfferBinding

                    when (offerType) {
                        // Slot 3 is ignored before the period is parsed, so a malformed period on
                        // slot 3 does not throw on this layout.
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

                            // Starts as an empty span and is replaced only when count > 1; its
                            // emptiness later decides which price text the slot shows.
                            var pricePerTime: CharSequence = SpannableString("")

                            val time = if (totalMonth.toInt() != 0) {
                                val years = totalMonth.toInt() / 12
                                if (years >= 1) {
                                    if (count > 1) {
                                        // price_for_time_offer_2 takes four arguments: count, the
                                        // lower-cased unit word, price and unit. The result goes
                                        // through PriceTextUtils.highlightPrices together with the
                                        // price string and null.
                                        pricePerTime = PriceTextUtils.highlightPrices(
                                            this,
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
                                    // Both slots here use time_full_access_2_option, unlike the
                                    // other layouts, where slot 1 gets a different template.
                                    getString(
                                        R.string.time_full_access_2_option,
                                        "$years ${(if (years > 1) getString(R.string.years_up) else getString(R.string.year_up))}"
                                    )
                                } else {
                                    // Month case with the same four-argument format; P3M with
                                    // count 3 passes "3", the months word, price and unit.
                                    if (count > 1) {
                                        pricePerTime = PriceTextUtils.highlightPrices(
                                            this,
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
                                    // Same weeks-versus-days test as elsewhere: totalDays 14 with
                                    // count 2 uses the weeks word, while totalDays 3 uses the
                                    // lower-cased days_up word.
                                    pricePerTime = if (totalDays % 7 == 0) {
                                        PriceTextUtils.highlightPrices(
                                            this,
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
                                        PriceTextUtils.highlightPrices(
                                            this,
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
                                // The label still shows the day total, so a P1W period is labelled
                                // as 7 days.
                                getString(
                                    R.string.time_full_access_2_option,
                                    "$totalDays ${(if (totalDays > 1) getString(R.string.days_up) else getString(R.string.day_up))}"
                                )
                            }

                            when (offerType) {
                                1 -> {
                                    binding.tvTimeOffer1.text = time
                                    binding.tvDescriptionOffer1.text = description
                                    // With no per-count line, the slot falls back to then_s_per_s
                                    // filled with price and unit and passed through
                                    // highlightPrices.
                                    if (pricePerTime.isNotEmpty()) {
                                        // maxLines is set to 2 only on this path; the fallback
                                        // path leaves whatever maxLines the view already has.
                                        contentOptionView1.maxLines = 2
                                        contentOptionView1.text = pricePerTime
                                    } else {
                                        contentOptionView1.text = PriceTextUtils.highlightPrices(
                                            this,
                                            getString(R.string.then_s_per_s, price, unit),
                                            price,
                                            null
                                        )
                                    }
                                    // Both slots make the same shared background view visible,
                                    // whichever slot is bound.
                                    backgroundView1.visibility = View.VISIBLE
                                    // Selected and unselected slots swap the deal view visibility,
                                    // the box background and the circle icon, so both states are
                                    // set explicitly. A null isSelected throws after the texts are
                                    // written.
                                    if (isSelected!!) {
                                        binding.viewDealOffer1.visibility = View.VISIBLE
                                        ViewHelper.setBackgroundResource(binding.boxOffer1, R.drawable.bg_select_offer)
                                        binding.imgSelectOffer1.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                                        // Only a selected slot 1 calls updateOfferUi, and only
                                        // after its visuals are set.
                                        updateOfferUi()
                                    } else {
                                        binding.viewDealOffer1.visibility = View.GONE
                                        ViewHelper.setBackgroundResource(binding.boxOffer1, R.drawable.bg_un_select_offer)
                                        binding.imgSelectOffer1.setImageDrawable(getDrawable(R.drawable.ic_un_select_circle_iap_offer))
                                    }

                                }

                                // Slot 2 uses the views captured above and follows the same text
                                // rules as slot 1.
                                2 -> {
                                    binding.tvTimeOffer2.text = time
                                    binding.tvDescriptionOffer2.text = description
                                    if (pricePerTime.isNotEmpty()) {
                                        contentOptionView2.maxLines = 2
                                        contentOptionView2.text = pricePerTime
                                    } else {
                                        contentOptionView2.text = PriceTextUtils.highlightPrices(
                                            this,
                                            getString(R.string.then_s_per_s, price, unit),
                                            price,
                                            null
                                        )
                                    }
                                    backgroundView1.visibility = View.VISIBLE
                                    // Selected slot 2 gets the same styling as slot 1, but it ends
                                    // with refreshOfferViews instead of updateOfferUi.
                                    if (isSelected!!) {
                                        dealOptionView2.visibility = View.VISIBLE
                                        ViewHelper.setBackgroundResource(boxView2, R.drawable.bg_select_offer)
                                        binding.imgSelectOffer2.setImageDrawable(getDrawable(R.drawable.ic_select_circle_iap_offer))
                                        refreshOfferViews()
                                    } else {
                                        // An unselected slot 2 hides its deal view and restores
                                        // the unselected background and icon.
                                        dealOptionView2.visibility = View.GONE
                                        ViewHelper.setBackgroundResource(boxView2, R.drawable.bg_un_select_offer)
                                        binding.imgSelectOffer2.setImageDrawable(getDrawable(R.drawable.ic_un_select_circle_iap_offer))
                                    }
                                }
                            }
                        }
                    }
                }

                is IapScreenBinding2 -> {
                    // Three-slot layout with no duration label: it shows price and unit directly,
                    // plus the per-count line and a best-deal tag for the selected slot.
                    val binding = currentScreen as IapScreenBinding2

                    val dealView1 = binding.tvBestDealOffer1
                    val dealView2 = binding.tvBestDealOffer2
                    val dealView3 = binding.tvBestDealOffer3

                    val durationTime = Period.parse(period)
                    val totalMonth = durationTime.toTotalMonths()
                    val totalDays = durationTime.days

                    // Empty unless count > 1, and it is assigned to the view as it stands, so an
                    // empty value clears the per-time text.
                    var pricePerTime: CharSequence = SpannableString("")

                    // This chain only builds pricePerTime; it produces no label, and the day total
                    // is used only for the divisible-by-7 test.
                    if (totalMonth.toInt() != 0) {
                        val years = totalMonth.toInt() / 12
                        if (years >= 1) {
                            if (count > 1) {
                                pricePerTime = PriceTextUtils.highlightPrices(
                                    this,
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
                                pricePerTime = PriceTextUtils.highlightPrices(
                                    this,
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
                        // Day case: count 2 with P1W uses weeks; with P10D, 10 % 7 is 3, so it
                        // uses days.
                        if (count > 1) {
                            pricePerTime = if (totalDays % 7 == 0) {
                                PriceTextUtils.highlightPrices(
                                    this,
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
                                PriceTextUtils.highlightPrices(
                                    this,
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
                            // Unlike the other layouts, the per-count text is assigned even when
                            // empty, so a later call with count 1 clears an earlier line.
                            binding.tvPricePerTimeOffer1.text = pricePerTime
                            binding.tvUnitOffer1.text = unit
                            binding.tvPriceOffer1.text = price

                            // Selection toggles the best-deal tag, which uses best_deal_un_trans.
                            // The unselected case hides it, and a null isSelected throws.
                            if (isSelected!!) {
                                dealView1.visibility = View.VISIBLE
                                dealView1.text = getString(R.string.best_deal_un_trans)
                                // After the tag is set, slot 1 calls updateOfferUi, slot 2 calls
                                // refreshOfferViews and slot 3 calls updateOfferViews.
                                updateOfferUi()
                            } else {
                                dealView1.visibility = View.GONE
                            }
                        }

                        // Slot 2 sets the same three texts as slot 1, only in a different order;
                        // the order does not change the result.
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

                        // Slot 3 follows the same rules and is the only slot that calls
                        // updateOfferViews when selected.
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

}
