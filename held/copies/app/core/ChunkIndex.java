/*
 * Declares an index contract: chunk and offset lookup by duration, stepping to the next index,
 * seeking, and removing or clearing entries.
 */
package app.core;

public interface ChunkIndex {

    AbstractImmutableList getChunk(long durationUs);

    long getNextIndex(long startIndex);

    long getOffset(long durationUs);

    void removeEntry(long elapsedRealtimeMs);

    boolean seekTo(IndexEntry position, long anchorIndex);

    void clear();
}
