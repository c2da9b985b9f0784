package app.core;

/**
 * Told how ThreadUtil.connect ended: the TV's key channel is up, or the attempt failed.
 */
public interface KeyChannelListener {
    void onConnected();

    void onError(Exception e);
}
