/*
 * Holds a constant flag of 0 and creates a logger named after the class when the class loads.
 */
package app.core;

import java.util.logging.Logger;

public final class LogConfig {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Logger.getLogger(LogConfig.class.getName());
    }

}
