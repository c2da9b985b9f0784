package app.core;

/**
 * The screen that shows a direct stream's progress. DirectMirrorController calls showLoading,
 * hideLoading and onStreamStarted, which hand on to the indicator and stream callbacks a screen
 * overrides.
 */
public interface StreamController {
    default void showLoading() {
        showLoadingIndicator();
    }

    default void hideLoading() {
        hideLoadingIndicator();
    }

    default void onStreamStarted() {
        onStreamReady();
    }

    default void showLoadingIndicator() {
    }

    default void showConnectingIndicator() {
    }

    default void hideLoadingIndicator() {
    }

    default void hideCancelIfLoading() {
    }

    default void onStreamReady() {
    }

    default void onStreamDismissed() {
    }

    default void onStreamClosed() {
    }

    default void onDirectMirrorRequested() {
    }
}
