package app.core;

import android.view.View;

import com.obrinex.ads.nativead.EcoNativeAdView;

/**
 * Clicks on a native ad view: kind 0 (a call-to-action view) opens the ad's store page, kind 1
 * (the info icon) shows the ad info dialog.
 */
public final class CallToActionClickListener implements View.OnClickListener {
    public final EcoNativeAdView view;
    public final int kind;

    public CallToActionClickListener(EcoNativeAdView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        if (this.kind == 1) {
            EcoNativeAdView.showInfoDialog(this.view);
            return;
        }
        NativeAd nativeAd = this.view.nativeAd;
        String link = nativeAd != null && nativeAd.content != null ? nativeAd.content.googlePlayLink : null;
        if (link != null && link.length() > 0) {
            UrlOpener.openUrl(this.view.getContext(), link);
        }
    }
}
