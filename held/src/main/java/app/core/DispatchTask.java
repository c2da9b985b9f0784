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
import com.google.android.material.listitem.ListItemLayout;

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

    /**
     * The int argument is not stored. Kind is always 6 and the payload is the player.
     */
    public DispatchTask(PlayerImpl playerImpl, int i) {
        this.kind = 6;
        this.payload = playerImpl;
    }

    /**
     * Only the message is kept; the player argument is not stored.
     */
    public DispatchTask(PlayerImpl playerImpl, PlaybackMessage playbackMessage) {
        this.kind = 7;
        this.payload = playbackMessage;
    }

    /**
     * Runs under the tracker's lock. It proceeds only on the first state seen (lastState 0) or
     * when pending is set, and then only if the state changed or no country is known yet.
     * lastState is updated before the early return, so states 1, 0 and 8 are recorded without a
     * report.
     */
    private final void refreshState() {
        StateRequest stateRequest = (StateRequest) this.payload;
        TrackerHolder trackerHolder = (TrackerHolder) stateRequest.holder.get();
        if (trackerHolder != null) {
            int currentState = stateRequest.source.currentState();
            SignalTracker signalTracker = trackerHolder.tracker;
            synchronized (signalTracker) {
                if (signalTracker.lastState == 0 || signalTracker.pending) {
                    if (signalTracker.lastState != currentState || signalTracker.country == null) {
                        signalTracker.lastState = currentState;
                        if (currentState == 1 || currentState == 0 || currentState == 8) {
                            return;
                        }
                        // The country is resolved once. It comes from the TelephonyManager network
                        // ISO, or from the default locale when the context or service is missing
                        // or the ISO is empty.
                        if (signalTracker.country == null) {
                            Context context = signalTracker.context;
                            String deviceInfo = DeviceUtil.DEVICE_INFO;
                            String country;
                            TelephonyManager telephonyManager;
                            String networkCountryIso;
                            if (context != null
                                    && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                country = MathUtil.normalizeCountry(networkCountryIso);
                            } else {
                                country = MathUtil.normalizeCountry(Locale.getDefault().getCountry());
                            }
                            signalTracker.country = country;
                        }
                        signalTracker.currentType = signalTracker.resolveType(currentState);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The first report (reportCount 0) passes 0 as elapsed time. Later reports
                        // pass milliseconds since the previous one. The pending counters and the
                        // buffer are reset afterwards so the next interval starts from zero.
                        signalTracker.report(signalTracker.reportCount > 0 ? (int) (elapsedRealtime - signalTracker.lastReportTime) : 0, signalTracker.pendingBytes, signalTracker.currentType);
                        signalTracker.lastReportTime = elapsedRealtime;
                        signalTracker.pendingBytes = 0L;
                        signalTracker.pendingPackets = 0L;
                        signalTracker.pendingDuration = 0L;
                        TrackerCounters trackerCounters = signalTracker.buffer;
                        trackerCounters.values.clear();
                        trackerCounters.index = -1;
                        trackerCounters.count = 0;
                        trackerCounters.total = 0;
                    }
                }
            }
        }
    }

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
                    int resolve = ArgCode.resolve(recordingTask.mode);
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
                                            int lastStep = ContextProbe.lastStep(0, first.length - 1, 2);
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
                                    FrameQueue offsets = pacingState.offsets;
                                    FrameQueue stamps = pacingState.stamps;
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
                                        Long lastOffset = (Long) CollectionUtil.last(offsets);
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
                                            if (offsets.size >= 3 && offset - anchor > 15000000L) {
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
                int nativeFlag = EcoNativeAdView.defaultFlag;
                Context iconContext = ecoNativeAdView.getContext();
                int iconSize = ArrayUtils.pxToDp(iconContext, 30.0f);
                Context paddingContext = ecoNativeAdView.getContext();
                int iconPadding = ArrayUtils.pxToDp(paddingContext, 5.5f);
                AppCompatImageView appCompatImageView = new AppCompatImageView(ecoNativeAdView.getContext());
                appCompatImageView.setBackgroundResource(R.drawable.bg_ripple_circle);
                appCompatImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                AppSettings.loadIcon(appCompatImageView, R.drawable.ic_info_round, null);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
                layoutParams.i = 0;
                layoutParams.v = 0;
                appCompatImageView.setLayoutParams(layoutParams);
                ecoNativeAdView.addView(appCompatImageView);
                appCompatImageView.setOnClickListener(new NativeAdClickListener(ecoNativeAdView, 1));
                return;
            case 3:
                EcoRewardActivity.RewardJsBridge rewardJsBridge = (EcoRewardActivity.RewardJsBridge) this.payload;
                RewardedAds rewardedAds = rewardJsBridge.rewardedAds;
                rewardJsBridge.activity.finish();
                return;
            case 4:
                EcoRewardInterstitialActivity.RewardInterstitialJsBridge rewardInterstitialJsBridge = (EcoRewardInterstitialActivity.RewardInterstitialJsBridge) this.payload;
                InterstitialAds interstitialAds = rewardInterstitialJsBridge.interstitialAds;
                rewardInterstitialJsBridge.activity.finish();
                return;
            case 5:
                MediaAdController mediaAdController = (MediaAdController) this.payload;
                SessionIdState sessionState = mediaAdController.session;
                Context playerContext = mediaAdController.context;
                String deviceInfo = DeviceUtil.DEVICE_INFO;
                int sessionId = AacTables.forContext(playerContext).generateAudioSessionId();
                // A session id of -1 is stored as 0.
                if (sessionId == -1) {
                    sessionId = 0;
                }
                Looper looper = Looper.myLooper();
                Object currentId;
                // Reads the copy that belongs to the calling thread. Any thread other than the
                // callback or background looper fails checkState.
                if (looper == ((LooperHandler) sessionState.callbackHandler).handler.getLooper()) {
                    currentId = sessionState.foregroundValue;
                } else {
                    Assertions.checkState(looper == ((LooperHandler) sessionState.backgroundHandler).handler.getLooper());
                    currentId = sessionState.backgroundValue;
                }
                // Only a changed id is published. The background copy is set at once, and the
                // foreground copy is set by a posted update, which is skipped if the callback
                // thread is dead. Renderer targets 1 and 2 each get message 10 with the new id.
                if (((Integer) currentId).intValue() != sessionId) {
                    Integer boxedId = Integer.valueOf(sessionId);
                    sessionState.backgroundValue = boxedId;
                    SessionIdUpdate sessionIdUpdate = new SessionIdUpdate(sessionState, boxedId, 0);
                    LooperHandler callbackHandler = (LooperHandler) sessionState.callbackHandler;
                    if (callbackHandler.handler.getLooper().getThread().isAlive()) {
                        callbackHandler.post(sessionIdUpdate);
                    }
                    mediaAdController.sendRendererMessage(1, 10, sessionId);
                    mediaAdController.sendRendererMessage(2, 10, sessionId);
                }
                return;
            case 6:
                PlayerImpl playerImpl = (PlayerImpl) this.payload;
                PlayerCore playerCore = playerImpl.core;
                playerCore.notifyListeners(playerCore.currentState(), 1034, new ListenerEvent(17));
                return;
            case 7:
                PlaybackMessage playbackMessage = (PlaybackMessage) this.payload;
                try {
                    PlayerImpl.deliverMessage(playbackMessage);
                    return;
                } catch (ExoPlaybackException e) {
                    Log3.error("ExoPlayerImplInternal", e, "Unexpected error delivering message on external thread.");
                    throw new RuntimeException(e);
                }
            case 8:
                RokuChannelDialog rokuChannelDialog = (RokuChannelDialog) this.payload;
                // Puts the dialog into its failed state (0 is View.VISIBLE, 8 is View.GONE). The
                // close control is shown, the install button is re-enabled as a retry, and both
                // animations are hidden.
                AtomicHelper3.logEvent("RokuDlg_AddFailed_Show");
                int dialogFlag = RokuChannelDialog.defaultFlag;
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
            case 11:
                FontLoadTask fontLoadTask = (FontLoadTask) this.payload;
                // Nothing is fetched once callback is null. A non-zero result code throws and goes
                // to onFailed.
                synchronized (fontLoadTask.lock) {
                    if (fontLoadTask.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fetchFontInfo = fontLoadTask.fetchFontInfo();
                    int resultCode = fetchFontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontLoadTask.lock) {
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    AnimIntroBinding animIntroBinding;
                    try {
                        Method buildMethod = EmojiReflection.METHOD;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context fontContext = fontLoadTask.context;
                        FontInfo[] fontInfos = {fetchFontInfo};
                        CharUtils charUtils = TypefaceCompat.INSTANCE;
                        ChannelFactory.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceCompat.INSTANCE.createFromFontInfo(fontContext, fontInfos, 0);
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                        // Both the mapped font file and the typeface must be present; a null in
                        // either fails the load.
                        MappedByteBuffer buffer = BaseAdListener.mapFile(fontLoadTask.context, fetchFontInfo.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            // Each Trace.beginSection is matched by an endSection on both the
                            // normal path and the throwing path.
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            animIntroBinding = new AnimIntroBinding(typeface, AtomicHelper3.load(buffer));
                        } catch (Throwable metadataError) {
                            Method metadataMethod = EmojiReflection.METHOD;
                            Trace.endSection();
                            throw metadataError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Method cleanupMethod = EmojiReflection.METHOD;
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    synchronized (fontLoadTask.lock) {
                        // The callback is read under the lock, so a callback cleared in the
                        // meantime is not called. release() runs after success and after failure
                        // alike.
                        CoroutineIntrinsics loadedCallback = fontLoadTask.callback;
                        if (loadedCallback != null) {
                            loadedCallback.onLoaded(animIntroBinding);
                        }
                    }
                    fontLoadTask.release();
                    return;
                } catch (Throwable loadError) {
                    synchronized (fontLoadTask.lock) {
                        CoroutineIntrinsics failedCallback = fontLoadTask.callback;
                        if (failedCallback != null) {
                            failedCallback.onFailed(loadError);
                        }
                    }
                    fontLoadTask.release();
                    return;
                }
            case 12:
                Iterator iterator = ((ItemsHolder) this.payload).items.iterator();
                // An empty collection returns normally; any item present is turned into an
                // exception and thrown.
                if (iterator.hasNext()) {
                    throw ThriftUtil.toException(iterator);
                }
                return;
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
            case 16:
                RingBuffer ringBuffer = (RingBuffer) this.payload;
                // posted is cleared first so that this task can post itself again. While the
                // animator runs, it reposts itself to wait. Otherwise it applies head and tail
                // only when k0 equals 2.
                ringBuffer.posted = false;
                ListItemLayout listItemLayout = (ListItemLayout) ringBuffer.layout;
                LayoutAnimator layoutAnimator = listItemLayout.a0;
                if (layoutAnimator == null || !layoutAnimator.isRunning()) {
                    if (listItemLayout.k0 == 2) {
                        listItemLayout.h(ringBuffer.head, ringBuffer.tail);
                        return;
                    }
                    return;
                } else {
                    int head = ringBuffer.head;
                    int tail = ringBuffer.tail;
                    ringBuffer.head = head;
                    ringBuffer.tail = tail;
                    if (!ringBuffer.posted) {
                        listItemLayout.post((DispatchTask) ringBuffer.task);
                        ringBuffer.posted = true;
                        return;
                    }
                    return;
                }
            case 17:
                DpUtils.closeQuietly((ByteArrayInputStream) this.payload);
                return;
            case 18:
                MaterialButton.a((MaterialButton) this.payload);
                return;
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
                StreamSession streamSession = (StreamSession) this.payload;
                try {
                    streamSession.adjustBitrate();
                    return;
                } catch (Exception error) {
                    // Only the first failure is logged. paced then stays true, so later failures
                    // are silent.
                    if (!streamSession.paced) {
                        streamSession.paced = true;
                        Log.e("CastDirect", "vòng đo ném — bitrate thích ứng có thể đã đứng từ đây", error);
                        return;
                    }
                    return;
                }
            case 23:
                ((ToggleTarget) this.payload).setEnabledState(true);
                return;
            case 24:
                refreshState();
                return;
            case 25:
                ((CounterHolder) this.payload).count--;
                return;
            case 26:
                PlayerControlView playerControlView = (PlayerControlView) this.payload;
                float[] values = PlayerControlView.E1;
                playerControlView.s();
                return;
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
