/*
 * Holds a HashMap of entries, a loaded flag that starts false, and an AdRecord(0) in the lock
 * field.
 */
package app.core;

import java.util.HashMap;

public final class CacheSnapshot {
    public final HashMap entries;
    public boolean loaded = false;
    public final AdRecord lock = new AdRecord(0);

    public CacheSnapshot() {
        this.entries = new HashMap();

    }

}
