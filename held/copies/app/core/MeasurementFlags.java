/*
 * Declares one boolean config flag in the default registry, default true.
 */
package app.core;

public final class MeasurementFlags implements StopBundlingFlags {
    public static final ConfigFlag fixStopBundlingBug = FlagRegistry.defaultRegistry.createBooleanFlag("measurement.service.fix_stop_bundling_bug", true);
}
