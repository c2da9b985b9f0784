/*
 * A Function0 whose index chooses one action on a DeviceScanFragment when invoked; the fragment's
 * postDelayed runs instances after a delay. Some actions chain: case 0 posts case 6 after 800, and
 * case 10 posts index 11 after 1000, which lands in the default branch. Most cases check isAlive
 * first because they may run after the fragment's view has gone. Every branch returns
 * Unit.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.connectsdk.discovery.DiscoveryManager;
import com.obrinex.screenmirroring.casttotv.miracast.screen.faq.FAQActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;

public final class OnboardingActionRunnable implements Function0 {
    /**
     * Chooses the branch in invoke; index 11, and any index above 10, runs the default branch.
     */
    public final int index;
    public final DeviceScanFragment owner;

    public OnboardingActionRunnable(DeviceScanFragment deviceScanFragment, int index2) {
        this.index = index2;
        this.owner = deviceScanFragment;
    }

    @Override
    public final Object invoke() {
        int index2 = this.index;
        Unit unit = Unit.INSTANCE;
        DeviceScanFragment deviceScanFragment = this.owner;
        switch (index2) {
            case 0:
                BaseCastActivity baseCastActivity = deviceScanFragment.getOnboardActivity();
                if (baseCastActivity != null) {
                    baseCastActivity.disconnectAll();
                }
                // Any existing connection is dropped before scanning with flags 1. The delayed
                // case 6 then refreshes the device list if the fragment is still alive.
                DeviceScanFragment.scanWithFlags(deviceScanFragment, 1);
                deviceScanFragment.postDelayed(800, new OnboardingActionRunnable(deviceScanFragment, 6));
                return unit;
            case 1:
                if (deviceScanFragment.isAlive()) {
                    DeviceScanFragment.scanWithFlags(deviceScanFragment, 3);
                }
                return unit;
            case 2:
                deviceScanFragment.openWebOnboarding(false);
                return unit;
            case 3:
                // The event logged depends on the layout; both paths then open the FAQ screen.
                if (deviceScanFragment.isWebLayout()) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics analytics = Analytics.instance;
                    Intrinsics.checkNotNull(analytics);
                    analytics.logEvent("Ob_Selected_New_NoDevice_Faq_Clicked");
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics analytics2 = Analytics.instance;
                    Intrinsics.checkNotNull(analytics2);
                    analytics2.logEvent("OnbScanScr_NoDevice_Reason_Clicked");
                }
                // No FAQ screen opens when the fragment has no onboarding activity.
                Context context = deviceScanFragment.getOnboardActivity();
                if (context != null) {
                    Intent intent = new Intent(context, FAQActivity.class);
                    int i = OnboardActivity.START_INDEX;
                    context.startActivity(intent, null);
                }
                return unit;
            case 4:
                if (deviceScanFragment.isAlive()) {
                    ViewBinding viewBinding = deviceScanFragment.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    View view = ((OnboardingFragment) viewBinding).skipButton;
                    Intrinsics.checkNotNullExpressionValue(view, "skip");
                    view.setVisibility(View.VISIBLE);
                }
                return unit;
            case 5:
                ((Handler) deviceScanFragment.bottomHandler.getValue()).removeCallbacks(deviceScanFragment.bottomTask);
                deviceScanFragment.autoScanStopped = false;
                if (deviceScanFragment.isAlive()) {
                    // The count is raised before each scan and scanning stops above 3. Starting
                    // from 1, this case scans at most three times (1→2, 2→3, 3→4); at 4 it does
                    // nothing until the default branch resets the count.
                    int scanCount = deviceScanFragment.scanCount;
                    if (scanCount <= 3) {
                        deviceScanFragment.scanCount = scanCount + 1;
                        DeviceScanFragment.scanWithFlags(deviceScanFragment, 2);
                    }
                }
                return unit;
            case 6:
                if (deviceScanFragment.isAlive()) {
                    deviceScanFragment.refreshDevices(true, true);
                }
                return unit;
            case 7:
                if (deviceScanFragment.isAlive()) {
                    DeviceScanFragment.scanWithFlags(deviceScanFragment, 2);
                    ViewBinding viewBinding2 = deviceScanFragment.binding;
                    Intrinsics.checkNotNull(viewBinding2);
                    ((OnboardingFragment) viewBinding2).skipButton.setEnabled(true);
                }
                return unit;
            case 8:
                // Case 8 stops connecting and then rescans; case 9 only stops.
                deviceScanFragment.stopConnecting(false);
                DeviceScanFragment.scanWithFlags(deviceScanFragment, 3);
                return unit;
            case 9:
                deviceScanFragment.stopConnecting(false);
                return unit;
            case 10:
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics analytics3 = Analytics.instance;
                Intrinsics.checkNotNull(analytics3);
                analytics3.logEvent("Change_Wifi_Omboarding");
                BaseCastActivity baseCastActivity2 = deviceScanFragment.getOnboardActivity();
                if (baseCastActivity2 != null) {
                    baseCastActivity2.getRateHelper().getClass();
                    // Discovery providers restart only when the network is available; the delayed
                    // follow-up is posted either way.
                    if (NetworkChecker.isNetworkAvailable(baseCastActivity2)) {
                        DiscoveryRestarter adHelper = new DiscoveryRestarter();
                        DiscoveryManager discoveryManager = BaseCastActivity.getDiscoveryManager();
                        adHelper.getClass();
                        adHelper.restartDiscoveryProviders(discoveryManager);
                    }
                }
                deviceScanFragment.postDelayed(1000, new OnboardingActionRunnable(deviceScanFragment, 11));
                return unit;
            default:
                // Resetting scanCount to 1 reopens the rescan budget used by case 5.
                if (deviceScanFragment.canRescan() && deviceScanFragment.isScanIdle()) {
                    deviceScanFragment.scanCount = 1;
                    DeviceScanFragment.scanWithFlags(deviceScanFragment, 3);
                }
                return unit;
        }
    }
}
