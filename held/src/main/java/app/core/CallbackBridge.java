/*
 * Relays ad load results from an AdCallback to the owning AdLoader's listener, if one is set, then
 * records the outcome in AppConfig.
 */
package app.core;

public final class CallbackBridge extends AdCallback {
    public final AdLoader owner;

    public CallbackBridge(AdLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(String error) {
        AdListener listener = this.owner.listener;
        if (listener != null) {
            listener.onError(error);
        }

        // Both paths clear loading; success sets loaded and an error clears it.
        AppConfig.setLoaded(false);
        AppConfig.setLoading(false);
    }

    @Override
    public final void onSuccess(LoadedAd nativeAd) {
        AdListener listener = this.owner.listener;
        if (listener != null) {
            listener.onSuccess(nativeAd);
        }

        AppConfig.setLoaded(true);
        AppConfig.setLoading(false);
    }
}
