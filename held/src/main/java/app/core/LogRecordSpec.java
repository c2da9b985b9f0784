package app.core;

import java.util.Set;
import java.util.logging.Level;

/**
 * Immutable holder pairing a java.util.logging level with a tag set and log settings.
 */
public final class LogRecordSpec {

    public final Level level;

    public final Set tags;

    public final LogSettings config;

    public LogRecordSpec(Level level, Set tags, LogSettings config) {
        this.level = level;
        this.tags = tags;
        this.config = config;
    }
}
