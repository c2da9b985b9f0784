// Role moved out of app/core/ResourceHolder.java (out of every build): the instance state (pending set, SyncGuard lock,
// cache map, closed flag). Nothing constructs ResourceHolder (DispatchTask only calls the static closeQuietly) and
// SyncGuard exists nowhere in the tree.
package app.core;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

final class ResourceHolderRoles {
    public final LinkedHashSet pending;
    public final SyncGuard lock = new SyncGuard(2);
    public final LinkedHashMap cache = new LinkedHashMap();
    /**
     * Volatile, so a close is seen by other threads without taking the lock.
     */
    public volatile boolean closed = false;

    {
        this.pending = new LinkedHashSet<>();
    }
}
