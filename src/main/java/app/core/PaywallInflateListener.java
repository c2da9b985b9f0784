/*
 * Finishes a connect-success paywall once its ViewStub inflates: the variant number fixed at
 * construction picks which generated layout binding is attached to the inflated view. Almost every
 * branch makes the same calls on the activity, in the same order: store the binding, wire clicks,
 * fade the root layout in over 300 ms, load products, and schedule an exit-image task after the
 * activity's free delay. Most layouts appear in two cases that differ only in the integer given to
 * ExitImageHider. Case 13 is the exception: it looks up each child by id itself, throws if any is
 * absent, and schedules different tasks.
 */
package app.core;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import androidx.viewbinding.ViewBindings;

public final class PaywallInflateListener implements ViewStub.OnInflateListener {
    /**
     * Selects the switch branch in onInflate; values 0 to 17 have their own case, and any other
     * value, negative ones included, goes to the default branch.
     */
    public final int layoutVariant;

    public final ConnectSuccessPaywallActivity activity;

    /**
     * Stores the activity and the variant as given, with no range check, since unmatched variants
     * still land in the default branch.
     */
    public PaywallInflateListener(
            ConnectSuccessPaywallActivity connectSuccessPaywallActivity, int i) {
        this.layoutVariant = i;
        this.activity = connectSuccessPaywallActivity;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        // Each of these locals serves one pair of cases that build the same kind of task, so it is
        // assigned in two branches; taskDispatcher is used by case 13 alone.
        ExitImageHider imgExitVisibilityTask;

        ExitImageHider paywallShowActionE;
        ExitImageHider exitImageHider;
        ExitImageHider paywallShowActionC;
        ExitImageHider paywallShowActionF;
        TaskDispatcher taskDispatcher;
        ExitImageHider paywallShowActionH;
        ExitImageHider paywallShowActionG;
        ExitImageHider paywallShowActionB;
        ExitImageHider paywallShowActionA;
        // Eighteen explicit cases plus a default. Apart from case 13, each branch runs the same
        // steps and changes only the binding class and the hider argument, so a change to one
        // branch usually belongs in its partner too.
        switch (this.layoutVariant) {
            case 0:
                ConnectSuccessPaywallActivity connectSuccessPaywallActivity =
                        this.activity;
                int i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Binds the inflated view to the holiday layout's binding class; case 8 binds the
                // same class.
                LayoutConnectSuccessPaywallHolidayBinding bindingOne = LayoutConnectSuccessPaywallHolidayBinding.bind(view);

                // Every branch stores the binding first, ahead of all the other activity calls
                // that follow it.
                connectSuccessPaywallActivity.setPaywallBinding(bindingOne);

                // Called with no argument, right after the binding is stored; every branch keeps
                // this order, and a new variant should too.
                connectSuccessPaywallActivity.bindClickListeners();

                // Fades the binding's layout to alpha 1 over 300 ms; the animation starts at once,
                // before products are requested.
                bindingOne
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300)
                        .start();
                // Products are requested only after the binding, listeners and fade are in place,
                // in the same order in every branch.
                connectSuccessPaywallActivity
                        .loadPaywallProducts();

                // Passes 1 here, while case 8 builds the same hider with 0, which is the only
                // difference between the two branches.
                paywallShowActionA =
                        new ExitImageHider(bindingOne.imgExit, 1);
                // The delay comes from the activity's getDelayFree, so every branch uses the same
                // delay source before its task runs.
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity
                                .getDelayFree(),
                        paywallShowActionA);
                break;
            case 1:
                // Reassigns the local declared in case 0; all switch cases share one scope, so
                // later cases reuse the name without declaring it again.
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Variant 1 binds layout 2 and passes 1 to the hider; variant 11 binds the same
                // class and passes 0.
                LayoutConnectSuccessPaywall2Binding bindingTwo = LayoutConnectSuccessPaywall2Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingTwo);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingTwo
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300)
                        .start();
                connectSuccessPaywallActivity
                        .loadPaywallProducts();
                paywallShowActionB =
                        new ExitImageHider(bindingTwo.imgExit, 1);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity
                                .getDelayFree(),
                        paywallShowActionB);
                break;
            case 2:
                connectSuccessPaywallActivity = this.activity;

                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Variant 2 binds layout 3 with hider argument 1, and case 12 repeats it with 0.
                LayoutConnectSuccessPaywall3Binding bindingThree =
                        LayoutConnectSuccessPaywall3Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingThree);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingThree
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity
                        .loadPaywallProducts();
                paywallShowActionC =
                        new ExitImageHider(bindingThree.imgExit, 1);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity
                                .getDelayFree(),
                        paywallShowActionC);
                break;
            case 3:
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Variant 3 binds layout 5 with hider argument 1; case 14 is the same branch
                // passing 0.
                LayoutConnectSuccessPaywall5Binding bindingFour =
                        LayoutConnectSuccessPaywall5Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingFour);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingFour
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity
                        .loadPaywallProducts();
                imgExitVisibilityTask =
                        new ExitImageHider(bindingFour.imgExit, 1);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity
                                .getDelayFree(),
                        imgExitVisibilityTask);
                break;
            case 4:
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Variant 4 binds the Mexico layout with hider argument 1; case 15 repeats it with
                // 0.
                LayoutConnectSuccessPaywallMexicoBinding layoutBinding2 =
                        LayoutConnectSuccessPaywallMexicoBinding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(layoutBinding2);

                connectSuccessPaywallActivity.bindClickListeners();

                layoutBinding2
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity
                        .loadPaywallProducts();

                paywallShowActionE =
                        new ExitImageHider(layoutBinding2.imgExit, 1);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity
                                .getDelayFree(),
                        paywallShowActionE);
                break;
            case 5:
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Variant 5 binds the Brazil layout and passes 0 to the hider; case 16 is its
                // counterpart and passes 1.
                LayoutConnectSuccessPaywallBrazilBinding bindingSix =
                        LayoutConnectSuccessPaywallBrazilBinding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingSix);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingSix
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                paywallShowActionF =
                        new ExitImageHider(bindingSix.imgExit, 0);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), paywallShowActionF);
                break;
            case 6:
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Variant 6 binds layout 8 with 0 for the hider; case 17 uses the same class with
                // 1.
                LayoutConnectSuccessPaywall8Binding bindingSeven =
                        LayoutConnectSuccessPaywall8Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingSeven);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingSeven
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                paywallShowActionG =
                        new ExitImageHider(bindingSeven.imgExit, 0);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), paywallShowActionG);
                break;
            case 7:
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Variant 7 binds layout 9 with 0 for the hider; the default branch uses this
                // layout with 1, so every unmatched variant shows layout 9.
                LayoutConnectSuccessPaywall9Binding bindingEight =
                        LayoutConnectSuccessPaywall9Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingEight);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingEight
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                paywallShowActionH =
                        new ExitImageHider(bindingEight.imgExit, 0);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), paywallShowActionH);
                break;
            case 8:
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // The second use of the holiday binding; it matches case 0 except that the hider
                // gets 0.
                LayoutConnectSuccessPaywallHolidayBinding bindingOneAlt =
                        LayoutConnectSuccessPaywallHolidayBinding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingOneAlt);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingOneAlt
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                paywallShowActionA =
                        new ExitImageHider(bindingOneAlt.imgExit, 0);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), paywallShowActionA);
                break;
            case 9:
                connectSuccessPaywallActivity = this.activity;

                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Layout 1's binding, used only by cases 9 and 10.
                LayoutConnectSuccessPaywall1Binding bindingNine =
                        LayoutConnectSuccessPaywall1Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingNine);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingNine
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                // Unlike the other branches, the hider here receives the whole binding instead of
                // its imgExit view, which selects a different ExitImageHider constructor.
                exitImageHider =
                        new ExitImageHider(bindingNine, 0);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), exitImageHider);
                break;
            case 10:
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                LayoutConnectSuccessPaywall1Binding bindingNineAlt =
                        LayoutConnectSuccessPaywall1Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingNineAlt);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingNineAlt
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                // The same binding-based hider as case 9, but with argument 1.
                exitImageHider =
                        new ExitImageHider(bindingNineAlt, 1);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), exitImageHider);
                break;
            case 11:
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Mirrors case 1 with layout 2, except that the hider gets 0.
                LayoutConnectSuccessPaywall2Binding bindingTwoAlt =
                        LayoutConnectSuccessPaywall2Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingTwoAlt);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingTwoAlt
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                paywallShowActionB =
                        new ExitImageHider(bindingTwoAlt.imgExit, 0);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), paywallShowActionB);
                break;
            case 12:
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Mirrors case 2 with layout 3, passing 0 to the hider instead of 1.
                LayoutConnectSuccessPaywall3Binding bindingThreeAlt =
                        LayoutConnectSuccessPaywall3Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingThreeAlt);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingThreeAlt
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                paywallShowActionC =
                        new ExitImageHider(bindingThreeAlt.imgExit, 0);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), paywallShowActionC);
                break;
            case 13:
                connectSuccessPaywallActivity = this.activity;
                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                // missingId always holds the id being looked up, so when a lookup returns null the
                // code after the nested checks can name that exact view in the exception.
                int missingId = R.id.btn_continue;

                // Each lookup must succeed before the next one runs: continue button, image, exit
                // image, load-fail block, view-all layout, progress, price text, title, content,
                // continue text, animation view.
                FrameLayout continueButton =
                        (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                if (continueButton != null) {
                    missingId = R.id.img;

                    AppCompatImageView imageView =
                            (AppCompatImageView) ViewBindings.findChildViewById(view, missingId);
                    if (imageView != null) {
                        missingId = R.id.imgExit;

                        AppCompatImageView exitImage =
                                (AppCompatImageView) ViewBindings.findChildViewById(view, missingId);
                        if (exitImage != null) {
                            // The inflated root must be a FrameLayout, or this cast throws
                            // ClassCastException; it appears twice in the binding's argument list.
                            FrameLayout rootLayout = (FrameLayout) view;
                            missingId = R.id.layoutLoadFailIap;
                            View loadFailView = ViewBindings.findChildViewById(view, missingId);
                            if (loadFailView != null) {
                                // The load-fail block is a nested layout, so it gets its own
                                // binding before the outer binding is built.
                                LayoutLoadFailIapBinding loadFailBinding =
                                        LayoutLoadFailIapBinding.bind(loadFailView);
                                missingId = R.id.layoutViewAll;
                                // Kept in a local because this branch later posts work to this
                                // layout.
                                ConstraintLayout viewAllLayout =
                                        (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
                                if (viewAllLayout != null) {
                                    missingId = R.id.rlProgressLoading;
                                    FrameLayout progressLoading =
                                            (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                                    if (progressLoading != null) {
                                        missingId = R.id.tvContentPrice;
                                        AppCompatTextView contentPriceText =
                                                (AppCompatTextView) ViewBindings.findChildViewById(view, missingId);
                                        if (contentPriceText != null) {
                                            missingId = R.id.tvTitle;
                                            // The title, content text and animation view are
                                            // required like the others: if any is absent, the
                                            // method ends at the throw.
                                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, missingId);
                                            if (titleText != null) {
                                                missingId = R.id.txt_content;
                                                AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(view, missingId);
                                                if (contentText != null) {
                                                    missingId = R.id.txt_continue;
                                                    AppCompatTextView continueText = (AppCompatTextView) ViewBindings.findChildViewById(view, missingId);
                                                    if (continueText != null) {
                                                        missingId = R.id.wifi;
                                                        LottieAnimationView wifiAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, missingId);
                                                        if (wifiAnimation != null) {
                                                            // Built directly from the views found above, rather
                                                            // than through a static bind method as in the other
                                                            // branches.
                                                            LayoutConnectSuccessPaywall4Binding fullBinding = new LayoutConnectSuccessPaywall4Binding(
                                                                    rootLayout, continueButton, exitImage,
                                                                    rootLayout, loadFailBinding, viewAllLayout, progressLoading, contentPriceText, continueText);
                                                            {
                                                                connectSuccessPaywallActivity.setPaywallBinding(fullBinding);

                                                                connectSuccessPaywallActivity.bindClickListeners();

                                                                // Instead of the fade used elsewhere, this branch
                                                                // posts a LayoutPostAction to the view-all layout's
                                                                // message queue, so it runs on the UI thread after
                                                                // the current pass.
                                                                viewAllLayout.post(new LayoutPostAction(15, fullBinding));
                                                                connectSuccessPaywallActivity.loadPaywallProducts();

                                                                // A TaskDispatcher takes the place of ExitImageHider
                                                                // here and is scheduled with the same free delay.
                                                                taskDispatcher = new TaskDispatcher(16, fullBinding);
                                                                connectSuccessPaywallActivity.runDelayed(
                                                                        connectSuccessPaywallActivity.getDelayFree(), taskDispatcher);
                                                                // Returns instead of breaking, because falling out
                                                                // of the nested checks means some view was missing.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; getResourceName turns missingId into a
                // readable name, for example one ending in id/wifi if only the animation view was
                // absent.
                String str = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(str));
            case 14:
                connectSuccessPaywallActivity = this.activity;

                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Same layout as case 3; the hider gets 0 here.
                LayoutConnectSuccessPaywall5Binding bindingFourAlt =
                        LayoutConnectSuccessPaywall5Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingFourAlt);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingFourAlt
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                imgExitVisibilityTask = new ExitImageHider(bindingFourAlt.imgExit, 0);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), imgExitVisibilityTask);
                break;
            case 15:
                connectSuccessPaywallActivity = this.activity;

                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Same Mexico layout as case 4, but the hider gets 0.
                LayoutConnectSuccessPaywallMexicoBinding layoutBinding2Alt =
                        LayoutConnectSuccessPaywallMexicoBinding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(layoutBinding2Alt);

                connectSuccessPaywallActivity.bindClickListeners();

                layoutBinding2Alt
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                paywallShowActionE = new ExitImageHider(layoutBinding2Alt.imgExit, 0);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), paywallShowActionE);
                break;
            case 16:
                connectSuccessPaywallActivity = this.activity;

                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Counterpart of case 5 on the Brazil layout, passing 1 to the hider.
                LayoutConnectSuccessPaywallBrazilBinding bindingSixAlt =
                        LayoutConnectSuccessPaywallBrazilBinding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingSixAlt);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingSixAlt
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                paywallShowActionF = new ExitImageHider(bindingSixAlt.imgExit, 1);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), paywallShowActionF);
                break;
            case 17:
                connectSuccessPaywallActivity = this.activity;

                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                // Counterpart of case 6 on layout 8, with hider argument 1.
                LayoutConnectSuccessPaywall8Binding bindingSevenAlt =
                        LayoutConnectSuccessPaywall8Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingSevenAlt);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingSevenAlt
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                paywallShowActionG = new ExitImageHider(bindingSevenAlt.imgExit, 1);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), paywallShowActionG);
                break;
            default:
                // Handles variant 18 and above as well as negative values, reusing layout 9 with
                // hider argument 1 as the counterpart of case 7.
                connectSuccessPaywallActivity = this.activity;

                i = ConnectSuccessPaywallActivity.DEFAULT_MODE;

                LayoutConnectSuccessPaywall9Binding bindingEightAlt =
                        LayoutConnectSuccessPaywall9Binding.bind(view);

                connectSuccessPaywallActivity.setPaywallBinding(bindingEightAlt);

                connectSuccessPaywallActivity.bindClickListeners();

                bindingEightAlt
                        .layout
                        .animate()
                        .alpha(1.0f)
                        .setDuration(300)
                        .start();
                connectSuccessPaywallActivity.loadPaywallProducts();

                paywallShowActionH = new ExitImageHider(bindingEightAlt.imgExit, 1);
                connectSuccessPaywallActivity.runDelayed(
                        connectSuccessPaywallActivity.getDelayFree(), paywallShowActionH);
                break;
        }
    }
}
