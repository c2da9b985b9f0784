/*
 * Acts as a stream cache that stores nothing. putStream registers itself with the ad view under
 * the stream's key, then reports the cache as failed and returns false.
 */
package app.core;

public final class VideoStreamNoopCache extends VideoStreamCache {

    public VideoStreamNoopCache(AdWebView adView) {
        super(adView);
    }

    @Override
    public void close() {
    }

    @Override
    public boolean putStream(String stream) {
        String cacheKey = CacheKeyUtils.resolveKey(stream, "");
        AdWebView adView = (AdWebView) adViewRef.get();
        if (adView != null && cacheKey != null) {
            adView.registerStreamCache(cacheKey, this);
        }

        Preconditions.logDebug("VideoStreamNoopCache is doing nothing.");
        this.onCacheFailed(stream, cacheKey, "noop", "Noop cache is a noop.");
        return false;
    }
}
