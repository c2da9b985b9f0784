/*
 * Immutable int pair that is compared and hashed by value; equals needs both fields to match.
 */
package app.core;

public final class PointKey {
    public static final int DEFAULT_VALUE;
    public final int first;
    public final int second;

    static {
        DEFAULT_VALUE = 0;
        KeyUtil.intToKey(0);
        KeyUtil.intToKey(1);
        KeyUtil.intToKey(2);
        KeyUtil.intToKey(3);
    }

    public PointKey(KeySpec spec) {
        this.first = 0;
        this.second = 0;
    }

    @Override
    public boolean equals(Object object) {
        boolean b = false;
        if (this == object) {
            return true;
        }
        if (object instanceof PointKey) {
            PointKey other = (PointKey) object;
            return this.first == other.first && this.second == other.second;
        }
        return b;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order, so swapped pairs differ: (1, 2) gives 15700880 and (2, 1)
        // gives 15701810.
        return ((16337 + this.first) * 31 + this.second) * 31;
    }
}
