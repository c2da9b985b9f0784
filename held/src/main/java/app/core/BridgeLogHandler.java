/*
 * Logging backend that forwards every record, whatever its level, to a shared dispatcher under a
 * logger name. The name is taken from the record's LOGGER_NAME metadata, then from defaultName,
 * then from the log site's class name with any nested-class suffix removed. Level, tags and sink
 * are fixed at construction to Level.ALL and the backend defaults.
 */
package app.core;

import java.util.Set;
import java.util.logging.Level;

public final class BridgeLogHandler extends BaseActor {
    public final Level level;
    public final Set tags;
    public final LogSink sink;

    public BridgeLogHandler(String tag) {
        super(4, tag);
        Level level1 = Level.ALL;
        Set tags1 = Backend.DEFAULT_TAGS;
        this.level = level1;
        this.tags = tags1;
        this.sink = Backend.DEFAULT_SINK;
    }

    @Override
    public final boolean isLoggable(Level level) {
        // Every level is accepted, so publish receives all records.
        return true;
    }

    @Override
    public final void publish(Placeholder placeholder) {
        LogData data = (LogData) placeholder;
        String loggerName = (String) data.getMetadata().findValue(MetadataKey.LOGGER_NAME);
        if (loggerName == null) {
            loggerName = (String) defaultName;
        }
        if (loggerName == null) {
            LogSite site = data.logSite;
            if (site == null) {
                // The log site exists only after postProcess, so publishing earlier with no name
                // available throws.
                throw new IllegalStateException("cannot request log site information prior to postProcess()");
            }
            String name = site.getClassName();
            // Strip any inner-class suffix after the last package separator
            int lastDot = name.lastIndexOf(46);
            // 46 is '.' and 36 is '$'. For a.b.Outer$Inner the search for '$' starts at the last
            // dot, so the name becomes a.b.Outer; a name without '$' is used whole.
            int dollar = name.indexOf(36, lastDot);
            loggerName = dollar >= 0 ? name.substring(0, dollar) : name;
        }
        LogSink logSink = this.sink;
        Backend.dispatch(data, ChannelFactory.forName(loggerName), this.level, this.tags, logSink);
    }
}
