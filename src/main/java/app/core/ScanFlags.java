package app.core;

/**
 * A plain mutable holder for three boolean flags and an integer counter.
 */
public final class ScanFlags {
    public boolean connected;
    public boolean enabled;
    public boolean paused;
    public int retries;
}
