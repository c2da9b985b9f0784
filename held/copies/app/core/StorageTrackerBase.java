/*
 * Class loading sets a zero default and builds a prefixed log tag, failing at once if that tag
 * comes back null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class StorageTrackerBase {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        String str = Logger3.makeLogTag("StorageNotLowTracker");
        Intrinsics.checkNotNullExpressionValue(str, "tagWithPrefix(\"StorageNotLowTracker\")");
    }
}
