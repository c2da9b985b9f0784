package app.core;

import java.util.Objects;

public final class ConnectionCallback implements ConnectionListener {
    public final ConnectionHost host;

    public ConnectionCallback(ConnectionHost connectionHost) {
        Objects.requireNonNull(connectionHost);
        this.host = connectionHost;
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
