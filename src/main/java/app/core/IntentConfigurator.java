package app.core;

import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;

/**
 * Writes the extras of a screen launch, by kind. Kind 0 opens the paywall from onboarding: the
 * paywall is told where it was opened from ("onboarding", with the onboarding screen's class
 * name), that it follows the splash, and whether this is the first open. Kind 2 opens the web-mirror
 * onboarding from the device scan, saying whether this is the first open and whether the chosen TV
 * is an Android TV (which is mirrored through its browser), and that a browser opening the page
 * leads on (OPEN_WEB_MIRROR). Kind 9 opens the direct
 * stream screen, which reads no extras, so it writes none.
 */
public final class IntentConfigurator {
    public final OnboardActivity activity;
    public final int kind;
    public final DeviceScanFragment fragment;
    public final boolean androidTv;

    public IntentConfigurator(OnboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.fragment = null;
        this.androidTv = false;
    }

    public IntentConfigurator(DeviceScanFragment fragment, boolean androidTv, int kind) {
        this.activity = fragment.getOnboardActivity();
        this.kind = kind;
        this.fragment = fragment;
        this.androidTv = androidTv;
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
            case 2:
                intent.putExtra("FIST_OPEN", this.activity == null || this.activity.isFirstOpen);
                intent.putExtra("ANDROID_TV", this.androidTv);
                intent.putExtra("OPEN_WEB_MIRROR", true);
                return;
            default:
                return;
        }
    }
}
