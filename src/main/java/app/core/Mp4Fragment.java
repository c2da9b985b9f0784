package app.core;

import java.util.ArrayList;

/**
 * A run of video samples closed into one moof+mdat fragment, waiting for its audio: the samples,
 * the decode and presentation time where it ends, and when it was closed (the writer's clock).
 */
public final class Mp4Fragment {
    public final ArrayList<Sample2> samples;
    public final long endDts;
    public final long endPts;
    public final long createdAt;

    public Mp4Fragment(ArrayList<Sample2> samples, long endDts, long endPts, long createdAt) {
        this.samples = samples;
        this.endDts = endDts;
        this.endPts = endPts;
        this.createdAt = createdAt;
    }
}
