package app.core;

/**
 * Holds one full-screen ad for a screen and the listener told about it. ad is the loaded ad,
 * cleared once it has been shown and closed.
 */
public final class AdHolder {
    public Object ad;
    public Callback callback;

    /** What a screen hears about the ad it holds. */
    public interface Callback {
        void onShown();

        void onClosed();

        void onFailed();
    }
}
