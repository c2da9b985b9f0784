package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;

import kotlin.jvm.functions.Function0;

/**
 * Makes the onboarding screen's fragments on first use, by kind: 0 the welcome slides
 * (OnboardHiThereFragment), 1 the Wi-Fi step (OnboardWifiFragment), 2 the scan animation
 * (AnimatedIntroFragment), 3 the device list (DeviceScanFragment), 4 the router list that follows
 * the brand pick (RouterFragment), 5 the brand pick (ConnectFragment). The fragments find the
 * activity themselves once attached.
 */
public final class FragmentSupplier implements Function0 {
    public final OnboardActivity activity;
    public final int kind;

    public FragmentSupplier(OnboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new OnboardHiThereFragment();
            case 1:
                return new OnboardWifiFragment();
            case 2:
                return new AnimatedIntroFragment();
            case 3:
                return new DeviceScanFragment();
            case 4:
                return new RouterFragment();
            default:
                return new ConnectFragment();
        }
    }
}
