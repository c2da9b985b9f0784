/*
 * A hash key that pairs a ServiceKey with a boolean; two keys are equal only when both parts
 * match.
 */
package app.core;

public final class CacheKey {
    public final ServiceKey key;
    public final boolean flag;

    public CacheKey(ServiceKey key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) other;
            return cacheKey.key.equals(key) && cacheKey.flag == flag;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the key hash with 1000003, then XORs in Boolean's hash, which is 1231 for true and
        // 1237 for false.
        return (key.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(flag).hashCode();
    }
}
