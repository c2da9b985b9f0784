/*
 * Lifecycle callback interface with a no-op default for each of the six lifecycle events, so
 * implementers override only the events they need.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public interface FullLifecycleObserver extends Marker2 {
    default void onCreate(LifecycleOwner source) {
    }

    default void onPause(LifecycleOwner source) {
    }

    default void onResume(LifecycleOwner source) {
    }

    default void onDestroy(LifecycleOwner source) {
    }

    default void onStart(LifecycleOwner source) {
    }

    default void onStop(LifecycleOwner source) {
    }
}
