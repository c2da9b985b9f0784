/*
 * Abstract media item base: subclasses supply liveness, seekability, duration and x(); isPrepared
 * defaults to false and u() is fixed at 6.
 */
package app.core;

import app.core.pb7;

public abstract class AbstractMediaItem extends pb7 {
    public abstract boolean isLive();

    public abstract boolean isSeekable();

    public abstract long getDuration();

    @Override
    public abstract int x();

    public boolean isPrepared() {
        return false;
    }

    @Override
    public final int u() {
        return 6;
    }
}
