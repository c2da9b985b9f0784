/*
 * Declares two boolean flags, both defaulting to false, created once at class load through the
 * registry's shared factory.
 */
package app.core;

public final class MeasurementFlags2 implements FlagHolder {
    public static final BoolFlag emptyFlag;
    public static final BoolFlag stopLgclidFlag;

    static {
        FlagFactory factory = FlagRegistry.factory;
        emptyFlag = factory.createBoolean("", false);
        stopLgclidFlag = factory.createBoolean("measurement.gbraid_campaign.stop_lgclid", false);
    }
}
