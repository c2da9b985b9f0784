package app.core

import android.app.Activity
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.window.layout.WindowBackend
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
    if (PurchaseManager.instance!!.isClientReady()) {
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        val purchase = PurchaseManager.instance!!.findPurchaseById(subSkuId)
        if (purchase != null) {
            // Only the first offer of the subscription is read.
            val offerDetails = purchase.subscriptionOfferDetails?.get(0)
            if (offerDetails != null) {
                val pricingPhases = offerDetails.pricingPhases.pricingPhaseList
                if (pricingPhases.isNotEmpty()) {
                    for (info in pricingPhases) {
                        val cycleCount = info.billingCycleCount
                        val price = info.formattedPrice
                        val priceMicros = info.priceAmountMicros
                        val billCycle = info.billingPeriod
                        // Phases with a finite cycle count are introductory; with several, the
                        // last one listed wins. The phase with count 0 is the recurring price.
                        if (cycleCount != 0) {
                            numberOfBillingCycles = cycleCount
                            if (priceMicros == 0L) {
                                // Free trial length in days; falls back to the common periods if parsing fails
                                productFreeTime = runCatching {
                                    // Days are counted as 30 per month, so "P1M2D" gives 32 and
                                    // "P1Y" gives 360.
                                    val period = Period.parse(billCycle)
                                    (30 * period.toTotalMonths() + period.days).toString()
                                }.getOrElse {
                                    // Used only when the period string cannot be parsed; an
                                    // unknown value leaves the trial length empty.
                                    when (billCycle) {
                                        "P1D" -> "1"
                                        "P3D" -> "3"
                                        "P1W" -> "7"
                                        else -> ""
                                    }
                                }
                            } else {
                                productFreePrice = formatPrice(price)
                                productFreeTimeUnit = billCycle
                            }
                        } else {
                            productPrice = formatPrice(price)
                            priceAmount = priceMicros
                            currencyCodeStr = info.priceCurrencyCode
                        }
                    }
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
                    // Set after onFetchFinished returns, so that callback still sees the previous
                    // currency code.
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

fun pumpMedia(
    source: FrameSource,
    timestamp: Ref.LongRef,
    output: Channel<TimedFrame>,
    pendingFrames: AtomicLong,
    request: SeekRequest
) {
    val positionUs = request.positionUs
    // Each reader is seeked under its own lock and skipped once closed; a failing seek is ignored.
    synchronized(source.readerLock) {
        if (!source.closed.get()) {
            runCatching {
                source.reader.seekTo(positionUs)
            }
        }
    }
    synchronized(source.secondaryLock) {
        if (!source.closed.get()) {
            runCatching {
                source.secondaryReader?.seekTo(positionUs)
            }
        }
    }
    // Frames read after the seek are stamped with the request's base time instead of the old one.
    timestamp.element = request.baseTime
    // Drop the frames queued before the seek
    while (output.tryReceive().isSuccess) {
        pendingFrames.decrementAndGet()
    }
    val positionMs = request.positionUs / 1000
}

suspend fun CoroutineScope.produceFrames(
    source: FrameSource,
    output: Channel<TimedFrame>,
    pendingFrames: AtomicLong
) {
    val timestamp = Ref.LongRef()
    timestamp.element = PlaybackClock.startTime.get()
    while (isActive) {
        val seekRequests = PlaybackClock.seekRequests
        // Seeks are polled without suspending so reading never waits on them.
        val request = seekRequests.tryReceive().getOrNull()
        if (request != null) {
            pumpMedia(source, timestamp, output, pendingFrames, request)
        }
        // A null frame means the source is closed or the reader has no more frames; either way the
        // loop ends and the output is closed.
        val frame = synchronized(source.readerLock) {
            if (source.closed.get()) {
                null
            } else {
                source.reader.readFrame()
            }
        } ?: break
        val timedFrame = TimedFrame(frame, timestamp.element)
        // The counter is raised only after a successful send, so it tracks frames actually queued.
        if (output.trySend(timedFrame).isSuccess) {
            pendingFrames.incrementAndGet()
            continue
        }
        // Output is full: wait for room while still reacting to seeks
        select<Unit> {
            output.onSend(timedFrame) {
                pendingFrames.incrementAndGet()
            }
            seekRequests.onReceive {
                pumpMedia(source, timestamp, output, pendingFrames, it)
            }
        }
    }
    output.close()
}

suspend fun Lifecycle.repeatWhileStarted(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    // A destroyed lifecycle never sends ON_DESTROY again, so waiting for it would hang.
    if (currentState == Lifecycle.State.DESTROYED) {
        return
    }
    var launchedJob: Job? = null
    var observer: LifecycleEventObserver? = null
    try {
        // Suspends until ON_DESTROY; the finally block also runs if the caller is cancelled, so
        // the job and observer never outlive this call.
        suspendCancellableCoroutine<Unit> { cont ->
            val startWorkEvent = Lifecycle.Event.ON_START
            val cancelWorkEvent = Lifecycle.Event.ON_STOP
            val mutex = Mutex()
            val eventObserver = LifecycleEventObserver { _, event ->
                if (event == startWorkEvent) {
                    launchedJob = scope.launch {
                        // The mutex makes a new run wait until a cancelled earlier run has fully
                        // finished.
                        mutex.withLock {
                            coroutineScope(block)
                        }
                    }
                    return@LifecycleEventObserver
                }
                if (event == cancelWorkEvent) {
                    launchedJob?.cancel()
                    launchedJob = null
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cont.resume(Unit)
                }
            }
            observer = eventObserver
            // Lifecycle replays events up to the current state on add, so an already started owner
            // launches the block at once.
            addObserver(eventObserver)
        }
    } finally {
        launchedJob?.cancel()
        observer?.let { removeObserver(it) }
    }
}

fun windowLayoutInfo(windowBackend: WindowBackend, activity: Activity): Flow<WindowLayoutInfo> = flow {
    // DROP_OLDEST means trySend never fails; a slow collector sees only the latest ten layouts.
    val channel = Channel<WindowLayoutInfo>(capacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val listener = Consumer<WindowLayoutInfo> { info -> channel.trySend(info) }
    // Callbacks run inline on the thread that delivers them.
    windowBackend.registerLayoutChangeCallback(activity, Executor { it.run() }, listener)
    try {
        // The channel is never closed, so the flow ends only when collection is cancelled.
        for (info in channel) {
            emit(info)
        }
    } finally {
        windowBackend.unregisterLayoutChangeCallback(listener)
    }
}
