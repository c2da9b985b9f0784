/*
 * Immutable record of a device handle, its service name, a last-seen time, a pinned flag and a
 * miss count. It has a copy helper that can keep or replace fields by mask bits, plus value
 * equality and hashing over all five fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceEntry {
    public final DeviceHandle device;
    public final String serviceName;
    public final long lastSeen;
    public final boolean pinned;
    public final int missCount;

    /**
     * New entries start pinned with a miss count of 0.
     */
    public DeviceEntry(DeviceHandle device, String serviceName, long lastSeen) {
        this(device, serviceName, lastSeen, true, 0);
    }

    public DeviceEntry(DeviceHandle device, String serviceName, long lastSeen, boolean pinned, int missCount) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        this.device = device;
        this.serviceName = serviceName;
        this.lastSeen = lastSeen;
        this.pinned = pinned;
        this.missCount = missCount;
    }

    // Keeps lastSeen when bit 4 of the mask is set and pinned when bit 8 is set; otherwise pinned becomes false.
    public static DeviceEntry copy$default(DeviceEntry deviceEntry, long lastSeen, int missCount, int mask) {
        DeviceHandle device = deviceEntry.device;
        String serviceName = deviceEntry.serviceName;
        if ((mask & 4) != 0) {
            lastSeen = deviceEntry.lastSeen;
        }
        long newLastSeen = lastSeen;
        boolean pinned = false;
        if ((mask & 8) != 0) {
            pinned = deviceEntry.pinned;
        }
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        return new DeviceEntry(device, serviceName, newLastSeen, pinned, missCount);
    }

    public final DeviceHandle getDevice() {
        return this.device;
    }

    public final long getLastSeen() {
        return this.lastSeen;
    }

    public final int getMissCount() {
        return this.missCount;
    }

    public final boolean getPinned() {
        return this.pinned;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceEntry)) {
            return false;
        }
        DeviceEntry deviceEntry = (DeviceEntry) obj;
        // Compares the fields in the same order they are folded into hashCode, so equal entries
        // hash alike.
        if (!Intrinsics.areEqual(this.device, deviceEntry.device)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceName, deviceEntry.serviceName)) {
            return false;
        }
        if (this.lastSeen != deviceEntry.lastSeen) {
            return false;
        }
        if (this.pinned != deviceEntry.pinned) {
            return false;
        }
        return this.missCount == deviceEntry.missCount;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    @Override
    public final int hashCode() {
        // Folds device, serviceName and lastSeen with a multiplier of 31. The running value and
        // pinned go to CoreHelpers.combineHash, and the hash of missCount is then added.
        return CoreHelpers.combineHash((((this.device.hashCode() * 31) + this.serviceName.hashCode()) * 31 + Long.hashCode(this.lastSeen)) * 31, 31, this.pinned) + Integer.hashCode(this.missCount);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Entry(device=").append(this.device).append(", serviceName=").append(this.serviceName)
                .append(", lastSeen=").append(this.lastSeen).append(", pinned=").append(this.pinned).append(", missCount=").append(this.missCount).append(')').toString();
    }
}
