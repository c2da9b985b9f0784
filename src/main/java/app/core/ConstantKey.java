/*
 * Stateless key: every ConstantKey equals every other one, and all share a single hash computed
 * from a fixed array.
 */
package app.core;

import java.util.Arrays;

public final class ConstantKey {
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ConstantKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{0, 1, 0, 0, 0, false});
    }
}
