/*
 * Defines a loadable media period, with times in microseconds. It is prepared with a callback and
 * start position, exposes its track groups, selects tracks into sample streams, seeks, discards
 * its buffer and reports its buffered position.
 */
package app.core;

public interface MediaPeriod2 extends BufferedLoader {
    long selectTracks(SelectedTrack[] selections, boolean[] mayRetain, SampleReader[] streams, boolean[] resetFlags, long positionUs);

    long getAdjustedPosition(long positionUs, SeekSettings seekSettings);

    long getBufferedPositionUs();

    long seekTo(long positionUs);

    void prepare(EventListener2 callback, long positionUs);

    void discardBuffer(long positionUs);
    TrackGroupList getTrackGroups();

    void checkError();
}
