/*
 * Immutable pair of a decoded frame and an epoch number, with equality, hashing and text form
 * built from both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Packet {
    public final DecodedFrame frame;
    public final long epoch;

    public Packet(DecodedFrame frame, long epoch) {
        this.frame = frame;
        this.epoch = epoch;
    }

    /**
     * Returns epoch as the second component, for Kotlin-style destructuring.
     */
    public final long component2() {
        return this.epoch;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Packet)) {
            return false;
        }
        Packet p = (Packet) other;
        // Intrinsics.areEqual compares the frames with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.frame, p.frame)) {
            return false;
        }
        return this.epoch == p.epoch;
    }

    @Override
    public final int hashCode() {
        // Frame hash times 31 plus the epoch hash, so packets that are equal by equals get the
        // same hash.
        return Long.hashCode(this.epoch) + this.frame.hashCode() * 31;
    }

    @Override
    public final String toString() {
        DecodedFrame frame = this.frame;
        long epoch = this.epoch;
        StringBuilder sb = new StringBuilder();
        sb.append("Packet(frame=");
        sb.append(frame);
        sb.append(", epoch=");
        sb.append(epoch);
        sb.append(")");
        return sb.toString();
    }
}
