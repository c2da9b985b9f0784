/*
 * Turns the pricing phases of one subscription product into display values and hands them to the
 * screen, and runs a block of work only while a lifecycle is started. loadPriceInfo looks up the
 * product through the shared PurchaseManager instance and sorts each pricing phase into a
 * recurring price, a free-trial length or an introductory price. It then switches to the main
 * thread and delivers the values to BillActivity or to the productType callback.
 * repeatWhileStarted stays suspended until the lifecycle is destroyed, starting the block on each
 * ON_START and cancelling it on ON_STOP.
 */
package app.core

import android.app.Activity
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.window.layout.WindowLayoutInfo
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import java.time.Period
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun loadPriceInfo(
    billActivity: Activity,
    subSkuId: String,
    productType: BillingActivityRef
) {
    // These defaults reach the callback unchanged for any kind of phase the product lacks; if two
    // phases fall into the same kind, the later one in the list wins.
    var productPrice = ""
    var productFreeTime = ""
    var productFreePrice = ""
    var productFreeTimeUnit = ""
    var numberOfBillingCycles = 0
    var priceAmount: Long = 0
    var currencyCodeStr = ""
    if (PurchaseManager.instance == null) {
        PurchaseManager.instance = PurchaseManager()
    }
    // Every path that stops before prices are read ends in onFetchFail, which only a BillActivity
    // receives; other activities get no callback at all.
    if (PurchaseManager.instance!!.isClientReady()) {
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        val purchase = PurchaseManager.instance!!.findPurchaseById(subSkuId)
        if (purchase != null) {
            // Only the first subscription offer is read; any later offers are ignored.
            val offerDetails = purchase.subscriptionOfferDetails?.get(0)
            if (offerDetails != null) {
                val pricingPhases = offerDetails.pricingPhases.pricingPhaseList
                if (pricingPhases.isNotEmpty()) {
                    for (info in pricingPhases) {
                        val cycleCount = info.billingCycleCount
                        val price = info.formattedPrice
                        val priceMicros = info.priceAmountMicros
                        val billCycle = info.billingPeriod
                        // A nonzero cycle count marks a limited phase (trial or introductory);
                        // zero marks the recurring phase that sets the main price.
                        if (cycleCount != 0) {
                            numberOfBillingCycles = cycleCount
                            // A zero-price limited phase is a free trial, converted to days as 30
                            // per month plus days: "P1M" gives "30", and "P2W" parses to 14 days,
                            // giving "14".
                            if (priceMicros == 0L) {
                                // Free trial length in days; falls back to the common periods if parsing fails
                                productFreeTime = runCatching {
                                    val period = Period.parse(billCycle)
                                    (30 * period.toTotalMonths() + period.days).toString()
                                }.getOrElse {
                                    when (billCycle) {
                                        "P1D" -> "1"
                                        "P3D" -> "3"
                                        "P1W" -> "7"
                                        else -> ""
                                    }
                                }
                            } else {
                                // A paid limited phase is an introductory offer; its period stays
                                // as the raw ISO string, for example "P1M".
                                productFreePrice = formatPrice(price)
                                productFreeTimeUnit = billCycle
                            }
                        } else {
                            productPrice = formatPrice(price)
                            // Micros are millionths of the currency unit, so 4.99 arrives as
                            // 4990000.
                            priceAmount = priceMicros
                            currencyCodeStr = info.priceCurrencyCode
                        }
                    }
                    // The callbacks touch UI, so they run on the main dispatcher while the parsing
                    // above stays on the caller's context.
                    withContext(Dispatchers.Main) {
                        // BillActivity hands the prices on through onFetchFinished; any other screen
                        // (the connect-success paywall) gets them straight in productType.
                        if (billActivity !is BillActivity) productType.invoke(
                            productPrice, productFreeTime, productFreePrice, productFreeTimeUnit,
                            numberOfBillingCycles, priceAmount, currencyCodeStr
                        ) else billActivity.onFetchFinished(
                            balance = productPrice,
                            productType = productType,
                            productFreeTime = productFreeTime,
                            productFreePrice = productFreePrice,
                            productFreeTimeUnit = productFreeTimeUnit,
                            numberOfBillingCycles = numberOfBillingCycles,
                            priceAmount = priceAmount,
                            productCurrencyCode = currencyCodeStr
                        )
                    }
                    (billActivity as? BillActivity)?.currencyCode = currencyCodeStr
                } else {
                    withContext(Dispatchers.Main) {
                        (billActivity as? BillActivity)?.onFetchFail()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    (billActivity as? BillActivity)?.onFetchFail()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                (billActivity as? BillActivity)?.onFetchFail()
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            (billActivity as? BillActivity)?.onFetchFail()
        }
    }
}

// role(s) pumpMedia/produceFrames moved to held/copies/app/core/PriceLoadCoroutine.roles.kt: nothing constructs or calls them

suspend fun Lifecycle.repeatWhileStarted(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    // A destroyed lifecycle never sends ON_DESTROY again, so suspending here would never resume.
    if (currentState == Lifecycle.State.DESTROYED) {
        return
    }
    var launchedJob: Job? = null
    var observer: LifecycleEventObserver? = null
    try {
        // The caller stays suspended here until ON_DESTROY resumes it or the caller itself is
        // cancelled; either way the finally block cleans up.
        suspendCancellableCoroutine<Unit> { cont ->
            val startWorkEvent = Lifecycle.Event.ON_START
            val cancelWorkEvent = Lifecycle.Event.ON_STOP
            // After a quick ON_STOP then ON_START, the lock makes the new run wait until the
            // cancelled run has finished.
            val mutex = Mutex()
            val eventObserver = LifecycleEventObserver { _, event ->
                if (event == startWorkEvent) {
                    // addObserver replays events up to the current state, so a lifecycle that is
                    // already started launches the block at once.
                    launchedJob = scope.launch {
                        mutex.withLock {
                            // coroutineScope keeps the lock held until every child the block
                            // starts has completed.
                            coroutineScope(block)
                        }
                    }
                    return@LifecycleEventObserver
                }
                if (event == cancelWorkEvent) {
                    // Clearing the reference means a later ON_STOP or the finally block has no
                    // finished job to cancel.
                    launchedJob?.cancel()
                    launchedJob = null
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cont.resume(Unit)
                }
            }
            observer = eventObserver
            addObserver(eventObserver)
        }
    } finally {
        // This runs on both destroy and cancellation, so no job keeps running and the observer is
        // removed exactly once.
        launchedJob?.cancel()
        observer?.let { removeObserver(it) }
    }
}

// role(s) windowLayoutInfo moved to held/copies/app/core/PriceLoadCoroutine.roles.kt: copies of androidx.window internals nothing live uses
