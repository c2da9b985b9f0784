/*
 * A logger that forwards every call to whichever logger is held in an atomic reference, and
 * DEFAULT starts out holding the no-op provider.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class LoggerDelegate extends AbstractLogger {
    public static final LoggerDelegate DEFAULT = new LoggerDelegate(NoOpProvider.INSTANCE);
    /**
     * This is read on each call rather than cached, so a logger stored here later takes effect on
     * the next call from any thread.
     */
    public final AtomicReference delegate;

    public LoggerDelegate(AbstractLogger abstractLogger) {
        this.delegate = new AtomicReference(abstractLogger);
    }

    @Override
    public final Checks getChecks() {
        return ((AbstractLogger) this.delegate.get()).getChecks();
    }

    @Override
    public final RangeComparator getRangeComparator() {
        return ((AbstractLogger) this.delegate.get()).getRangeComparator();
    }

    @Override
    public final void log(String str, Level level, boolean z) {
        ((AbstractLogger) this.delegate.get()).log(str, level, z);
    }
}
