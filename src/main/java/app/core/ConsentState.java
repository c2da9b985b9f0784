/*
 * Mutable holder pairing an enabled flag with a settings result, both public.
 */
package app.core;

public final class ConsentState {
    public boolean enabled;
    public Result settings;
}
