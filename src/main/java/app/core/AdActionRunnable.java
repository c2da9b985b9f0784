package app.core;

import com.obrinex.ads.listapp.EcoListAppActivity;
import com.obrinex.ads.listapp.ListAppAd;

/**
 * The list-of-apps page's "remove ads" (kind 0: the app's callback, when one is set) and "about
 * ads" (kind 1: the ads policy page), run on the main thread.
 */
public final class AdActionRunnable implements Runnable {
    public final EcoListAppActivity.JsBridge bridge;
    public final int kind;

    public AdActionRunnable(EcoListAppActivity.JsBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ListAppAd ad = this.bridge.ecoListAppAds;
            InfoAdsCallback callback = ad != null ? ad.getAdConfig() : null;
            if (callback != null) {
                callback.execute();
            }
            return;
        }
        UrlOpener.openUrl(this.bridge.activity, "https://policy.example/inhouse-ads");
    }
}
