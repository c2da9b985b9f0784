/*
 * Exposes one shared ReaderFactory, built with the argument 27 once when the class loads.
 */
package app.core;

import java.util.LinkedList;

public abstract class Constants3 {
    public static final ReaderFactory DEFAULT_CONFIG;

    static {
        ReaderFactory config = new ReaderFactory(27);
        new LinkedList();
        DEFAULT_CONFIG = config;
    }
}
