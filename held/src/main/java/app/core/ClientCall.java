package app.core;

/**
 * Builds a client object in one of three ways: a fallback when no remote is available, through
 * the remote creator, or through a given RemoteStoreService.
 */
public abstract class ClientCall {
    public abstract Object createFallback();

    public abstract Object createRemote();

    public abstract Object createWithClient(RemoteStoreService service);
}
