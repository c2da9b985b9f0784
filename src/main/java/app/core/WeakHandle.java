/*
 * A WeakReference base whose referent is null from construction, so get() returns null for every
 * instance. Only subclasses can create it.
 */
package app.core;

import java.lang.ref.WeakReference;

public abstract class WeakHandle extends WeakReference {
    protected WeakHandle() {
        super(null);
    }
}
