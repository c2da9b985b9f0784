/*
 * Groups a list of items, a track format, a count and a timestamp in final fields. The list
 * reference is stored as given, so later changes to that list show through.
 */
package app.core;

import java.util.ArrayList;

public final class ResultBundle {
    public final ArrayList items;
    public final TrackFormat format;
    public final int count;
    public final long timestamp;

    public ResultBundle(ArrayList items, TrackFormat format, int count, long ts) {
        this.items = items;
        this.format = format;
        this.count = count;
        this.timestamp = ts;
    }
}
