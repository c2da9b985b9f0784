package app.core;

/**
 * An in-house ad that is shown without the ads server. The full-screen ad screens get it as JSON
 * in the "data_offline" extra.
 */
public final class OfflineAd {
    public NativeAdContent nativeAdContent;
}
