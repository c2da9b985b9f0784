package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioRecord;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.connectsdk.service.RokuService;
import com.connectsdk.service.command.ServiceCommand;
import com.obrinex.ads.nativead.EcoNativeAdView;
import com.obrinex.ads.reward.EcoRewardActivity;
import com.obrinex.ads.rewardinterstitial.EcoRewardInterstitialActivity;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco;
import com.google.android.material.button.MaterialButton;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.media3.common.util.Assertions;
import androidx.core.math.MathUtils;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.internal.ProgressionUtilKt;

/**
 * A single Runnable whose kind picks one of many unrelated actions. The payload must be the exact
 * type that the matching case casts to, or run throws ClassCastException. Any kind outside 0 to 28
 * falls to the default branch, which expects a MirrorRepository.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchTask(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    // Constructors DispatchTask(PlayerImpl, int) and DispatchTask(PlayerImpl, PlaybackMessage) (kinds 6, 7) moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.

    // refreshState() (kind 24) moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.

    @Override // java.lang.Runnable
    public final void run() {
        FrameEco frameEco;
        switch (this.kind) {
            case 0:
                ViewTask viewTask = (ViewTask) this.payload;
                // The message is shown only while the activity is alive; otherwise the task does
                // nothing.
                if (viewTask.view.isActivityAlive()) {
                    AnimatedView animatedView = viewTask.view;
                    animatedView.runPlayerTask(animatedView.getString(R.string.airplay_volume_not_supported));
                    return;
                }
                return;
            case 1:
                RecordingTask recordingTask = (RecordingTask) this.payload;
                // Loops until running is cleared elsewhere, reading one buffer per pass. Mode 0
                // reads primaryRecord alone, 1 reads secondaryRecord with pacing, and 2 mixes
                // both. Any other mode produces no frame but keeps looping.
                while (recordingTask.running) {
                    long timestamp = MediaHelper.elapsedRealtimeMicros();
                    int resolve = ArgCode.indexOf(recordingTask.mode);
                    if (resolve != 0) {
                        if (resolve != 1) {
                            if (resolve != 2) {
                                frameEco = null;
                            } else {
                                AudioRecord primaryRecord = recordingTask.primaryRecord;
                                byte[] primaryBuffer = recordingTask.primaryBuffer;
                                int read = primaryRecord.read(primaryBuffer, 0, primaryBuffer.length);
                                // A negative count is an AudioRecord error code. That pass yields
                                // no frame, but the loop goes on.
                                if (read < 0) {
                                    frameEco = null;
                                } else {
                                    AudioRecord secondaryRecord = recordingTask.secondaryRecord;
                                    byte[] secondaryBuffer = recordingTask.secondaryBuffer;
                                    if (secondaryRecord.read(secondaryBuffer, 0, secondaryBuffer.length) < 0) {
                                        frameEco = null;
                                    } else {
                                        byte[] first = recordingTask.primaryBuffer;
                                        byte[] second = recordingTask.secondaryBuffer;
                                        byte[] mixed = recordingTask.mixBuffer;
                                        // Mixing runs only when both buffers have the same length;
                                        // otherwise mixBuffer is sent as it stands. The frame
                                        // length is the primary read count.
                                        if (first.length == second.length) {
                                            // adds both 16-bit little-endian PCM streams sample by sample, clamped to the short range
                                            int lastStep = ProgressionUtilKt.getProgressionLastElement(0, first.length - 1, 2);
                                            if (lastStep >= 0) {
                                                int low = 0;
                                                while (true) {
                                                    int high = low + 1;
                                                    // Each sample is built as low byte | high byte << 8
                                                    // and cast to short to keep its sign. Example: 30000
                                                    // + 10000 = 40000, clamped to 32767 and written back
                                                    // as 0xFF then 0x7F.
                                                    int clamp = MathUtils.clamp((int) ((short) (first[high] << 8 | first[low] & 255) * 1.0f) + (int) ((short) (second[high] << 8 | second[low] & 255) * 1.0f), -32768, 32767);
                                                    mixed[low] = (byte) (clamp & 255);
                                                    mixed[high] = (byte) (((65535 & clamp) >> 8) & 255);
                                                    if (low == lastStep) {
                                                        break;
                                                    }
                                                    low += 2;
                                                }
                                            }
                                        }
                                        frameEco = new FrameEco(recordingTask.mixBuffer, 0, read, timestamp);
                                    }
                                }
                            }
                        } else {
                            long nanoTime = System.nanoTime();
                            AudioRecord pacedRecord = recordingTask.secondaryRecord;
                            byte[] pacedBuffer = recordingTask.secondaryBuffer;
                            int pacedRead = pacedRecord.read(pacedBuffer, 0, Math.min(recordingTask.readSize, pacedBuffer.length));
                            long nanoTimeAfter = System.nanoTime();
                            if (pacedRead < 0) {
                                frameEco = null;
                            } else {
                                PacingState pacingState = recordingTask.pacing;
                                long captureNs;
                                if (pacingState != null) {
                                    // estimates the capture time from the frame count, correcting drift against the wall clock
                                    int frameCount = pacedRead / (recordingTask.channelMask == 12 ? 4 : 2);
                                    long framesWritten = recordingTask.framesWritten;
                                    ArrayDeque offsets = pacingState.offsets;
                                    ArrayDeque stamps = pacingState.stamps;
                                    long frames = frameCount;
                                    long framesAfter = framesWritten + frames;
                                    int rate = pacingState.rate;
                                    // A timing sample is taken only when the read blocked for at
                                    // least half the buffer's duration. Example: 960 frames at
                                    // 48000 Hz last 20 ms, so the read must take at least 10 ms.
                                    if (nanoTimeAfter - nanoTime >= frames * 1000000000L / rate / 2 && frameCount > 0) {
                                        // The offset is wall-clock time minus the audio position
                                        // in nanoseconds. Example: 48000 frames at 48000 Hz are 1
                                        // s of audio.
                                        long offset = nanoTimeAfter - (framesAfter + pacingState.accumulated) * 1000000000L / rate;
                                        stamps.addLast(nanoTimeAfter);
                                        offsets.addLast(offset);
                                        // Keeps only the samples from the last second. stamps and
                                        // offsets are always added and removed together, so they
                                        // stay the same length.
                                        while (!stamps.isEmpty() && nanoTimeAfter - ((Number) stamps.first()).longValue() > 1000000000L) {
                                            stamps.removeFirst();
                                            offsets.removeFirst();
                                        }
                                        Long lastOffset = (Long) CollectionsKt.lastOrNull(offsets);
                                        if (lastOffset != null) {
                                            offset = lastOffset;
                                        }
                                        Long anchor = pacingState.anchor;
                                        // An offset below the anchor, or a missing anchor, becomes
                                        // the new anchor. A rise of more than 15 ms, backed by at
                                        // least 3 samples, is turned into frames and added to
                                        // accumulated, and the window restarts. Example: 20 ms of
                                        // drift at 48000 Hz adds 960 frames.
                                        if (anchor != null && offset >= anchor) {
                                            if (offsets.size() >= 3 && offset - anchor > 15000000L) {
                                                long accumulated = pacingState.accumulated;
                                                long drift = offset - anchor;
                                                pacingState.accumulated = pacingState.rate * drift / 1000000000L + accumulated;
                                                stamps.clear();
                                                offsets.clear();
                                            }
                                        } else {
                                            pacingState.anchor = offset;
                                        }
                                    }
                                    Long currentAnchor = pacingState.anchor;
                                    // Without an anchor, the base is worked back from the current
                                    // time so that captureNs lands near now.
                                    long base = currentAnchor != null ? currentAnchor.longValue() : nanoTimeAfter - framesAfter * 1000000000L / pacingState.rate;
                                    // The capture time is the start of this buffer: the base plus
                                    // the frames before this read, plus accumulated, in
                                    // nanoseconds. framesWritten advances only after that.
                                    captureNs = (framesWritten + pacingState.accumulated) * 1000000000L / pacingState.rate + base;
                                    recordingTask.framesWritten += frames;
                                } else {
                                    // Without pacing state, the capture time is left at 0.
                                    captureNs = 0L;
                                }
                                frameEco = new FrameEco(recordingTask.secondaryBuffer, 0, pacedRead, timestamp);
                                frameEco.setCaptureNs(captureNs);
                            }
                        }
                    } else {
                        AudioRecord singleRecord = recordingTask.primaryRecord;
                        byte[] singleBuffer = recordingTask.primaryBuffer;
                        int singleRead = singleRecord.read(singleBuffer, 0, singleBuffer.length);
                        if (singleRead < 0) {
                            frameEco = null;
                        } else {
                            frameEco = new FrameEco(recordingTask.primaryBuffer, 0, singleRead, timestamp);
                        }
                    }
                    if (frameEco != null) {
                        recordingTask.listener.onFrame(frameEco);
                    }
                }
                return;
            case 2:
                EcoNativeAdView ecoNativeAdView = (EcoNativeAdView) this.payload;
                                Context iconContext = ecoNativeAdView.getContext();
                int iconSize = ArrayUtils.dpToPx(iconContext, 30.0f);
                Context paddingContext = ecoNativeAdView.getContext();
                int iconPadding = ArrayUtils.dpToPx(paddingContext, 5.5f);
                AppCompatImageView appCompatImageView = new AppCompatImageView(ecoNativeAdView.getContext());
                appCompatImageView.setBackgroundResource(R.drawable.bg_ripple_circle);
                appCompatImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                ViewUtils.loadImage(appCompatImageView, R.drawable.ic_info_round, null);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
                layoutParams.topToTop = 0;
                layoutParams.endToEnd = 0;
                appCompatImageView.setLayoutParams(layoutParams);
                ecoNativeAdView.addView(appCompatImageView);
                appCompatImageView.setOnClickListener(new CallToActionClickListener(ecoNativeAdView, 1));
                return;
            case 3:
                EcoRewardActivity.RewardJsBridge rewardJsBridge = (EcoRewardActivity.RewardJsBridge) this.payload;
                RewardedAds rewardedAds = rewardJsBridge.rewardedAds;
                rewardJsBridge.activity.finish();
                return;
            case 4:
                EcoRewardInterstitialActivity.RewardInterstitialJsBridge rewardInterstitialJsBridge = (EcoRewardInterstitialActivity.RewardInterstitialJsBridge) this.payload;
                RewardInterstitialAds interstitialAds = rewardInterstitialJsBridge.interstitialAds;
                rewardInterstitialJsBridge.activity.finish();
                return;
            // Kinds 5-7 moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.
            case 8:
                RokuChannelDialog rokuChannelDialog = (RokuChannelDialog) this.payload;
                // Puts the dialog into its failed state (0 is View.VISIBLE, 8 is View.GONE). The
                // close control is shown, the install button is re-enabled as a retry, and both
                // animations are hidden.
                AtomicHelper3.logEvent("RokuDlg_AddFailed_Show");
                int dialogFlag = RokuChannelDialog.ZERO;
                rokuChannelDialog.getBinding().close.setVisibility(0);
                rokuChannelDialog.getBinding().installButton.setEnabled(true);
                rokuChannelDialog.getBinding().installButton.setClickable(true);
                rokuChannelDialog.getBinding().installButton.setBackgroundTintList(null);
                rokuChannelDialog.getBinding().installButton.setTextColor(rokuChannelDialog.context.getColor(R.color.white));
                rokuChannelDialog.getBinding().installButton.setText(rokuChannelDialog.context.getString(R.string.try_again));
                rokuChannelDialog.getBinding().titleView.setText(rokuChannelDialog.context.getString(R.string.install_fail));
                // 63 is Html.FROM_HTML_MODE_COMPACT.
                rokuChannelDialog.getBinding().messageView.setText(Html.fromHtml(rokuChannelDialog.context.getString(R.string.content_install_fail), 63));
                rokuChannelDialog.getBinding().imageView.setImageResource(R.drawable.img_add_channel);
                rokuChannelDialog.getBinding().loadingAnim.setVisibility(8);
                rokuChannelDialog.getBinding().doneAnim.setVisibility(8);
                return;
            case 9:
                ((ProgressAnimator) this.payload).setProgress(0.0f);
                return;
            case 10:
                OutputQueue outputQueue = (OutputQueue) this.payload;
                // Polling with a 200 ms timeout means closed is checked at least that often, even
                // with no data. An interrupt ends the loop quietly. A write error ends it too, and
                // is reported only if the queue was not already closed.
                while (true) {
                    try {
                        if (outputQueue.closed) {
                            return;
                        } else {
                            byte[] chunk = (byte[]) outputQueue.pending.poll(200L, TimeUnit.MILLISECONDS);
                            if (chunk != null) {
                                outputQueue.output.write(chunk);
                            }
                        }
                    } catch (InterruptedException interrupted) {
                        return;
                    } catch (Exception error) {
                        if (!outputQueue.closed) {
                            outputQueue.errorListener.onError(error);
                        }
                        return;
                    }
                }
            // Kinds 11-12 moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.
            case 13:
                AnimatedIntroFragment animatedIntroFragment = (AnimatedIntroFragment) this.payload;
                long[] timings = AnimatedIntroFragment.TIMINGS;
                // The flag is always cleared, but the pending hide is cancelled only when
                // contentView is non-null.
                animatedIntroFragment.animating = false;
                View view = animatedIntroFragment.contentView;
                if (view != null) {
                    view.removeCallbacks(animatedIntroFragment.hideRunnable);
                    return;
                }
                return;
            case 14:
                DeviceScanFragment deviceScanFragment = (DeviceScanFragment) this.payload;
                // Runs one pending refresh using the flags captured before they are reset to true
                // and false. A request made later sets them again for the next run.
                if (deviceScanFragment.isAdded() && deviceScanFragment.refreshPending) {
                    boolean allowRefresh = deviceScanFragment.allowRefresh;
                    boolean refreshForced = deviceScanFragment.refreshForced;
                    deviceScanFragment.refreshPending = false;
                    deviceScanFragment.allowRefresh = true;
                    deviceScanFragment.refreshForced = false;
                    deviceScanFragment.refreshDevices(allowRefresh, refreshForced);
                    return;
                }
                return;
            case 15:
                ((SurfaceRenderTask) this.payload).invoke();
                return;
            // Kind 16 moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.
            case 17:
                ResourceHolder.closeQuietly((ByteArrayInputStream) this.payload);
                return;
            // Kind 18 moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.
            case 19:
                ((SelectionState) this.payload).selectedIndex = -1;
                return;
            case 20:
                ((PendingWork) this.payload).flushPending();
                return;
            case 21:
                com.obrinex.screenmirroring.casttotv.miracast.direct.DirectStreamer directStreamer = (com.obrinex.screenmirroring.casttotv.miracast.direct.DirectStreamer) this.payload;
                try {
                    Context toastContext = directStreamer.context;
                    // 1 is Toast.LENGTH_LONG. A failure to show the toast is logged and not
                    // rethrown.
                    Toast.makeText(toastContext, toastContext.getString(R.string.cast_duo_will_cast_without_sound), 1).show();
                    return;
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                    return;
                }
            case 22:
                DirectStreamer streamSession = (DirectStreamer) this.payload;
                try {
                    streamSession.adjustBitrate();
                    return;
                } catch (Exception error) {
                    // Only the first failure is logged. paced then stays true, so later failures
                    // are silent.
                    if (!streamSession.tickFailureLogged) {
                        streamSession.tickFailureLogged = true;
                        Log.e("CastDirect", "vòng đo ném — bitrate thích ứng có thể đã đứng từ đây", error);
                        return;
                    }
                    return;
                }
            // Kinds 23-24 moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.
            case 25:
                ((CounterHolder) this.payload).count--;
                return;
            // Kind 26 moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.
            case 27:
                ((PlayerView) this.payload).invalidate();
                return;
            case 28:
                RokuService.a((ServiceCommand) this.payload);
                return;
            default:
                MirrorRepository mirrorRepository = (MirrorRepository) this.payload;
                // hasActive is read before started is set. started becomes true on the first run
                // whatever activeCount is, so the task launches at most once, and only if that
                // first run saw active items.
                boolean hasActive = mirrorRepository.activeCount > 0;
                if (mirrorRepository.started.compareAndSet(false, true) && hasActive) {
                    BuildersKt.launch(mirrorRepository.scopeProvider.getCoroutineScope(), mirrorRepository.dispatcher, CoroutineStart.DEFAULT, new BackgroundTaskSuspend(mirrorRepository, null, 0));
                    return;
                }
                return;
        }
    }
}
