package app.core;

import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;

/**
 * SamsungTvManager.connect's work on the main thread: opens the remote-control channel to the
 * Samsung TV at name, or joins the attempt already under way. onDone (and cb, when given) run
 * once the attempt ends, whether the TV accepted it (READY) or not; callers check
 * SamsungTvManager.isDeviceAllowed / activeChannel themselves. With showUi and no stored token
 * the pairing sheet asks the user to accept on the TV.
 */
public final class SamsungConnectTask implements Function0 {
    // How long an attempt may take before it is closed (ms).
    public static final long CONNECT_TIMEOUT_MS = 30000L;

    public final String name;
    public final BaseCastActivity activity;
    public final Function0 onDone;
    public final CastTask cb;
    public final boolean showUi;

    public SamsungConnectTask(String name, BaseCastActivity activity, Function0 onDone, CastTask cb, boolean showUi) {
        this.name = name;
        this.activity = activity;
        this.onDone = onDone;
        this.cb = cb;
        this.showUi = showUi;
    }

    @Override
    public final Object invoke() {
        String name = this.name;
        if (name == null || StringsKt.isBlank(name)) {
            runDone();
            return Unit.INSTANCE;
        }
        // Already connected to this TV: nothing to open.
        if (SamsungTvManager.activeChannel != null && name.equals(SamsungTvManager.activeDeviceId)) {
            runDone();
            return Unit.INSTANCE;
        }
        TvSession current = SamsungTvManager.activeAttempt;
        if (current != null) {
            ConnectAttempt attempt = current.attempt();
            AttemptState state = attempt.getState();
            if (name.equals(attempt.getId()) && SamsungTvManager.attemptGuard.isActive(attempt)
                    && (state == AttemptState.CONNECTING || state == AttemptState.AWAITING_AUTHORIZATION)) {
                addCallbacks(current);
                return Unit.INSTANCE;
            }
            SamsungTvManager.disconnect();
        }
        OkHttpClient client = SamsungTvManager.httpClient;
        if (client == null) {
            client = SamsungTvManager.createHttpClient();
            SamsungTvManager.httpClient = client;
        }
        String token = SamsungTvManager.getToken(name);
        ConnectAttempt attempt = new ConnectAttempt(name);
        attempt.setOpen(token.length() > 0);
        attempt.setSecure(true);
        attempt.setStartTime(SystemClock.elapsedRealtime());
        attempt.setState(token.length() > 0 ? AttemptState.CONNECTING : AttemptState.AWAITING_AUTHORIZATION);
        TvSession session = new TvSession(this.activity, attempt, client);
        addCallbacks(session);
        SamsungTvManager.activeAttempt = session;
        SamsungTvManager.attemptGuard.current = attempt;
        SamsungTvManager.deviceIp = name;
        SessionTask timeout = new SessionTask(session, 0);
        session.setTimeoutTask(timeout);
        SamsungTvManager.mainHandler.postDelayed(timeout, CONNECT_TIMEOUT_MS);
        if (this.showUi && token.length() == 0 && this.activity != null && this.activity.isActivityAlive()) {
            SamsungTvManager.dismissPairingDialog();
            PairingDialog dialog = new PairingDialog(this.activity, 0);
            SamsungTvManager.pairingDialog = dialog;
            SamsungTvManager.pendingContext = this.activity;
            dialog.show();
        }
        SamsungTvManager.openSocket(session, 8002, token, this.showUi);
        return Unit.INSTANCE;
    }

    private void addCallbacks(TvSession session) {
        if (this.onDone != null) {
            session.getCallbacks().add(this.onDone);
        }
        if (this.cb != null) {
            session.getCallbacks().add(this.cb);
        }
    }

    private void runDone() {
        if (this.onDone != null) {
            this.onDone.invoke();
        }
        if (this.cb != null) {
            this.cb.invoke();
        }
    }
}
