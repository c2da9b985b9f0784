package app.core;

import javax.net.ssl.SSLSocketFactory;

/**
 * What a RemoteSession needs to open its TLS socket, prepared off the main thread by
 * ContextAsyncTask.
 */
public final class ConnectInfo {
    public final SSLSocketFactory socketFactory;

    public ConnectInfo(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }
}
