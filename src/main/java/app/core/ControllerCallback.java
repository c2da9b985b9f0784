package app.core;

import android.app.Activity;
import android.webkit.WebView;

import com.obrinex.ads.reward.EcoRewardActivity;
import com.obrinex.ads.rewardinterstitial.EcoRewardInterstitialActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two answers of a rewarded ad screen's AdController: kind 0 goes back to the ad (the page and
 * the countdown go on), kind 1 closes the screen.
 */
public final class ControllerCallback implements Function0<Unit> {
    public final Activity activity;
    public final int kind;

    public ControllerCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (this.kind != 0) {
            this.activity.finish();
            return Unit.INSTANCE;
        }
        WebView webView;
        CountdownTimer timer;
        if (this.activity instanceof EcoRewardActivity) {
            webView = ((EcoRewardActivity) this.activity).webView;
            timer = ((EcoRewardActivity) this.activity).countDownTimer;
        } else {
            webView = ((EcoRewardInterstitialActivity) this.activity).webView;
            timer = ((EcoRewardInterstitialActivity) this.activity).countDownTimer;
        }
        if (webView != null) {
            webView.onResume();
        }
        if (timer != null) {
            timer.start();
        }
        return Unit.INSTANCE;
    }
}
