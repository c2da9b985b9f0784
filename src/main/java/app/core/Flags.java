/*
 * Holds DEFAULT_FLAGS, which the static initializer sets to 0.
 */
package app.core;

public abstract class Flags {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Flags.class.getClassLoader();
    }
}
