/*
 * Declares five flag keys under the gads: prefix, each built once in a static block: four boolean
 * switches that default to true and one session sample rate that defaults to 0.03.
 */
package app.core;

public abstract class AdsMonitoringFlags {
    public static final FlagKey CUI_MONITORING_ENABLED;
    public static final FlagKey CUI_MONITORING_V2_ENABLED;
    public static final FlagKey CUI_MONITORING_V3_ENABLED;
    public static final FlagKey CUI_MONITORING_V4_ENABLED;
    public static final FlagKey CUI_SESSION_SAMPLE_RATE;

    static {
        // Uses the FlagKey constructor rather than ofBoolean, passing a double default.
        CUI_SESSION_SAMPLE_RATE = new FlagKey(3, "gads:cui_monitoring_session_sample_rate", 0.03);

        CUI_MONITORING_ENABLED = FlagKey.ofBoolean("gads:cui_monitoring_enabled", true);

        CUI_MONITORING_V2_ENABLED = FlagKey.ofBoolean("gads:cui_monitoring_v2_enabled", true);

        CUI_MONITORING_V3_ENABLED = FlagKey.ofBoolean("gads:cui_monitoring_v3_enabled", true);

        CUI_MONITORING_V4_ENABLED = FlagKey.ofBoolean("gads:cui_monitoring_v4_enabled", true);
    }
}
