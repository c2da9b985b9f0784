package app.core;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrinex.ads.reward.EcoRewardActivity;
import com.obrinex.ads.rewardinterstitial.EcoRewardInterstitialActivity;

/**
 * The page client of an online rewarded ad (kind 2: EcoRewardActivity, kind 3:
 * EcoRewardInterstitialActivity): once the ad page has loaded, the countdown is shown and starts.
 */
public final class PageClient extends WebViewClient {
    public final int kind;
    public final Activity activity;

    public PageClient(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        View countDownCloseLayout;
        CountdownTimer timer;
        if (this.kind == 2) {
            countDownCloseLayout = ((EcoRewardActivity) this.activity).countDownCloseLayout;
            timer = ((EcoRewardActivity) this.activity).countDownTimer;
        } else {
            countDownCloseLayout = ((EcoRewardInterstitialActivity) this.activity).countDownCloseLayout;
            timer = ((EcoRewardInterstitialActivity) this.activity).countDownTimer;
        }
        if (countDownCloseLayout != null) {
            countDownCloseLayout.setVisibility(View.VISIBLE);
        }
        if (timer != null) {
            timer.start();
        }
    }
}
