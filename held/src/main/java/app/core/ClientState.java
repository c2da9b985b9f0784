package app.core;

import android.os.Bundle;

/**
 * One state of an API client's connection. The client hands its calls and connection events to
 * the current state.
 */
public interface ClientState {
    void begin();

    void release();

    PendingCall process(PendingCall request);

    boolean disconnect();

    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionStatus result, ApiDescriptor api, boolean optional);
}
