/*
 * A clock that reports activity and time, schedules points, and is not synchronous by default.
 */
package app.core;

public interface TimeSource {
    boolean isActive();

    long now();

    TimePoints schedule(long time);

    default boolean isSynchronous() {
        return false;
    }
}
