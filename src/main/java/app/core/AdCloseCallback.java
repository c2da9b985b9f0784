package app.core;

import android.view.View;

import app.FragmentSettingBinding;

import com.obrinex.screenmirroring.casttotv.miracast.screen.settings.SettingsActivity;

/**
 * What the settings screen does with the in-house ad its AdFetcher asked for (kind 0): a fetched ad
 * goes to the ad list; when none comes, the list is closed (gone) so no empty space stays.
 */
public final class AdCloseCallback implements AdApiClient {
    public final int kind;
    public final SettingsActivity activity;

    public AdCloseCallback(int kind, SettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdFetched(ListAppLiteAd listAppLiteAd) {
        if (this.activity.isActivityAlive()) {
            ((FragmentSettingBinding) this.activity.getBinding()).listAppLite.setListAppLiteAd(listAppLiteAd);
        }
    }

    @Override
    public final void onFetchAdError(String error) {
        if (this.activity.isActivityAlive()) {
            ((FragmentSettingBinding) this.activity.getBinding()).listAppLite.setVisibility(View.GONE);
        }
    }
}
