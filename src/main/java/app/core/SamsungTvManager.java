/*
 * Manages a single remote-control WebSocket session to a TV, with all state held in static fields.
 * connect picks the target address and runs SamsungConnectTask on the main thread; openSocket
 * builds the channel URL and attaches a SamsungSocketListener. handleMessage takes a session's
 * incoming text, moves its ConnectAttempt between states, stores or clears the per-device token
 * and the allow and denied flags in PrefsStore, and publishes activeChannel and activeDeviceId on
 * a connect event. Waiting callbacks run through runPendingCallbacks when an attempt finishes, and
 * disconnect and resetAttempt tear down the channel, job, timers and dialogs.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.connectsdk.device.ConnectableDevice;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CompletableJob;

public final class SamsungTvManager {
    /**
     * Set only by a connect event in handleMessage; sendHomeKey needs it to equal deviceIp, and
     * isDeviceAllowed treats a matching id with a live activeChannel as allowed.
     */
    public static volatile String activeDeviceId;
    public static volatile String deviceIp;
    /** The friendly name of the Samsung TV at deviceIp. */
    public static volatile String deviceName;
    public static OkHttpClient httpClient;

    public static final CoroutineScope scope;

    static {
        CompletableJob job = JobKt.Job(null);
        scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getDefault()));
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PairingDialog pairingDialog;

    public static PermissionDialog permissionDialog;

    public static BaseCastActivity dialogContext;
    /**
     * The session whose events are acted on. handleMessage, closeAttempt and resetAttempt compare
     * against it by reference, so events from a replaced session are ignored.
     */
    public static TvSession activeAttempt;
    public static BaseCastActivity pendingContext;
    /**
     * attemptGuard.current holds the live ConnectAttempt, and isActive is checked before every
     * state change so that events for an older attempt fall through.
     */
    public static final AttemptGuard attemptGuard = new AttemptGuard();

    public static volatile WebSocket activeChannel;

    // The remote's name the TV shows in its allow prompt: this phone's model, Base64-encoded as
    // the channel URL expects.
    public static final LazyValue2 channelName = new LazyValue2(() -> android.util.Base64.encodeToString(android.os.Build.MODEL.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP));

    public static String lastMessage = "";

    public static void sendHomeKey() {
        // Sends only when the published device matches deviceIp and a channel exists. The JSON is
        // a single KEY_HOME click on the remote-control method, and any send failure is wrapped in
        // a Result failure and dropped.
        if (Intrinsics.areEqual(activeDeviceId, deviceIp)) {
            try {
                WebSocket ch = activeChannel;
                if (ch != null) {
                    String payload = StringsKt.trimIndent("\n                {\n                    \"method\": \"ms.remote.control\",\n                    \"params\": {\n                        \"Cmd\": \"Click\",\n                        \"DataOfCmd\": \"KEY_HOME\",\n                        \"Option\": \"false\",\n                        \"TypeOfRemote\": \"SendRemoteKey\"\n                    }\n                }\n            ");
                    ch.send(payload);
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    public static void connect(final BaseCastActivity activity, final CastTask cb, final Function0 onFailure, final boolean showUi) {
        final String name;
        // deviceIp takes priority over the connected device's address; name is null when neither
        // is available, and SamsungConnectTask receives it unchanged.
        String str = deviceIp;
        if (str != null) {
            name = str;
        } else {
            ConnectableDevice connectableDevice = activity.getConnectedDevice();
            name = connectableDevice != null ? connectableDevice.getIpAddress() : null;
        }
        runOnMainThread(new SamsungConnectTask(name, activity, onFailure, cb, showUi));
    }

    public static void disconnect() {
        // activeAttempt is read before it is cleared so the old session can still be torn down.
        // The guard's attempt is marked CLOSED and dropped first, so late events find no active
        // attempt.
        TvSession session = activeAttempt;
        activeAttempt = null;
        ConnectAttempt current = (ConnectAttempt) attemptGuard.current;
        if (current != null) {
            current.setState(AttemptState.CLOSED);
        }
        attemptGuard.current = null;
        activeChannel = null;
        activeDeviceId = null;
        if (session != null) {
            cancelTimers(session);
            session.getCallbacks().clear();
            session.getPendingSends().clear();
            resetAttempt(session);
        }
        dismissPairingDialog();
        dismissPermissionDialog();
        httpClient = null;
    }

    public static void runOnMainThread(final Function0 action) {
        // Runs inline on the main thread and otherwise posts to mainHandler, so a caller on
        // another thread returns before the action runs.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            action.invoke();
        } else {
            mainHandler.post(action::invoke);
        }
    }

    public static void cancelTimers(TvSession session) {
        // Removes any pending timeout and ping runnables from mainHandler, then clears the
        // session's timeout and retry references.
        Runnable timeoutTask = session.getTimeoutTask();
        if (timeoutTask != null) {
            mainHandler.removeCallbacks(timeoutTask);
        }
        Runnable pingTask = session.getPingTask();
        if (pingTask != null) {
            mainHandler.removeCallbacks(pingTask);
        }
        session.setTimeoutTask(null);
        session.setRetryTask(null);
    }

    public static void resetAttempt(TvSession session) {
        // The published channel is cleared only when this is the active session, so resetting a
        // replaced session leaves the live connection visible. After that, the channel, the job
        // and every queued call on the session's OkHttp dispatcher are cancelled.
        if (activeAttempt == session) {
            activeChannel = null;
            activeDeviceId = null;
        }
        WebSocket channel = session.getChannel();
        if (channel != null) {
            channel.cancel();
        }
        session.setChannel(null);
        Job job = session.getJob();
        if (job != null) {
            job.cancel(null);
        }
        session.setCleanupTask(null);
        session.getSocket().dispatcher().cancelAll();
    }

    public static void closeAttempt(final TvSession session) {
        // Ignored for a session that is not active or an attempt that is BLOCKED; otherwise the
        // attempt is marked CLOSED, torn down, and its waiting callbacks are run.
        if (activeAttempt == session) {
            ConnectAttempt attempt = session.attempt();
            if (attemptGuard.isActive(attempt) && attempt.getState() != AttemptState.BLOCKED) {
                attempt.setState(AttemptState.CLOSED);
                cancelTimers(session);
                resetAttempt(session);
                dismissPairingDialog();
                runPendingCallbacks(session);
            }
        }
    }

    public static void openSocket(final TvSession session, final int port, final String token, final boolean showUi) {
        // Bumping attemptId before creating the listener lets isCurrentAttempt reject a previous
        // socket's events. If it was 0, the first socket's listener holds 1, and after a reopen
        // the session holds 2, so the first listener no longer matches.
        session.setAttemptId(session.getAttemptId() + 1);
        final int attemptId = session.getAttemptId();
        // hadToken tells the listener whether this socket was opened with a stored token.
        final boolean hadToken = token.length() > 0;
        Request.Builder builder = new Request.Builder();
        String scheme = port == 8002 ? "wss" : "ws";
        StringBuilder sb = new StringBuilder();
        sb.append(scheme);
        sb.append("://");
        sb.append(session.attempt().getId());
        sb.append(":");
        sb.append(port);
        sb.append("/api/v2/channels/samsung.remote.control?name=");
        sb.append((String) channelName.getValue());
        String url = sb.toString();
        if (port == 8002 && token.length() > 0) {
            url = url + "&token=" + token;
        }
        builder.url(url);
        Request request = builder.build();
        session.setChannel(session.getSocket().newWebSocket(request, new SamsungSocketListener(session, attemptId, port, hadToken, showUi)));
    }

    public static OkHttpClient createHttpClient() {
        // Builds a TLS client with TrustManagerAdapter and HostnameVerifierAdapter, a 5-second
        // connect timeout and a 10-second read timeout; failures while setting up SSLContext are
        // rethrown undeclared.
        try {
            TrustManagerAdapter trustManager = new TrustManagerAdapter(2);
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            SSLSocketFactory socketFactory = instance.getSocketFactory();
            builder.sslSocketFactory(socketFactory, trustManager);
            HostnameVerifierAdapter verifier = new HostnameVerifierAdapter(1);
            builder.hostnameVerifier(verifier);
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(5L, unit);
            builder.readTimeout(10L, unit);
            return builder.build();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final void handleMessage(final TvSession session, final String text, final boolean showUi) {
        // Text for a session other than activeAttempt, or for an attempt the guard no longer
        // treats as active, is dropped before it is parsed.
        if (activeAttempt != session) {
            return;
        }
        if (!attemptGuard.isActive(session.attempt())) {
            return;
        }
        Object failure;
        // Text that is not a JSON object becomes a Result failure and then null, so malformed
        // messages end the method without effect.
        try {
            failure = new JSONObject(text);
        } catch (Throwable th) {
            failure = ResultKt.createFailure(th);
        }
        if (failure instanceof kotlin.Result.Failure) {
            failure = null;
        }
        JSONObject message = (JSONObject) failure;
        if (message == null) {
            return;
        }
        // Event names are lower-cased with Locale.ROOT, so a variant such as MS.CHANNEL.CONNECT
        // still matches the cases below on any device locale.
        String event = message.optString("event").toLowerCase(Locale.ROOT);
        switch (event) {
            case "ms.channel.timeout":
            case "ms.error":
                message.optString("event");
                closeAttempt(session);
                return;
            case "ms.channel.connect":
                ConnectAttempt attempt4 = session.attempt();
                // Only an attempt that is still CONNECTING or AWAITING_AUTHORIZATION becomes
                // READY; a repeated connect event after READY changes nothing.
                if (attemptGuard.isActive(attempt4)
                        && CollectionsKt.listOf(new AttemptState[]{AttemptState.CONNECTING, AttemptState.AWAITING_AUTHORIZATION}).contains(attempt4.getState())) {
                    attempt4.setState(AttemptState.READY);
                    String id = session.attempt().getId();
                    JSONObject data = message.optJSONObject("data");
                    String token = data != null ? data.optString("token") : null;
                    if (token == null) {
                        token = "";
                    }
                    // An empty token is not written, so a previously stored token survives a
                    // connect event that carries none. When the id is known, the allow flag is set
                    // and the denied flag cleared either way.
                    if (token.length() > 0 && id != null) {
                        PrefsStore.putString("TOKEN_SAMSUNG_" + id, token);
                    }
                    if (id != null) {
                        PrefsStore.putBoolean(allowKey(id), true);
                    }
                    if (id != null) {
                        PrefsStore.putBoolean("SamsungDenied_" + id, false);
                    }
                    // Publishing these two fields is what lets sendHomeKey and isDeviceAllowed see
                    // the connection.
                    activeDeviceId = id;
                    activeChannel = session.getChannel();
                    cancelTimers(session);
                    dismissPairingDialog();
                    runPendingCallbacks(session);
                    return;
                }
                return;
            case "ms.channel.unauthorized":
                // The stored token is wiped first, so the reconnect below goes out without one and
                // a later getToken returns empty.
                String id2 = session.attempt().getId();
                if (id2 != null) {
                    PrefsStore.putString("TOKEN_SAMSUNG_" + id2, "");
                }
                ConnectAttempt attempt5 = session.attempt();
                // An unauthorized event on an open attempt that is not closed resets it to
                // CONNECTING, schedules a SessionTask after 30000 ms and reopens port 8002 with no
                // token.
                if (attemptGuard.isActive(attempt5) && attempt5.getState() != AttemptState.BLOCKED && attempt5.isOpen() && !attempt5.isClosed()) {
                    attempt5.reset();
                    attempt5.setSecure(false);
                    attempt5.setStartTime(0L);
                    attempt5.setAuthorized(false);
                    attempt5.setState(AttemptState.CONNECTING);
                    cancelTimers(session);
                    resetAttempt(session);
                    dismissPairingDialog();
                    SessionTask retry = new SessionTask(session, 1);
                    session.setRetryTask(retry);
                    mainHandler.postDelayed(retry, 30000L);
                    openSocket(session, 8002, "", showUi);
                    return;
                }
                ConnectAttempt attempt6 = session.attempt();
                // An unauthorized event that does not qualify for the retry above blocks the
                // attempt and records the device as denied and not allowed.
                if (attemptGuard.isActive(attempt6) && attempt6.getState() != AttemptState.BLOCKED) {
                    attempt6.setState(AttemptState.BLOCKED);
                    if (id2 != null) {
                        PrefsStore.putBoolean("SamsungDenied_" + id2, true);
                        PrefsStore.putBoolean(allowKey(id2), false);
                    }
                    cancelTimers(session);
                    resetAttempt(session);
                    dismissPairingDialog();
                    // With UI on, a live activity gets a PermissionDialog whose dismissal runs
                    // releaseTask. If a permission dialog is already showing, or the activity is
                    // gone, releaseTask runs at once.
                    if (showUi) {
                        final BaseCastActivity activity = session.activity();
                        ReleaseTask releaseTask = new ReleaseTask(session);
                        if (activity != null && activity.isActivityAlive()) {
                            PermissionDialog dialog = permissionDialog;
                            if (dialog != null && dialog.isShowing()) {
                                releaseTask.invoke();
                                return;
                            }
                            PermissionDialog dialog2 = new PermissionDialog(activity, 5);
                            permissionDialog = dialog2;
                            dialogContext = activity;
                            dialog2.setOnDismissAction(new LambdaAction(7, releaseTask));
                            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog2.show();
                            return;
                        }
                        releaseTask.invoke();
                        return;
                    }
                    // Without UI, an attempt that is still active and BLOCKED is closed and its
                    // waiting callbacks are run, so callers are not left waiting.
                    if (activeAttempt == session) {
                        ConnectAttempt attempt7 = session.attempt();
                        if (attemptGuard.isActive(attempt7) && attempt7.getState() == AttemptState.BLOCKED) {
                            attempt7.setState(AttemptState.CLOSED);
                            runPendingCallbacks(session);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static void dismissPairingDialog() {
        PairingDialog dialog = pairingDialog;
        pairingDialog = null;
        pendingContext = null;
        // The dismiss listener is detached before dismiss, so closing the dialog here does not
        // trigger its own dismiss handling; a failing dismiss is swallowed.
        if (dialog != null) {
            dialog.setOnDismissListener(null);
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    public static void dismissPermissionDialog() {
        PermissionDialog dialog = permissionDialog;
        permissionDialog = null;
        dialogContext = null;
        // Same ordering as for the pairing dialog: the dismiss action is detached first, and
        // dismiss failures are swallowed.
        if (dialog != null) {
            dialog.setOnDismissAction(null);
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    public static void runPendingCallbacks(TvSession session) {
        // The callbacks are copied and the session's lists cleared before invoking, so a callback
        // that queues new work or re-enters cannot change this iteration.
        Iterable callbacks = CollectionsKt.toList(session.getCallbacks());
        session.getCallbacks().clear();
        session.getPendingSends().clear();
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ((Function0) it.next()).invoke();
        }
    }

    public static final String getToken(String id) {
        // A missing token reads as empty, which openSocket treats as having no token.
        String token = PrefsStore.getString("TOKEN_SAMSUNG_" + id);
        return token == null ? "" : token;
    }

    public static String allowKey(String str) {
        return "SamsungAllow_" + str;
    }

    public static boolean isDeviceAllowed(final String id) {
        // A null or blank id is never allowed. Otherwise the device is allowed when a live channel
        // belongs to it, when a non-blank token is stored, or when its allow flag is set.
        if (id == null || StringsKt.isBlank(id)) {
            return false;
        }
        if (activeChannel != null && Intrinsics.areEqual(activeDeviceId, id)) {
            return true;
        }
        String string = PrefsStore.getString("TOKEN_SAMSUNG_" + id);
        if (string == null || StringsKt.isBlank(string)) {
            if (PrefsStore.getBoolean(allowKey(id), false)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public static final boolean isCurrentAttempt(TvSession session, int id) {
        return activeAttempt == session && session.getAttemptId() == id;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
