/*
 * Holds the battery-not-low tracker's log tag, built once by Logger3.makeLogTag in the static
 * initializer and checked to be non-null before it is stored.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class BatteryNotLowTrackerConstants {
    public static final String TAG;

    static {
        String tagWithPrefix = Logger3.makeLogTag("BatteryNotLowTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"BatteryNotLowTracker\")");
        TAG = tagWithPrefix;
    }

    public static final String getTag() {
        return TAG;
    }
}
