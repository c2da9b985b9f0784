package app.core;

import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;

/**
 * Writes the extras of a screen launch, by kind. Kind 0 opens the paywall from onboarding: the
 * paywall is told where it was opened from ("onboarding", with the onboarding screen's class
 * name), that it follows the splash, and whether this is the first open. Kind 9 opens the direct
 * stream screen, which reads no extras, so it writes none.
 */
public final class IntentConfigurator {
    public final OnboardActivity activity;
    public final int kind;

    public IntentConfigurator(OnboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public IntentConfigurator(int kind) {
        this(null, kind);
    }

    public final void configure(Intent intent) {
        switch (this.kind) {
            case 0:
                OnboardActivity activity = this.activity;
                intent.putExtra("PREFS_IAP_PURCHASED", activity.getLocalClassName());
                intent.putExtra("PREFS_IAP_SHOW_FROM", "onboarding");
                intent.putExtra("IS_OPEN_FROM_SPLASH", true);
                intent.putExtra("FIST_OPEN", activity.isFirstOpen);
                return;
            default:
                return;
        }
    }
}
