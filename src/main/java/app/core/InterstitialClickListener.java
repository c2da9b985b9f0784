/*
 * Handles clicks on the interstitial ad screen. Mode 0 posts an action to the main thread through
 * a bridge that wraps the activity and its ad. Any other mode opens an info bottom sheet
 * configured from the ad.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obrinex.ads.interstitial.EcoInterstitialAd;
import com.obrinex.ads.interstitial.EcoInterstitialAdActivity;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialClickListener implements View.OnClickListener {
    /**
     * 0 selects the bridge action; any other value selects the info sheet.
     */
    public final int mode;
    public final EcoInterstitialAdActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                EcoInterstitialAdActivity.Companion companionVar = EcoInterstitialAdActivity.Companion;
                // The action is posted to the main looper rather than run inline, so it runs later
                // on the UI thread, after this click handler returns.
                new Handler(Looper.getMainLooper()).post(new InterstitialActionRunnable(new EcoInterstitialAdActivity.JsBridge(activity, activity.interstitialAd), 0));
                return;
            default:
                EcoInterstitialAdActivity.Companion companionVar2 = EcoInterstitialAdActivity.Companion;
                AdInfoDialog bottomSheetDialog = new AdInfoDialog();
                EcoInterstitialAd ecoInterstitialAd = activity.interstitialAd;
                // With no ad, adConfig is left null instead of failing, and the sheet is still
                // shown.
                bottomSheetDialog.adConfig = ecoInterstitialAd != null ? ecoInterstitialAd.config : null;
                androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                bottomSheetDialog.show(supportFragmentManager, bottomSheetDialog.dialogTag);
                return;
        }
    }

    /**
     * The activity supplies both the bridge target and the fragment manager used to show the
     * sheet.
     */
    public InterstitialClickListener(EcoInterstitialAdActivity ecoInterstitialAdActivity, int mode) {
        this.mode = mode;
        this.activity = ecoInterstitialAdActivity;
    }
}
