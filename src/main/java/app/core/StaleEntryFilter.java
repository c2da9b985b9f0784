/*
 * Map-update function that ages device entries: pinned or fresh entries, and every entry when not
 * expiring, come back unchanged; a stale entry with no misses comes back as a copy with one miss,
 * and one already missed is dropped from DeviceRegistry4.idToKey, its device added to evicted and
 * null returned.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class StaleEntryFilter implements Function2 {
    public final boolean expiring;
    public final ArrayList evicted;
    public final long maxAge;
    public final long now;

    public StaleEntryFilter(boolean expiring, long now, long maxAge, ArrayList evicted) {
        this.expiring = expiring;
        this.now = now;
        this.maxAge = maxAge;
        this.evicted = evicted;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeviceEntry deviceEntry = (DeviceEntry) obj2;
        Intrinsics.checkNotNullParameter((String) obj, "<unused var>");
        if (deviceEntry == null) {
            return null;
        }
        // Example: now 100000, lastSeen 60000 and maxAge 30000 give age 40000, so a miss count of
        // 0 becomes 1 and a copy is kept; a count of 1 reaches 2 and the entry is evicted.
        if (!deviceEntry.getPinned() && this.expiring && this.now - deviceEntry.getLastSeen() > this.maxAge) {
            int missCount = deviceEntry.getMissCount() + 1;
            if (missCount < 2) {
                return DeviceEntry.copy$default(deviceEntry, 0L, missCount, 15);
            }
            DeviceRegistry4.idToKey.remove(deviceEntry.getServiceName());
            DeviceHandle pojoDevice = deviceEntry.getDevice();
            this.evicted.add(pojoDevice);
            return null;
        }
        return deviceEntry;
    }
}
