package app.core;

public abstract class StorageTrackerBase {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        String str = Logger3.makeLogTag("StorageNotLowTracker");
        Checks.checkExpressionValue(str, "tagWithPrefix(\"StorageNotLowTracker\")");
    }
}
