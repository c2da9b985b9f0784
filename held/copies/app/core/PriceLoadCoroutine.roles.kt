// Moved out of held/src/main/java/app/core/PriceLoadCoroutine.kt (out of every build): dead roles of that merged file.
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
