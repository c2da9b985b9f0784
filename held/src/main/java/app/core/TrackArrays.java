/*
 * Groups track ids, track groups, per-track counts and a default group. The arrays are stored as
 * given, so later changes made through the caller's references show here.
 */
package app.core;

public final class TrackArrays {
    public final TrackGroupList[] trackGroups;
    public final int[] trackIds;
    public final int[] trackCounts;
    public final TrackGroupList defaultTrack;

    public TrackArrays(int[] trackIds, TrackGroupList[] trackGroups, int[] trackCounts, int[][][] supportLevels, TrackGroupList defaultTrack) {
        this.trackIds = trackIds;
        this.trackGroups = trackGroups;
        this.trackCounts = trackCounts;
        this.defaultTrack = defaultTrack;
    }
}
