package app.core;

/**
 * Every callback is a no-op by default, so override only the ones needed.
 */
public interface FullLifecycleObserver extends Marker2 {
    default void onCreate(BaseSource source) {
    }

    default void onPause(BaseSource source) {
    }

    default void onResume(BaseSource source) {
    }

    default void onDestroy(BaseSource source) {
    }

    default void onStart(BaseSource source) {
    }

    default void onStop(BaseSource source) {
    }
}
