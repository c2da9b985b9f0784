/*
 * Turns one paywall tap into an action on its BillActivity, picked by the integer id fixed at
 * construction. Most ids follow one pattern. When the activity's isResumed2 flag is set, a
 * screen-specific event is logged through the static Analytics.secondaryInstance, which is created
 * on first use. A selection index, layoutIndex or for some ids endIndex, is then compared with the
 * activity's saleTimeoutMs, defaultIndex and maxRetries fields to pick the first, second or third
 * entry of iapConfigs, whose type routes its product ID to checkPurchase for "sub" or
 * fetchProductPrice for "lifetime". Other ids call fetchPurchaseOffers, open a fixed web page
 * through openUrl, or show a sale dialog, and every decision reads activity fields at the moment
 * of the tap.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;

import java.util.ArrayList;

/**
 * An Action for one paywall button in BillActivity. actionId fixes its behaviour, and performClick
 * returns Unit.INSTANCE on every path, whatever it did.
 */
public final class PaywallClickAction implements Function0<Unit> {
    /**
     * Selects the branch in invoke. Ids 0 to 28 each have their own case, and any other value,
     * negative ones included, reaches default and calls fetchPurchaseOffers, exactly as ids 1, 3,
     * 5, 7, 9, 11, 13, 15, 18, 22 and 25 do.
     */
    public final int actionId;
    /**
     * Every read and call in this class goes to this one instance, and the action keeps a strong
     * reference to it for as long as the action itself is referenced.
     */
    public final BillActivity activity;

    /**
     * Both values are stored as given, with no range or null check. An unknown id only shows up at
     * tap time as the default branch. A null activity makes the first field access or method call
     * in invoke throw.
     */
    public PaywallClickAction(BillActivity billActivity, int i) {
        this.actionId = i;
        this.activity = billActivity;
    }

    // Logs the continue click and starts the purchase of the selected plan.
    private final Object handlePlanContinue() {
        // Copying the field into a local does not dereference it, so a null list only fails at the
        // first size call below, and only when isResumed2 is set.
        ArrayList<IapConfig> iapConfigs = activity.iapConfigs;
        // When isResumed2 is false this returns Unit.INSTANCE with no event and no purchase.
        if (activity.isResumed2) {
            // The instance is static, so it is shared by every action object and every case. The
            // first continue tap creates it, and later taps reuse it without constructing again.
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = new Analytics(2);
            }
            Analytics analytics = Analytics.secondaryInstance;
            // Throws if the field is null at this point, so logEvent is never called on a missing
            // instance. Right after the lazy assignment this check only fails if the field was
            // cleared between the two statements.
            Intrinsics.checkNotNull(analytics);
            analytics.logEvent("Paywall12_AllPlans_Continue_Clicked");
            // The three activity fields act as markers for positions 0, 1 and 2 of iapConfigs,
            // whatever their names suggest. For example, with layoutIndex equal to defaultIndex
            // and two configs, the second config is tracked and its product ID routed by its type.
            // If two markers hold the same value, the earlier branch wins, because the tests form
            // one if-else chain.
            int i = activity.layoutIndex;
            if (i == activity.saleTimeoutMs) {
                // Guards get(0). With an empty list, no pack click is tracked and no purchase call
                // is made, although the event above has already been logged.
                if (iapConfigs.size() >= 1) {
                    activity.trackFirstPackClicked();
                    String type = iapConfigs.get(0).getType();
                    // Intrinsics.areEqual compares with equals and accepts null, so a null type
                    // matches neither string and the tap ends after the pack click is tracked.
                    if (Intrinsics.areEqual(type, "sub")) {
                        // Subscription entries go to checkPurchase and lifetime entries go to
                        // fetchProductPrice, both keyed by the product ID of the same entry whose
                        // type was just read.
                        activity.checkPurchase(iapConfigs.get(0).getProductID());
                    } else if (Intrinsics.areEqual(type, "lifetime")) {
                        activity.fetchProductPrice(iapConfigs.get(0).getProductID());
                    }
                }
            } else if (i == activity.defaultIndex) {
                // The second entry needs at least two configs. With exactly one config and
                // layoutIndex on the second marker, the tap logs its event and stops.
                if (iapConfigs.size() >= 2) {
                    activity.trackSecondPackClicked();
                    String type2 = iapConfigs.get(1).getType();
                    if (Intrinsics.areEqual(type2, "sub")) {
                        activity.checkPurchase(iapConfigs.get(1).getProductID());
                    } else if (Intrinsics.areEqual(type2, "lifetime")) {
                        activity.fetchProductPrice(iapConfigs.get(1).getProductID());
                    }
                }
            } else if (i == activity.maxRetries && iapConfigs.size() >= 3) {
                activity.trackThirdPackClicked();
                String type3 = iapConfigs.get(2).getType();
                if (Intrinsics.areEqual(type3, "sub")) {
                    activity.checkPurchase(iapConfigs.get(2).getProductID());
                } else if (Intrinsics.areEqual(type3, "lifetime")) {
                    activity.fetchProductPrice(iapConfigs.get(2).getProductID());
                }
            }
        }
        // Reached on every path, including when isResumed2 is false and nothing above ran.
        return Unit.INSTANCE;
    }

    /**
     * Runs one tap. Each case ends with its own return, so no case falls through into the next.
     * Because actionId is final, one action object always takes the same case, while the outcome
     * inside that case still depends on activity fields read at call time.
     */
    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                // Case 0 has no isResumed2 guard and logs nothing. When isYearlyPlan is set, it
                // only sets isLifetimePlan to true, with no dialog and no purchase call. Otherwise
                // it shows the onboarding sale dialog. Repeated taps with isYearlyPlan set leave
                // isLifetimePlan true each time.
                if (activity.isYearlyPlan) {
                    activity.isLifetimePlan = true;
                } else {
                    activity.showPaywallDialog("UI_TYPE_SALE_ONBOARDING");
                }
                return unit;
            case 1:
                // Unlike the continue cases, each fetchPurchaseOffers case runs without checking
                // isResumed2 and logs no event.
                activity.fetchPurchaseOffers();
                return unit;
            case 2:
                // Case 2 is the pattern that cases 4, 6, 12, 14, 17, 21 and 24 and
                // handlePlanContinue repeat: the same guard and the same three markers tested
                // against layoutIndex, with only the logged event name differing.
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics);
                    // The event is logged before any marker is tested, so it is recorded even when
                    // no config ends up selected.
                    analytics.logEvent("Paywall2_Continue_Clicked");
                    int i = activity.layoutIndex;
                    if (i == activity.saleTimeoutMs) {
                        if (activity.iapConfigs.size() >= 1) {
                            // The pack click is tracked before the type is read. A config whose
                            // type matches neither "sub" nor "lifetime" under Intrinsics.areEqual is still
                            // tracked but starts nothing.
                            activity.trackFirstPackClicked();
                            String type = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i == activity.defaultIndex) {
                        // Same as the first position but for index 1. A list of one entry fails
                        // this check without touching the third marker, because the else-if chain
                        // has already matched.
                        if (activity.iapConfigs.size() >= 2) {
                            activity.trackSecondPackClicked();
                            String type2 = activity.iapConfigs.get(1).getType();
                            if (Intrinsics.areEqual(type2, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                            } else if (Intrinsics.areEqual(type2, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                            }
                        }
                    } else if (i == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                        activity.trackThirdPackClicked();
                        String type3 = activity.iapConfigs.get(2).getType();
                        if (Intrinsics.areEqual(type3, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                        } else if (Intrinsics.areEqual(type3, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                        }
                    }
                }
                return unit;
            case 3:
                activity.fetchPurchaseOffers();
                return unit;
            case 4:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics2 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics2);
                    // Only this event name separates case 4 from case 2; the position logic and
                    // the type routing are the same.
                    analytics2.logEvent("Paywall9_Continue_Clicked");
                    int i2 = activity.layoutIndex;
                    if (i2 == activity.saleTimeoutMs) {
                        if (activity.iapConfigs.size() >= 1) {
                            activity.trackFirstPackClicked();
                            String type4 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type4, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type4, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i2 == activity.defaultIndex) {
                        if (activity.iapConfigs.size() >= 2) {
                            activity.trackSecondPackClicked();
                            String type5 = activity.iapConfigs.get(1).getType();
                            if (Intrinsics.areEqual(type5, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                            } else if (Intrinsics.areEqual(type5, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                            }
                        }
                    } else if (i2 == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                        activity.trackThirdPackClicked();
                        String type6 = activity.iapConfigs.get(2).getType();
                        if (Intrinsics.areEqual(type6, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                        } else if (Intrinsics.areEqual(type6, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                        }
                    }
                }
                return unit;
            case 5:
                activity.fetchPurchaseOffers();
                return unit;
            case 6:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics3 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics3);
                    analytics3.logEvent("Paywall10_Continue_Clicked");
                    int i3 = activity.layoutIndex;
                    if (i3 == activity.saleTimeoutMs) {
                        // The negated isEmpty test is equivalent to size >= 1, so apart from its
                        // event case 6 behaves like case 2.
                        if (!activity.iapConfigs.isEmpty()) {
                            activity.trackFirstPackClicked();
                            String type7 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type7, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type7, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i3 == activity.defaultIndex) {
                        if (activity.iapConfigs.size() >= 2) {
                            activity.trackSecondPackClicked();
                            String type8 = activity.iapConfigs.get(1).getType();
                            if (Intrinsics.areEqual(type8, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                            } else if (Intrinsics.areEqual(type8, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                            }
                        }
                    } else if (i3 == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                        activity.trackThirdPackClicked();
                        String type9 = activity.iapConfigs.get(2).getType();
                        if (Intrinsics.areEqual(type9, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                        } else if (Intrinsics.areEqual(type9, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                        }
                    }
                }
                return unit;
            case 7:
                activity.fetchPurchaseOffers();
                return unit;
            case 8:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics4 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics4);
                    // Case 8 logs its event under the same isResumed2 guard and shares the lazily
                    // created instance with the other cases.
                    analytics4.logEvent("Paywall13_Continue_Clicked");
                    int i4 = activity.layoutIndex;
                    if (i4 == activity.saleTimeoutMs) {
                        if (activity.iapConfigs.size() >= 1) {
                            activity.trackFirstPackClicked();
                            String type10 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type10, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type10, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i4 == activity.defaultIndex && activity.iapConfigs.size() >= 2) {
                        activity.trackSecondPackClicked();
                        String type11 = activity.iapConfigs.get(1).getType();
                        if (Intrinsics.areEqual(type11, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                        } else if (Intrinsics.areEqual(type11, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                        }
                    }
                }
                return unit;
            case 9:
                activity.fetchPurchaseOffers();
                return unit;
            case 10:
                if (activity.isResumed2) {
                    // Only a screenCode of 17 logs the Paywall17 event, and every other value logs
                    // the Paywall18 event. Both branches perform the same lazy creation before
                    // logging.
                    if (activity.screenCode == 17) {
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = new Analytics(2);
                        }
                        Analytics analytics5 = Analytics.secondaryInstance;
                        Intrinsics.checkNotNull(analytics5);
                        analytics5.logEvent("Paywall17_Continue_Clicked");
                    } else {
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = new Analytics(2);
                        }
                        Analytics analytics6 = Analytics.secondaryInstance;
                        Intrinsics.checkNotNull(analytics6);
                        analytics6.logEvent("Paywall18_Continue_Clicked");
                    }
                    // Position selection runs after either event and, like case 8, covers only the
                    // first two configs.
                    int i5 = activity.layoutIndex;
                    if (i5 == activity.saleTimeoutMs) {
                        if (!activity.iapConfigs.isEmpty()) {
                            activity.trackFirstPackClicked();
                            String type12 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type12, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type12, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i5 == activity.defaultIndex && activity.iapConfigs.size() >= 2) {
                        activity.trackSecondPackClicked();
                        String type13 = activity.iapConfigs.get(1).getType();
                        if (Intrinsics.areEqual(type13, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                        } else if (Intrinsics.areEqual(type13, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                        }
                    }
                }
                return unit;
            case 11:
                activity.fetchPurchaseOffers();
                return unit;
            case 12:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics7 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics7);
                    // Case 12 follows the case 2 pattern with its own event name.
                    analytics7.logEvent("Paywall6_Continue_Clicked");
                    int i6 = activity.layoutIndex;
                    if (i6 == activity.saleTimeoutMs) {
                        if (activity.iapConfigs.size() >= 1) {
                            activity.trackFirstPackClicked();
                            String type14 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type14, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type14, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i6 == activity.defaultIndex) {
                        if (activity.iapConfigs.size() >= 2) {
                            activity.trackSecondPackClicked();
                            String type15 = activity.iapConfigs.get(1).getType();
                            if (Intrinsics.areEqual(type15, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                            } else if (Intrinsics.areEqual(type15, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                            }
                        }
                    } else if (i6 == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                        activity.trackThirdPackClicked();
                        String type16 = activity.iapConfigs.get(2).getType();
                        if (Intrinsics.areEqual(type16, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                        } else if (Intrinsics.areEqual(type16, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                        }
                    }
                }
                return unit;
            case 13:
                activity.fetchPurchaseOffers();
                return unit;
            case 14:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics8 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics8);
                    // Case 14 follows the case 2 pattern with its own event name.
                    analytics8.logEvent("Paywall14_Continue_Clicked");
                    int i7 = activity.layoutIndex;
                    if (i7 == activity.saleTimeoutMs) {
                        if (activity.iapConfigs.size() >= 1) {
                            activity.trackFirstPackClicked();
                            String type17 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type17, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type17, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i7 == activity.defaultIndex) {
                        if (activity.iapConfigs.size() >= 2) {
                            activity.trackSecondPackClicked();
                            String type18 = activity.iapConfigs.get(1).getType();
                            if (Intrinsics.areEqual(type18, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                            } else if (Intrinsics.areEqual(type18, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                            }
                        }
                    } else if (i7 == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                        activity.trackThirdPackClicked();
                        String type19 = activity.iapConfigs.get(2).getType();
                        if (Intrinsics.areEqual(type19, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                        } else if (Intrinsics.areEqual(type19, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                        }
                    }
                }
                return unit;
            case 15:
                activity.fetchPurchaseOffers();
                return unit;
            case 16:
                // This case is guarded by isActivityAlive, not isResumed2, and logs no event. The
                // onboarding variant is used only when Intrinsics.areEqual accepts currentTab and onboardingTab;
                // any other tab gets the in-app variant.
                if (activity.isActivityAlive()) {
                    if (Intrinsics.areEqual(activity.currentTab, activity.onboardingTab)) {
                        activity.showPaywallDialog("UI_TYPE_SALE_ONBOARDING");
                    } else {
                        activity.showPaywallDialog("UI_TYPE_SALE_IN_APP");
                    }
                }
                return unit;
            case 17:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics9 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics9);
                    // Case 17 follows the case 2 pattern with its own event name.
                    analytics9.logEvent("Paywall8_Continue_Clicked");
                    int i8 = activity.layoutIndex;
                    if (i8 == activity.saleTimeoutMs) {
                        if (activity.iapConfigs.size() >= 1) {
                            activity.trackFirstPackClicked();
                            String type20 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type20, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type20, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i8 == activity.defaultIndex) {
                        if (activity.iapConfigs.size() >= 2) {
                            activity.trackSecondPackClicked();
                            String type21 = activity.iapConfigs.get(1).getType();
                            if (Intrinsics.areEqual(type21, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                            } else if (Intrinsics.areEqual(type21, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                            }
                        }
                    } else if (i8 == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                        activity.trackThirdPackClicked();
                        String type22 = activity.iapConfigs.get(2).getType();
                        if (Intrinsics.areEqual(type22, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                        } else if (Intrinsics.areEqual(type22, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                        }
                    }
                }
                return unit;
            case 18:
                activity.fetchPurchaseOffers();
                return unit;
            case 19:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics10 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics10);
                    analytics10.logEvent("Paywall7_Continue_Clicked");
                    // Case 19 reads endIndex instead of layoutIndex, so the same markers are
                    // tested against a different field, and its selection can differ from the
                    // layoutIndex cases on the same activity state. For example, layoutIndex equal
                    // to defaultIndex with endIndex equal to saleTimeoutMs makes this case pick
                    // the first config where case 2 would pick the second.
                    int i9 = activity.endIndex;
                    if (i9 == activity.saleTimeoutMs) {
                        if (activity.iapConfigs.size() >= 1) {
                            activity.trackFirstPackClicked();
                            String type23 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type23, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type23, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i9 == activity.defaultIndex) {
                        if (activity.iapConfigs.size() >= 2) {
                            activity.trackSecondPackClicked();
                            String type24 = activity.iapConfigs.get(1).getType();
                            if (Intrinsics.areEqual(type24, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                            } else if (Intrinsics.areEqual(type24, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                            }
                        }
                    } else if (i9 == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                        activity.trackThirdPackClicked();
                        String type25 = activity.iapConfigs.get(2).getType();
                        if (Intrinsics.areEqual(type25, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                        } else if (Intrinsics.areEqual(type25, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                        }
                    }
                }
                return unit;
            case 20:
                // Opens a fixed terms page with no isResumed2 guard and no event. Case 26 does the
                // same for a privacy page.
                activity.openUrl("https://legal.example/terms-conditions");
                return unit;
            case 21:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics11 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics11);
                    // Case 21 logs a different event from case 19 and selects by layoutIndex
                    // rather than endIndex, so the two cases can pick different configs on the
                    // same state.
                    analytics11.logEvent("Paywall7_AllPlans_Continue_Clicked");
                    int i10 = activity.layoutIndex;
                    if (i10 == activity.saleTimeoutMs) {
                        if (activity.iapConfigs.size() >= 1) {
                            activity.trackFirstPackClicked();
                            String type26 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type26, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type26, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i10 == activity.defaultIndex) {
                        if (activity.iapConfigs.size() >= 2) {
                            activity.trackSecondPackClicked();
                            String type27 = activity.iapConfigs.get(1).getType();
                            if (Intrinsics.areEqual(type27, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                            } else if (Intrinsics.areEqual(type27, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                            }
                        }
                    } else if (i10 == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                        activity.trackThirdPackClicked();
                        String type28 = activity.iapConfigs.get(2).getType();
                        if (Intrinsics.areEqual(type28, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                        } else if (Intrinsics.areEqual(type28, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                        }
                    }
                }
                return unit;
            case 22:
                activity.fetchPurchaseOffers();
                return unit;
            case 23:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics12 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics12);
                    analytics12.logEvent("Paywall11_Continue_Clicked");
                    // With hasPendingPurchase set, case 23 always uses the first config and calls
                    // no track method, ignoring endIndex and every marker. For example, endIndex
                    // equal to maxRetries with three configs still routes the first config's
                    // product ID. With the flag set and an empty list, only the event is logged.
                    if (activity.hasPendingPurchase) {
                        if (activity.iapConfigs.size() >= 1) {
                            String type29 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type29, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type29, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else {
                        // Without a pending purchase, the choice falls back to endIndex against
                        // the three markers, exactly as in case 19, with pack tracking restored.
                        int i11 = activity.endIndex;
                        if (i11 == activity.saleTimeoutMs) {
                            if (activity.iapConfigs.size() >= 1) {
                                activity.trackFirstPackClicked();
                                String type30 = activity.iapConfigs.get(0).getType();
                                if (Intrinsics.areEqual(type30, "sub")) {
                                    activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                                } else if (Intrinsics.areEqual(type30, "lifetime")) {
                                    activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                                }
                            }
                        } else if (i11 == activity.defaultIndex) {
                            if (activity.iapConfigs.size() >= 2) {
                                activity.trackSecondPackClicked();
                                String type31 = activity.iapConfigs.get(1).getType();
                                if (Intrinsics.areEqual(type31, "sub")) {
                                    activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                                } else if (Intrinsics.areEqual(type31, "lifetime")) {
                                    activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                                }
                            }
                        } else if (i11 == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                            activity.trackThirdPackClicked();
                            String type32 = activity.iapConfigs.get(2).getType();
                            if (Intrinsics.areEqual(type32, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                            } else if (Intrinsics.areEqual(type32, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                            }
                        }
                    }
                }
                return unit;
            case 24:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics13 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics13);
                    // Case 24 logs its own event and then follows the case 2 pattern on
                    // layoutIndex.
                    analytics13.logEvent("Paywall11_AllPlans_Continue_Clicked");
                    int i12 = activity.layoutIndex;
                    if (i12 == activity.saleTimeoutMs) {
                        if (activity.iapConfigs.size() >= 1) {
                            activity.trackFirstPackClicked();
                            String type33 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type33, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type33, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else if (i12 == activity.defaultIndex) {
                        if (activity.iapConfigs.size() >= 2) {
                            activity.trackSecondPackClicked();
                            String type34 = activity.iapConfigs.get(1).getType();
                            if (Intrinsics.areEqual(type34, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                            } else if (Intrinsics.areEqual(type34, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                            }
                        }
                    } else if (i12 == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                        activity.trackThirdPackClicked();
                        String type35 = activity.iapConfigs.get(2).getType();
                        if (Intrinsics.areEqual(type35, "sub")) {
                            activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                        } else if (Intrinsics.areEqual(type35, "lifetime")) {
                            activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                        }
                    }
                }
                return unit;
            case 25:
                activity.fetchPurchaseOffers();
                return unit;
            case 26:
                // Like case 20, this runs even when isResumed2 is false, and it logs nothing.
                activity.openUrl("https://legal.example/privacy-policy");
                return unit;
            case 27:
                if (activity.isResumed2) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }
                    Analytics analytics14 = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(analytics14);
                    analytics14.logEvent("Paywall12_Continue_Clicked");
                    // Case 27 takes the same pending-purchase shortcut as case 23: the first
                    // config is routed with no track call. Only the event name differs.
                    if (activity.hasPendingPurchase) {
                        if (activity.iapConfigs.size() >= 1) {
                            String type36 = activity.iapConfigs.get(0).getType();
                            if (Intrinsics.areEqual(type36, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                            } else if (Intrinsics.areEqual(type36, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                            }
                        }
                    } else {
                        // Falls back to endIndex, as in cases 19 and 23, when no purchase is
                        // pending.
                        int i13 = activity.endIndex;
                        if (i13 == activity.saleTimeoutMs) {
                            if (activity.iapConfigs.size() >= 1) {
                                activity.trackFirstPackClicked();
                                String type37 = activity.iapConfigs.get(0).getType();
                                if (Intrinsics.areEqual(type37, "sub")) {
                                    activity.checkPurchase(activity.iapConfigs.get(0).getProductID());
                                } else if (Intrinsics.areEqual(type37, "lifetime")) {
                                    activity.fetchProductPrice(activity.iapConfigs.get(0).getProductID());
                                }
                            }
                        } else if (i13 == activity.defaultIndex) {
                            if (activity.iapConfigs.size() >= 2) {
                                activity.trackSecondPackClicked();
                                String type38 = activity.iapConfigs.get(1).getType();
                                if (Intrinsics.areEqual(type38, "sub")) {
                                    activity.checkPurchase(activity.iapConfigs.get(1).getProductID());
                                } else if (Intrinsics.areEqual(type38, "lifetime")) {
                                    activity.fetchProductPrice(activity.iapConfigs.get(1).getProductID());
                                }
                            }
                        } else if (i13 == activity.maxRetries && activity.iapConfigs.size() >= 3) {
                            activity.trackThirdPackClicked();
                            String type39 = activity.iapConfigs.get(2).getType();
                            if (Intrinsics.areEqual(type39, "sub")) {
                                activity.checkPurchase(activity.iapConfigs.get(2).getProductID());
                            } else if (Intrinsics.areEqual(type39, "lifetime")) {
                                activity.fetchProductPrice(activity.iapConfigs.get(2).getProductID());
                            }
                        }
                    }
                }
                return unit;
            case 28:
                // Case 28 runs the pattern through handlePlanContinue. The value it returns is
                // ignored, and invoke returns its own Unit.INSTANCE, which is the same singleton
                // object.
                handlePlanContinue();
                return unit;
            default:
                // Any id without a case ends here, so an out-of-range id still produces a
                // fetchPurchaseOffers call rather than an error.
                activity.fetchPurchaseOffers();
                return unit;
        }
    }
}
