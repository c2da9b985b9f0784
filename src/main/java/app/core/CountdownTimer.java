package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinex.ads.reward.EcoRewardActivity;
import com.obrinex.ads.rewardinterstitial.EcoRewardInterstitialActivity;

/**
 * The watch countdown of a rewarded ad screen (kind 0: EcoRewardActivity, kind 1:
 * EcoRewardInterstitialActivity): shows the seconds left, and at the end marks the reward as
 * earned (the screen may then close without asking) and shows the close button in place of the
 * countdown.
 */
public final class CountdownTimer extends CountdownTimerBase {
    public final Object counter;
    public final Activity activity;
    public final int kind;

    public CountdownTimer(Object counter, Activity activity, long totalMs, int kind) {
        super(totalMs);
        this.counter = counter;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTick(long remainingMs) {
        TextView text = this.kind == 0 ? ((EcoRewardActivity) this.activity).countDownText
                : ((EcoRewardInterstitialActivity) this.activity).countDownText;
        if (text != null) {
            text.setText(String.valueOf((remainingMs + 999L) / 1000L));
        }
    }

    @Override
    public final void onFinish() {
        View countDownLayout;
        ImageView closeImage;
        if (this.kind == 0) {
            EcoRewardActivity rewardActivity = (EcoRewardActivity) this.activity;
            rewardActivity.rewardFlag = true;
            countDownLayout = rewardActivity.countDownLayout;
            closeImage = rewardActivity.closeImage;
        } else {
            EcoRewardInterstitialActivity interstitialActivity = (EcoRewardInterstitialActivity) this.activity;
            interstitialActivity.closeEnabled = true;
            countDownLayout = interstitialActivity.countDownLayout;
            closeImage = interstitialActivity.closeImage;
        }
        if (countDownLayout != null) {
            ViewUtils.hide(countDownLayout);
        }
        if (closeImage != null) {
            ViewUtils.show(closeImage);
        }
    }
}
