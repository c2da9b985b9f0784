/*
 * Bundles a Context and three value providers with shared mutable state. The int state starts at
 * 0, and the cached helper starts null; both are volatile so a write on one thread is seen by
 * others. A lock object is also held, along with a listener list that can be iterated while
 * entries are added or removed.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ComponentHolder2 {
    public volatile int state = 0;
    public final Context context;
    public final ValueProvider firstProvider;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public volatile ComponentHelper cachedHelper = null;
    public final ValueProvider secondProvider;
    public final ValueProvider thirdProvider;
    public final Object lock = new Object();

    public ComponentHolder2(Context context, ValueProvider firstProvider, ValueProvider secondProvider, ValueProvider thirdProvider) {
        this.context = context;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
