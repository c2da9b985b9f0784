package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.settings.SettingsActivity;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of IptvActivity. Kind 4 refreshes the cast icon after a network tick, 5 forgets a
 * cancelled add dialog, 7 opens the settings, 8 opens the device dialog, 9 opens the add dialog.
 */
public final class IptvTask implements Function0 {
    public final IptvActivity activity;
    public final int kind;

    public IptvTask(IptvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        IptvActivity activity = this.activity;
        switch (this.kind) {
            case 4:
                if (activity.isActivityAlive()) {
                    activity.updateCastIcon();
                }
                break;
            case 5:
                activity.interstitialAd = null;
                break;
            case 7:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case 8:
                activity.showDeviceDialog();
                break;
            default:
                activity.loadInterstitialAd();
                break;
        }
        return Unit.INSTANCE;
    }
}
