/*
 * Declares three FeatureFlag constants, created once at class load, all bound to the FlagStore of
 * the current FlagRegistry.
 */
package app.core;

public final class SharedKeys implements AppConfig2 {

    public static final FeatureFlag defaultKeyA;

    public static final FeatureFlag defaultKeyB;

    public static final FeatureFlag defaultKeyC;

    static {
        FlagStore flagStore = (FlagStore) FlagRegistry.current.store;
        defaultKeyA = new FeatureFlag("", flagStore, "");
        defaultKeyB = new FeatureFlag("", flagStore, "");
        defaultKeyC = new FeatureFlag("", flagStore, "");
    }
}
