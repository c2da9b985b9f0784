package app.core;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.obrinex.ads.reward.EcoRewardActivity;
import com.obrinex.ads.rewardinterstitial.EcoRewardInterstitialActivity;

/**
 * Clicks on a rewarded ad screen: kind 0 (the info icon) shows the ad info dialog; kind 1 (the
 * close button) closes the screen once the reward is earned, and before that pauses the ad and asks
 * first, as the back key does.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            new InfoAdsDialog(this.activity).show();
            return;
        }
        boolean earned;
        WebView webView;
        CountdownTimer timer;
        AdController controller;
        if (this.activity instanceof EcoRewardActivity) {
            EcoRewardActivity rewardActivity = (EcoRewardActivity) this.activity;
            earned = rewardActivity.rewardFlag;
            webView = rewardActivity.webView;
            timer = rewardActivity.countDownTimer;
            controller = rewardActivity.adController;
        } else {
            EcoRewardInterstitialActivity interstitialActivity = (EcoRewardInterstitialActivity) this.activity;
            earned = interstitialActivity.closeEnabled;
            webView = interstitialActivity.webView;
            timer = interstitialActivity.countDownTimer;
            controller = interstitialActivity.adController;
        }
        if (earned) {
            this.activity.finish();
            return;
        }
        if (webView != null) {
            webView.onPause();
        }
        if (timer != null) {
            timer.pause();
        }
        if (controller != null) {
            controller.show();
        }
    }
}
