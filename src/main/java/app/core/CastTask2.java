/*
 * A no-argument task whose behaviour is chosen by taskId. Its three untyped slots, target, payload
 * and extra, mean different things for each id. Each case casts the slots to the types it needs
 * and then plays media, starts or skips a view animation, or reuses or reopens a TV connection.
 * Every case returns Unit. Most UI cases first check that the activity is still alive, so a late
 * run leaves a finished screen alone. A slot whose type doesn't match its taskId fails with
 * ClassCastException only when invoke runs.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.CastService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaPlayer;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.WebSocket;

public final class CastTask2 implements Function0 {
    public final int taskId;
    public final Object payload;
    public final Object target;
    public final Object extra;

    /**
     * Places the activity in target and keeps payload and extra as given.
     */
    public CastTask2(Serializable payload, BaseCastActivity activity, Object extra, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.target = activity;
        this.extra = extra;
    }

    /**
     * Places the MediaInfo in extra, which is where cases 0 and 2 read it.
     */
    public CastTask2(Object target, MediaInfo mediaInfo, Object payload, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.extra = mediaInfo;
        this.payload = payload;
    }

    public CastTask2(Object target, Object payload, Object extra, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        // result is the starting value, false, for the launch flag in case 11.
        boolean result = false;
        switch (this.taskId) {
            case 0:
                ((BaseCastActivity) this.target).displayVideo((UiCallback) this.payload, (MediaInfo) this.extra);
                return Unit.INSTANCE;
            // case 1 (MirrorOptions / PendingStep) moved to held/copies/app/core/CastTask2.roles.java: nothing constructs them (their classes exist nowhere)
            case 2: {
                // Loads the media into an app already running on the cast service and reports back
                // through a listener wrapping the action.
                CastService service = (CastService) target;
                MediaInfo mediaInfo = (MediaInfo) extra;
                CastAction action = (CastAction) payload;
                service.loadMediaOnRunningApp(mediaInfo, new MediaLaunchListener(action));
                return Unit.INSTANCE;
            }
            case 3: {
                ConnectSuccessPaywallActivity activity = (ConnectSuccessPaywallActivity) target;
                FrameLayout view = (FrameLayout) payload;
                Animation animation = (Animation) extra;
                if (activity.isActivityAlive()) {
                    int visibility = view.getVisibility();
                    // A visibility of 0 is View.VISIBLE. A view that is not visible, or a screen
                    // showing its fallback, is made fully transparent and hidden instead of
                    // animated.
                    if (visibility != 0 || activity.getShowFallback()) {
                        view.setAlpha(0.0F);
                        ViewUtils.hide(view);
                    } else {
                        view.startAnimation(animation);
                    }
                }

                return Unit.INSTANCE;
            }
            // case 4 (RealRemoteFragment connect) moved to held/copies/app/core/CastTask2.roles.java: nothing constructs them (their classes exist nowhere)
            // case 5 (ActionQueue / SessionTask post) moved to held/copies/app/core/CastTask2.roles.java: nothing constructs it but PaywallPinCoroutine, outside the start path (ActionQueue exists nowhere)
            // cases 6 (Reporter port report), 7 (WorkHandle / PurchaseState check) moved to held/copies/app/core/CastTask2.roles.java: nothing constructs them (their classes exist nowhere)
            case 8: {
                MediaCastActivity activity = (MediaCastActivity) this.target;
                MediaInfo mediaInfo = (MediaInfo) this.extra;
                MediaPlayer.LaunchListener callback = (MediaPlayer.LaunchListener) this.payload;
                // The play icon switches to pause and the clock resets to "00:00" before playback
                // is requested. With no connected device or no MediaPlayer capability, only the UI
                // changes.
                if (activity.isActivityAlive()) {
                    ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause2);
                    ((MediaCastBinding) activity.getBinding()).txtRealtime.setText("00:00");
                    ConnectableDevice device = activity.getConnectedDevice();
                    MediaPlayer player = null;
                    if (device != null) {
                        player = device.getCapability(MediaPlayer.class);
                    }

                    if (player != null) {
                        // The false argument asks the player not to loop the media.
                        player.playMedia(mediaInfo, false, callback);
                    }
                }

                return Unit.INSTANCE;
            }
            case 9: {
                MusicCastActivity activity = (MusicCastActivity) this.target;
                String first = (String) this.payload;
                String second = (String) this.extra;
                // Repeat is on only when the play mode is exactly "REPEAT_ONE".
                boolean repeatOne = Intrinsics.areEqual(activity.playMode, "REPEAT_ONE");
                NetworkHelper helper = activity.getNetworkHelper();
                String baseUrl = activity.mediaUrl;
                // Throws NullPointerException here if the activity has no network helper, before
                // any media info is built.
                helper.getClass();
                // The media info is built from the activity's base URL plus the two strings
                // carried in payload and extra.
                MusicCastHelper.playMedia(activity, repeatOne, NetworkHelper.buildMediaInfo(baseUrl, first, second));
                return Unit.INSTANCE;
            }
            case 10: {
                PaywallLimitFullActivity activity = (PaywallLimitFullActivity) target;
                FrameLayout view = (FrameLayout) payload;
                Animation animation = (Animation) extra;
                if (activity.isActivityAlive()) {
                    int visibility = view.getVisibility();
                    // Animates only a visible view on a screen whose load did not fail. Otherwise
                    // the view is left as it is.
                    if (visibility == 0 && !activity.loadFailed) {
                        view.startAnimation(animation);
                    }
                }

                return Unit.INSTANCE;
            }
            case 11: {
                String deviceIp = (String) this.payload;
                BaseCastActivity activity = (BaseCastActivity) this.target;
                String launchTarget = (String) this.extra;
                CoroutineScope scope = SamsungTvManager.scope;
                // A null or blank IP does nothing. A permission dialog that is already showing
                // also stops the task, so no new connection starts while it is open.
                if (deviceIp != null && !StringsKt.isBlank(deviceIp)) {
                    Dialog dialog = SamsungTvManager.permissionDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        AttemptGuard guard = SamsungTvManager.attemptGuard;
                        // connect() itself de-duplicates attempts to the same TV; the launch over
                        // the open channel is tried only for a TV that allowed this phone. The
                        // session's activity is the one it was connected with.
                        {
                            if (SamsungTvManager.isDeviceAllowed(deviceIp)) {
                                TvSession attempt = SamsungTvManager.activeAttempt;

                                Object launched;

                                try {
                                    WebSocket channel = SamsungTvManager.activeChannel;
                                    boolean launchedNow = result;
                                    // The launch counts as sent only if an open channel exists and
                                    // send accepts the message.
                                    if (channel != null && channel.send(launchTarget)) {
                                        launchedNow = true;
                                    }

                                    launched = launchedNow;
                                } catch (Throwable e) {
                                    // A thrown exception becomes a Result failure, which is turned
                                    // into FALSE below, so errors fall through to a reconnect.
                                    launched = ResultKt.createFailure(e);
                                }

                                Boolean fallback = Boolean.FALSE;
                                if (launched instanceof kotlin.Result.Failure) {
                                    launched = fallback;
                                }

                                // A successful send over the existing channel ends the task
                                // without reconnecting.
                                if (((Boolean) launched).booleanValue()) {
                                    return Unit.INSTANCE;
                                }

                                // After a failed send, the current attempt is closed before a new
                                // connection is made.
                                TvSession current = SamsungTvManager.activeAttempt;
                                if (current != null) {
                                    SamsungTvManager.closeAttempt(current);
                                }
                            }

                            // Also reached when the device is not allowed. The UiTask carries the
                            // IP and launch target into the new connection.
                            SamsungTvManager.connect(activity, null, new UiTask(deviceIp, launchTarget), true);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            // case 12 (LaunchAttempt error toast) moved to held/copies/app/core/CastTask2.roles.java: nothing constructs them (their classes exist nowhere)
            default: {
                // The default case acts only on a visible view while billing is not ready. It
                // animates the view if a price update is pending and hides it otherwise.
                BillActivity activity = (BillActivity) target;
                View view = (View) payload;
                Animation animation = (Animation) extra;
                if (activity.isActivityAlive()) {
                    int visibility = view.getVisibility();
                    if (visibility == 0 && !activity.isBillingReady()) {
                        if (activity.hasPriceUpdate) {
                            view.startAnimation(animation);
                        } else {
                            ViewUtils.hide(view);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
