/*
 * Forwards stop, start and destroy calls to every observer registered in listeners.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet implements SessionLifecycle {
    /**
     * Backed by a WeakHashMap, so an observer stays only while something else still references it;
     * callers add and remove through this public set.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void stop() {
        // Loops over the ArrayList from ListUtils.snapshot rather than over the set itself.
        for (LifecycleObserver2 lifecycleObserver2 : (ArrayList<LifecycleObserver2>) ListUtils.snapshot(this.listeners)) {
            lifecycleObserver2.stop();
        }
    }

    @Override
    public final void start() {
        for (LifecycleObserver2 lifecycleObserver2 : (ArrayList<LifecycleObserver2>) ListUtils.snapshot(this.listeners)) {
            lifecycleObserver2.start();
        }
    }

    @Override
    public final void onDestroy() {
        for (LifecycleObserver2 lifecycleObserver2 : (ArrayList<LifecycleObserver2>) ListUtils.snapshot(this.listeners)) {
            lifecycleObserver2.onDestroy();
        }
    }
}
