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

public final class CastTask2 implements Function0 {
    public final int taskId;
    public final Object payload;
    public final Object target;
    public final Object extra;

    public CastTask2(Serializable payload, BaseCastActivity activity, Object extra, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.target = activity;
        this.extra = extra;
    }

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
        boolean result = false;
        switch (this.taskId) {
            case 0:
                ((BaseCastActivity) this.target).displayVideo((UiCallback) this.payload, (MediaInfo) this.extra);
                return Unit.INSTANCE;
            case 1: {
                MirrorOptions options = (MirrorOptions) payload;
                BaseCastActivity activity = (BaseCastActivity) target;
                PendingStep step = (PendingStep) extra;
                if (!options.done) {
                    options.done = true;
                    if (activity.isActivityAlive()) {
                        step.execute();
                    }
                }

                return Unit.INSTANCE;
            }
            case 2: {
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
                    if (visibility != 0 || activity.showFallback) {
                        view.setAlpha(0.0F);
                        ViewHelpers.hide(view);
                    } else {
                        view.startAnimation(animation);
                    }
                }

                return Unit.INSTANCE;
            }
            case 4: {
                ConnectableDevice device = (ConnectableDevice) this.payload;
                RealRemoteFragment fragment = (RealRemoteFragment) this.extra;
                BaseCastActivity activity = (BaseCastActivity) this.target;
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity.isActivityAlive()) {
                    ScreenCastApplication application = mainActivity.castApplication;
                    if (application != null) {
                        application.connectedDevice = device;
                    }

                    if (application != null) {
                        ConnectableDevice connected = application.connectedDevice;
                        if (connected != null) {
                            connected.addListener(activity);
                        }
                    }

                    application = mainActivity.castApplication;
                    if (application != null) {
                        application.lastDeviceId = device.getIpAddress();
                    }

                    if (application != null) {
                        application.sessionStartTime = SystemClock.elapsedRealtime() + 20000L;
                    }

                    String serviceId = device.getServiceId();
                    // webOS devices pair with a PIN code.
                    if (serviceId != null && StringsKt.contains(serviceId, "webOS", false)) {
                        device.setPairingType(DeviceService.PairingType.PIN_CODE);
                    }

                    device.connect();
                    fragment.trackConnection(activity, device, 0L);
                }

                return Unit.INSTANCE;
            }
            case 5: {
                SessionQueue queue = (SessionQueue) target;
                MirrorSession2 session = (MirrorSession2) payload;
                Function0 action = (Function0) extra;
                queue.post(new SessionTask(session, action, 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Reporter reporter = (Reporter) this.target;
                AtomicBoolean portOpen = (AtomicBoolean) this.payload;
                String address = (String) this.extra;
                RegexFinder finder = DeviceReport.finder;
                ErrorMetadata metadata = DeviceRegistry4.getLatestDevice(address);
                boolean isOpen = portOpen.get();
                String reason;
                if (metadata == null) {
                    if (isOpen) {
                        reason = "none_port_open";
                    } else {
                        reason = "none";
                    }
                } else if (metadata.features == 0L) {
                    reason = "features_unknown";
                } else {
                    reason = "not_tier_a";
                }

                reporter.invoke(null, reason);
                return Unit.INSTANCE;
            }
            case 7: {
                WorkHandle job = (WorkHandle) this.target;
                PurchaseState state = (PurchaseState) this.payload;
                MirrorSession2 session = (MirrorSession2) this.extra;
                if ((job == null || job.isActive()) && AirPlayVideoStreamer.activeSession == state) {
                    SessionManager manager = SessionManager.INSTANCE;
                    if (SessionManager.currentSession == session) {
                        result = true;
                    }
                }

                return result;
            }
            case 8: {
                MediaCastActivity activity = (MediaCastActivity) this.target;
                MediaInfo mediaInfo = (MediaInfo) this.extra;
                MediaLaunchCallback callback = (MediaLaunchCallback) this.payload;
                if (activity.isActivityAlive()) {
                    ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause2);
                    ((MediaCastBinding) activity.getBinding()).txtRealtime.setText("00:00");
                    ConnectableDevice device = activity.getConnectedDevice();
                    MediaPlayer player = null;
                    if (device != null) {
                        player = device.getCapability(MediaPlayer.class);
                    }

                    if (player != null) {
                        player.playMedia(mediaInfo, false, callback);
                    }
                }

                return Unit.INSTANCE;
            }
            case 9: {
                MusicCastActivity activity = (MusicCastActivity) this.target;
                String first = (String) this.payload;
                String second = (String) this.extra;
                boolean repeatOne = Intrinsics.areEqual(activity.playMode, "REPEAT_ONE");
                NetworkHelper helper = activity.getNetworkHelper();
                String baseUrl = activity.mediaUrl;
                helper.getClass();
                MusicCastHelper.playMedia(activity, repeatOne, NetworkHelper.buildMediaInfo(baseUrl, first, second));
                return Unit.INSTANCE;
            }
            case 10: {
                PaywallLimitFullActivity activity = (PaywallLimitFullActivity) target;
                FrameLayout view = (FrameLayout) payload;
                Animation animation = (Animation) extra;
                if (activity.isActivityAlive()) {
                    int visibility = view.getVisibility();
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
                ScreenSessionBase scope = SamsungTvManager.scope;
                if (deviceIp != null && !StringsKt.isBlank(deviceIp)) {
                    Dialog dialog = SamsungTvManager.permissionDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        CompletionHolder guard = SamsungTvManager.attemptGuard;
                        if (!guard.isDone(deviceIp)) {
                            if (guard.begin(deviceIp)) {
                                LaunchAttempt attempt = SamsungTvManager.activeAttempt;
                                if (attempt != null) {
                                    attempt.host = activity;
                                }

                                Object launched;

                                try {
                                    LaunchChannel channel = SamsungTvManager.activeChannel;
                                    boolean launchedNow = result;
                                    if (channel != null && ((PlaybackException2) channel).tryLaunch(launchTarget)) {
                                        launchedNow = true;
                                    }

                                    launched = launchedNow;
                                } catch (Throwable e) {
                                    launched = ResultKt.createFailure(e);
                                }

                                Boolean fallback = Boolean.FALSE;
                                if (launched instanceof Failure2) {
                                    launched = fallback;
                                }

                                if (((Boolean) launched).booleanValue()) {
                                    return Unit.INSTANCE;
                                }

                                LaunchAttempt current = SamsungTvManager.activeAttempt;
                                if (current != null) {
                                    SamsungTvManager.closeAttempt(current);
                                }
                            }

                            SamsungTvManager.connect(activity, null, new UiTask(deviceIp, launchTarget), true);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 12: {
                LaunchAttempt attempt = (LaunchAttempt) this.target;
                String deviceIp = (String) this.payload;
                MainActivity activity = (MainActivity) this.extra;
                if (SamsungTvManager.activeAttempt == attempt && Intrinsics.areEqual(SamsungTvManager.deviceIp, deviceIp) && activity.isActivityAlive()) {
                    activity.runPlayerTask(activity.getString(R.string.error_message_launch_app_ss));
                }

                return Unit.INSTANCE;
            }
            default: {
                BillActivity activity = (BillActivity) target;
                View view = (View) payload;
                Animation animation = (Animation) extra;
                if (activity.isActivityAlive()) {
                    int visibility = view.getVisibility();
                    if (visibility == 0 && !activity.isBillingReady) {
                        if (activity.hasPriceUpdate) {
                            view.startAnimation(animation);
                        } else {
                            ViewHelpers.hide(view);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
