package app.core;

import android.app.Activity;
import android.view.View;

/**
 * Clicks on an offline ad (kind 0: its call to action, kind 1: anywhere on the ad): both open the
 * ad's store page.
 */
public final class OfflineAdClickListener implements View.OnClickListener {
    public final Activity activity;
    public final OfflineAd offlineAd;
    public final int kind;

    public OfflineAdClickListener(Activity activity, OfflineAd offlineAd, int kind) {
        this.activity = activity;
        this.offlineAd = offlineAd;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NativeAdContent content = this.offlineAd.nativeAdContent;
        String link = content != null ? content.googlePlayLink : null;
        if (link != null && link.length() > 0) {
            UrlOpener.openUrl(this.activity, link);
        }
    }
}
