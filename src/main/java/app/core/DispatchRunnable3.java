/*
 * Runs one of several small jobs chosen by kind, each using a target object and a long value fixed
 * at construction. Kinds 0 and 1 pass the value to a duration or position listener. Kind 2 is a
 * long-running video send loop bound to one sender generation. Kind 3 updates music cast playback
 * time, the seek bar and end-of-playback detection. Kind 4 stops a TS stream server when the value
 * still matches its current write, and any other kind makes run do nothing.
 */
package app.core;

import android.util.Log;
import android.widget.TextView;

import com.connectsdk.service.capability.MediaControl;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

import gardario.Client;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the switch branch in run and fixes how target and value are interpreted.
     */
    public final int kind;
    public final Object target;
    /**
     * A duration, a position, a sender generation or a write identifier, depending on kind.
     */
    public final long value;

    // kind 5 ctor (RequestTracker) moved to held/copies/app/core/DispatchRunnable3.roles.java: nothing constructs them (their classes exist nowhere)

    public DispatchRunnable3(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaControl.DurationListener durationListener = (MediaControl.DurationListener) this.target;
                long duration = this.value;
                // A null listener is skipped without error.
                if (durationListener != null) {
                    durationListener.onSuccess(Long.valueOf(duration));
                    break;
                }
                break;
            case 1:
                MediaControl.PositionListener positionListener = (MediaControl.PositionListener) this.target;
                long position = this.value;
                if (positionListener != null) {
                    positionListener.onSuccess(Long.valueOf(position));
                    break;
                }
                break;
            case 2:
                final EcoAirPlaySender ecoAirPlaySender = (EcoAirPlaySender) this.target;
                final long generation = this.value;
                // Negative values raise the thread's priority in Android's scale, which favours
                // this send thread over normal work.
                android.os.Process.setThreadPriority(-4);
                long nextSendTime = 0;
                long lastIdrGen = -1;
                // The loop belongs to one generation: bumping the sender's generation or setting
                // stopping ends it, at the latest 200 ms later while the queue is empty.
                while (ecoAirPlaySender.generation.get() == generation && !ecoAirPlaySender.stopping.get()) {
                    // Checked every pass so a pending rebuild request reaches kickSender even
                    // while no frames arrive.
                    if (ecoAirPlaySender.rebuildFlag.get()) {
                        ecoAirPlaySender.kickSender();
                    }
                    Object polled;
                    try {
                        // The timeout lets the loop recheck generation and stopping. Any
                        // exception, including interruption, becomes a Failure and then null, so
                        // that pass is skipped.
                        polled = (VideoFrame) ecoAirPlaySender.frameQueue.poll(200L, TimeUnit.MILLISECONDS);
                    } catch (Throwable th) {
                        polled = ResultKt.createFailure(th);
                    }
                    if (polled instanceof kotlin.Result.Failure) {
                        polled = null;
                    }
                    VideoFrame frame = (VideoFrame) polled;
                    if (frame == null) {
                        continue;
                    } else {
                        // The frame is now out of the queue, so its size leaves the queued byte
                        // total that drives the urgency check below.
                        ecoAirPlaySender.queuedBytes.addAndGet(-frame.data.length);
                        BitrateController goodputStats = ecoAirPlaySender.goodputStats;
                        // The frame rate comes from goodputStats when it exists and from the
                        // encoder otherwise.
                        int gopFps = goodputStats != null ? goodputStats.fps : ecoAirPlaySender.getVideoEncoder().frameRate;
                        // Paces sends 20% faster than the frame rate: at 30 fps the period is 1e9
                        // / 36, about 27,777,777 ns or 27.8 ms. A rate of 0 or below disables
                        // pacing.
                        long period = gopFps <= 0 ? 0L : (long) (1.0E9d / (gopFps * 1.2d));
                        if (period > 0) {
                            boolean keyFrame = frame.keyFrame;
                            // Key frames and a backed-up queue, 22 or more frames or at least
                            // 2,250,000 queued bytes, skip the wait so the backlog drains.
                            boolean urgent = keyFrame || ecoAirPlaySender.frameQueue.size() >= 22 || ecoAirPlaySender.queuedBytes.get() >= 2250000;
                            long now = System.nanoTime();
                            if (!urgent && now < nextSendTime) {
                                try {
                                    // The nanosecond gap is truncated to whole milliseconds; a
                                    // failed sleep is only captured and the frame is sent anyway.
                                    Thread.sleep((nextSendTime - now) / 1000000);
                                } catch (Throwable th) {
                                    ResultKt.createFailure(th);
                                }
                            }
                            // Taking the later of now and the old deadline stops a slow stretch
                            // from building up credit for a burst of unpaced sends.
                            nextSendTime = Math.max(System.nanoTime(), nextSendTime) + period;
                        }
                        long sendStart = System.nanoTime();
                        // sentCount holds the start time only while the push runs and is set back
                        // to 0 right after it.
                        ecoAirPlaySender.sentCount.set(sendStart);
                        MirrorSession2 session = ecoAirPlaySender.session;
                        byte[] frameData = frame.data;
                        // The value passed with the frame is the time since capture, in
                        // microseconds: captured 5,000,000 ns before sendStart gives 5000.
                        long timestampMicros = (sendStart - frame.captureTimeNanos) / 1000L;
                        Client client = session.client;
                        boolean pushed;
                        // A push is tried only with a client and a MIRRORING state; otherwise, or
                        // if pushVideoAU throws, pushed is false.
                        if (client != null && session.getState() == CastState.MIRRORING) {
                            Object pushResult;
                            try {
                                client.pushVideoAU(frameData, timestampMicros);
                                pushResult = Unit.INSTANCE;
                            } catch (Throwable th) {
                                pushResult = ResultKt.createFailure(th);
                            }
                            pushed = !(pushResult instanceof kotlin.Result.Failure);
                        } else {
                            pushed = false;
                        }
                        ecoAirPlaySender.sentCount.set(0L);
                        long sendDuration = System.nanoTime() - sendStart;
                        // Per-push statistics: pushedCount adds the duration in ns,
                        // audioRetryCount counts attempts, videoRetryCount keeps the longest
                        // duration, and dropCount counts pushes of one second or more.
                        ecoAirPlaySender.pushedCount.addAndGet(sendDuration);
                        ecoAirPlaySender.audioRetryCount.incrementAndGet();
                        ecoAirPlaySender.videoRetryCount.updateAndGet(prev -> Math.max(prev, sendDuration));
                        if (sendDuration >= 1000000000) {
                            ecoAirPlaySender.dropCount.incrementAndGet();
                        }
                        // Key frames record their size in stallCount and the current bitrate, or 0
                        // without stats, in rebuildCount.
                        if (frame.keyFrame) {
                            ecoAirPlaySender.stallCount.set(frame.data.length);
                            AtomicLong atomicLong = ecoAirPlaySender.rebuildCount;
                            BitrateController stats = ecoAirPlaySender.goodputStats;
                            atomicLong.set(stats != null ? stats.bitrate : 0);
                        }
                        MirrorSession2 idrSession = ecoAirPlaySender.session;
                        // Without a client, or when idrNeededGen throws, the generation is taken
                        // as 0.
                        Object idrGen = 0L;
                        Object idrResult;
                        try {
                            Client idrClient = idrSession.client;
                            if (idrClient != null) {
                                idrResult = idrClient.idrNeededGen();
                            } else {
                                idrResult = idrGen;
                            }
                        } catch (Throwable th) {
                            idrResult = ResultKt.createFailure(th);
                        }
                        if (!(idrResult instanceof kotlin.Result.Failure)) {
                            idrGen = idrResult;
                        }
                        long idrNeededGen = ((Number) idrGen).longValue();
                        // Only a change of value acts. lastIdrGen starts at -1, so a first value
                        // of 0 is recorded without a request, and only values above 0 set
                        // idrRequested and kick the sender.
                        if (idrNeededGen != lastIdrGen) {
                            if (idrNeededGen > 0) {
                                ecoAirPlaySender.idrRequested.set(true);
                                ecoAirPlaySender.kickSender();
                            }
                            lastIdrGen = idrNeededGen;
                        }
                        if (pushed) {
                            ecoAirPlaySender.sentBytes.addAndGet(frame.data.length);
                            ecoAirPlaySender.restartCount.incrementAndGet();
                        } else if (!ecoAirPlaySender.restarting.get() && !ecoAirPlaySender.restartQueued.get() && !ecoAirPlaySender.stopping.get()) {
                            String streamError = ecoAirPlaySender.session.getStreamError();
                            Log.e("GardaRio", "pushVideo thất bại ở frame#" + ecoAirPlaySender.videoFrameCount + ", state=" + ecoAirPlaySender.session.getState() + " goError=\"" + streamError + "\"");
                            // A congestion error with no block reason queues exactly one rebuild
                            // coroutine, because only the caller that flips restartQueued from
                            // false to true launches it. The loop then continues.
                            if (StringsKt.startsWith(streamError, "congestion:", false) && !ecoAirPlaySender.restarting.get() && ecoAirPlaySender.getBlockReason() == null && ecoAirPlaySender.restartQueued.compareAndSet(false, true)) {
                                Log.e("GardaRio", "Control ECO lớp Go bỏ cuộc vì NGHẼN (không phải receiver đóng kết nối) — thử dựng lại thay vì kết thúc mirror.");
                                BuildersKt.launch(ecoAirPlaySender.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CoroutineTask(ecoAirPlaySender, streamError, null, 9));
                            } else {
                                // The compareAndSet lets only one failure send a stop notice: an
                                // event when the stream error is non-empty, a broadcast when it is
                                // empty.
                                if (ecoAirPlaySender.videoStarted.compareAndSet(false, true)) {
                                    if (streamError.length() > 0) {
                                        EventBus.getDefault().post(new StreamStopEvent());
                                    } else {
                                        ecoAirPlaySender.sendStopBroadcast();
                                    }
                                }
                                ecoAirPlaySender.clearPreview();
                                // This break leaves the while loop, not the switch, so any other
                                // push failure ends the send loop after the preview is cleared.
                                break;
                            }
                        }
                    }
                }
                break;
            case 3:
                MusicCastActivity musicCastActivity = (MusicCastActivity) this.target;
                long playPosition = this.value;
                // Positions of 0 or below change nothing.
                if (playPosition > 0) {
                    TextView textView = ((MusicCastLayoutBinding) musicCastActivity.getBinding()).txtRealtime;
                    FileUtils fileUtils = FileUtils.INSTANCE;
                    textView.setText(fileUtils.formatDuration(playPosition));
                    int progress = ((MusicCastLayoutBinding) musicCastActivity.getBinding()).seekbarController.getProgress();
                    int max = ((MusicCastLayoutBinding) musicCastActivity.getBinding()).seekbarController.getMax();
                    // The seek bar is left alone while the user is dragging it or when the
                    // position exceeds its max, which also keeps the int cast in range.
                    if (!musicCastActivity.isUserSeeking && playPosition <= max) {
                        // From a zero progress, only positions under 2000 are applied; once
                        // progress is non-zero any valid position is applied.
                        if (progress == 0) {
                            if (playPosition < 2000) {
                                ((MusicCastLayoutBinding) musicCastActivity.getBinding()).seekbarController.setProgress((int) playPosition);
                            }
                        } else {
                            ((MusicCastLayoutBinding) musicCastActivity.getBinding()).seekbarController.setProgress((int) playPosition);
                        }
                    }
                    SessionManager sessionManager = SessionManager.INSTANCE;
                    // Without a session, a position within 1200 of max counts as the end: max
                    // 180000 and position 179000 differ by 1000, so onPlaybackEnded runs.
                    if (!SessionManager.hasSession() && Math.abs(playPosition - max) <= 1200) {
                        musicCastActivity.onPlaybackEnded();
                    }
                }
                break;
            case 4:
                TsStreamServer tsStreamServer = (TsStreamServer) this.target;
                // A runnable whose value no longer names the current write, or one that arrives
                // after a response became active or the server stopped, does nothing.
                if (tsStreamServer.running.get() && tsStreamServer.pipeBuffer.isCurrentWrite(this.value) && tsStreamServer.activeResponse.get() == null) {
                    tsStreamServer.stopStreaming();
                    break;
                }
                break;
            // default branch (kind 5, RequestTracker) moved to held/copies/app/core/DispatchRunnable3.roles.java: nothing constructs them (their classes exist nowhere)
        }
    }
}
