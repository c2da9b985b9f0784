/*
 * Media3 metadata entry that holds a list of time segments, which the constructor checks are
 * ordered and do not overlap. Equality, hash code and text all come from that list alone.
 */
package app.core;

import java.util.ArrayList;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.Assertions;

public final class SlowMotionMetadata implements Metadata.Entry {
    public final ArrayList segments;

    public SlowMotionMetadata(ArrayList arrayList) {
        Object obj;
        this.segments = arrayList;
        boolean isEmpty = arrayList.isEmpty();
        Object obj2 = null;
        // Segments must not overlap: each one starts at or after the end of the previous one.
        if (!isEmpty) {
            // j holds the end of the last accepted segment, and each following segment is compared
            // only against it.
            long j = ((TimeSegment) arrayList.get(0)).endTimeMs;
            int i = 1;
            while (true) {
                int size = arrayList.size();
                obj = obj2;
                if (i >= size) {
                    break;
                }
                TimeSegment timeSegment = (TimeSegment) arrayList.get(i);
                if (timeSegment.startTimeMs >= j) {
                    j = timeSegment.endTimeMs;
                    i++;
                } else {
                    // For segments 0 to 100 and then 50 to 150, 50 is less than 100, so the flag
                    // is set and checkArgument throws IllegalArgumentException. Segments 0 to 100
                    // and then 100 to 200 pass, because a start equal to the previous end is
                    // allowed.
                    obj = Boolean.TRUE;
                    break;
                }
            }
            obj2 = obj;
        }
        // An empty list or a single segment always passes.
        Assertions.checkArgument(obj2 == null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SlowMotionMetadata.class == obj.getClass()) {
            return this.segments.equals(((SlowMotionMetadata) obj).segments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
