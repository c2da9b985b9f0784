package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity

/*
 * The click, billing and animation callbacks of the connect-success paywall
 * (ConnectSuccessPaywallActivity). Each layout variant wires its close button, its continue button
 * and the close button of its load-failure view (layouts 8 and 9 also restore and a continue text)
 * with its own kind; kinds doing the same thing share one branch.
 */

/** Starts the purchase of the configured product: a lifetime product in-app, else a subscription. */
private fun startPurchase(activity: ConnectSuccessPaywallActivity) {
    val id = activity.productId
    // Nothing is bought before loadPaywallProducts has picked the product.
    if (id.isEmpty()) return
    val config = activity.iapConfig
    val type = if (activity.primaryConfig) config?.type else (config?.typeSec2 ?: config?.type)
    val manager = PurchaseManager.getInstance()
    // Only a purchase the billing client reports as made counts.
    val onResult: (Any?, Any?) -> Unit = { success, _ ->
        if (success == true) {
            activity.runOnUiThread { activity.logPurchaseSuccess(true) }
        }
    }
    if (type == "lifetime") {
        manager.purchaseInApp(activity, id, onResult)
    } else {
        manager.purchaseSubs(activity, id, onResult)
    }
}

/** The click actions of the paywall layouts; kind 0 leaves for MainActivity after a purchase. */
class ClickHandler(
    @JvmField val activity: ConnectSuccessPaywallActivity,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.openMainActivity()
            // Close buttons of the layouts.
            1, 4, 7, 10, 14, 17, 22, 28 -> activity.onCloseClicked(true)
            // Close buttons of the load-failure views: no end ad without products.
            3, 6, 9, 13, 16, 19, 23, 25 -> activity.onCloseClicked(false)
            // Restore buttons of layouts 8 and 9.
            20, 26 -> activity.restorePurchase()
            // Continue buttons and the continue texts of layouts 8 and 9.
            else -> startPurchase(activity)
        }
    }
}

/** The actions of layouts 1 to 3 (kinds 0 to 4) and the delayed product retry (kind 5). */
class ActivityAction(
    @JvmField val activity: ConnectSuccessPaywallActivity,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 4 -> activity.onCloseClicked(true)
            0, 3 -> activity.onCloseClicked(false)
            2 -> startPurchase(activity)
            else -> activity.requestProductsAgain()
        }
    }
}

/** Finishes the paywall once its closing slide-down ends (kind 1). */
class CloseAnimatorListener(
    @JvmField val kind: Int,
    @JvmField val activity: ConnectSuccessPaywallActivity,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.finish()
    }
}

/**
 * Repeats the continue button's shake (kind 0): each run ends with a pause of [PAUSE_MS] before
 * the next, while the button stays visible and the paywall is alive.
 */
class ShakeAnimationListener(
    @JvmField val activity: ConnectSuccessPaywallActivity,
    @JvmField val view: View,
    @JvmField val animation: Animation,
    @JvmField val kind: Int,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.postDelayed({
            if (activity.isActivityAlive() && view.visibility == View.VISIBLE) {
                view.startAnimation(this.animation)
            }
        }, PAUSE_MS)
    }

    companion object {
        const val PAUSE_MS = 1500L
    }
}

/** The intent setup of MainActivity opened from a paywall (kind 14 connect-success, kind 12 BillActivity): a plain start, no extras. */
class StartIntentAction(@JvmField val kind: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {}
}

/**
 * In-app purchase lookups, reported as (found, product id, purchase). Kind 4 hands the answer on to
 * [next] on the main thread; kind 3 leaves the connect-success paywall for MainActivity when an
 * in-app product is owned; kind 1 leaves BillActivity the same way.
 */
class InAppQueryCallback private constructor(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : CoroutineCallback {
    constructor(kind: Int, next: CoroutineCallback) : this(next, kind)
    constructor(kind: Int, activity: ConnectSuccessPaywallActivity) : this(activity, kind)
    constructor(kind: Int, activity: BillActivity) : this(activity, kind)

    override fun invoke(found: Any?, productId: Any?, purchase: Any?): Any? {
        when (kind) {
            4 -> Handler(Looper.getMainLooper()).post {
                (target as CoroutineCallback).onResult(found, productId, purchase)
            }
            3 -> {
                val activity = target as ConnectSuccessPaywallActivity
                if (found == true && activity.isActivityAlive()) {
                    activity.openMainActivity()
                }
            }
            else -> {
                val activity = target as BillActivity
                if (found == true && activity.isActivityAlive()) {
                    activity.runOnUiThread { activity.onPurchaseSuccess() }
                }
            }
        }
        return Unit
    }
}

/** Restore of the connect-success paywall's lifetime product [productId] (kind 1). */
class InAppRestoreCallback(
    @JvmField val kind: Int,
    @JvmField val productId: String,
    @JvmField val activity: ConnectSuccessPaywallActivity,
) : CoroutineCallback {
    override fun invoke(found: Any?, product: Any?, purchase: Any?): Any? {
        if (found == true && product == productId) {
            activity.runOnUiThread { activity.logPurchaseSuccess(false) }
        }
        return Unit
    }
}

/** Restore of the connect-success paywall's subscription [productId] (kind 0): (found, purchase). */
class SubscriptionCheckCallback(
    @JvmField val activity: ConnectSuccessPaywallActivity,
    @JvmField val productId: String,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(found: Any?, purchase: Any?) {
        if (found == true) {
            activity.runOnUiThread { activity.logPurchaseSuccess(false) }
        }
    }
}

/**
 * Receives the loaded prices of the paywall's subscription (kind 3): the price and its currency go
 * to the purchase event, and the price line is set, with the trial wording when the plan has free
 * days.
 */
class PriceLoadedCallback(
    @JvmField val activity: ConnectSuccessPaywallActivity,
    @JvmField val kind: Int,
) : BillingActivityRef {
    override fun invoke(
        price: Any?, dayTrial: Any?, priceOffer: Any?, timeOffer: Any?,
        billingCycleCount: Int?, priceAmountMicros: Long?, priceCurrencyCode: Any?,
    ) {
        if (priceAmountMicros != null) activity.priceMicros = priceAmountMicros
        if (priceCurrencyCode != null) activity.currency = priceCurrencyCode.toString()
        val formatted = price?.toString() ?: ""
        activity.runOnUiThread {
            activity.setSubscriptionPrice(formatted, formatted, dayTrial?.toString() ?: "")
        }
    }
}
