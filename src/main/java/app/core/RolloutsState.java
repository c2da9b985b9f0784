/*
 * Value wrapper around a raw HashSet of rollout assignments, with equality, hash and text all
 * delegated to the set.
 */
package app.core;

import java.util.HashSet;

public final class RolloutsState {

    public final HashSet rolloutAssignments;

    public RolloutsState(HashSet rolloutAssignments) {

        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutsState) {
            RolloutsState that = (RolloutsState) o;
            // Two states are equal when their sets hold equal elements, whatever the insertion
            // order.
            return this.rolloutAssignments.equals(that.rolloutAssignments);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The hash is the set's hash XORed with 1000003, so equal sets give equal hashes, as
        // equals requires.
        h ^= this.rolloutAssignments.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "RolloutsState{"
                + "rolloutAssignments=" + rolloutAssignments
                + "}";
    }
}
