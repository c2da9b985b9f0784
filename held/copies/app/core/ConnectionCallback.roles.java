// Role moved out of app/core/ConnectionCallback.java (out of every build): kind 0, the result of a Play services
// connection for a ConnectionHost (a copy of Play services client internals); nothing constructs it.
package app.core;

final class ConnectionCallbackRoles implements ConnectionListener {
    public final ConnectionHost host;
    private final int kind;
    private final Object answered;
    private final Object manager;
    private final Object counter;
    private final Object ready;
    private final Object activityRef;

    public ConnectionCallbackRoles(ConnectionHost connectionHost) {
        Objects.requireNonNull(connectionHost);
        this.host = connectionHost;
        this.kind = 0;
        this.answered = null;
        this.manager = null;
        this.counter = null;
        this.ready = null;
        this.activityRef = null;
    }

    @Override
    public final void onResult(ConnectionResult result) {
        boolean connectionResult = result.isSuccess();
        ConnectionHost connectionHost = this.host;
        if (connectionResult) {
            connectionHost.connect(null, connectionHost.connectionArgs());
            return;
        }
        ConnectionHandler listener = connectionHost.failureListener;
        if (listener != null) {
            listener.onConnectionFailed(result);
        }
    }
}
