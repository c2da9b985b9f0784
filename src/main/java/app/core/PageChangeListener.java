/*
 * Drives two ViewPager2 screens from one callback class, with mode choosing how owner is cast.
 * Mode 0 treats owner as an IapTrialBinding: it loops the pager from page 5 back to page 0 and
 * marks one of five dots for the selected page. Any other mode treats owner as a
 * TutorialConnectActivity. For its three steps it tints the step indicators, sets the action
 * button text, toggles the overlay and desWifi views, and logs a step event through a lazily
 * created Analytics singleton.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.tutorial_connect.TutorialConnectActivity;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Only 0 is special: every other value, including negatives, takes the tutorial branch.
     */
    public final int mode;
    public final Object owner;

    /**
     * Stores mode and owner as given. owner is cast only when an event arrives, so a type that
     * does not match the mode fails at that point with a ClassCastException, not here.
     */
    public PageChangeListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll-state changes matter only in mode 0; the tutorial mode ignores them entirely.
        switch (this.mode) {
            case 0:
                ViewPager2 viewPager = ((IapTrialBinding) this.owner).viewPager;
                // When scrolling settles on state 0 at item 5, the pager jumps to item 0 without
                // animation. The sixth page thus acts as a wrap point back to the start.
                if (state == 0 && viewPager.getCurrentItem() == 5) {
                    viewPager.setCurrentItem(0, false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        Object owner = this.owner;
        switch (this.mode) {
            case 0:
                IapTrialBinding iapTrialBinding = (IapTrialBinding) owner;
                // Positions 0 to 4 each give the matching dot active_non_dot_pw and the other four
                // active_dot_pw. For example, position 2 marks dot3 and resets dot1, dot2, dot4
                // and dot5. Any other position, such as 5, leaves all dots as they were.
                if (position == 0) {
                    iapTrialBinding.dot1.setBackgroundResource(R.drawable.active_non_dot_pw);
                    iapTrialBinding.dot2.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot3.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot4.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot5.setBackgroundResource(R.drawable.active_dot_pw);
                    return;
                } else if (position == 1) {
                    iapTrialBinding.dot2.setBackgroundResource(R.drawable.active_non_dot_pw);
                    iapTrialBinding.dot1.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot3.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot4.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot5.setBackgroundResource(R.drawable.active_dot_pw);
                    return;
                } else if (position == 2) {
                    iapTrialBinding.dot3.setBackgroundResource(R.drawable.active_non_dot_pw);
                    iapTrialBinding.dot2.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot1.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot4.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot5.setBackgroundResource(R.drawable.active_dot_pw);
                    return;
                } else if (position == 3) {
                    iapTrialBinding.dot4.setBackgroundResource(R.drawable.active_non_dot_pw);
                    iapTrialBinding.dot2.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot3.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot1.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot5.setBackgroundResource(R.drawable.active_dot_pw);
                    return;
                } else if (position == 4) {
                    iapTrialBinding.dot5.setBackgroundResource(R.drawable.active_non_dot_pw);
                    iapTrialBinding.dot2.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot3.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot1.setBackgroundResource(R.drawable.active_dot_pw);
                    iapTrialBinding.dot4.setBackgroundResource(R.drawable.active_dot_pw);
                    return;
                } else {
                    return;
                }
            default:
                // The two Lazy values are read as ColorStateList tints. dismissHandler's list
                // marks the current step, and continueHandler's list is used for every other step.
                TutorialConnectActivity tutorialConnectActivity = (TutorialConnectActivity) owner;
                Lazy dismissHandler = tutorialConnectActivity.getDismissHandler();
                Lazy continueHandler = tutorialConnectActivity.getContinueHandler();
                // The overlay updates before the position check, so it applies to every position.
                // When the screen is not resumed, the overlay shows only on position 1 and is
                // hidden elsewhere. When resumed, it is left untouched.
                if (!tutorialConnectActivity.isScreenResumed()) {
                    View root = ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).overlayView;
                    Intrinsics.checkNotNullExpressionValue(root, "");
                    root.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                }
                // Position 0 highlights indicator 1, shows the i_ve_turned_it_on label and hides
                // desWifi. Positions above 2 change nothing beyond the overlay.
                if (position == 0) {
                    // Analytics is created with argument 2 on first use and then shared. Each
                    // branch repeats this check, so whichever step shows first creates it.
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics instance = Analytics.instance;
                    Intrinsics.checkNotNull(instance);
                    instance.logEvent("ScanScr_Guide_Step1_Showed");
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).stepIndicator1.setBackgroundTintList((ColorStateList) dismissHandler.getValue());
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).stepIndicator2.setBackgroundTintList((ColorStateList) continueHandler.getValue());
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).stepIndicator3.setBackgroundTintList((ColorStateList) continueHandler.getValue());
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).actionButton.setText(tutorialConnectActivity.getString(R.string.i_ve_turned_it_on));
                    View desWifi = ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).desWifi;
                    Intrinsics.checkNotNullExpressionValue(desWifi, "desWifi");
                    desWifi.setVisibility(View.GONE);
                    return;
                } else if (position == 1) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics instance2 = Analytics.instance;
                    Intrinsics.checkNotNull(instance2);
                    instance2.logEvent("ScanScr_Guide_Step2_Showed");
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).stepIndicator1.setBackgroundTintList((ColorStateList) continueHandler.getValue());
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).stepIndicator2.setBackgroundTintList((ColorStateList) dismissHandler.getValue());
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).stepIndicator3.setBackgroundTintList((ColorStateList) continueHandler.getValue());
                    // Here the label and desWifi depend on isScreenResumed. Resumed shows
                    // i_ve_checked_let_s_continue with desWifi visible. Otherwise the label is
                    // yes_same_wi_fi and desWifi is hidden, so a non-resumed screen on this step
                    // also shows the overlay.
                    if (tutorialConnectActivity.isScreenResumed()) {
                        ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).actionButton.setText(tutorialConnectActivity.getString(R.string.i_ve_checked_let_s_continue));
                        View desWifi2 = ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).desWifi;
                        Intrinsics.checkNotNullExpressionValue(desWifi2, "desWifi");
                        desWifi2.setVisibility(View.VISIBLE);
                        return;
                    }
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).actionButton.setText(tutorialConnectActivity.getString(R.string.yes_same_wi_fi));
                    View desWifi3 = ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).desWifi;
                    Intrinsics.checkNotNullExpressionValue(desWifi3, "desWifi");
                    desWifi3.setVisibility(View.GONE);
                    return;
                } else if (position == 2) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics instance3 = Analytics.instance;
                    Intrinsics.checkNotNull(instance3);
                    instance3.logEvent("ScanScr_Guide_Step3_Showed");
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).stepIndicator1.setBackgroundTintList((ColorStateList) continueHandler.getValue());
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).stepIndicator2.setBackgroundTintList((ColorStateList) continueHandler.getValue());
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).stepIndicator3.setBackgroundTintList((ColorStateList) dismissHandler.getValue());
                    ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).actionButton.setText(tutorialConnectActivity.getString(R.string.start_mirroring));
                    View desWifi4 = ((TutorialConnectBinding) tutorialConnectActivity.getBinding()).desWifi;
                    Intrinsics.checkNotNullExpressionValue(desWifi4, "desWifi");
                    desWifi4.setVisibility(View.GONE);
                    return;
                } else {
                    return;
                }
        }
    }
}
