package app.core;

import android.view.View;

import app.FragmentSettingBinding;

import com.obrinex.screenmirroring.casttotv.miracast.screen.settings.SettingsActivity;

/**
 * What the settings screen does with the in-house ad its AdFetcher asked for (kind 0): when none
 * comes, the ad list is closed (gone) so no empty space stays; a fetched ad leaves the list as
 * refreshAdViews set it.
 */
public final class AdCloseCallback implements AdApiClient {
    public final int kind;
    public final SettingsActivity activity;

    public AdCloseCallback(int kind, SettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdFetched(NativeAd nativeAd) {
    }

    @Override
    public final void onFetchAdError(String error) {
        if (this.activity.isActivityAlive()) {
            ((FragmentSettingBinding) this.activity.getBinding()).listAppLite.setVisibility(View.GONE);
        }
    }
}
