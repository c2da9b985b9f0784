package app.core;

/**
 * Receives what an AdFetcher got from the ads server: the list-of-apps ad, or why there is none. Both
 * are called on the main thread.
 */
public interface AdApiClient {
    void onAdFetched(ListAppLiteAd listAppLiteAd);

    void onFetchAdError(String error);
}
