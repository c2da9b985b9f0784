/*
 * Records when a PendingRequest was opened and closed using SystemClock.elapsedRealtime, which
 * counts from boot including deep sleep, and exports both stamps in a Bundle under topen and
 * tclose.
 */
package app.core;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.Objects;

public final class SessionTiming {
    public final PendingRequest owner;
    public long openTime;
    public long closeTime;

    public SessionTiming(PendingRequest owner) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        // -1 goes into the Bundle for any stamp not yet recorded.
        openTime = -1;
        closeTime = -1;
    }

    public final long getCloseTime() { return closeTime; }

    public final void recordClose() {
        closeTime = SystemClock.elapsedRealtime();
    }

    public final void recordOpen() {
        openTime = SystemClock.elapsedRealtime();
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("topen", openTime);
        bundle.putLong("tclose", closeTime);
        return bundle;
    }
}
