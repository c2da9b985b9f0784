package app.core;

import androidx.activity.OnBackPressedCallback;

/**
 * Back on the interstitial ad screen (kind 1): while enabled it takes the back key, so the ad is
 * left only through its close button.
 */
public final class InterstitialBackCallback extends OnBackPressedCallback {
    public final int kind;

    public InterstitialBackCallback(int kind, boolean enabled) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
