package app.core;

/**
 * One native ad from the in-house ads server, bound to an EcoNativeAdView and its media view.
 */
public final class NativeAd {
    public NativeAdContent content;
}
