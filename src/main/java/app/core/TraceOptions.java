/*
 * Value type wrapping one byte of trace flags. Equality and hashing use the whole byte, while
 * toString reports only the lowest bit as sampled.
 */
package app.core;

import java.util.Arrays;

public final class TraceOptions {
    public static final TraceOptions DEFAULT = new TraceOptions((byte)0);
    public final byte sampledFlags;

    public TraceOptions(byte sampledFlags) {
        this.sampledFlags = sampledFlags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TraceOptions)) {
            return false;
        }
        TraceOptions other = (TraceOptions)obj;
        return this.sampledFlags == other.sampledFlags;
    }

    @Override
    public final int hashCode() {
        byte value = this.sampledFlags;
        // Hashing the byte as a one-element array keeps the hash consistent with equals.
        return Arrays.hashCode(new byte[]{value});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TraceOptions{sampled=");
        // For example, flags 3 print sampled=true and flags 2 print sampled=false, even though the
        // two values are not equal.
        sb.append((this.sampledFlags & 1) != 0);
        sb.append("}");
        return sb.toString();
    }
}
