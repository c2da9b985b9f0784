/*
 * Handles events for the billing screen, and mode picks the action apply takes. Mode 0 receives an
 * integer and decides whether to show an interstitial ad or go straight to the main screen, using
 * a shared ScratchBuffer created on first use and the activity's ad loader. Mode 7 logs a continue
 * event and starts a purchase for the first IAP config, choosing subscription or lifetime by its
 * type. Modes 17 to 19 log an event for the plan's period before refreshing. Every other mode is a
 * view click that refreshes the offer UI only while isResumed2 is set.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class BillActivityClickHandler implements Applier {
    /**
     * Fixed at construction: values 0 to 28 have their own case, and anything else runs the
     * default case.
     */
    public final int mode;
    /**
     * The screen whose flags each case reads and whose methods it calls; the handler keeps no
     * state of its own.
     */
    public final BillActivity activity;

    /**
     * Every path returns Unit.INSTANCE, so the work is all side effects on the activity, the
     * shared ScratchBuffer and Analytics. param must be an Integer for mode 0 and a View for every
     * other mode, or the cast throws ClassCastException.
     */
    @Override
    public final Object apply(Object param) {
        int intValue;
        switch (this.mode) {
            case 0:
                // Unboxing throws NullPointerException if param is null.
                intValue = ((Integer) param).intValue();
                int i = BillActivity.requestCode;
                // Nothing happens unless the activity is alive and the media helper's enabled flag
                // is false; otherwise the value is ignored and Unit is returned.
                if (activity.isActivityAlive() && !activity.getMediaHelper().enabled) {
                    // Written on every call that passes the guard, whichever branch follows.
                    activity.getMediaHelper().timeoutMillis = 35L;
                    // A purchased user, or an ad that has not loaded, skips all ad logic and goes
                    // straight to navigateToMain.
                    if (BaseCastActivity.isPurchased() || !activity.isAdLoaded()) {
                        activity.navigateToMain();
                    } else if (intValue < 99) {
                        // The buffer is a static singleton built with (6, false) on first use.
                        // Every access repeats the null check, so the instance exists before
                        // checkNotNull runs.
                        if (ScratchBuffer.sharedInstance == null) {
                            ScratchBuffer.sharedInstance = new ScratchBuffer(6, false);
                        }
                        ScratchBuffer scratchBufferVar = ScratchBuffer.sharedInstance;
                        Intrinsics.checkNotNull(scratchBufferVar);
                        // A ready buffer is handed to the activity to show the ad from, and the
                        // loader is not consulted.
                        if (scratchBufferVar.isReady()) {
                            if (ScratchBuffer.sharedInstance == null) {
                                ScratchBuffer.sharedInstance = new ScratchBuffer(6, false);
                            }
                            ScratchBuffer scratchBufferVar2 = ScratchBuffer.sharedInstance;
                            Intrinsics.checkNotNull(scratchBufferVar2);
                            activity.showInterstitialAd(scratchBufferVar2);
                        } else {
                            if (ScratchBuffer.sharedInstance == null) {
                                ScratchBuffer.sharedInstance = new ScratchBuffer(6, false);
                            }
                            ScratchBuffer scratchBufferVar3 = ScratchBuffer.sharedInstance;
                            Intrinsics.checkNotNull(scratchBufferVar3);
                            // Outside default mode, values below 99 go no further: no ad and no
                            // navigation.
                            if (scratchBufferVar3.isDefaultMode()) {
                                // A loaded ad is shown only if the activity is not paused; a
                                // paused activity leaves the screen as it is.
                                if (activity.getInterstitialAdLoader().isLoaded()) {
                                    InterstitialAdLoader connectingHelper2 = activity.getInterstitialAdLoader();
                                    if (!activity.isPaused) {
                                        // The media helper is started before showAd, and if showAd
                                        // returns false the code falls back to navigateToMain.
                                        activity.getMediaHelper().start();
                                        if (!connectingHelper2.showAd()) {
                                            activity.navigateToMain();
                                        }
                                    }
                                } else if (activity.getInterstitialAdLoader().isLoading) {
                                    activity.isResumed = true;
                                    activity.navigateToMain();
                                }
                            }
                        }
                    } else {
                        // For 99 and above the default-mode check is skipped; only readiness and
                        // the loader matter.
                        if (ScratchBuffer.sharedInstance == null) {
                            ScratchBuffer.sharedInstance = new ScratchBuffer(6, false);
                        }
                        ScratchBuffer scratchBufferVar4 = ScratchBuffer.sharedInstance;
                        Intrinsics.checkNotNull(scratchBufferVar4);
                        if (scratchBufferVar4.isReady()) {
                            if (ScratchBuffer.sharedInstance == null) {
                                ScratchBuffer.sharedInstance = new ScratchBuffer(6, false);
                            }
                            ScratchBuffer scratchBufferVar5 = ScratchBuffer.sharedInstance;
                            Intrinsics.checkNotNull(scratchBufferVar5);
                            activity.showInterstitialAd(scratchBufferVar5);
                        } else if (activity.getInterstitialAdLoader().isLoaded()) {
                            InterstitialAdLoader connectingHelper3 = activity.getInterstitialAdLoader();
                            if (!activity.isPaused) {
                                activity.getMediaHelper().start();
                                if (!connectingHelper3.showAd()) {
                                    activity.navigateToMain();
                                }
                            }
                        } else {
                            // Unlike values below 99, having no loaded ad here navigates at once,
                            // even while an ad is still loading.
                            activity.navigateToMain();
                        }
                    }
                }
                return Unit.INSTANCE;
            // From mode 1 on, param is a View, and a null view makes checkNotNullParameter throw
            // before any guard is checked.
            case 1:
                View view = (View) param;
                int i1 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view, "");
                // isResumed2 gates every view click; while it is false the click does nothing and
                // still returns Unit.
                if (activity.isResumed2) {
                    // Modes 1, 4, 8, 13, 16, 19, 22, 25 and 28 end in updateOfferViews.
                    activity.updateOfferViews();
                }
                return Unit.INSTANCE;
            // Second of the three refresh actions.
            case 2:
                View view2 = (View) param;
                int i2 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view2, "");
                if (activity.isResumed2) {
                    // Modes 2, 5, 9, 11, 14, 17, 20, 23, 26 and every mode outside 0 to 28 end in
                    // updateOfferUi.
                    activity.updateOfferUi();
                }
                return Unit.INSTANCE;
            // Third refresh action.
            case 3:
                View view3 = (View) param;
                int i3 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view3, "");
                if (activity.isResumed2) {
                    // Modes 3, 6, 10, 12, 15, 18, 21, 24 and 27 end in refreshOfferViews.
                    activity.refreshOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 1.
            case 4:
                View view4 = (View) param;
                int i4 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view4, "");
                if (activity.isResumed2) {
                    activity.updateOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 2.
            case 5:
                View view5 = (View) param;
                int i5 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view5, "");
                if (activity.isResumed2) {
                    activity.updateOfferUi();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 3.
            case 6:
                View view6 = (View) param;
                int i6 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view6, "");
                if (activity.isResumed2) {
                    activity.refreshOfferViews();
                }
                return Unit.INSTANCE;
            // Continue button: the analytics event comes first, then the purchase for the first
            // config.
            case 7:
                View view7 = (View) param;
                int i7 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view7, "");
                // Analytics, like ScratchBuffer, is a static singleton created on first use, here
                // with the argument 2. The event is logged before the isResumed2 check, so it is
                // recorded even when the click is otherwise ignored.
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics appHelper = Analytics.instance;
                Intrinsics.checkNotNull(appHelper);
                appHelper.logEvent("PaywallFSale01_Continue_Clicked");
                // An empty iapConfigs list also makes the click a no-op after logging; only the
                // first config is ever used.
                if (activity.isResumed2 && !activity.iapConfigs.isEmpty()) {
                    ((Handler) activity.bannerItems.getValue()).removeCallbacksAndMessages(null);
                    // The banner handler's pending callbacks and messages were all cleared just
                    // above (a null token removes every one), and wasPaused is set before the
                    // purchase call.
                    activity.wasPaused = true;
                    // areEqual accepts a null type. "sub" goes to checkPurchase and "lifetime" to
                    // fetchProductPrice, both with the product ID; any other type, null included,
                    // starts nothing.
                    String type = ((IapConfig) activity.iapConfigs.get(0)).getType();
                    if (Intrinsics.areEqual(type, "sub")) {
                        activity.checkPurchase(((IapConfig) activity.iapConfigs.get(0)).getProductID());
                    } else if (Intrinsics.areEqual(type, "lifetime")) {
                        activity.fetchProductPrice(((IapConfig) activity.iapConfigs.get(0)).getProductID());
                    }
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 1.
            case 8:
                View view8 = (View) param;
                int i8 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view8, "");
                if (activity.isResumed2) {
                    activity.updateOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 2.
            case 9:
                View view9 = (View) param;
                int i9 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view9, "");
                if (activity.isResumed2) {
                    activity.updateOfferUi();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 3.
            case 10:
                View view10 = (View) param;
                int i10 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view10, "");
                if (activity.isResumed2) {
                    activity.refreshOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 2.
            case 11:
                View view11 = (View) param;
                int i11 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view11, "");
                if (activity.isResumed2) {
                    activity.updateOfferUi();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 3.
            case 12:
                View view12 = (View) param;
                int i12 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view12, "");
                if (activity.isResumed2) {
                    activity.refreshOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 1.
            case 13:
                View view13 = (View) param;
                int i13 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view13, "");
                if (activity.isResumed2) {
                    activity.updateOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 2.
            case 14:
                View view14 = (View) param;
                int i14 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view14, "");
                if (activity.isResumed2) {
                    activity.updateOfferUi();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 3.
            case 15:
                View view15 = (View) param;
                int i15 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view15, "");
                if (activity.isResumed2) {
                    activity.refreshOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 1.
            case 16:
                View view16 = (View) param;
                int i16 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view16, "");
                if (activity.isResumed2) {
                    activity.updateOfferViews();
                }
                return Unit.INSTANCE;
            // First of three plan clicks that log an analytics event for the period of the first
            // config before refreshing.
            case 17:
                View view17 = (View) param;
                int i17 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view17, "");
                if (activity.isResumed2) {
                    // Only config 0 is read, and unlike mode 7 there is no emptiness check, so the
                    // list must hold at least one config when isResumed2 is true.
                    String time = ((IapConfig) activity.iapConfigs.get(0)).getTime();
                    // The lifetime event is only logged when no period event was logged
                    logged:
                    {
                        // A null time skips every comparison and falls through to the lifetime
                        // event.
                        if (time != null) {
                            // The hash selects a candidate and equals confirms it: "year" logs the
                            // year event and "month" the month event, while a value such as
                            // "quarter" matches nothing and logs the lifetime event.
                            int hashCode = time.hashCode();
                            if (hashCode != 3645428) {
                                if (hashCode != 3704893) {
                                    if (hashCode == 104080000 && time.equals("month")) {
                                        if (Analytics.instance == null) {
                                            Analytics.instance = new Analytics(2);
                                        }
                                        Analytics helper = Analytics.instance;
                                        Intrinsics.checkNotNull(helper);
                                        helper.logEvent("Paywall8_Month_Clicked");
                                        break logged;
                                    }
                                } else if (time.equals("year")) {
                                    if (Analytics.instance == null) {
                                        Analytics.instance = new Analytics(2);
                                    }
                                    Analytics helper = Analytics.instance;
                                    Intrinsics.checkNotNull(helper);
                                    helper.logEvent("Paywall8_Year_Clicked");
                                    break logged;
                                }
                            } else if (time.equals("")) {
                                if (Analytics.instance == null) {
                                    Analytics.instance = new Analytics(2);
                                }
                                Analytics helper = Analytics.instance;
                                Intrinsics.checkNotNull(helper);
                                helper.logEvent("Paywall8_Week_Clicked");
                                break logged;
                            }
                        }
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics helper = Analytics.instance;
                        Intrinsics.checkNotNull(helper);
                        helper.logEvent("Paywall8_Lifetime_Clicked");
                    }
                    // Runs after exactly one event has been logged, then applies the same refresh
                    // as mode 2.
                    activity.updateOfferUi();
                }
                return Unit.INSTANCE;
            // Same period logging as mode 17, followed by refreshOfferViews instead.
            case 18:
                View view18 = (View) param;
                int i18 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view18, "");
                if (activity.isResumed2) {
                    // This read also assumes iapConfigs is not empty.
                    String time2 = ((IapConfig) activity.iapConfigs.get(0)).getTime();
                    logged:
                    {
                        if (time2 != null) {
                            int hashCode2 = time2.hashCode();
                            if (hashCode2 != 3645428) {
                                if (hashCode2 != 3704893) {
                                    if (hashCode2 == 104080000 && time2.equals("month")) {
                                        if (Analytics.instance == null) {
                                            Analytics.instance = new Analytics(2);
                                        }
                                        Analytics helper = Analytics.instance;
                                        Intrinsics.checkNotNull(helper);
                                        helper.logEvent("Paywall8_Month_Clicked");
                                        break logged;
                                    }
                                } else if (time2.equals("year")) {
                                    if (Analytics.instance == null) {
                                        Analytics.instance = new Analytics(2);
                                    }
                                    Analytics helper = Analytics.instance;
                                    Intrinsics.checkNotNull(helper);
                                    helper.logEvent("Paywall8_Year_Clicked");
                                    break logged;
                                }
                            } else if (time2.equals("")) {
                                if (Analytics.instance == null) {
                                    Analytics.instance = new Analytics(2);
                                }
                                Analytics helper = Analytics.instance;
                                Intrinsics.checkNotNull(helper);
                                helper.logEvent("Paywall8_Week_Clicked");
                                break logged;
                            }
                        }
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics helper = Analytics.instance;
                        Intrinsics.checkNotNull(helper);
                        helper.logEvent("Paywall8_Lifetime_Clicked");
                    }
                    activity.refreshOfferViews();
                }
                return Unit.INSTANCE;
            // Same period logging once more, followed by updateOfferViews.
            case 19:
                View view19 = (View) param;
                int i19 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view19, "");
                if (activity.isResumed2) {
                    // Config 0 again, with the same non-empty assumption.
                    String time3 = ((IapConfig) activity.iapConfigs.get(0)).getTime();
                    logged:
                    {
                        if (time3 != null) {
                            int hashCode3 = time3.hashCode();
                            if (hashCode3 != 3645428) {
                                if (hashCode3 != 3704893) {
                                    if (hashCode3 == 104080000 && time3.equals("month")) {
                                        if (Analytics.instance == null) {
                                            Analytics.instance = new Analytics(2);
                                        }
                                        Analytics helper = Analytics.instance;
                                        Intrinsics.checkNotNull(helper);
                                        helper.logEvent("Paywall8_Month_Clicked");
                                        break logged;
                                    }
                                } else if (time3.equals("year")) {
                                    if (Analytics.instance == null) {
                                        Analytics.instance = new Analytics(2);
                                    }
                                    Analytics helper = Analytics.instance;
                                    Intrinsics.checkNotNull(helper);
                                    helper.logEvent("Paywall8_Year_Clicked");
                                    break logged;
                                }
                            } else if (time3.equals("")) {
                                if (Analytics.instance == null) {
                                    Analytics.instance = new Analytics(2);
                                }
                                Analytics helper = Analytics.instance;
                                Intrinsics.checkNotNull(helper);
                                helper.logEvent("Paywall8_Week_Clicked");
                                break logged;
                            }
                        }
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics helper = Analytics.instance;
                        Intrinsics.checkNotNull(helper);
                        helper.logEvent("Paywall8_Lifetime_Clicked");
                    }
                    activity.updateOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 2.
            case 20:
                View view20 = (View) param;
                int i20 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view20, "");
                if (activity.isResumed2) {
                    activity.updateOfferUi();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 3.
            case 21:
                View view21 = (View) param;
                int i21 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view21, "");
                if (activity.isResumed2) {
                    activity.refreshOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 1.
            case 22:
                View view22 = (View) param;
                int i22 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view22, "");
                if (activity.isResumed2) {
                    activity.updateOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 2.
            case 23:
                View view23 = (View) param;
                int i23 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view23, "");
                if (activity.isResumed2) {
                    activity.updateOfferUi();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 3.
            case 24:
                View view24 = (View) param;
                int i24 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view24, "");
                if (activity.isResumed2) {
                    activity.refreshOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 1.
            case 25:
                View view25 = (View) param;
                int i25 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view25, "");
                if (activity.isResumed2) {
                    activity.updateOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 2.
            case 26:
                View view26 = (View) param;
                int i26 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view26, "");
                if (activity.isResumed2) {
                    activity.updateOfferUi();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 3.
            case 27:
                View view27 = (View) param;
                int i27 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view27, "");
                if (activity.isResumed2) {
                    activity.refreshOfferViews();
                }
                return Unit.INSTANCE;
            // Same gate and action as mode 1.
            case 28:
                View view28 = (View) param;
                int i28 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view28, "");
                if (activity.isResumed2) {
                    activity.updateOfferViews();
                }
                return Unit.INSTANCE;
            // Reached by any mode outside 0 to 28, negative values included.
            default:
                View view29 = (View) param;
                int i29 = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(view29, "");
                if (activity.isResumed2) {
                    activity.updateOfferUi();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Both fields are final, so the activity and the case that apply runs are fixed for the life
     * of the handler.
     */
    public BillActivityClickHandler(BillActivity billActivity, int mode) {
        this.mode = mode;
        this.activity = billActivity;
    }
}
