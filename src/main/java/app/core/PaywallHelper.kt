/*
 * Drives the billing screen's paywall. showPaywallForPlanOption picks a layout from the activity's
 * currentTab and an integer plan option read from PrefUtils. Each show function then logs a show
 * event, sets fullscreen mode, gives paywallStub a layout and an inflate listener, and inflates
 * it. The other helpers feed those layouts: they write countdown digits, build price spans, format
 * currency from Play Billing micros, and look up strings keyed by the period names "week", "month"
 * and "year". Product details are queried through PurchaseManager's BillingClient on
 * Dispatchers.IO, either to launch a subscription purchase or to hand details and prices to a
 * callback. After a purchase, buildPurchaseTrackingInfo turns the same tab and plan option into an
 * event name and a source label; shared state lives on BillActivity (currentTab, screenCode,
 * loadingHandler) and in Analytics.instance, which each logging site creates on first use.
 */
@file:JvmName("PaywallHelper")

package app.core

import app.core.PrefsStore as PrefUtils
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.ItemAutoScrollModel
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.text.NumberFormat
import java.util.Currency

/**
 * Logs the show event, then inflates the best-plan layout into paywallStub. The layout resource
 * and the inflate listener are both set before inflate(), because inflation reads the layout and
 * calls the listener with the new view.
 */
fun showPaywallBestPlan1(activity: BillActivity) {
    // Analytics.instance is created lazily at each logging site, so the !! on the next line cannot
    // see null. Most show functions repeat this check before logging.
    if (Analytics.instance == null) Analytics.instance = Analytics(2)
    Analytics.instance!!.logEvent("Paywall7_Show")
    // Fullscreen is set up before the stub inflates. showPaywall2, showPaywall2Option,
    // showPaywall9 and showPaywall10 pass true here, and the other show functions pass false.
    activity.setupFullscreen(activity, false)

    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_best_plan_1)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 11))
    (activity.binding as BillBinding).paywallStub.inflate()
}

/**
 * Same sequence as showPaywallBestPlan1, with its own layout, PaywallInflater argument and
 * Paywall12_Show event; showPaywallForPlanOption reaches it for plan option 12.
 */
fun showPaywallBestPlan1Brazil(activity: BillActivity) {
    if (Analytics.instance == null) Analytics.instance = Analytics(2)
    Analytics.instance!!.logEvent("Paywall12_Show")
    activity.setupFullscreen(activity, false)

    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_best_plan_1_brazil)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 6))
    (activity.binding as BillBinding).paywallStub.inflate()
}

/**
 * Same sequence as showPaywallBestPlan1, with the Mexico layout and the Paywall11_Show event; it
 * is reached for plan option 11.
 */
fun showPaywallBestPlan1Mexico(activity: BillActivity) {
    if (Analytics.instance == null) Analytics.instance = Analytics(2)
    Analytics.instance!!.logEvent("Paywall11_Show")
    activity.setupFullscreen(activity, false)

    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_best_plan_1_mexico)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 3))
    (activity.binding as BillBinding).paywallStub.inflate()
}

fun showPaywallSlide(activity: BillActivity) {
    // The list holds six entries, and the last one reuses img_paywallslide1. The whole list is
    // handed to PaywallSlideInflater, which is attached as the stub's inflate listener.
    val itemsSlide = arrayListOf(
        ItemAutoScrollModel(R.drawable.img_paywallslide1),
        ItemAutoScrollModel(R.drawable.img_paywallslide2),
        ItemAutoScrollModel(R.drawable.img_paywallslide3),
        ItemAutoScrollModel(R.drawable.img_paywallslide4),
        ItemAutoScrollModel(R.drawable.img_paywallslide5),
        ItemAutoScrollModel(R.drawable.img_paywallslide1)
    )

    if (Analytics.instance == null) Analytics.instance = Analytics(2)
    Analytics.instance!!.logEvent("Paywall8_Show")

    activity.setupFullscreen(activity, false)
    (activity.binding as BillBinding).paywallStub.layoutResource = R.layout.layout_paywall_slide
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallSlideInflater(activity, itemsSlide))
    (activity.binding as BillBinding).paywallStub.inflate()
}

/**
 * Each when branch compares currentTab with a property of the activity, and the first equal one
 * wins, so if two of those properties hold the same value the earlier branch takes it. Flash sale
 * has a fixed layout. The other branches read a plan option from PrefUtils under a key per branch,
 * map it to a show function, and fall back to showPaywall2 for any unlisted value.
 */
fun showPaywallForPlanOption(activity: BillActivity) {
    when (activity.currentTab) {
        activity.fSaleTag -> {
            // Flash sale paywall
            activity.setupFullscreen(activity, false)
            // topView's top margin is set to the _16sdp dimension in pixels, with left, right and
            // bottom set to 0, before the flash sale layout inflates.
            val topView = (activity.binding as BillBinding).topView
            (topView.layoutParams as ConstraintLayout.LayoutParams)
                .setMargins(0, topView.resources.getDimensionPixelSize(R.dimen._16sdp), 0, 0)
            (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_flash_sale)
            (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 1))
            (activity.binding as BillBinding).paywallStub.inflate()
        }

        activity.onboardingTab -> {
            // Onboarding paywall
            activity.screenCode = PrefUtils.getInt(2, "PREFS_PLAN_OPTION_PAYWALL_ONBOARD")
            // screenCode is stored on the activity before dispatch because showPaywall17Or18 reads
            // it to choose its event. For example, a stored 18 logs Paywall18_Show.
            when (activity.screenCode) {
                2 -> showPaywall2(activity)
                3 -> showPaywall2Option(activity)
                6 -> showPaywall6(activity)
                7 -> showPaywallBestPlan1(activity)
                8 -> showPaywallSlide(activity)
                9 -> showPaywall9(activity)
                10 -> showPaywall10(activity)
                11 -> showPaywallBestPlan1Mexico(activity)
                12 -> showPaywallBestPlan1Brazil(activity)
                13 -> showPaywall13(activity)
                14 -> showPaywall14(activity)
                17, 18 -> showPaywall17Or18(activity)
                else -> showPaywall2(activity)
            }
        }

        // skuPrimary and inAppTag share this branch. Its table stops at 12, so a stored 13, 14, 17
        // or 18 falls to showPaywall2, and screenCode is left as it was.
        activity.skuPrimary, activity.inAppTag -> {
            // Special offer paywall
            when (PrefUtils.getInt(2, "PREFS_PLAN_OPTION_PAYWALL_SPECIAL")) {
                2 -> showPaywall2(activity)
                3 -> showPaywall2Option(activity)
                6 -> showPaywall6(activity)
                7 -> showPaywallBestPlan1(activity)
                8 -> showPaywallSlide(activity)
                9 -> showPaywall9(activity)
                10 -> showPaywall10(activity)
                11 -> showPaywallBestPlan1Mexico(activity)
                12 -> showPaywallBestPlan1Brazil(activity)
                else -> showPaywall2(activity)
            }
        }

        else -> {
            // In-app paywall (fallback)
            activity.screenCode = PrefUtils.getInt(2, "PREFS_PLAN_OPTION_PAYWALL_INAPP")
            // Same table as the onboarding branch, read from the in-app key; screenCode is again
            // set first so showPaywall17Or18 can use it.
            when (activity.screenCode) {
                2 -> showPaywall2(activity)
                3 -> showPaywall2Option(activity)
                6 -> showPaywall6(activity)
                7 -> showPaywallBestPlan1(activity)
                8 -> showPaywallSlide(activity)
                9 -> showPaywall9(activity)
                10 -> showPaywall10(activity)
                11 -> showPaywallBestPlan1Mexico(activity)
                12 -> showPaywallBestPlan1Brazil(activity)
                13 -> showPaywall13(activity)
                14 -> showPaywall14(activity)
                17, 18 -> showPaywall17Or18(activity)
                else -> showPaywall2(activity)
            }
        }
    }
}

/**
 * Writes a value from 0 to 99 into two digit views: 45 gives tens "4" and ones "5", and 7 gives
 * tens "0" and ones "7". Only the first two characters of the decimal string are used, so callers
 * keep the value in that range.
 */
fun updateCountdownFirstPair(endDiff: Long, b: FlashSaleBinding) {
    val x = b.tvFirstOnes
    val y = b.tvFirstTens

    if (endDiff >= 10) {
        val diff = endDiff.toString().toCharArray()
        y.text = diff[0].toString()
        x.text = diff[1].toString()
        return
    }

    // Below 10 the string has a single character, which goes to the ones view while the tens view
    // shows a literal 0.
    val diff = endDiff.toString().toCharArray()
    y.text = 0.toString()
    x.text = diff[0].toString()
}

/**
 * Same digit split as updateCountdownFirstPair, written to the second pair of views; for example,
 * 9 gives "0" and "9".
 */
fun updateCountdownSecondPair(endDiff: Long, b: FlashSaleBinding) {
    val x = b.tvSecondOnes
    val y = b.tvSecondTens

    if (endDiff >= 10) {
        val diff = endDiff.toString().toCharArray()
        y.text = diff[0].toString()
        x.text = diff[1].toString()
        return
    }

    val diff = endDiff.toString().toCharArray()
    y.text = 0.toString()
    x.text = diff[0].toString()
}

// Posts the flash sale countdown update on the activity's handler
fun postCountdownUpdate(activity: BillActivity, b: FlashSaleBinding) {
    // The runnable is built with both the activity and the binding so it can reach the countdown
    // views when it runs. It is posted through the object held in bannerItems.value, not through
    // loadingHandler.
    activity.bannerItems.value.post(DispatchRunnable2(8, activity, b))
}

/**
 * A new main-looper Handler is stored in activity.loadingHandler, replacing any earlier one. The
 * first step, built from the RecyclerView and the activity, runs about 10 ms later on the main
 * thread.
 */
fun startAutoScroll(view: RecyclerView, activity: BillActivity) {
    activity.loadingHandler = Handler(Looper.getMainLooper())
    activity.loadingHandler?.postDelayed(DispatchRunnable2(6, view, activity), 10)
}

/**
 * Builds a SpannableString of text in which the first occurrence of endPrice, and of price2 when
 * it is non-empty, is drawn bold in color_262626. A price not found in text is skipped rather than
 * failing. For text "Then $9.99/week" and endPrice "$9.99", the spans cover indices 5 to 10.
 */
fun BillActivity.highlightPrices(
    text: String,
    endPrice: String,
    price2: String?
): SpannableString {
    val spannable = SpannableString(text)
    val highlightColor = getColor(R.color.color_262626)

    // Highlight and bold endPrice
    val startIndex1 = text.indexOf(endPrice)
    val endIndex1 = startIndex1 + endPrice.length
    // indexOf returns -1 when endPrice is absent, so the start check skips the spans; the end
    // check keeps the range inside text for setSpan.
    if (startIndex1 >= 0 && endIndex1 <= text.length) {
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),
            startIndex1,
            endIndex1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex1,
            endIndex1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Highlight and bold price2 if provided
    if (!price2.isNullOrEmpty()) {
        // price2 is smart-cast to non-null after the isNullOrEmpty check. If it equals endPrice,
        // the same range gets a second pair of identical spans.
        val startIndex2 = text.indexOf(price2)
        val endIndex2 = startIndex2 + price2.length
        if (startIndex2 >= 0 && endIndex2 <= text.length) {
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex2,
                endIndex2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex2,
                endIndex2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannable
}

/**
 * Turns a yearly price in Play Billing micros into a per-week currency string. For example,
 * 51_990_000 / 52 / 1_000_000 is about 0.9998, which with two fraction digits prints as $1.00
 * under a US locale with currencyCode "USD".
 */
fun formatWeeklyPrice(currencyCode: String?, priceAmountMicros: Long): String {
    // A Long divided by 52f gives a Float, so the whole computation runs in Float arithmetic, and
    // rounding happens only in format.
    val priceWeekly = priceAmountMicros / 52f / 1_000_000
    // The default locale sets the symbol placement and grouping. Currency.getInstance throws
    // IllegalArgumentException for an unknown ISO 4217 code. A null code keeps the locale currency.
    val formatter = NumberFormat.getCurrencyInstance().apply {
        maximumFractionDigits = 2
        currencyCode?.let { this.currency = Currency.getInstance(it) }
    }
    val formattedPrice = formatter.format(priceWeekly)
    return formattedPrice
}

/**
 * Divides a price in micros by weeksFactor, such as the period extension's 4f for "month":
 * 9_960_000 / 4 / 1_000_000 is 2.49. The division is in Float, so a weeksFactor of 0 yields
 * infinity instead of throwing.
 */
fun formatPricePerPeriod(weeksFactor: Float, priceAmountMicros: Long, currencyCode: String?): String {
    val pricePerPeriod = priceAmountMicros / weeksFactor / 1_000_000
    val formatter = NumberFormat.getCurrencyInstance().apply {
        maximumFractionDigits = 2
        currencyCode?.let { this.currency = Currency.getInstance(it) }
    }
    val formattedPrice = formatter.format(pricePerPeriod)
    return formattedPrice
}

/**
 * Computes the price per week over 52 weeks and formats it with at most two fraction digits,
 * applying the given currency when it is non-null, just as formatWeeklyPrice does.
 */
fun formatWeeklyPriceValue(currencyCode: String?, priceAmountMicros: Long): String {
    val priceWeekly = priceAmountMicros / 52f / 1_000_000
    val formatter = NumberFormat.getCurrencyInstance().apply {
        maximumFractionDigits = 2
        currencyCode?.let { this.currency = Currency.getInstance(it) }
    }
    val formattedPrice = formatter.format(priceWeekly)
    return formattedPrice
}

/**
 * Queries one subscription product by id and starts a purchase flow for each returned detail,
 * passing PurchaseManager's success flag to rw.apply. The coroutine runs on Dispatchers.IO inside
 * the activity's lifecycleScope. If billingClient is null, or the query returns a non-OK code or
 * an empty list, no flow starts and rw is never called.
 */
fun launchBillingFlow(activity: BillActivity, s: String, rw: Applier) {
    activity.lifecycleScope.launch(Dispatchers.IO) {
        val skuDetailsParamBuilder = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(s)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
        PurchaseManager.getInstance().billingClient?.queryProductDetailsAsync(
            skuDetailsParamBuilder.build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.isNotEmpty()) {
                // One flow of type "subs" is launched per entry in the returned list, and each one
                // forwards its own result to rw.
                for (skuDetails in skuDetailsList) {
                    PurchaseManager.getInstance().launchBillingFlow(skuDetails, "subs", activity) { ok, _ -> rw.apply(ok) }
                }
            }
        }
    }
}

/**
 * Runs the same subscription query as launchBillingFlow but only hands the details list to
 * kx.onProductDetails, without starting a purchase. Failed or empty results produce no callback at
 * all.
 */
fun launchSubscriptionCheck(activity: BillActivity, s: String, kx: BillingActivityRef) {
    activity.lifecycleScope.launch(Dispatchers.IO) {
        val skuDetailsParamBuilder = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(s)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
        PurchaseManager.getInstance().billingClient?.queryProductDetailsAsync(
            skuDetailsParamBuilder.build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.isNotEmpty()) {
                kx.onProductDetails(skuDetailsList)
            }
        }
    }
}

// Prices of a subscription plan, loaded through PurchaseManager, go to the plan's dispatcher.
fun querySubscription(activity: BillActivity, productId: String, callback: BillingActivityRef) {
    activity.lifecycleScope.launch(Dispatchers.IO) { loadPriceInfo(activity, productId, callback) }
}

// A lifetime plan is a one-time product: its price from PurchaseManager's loaded details goes to
// the dispatcher on the main thread. Nothing is sent while billing is not ready or the product is
// not loaded.
fun queryLifetime(activity: androidx.lifecycle.LifecycleOwner, productId: String, callback: (String) -> Any?) {
    activity.lifecycleScope.launch(Dispatchers.IO) {
        val manager = PurchaseManager.getInstance()
        if (!manager.isClientReady()) return@launch
        val offer = manager.findPurchaseById(productId)?.oneTimePurchaseOfferDetails ?: return@launch
        // The store's formattedPrice string goes through formatPrice before the callback. The
        // callback's return value is discarded.
        withContext(Dispatchers.Main) { callback(formatPrice(offer.formattedPrice)) }
    }
}

// Number of weeks in the given subscription period
val String.period get() = when (this) {
    "year" -> 52f
    "month" -> 4f
    else -> 1f
}

/**
 * Maps a period name to a display string. Null, or any other name including different casing such
 * as "Week", gives an empty string; up, label, planName, plan2 and the fullAccess functions below
 * follow the same pattern with other resources.
 */
fun plan(activity: BillActivity, s: String?): String = when (s) {
    "week" -> activity.getString(R.string.weekly_premium)
    "month" -> activity.getString(R.string.monthly_premium)
    "year" -> activity.getString(R.string.yearly_premium)
    else -> ""
}

fun up(activity: BillActivity, s: String?): String = when (s) {
    "week" -> activity.getString(R.string.week_up)
    "month" -> activity.getString(R.string.month_up)
    "year" -> activity.getString(R.string.year_up)
    else -> ""
}

@JvmName("getPeriodLabel")
fun BillActivity.label(s: String?): String = when (s) {
    "week" -> getString(R.string.week)
    "month" -> getString(R.string.month)
    "year" -> getString(R.string.year)
    else -> ""
}

fun planName(activity: BillActivity, s: String?): String = when (s) {
    "week" -> activity.getString(R.string.weekly_plan)
    "month" -> activity.getString(R.string.monthly_plan)
    "year" -> activity.getString(R.string.yearly_plan)
    else -> ""
}

@JvmName("getPeriodShortLabel")
fun plan2(activity: BillActivity, s: String?): String = when (s) {
    "week" -> activity.getString(R.string.weekly)
    "month" -> activity.getString(R.string.monthly)
    "year" -> activity.getString(R.string.months, "12")
    else -> ""
}

/**
 * Unlike its neighbours, this function falls back to the weekly text, not an empty string, when
 * the period is null or unknown.
 */
fun period2(activity: BillActivity, s: String?): String = when (s) {
    "week" -> activity.getString(R.string.weekly)
    "month" -> activity.getString(R.string.monthly)
    "year" -> activity.getString(R.string.yearly)
    else -> activity.getString(R.string.weekly)
}

fun fullAccess(activity: BillActivity, s: String?): String = when (s) {
    "week" -> activity.getString(R.string.one_week_full_access)
    "month" -> activity.getString(R.string.one_month_full_access)
    "year" -> activity.getString(R.string.one_year_full_access)
    else -> ""
}

fun fullAccessTwoOption(activity: BillActivity, s: String?): String = when (s) {
    "week" -> activity.getString(R.string.one_week_full_access_2option)
    "month" -> activity.getString(R.string.one_month_full_access_2option)
    "year" -> activity.getString(R.string.one_year_full_access_2option)
    else -> ""
}

fun fullAccessNormal(activity: BillActivity, s: String?): String = when (s) {
    "week" -> activity.getString(R.string.one_week_full_access_normal)
    "month" -> activity.getString(R.string.one_month_full_access_normal)
    "year" -> activity.getString(R.string.one_year_full_access_normal)
    else -> ""
}

/**
 * Returns the analytics event name and the purchase source for the current tab, using the same
 * branch order as showPaywallForPlanOption. The onboarding and in-app branches also log a
 * purchase-success event, so each call logs again. id is used only in the onboarding bundle.
 */
fun buildPurchaseTrackingInfo(
    activity: BillActivity,
    id: String
): StringPair {

    return when (activity.currentTab) {
        activity.fSaleTag -> StringPair("FlashSale_Default", "FLASH_SALE")
        activity.onboardingTab -> {
            // The event name comes from the stored option, so option 7 yields "Paywall7". It reads
            // the same key as showPaywallForPlanOption, not activity.screenCode.
            val onboardPaywall = PrefUtils.getInt(2, "PREFS_PLAN_OPTION_PAYWALL_ONBOARD")
            val eventName = "Paywall" + onboardPaywall

            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, id)
                putString("UI_3Goi_OB", onboardPaywall.toString())
            }

            if (Analytics.instance == null) Analytics.instance = Analytics(2)
            // The as FirebaseAnalytics? cast lets a null value skip logging through ?.; a non-null
            // value of another type throws ClassCastException here.
            val firebaseAnalytics = Analytics.instance!!.value as FirebaseAnalytics?
            firebaseAnalytics?.logEvent("PaywallOnboarding_Buy_Success", bundle)

            StringPair(eventName, "ONBOARD")
        }

        // This branch logs nothing and labels the source "SPECIAL", with the event name taken from
        // the special plan option key.
        activity.skuPrimary, activity.inAppTag -> {
            StringPair(
                "Paywall" + PrefUtils.getInt(2, "PREFS_PLAN_OPTION_PAYWALL_SPECIAL"), "SPECIAL"
            )
        }

        else -> {
            if (Analytics.instance == null) Analytics.instance = Analytics(2)
            Analytics.instance!!.logEvent("PaywallinApp_Buy_Success")

            // Source screen of the purchase, derived from the caller name
            val source = when {
                // The checks run case-insensitively in order, and the first match wins. For
                // example, "MainActivity_btnIap" gives "Banner Pro" because MainActivity is tested
                // before btnIap, and anything unmatched gives "Button Pro".
                activity.currentSku.contains("BannerPro", true) -> "Banner Pro"
                activity.currentSku.contains("MainActivity", true) -> "Banner Pro"
                activity.currentSku.contains("ConnectionTypeActivity", true) -> "Screen Mirroring"
                activity.currentSku.contains("WebsiteActivity", true) -> "Cast Browser"
                activity.currentSku.contains("LibraryMusicActivity", true) -> "Cast Music"
                activity.currentSku.contains("MusicCastActivity", true) -> "Cast Music"
                activity.currentSku.contains("MediaCastActivity", true) -> "Cast Media"
                activity.currentSku.contains("LibraryMediaActivity", true) -> "Lib Media"
                activity.currentSku.contains("IptvChannelActivity", true) -> "Cast IPTV"
                activity.currentSku.contains("IptvActivity", true) -> "Cast IPTV"
                activity.currentSku.contains("btnIap", true) -> "Button Pro"
                else -> "Button Pro"
            }

            StringPair(
                "Paywall" + PrefUtils.getInt(2, "PREFS_PLAN_OPTION_PAYWALL_INAPP"),
                source
            )
        }
    }
}

/**
 * showPaywall13, 14, 17Or18, 6, 2, 10 and 9 log their show event with currentTab as the FromScreen
 * parameter, unlike the best-plan and slide paywalls.
 */
fun showPaywall13(activity: BillActivity) {
    if (Analytics.instance == null) Analytics.instance = Analytics(2)
    Analytics.instance!!.logEventWithParam("Paywall13_Show", "FromScreen", activity.currentTab)

    activity.setupFullscreen(activity, false)
    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_13)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 7))
    (activity.binding as BillBinding).paywallStub.inflate()
}

fun showPaywall14(activity: BillActivity) {
    if (Analytics.instance == null) Analytics.instance = Analytics(2)
    Analytics.instance!!.logEventWithParam("Paywall14_Show", "FromScreen", activity.currentTab)

    activity.setupFullscreen(activity, false)
    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_14)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 2))
    (activity.binding as BillBinding).paywallStub.inflate()
}

fun showPaywall17Or18(activity: BillActivity) {
    // Only a screenCode of exactly 17 logs Paywall17_Show; any other value logs Paywall18_Show.
    // Both cases inflate the same layout.
    if (activity.screenCode == 17) {
        if (Analytics.instance == null) Analytics.instance = Analytics(2)
        Analytics.instance!!.logEventWithParam("Paywall17_Show", "FromScreen", activity.currentTab)
    } else {
        if (Analytics.instance == null) Analytics.instance = Analytics(2)
        Analytics.instance!!.logEventWithParam("Paywall18_Show", "FromScreen", activity.currentTab)
    }

    activity.setupFullscreen(activity, false)
    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_17_18)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 0))
    (activity.binding as BillBinding).paywallStub.inflate()
}

fun showPaywall6(activity: BillActivity) {
    if (Analytics.instance == null) Analytics.instance = Analytics(2)
    Analytics.instance!!.logEventWithParam("Paywall6_Show", "FromScreen", activity.currentTab)

    activity.setupFullscreen(activity, false)
    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_hlw)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 8))
    (activity.binding as BillBinding).paywallStub.inflate()
}

/**
 * This is the default paywall: showPaywallForPlanOption calls it for option 2 and for any option
 * value without its own case.
 */
fun showPaywall2(activity: BillActivity) {
    if (Analytics.instance == null) Analytics.instance = Analytics(2)
    Analytics.instance!!.logEventWithParam("Paywall2_Show", "FromScreen", activity.currentTab)

    activity.setupFullscreen(activity, true)
    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_main_option_offer_1st)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 9))
    (activity.binding as BillBinding).paywallStub.inflate()
}

/**
 * topView is hidden and headerView made invisible before inflation, so both changes are already in
 * place when the inflate listener runs.
 */
fun showPaywall2Option(activity: BillActivity) {
    activity.setupFullscreen(activity, true)
    (activity.binding as BillBinding).topView.hide()
    (activity.binding as BillBinding).headerView.invisible()
    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_2_option_offer_1st)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 10))
    (activity.binding as BillBinding).paywallStub.inflate()
}

/**
 * Reached for plan option 10, this function uses the Brazil main-offer layout with the fullscreen
 * flag set to true.
 */
fun showPaywall10(activity: BillActivity) {
    if (Analytics.instance == null) Analytics.instance = Analytics(2)
    Analytics.instance!!.logEventWithParam("Paywall10_Show", "FromScreen", activity.currentTab)

    activity.setupFullscreen(activity, true)
    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_main_option_offer_1st_brazil)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 5))
    (activity.binding as BillBinding).paywallStub.inflate()
}

/**
 * Reached for plan option 9, this function uses the Mexico main-offer layout with the fullscreen
 * flag set to true.
 */
fun showPaywall9(activity: BillActivity) {
    if (Analytics.instance == null) Analytics.instance = Analytics(2)
    Analytics.instance!!.logEventWithParam("Paywall9_Show", "FromScreen", activity.currentTab)

    activity.setupFullscreen(activity, true)
    (activity.binding as BillBinding).paywallStub.setLayoutResource(R.layout.layout_paywall_main_option_offer_1st_mexico)
    (activity.binding as BillBinding).paywallStub.setOnInflateListener(PaywallInflater(activity, 4))
    (activity.binding as BillBinding).paywallStub.inflate()
}
