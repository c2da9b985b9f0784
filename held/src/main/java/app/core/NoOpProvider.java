/*
 * Holds a single shared instance, created when the class loads, whose only own behavior is a fixed
 * descriptive toString.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoOpProvider extends BaseProvider {
    public static final NoOpProvider INSTANCE;

    static {
        NoOpProvider noOpProvider = new NoOpProvider();
        new AtomicBoolean();
        INSTANCE = noOpProvider;
    }

    @Override
    public final String toString() {
        return "No-op Provider";
    }
}
