/*
 * Result holder carrying an optional Throwable, with two shared static instances that are left
 * null when FutureFlags.disableShared is set at class load.
 */
package app.core;

public final class Outcome2 {
    public static Outcome2 PLAIN;
    public static Outcome2 CANCELLED;
    public final Throwable exception;

    static {
        if (FutureFlags.disableShared) {
            PLAIN = null;
            CANCELLED = null;
        } else {
            PLAIN = new Outcome2(null, false);
            CANCELLED = new Outcome2(null, true);
        }
    }

    public Outcome2(Throwable exception, boolean cancelled) {
        this.exception = exception;
    }
}
