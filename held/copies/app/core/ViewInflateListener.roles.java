// Role moved out of app/core/ViewInflateListener.java (out of every build): kind 0, the onboarding hi-there stub binder.
// Nothing constructs ViewInflateListener(0, ...): OnboardHiThereFragment.kt inflates its stub with its own listener, and
// only StartActivity builds kind 1. Its MediaRemoteAdapter2(25), OnboardHiThereBinding, BoundRunnable and ClickAction exist
// nowhere in the tree.
package app.core;

final class ViewInflateListenerRoles {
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
        }
    }
}
