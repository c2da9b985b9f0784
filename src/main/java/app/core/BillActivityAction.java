/*
 * A Function0 that runs one of several BillActivity actions, chosen by the actionId fixed at
 * construction, and always returns Unit. The actions log close clicks and close the screen, open
 * fixed web pages, start a purchase or price fetch for the selected pack, fetch purchase offers
 * under different conditions, pick between the lifetime flag and the sale dialog, or leave the
 * screen once a purchase exists.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;

import java.util.ArrayList;

public final class BillActivityAction implements Function0<Unit> {
    /**
     * Each value from 0 to 8 selects its own case in invoke. Any other value runs the default
     * branch.
     */
    public final int actionId;
    public final BillActivity activity;

    public BillActivityAction(BillActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        int requestCode = this.actionId;
        Unit unit = Unit.INSTANCE;
        BillActivity activity = this.activity;
        switch (requestCode) {
            case 0:
                int requestCode1 = BillActivity.requestCode;
                // Creates the shared secondary Analytics on first use, then logs the close click
                // before the screen closes.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics helper = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(helper);
                helper.logEvent("IAP_X_Clicked");
                activity.closeScreen(true);
                break;
            case 1:
                int requestCode2 = BillActivity.requestCode;
                // Opens a fixed terms-and-conditions page.
                activity.openUrl("https://terms.example/terms-conditions/cast-9-terms-conditions");
                break;
            case 2:
                // Performs the same logging and close as case 0.
                int requestCode3 = BillActivity.requestCode;
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics helper1 = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(helper1);
                helper1.logEvent("IAP_X_Clicked");
                activity.closeScreen(true);
                break;
            case 3:
                int requestCode4 = BillActivity.requestCode;
                // Opens a fixed privacy-policy page.
                activity.openUrl("https://policy.example/privacy-policy/screen-mirroring");
                break;
            case 4:
                // Nothing happens unless the activity is resumed. The layout index is compared
                // with the first, default and third pack indexes in that order, choosing config 0,
                // 1 or 2. If two of those index fields hold the same value, the earlier comparison
                // wins.
                boolean resumed = activity.isResumed2;
                ArrayList configs = activity.iapConfigs;
                if (resumed) {
                    int layoutId = activity.layoutIndex;
                    if (layoutId == activity.firstPackIndex) {
                        // The size check skips the click, and its tracking call, when the chosen
                        // config is not loaded. Example: layoutIndex equal to defaultIndex with
                        // only one config does nothing.
                        if (configs.size() >= 1) {
                            activity.trackFirstPackClicked();
                            String type = ((IapConfig) configs.get(0)).getType();
                            // A "sub" type goes to checkPurchase and a "lifetime" type goes to
                            // fetchProductPrice. Any other type stops after the tracking call.
                            if (Intrinsics.areEqual(type, "sub")) {
                                activity.checkPurchase(((IapConfig) configs.get(0)).getProductID());
                            } else if (Intrinsics.areEqual(type, "lifetime")) {
                                activity.fetchProductPrice(((IapConfig) configs.get(0)).getProductID());
                            }
                        }
                    } else if (layoutId == activity.defaultIndex) {
                        if (configs.size() >= 2) {
                            activity.trackSecondPackClicked();
                            String type1 = ((IapConfig) configs.get(1)).getType();
                            if (Intrinsics.areEqual(type1, "sub")) {
                                activity.checkPurchase(((IapConfig) configs.get(1)).getProductID());
                            } else if (Intrinsics.areEqual(type1, "lifetime")) {
                                activity.fetchProductPrice(((IapConfig) configs.get(1)).getProductID());
                            }
                        }
                    } else if (layoutId == activity.thirdPackIndex && configs.size() >= 3) {
                        activity.trackThirdPackClicked();
                        String type2 = ((IapConfig) configs.get(2)).getType();
                        if (Intrinsics.areEqual(type2, "sub")) {
                            activity.checkPurchase(((IapConfig) configs.get(2)).getProductID());
                        } else if (Intrinsics.areEqual(type2, "lifetime")) {
                            activity.fetchProductPrice(((IapConfig) configs.get(2)).getProductID());
                        }
                    }
                }
                break;
            case 5:
                int requestCode5 = BillActivity.requestCode;
                activity.fetchPurchaseOffers();
                break;
            case 6:
                int requestCode6 = BillActivity.requestCode;
                // Fetches offers only when billing reports ready. Case 5 fetches without that
                // check.
                if (activity.isBillingReady()) {
                    activity.fetchPurchaseOffers();
                }
                break;
            case 7:
                // On a yearly plan this only sets isLifetimePlan. Otherwise it shows the paywall
                // dialog with the in-app sale UI type.
                if (activity.isYearlyPlan) {
                    activity.isLifetimePlan = true;
                } else {
                    activity.showPaywallDialog("UI_TYPE_SALE_IN_APP");
                }
                break;
            case 8:
                int requestCode7 = BillActivity.requestCode;
                // billingEnabled is cleared before fetching, so this case fetches offers only once
                // until something sets the flag again.
                if (activity.isBillingReady() && activity.billingEnabled) {
                    activity.billingEnabled = false;
                    activity.fetchPurchaseOffers();
                }
                break;
            default:
                // Clears the stored ad callback. If a purchase exists, it goes to the main screen
                // when an ad was shown and finishes otherwise. Without a purchase, the activity
                // stays open.
                activity.adCallbackHolder = null;
                if (BaseCastActivity.isPurchased()) {
                    if (activity.adShown) {
                        activity.navigateToMain();
                    } else {
                        activity.finish();
                    }
                }
                break;
        }
        return unit;
    }
}
