package app.core;

import android.webkit.WebChromeClient;

/**
 * The WebView chrome client of the rewarded ad pages (kinds 4 and 5: EcoRewardActivity, 6 and 7:
 * EcoRewardInterstitialActivity); the pages get the default behaviour.
 */
public final class ChromeClient extends WebChromeClient {
    public final int kind;

    public ChromeClient(int kind) {
        this.kind = kind;
    }
}
