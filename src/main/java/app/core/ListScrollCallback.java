package app.core;

import android.app.Activity;

import com.obrinex.ads.listapp.EcoListAppActivity;
import com.obrinex.ads.listapp.ListAppAd;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * The settings screen's listener on its list-of-apps ad (kind 0: the "more apps" row). The list
 * screen shows a page that arrived; one that could not be loaded closes that list screen, through
 * the dispatcher it was asked from.
 */
public final class ListScrollCallback implements AdListener {
    public final int kind;
    public final Activity activity;

    public ListScrollCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDataLoadSuccess(ListAppAd ad, AdData data) {
        if (ad.dispatcher != null && ad.dispatcher.host instanceof EcoListAppActivity) {
            EcoListAppActivity screen = (EcoListAppActivity) ad.dispatcher.host;
            screen.webView = screen.findViewById(R.id.webView);
            // Scripts must run for the page to reach the bridge, which it calls as window.android.
            screen.webView.getSettings().setJavaScriptEnabled(true);
            screen.webView.addJavascriptInterface(new EcoListAppActivity.JsBridge(screen, ad), "android");
            screen.webView.loadDataWithBaseURL(null, data.getHtml(), "text/html", "utf-8", null);
        }
    }

    @Override
    public final void onAdFailedToLoad(ListAppAd ad, AdCallbackAdapter dispatcher, AdError error) {
        if (dispatcher != null && dispatcher.host instanceof Activity) {
            ((Activity) dispatcher.host).finish();
        }
    }
}
