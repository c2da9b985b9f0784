/*
 * Holds a fixed, non-empty set of formats chosen by index from one track group. The constructor
 * copies the chosen formats, sorts them with SortComparator.BY_BIT_COUNT_FIELD, and builds
 * indexMap so that each sorted position maps back to its index in the group. The accessors then
 * read these two parallel arrays, and position 0 is the selected format. Equality compares the
 * group and indexMap.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class FixedTrackSelection implements IndexedCollection {
    public final int length;
    public final TrackGroupInfo trackGroup;
    public final Node2[] tracks;
    public int hash;
    public final int[] indexMap;

    /**
     * Requires at least one index, and each index must be valid for trackGroupInfo.formats.
     * Example: formats [A,B,C] with indices [2,0] copy [C,A]; if sorting gives [A,C], indexMap
     * becomes [0,2].
     */
    public FixedTrackSelection(TrackGroupInfo trackGroupInfo, int[] iArr) {
        int length = iArr.length;
        boolean z = length > 0;
        Preconditions2.checkArgument(z);
        trackGroupInfo.getClass();
        Node2[] node2Arr = trackGroupInfo.formats;
        this.trackGroup = trackGroupInfo;
        this.length = length;
        this.tracks = new Node2[this.length];
        for (int i = 0; i < iArr.length; i++) {
            this.tracks[i] = node2Arr[iArr[i]];
        }
        Arrays.sort(this.tracks, SortComparator.BY_BIT_COUNT_FIELD);
        this.indexMap = new int[this.length];
        for (int i2 = 0; i2 < this.length; i2++) {
            int[] iArr2 = this.indexMap;
            Node2 node2 = this.tracks[i2];
            int i3 = 0;
            // Finds the group index by reference identity, scanning from 0. A format that appears
            // twice in the group maps to its first slot, and -1 is stored only when no slot
            // matches.
            while (true) {
                if (i3 >= node2Arr.length) {
                    i3 = -1;
                    break;
                } else if (node2 == node2Arr[i3]) {
                    break;
                } else {
                    i3++;
                }
            }
            iArr2[i2] = i3;
        }
    }

    /**
     * Sums the first two budget entries, then gives each non-null listener at position i that
     * total paired with jArr[i]; jArr must hold at least two entries and at least one per
     * listener. Example: jArr [300,700] gives both listeners a total of 1000, with shares of 300
     * and 700.
     */
    public static void notifyListeners(ArrayList arrayList, long[] jArr) {
        long j = 0;
        for (int i = 0; i < 2; i++) {
            j += jArr[i];
        }
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            SelectionListener listener = (SelectionCallback) arrayList.get(i2);
            if (listener != null) {
                listener.onUpdate(new SelectionBudget(j, jArr[i2]));
            }
        }
    }

    @Override
    public final Node2 getFormat(int i) {
        return this.tracks[i];
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return this.indexMap[0];
    }

    @Override
    public final Node2 getSelectedFormat() {
        return this.tracks[0];
    }

    @Override
    public final int getIndexInTrackGroup(int i) {
        return this.indexMap[i];
    }

    @Override
    public final TrackGroupInfo getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            FixedTrackSelection other = (FixedTrackSelection) obj;
            if (this.trackGroup.equals(other.trackGroup) && Arrays.equals(this.indexMap, other.indexMap)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.hash;
        // Zero marks the cache as empty, so a hash that computes to 0 is recomputed on every call.
        if (i == 0) {
            i = (System.identityHashCode(this.trackGroup) * 31) + Arrays.hashCode(this.indexMap);
            this.hash = i;
        }
        return i;
    }

    @Override
    public final int indexOf(int i) {
        // Returns the sorted position holding group index i, or -1 if that index was not chosen.
        for (int i2 = 0; i2 < this.length; i2++) {
            if (this.indexMap[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final int size() {
        return this.indexMap.length;
    }
}
