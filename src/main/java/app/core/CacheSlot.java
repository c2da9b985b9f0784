/*
 * Mutable holder for a count, a timestamp, a buffer, a size and a pending ContentInsets, which
 * reset clears together.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CacheSlot {
    public Long lastCount;
    public Long lastTimestamp;
    public ContentInsets pending;
    public ContentInsets buffer = null;
    public int size = 0;

    /**
     * Clears every field and returns true only when a pending value was present, so the caller can
     * tell whether reset discarded one.
     */
    public final boolean reset() {
        this.buffer = null;
        this.size = 0;
        this.lastCount = null;
        this.lastTimestamp = null;
        if (Intrinsics.areEqual(this.pending, null)) {
            return false;
        }
        this.pending = null;
        return true;
    }
}
