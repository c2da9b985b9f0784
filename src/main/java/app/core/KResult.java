package app.core;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * A failure value (kotlin.Result.Failure) carries a Throwable in exception. Any other value, including null, prints as Success.
 */
public final class KResult implements Serializable {
    public final Object value;

    /**
     * Returns null for every value that is not a failure, including null.
     */
    public static final Throwable getPreloadRequest(Object obj) {
        if (obj instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) obj).exception;
        }
        return null;
    }

    /** Result.exceptionOrNull: the failure's Throwable, or null for a success value. */
    public static final Throwable getFailure(Object obj) {
        return getPreloadRequest(obj);
    }

    public static final Throwable exceptionOrNull(Object obj) {
        return getPreloadRequest(obj);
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
        if (value instanceof kotlin.Result.Failure) {
            return value.toString();
        }
        return "Success(" + value + ")";
    }
}
