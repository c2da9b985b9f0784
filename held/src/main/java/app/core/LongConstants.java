/*
 * Holds a two-element long array constant and constructs SizedContainer(0) once when the class is
 * loaded, discarding the result.
 */
package app.core;

public abstract class LongConstants {
    public static final long[] SEED_BYTES = {-9187201950435737345L, -1};

    static {
        new SizedContainer(0);
    }
}
