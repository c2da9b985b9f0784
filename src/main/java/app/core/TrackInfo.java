package app.core;

import java.util.Map;
import java.util.Set;

/**
 * What MediaUtil.parseTrackInfo reads from an fMP4 init segment: the ids of the video tracks and
 * each track's default sample flags (from trex), used to tell key-frame fragments apart.
 */
public final class TrackInfo {
    public final Set videoTrackIds;
    public final Map defaultSampleFlags;

    public TrackInfo(Set videoTrackIds, Map defaultSampleFlags) {
        this.videoTrackIds = videoTrackIds;
        this.defaultSampleFlags = defaultSampleFlags;
    }
}
