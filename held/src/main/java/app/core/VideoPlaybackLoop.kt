/*
 * Paces decoded video frames in real time for one playback session. run launches feedFrames to
 * fill videoSink, sendFrames to read from secondarySink, and playAudio when there is an audio
 * track. The loop takes each frame from videoSink and discards frames from stale segments. It
 * anchors a wall clock at the first frame of each segment or at the seek target, then waits until
 * each frame's PTS offset is due before passing it on. Frames before a seek target skip pacing,
 * late non-key frames are dropped, and a full output queue drops frames. AtomicLong counters and
 * PlaybackController fields share state across these coroutines; on exit, all jobs are cancelled
 * and the channels drained before choosing playNext or stopPlayback.
 */
package app.core

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration.Companion.milliseconds

/**
 * state supplies the source and the optional audio track; allowSeek goes only to sendFrames, while
 * startPositionMs and session go to both sendFrames and playAudio.
 */
class VideoPlaybackLoop(
    private val startPositionMs: Long,
    private val state: PurchaseState,
    private val session: MirrorSession2,
    private val allowSeek: Boolean,
) {

    /**
     * Suspends until this session ends; feedFrames and sendFrames are launched in scope so they
     * run alongside this loop.
     */
    suspend fun run(scope: CoroutineScope) {
        val startTimeMs = System.currentTimeMillis()
        val stopRequested = AtomicBoolean(false)
        // framesDelivered is never changed here; sendFrames receives it, and it is read after the
        // loop to detect a session that delivered zero frames.
        val framesDelivered = AtomicLong(0L)
        // Shared with sendFrames and reset to 0 here whenever a new segment starts.
        val pendingFrameCount = AtomicLong(0L)
        // Shared with sendFrames and reset here at each two-second statistics window.
        val skippedFrameCount = AtomicLong(0L)
        // Given to feedFrames and decremented here once per frame received from videoSink.
        val queuedFrameCount = AtomicLong(0L)

        // Containers claiming more than 120fps are paced at a fixed 30fps instead of by PTS
        val savedLowFpsFlag = state.source.frameRate <= 120
        // Example: a source reporting 240 fps gives false, so each frame advances the clock by a
        // fixed 33,333 µs; exactly 120 still uses PTS pacing.
        if (!savedLowFpsFlag) {
            Log.w(
                "EcoApV3Video",
                "container khai ${state.source.frameRate}fps \u2014 phi l\u00fd, b\u1ecf PTS v\u00e0 ph\u00e1t theo nh\u1ecbp 30fps",
            )
        }

        // Each run takes a fresh id from the shared counter and publishes it; finally clears
        // activeSessionId only if no later run has replaced it.
        val sessionId = PlaybackController.sessionCounter.incrementAndGet()
        PlaybackController.activeSessionId = sessionId

        // Holds at most 20 frames between feedFrames and this loop; once it is closed and empty,
        // receiving ends the loop.
        val videoSink = Channel<SegmentedFrame>(20)
        val feedJob = scope.launch { feedFrames(state, videoSink, queuedFrameCount) }
        // With only 6 slots, the paced path below uses trySend and drops on a full queue rather
        // than waiting.
        val secondarySink = Channel<DecodedFrame>(6)
        val audioJob = scope.launch {
            sendFrames(
                secondarySink,
                state,
                session,
                skippedFrameCount,
                allowSeek,
                startTimeMs,
                stopRequested,
                framesDelivered,
                startPositionMs,
                pendingFrameCount,
            )
        }
        // Launched in PlaybackController.scope rather than scope, stored in
        // PlaybackController.audioJob, and cancelled explicitly in finally.
        val extraJob = if (state.audioTrack != null) {
            PlaybackController.scope.launch { playAudio(session, state, startPositionMs) }
        } else {
            null
        }
        PlaybackController.audioJob = extraJob

        // lastPtsMs holds the previous frame's ptsUs, with -1 meaning the next frame re-anchors
        // the clock; seekTargetMs holds a value from seekTargetUs, with -1 meaning no seek is
        // pending.
        var lastPtsMs = -1L
        var seekTargetMs = -1L
        // Holds the segment number currently being paced, not a PTS.
        var targetPtsUs = -1L
        var savedRetryCount = 0
        var savedFrameCount = 0
        var savedPFrameDrops = 0
        var savedDropCount = 0
        var pauseStartMs = 0L
        var lastWallTimeMs = 0L
        var accumulatedDelayUs = 0L
        var stallTimeMs = 0L
        var frameStartMs = 0L
        var firstPtsUs = 0L
        var decodeTimeMs = 0L
        var lastResumeMs = 0L

        try {
            // The loop ends on cancellation, a closed videoSink, a closed secondarySink, or a
            // failed suspending send.
            while (currentCoroutineContext().isActive) {
                if (PlaybackController.paused.get()) {
                    if (pauseStartMs == 0L) {
                        pauseStartMs = System.currentTimeMillis()
                    }
                    delay(60.milliseconds)
                    continue
                }
                // Example: paused at 10,000 and resumed at 12,500, lastWallTimeMs moves forward
                // 2,500 ms, so the next frame is not treated as late.
                if (pauseStartMs != 0L) {
                    // Shift the playback clock by the time spent paused
                    lastWallTimeMs = System.currentTimeMillis() - pauseStartMs + lastWallTimeMs
                    pauseStartMs = 0L
                }

                val frameTimeMs = System.currentTimeMillis()
                // A closed, empty videoSink gives null and ends the loop; time spent waiting here
                // is added to decodeTimeMs.
                val item = videoSink.receiveCatching().getOrNull() ?: break
                decodeTimeMs = System.currentTimeMillis() - frameTimeMs + decodeTimeMs
                queuedFrameCount.decrementAndGet()
                savedFrameCount++

                // Frames from a segment that is no longer current are discarded
                if (item.segment != PlaybackController.currentSegment.get()) {
                    savedRetryCount++
                    continue
                }
                if (savedRetryCount > 0) {
                    savedRetryCount = 0
                }

                // A new segment resets per-segment counters, and setting lastPtsMs to -1 makes its
                // next paced frame re-anchor the clock.
                if (item.segment != targetPtsUs) {
                    targetPtsUs = item.segment
                    pendingFrameCount.set(0L)
                    frameStartMs = System.currentTimeMillis()
                    firstPtsUs = item.frame.ptsUs
                    // Only a segment matching seekSegment gets a target; seekTargetUs is copied
                    // unchanged and compared with ptsUs, so it is in microseconds.
                    if (item.segment == PlaybackController.seekSegment.get()) {
                        seekTargetMs = PlaybackController.seekTargetUs.get()
                        lastResumeMs = PlaybackController.seekReleasedAtMs.get()
                        // Example: a target of 5,000,000 µs and a first frame at 4,200,000 µs give
                        // 800 ms to catch up; zero or less means the segment starts at or past the
                        // target.
                        val catchUpMs = (seekTargetMs - item.frame.ptsUs) / 1000
                        Log.d(
                            "EcoApV3Video",
                            "\u0111o\u1ea1n #${item.segment}: khung \u0111\u1ea7u pts=${item.frame.ptsUs / 1000}ms, \u0111\u00edch tua=${seekTargetMs / 1000}ms, " +
                                (if (catchUpMs > 0L) "c\u00f2n ph\u1ea3i \u0111u\u1ed5i ${catchUpMs}ms" else "v\u00e0o th\u1eb3ng \u0111\u00edch") +
                                ", ${System.currentTimeMillis() - lastResumeMs}ms sau khi th\u1ea3 tay",
                        )
                    } else {
                        // A plain segment change is reported as playing at once; a seek segment is
                        // reported only when its target frame arrives.
                        PlaybackController.playingSegment.set(item.segment)
                        seekTargetMs = -1L
                    }
                    lastPtsMs = -1L
                    savedFrameCount = 0
                    savedDropCount = 0
                    stallTimeMs = 0L
                }

                val currentFrame = item.frame
                // Frames before the seek target are forwarded without pacing
                val savedSeekFlag = seekTargetMs >= 0L && currentFrame.ptsUs < seekTargetMs
                if (!savedSeekFlag) {
                    PlaybackController.renderedPtsUs.set(currentFrame.ptsUs)
                }
                if (seekTargetMs >= 0L && !savedSeekFlag) {
                    // Seek target reached: restart the clock from this frame
                    currentFrame.ptsUs / 1000
                    seekTargetMs / 1000
                    System.currentTimeMillis()
                    PlaybackController.playingSegment.set(item.segment)
                    // Re-anchoring here keeps the unpaced frames before the target from counting
                    // toward lateness.
                    lastWallTimeMs = System.currentTimeMillis()
                    lastPtsMs = currentFrame.ptsUs
                    seekTargetMs = -1L
                    accumulatedDelayUs = 0L
                }

                // Example: with an anchor at 1,000,000 µs, frames at 1,040,000 and 1,080,000
                // accumulate 40,000 and then 80,000 µs, so they are due 40 ms and 80 ms after
                // lastWallTimeMs; a backward PTS adds 0, and a gap over one second adds only one
                // second.
                if (lastPtsMs < 0L) {
                    lastWallTimeMs = System.currentTimeMillis()
                    accumulatedDelayUs = 0L
                } else {
                    accumulatedDelayUs += if (savedLowFpsFlag) {
                        (currentFrame.ptsUs - lastPtsMs).coerceIn(0L, 1000000L)
                    } else {
                        33333L
                    }
                }
                lastPtsMs = currentFrame.ptsUs

                // waitMs is positive when the frame is early; lagMs is wall time elapsed since the
                // anchor.
                val scheduledTimeMs = lastWallTimeMs + accumulatedDelayUs / 1000
                val waitMs = scheduledTimeMs - System.currentTimeMillis()
                val pendingWallMs = System.currentTimeMillis()
                val lagMs = pendingWallMs - lastWallTimeMs

                // stallTimeMs records lagMs at the last window, so a window at a lag of 2,100 ms
                // puts the next one at 4,100 ms or later.
                if (lagMs - stallTimeMs >= 2000L) {
                    val windowMs = (pendingWallMs - frameStartMs).coerceAtLeast(1L)
                    String.format("%.2f", (currentFrame.ptsUs - firstPtsUs) / 1000.0 / windowMs)
                    savedFrameCount * 1000L / windowMs
                    pendingFrameCount.get() * 1000L / lagMs.coerceAtLeast(1L)
                    queuedFrameCount.get()
                    PlaybackController.statusLine()
                    accumulatedDelayUs / 1000
                    framesDelivered.get()
                    skippedFrameCount.getAndSet(0L)
                    firstPtsUs = currentFrame.ptsUs
                    frameStartMs = pendingWallMs
                    savedFrameCount = 0
                    decodeTimeMs = 0L
                    stallTimeMs = lagMs
                }

                // Frames before a seek target bypass both waiting and late dropping.
                if (!savedSeekFlag) {
                    if (waitMs > 0L) {
                        delay(waitMs.milliseconds)
                    } else {
                        val lateMs = -waitMs
                        // Drop late non-key frames to catch up
                        if (lateMs > 300L && !currentFrame.isKeyFrame) {
                            savedDropCount++
                            if (savedDropCount % 30 == 1) {
                                Log.w(
                                    "EcoApV3Video",
                                    "tr\u1ec5 ${lateMs}ms, \u0111\u00e3 b\u1ecf $savedDropCount khung \u0111\u1ec3 \u0111u\u1ed5i k\u1ecbp",
                                )
                            }
                            continue
                        }
                    }
                }

                // A closed secondarySink ends the loop before any send is attempted.
                if (secondarySink.isClosedForSend) {
                    break
                }
                // Seek frames use a suspending send so none are dropped for a full queue; any
                // failure of send ends the loop.
                if (savedSeekFlag) {
                    if (runCatching { secondarySink.send(currentFrame) }.isFailure) {
                        break
                    }
                } else if (secondarySink.trySend(currentFrame).isFailure) {
                    // Counts every failed trySend, key frames included; a non-key frame is simply
                    // lost.
                    savedPFrameDrops++
                    if (currentFrame.isKeyFrame) {
                        // Make room for the key frame by discarding the oldest queued frame
                        secondarySink.tryReceive()
                        // If this retry also fails, the key frame is lost and only a warning is
                        // logged.
                        if (secondarySink.trySend(currentFrame).isFailure) {
                            Log.w(
                                "EcoApV3Video",
                                "kh\u00f4ng nh\u01b0\u1eddng \u0111\u01b0\u1ee3c ch\u1ed7 cho khung kho\u00e1 \u2014 h\u00e0ng \u0111\u1ee3i k\u1eb9t",
                            )
                        }
                    }
                    if (savedPFrameDrops % 30 == 1) {
                        Log.w(
                            "EcoApV3Video",
                            "h\u00e0ng \u0111\u1ee3i g\u1eedi \u0111\u1ea7y, \u0111\u00e3 b\u1ecf $savedPFrameDrops khung P (receiver kh\u00f4ng nh\u1eadn k\u1ecbp)",
                        )
                    }
                }
            }

            // Closing secondarySink ends input for sendFrames, which gets up to 2,000 ms to finish
            // before finally cancels it.
            secondarySink.close()
            val drained = withTimeoutOrNull(2000L) { audioJob.join() }
            if (drained == null) {
                Log.w(
                    "EcoApV3Video",
                    "ng\u01b0\u1eddi g\u1eedi kh\u00f4ng x\u1ea3 k\u1ecbp trong 2000ms \u2014 b\u1ecf ph\u1ea7n \u0111u\u00f4i",
                )
            }
            if (framesDelivered.get() == 0L) {
                Log.e(
                    "EcoApV3Video",
                    "v\u00f2ng ph\u00e1t k\u1ebft th\u00fac m\u00e0 KH\u00d4NG \u0111\u1ea9y \u0111\u01b0\u1ee3c khung n\u00e0o \u2014 ngu\u1ed3n kh\u00f4ng ra khung",
                )
            }
            PlaybackController.statusLine()
            framesDelivered.get()
        } finally {
            // Runs on every exit, including cancellation; a newer run's activeSessionId is left in
            // place.
            if (PlaybackController.activeSessionId == sessionId) {
                PlaybackController.activeSessionId = 0L
            }
            // Each job is cancelled and both channels are closed, then emptied by calling
            // tryReceive until it fails.
            extraJob?.cancel()
            feedJob.cancel()
            videoSink.close()
            while (!videoSink.tryReceive().isFailure) {}
            secondarySink.close()
            audioJob.cancel()
            while (!secondarySink.tryReceive().isFailure) {}
        }

        // Reached only when the try exits normally, since an exception or cancellation propagates
        // past finally; a non-null errorMessage is logged as an error.
        val error = state.source.errorMessage
        if (error != null) {
            Log.e(
                "EcoApV3Video",
                "v\u00f2ng ph\u00e1t k\u1ebft th\u00fac v\u00ec L\u1ed6I ch\u1ee9 kh\u00f4ng ph\u1ea3i h\u1ebft phim: ".plus(error),
            )
        }
        // stopRequested is never set in this code, only passed to sendFrames; if it is unset or
        // playNext returns false, playback is stopped.
        if (stopRequested.get() && PlaybackController.playNext(state)) {
            return
        }
        PlaybackController.stopPlayback(false, true)
    }
}
