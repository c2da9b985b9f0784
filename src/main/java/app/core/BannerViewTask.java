/*
 * Runnable that performs one of two actions on a banner ad view, chosen by an action code fixed at
 * construction. Code 0 runs the view's info callback if one is set. Any other code opens a fixed
 * policy URL through UrlOpener, using the view's context.
 */
package app.core;

import android.content.Context;

import com.obrinex.ads.banner.EcoBannerAdView;
import kotlin.jvm.internal.Intrinsics;

public final class BannerViewTask implements Runnable {
    public final int action;
    public final EcoBannerAdView view;

    public BannerViewTask(EcoBannerAdView ecoBannerAdView, int i) {
        this.action = i;
        this.view = ecoBannerAdView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        EcoBannerAdView ecoBannerAdView = this.view;
        // Only 0 has its own case; every other code, negative ones included, falls to the default
        // and opens the policy page.
        switch (i) {
            case 0:
                notifyInfoAdsCallback(ecoBannerAdView);
                return;
            default:
                openPolicyPage(ecoBannerAdView);
                return;
        }
    }

    public static final void notifyInfoAdsCallback(EcoBannerAdView bannerView) {
        InfoAdsCallback infoAdsCallback = bannerView.infoAdsCallback;
        // When no callback is set, action 0 does nothing.
        if (infoAdsCallback != null) {
            infoAdsCallback.execute();
        }
    }

    public static void openPolicyPage(EcoBannerAdView ecoBannerAdView) {
        int i = EcoBannerAdView.INITIAL_STATE;
        launchPolicyUrl(ecoBannerAdView);
    }

    private static final void launchPolicyUrl(EcoBannerAdView ecoBannerAdView) {
        Context context = ecoBannerAdView.getContext();
        // UrlOpener needs a non-null Context, so a null context stops here with an exception.
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        UrlOpener.openUrl(context, "https://policy.example/inhouse-ads");
    }
}
