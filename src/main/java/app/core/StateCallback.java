/*
 * Back-press handler whose behaviour is chosen by kind. Kind 0 lets back pass through to the
 * dispatcher unless a RokuChannelDialog is showing. Every other kind treats owner as an
 * OnboardActivity, logs which onboarding step was left, and then leaves onboarding for the
 * purchase or main screen. The back-gesture start, progress and cancel callbacks do nothing for
 * any kind.
 */
package app.core;

import androidx.activity.OnBackPressedCallback;

import androidx.activity.BackEventCompat;
import kotlin.Lazy;

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class StateCallback extends OnBackPressedCallback {
    /**
     * Selects the branch in each handler; any value other than 0 takes the onboarding branch.
     */
    public final int kind;
    /**
     * Typed Object because the onboarding branch casts it to OnboardActivity; a kind other than 0
     * paired with any other owner throws ClassCastException on back.
     */
    public final Object owner;

    public StateCallback(BaseCastActivity animatedView, int i) {
        // true registers the callback enabled, so it intercepts back as soon as it is added to a
        // dispatcher.
        super(true);
        this.kind = i;
        this.owner = animatedView;
    }

    @Override
    public void handleOnBackCancelled() {
        switch (this.kind) {
            // Role 1 (kind 1) moved to held/copies/app/core/StateCallback.roles.java: copies of androidx.fragment FragmentManager back-callback internals nothing live uses.
            default:
                return;
        }
    }

    @Override
    public final void handleOnBackPressed() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                BaseCastActivity animatedView = (BaseCastActivity) obj;
                // While the dialog is showing, the press is consumed and nothing happens.
                if (!((RokuChannelDialog) animatedView.unusedHelper.getValue()).isShowing()) {
                    // Disabling first makes the dispatcher skip this callback, so the forwarded
                    // press reaches the next enabled callback or the default action instead of
                    // coming back here endlessly; re-enabling afterwards keeps later presses
                    // intercepted.
                    setEnabled(false);
                    animatedView.getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                    return;
                }
                return;
            // Role 1 (kind 1) moved to held/copies/app/core/StateCallback.roles.java: copies of androidx.fragment FragmentManager back-callback internals nothing live uses.
            default:
                OnboardActivity onboardActivity = (OnboardActivity) obj;
                int i2 = OnboardActivity.START_INDEX;
                Object hiThereFragment = onboardActivity.hiThereFragment$delegate;
                // Fragments are checked in the order welcome, scan, no-Wi-Fi, connect, and only
                // the first that is both added and visible logs its event; if none match, nothing
                // is logged but navigation still happens.
                if (((OnboardHiThereFragment) ((Lazy) hiThereFragment).getValue()).isAdded() && ((OnboardHiThereFragment) ((Lazy) hiThereFragment).getValue()).isVisible()) {
                    // Each branch creates the shared Analytics instance if it is absent before
                    // logging.
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics analytics = Analytics.instance;
                    Intrinsics.checkNotNull(analytics);
                    analytics.logEvent("OnbWelcomeScr_Back_Clicked");
                } else if (onboardActivity.getScanFragment().isAdded() && onboardActivity.getScanFragment().isVisible()) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics analytics2 = Analytics.instance;
                    Intrinsics.checkNotNull(analytics2);
                    analytics2.logEvent("OnbScanScr_Back_Clicked");
                } else if (onboardActivity.getWifiFragment().isAdded() && onboardActivity.getWifiFragment().isVisible()) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics analytics3 = Analytics.instance;
                    Intrinsics.checkNotNull(analytics3);
                    analytics3.logEvent("OnbNoWifiScr_Back_Clicked");
                } else if (onboardActivity.getConnectFragment().isAdded() && onboardActivity.getConnectFragment().isVisible()) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics analytics4 = Analytics.instance;
                    Intrinsics.checkNotNull(analytics4);
                    analytics4.logEvent("OnbScanScr_Done_Back_Clicked");
                }
                // isFirstOpen decides the destination: a first run goes to the purchase screen,
                // otherwise to the main screen.
                if (onboardActivity.isFirstOpen) {
                    onboardActivity.openIapScreen();
                    return;
                } else {
                    onboardActivity.openMainScreen();
                    return;
                }
        }
    }

    @Override
    public void handleOnBackProgressed(BackEventCompat backEvent) {
        switch (this.kind) {
            // Role 1 (kind 1) moved to held/copies/app/core/StateCallback.roles.java: copies of androidx.fragment FragmentManager back-callback internals nothing live uses.
            default:
                return;
        }
    }

    @Override
    public void handleOnBackStarted(BackEventCompat backEvent) {
        switch (this.kind) {
            case 0:
            default:
                return;
            // Role 1 (kind 1) moved to held/copies/app/core/StateCallback.roles.java: copies of androidx.fragment FragmentManager back-callback internals nothing live uses.
        }
    }

    // Role 1 (kind 1) moved to held/copies/app/core/StateCallback.roles.java: copies of androidx.fragment FragmentManager back-callback internals nothing live uses.
}
