/*
 * Wraps a TabsCallback so that each callback goes on to an optional delegate, and also drives an
 * ActionSessionStore. onEvent stamps the store's lastEventTime. For event codes listed in a
 * comma-separated config flag, it also moves resumeAt forward, makes sure a pending task exists,
 * asks the store to schedule a check and logs a pact_action event. onMessage parses the text as
 * JSON and, when a field reads 0, sets blocked and hands a token from the message to the store.
 * onChannelReady and onEvent both clear blocked.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionCallbackProxy extends TabsCallback {
    public final TabsCallback delegate;
    public final ActionSessionStore store;
    public final EventTracker tracker;
    /**
     * Cleared by onChannelReady and onEvent and set by onMessage; reads and writes are atomic.
     */
    public final AtomicBoolean blocked = new AtomicBoolean(false);

    /**
     * Read once from the ACTION_CODES flag in the constructor, so later flag changes are not seen.
     * Entries are compared as exact strings: a flag of "5,7" allows codes 5 and 7, while "5, 7"
     * holds " 7", which does not match 7.
     */
    public final List allowedActions;

    public ActionCallbackProxy(ActionSessionStore store, TabsCallback delegate, EventTracker tracker) {
        this.delegate = delegate;
        this.store = store;
        this.tracker = tracker;
        List asList = Arrays.asList(((String) ConfigHolder2.INSTANCE.flags.get(AdsSettings.ACTION_CODES)).split(","));
        this.allowedActions = asList;
    }

    @Override
    public final void onExtraCallback(String s, Bundle bundle) {
        TabsCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onExtraCallback(s, bundle);
        }
    }

    @Override
    public final Bundle onExtraCallbackWithResult(String s, Bundle bundle) {
        TabsCallback delegate = this.delegate;
        return delegate != null ? delegate.onExtraCallbackWithResult(s, bundle) : null;
    }

    @Override
    public final void onResized(int n, int n2, Bundle bundle) {
        TabsCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onResized(n, n2, bundle);
        }
    }

    @Override
    public final void onChannelReady(Bundle bundle) {
        this.blocked.set(false);
        TabsCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onChannelReady(bundle);
        }
    }

    @Override
    public final void onEvent(int n, Bundle bundle) {
        this.blocked.set(false);
        TabsCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onEvent(n, bundle);
        }
        AppComponents2 components = AppComponents2.INSTANCE;
        // getClass() only forces a NullPointerException when clock is null; the time itself comes
        // from System.currentTimeMillis.
        components.clock.getClass();
        long l = System.currentTimeMillis();
        ActionSessionStore store = this.store;
        store.lastEventTime = l;

        List list = this.allowedActions;
        // The event code is matched by its decimal text, so event 7 matches the entry "7".
        if (list != null && list.contains(String.valueOf(n))) {
            components.clock.getClass();
            long l2 = SystemClock.elapsedRealtime();
            // resumeAt uses the elapsedRealtime base, unlike the wall-clock lastEventTime, so
            // anything comparing against it must use the same base. With a delay flag of 3000 at
            // elapsedRealtime 10000, resumeAt becomes 13000, and a later matching event pushes it
            // out again.
            store.resumeAt = l2 + (long) ((Integer) ConfigHolder2.INSTANCE.flags.get(AdsSettings.ACTION_DELAY_MS)).intValue();
            // The task is created only on the first matching event and reused after that.
            if (store.pendingTask == null) {
                store.pendingTask = new CallbackTask(22, store);
            }
            store.scheduleCheck();
            Pair[] pairs = {new Pair<>("", "")};
            EventLogger.logEvent(this.tracker, "pact_action", pairs);
        }
    }

    @Override
    public final void onMessage(String s, Bundle bundle) {
        try {
            JSONObject jSONObject = new JSONObject(s);
            // optInt returns -1 when the field is absent or not a number, so only an explicit 0
            // takes this branch. If getString below throws, blocked is already set and the event
            // already logged, but handleToken is not called.
            if (jSONObject.optInt("", -1) == 0) {
                this.blocked.set(true);
                Pair[] pairs = {new Pair<>("", "")};
                EventLogger.logEvent(this.tracker, "pact_action", pairs);
                ActionSessionStore store = this.store;
                String string = jSONObject.getString("");
                store.handleToken(string);
            }
        } catch (JSONException e) {
            // Parse errors are logged and swallowed, so the message still reaches the delegate
            // below.
            Preconditions.logFailure();
        }
        TabsCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onMessage(s, bundle);
        }
    }

    @Override
    public final void onValidationResult(int n, Uri uri, boolean bl, Bundle bundle) {
        TabsCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onValidationResult(n, uri, bl, bundle);
        }
    }
}
