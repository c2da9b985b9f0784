/*
 * An Applier that takes an Intent, adds two boolean extras describing whether ads and the in-app
 * purchase plan may be shown, and returns Unit. The kind field selects a branch of the switch.
 * Kinds 0, 1 and 2, and every other value, run the same steps, so kind does not change the result.
 * A null intent fails the Kotlin parameter check before any extra is written.
 */
package app.core;

import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchExtras
        implements Applier {
    public final boolean canShowAds;
    public final boolean canShowIapPlan;
    public final int kind;

    public LaunchExtras(int kind, boolean canShowIapPlan, boolean canShowAds) {
        this.kind = kind;
        this.canShowIapPlan = canShowIapPlan;
        this.canShowAds = canShowAds;
    }

    @Override
    public final Object apply(Object o) {
        Intent intent = (Intent) o;
        // Case 0 falls out of the switch to the identical block at the end of the method.
        switch (this.kind) {
            default: {
                Unit unit = Unit.INSTANCE;
                boolean canShowAds = this.canShowAds;
                boolean canShowIapPlan = this.canShowIapPlan;
                int requestLimit = MainActivity.MAX_REQUEST_LIMIT;
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                // The receiving activity looks these extras up under the keys CAN_SHOW_PW_IAP_PLAN
                // and CAN_SHOW_ADS, so the spelling must match on both sides.
                intent.putExtra("CAN_SHOW_PW_IAP_PLAN", canShowIapPlan);
                intent.putExtra("CAN_SHOW_ADS", canShowAds);
                return unit;
            }
            case 2: {
                Unit unit = Unit.INSTANCE;
                boolean canShowAds = this.canShowAds;
                boolean canShowIapPlan = this.canShowIapPlan;
                int requestLimit = MainActivity.MAX_REQUEST_LIMIT;
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("CAN_SHOW_PW_IAP_PLAN", canShowIapPlan);
                intent.putExtra("CAN_SHOW_ADS", canShowAds);
                return unit;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                boolean canShowAds = this.canShowAds;
                boolean canShowIapPlan = this.canShowIapPlan;
                int requestLimit = MainActivity.MAX_REQUEST_LIMIT;
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("CAN_SHOW_PW_IAP_PLAN", canShowIapPlan);
                intent.putExtra("CAN_SHOW_ADS", canShowAds);
                return unit;
            }
            case 0:
        }
        // This block handles kind 0 and gives the same result as the other branches.
        Unit unit = Unit.INSTANCE;
        boolean canShowAds = this.canShowAds;
        boolean canShowIapPlan = this.canShowIapPlan;
        int requestLimit = MainActivity.MAX_REQUEST_LIMIT;
        Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
        intent.putExtra("CAN_SHOW_PW_IAP_PLAN", canShowIapPlan);
        intent.putExtra("CAN_SHOW_ADS", canShowAds);
        return unit;
    }
}
