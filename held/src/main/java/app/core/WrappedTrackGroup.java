/*
 * Presents a track group through another indexed collection. Size, index mapping and the last
 * index come from source, while formats are read from trackGroup.formats at the positions that
 * source reports. Equality and hashing combine both references.
 */
package app.core;

public final class WrappedTrackGroup implements IndexedCollection {
    public final IndexedCollection source;
    public final TrackGroupInfo trackGroup;

    public WrappedTrackGroup(IndexedCollection source, TrackGroupInfo trackGroup) {
        this.source = source;
        this.trackGroup = trackGroup;
    }

    @Override
    public final TrackGroupInfo getTrackGroup() { return trackGroup; }

    @Override
    public final int size() {
        return source.size();
    }

    /**
     * Checks only the type and source equality; equals then adds the trackGroup comparison.
     */
    public final boolean sameSource(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof WrappedTrackGroup)) {
            return false;
        }
        return source.equals(((WrappedTrackGroup) obj).source);
    }

    @Override
    public final Node2 getFormat(int index) {
        // The index is first translated by source.mapIndex, so index 0 reads whichever format
        // position the source maps 0 to.
        return trackGroup.formats[source.mapIndex(index)];
    }

    @Override
    public final boolean equals(Object obj) {
        if (!sameSource(obj)) {
            return false;
        }
        WrappedTrackGroup other = (WrappedTrackGroup) obj;
        return trackGroup.equals(other.trackGroup);
    }

    @Override
    public final int getLastIndex() {
        return source.getLastIndex();
    }

    @Override
    public final Node2 getLastFormat() {
        // Looks up the format at the position getLastIndex reports.
        return trackGroup.formats[source.getLastIndex()];
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the source hash plus the trackGroup hash, over the same two fields
        // that equals compares.
        int result = source.hashCode() * 31;
        result += trackGroup.hashCode();
        return result;
    }

    @Override
    public final int mapIndex(int i) {
        return source.mapIndex(i);
    }

    @Override
    public final int invertIndex(int i) {
        return source.invertIndex(i);
    }
}
