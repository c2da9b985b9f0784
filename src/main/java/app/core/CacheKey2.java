/*
 * Immutable value key compared by its int and boolean fields; DEFAULT holds zero and false.
 */
package app.core;

public final class CacheKey2 {
    public static final CacheKey2 DEFAULT = new CacheKey2(0, false);
    public final boolean flag;
    public final int size;

    public CacheKey2(int versionCode, boolean legacy) {
        this.size = versionCode;
        this.flag = legacy;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || CacheKey2.class != o.getClass()) {
            return false;
        }
        CacheKey2 that = (CacheKey2) o;
        return this.size == that.size && this.flag == that.flag;
    }

    @Override
    public final int hashCode() {
        // After size is doubled, the flag fills the low bit, so size 5 with flag true hashes to
        // 11, and sizes that differ only in the top bit collide.
        return (this.size << 1) + (this.flag ? 1 : 0);
    }
}
