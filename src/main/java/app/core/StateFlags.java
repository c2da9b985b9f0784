/*
 * Mutable holder of a level index, a sample count and two flags.
 */
package app.core;

public final class StateFlags {
    public int levelIndex;

    public int sampleCount;

    public boolean isActive;

    public boolean isEnabled;
}
