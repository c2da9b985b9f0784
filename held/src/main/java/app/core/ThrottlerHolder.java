/*
 * Holds one shared Limiter, created with 5, for callers to reuse.
 */
package app.core;

public abstract class ThrottlerHolder {
    public static final Limiter DEFAULT_LIMITER = new Limiter(5);
}
