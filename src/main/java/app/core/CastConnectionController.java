/*
 * Opens and tracks a remote-control connection to the device the host activity is connected to,
 * and lets UI actions run only when the connection state allows. The constructor works out the
 * address and port, creates the shared RemoteSession on first use, shows a loading dialog and
 * starts connecting, and fails at once if the address is blank. runWhenReady then queues, runs or
 * redirects an action according to the state, and arms one 8000 ms timeout while an action is
 * queued. A failure drops the queued action and launches a state task, or sets retryPending when
 * the host is paused.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.connectsdk.device.ConnectableDevice;
import com.obrinex.nativefiretvlib.NativeLib;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.text.StringsKt;

/**
 * Tracks the connection to the TV device and runs queued actions once the
 * connection state allows it.
 */
public final class CastConnectionController {

    public final BaseCastActivity host;
    public final RemoteSession connector;

    public String ipAddress = "";
    /**
     * Default port, replaced in the constructor by the one derived from the address.
     */
    public int port = 6466;
    public boolean isLocalAddress;
    /**
     * Read and written without locks; volatile makes each write visible to other threads, such as
     * IO-dispatched tasks.
     */
    public volatile ConnectionState state = ConnectionState.CONNECTING;
    /**
     * Holds at most one waiting action: a newer call replaces it and a failure clears it.
     */
    public volatile Function0 pendingCallback;

    /**
     * Keeps runWhenReady from arming more than one timeout; the timeout clears it when it fires.
     */
    public boolean timeoutScheduled;

    /**
     * Set when a failure happens while the host is paused, so the state task can be launched
     * later; isRetryPending and clearRetryPending expose and reset it.
     */
    public boolean retryPending;

    // field mediaSession moved to held/copies/app/core/CastConnectionController.roles.java: nothing reads or writes it (its class exists nowhere)
    public LoadingDialog remoteSession;

    public CastConnectionController(BaseCastActivity host) {
        this.host = host;
        ConnectableDevice device = host.getConnectedDevice();
        String deviceAddr = device != null ? device.getIpAddress() : null;
        // A missing device or address leaves an empty address, which later sends the constructor
        // to onConnectionFailed.
        this.ipAddress = deviceAddr != null ? deviceAddr : "";
        this.isLocalAddress = RemoteAddress.isLocal(ipAddress);
        this.port = RemoteAddress.portFor(ipAddress, isLocalAddress);

        // Double-checked creation, so NativeLib is initialized once, before the first
        // RemoteSession. The host's application context is assigned even when an instance is reused.
        RemoteSession instance = RemoteSession.instance;
        RemoteSession.appContext = host.getApplicationContext();
        if (instance == null) {
            synchronized (RemoteSession.class) {
                instance = RemoteSession.instance;
                if (instance == null) {
                    NativeLib nativeLib = NativeLib.Companion.getInstance();
                    nativeLib.init();
                    instance = new RemoteSession();
                    RemoteSession.instance = instance;
                }
            }
        }
        this.connector = instance;

        host.getDialogHelper().showLoadingDialog(host, true);
        // Set before connect below, so the connector already holds this controller's callback when
        // connecting starts.
        connector.stateHolder = new TaggedWrapper2(8, this);

        ScreenCastApplication application = host.castApplication;
        // A live launch session on the application is disconnected; otherwise the interstitial ad
        // is reloaded.
        if ((application != null ? application.launchSession : null) != null) {
            host.disconnectMedia();
        } else {
            host.getInterstitialAdLoader().reloadInterstitialAd();
        }

        // isBlank also counts an address of only whitespace as missing.
        if (!StringsKt.isBlank(ipAddress)) {
            connector.connect(port, ipAddress, isLocalAddress);
        } else {
            onConnectionFailed();
        }
    }


    public final boolean isFailed() {
        return state == ConnectionState.FAILED;
    }

    public final void postStateUpdate() {
        LayoutPostAction y = new LayoutPostAction(11, this);
        host.runOnUiThread(y);
    }

    public final boolean isRetryPending() {
        return retryPending;
    }

    public final void onConnectionFailed() {
        // Clearing pendingCallback means a queued action never runs after a failure; the state
        // change is pushed to the UI thread by postStateUpdate.
        state = ConnectionState.FAILED;
        pendingCallback = null;
        postStateUpdate();
        if (host.isPaused) {
            retryPending = true;
        } else {
            launchStateTask();
        }
    }

    // role(s) reconnect moved to held/copies/app/core/CastConnectionController.roles.java: nothing calls them

    public final void runWhenReady(Function0 g) {
        // Branches on the state's ordinal: 0 queues the action and arms the timeout, 1 launches
        // StateTask variant 2, 2 runs the action at once, and 3 launches variant 1; any other
        // ordinal throws NoWhenBranchMatchedException.
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(host);
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new StateTask(this, null, 2));
                return;
            }
            if (ordinal != 2) {
                if (ordinal != 3) {
                    throw new NoWhenBranchMatchedException();
                }
                launchStateTask();
                return;
            } else {
                g.invoke();
                return;
            }
        }
        // Only the latest action is kept, so an earlier queued one is dropped.
        this.pendingCallback = g;
        if (timeoutScheduled) {
            return;
        }
        timeoutScheduled = true;
        BaseCastActivity view = host;
        // The timeout: a connection still opening after 8000 ms has failed.
        Function0 timeoutTask = () -> {
            timeoutScheduled = false;
            // If the state has left CONNECTING before the 8000 ms pass, the timeout only clears
            // its flag.
            if (state == ConnectionState.CONNECTING) onConnectionFailed();
            return kotlin.Unit.INSTANCE;
        };
        view.runDelayed(8000L, timeoutTask);
    }

    public final void executeAction(int i) {
        // Wraps the action id in a UiActionTask so it goes through the same state check in
        // runWhenReady.
        runWhenReady(new UiActionTask(i, 0, this));
    }

    public final void clearRetryPending() {
        retryPending = false;
    }

    public final void launchStateTask() {
        // Uses the host's lifecycle scope, so the task is cancelled when the host's lifecycle is
        // destroyed.
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(host);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new StateTask(this, null, 1));
    }
}
