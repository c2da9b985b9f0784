/*
 * Holds an array of LifecycleHook objects given at construction and receives lifecycle events from
 * a LifecycleOwner through the StateChangeListener handle method.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

public final class ChainedHandler implements StateChangeListener {
    /**
     * Stored by reference as passed to the constructor, not copied.
     */
    public final LifecycleHook[] handlers;

    public ChainedHandler(LifecycleHook[] hooks) {
        this.handlers = hooks;
    }

    @Override
    public void handle(LifecycleOwner baseSource, LifecycleEvent lifecycleEvent) {
        HashMap hashMap = new HashMap();
        LifecycleHook[] hooks = this.handlers;
        if (hooks.length > 0) {
            LifecycleHook first = hooks[0];
            throw null;
        }
        for (LifecycleHook hook : hooks) {
            throw null;
        }
    }
}
