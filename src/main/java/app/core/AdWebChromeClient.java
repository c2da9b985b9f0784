package app.core;

import android.webkit.WebChromeClient;

/** The WebView chrome client of the interstitial ad page (kind 2); the page gets the default behaviour. */
public final class AdWebChromeClient extends WebChromeClient {
    public final int kind;

    public AdWebChromeClient(int kind) {
        this.kind = kind;
    }
}
