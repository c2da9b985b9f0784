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
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBindings;

/**
 * kind 0 binds the onboarding stub and expects an OnboardHiThereFragment target. Any other kind
 * binds the splash stub and expects a StartActivity target. A mismatched target fails the cast.
 */
public final class ViewInflateListener implements ViewStub.OnInflateListener {
    public final int kind;
    public final Object target;

    public ViewInflateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        switch (this.kind) {
            case 0: {
                OnboardHiThereFragment onboardHiThereFragment = (OnboardHiThereFragment) this.target;
                // New onboarding layout uses a pager; the older layout is a single page.
                if (OnboardHiThereFragment.isNewOnboarding()) {
                    View anchorView = view;
                    BroadcastHelper binding = BroadcastHelper.bind(anchorView);
                    onboardHiThereFragment.binding3 = binding;
                    Context ctx = binding.getRoot().getContext();
                    RotationController controller = new RotationController(ctx, (List) onboardHiThereFragment.textItems.getValue());
                    onboardHiThereFragment.slideController = controller;
                    ViewPager2 viewPager = (ViewPager2) binding.pager;
                    viewPager.setAdapter(controller);
                    // Up to three pages on each side of the current one stay alive.
                    viewPager.setOffscreenPageLimit(3);
                    viewPager.setPageTransformer(new MediaRemoteAdapter2(25));
                    viewPager.setCurrentItem(controller.getStartPosition(), false);
                    viewPager.registerOnPageChangeCallback(new DrawerPageListener(controller, onboardHiThereFragment));
                    onboardHiThereFragment.showText(0, false);
                    onboardHiThereFragment.scheduleAutoAdvance();
                    StaggeredAnimator controller2 = onboardHiThereFragment.animationState;
                    float translateSmall = onboardHiThereFragment.translateSmall;
                    float translateLarge = onboardHiThereFragment.translateLarge;
                    TypewriterAnimator animatable = new TypewriterAnimator(viewPager, translateSmall, translateLarge, 24.0f, 0.94f, 7.0f, 192);
                    AppCompatTextView titleView = (AppCompatTextView) binding.title;
                    float textStart = onboardHiThereFragment.textStart;
                    float textTranslate = onboardHiThereFragment.textTranslate;
                    TypewriterAnimator animatable2 = new TypewriterAnimator(titleView, textStart, textTranslate, 16.0f, 0.0f, 0.0f, 240);
                    AppCompatTextView subtitleView = (AppCompatTextView) binding.subtitle;
                    float textStep = onboardHiThereFragment.textStep;
                    // Start offsets step by textStep: title textStart, subtitle textStart +
                    // textStep, button textStart + 2 × textStep. With 100 and 50 that gives 100,
                    // 150, 200.
                    TypewriterAnimator animatable3 = new TypewriterAnimator(subtitleView, textStart + textStep, textTranslate, 16.0f, 0.0f, 0.0f, 240);
                    AppCompatButton nextButton = (AppCompatButton) binding.nextButton;
                    TypewriterAnimator animatable4 = new TypewriterAnimator(nextButton, textStep * 2 + textStart, textTranslate, 16.0f, 0.0f, 0.0f, 240);
                    List list = CollectionsKt.listOf(new TypewriterAnimator[]{animatable, animatable2, animatable3, animatable4});
                    // Throws NullPointerException here if animationState is null, before items is
                    // assigned.
                    controller2.getClass();
                    // Pager, title, subtitle and button animate as one list, which must be set
                    // before start().
                    controller2.items = list;
                    controller2.start();
                    onboardHiThereFragment.setTouchAction(nextButton, new LambdaAction(0, onboardHiThereFragment));
                    return;
                }
                // missingId is updated before each lookup, so the exception below names the first
                // required child that is absent.
                int missingId = R.id.brand;
                // Lookup order is brand, btn_next, guideline, tv, txt_des, txt_des2, txt_title.
                // Only btn_next and tv are kept; the rest only have to exist.
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.brand) != null) {
                    missingId = R.id.btn_next;
                    AppCompatButton nextButtonView = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_next);
                    if (nextButtonView != null) {
                        missingId = R.id.guideline;
                        if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline) != null) {
                            missingId = R.id.tv;
                            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.tv);
                            if (animationView != null) {
                                missingId = R.id.txt_des;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_des) != null) {
                                    missingId = R.id.txt_des2;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_des2) != null) {
                                        missingId = R.id.txt_title;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_title) != null) {
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            OnboardHiThereBinding buttonNextHolder = new OnboardHiThereBinding(layout, nextButtonView, animationView);
                                            // The next-button setup is deferred through
                                            // runDelayed(800L) rather than run during inflation.
                                            onboardHiThereFragment.runDelayed(800L, new BoundRunnable(1, onboardHiThereFragment, buttonNextHolder));
                                            onboardHiThereFragment.setTouchAction(nextButtonView, new ClickAction(5, onboardHiThereFragment));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName receives one of the ids checked above; the message ends in the
                // entry, such as "id/brand".
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            default: {
                StartActivity startActivity = (StartActivity) this.target;
                int i = StartActivity.INITIAL_INDEX;
                View contentView = view;

                // Same first-missing pattern: anim_casting, img_eco, seek_bar_progress, txt,
                // txtFrom. Each view must also have the type it is cast to; another type throws
                // ClassCastException rather than being reported missing.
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
                                    // Assigned before the lines below, which read splashBinding
                                    // back. txtFrom is checked but not stored.
                                    startActivity.splashBinding = new LayoutSplashBinding((RelativeLayout) contentView, titleView, view2, textView);
                                    LottieCompositionFactory.fromAsset(startActivity, "logo_cast.lottie").addListener(new CompositionListener(2, startActivity, titleView));
                                    // The logo text is hidden only when this is not the first open
                                    // and isAdLoaded() is true.
                                    if (!startActivity.isFirstOpen && startActivity.isAdLoaded()) {
                                        LayoutSplashBinding splashBinding = startActivity.splashBinding;
                                        if (splashBinding != null) {
                                            ViewUtils.hide((AppCompatTextView) splashBinding.logoText);
                                        }
                                    }
                                    ((OverlayController) startActivity.lazyOverlayController.getValue()).show(new OverlayCallback(5, startActivity, contentView));
                                    return;
                                }
                            }
                        }
                    }
                }
                String buttonLottieView = "Missing required view with ID: ".concat(contentView.getResources().getResourceName(buttonLottieViewId));
                throw new NullPointerException(buttonLottieView);
            }
        }
    }
}
