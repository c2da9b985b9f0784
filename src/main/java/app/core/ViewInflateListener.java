/*
 * Listener for ViewStub inflation that, for a StartActivity, binds the inflated splash layout and
 * starts its logo animation and overlay. onInflate looks up five child views in a fixed order; if
 * all exist it stores a LayoutSplashBinding on the activity, loads the Lottie logo asset, may hide
 * the logo text, then shows the activity's overlay. A missing child stops the chain and raises a
 * NullPointerException naming it. The kind field would pick a branch, but every value reaches the
 * same default branch.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.List;
import androidx.viewbinding.ViewBindings;

public final class ViewInflateListener implements ViewStub.OnInflateListener {
    public final int kind;
    /**
     * Must be a StartActivity, since the default branch casts it and throws ClassCastException
     * otherwise.
     */
    public final Object target;

    public ViewInflateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        switch (this.kind) {
            // Case 0 (onboarding hi-there stub) moved to held/copies/app/core/ViewInflateListener.roles.java: nothing constructs them (OnboardHiThereFragment.kt inflates its stub with its own listener; only StartActivity builds kind 1).
            default: {
                StartActivity startActivity = (StartActivity) this.target;
                int i = StartActivity.INITIAL_INDEX;
                View contentView = view;

                // Tracks the ID currently being looked up, so the error after the chain names the
                // first child that was missing.
                int buttonLottieViewId = R.id.anim_casting;
                LottieAnimationView titleView = (LottieAnimationView) ViewBindings.findChildViewById(contentView, R.id.anim_casting);
                if (titleView != null) {
                    buttonLottieViewId = R.id.img_eco;
                    AppCompatTextView iconView = (AppCompatTextView) ViewBindings.findChildViewById(contentView, R.id.img_eco);
                    if (iconView != null) {
                        buttonLottieViewId = R.id.seek_bar_progress;
                        LinearProgressIndicator view2 = (LinearProgressIndicator) ViewBindings.findChildViewById(contentView, R.id.seek_bar_progress);
                        if (view2 != null) {
                            buttonLottieViewId = R.id.txt;
                            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(contentView, R.id.txt);
                            if (textView != null) {
                                buttonLottieViewId = R.id.txtFrom;
                                AppCompatTextView fromText = (AppCompatTextView) ViewBindings.findChildViewById(contentView, R.id.txtFrom);
                                if (fromText != null) {
                                    // The binding gets the root, animation, progress bar and txt
                                    // view; img_eco and txtFrom are required to exist but are not
                                    // passed in.
                                    startActivity.splashBinding = new LayoutSplashBinding((RelativeLayout) contentView, titleView, view2, textView);
                                    // The asset loads asynchronously; its listener receives the
                                    // activity and the animation view to apply the result later.
                                    LottieCompositionFactory.fromAsset(startActivity, "logo_cast.lottie").addListener(new CompositionListener(2, startActivity, titleView));
                                    // The logo text is hidden only when this is not the first open
                                    // and isSplashAdLoaded() is true.
                                    if (!startActivity.isFirstOpen && startActivity.isSplashAdLoaded()) {
                                        LayoutSplashBinding splashBinding = startActivity.splashBinding;
                                        // Re-read from the activity field, hence the null check
                                        // before hiding.
                                        if (splashBinding != null) {
                                            ViewUtils.hide((AppCompatTextView) splashBinding.logoText);
                                        }
                                    }
                                    ((OverlayController) startActivity.lazyOverlayController.getValue()).show(new OverlayCallback(5, startActivity, contentView));
                                    // Returning here skips the error below, which only runs when
                                    // some lookup failed.
                                    return;
                                }
                            }
                        }
                    }
                }
                // For example, if anim_casting and img_eco exist but seek_bar_progress does not,
                // buttonLottieViewId still holds R.id.seek_bar_progress, so the message carries
                // that view's resource name.
                String buttonLottieView = "Missing required view with ID: ".concat(contentView.getResources().getResourceName(buttonLottieViewId));
                throw new NullPointerException(buttonLottieView);
            }
        }
    }
}
