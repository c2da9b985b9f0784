/*
 * Listens for a ViewStub inflation and binds the inflated paywall layout to its dialog. The kind
 * chosen at construction picks one of three layouts. For that layout, the listener looks up every
 * required child view in a fixed order, and the first one absent aborts with a
 * NullPointerException naming its resource. When all are found, it builds the matching binding
 * object, stores it in the dialog's paywallBinding field, and then runs the dialog's purchase and
 * click setup. It also runs the countdown setup, but only for kinds 0 and 1.
 */
package app.core;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;

public final class IapLayoutBinder implements ViewStub.OnInflateListener {
    /**
     * Selects the branch in onInflate. 0 and 1 pick the two countdown layouts. Any other value,
     * negative ones included, falls to the default branch, which binds the smaller layout and
     * skips the countdown.
     */
    public final int kind;
    /**
     * Dialog that receives the built binding and whose setup methods run once that binding exists.
     * It is final and set only by the constructor.
     */
    public final PaywallSaleDialog binder;

    public IapLayoutBinder(PaywallSaleDialog binder, int kind) {
        this.kind = kind;
        this.binder = binder;
    }

    /**
     * Called by the ViewStub with the view it has just inflated. Every case ends in either a
     * return after storing a binding or a throw, so no case falls through into the next.
     */
    @Override
    public final void onInflate(ViewStub stub, View view) {
        // Each kind binds a different paywall layout; the first missing view is reported by its ID.
        switch (this.kind) {
            // Kind 0 requires 23 IDs, from bg through view3, and builds a RowItemBinding from 13
            // of the found views.
            case 0:
                // id2 always holds the ID of the lookup about to run. When a check fails, control
                // drops out of the nested ifs to the throw at the end of this case, and id2 names
                // exactly that view. It starts at bg because bg is checked first.
                int id2 = R.id.bg;
                // A lookup whose result is only null-checked, like bg, makes that view mandatory
                // even though the binding never receives it. The cast to the widget class means a
                // view of the wrong type fails with ClassCastException, not with the missing-view
                // message.
                if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bg)) != null) {
                    id2 = R.id.btn_continue;
                    // In this layout the continue button must be a FrameLayout, while kind 1
                    // expects a LinearLayoutCompat under the same ID. It is kept as the binding's
                    // second argument, and close, found next, becomes the third.
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btn_continue);
                    if (frameLayout != null) {
                        id2 = R.id.close;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.close);
                        if (appCompatImageView != null) {
                            id2 = R.id.content;
                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.content)) != null) {
                                id2 = R.id.des;
                                if (((NestedScrollView) ViewBindings.findChildViewById(view, R.id.des)) != null) {
                                    id2 = R.id.description;
                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.description)) != null) {
                                        id2 = R.id.imgSale50;
                                        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgSale50)) != null) {
                                            id2 = R.id.layoutLoadFailIap;
                                            // layoutLoadFailIap must be an AppCompatTextView. It
                                            // is kept as the binding's fourth argument.
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.layoutLoadFailIap);
                                            if (appCompatTextView != null) {
                                                // The inflated root itself is cast to FrameLayout
                                                // here, after eight child checks have passed. A root
                                                // of another type throws ClassCastException at this
                                                // point instead of reaching the missing-view
                                                // message. The same root fills both the first and
                                                // the fifth binding arguments.
                                                FrameLayout frameLayout2 = (FrameLayout) view;
                                                id2 = R.id.layoutViewAll;
                                                // layoutViewAll must exist as a MaterialCardView,
                                                // but only its presence matters. If it is absent,
                                                // id2 is R.id.layoutViewAll and the thrown message
                                                // carries its resource name.
                                                if (((MaterialCardView) ViewBindings.findChildViewById(view, R.id.layoutViewAll)) != null) {
                                                    id2 = R.id.loading;
                                                    // The loading animation is kept as the sixth
                                                    // argument. The lotte_iap_btn_all animation checked
                                                    // next only has to exist.
                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.loading);
                                                    if (lottieAnimationView != null) {
                                                        id2 = R.id.lotte_iap_btn_all;
                                                        if (((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lotte_iap_btn_all)) != null) {
                                                            id2 = R.id.price;
                                                            // price becomes the seventh argument. t1, t2 and
                                                            // title after it are presence checks only.
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.price);
                                                            if (appCompatTextView2 != null) {
                                                                id2 = R.id.t1;
                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.t1)) != null) {
                                                                    id2 = R.id.t2;
                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.t2)) != null) {
                                                                        id2 = R.id.title;
                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title)) != null) {
                                                                            id2 = R.id.tvPrivacy;
                                                                            // tvPrivacy and tvTerm are kept as the eighth and
                                                                            // ninth arguments, in that order.
                                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvPrivacy);
                                                                            if (appCompatTextView3 != null) {
                                                                                id2 = R.id.tvTerm;
                                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTerm);
                                                                                if (appCompatTextView4 != null) {
                                                                                    id2 = R.id.txt_continue;
                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_continue)) != null) {
                                                                                        id2 = R.id.txtMiniSecond;
                                                                                        // The three countdown text views, txtMiniSecond,
                                                                                        // txtMinute and txtSecond, are looked up in that
                                                                                        // order and passed as arguments ten to twelve. Only
                                                                                        // kinds 0 and 1 require them.
                                                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtMiniSecond);
                                                                                        if (appCompatTextView5 != null) {
                                                                                            id2 = R.id.txtMinute;
                                                                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtMinute);
                                                                                            if (appCompatTextView6 != null) {
                                                                                                id2 = R.id.txtSecond;
                                                                                                AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtSecond);
                                                                                                if (appCompatTextView7 != null) {
                                                                                                    id2 = R.id.txtT;
                                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtT)) != null) {
                                                                                                        id2 = R.id.view3;
                                                                                                        // view3 is fetched as a plain View with no widget
                                                                                                        // cast, so a view of any type with that ID passes.
                                                                                                        // It is the last check and the last binding
                                                                                                        // argument.
                                                                                                        View view3 = ViewBindings.findChildViewById(view, R.id.view3);
                                                                                                        if (view3 != null) {
                                                                                                            // Reached only when all 23 lookups succeed. The
                                                                                                            // binding is stored before the three calls below, so
                                                                                                            // any of them that reads paywallBinding sees this
                                                                                                            // layout's binding.
                                                                                                            this.binder.paywallBinding = new RowItemBinding(frameLayout2, frameLayout, appCompatImageView, appCompatTextView, frameLayout2, lottieAnimationView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, view3);
                                                                                                            // The setup order is fixed: start the purchase, then
                                                                                                            // bind the click handlers, then start the countdown.
                                                                                                            // Kind 1 runs the same three calls in the same
                                                                                                            // order.
                                                                                                            this.binder.startPurchase();
                                                                                                            this.binder.bindPaywallClicks();
                                                                                                            this.binder.bindCountdown();
                                                                                                            // This return keeps the success path away from the
                                                                                                            // throw that ends the case.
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
                // Worked case: bg, btn_continue and close are found but content is missing. id2
                // was last set to R.id.content, so getResourceName yields that entry's full
                // package:type/entry name, and a NullPointerException is thrown. The dialog's
                // paywallBinding is left as it was.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
            // Kind 1 checks the same 23 IDs in the same order as kind 0. It differs only in that
            // btn_continue must be a LinearLayoutCompat and the result is an IapCompactBinding.
            case 1:
                // id3 is this branch's own tracker. For example, if every view up to price is
                // found but price is missing, id3 ends at R.id.price and the message names price.
                int id3 = R.id.bg;
                if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bg)) != null) {
                    id3 = R.id.btn_continue;
                    // Cast to LinearLayoutCompat here. If the view under this ID is the
                    // FrameLayout that kind 0 expects, the cast throws ClassCastException.
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.btn_continue);
                    if (linearLayoutCompat != null) {
                        id3 = R.id.close;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.close);
                        if (appCompatImageView2 != null) {
                            id3 = R.id.content;
                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.content)) != null) {
                                id3 = R.id.des;
                                if (((NestedScrollView) ViewBindings.findChildViewById(view, R.id.des)) != null) {
                                    id3 = R.id.description;
                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.description)) != null) {
                                        id3 = R.id.imgSale50;
                                        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgSale50)) != null) {
                                            id3 = R.id.layoutLoadFailIap;
                                            AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.layoutLoadFailIap);
                                            if (appCompatTextView8 != null) {
                                                // As in kind 0, the root must itself be a
                                                // FrameLayout, and it fills the first and fifth
                                                // binding slots.
                                                FrameLayout frameLayout3 = (FrameLayout) view;
                                                id3 = R.id.layoutViewAll;
                                                if (((MaterialCardView) ViewBindings.findChildViewById(view, R.id.layoutViewAll)) != null) {
                                                    id3 = R.id.loading;
                                                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.loading);
                                                    if (lottieAnimationView2 != null) {
                                                        id3 = R.id.lotte_iap_btn_all;
                                                        if (((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lotte_iap_btn_all)) != null) {
                                                            id3 = R.id.price;
                                                            AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.price);
                                                            if (appCompatTextView9 != null) {
                                                                id3 = R.id.t1;
                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.t1)) != null) {
                                                                    id3 = R.id.t2;
                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.t2)) != null) {
                                                                        id3 = R.id.title;
                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title)) != null) {
                                                                            id3 = R.id.tvPrivacy;
                                                                            AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvPrivacy);
                                                                            if (appCompatTextView10 != null) {
                                                                                id3 = R.id.tvTerm;
                                                                                AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTerm);
                                                                                if (appCompatTextView11 != null) {
                                                                                    id3 = R.id.txt_continue;
                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_continue)) != null) {
                                                                                        id3 = R.id.txtMiniSecond;
                                                                                        AppCompatTextView appCompatTextView12 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtMiniSecond);
                                                                                        if (appCompatTextView12 != null) {
                                                                                            id3 = R.id.txtMinute;
                                                                                            AppCompatTextView appCompatTextView13 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtMinute);
                                                                                            if (appCompatTextView13 != null) {
                                                                                                id3 = R.id.txtSecond;
                                                                                                AppCompatTextView appCompatTextView14 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtSecond);
                                                                                                if (appCompatTextView14 != null) {
                                                                                                    id3 = R.id.txtT;
                                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtT)) != null) {
                                                                                                        id3 = R.id.view3;
                                                                                                        View view3 = ViewBindings.findChildViewById(view, R.id.view3);
                                                                                                        if (view3 != null) {
                                                                                                            // IapCompactBinding takes the same thirteen
                                                                                                            // arguments in the same order as kind 0's
                                                                                                            // RowItemBinding, with the LinearLayoutCompat button
                                                                                                            // in second place.
                                                                                                            this.binder.paywallBinding = new IapCompactBinding(frameLayout3, linearLayoutCompat, appCompatImageView2, appCompatTextView8, frameLayout3, lottieAnimationView2, appCompatTextView9, appCompatTextView10, appCompatTextView11, appCompatTextView12, appCompatTextView13, appCompatTextView14, view3);
                                                                                                            // The same three setup calls as kind 0, again made
                                                                                                            // only after the binding is stored.
                                                                                                            this.binder.startPurchase();
                                                                                                            this.binder.bindPaywallClicks();
                                                                                                            this.binder.bindCountdown();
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
                // Failure path for kind 1. The message is built from id3, so a missing txtT, for
                // example, is reported by the txtT resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
            // Any kind other than 0 or 1 lands here and binds the reduced layout, with 13 checks.
            // It has no content, imgSale50, layoutViewAll, t1, t2, title or txtT, and none of the
            // three countdown text views.
            default:
                // id4 tracks the current lookup. Because des follows close directly in this chain,
                // a layout with bg, btn_continue and close present and des missing yields a
                // message naming des.
                int id4 = R.id.bg;
                if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bg)) != null) {
                    id4 = R.id.btn_continue;
                    // Here btn_continue is again a FrameLayout, as in kind 0.
                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btn_continue);
                    if (frameLayout4 != null) {
                        id4 = R.id.close;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.close);
                        if (appCompatImageView3 != null) {
                            id4 = R.id.des;
                            if (((NestedScrollView) ViewBindings.findChildViewById(view, R.id.des)) != null) {
                                id4 = R.id.description;
                                if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.description)) != null) {
                                    id4 = R.id.layoutLoadFailIap;
                                    AppCompatTextView appCompatTextView15 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.layoutLoadFailIap);
                                    if (appCompatTextView15 != null) {
                                        // The root cast comes after six checks in this branch. The
                                        // root again fills the first and fifth arguments.
                                        FrameLayout frameLayout5 = (FrameLayout) view;
                                        id4 = R.id.loading;
                                        LottieAnimationView lottieAnimationView3 = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.loading);
                                        if (lottieAnimationView3 != null) {
                                            id4 = R.id.lotte_iap_btn_all;
                                            if (((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lotte_iap_btn_all)) != null) {
                                                id4 = R.id.price;
                                                AppCompatTextView appCompatTextView16 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.price);
                                                if (appCompatTextView16 != null) {
                                                    id4 = R.id.tvPrivacy;
                                                    AppCompatTextView appCompatTextView17 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvPrivacy);
                                                    if (appCompatTextView17 != null) {
                                                        id4 = R.id.tvTerm;
                                                        AppCompatTextView appCompatTextView18 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTerm);
                                                        if (appCompatTextView18 != null) {
                                                            id4 = R.id.txt_continue;
                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_continue)) != null) {
                                                                id4 = R.id.view3;
                                                                // view3 is still required and untyped, and it again
                                                                // closes the chain of checks.
                                                                View view3 = ViewBindings.findChildViewById(view, R.id.view3);
                                                                if (view3 != null) {
                                                                    // IapItemBinding takes ten arguments: root, button,
                                                                    // close, load-fail text, root, loading animation,
                                                                    // price, privacy, terms and view3. No countdown
                                                                    // views are passed.
                                                                    this.binder.paywallBinding = new IapItemBinding(frameLayout5, frameLayout4, appCompatImageView3, appCompatTextView15, frameLayout5, lottieAnimationView3, appCompatTextView16, appCompatTextView17, appCompatTextView18, view3);
                                                                    // Only purchase start and click binding run here.
                                                                    // bindCountdown is not called for this layout, which
                                                                    // has no countdown text views.
                                                                    this.binder.startPurchase();
                                                                    this.binder.bindPaywallClicks();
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
                }
                // Failure path for the default branch, named by id4. The binding field is not
                // assigned when any check fails.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)));
        }
    }
}
