/*
 * Bundles several deferred connection and UI actions behind one Function0, with state choosing the
 * branch that invoke runs. State 1 reports a connect error while the connector's host is active
 * and otherwise runs a retry. State 2 records an upgrade flag, tears down the current device
 * connection and ends the mirror session, then runs the next callback. State 4 and the default
 * clear an open-channel flag and, if the activity is alive, start casting through a helper. State
 * 5 restarts an animation.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebSettings;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;
import androidx.media3.ui.PlayerView;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.TextStreamsKt;

// One task type for several actions; each state reads the four argument slots differently.
public final class AirPlayConnectTask implements Function0 {
    /**
     * Selects the branch in invoke. The String/session constructor fixes it at 2 and the
     * DeviceConnector2 constructor at 1, while the generic constructor takes any value.
     */
    public final int state;
    /**
     * The meaning of each slot depends on state. Each branch casts the slots to the types it
     * expects, so a mismatched construction fails with ClassCastException inside invoke.
     */
    public final Object firstArg;
    public final Object secondArg;

    public final Object thirdArg;
    public final Object fourthArg;

    public AirPlayConnectTask(String key, MirrorSession2 session, Function0 next, BaseCastActivity view) {
        this.state =2;
        this.secondArg = key;
        this.thirdArg = session;
        this.fourthArg = next;
        this.firstArg = view;
    }
    /**
     * Generic constructor for states 4, 5 and the default. Its parameter order (second, first,
     * fourth, third) differs from the field order, so callers must match it.
     */
    public AirPlayConnectTask(Object secondValue, Object firstValue, Object fourthValue, Object thirdValue, int state) {
        this.state =state;
        this.secondArg = secondValue;
        this.firstArg = firstValue;
        this.fourthArg = fourthValue;
        this.thirdArg = thirdValue;
    }

    public AirPlayConnectTask(DeviceConnector2 connector, Applier errorHandler, Throwable error, Function0 retryAction) {
        this.state = 1;
        this.firstArg = connector;
        this.secondArg = errorHandler;
        this.thirdArg = error;
        this.fourthArg = retryAction;
    }

    @Override
    public final Object invoke() {
        try {
            Unit result = Unit.INSTANCE;
            int kind = state;
            switch (kind) {
                // role(s) state 0 (connect step start) moved to held/copies/app/core/AirPlayConnectTask.roles.java: nothing constructs them
                case 1: {
                    DeviceConnector2 connector = (DeviceConnector2) firstArg;
                    Applier errProvider = (Applier) secondArg;
                    Throwable error = (Throwable) thirdArg;
                    Function0 retryAction = (Function0) fourthArg;
                    // While the host is active, the error goes to the handler, or a new
                    // IllegalStateException if error is null. Otherwise retryAction runs and the
                    // handler is not called.
                    if (connector.host.isActive()) {
                        errProvider.apply(error != null ? error : new IllegalStateException("AirPlay connect failed"));
                    } else {
                        retryAction.invoke();
                    }
                    return result;
                }
                case 2: {
                    String key = (String) secondArg;
                    MirrorSession2 session = (MirrorSession2) thirdArg;
                    Function0 onError = (Function0) fourthArg;
                    BaseCastActivity view = (BaseCastActivity) firstArg;
                    // A blank key skips the preference write. A non-blank key sets key plus
                    // "_AIRPLAY_UPGRADED" to true. Any failure here is caught and its result
                    // discarded, so teardown still runs.
                    if (!StringsKt.isBlank(key)) {
                        try {
                            SharedPreferences prefs = PrefsStore.sharedPreferences;
                            PrefsStore.putBoolean(key.concat("_AIRPLAY_UPGRADED"), true);
                        } catch (Throwable error) {
                            ResultKt.createFailure(error);
                        }
                    }

                    try {
                        // Teardown order is: disconnect media, clear the connected flag,
                        // disconnect the device, then drop the application's device reference. A
                        // throw part-way skips the rest of this block but not the session end
                        // below.
                        view.disconnectMedia();
                        PrefsStore.putBoolean("IS_CONNECTED_LG", false);
                        ConnectableDevice connectedDevice = view.getConnectedDevice();
                        if (connectedDevice != null) {
                            connectedDevice.disconnect();
                        }

                        ScreenCastApplication app1 = view.castApplication;
                        if (app1 != null) {
                            app1.connectedDevice = null;
                        }
                    } catch (Throwable error) {
                        ResultKt.createFailure(error);
                    }

                    // The session is ended and onError is run even if every teardown step above
                    // failed.
                    SessionManager.INSTANCE.endSession(session);
                    onError.invoke();
                    return result;
                }
                // role(s) state 3 (YouTube player web view setup) moved to held/copies/app/core/AirPlayConnectTask.roles.java: copies of android-youtube-player internals nothing live uses
                case 4: {
                    MediaCastActivity activity = (MediaCastActivity) secondArg;
                    String first = (String) firstArg;
                    String second = (String) fourthArg;
                    MediaInfo info = (MediaInfo) thirdArg;
                    // Cleared before the activity check so the open-channel flag drops even when
                    // nothing is cast.
                    activity.openChannel = false;
                    if (activity.isActivityAlive()) {
                        // The current device name and the two strings go to the cast helper,
                        // together with a RokuCastFallback built from the activity and the media
                        // info.
                        CastUtilsKt.displayOnRoku(activity, activity.currentDeviceName, first, second,
                                new RokuCastFallback(activity, info, 1));
                    }
                    return result;
                }
                case 5: {
                    BaseCastActivity host = (BaseCastActivity) secondArg;
                    View view = (ViewGroup) firstArg;
                    PaywallSaleDialog controller = (PaywallSaleDialog) fourthArg;
                    Animation animation = (Animation) thirdArg;
                    // Animates only while the host is active, the view is VISIBLE (0) and the
                    // sale sheet has shown no load error (AnimationCallback2's repeat of its shake).
                    if (host.isActivityAlive() && view.getVisibility() == 0 && !controller.loadFailed) {
                        view.startAnimation(animation);
                    }
                    return result;
                }
                // Same flow as state 4, but for a VideoCastActivity. It passes statusText instead
                // of a device name and goes through CastHelper.
                default: {
                    VideoCastActivity activity = (VideoCastActivity) secondArg;
                    String first = (String) firstArg;
                    String second = (String) fourthArg;
                    MediaInfo info = (MediaInfo) thirdArg;
                    activity.isOpenChannel = false;
                    if (activity.isActivityAlive()) {
                        CastHelper.playOnRoku(activity, activity.statusText, first, second,
                                new RokuCastFallback(activity, info, 1));
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves invoke unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
