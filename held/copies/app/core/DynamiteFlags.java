/*
 * Declares three boolean flag keys, each defaulting to false, that control forced loading modes
 * and whether CSI data is written to a file.
 */
package app.core;

public abstract class DynamiteFlags {

    public static final FlagKey forceDynamiteLoading = FlagKey.ofBoolean("gad:force_dynamite_loading_enabled", false);
    public static final FlagKey forceLocalLoading = FlagKey.ofBoolean("gad:force_local_loading_enabled", false);
    public static final FlagKey writeCsiToFile = FlagKey.ofBoolean("gads:sdk_csi_write_to_file", false);
}
