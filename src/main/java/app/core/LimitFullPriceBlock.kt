package app.core

import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity
import java.time.Period
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// The same body as the decompiled PaywallPinCoroutine kind 2.
/**
 * Main-thread step of CastSuspendTask branch 6: shows the prices loaded for one plan of the
 * limit-full paywall in that plan's slot. An empty price shows the load failure instead and
 * touches no plan view.
 */
class LimitFullPriceBlock(
    private val price: Ref.ObjectRef<String>,
    private val activity: PaywallLimitFullActivity,
    private val args: PaywallLimitArgs,
    private val dayTrial: Ref.ObjectRef<String>,
    private val priceOffer: Ref.ObjectRef<String>,
    private val timeOffer: Ref.ObjectRef<String>,
    private val priceMicros: Ref.LongRef,
    private val currency: Ref.ObjectRef<String>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val price = price.element ?: ""
        if (price.isEmpty()) {
            activity.showLoadFailure(true)
            return
        }
        val dayTrial = dayTrial.element ?: ""
        val priceOffer = priceOffer.element ?: ""
        val timeOffer = timeOffer.element ?: ""
        val micros = priceMicros.element
        val currencyCode = currency.element ?: ""
        val paywall = args.activity
        val index = args.index
        val config = args.config
        val b = paywall.binding as SettingsBinding
        // The currency code is stored before branching, so all three display paths below see it.
        paywall.priceText = currencyCode
        val slotTwo = paywall.planTwoIndex
        val slotOne = paywall.planOneIndex
        // Trial days win first; the intro offer is used only when both its price and period are
        // present; anything else shows the plain plan.
        if (dayTrial.isNotEmpty()) {
            paywall.freeTrialIndex = index
            paywall.freeTrialEnabled = true
            paywall.limitValue = dayTrial
            // A yearly plan is named through the months format with "12"; an unknown period
            // leaves sourceName empty.
            paywall.sourceName = when (config.time) {
                "month" -> paywall.getString(R.string.monthly)
                "year" -> paywall.getString(R.string.months, "12")
                "week" -> paywall.getString(R.string.weekly)
                else -> ""
            }
            val second = paywall.getString(R.string.des_iap_2).trim()
            val first = paywall.getString(
                R.string.des_iap_1, paywall.limitValue, paywall.sourceName.lowercase(Locale.ROOT)
            )
            b.textTitle.text = first + second
            if (index == slotOne) {
                b.textValue1.text = paywall.getString(R.string._day_free_trial_limit, paywall.limitValue)
                b.textLabel1.text = price
                ViewUtils.show(b.textLabel5)
                b.textLabel5.text = paywall.getString(R.string.per_s, paywall.getPeriodName(config.time))
                if (config.isHighLight) paywall.selectFirstPlan()
            } else if (index == slotTwo) {
                b.textValue2.text = paywall.getString(R.string._day_free_trial_limit, paywall.limitValue)
                b.textLabel2.text = price
                ViewUtils.show(b.textLabel6)
                b.textLabel6.text = paywall.getString(R.string.per_s, paywall.getPeriodName(config.time))
                if (config.isHighLight) paywall.selectSecondPlan()
            }
        } else if (priceOffer.isEmpty() || timeOffer.isEmpty()) {
            val configs = paywall.iapConfigs
            if (index == slotOne) {
                b.textValue1.text = paywall.getPlanTitle(config.time)
                b.textLabel1.text = price
                ViewUtils.show(b.textLabel5)
                b.textLabel5.text = paywall.getString(R.string.per_s, paywall.getPeriodName(config.time))
                if (config.isHighLight) {
                    paywall.selectFirstPlan()
                    // A highlighted yearly plan beside a weekly one is shown as a per-week price.
                    if (config.time == "year" && configs.getOrNull(1)?.time == "week") {
                        b.textLabel1.text = formatWeeklyPrice(currencyCode, micros)
                        b.textLabel5.text = paywall.getString(R.string.per_s, paywall.getString(R.string.week))
                    }
                }
            } else if (index == slotTwo) {
                b.textValue2.text = paywall.getPlanTitle(config.time)
                b.textLabel2.text = price
                ViewUtils.show(b.textLabel6)
                b.textLabel6.text = paywall.getString(R.string.per_s, paywall.getPeriodName(config.time))
                if (config.isHighLight) {
                    paywall.selectSecondPlan()
                    if (config.time == "year" && configs.getOrNull(0)?.time == "week") {
                        b.textLabel2.text = formatWeeklyPrice(currencyCode, micros)
                        b.textLabel6.text = paywall.getString(R.string.per_s, paywall.getString(R.string.week))
                    }
                }
            }
        } else {
            // The offer period is an ISO-8601 duration; one that does not parse updates no slot.
            val period = runCatching { Period.parse(timeOffer) }.getOrNull()
            if (period != null) {
                // Only the largest unit is shown: P1Y6M reads "1" year, P3M "3" months, P7D days.
                val totalMonths = period.toTotalMonths()
                val days = period.days
                val headline = if (index == slotOne) R.string.first_full_access else R.string.first_full_access_normal
                val years = totalMonths.toInt() / 12
                val text = if (years >= 1) {
                    paywall.getString(headline, "$years " + paywall.getString(if (years > 1) R.string.years_up else R.string.year_up))
                } else if (totalMonths.toInt() != 0) {
                    paywall.getString(headline, "$totalMonths " + paywall.getString(if (totalMonths > 1L) R.string.months_up else R.string.month_up))
                } else {
                    paywall.getString(headline, "$days " + paywall.getString(if (days > 1) R.string.days_up else R.string.day_up))
                }
                if (index == slotOne) {
                    b.textValue1.text = text
                    b.textLabel1.text = priceOffer
                    // The offer price covers the whole offer period, so no per-period label.
                    ViewUtils.hide(b.textLabel5)
                    if (config.isHighLight) paywall.selectFirstPlan()
                } else if (index == slotTwo) {
                    b.textValue2.text = text
                    b.textLabel2.text = priceOffer
                    ViewUtils.hide(b.textLabel6)
                    if (config.isHighLight) paywall.selectSecondPlan()
                }
            }
        }
        // Runs for every non-empty price, whichever branch was taken and even if no slot matched.
        paywall.updateLayoutForTrial()
    }
}
