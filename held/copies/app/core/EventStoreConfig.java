/*
 * Immutable value holding the event store's limits: storage cap, load batch size, critical-section
 * timeout, clean-up age and per-row blob cap. equals, hashCode and toString all cover the same
 * five fields, so instances compare by value and work as map keys.
 */
package app.core;

public final class EventStoreConfig {
    /**
     * 10485760 bytes is 10 MiB, 604800000 ms is 7 days and 81920 bytes is 80 KiB; 200 is the batch
     * size and 10000 ms the timeout.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof EventStoreConfig) {
            EventStoreConfig other = (EventStoreConfig) object;
            if (this.maxStorageSizeInBytes == other.maxStorageSizeInBytes) {
                return this.loadBatchSize == other.loadBatchSize && this.criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == other.eventCleanUpAge && this.maxBlobByteSizePerRow == other.maxBlobByteSizePerRow;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long maxStorageSizeInBytes = this.maxStorageSizeInBytes;
        int n = 1000003;
        // Each long is folded to an int by XOR of its high and low halves. The hash starts at
        // 1000003 XOR the first field, and each later field is XORed in after multiplying by
        // 1000003, so equal configs always hash alike.
        int n2 = (int) (maxStorageSizeInBytes ^ maxStorageSizeInBytes >>> 32);
        int loadBatchSize = this.loadBatchSize;
        int criticalSectionEnterTimeoutMs = this.criticalSectionEnterTimeoutMs;
        long eventCleanUpAge = this.eventCleanUpAge;
        return this.maxBlobByteSizePerRow ^ n * (n * (n * (n * (n2 ^ n) ^ loadBatchSize) ^ criticalSectionEnterTimeoutMs) ^ (int) (eventCleanUpAge ^ eventCleanUpAge >>> 32));
    }

    @Override
    public final String toString() {
        // Yields EventStoreConfig{maxStorageSizeInBytes=…, …, maxBlobByteSizePerRow=…}; the last
        // value and the closing brace are passed to ArgCode.appendAndBuild.
        StringBuilder sb = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(this.maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(this.loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(this.criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(this.eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        return ArgCode.appendAndBuild(this.maxBlobByteSizePerRow, "}", sb);
    }
}
