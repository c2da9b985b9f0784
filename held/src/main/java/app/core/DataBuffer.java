/*
 * Accumulates five lists of playlist values inside one PlaylistData, creating each list only when
 * it first receives values. addValue and merge append into the held lists. snapshot hands out
 * read-only copies and turns absent lists into empty ones. clone makes an independent buffer whose
 * lists are fresh copies and whose absent lists stay null. Callers can therefore keep reading a
 * snapshot while the buffer goes on growing.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public final class DataBuffer {
    public PlaylistData data = new PlaylistData();

    /**
     * Creates longValues on demand. On a buffer whose list is null, addValue(5) then addValue(7)
     * leaves it as [5, 7].
     */
    public final void addValue(long value) {
        PlaylistData playlistData = this.data;
        if (playlistData.longValues == null) {
            playlistData.longValues = new ArrayList();
        }
        this.data.longValues.add(Long.valueOf(value));
    }

    /**
     * Every list of other must be non-null, since isEmpty is called on each one. Empty source
     * lists are skipped, so no target list is created just to stay empty. Elements are appended
     * after existing ones, and duplicates are kept.
     */
    public final void merge(PlaylistData other) {
        if (!other.longValues.isEmpty()) {
            PlaylistData playlistData = this.data;
            if (playlistData.longValues == null) {
                playlistData.longValues = new ArrayList();
            }
            this.data.longValues.addAll(other.longValues);
        }
        if (!other.secondValues.isEmpty()) {
            PlaylistData playlistData = this.data;
            if (playlistData.secondValues == null) {
                playlistData.secondValues = new ArrayList();
            }
            this.data.secondValues.addAll(other.secondValues);
        }
        if (!other.thirdValues.isEmpty()) {
            PlaylistData playlistData = this.data;
            if (playlistData.thirdValues == null) {
                playlistData.thirdValues = new ArrayList();
            }
            this.data.thirdValues.addAll(other.thirdValues);
        }
        if (!other.fourthValues.isEmpty()) {
            PlaylistData playlistData = this.data;
            if (playlistData.fourthValues == null) {
                playlistData.fourthValues = new ArrayList();
            }
            this.data.fourthValues.addAll(other.fourthValues);
        }
        if (!other.fifthValues.isEmpty()) {
            PlaylistData playlistData = this.data;
            if (playlistData.fifthValues == null) {
                playlistData.fifthValues = new ArrayList();
            }
            this.data.fifthValues.addAll(other.fifthValues);
        }
    }

    /**
     * Each returned list is a copy wrapped as unmodifiable, so later addValue or merge calls do
     * not show up in it and writes to it throw UnsupportedOperationException. A null list comes
     * back as an empty list, never as null.
     */
    public final PlaylistData snapshot() {
        PlaylistData playlistData = new PlaylistData();

        if (this.data.longValues == null) {
            playlistData.longValues = Collections.emptyList();
        } else {
            playlistData.longValues = Collections.unmodifiableList(new ArrayList(this.data.longValues));
        }

        if (this.data.secondValues == null) {
            playlistData.secondValues = Collections.emptyList();
        } else {
            playlistData.secondValues = Collections.unmodifiableList(new ArrayList(this.data.secondValues));
        }

        if (this.data.thirdValues == null) {
            playlistData.thirdValues = Collections.emptyList();
        } else {
            playlistData.thirdValues = Collections.unmodifiableList(new ArrayList(this.data.thirdValues));
        }

        if (this.data.fourthValues == null) {
            playlistData.fourthValues = Collections.emptyList();
        } else {
            playlistData.fourthValues = Collections.unmodifiableList(new ArrayList(this.data.fourthValues));
        }

        if (this.data.fifthValues == null) {
            playlistData.fifthValues = Collections.emptyList();
        } else {
            playlistData.fifthValues = Collections.unmodifiableList(new ArrayList(this.data.fifthValues));
        }

        return playlistData;
    }

    /**
     * Unlike snapshot, the copies stay mutable and null lists stay null, so the clone behaves like
     * the source when it later merges or adds values. The list elements themselves are shared, not
     * copied.
     */
    @Override
    public final DataBuffer clone() {
        PlaylistData playlistData = new PlaylistData();

        if (this.data.longValues == null) {
            playlistData.longValues = null;
        } else {
            playlistData.longValues = new ArrayList(this.data.longValues);
        }

        if (this.data.secondValues == null) {
            playlistData.secondValues = null;
        } else {
            playlistData.secondValues = new ArrayList(this.data.secondValues);
        }

        if (this.data.thirdValues == null) {
            playlistData.thirdValues = null;
        } else {
            playlistData.thirdValues = new ArrayList(this.data.thirdValues);
        }

        if (this.data.fourthValues == null) {
            playlistData.fourthValues = null;
        } else {
            playlistData.fourthValues = new ArrayList(this.data.fourthValues);
        }

        if (this.data.fifthValues == null) {
            playlistData.fifthValues = null;
        } else {
            playlistData.fifthValues = new ArrayList(this.data.fifthValues);
        }

        DataBuffer dataBuffer = new DataBuffer();
        dataBuffer.data = playlistData;
        return dataBuffer;
    }
}
