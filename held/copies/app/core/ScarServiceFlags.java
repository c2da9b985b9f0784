/*
 * Declares one boolean flag key, LIMIT_SCAR_SERVICE_THREAD, whose default is false.
 */
package app.core;

public abstract class ScarServiceFlags {
    public static final FlagKey LIMIT_SCAR_SERVICE_THREAD =
            FlagKey.booleanFlag("gads:limit_scar_service_thread_ph:enabled", false);
}
