/*
 * Routes messages posted to a connection host's looper, where arg1 carries the connection state
 * the message was sent under. If that no longer matches the host's current state, only what values
 * 1, 2 and 7 are acted on, by cancelling their PendingCallback. Otherwise what 3, 4 and 5 report a
 * failure to the error listener and then notifyConnectionFailed, and 6 records a suspension. What
 * 1, 2 and 7 run their PendingCallback unless the host can't serve them, in which case the
 * callback is cancelled.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

public final class ClientHandler extends SafeHandler {
    public final ConnectionHost client;

    public ClientHandler(ConnectionHost connectionHost, Looper looper) {
        super(looper, 3);
        this.client = connectionHost;
    }

    @Override
    public final void handleMessage(Message message) {
        ConnectionHost connectionHost = this.client;
        // A message whose arg1 differs from the current state was queued under an earlier state
        // and falls through to the cancel-only path at the end.
        if (connectionHost.connectionState.get() == message.arg1) {
            int what = message.what;
            // While the service is unavailable, these four kinds are not processed: obj is treated
            // as a PendingCallback and cancelled when present.
            if ((what == 1 || what == 7 || what == 4 || what == 5) && !connectionHost.isServiceAvailable()) {
                PendingCallback pendingCallback = (PendingCallback) message.obj;
                if (pendingCallback != null) {
                    pendingCallback.cancel();
                    return;
                }
                return;
            }
            if (message.what == 4) {
                // arg2 carries the error code for a what-4 failure, and it is kept on the host
                // before the error is reported.
                connectionHost.connectionResult = new ConnectionResult(message.arg2, null, null);
                if (!connectionHost.isRetrying && !TextUtils.isEmpty(connectionHost.getServiceName()) && !TextUtils.isEmpty(null)) {
                    try {
                        Class.forName(connectionHost.getServiceName());
                        if (!connectionHost.isRetrying) {
                            connectionHost.switchState(3, null);
                            return;
                        }
                    } catch (ClassNotFoundException unused) {
                    }
                }
                // If no result is stored, code 8 is reported instead, so the listener never
                // receives null.
                ConnectionResult connectionResult = connectionHost.connectionResult;
                if (connectionResult == null) {
                    connectionResult = new ConnectionResult(8, null, null);
                }
                // The error listener is told before notifyConnectionFailed, and both receive the
                // same result object.
                connectionHost.errorListener.onError(connectionResult);
                connectionHost.notifyConnectionFailed(connectionResult);
                return;
            }
            if (message.what == 5) {
                ConnectionResult connectionResult2 = connectionHost.connectionResult;
                if (connectionResult2 == null) {
                    connectionResult2 = new ConnectionResult(8, null, null);
                }
                connectionHost.errorListener.onError(connectionResult2);
                connectionHost.notifyConnectionFailed(connectionResult2);
                return;
            }
            if (message.what == 3) {
                Object obj2 = message.obj;
                // obj is used as the resolution intent only when it really is a PendingIntent; any
                // other object gives a result without one.
                PendingIntent pendingIntent = obj2 instanceof PendingIntent ? (PendingIntent) obj2 : null;
                ConnectionResult connectionResult3 = new ConnectionResult(message.arg2, pendingIntent, null);
                connectionHost.errorListener.onError(connectionResult3);
                connectionHost.notifyConnectionFailed(connectionResult3);
                return;
            }
            if (message.what == 6) {
                // The state switches to 5 before the callbacks hear of the suspension, then the
                // reason from arg2 and the current wall-clock time are recorded before the final
                // transition.
                connectionHost.switchState(5, null);
                ConnectionCallbacks connectionCallbacks = connectionHost.connectionCallbacks;
                if (connectionCallbacks != null) {
                    connectionCallbacks.onConnectionSuspended(message.arg2);
                }
                connectionHost.suspendReason = message.arg2;
                connectionHost.suspendedAt = System.currentTimeMillis();
                connectionHost.transitionState(5, 1, null);
                return;
            }
            // A what-2 callback is cancelled rather than run when the host is not waiting for a
            // result.
            if (message.what == 2 && !connectionHost.isWaitingForResult()) {
                PendingCallback pendingCallback2 = (PendingCallback) message.obj;
                if (pendingCallback2 != null) {
                    pendingCallback2.cancel();
                    return;
                }
                return;
            }
            int currentWhat = message.what;
            if (currentWhat == 2 || currentWhat == 1 || currentWhat == 7) {
                ((PendingCallback) message.obj).execute();
                return;
            } else {
                // The StringBuilder is sized to the digit count of the code plus 34, the length of
                // the message prefix: for what 12 that is 2 + 34 = 36. The new Exception supplies
                // a stack trace for the wtf log.
                Log.wtf("GmsClient", Strings.format(currentWhat, "Don't know how to handle message: ", new StringBuilder(String.valueOf(currentWhat).length() + 34)), new Exception());
                return;
            }
        }
        int staleWhat = message.what;
        // For a stale message only the callback-carrying kinds 1, 2 and 7 need cleanup, and their
        // callback is cancelled if present.
        if (staleWhat == 2 || staleWhat == 1 || staleWhat == 7) {
            PendingCallback pendingCallback3 = (PendingCallback) message.obj;
            if (pendingCallback3 != null) {
                pendingCallback3.cancel();
            }
        }
    }
}
