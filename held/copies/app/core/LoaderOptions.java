/*
 * Holds four shared LoaderConfig constants, one for each mix of loader (none, or the default
 * AdLoader2) and boolean flag.
 */
package app.core;

public abstract class LoaderOptions {
    public static final LoaderConfig DEFAULT_ONCE;

    public static final LoaderConfig DEFAULT_RETRY;

    public static final LoaderConfig EMPTY_ONCE;

    public static final LoaderConfig EMPTY_RETRY;

    static {
        EMPTY_ONCE = new LoaderConfig(null, false);
        EMPTY_RETRY = new LoaderConfig(null, true);
        // defaultLoader is read once at class load, so later changes to it don't reach these
        // constants.
        AdLoader2 adLoader2 = AdLoader2.defaultLoader;
        DEFAULT_ONCE = new LoaderConfig(adLoader2, false);
        DEFAULT_RETRY = new LoaderConfig(adLoader2, true);
    }
}
