package app.core;

/**
 * Receives what an AdFetcher got from the ads server: the native ad, or why there is none. Both
 * are called on the main thread.
 */
public interface AdApiClient {
    void onAdFetched(NativeAd nativeAd);

    void onFetchAdError(String error);
}
