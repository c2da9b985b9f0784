/*
 * Runs one of three actions for an interstitial ad's JS bridge, picked by an int code fixed at
 * construction: 0 finishes the bridge's activity, 1 runs the ad config's callback when both the ad
 * and the config are present, and any other code opens a fixed policy page through UrlOpener.
 */
package app.core;

import com.obrinex.ads.interstitial.EcoInterstitialAd;
import com.obrinex.ads.interstitial.EcoInterstitialAdActivity;

public final class InterstitialActionRunnable implements Runnable {
   public final int action;
   public final EcoInterstitialAdActivity.JsBridge host;

   public InterstitialActionRunnable(EcoInterstitialAdActivity.JsBridge host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void run() {
      // Codes are not checked, so 2 or -1 both fall through to the default branch.
      switch(this.action) {
      case 0:
         EcoInterstitialAdActivity.JsBridge bridge = this.host;
         EcoInterstitialAd ad = bridge.interstitialAd;
         bridge.activity.finish();
         break;
      case 1:
         EcoInterstitialAd interstitialAd = this.host.interstitialAd;
         if (interstitialAd != null) {
            InfoAdsCallback callback = interstitialAd.config;
            if (callback != null) {
               callback.execute();
            }
         }
         break;
      default:
         UrlOpener.openUrl(this.host.activity, "https://policy.example/inhouse-ads");
      }

   }
}
