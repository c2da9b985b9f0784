/*
 * An immutable set of six bitrate-control settings, with value-based equals, hashCode and toString
 * over all of them.
 */
package app.core;

public final class BitratePolicy {
    public final int fastRestoreWindows;
    public final boolean fastRestoreOncePerLevel;
    public final double collapseCapRatio;
    public final int collapseCapWindows;
    public final int floorBitrateBps;
    /**
     * Nullable. equals compares it with areEqual, so two nulls match, and hashCode counts null as
     * 0.
     */
    public final Double stalledPipeFactor;

    public BitratePolicy(int floorBitrateBps, Double stalledPipeFactor, int fastRestoreWindows,
            boolean fastRestoreOncePerLevel, double collapseCapRatio, int collapseCapWindows) {
        this.floorBitrateBps = floorBitrateBps;
        this.stalledPipeFactor = stalledPipeFactor;
        this.fastRestoreWindows = fastRestoreWindows;
        this.fastRestoreOncePerLevel = fastRestoreOncePerLevel;
        this.collapseCapRatio = collapseCapRatio;
        this.collapseCapWindows = collapseCapWindows;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitratePolicy)) {
            return false;
        }
        BitratePolicy bitratePolicy = (BitratePolicy) obj;
        // Double.compare is used for the ratio, so NaN equals NaN and 0.0 differs from -0.0,
        // unlike ==. Any field added here must also be added to hashCode and toString.
        return this.floorBitrateBps == bitratePolicy.floorBitrateBps && kotlin.jvm.internal.Intrinsics.areEqual(this.stalledPipeFactor, bitratePolicy.stalledPipeFactor) && this.fastRestoreWindows == bitratePolicy.fastRestoreWindows && this.fastRestoreOncePerLevel == bitratePolicy.fastRestoreOncePerLevel && Double.compare(this.collapseCapRatio, bitratePolicy.collapseCapRatio) == 0 && this.collapseCapWindows == bitratePolicy.collapseCapWindows;
    }

    public final int hashCode() {
        int iHashCode = Integer.hashCode(this.floorBitrateBps) * 31;
        Double d = this.stalledPipeFactor;
        // Folds the fields in this order: floor, stalled factor, fastRestoreWindows,
        // fastRestoreOncePerLevel, ratio, collapseCapWindows. The multiplier 31 is applied between
        // steps, so equal policies produce equal hashes.
        return Integer.hashCode(this.collapseCapWindows) + ((Double.hashCode(this.collapseCapRatio) + CoreHelpers.combineHash(HashUtils.mixInt(this.fastRestoreWindows, (iHashCode + (d == null ? 0 : d.hashCode())) * 31, 31), 31, this.fastRestoreOncePerLevel)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Policy(floorBitrateBps=");
        sb.append(this.floorBitrateBps);
        sb.append(", stalledPipeFactor=");
        sb.append(this.stalledPipeFactor);
        sb.append(", fastRestoreWindows=");
        sb.append(this.fastRestoreWindows);
        sb.append(", fastRestoreOncePerLevel=");
        sb.append(this.fastRestoreOncePerLevel);
        sb.append(", collapseCapRatio=");
        sb.append(this.collapseCapRatio);
        sb.append(", collapseCapWindows=");
        // The last field and the closing ')' go through appendIntChar, producing text such as
        // "Policy(floorBitrateBps=..., collapseCapWindows=...)".
        return EnumNameUtils.appendIntChar(sb, this.collapseCapWindows, ')');
    }
}
