package app.core;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Preload value carries a Throwable in X. Any other value, including null, prints as Success.
 */
public final class KResult implements Serializable {
    public final Object value;

    /**
     * Returns null for every value that is not a Preload, including null.
     */
    public static final Throwable getPreloadRequest(Object obj) {
        if (obj instanceof Preload) {
            return ((Preload) obj).X;
        }
        return null;
    }

    public KResult(Object copy) {
        this.value = copy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KResult) {
            Object value = ((KResult) obj).value;
            if (Intrinsics.areEqual(this.value, value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object value = this.value;
        // A null value hashes to 0.
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    @Override
    public final String toString() {
        Object value = this.value;
        if (value instanceof Preload) {
            return value.toString();
        }
        return "Success(" + value + ")";
    }
}
