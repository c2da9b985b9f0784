/*
 * Runs one small UI or I/O job, chosen by the integer kind given at construction and applied to
 * the payload object. Callers must pair each kind with the payload type its branch casts to, or
 * run() throws a ClassCastException. Because both fields are final, the same task object can be
 * posted repeatedly and repeats the same branch on the same payload. A kind with no case falls out
 * of the switch and does nothing.
 */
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

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    // Constructors DispatchTask(PlayerImpl, int) and DispatchTask(PlayerImpl, PlaybackMessage) (kinds 6, 7) moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.

    // refreshState() (kind 24) moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.

    @Override // java.lang.Runnable
    public final void run() {
        FrameEco frameEco;
        // Each case casts payload to its own type, acts on it and returns without falling through
        // to the next case.
        switch (this.kind) {
            case 0:
                ViewTask viewTask = (ViewTask) this.payload;
                // The message is shown only while the view's activity is alive. Otherwise the task
                // ends without doing anything.
                if (viewTask.view.isActivityAlive()) {
                    AnimatedView animatedView = viewTask.view;
                    animatedView.runPlayerTask(animatedView.getString(R.string.airplay_volume_not_supported));
                    return;
                }
                return;
            // Kind 1 (RecordingTask audio capture loop) moved to held/copies/app/core/DispatchTask.roles.java: nothing constructs them.
            case 2:
                EcoNativeAdView ecoNativeAdView = (EcoNativeAdView) this.payload;
                                Context iconContext = ecoNativeAdView.getContext();
                // The icon is 30 dp square with 5.5 dp of padding on every side. Both sizes are
                // converted to pixels through the ad view's own context, so they follow that
                // screen's density.
                int iconSize = ArrayUtils.dpToPx(iconContext, 30.0f);
                Context paddingContext = ecoNativeAdView.getContext();
                int iconPadding = ArrayUtils.dpToPx(paddingContext, 5.5f);
                AppCompatImageView appCompatImageView = new AppCompatImageView(ecoNativeAdView.getContext());
                appCompatImageView.setBackgroundResource(R.drawable.bg_ripple_circle);
                appCompatImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                ViewUtils.loadImage(appCompatImageView, R.drawable.ic_info_round, null);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
                // Zero is ConstraintLayout's parent id, so these two constraints pin the icon to
                // the parent's top-end corner.
                layoutParams.topToTop = 0;
                layoutParams.endToEnd = 0;
                appCompatImageView.setLayoutParams(layoutParams);
                ecoNativeAdView.addView(appCompatImageView);
                appCompatImageView.setOnClickListener(new CallToActionClickListener(ecoNativeAdView, 1));
                return;
            case 3:
                EcoRewardActivity.RewardJsBridge rewardJsBridge = (EcoRewardActivity.RewardJsBridge) this.payload;
                RewardedAds rewardedAds = rewardJsBridge.rewardedAds;
                // The bridge's activity is finished directly, and no other reward call is made in
                // this branch.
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
                // Puts the dialog into its failed state. The close control is shown, the install
                // button is re-enabled as a retry, and both animations are hidden.
                AtomicHelper3.logEvent("RokuDlg_AddFailed_Show");
                int dialogFlag = RokuChannelDialog.ZERO;
                rokuChannelDialog.getBinding().closeButton.setVisibility(View.VISIBLE);
                rokuChannelDialog.getBinding().actionButton.setEnabled(true);
                rokuChannelDialog.getBinding().actionButton.setClickable(true);
                // Clearing the tint list removes any tint on the button, so its background
                // resource shows as-is behind the white retry text.
                rokuChannelDialog.getBinding().actionButton.setBackgroundTintList(null);
                rokuChannelDialog.getBinding().actionButton.setTextColor(rokuChannelDialog.context.getColor(R.color.white));
                rokuChannelDialog.getBinding().actionButton.setText(rokuChannelDialog.context.getString(R.string.try_again));
                rokuChannelDialog.getBinding().titleText.setText(rokuChannelDialog.context.getString(R.string.install_fail));
                // The failure text is HTML from resources, parsed in compact mode, so block
                // elements are separated by single line breaks.
                rokuChannelDialog.getBinding().contentText.setText(Html.fromHtml(rokuChannelDialog.context.getString(R.string.content_install_fail), Html.FROM_HTML_MODE_COMPACT));
                rokuChannelDialog.getBinding().iconImage.setImageResource(R.drawable.img_add_channel);
                rokuChannelDialog.getBinding().progressBar.setVisibility(View.GONE);
                rokuChannelDialog.getBinding().statusLayout.setVisibility(View.GONE);
                return;
            // Kind 9 (ProgressAnimator reset) moved to held/copies/app/core/DispatchTask.roles.java: nothing constructs them.
            case 10:
                OutputQueue outputQueue = (OutputQueue) this.payload;
                // The loop writes queued chunks to the output in queue order. It stops when the
                // queue is closed, when the thread is interrupted or when a write fails.
                while (true) {
                    try {
                        if (outputQueue.closed) {
                            return;
                        } else {
                            // The 200 ms timeout caps each wait on an empty queue, so a close is
                            // seen within about 200 ms even when nothing is written. A null chunk
                            // only means the wait timed out.
                            byte[] chunk = (byte[]) outputQueue.pending.poll(200L, TimeUnit.MILLISECONDS);
                            if (chunk != null) {
                                outputQueue.output.write(chunk);
                            }
                        }
                    } catch (InterruptedException interrupted) {
                        // An interrupt ends the loop quietly and does not call the error listener.
                        return;
                    } catch (Exception error) {
                        // A failure is reported only while the queue is still open, so errors that
                        // arise once it is closed go unreported. The loop ends either way.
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
                // The animating flag is cleared in every case. The pending hideRunnable is
                // cancelled only when a content view exists.
                animatedIntroFragment.animating = false;
                View view = animatedIntroFragment.contentView;
                if (view != null) {
                    view.removeCallbacks(animatedIntroFragment.hideRunnable);
                    return;
                }
                return;
            case 14:
                DeviceScanFragment deviceScanFragment = (DeviceScanFragment) this.payload;
                // The refresh runs only when one was requested and the fragment is still attached.
                // Otherwise the flags stay untouched for a later run.
                if (deviceScanFragment.isAdded() && deviceScanFragment.refreshPending) {
                    boolean allowRefresh = deviceScanFragment.allowRefresh;
                    boolean refreshForced = deviceScanFragment.refreshForced;
                    // Both arguments are read before the flags go back to their defaults (allow
                    // true, forced false), so this refresh uses the requested values and the next
                    // request starts fresh. For example, a pending request with allowRefresh false
                    // and refreshForced true calls refreshDevices(false, true) and leaves
                    // allowRefresh true and refreshForced false.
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
            // Kind 19 (SelectionState reset) moved to held/copies/app/core/DispatchTask.roles.java: nothing constructs them.
            // Kind 20 (PendingWork flush) moved to held/copies/app/core/DispatchTask.roles.java: nothing constructs them.
            case 21:
                com.obrinex.screenmirroring.casttotv.miracast.direct.DirectStreamer directStreamer = (com.obrinex.screenmirroring.casttotv.miracast.direct.DirectStreamer) this.payload;
                try {
                    // The streamer's context supplies both the toast and its message string.
                    Context toastContext = directStreamer.getContext();
                    // A failure to show the toast is logged and not rethrown.
                    Toast.makeText(toastContext, toastContext.getString(R.string.cast_duo_will_cast_without_sound), Toast.LENGTH_LONG).show();
                    return;
                } catch (Throwable error) {
                    // createFailure wraps the throwable in a Kotlin Result failure value that is
                    // then dropped, so the exception never leaves run().
                    ResultKt.createFailure(error);
                    return;
                }
            case 22:
                DirectStreamer streamSession = (DirectStreamer) this.payload;
                try {
                    // Each run makes one bitrate adjustment. Exceptions are caught, so a failing
                    // step never escapes run().
                    streamSession.adjustBitrate();
                    return;
                } catch (Exception error) {
                    // The flag limits error logging to once per streamer. The first failure is
                    // logged with its stack trace and sets the flag. Later failures are swallowed
                    // silently, since nothing here clears it.
                    if (!streamSession.tickFailureLogged) {
                        streamSession.tickFailureLogged = true;
                        Log.e("CastDirect", "vòng đo ném — bitrate thích ứng có thể đã đứng từ đây", error);
                        return;
                    }
                    return;
                }
            // Kinds 23-24 moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.
            // Kind 25 (CounterHolder decrement) moved to held/copies/app/core/DispatchTask.roles.java: nothing constructs them.
            // Kind 26 moved to held/copies/app/core/DispatchTask.roles.java: copies of library internals nothing live uses.
            case 27:
                ((PlayerView) this.payload).invalidate();
                return;
            case 28:
                RokuService.a((ServiceCommand) this.payload);
                return;
            // Default branch (MirrorRepository start) moved to held/copies/app/core/DispatchTask.roles.java: nothing constructs them.
        }
    }
}
