/*
 * Value class pairing a bitrate and a frame rate with a reason string; it is compared, hashed and
 * printed by all three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class StreamDecision {
    public final int bitrateBps;
    public final int fps;
    public final String reason;

    public StreamDecision(int bitrateBps, int fps, String reason) {
        this.bitrateBps = bitrateBps;
        this.fps = fps;
        this.reason = reason;
    }

    public final int getBitrateBps() {
        return this.bitrateBps;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamDecision)) {
            return false;
        }
        StreamDecision streamDecision = (StreamDecision) obj;
        if (this.bitrateBps != streamDecision.bitrateBps) {
            return false;
        }
        if (this.fps != streamDecision.fps) {
            return false;
        }
        // Intrinsics.areEqual lets a null reason match another null reason.
        if (!Intrinsics.areEqual(this.reason, streamDecision.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31 multiplier, so bitrate 1000, fps 30 and a null reason give (1000 * 31 + 30)
        // * 31 + 0 = 961930.
        int i = Integer.hashCode(this.bitrateBps) * 31;
        int mixed = (i + Integer.hashCode(this.fps)) * 31;
        String reason = this.reason;
        return mixed + (reason == null ? 0 : reason.hashCode());
    }

    @Override
    public String toString() {
        // Output looks like Decision(bitrateBps=1000, fps=30, reason=null).
        StringBuilder sb = new StringBuilder("Decision(bitrateBps=");
        sb.append(this.bitrateBps);
        sb.append(", fps=");
        sb.append(this.fps);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(')');
        return sb.toString();
    }
}
