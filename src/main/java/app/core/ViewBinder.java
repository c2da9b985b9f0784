/*
 * Binds layouts inflated from ViewStubs on three onboarding screens, then starts each screen's
 * behavior once its views exist. ViewBinder is registered as a stub's inflate listener. When the
 * stub inflates, onInflate uses kind to pick the owner fragment type and the expected layout. It
 * looks up each required child by ID, then either wires the found views into the fragment or
 * throws a NullPointerException naming the first missing ID. The fragment passed to the
 * constructor is the shared state: each branch casts it to its concrete type and writes bindings,
 * animators or touch handlers back into it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.view.TrustedUsersOrbitView;
import com.obrinex.screenmirroring.casttotv.miracast.widget.AnimDownloadProgressButton;

import java.util.ArrayList;
import java.util.List;
import androidx.viewbinding.ViewBindings;

/**
 * Called by a ViewStub after it replaces itself with its layout, so every lookup below searches
 * the freshly inflated view tree. One instance serves one stub; kind and owner are fixed at
 * construction and must agree, or the cast in the chosen branch throws ClassCastException.
 */
public final class ViewBinder implements ViewStub.OnInflateListener {
    /**
     * Selects the branch in onInflate: 0 and 1 have their own cases, and every other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Typed as the common base fragment; each branch casts it to the concrete fragment its layout
     * belongs to.
     */
    public final BaseBindingFragment owner;

    public ViewBinder(BaseBindingFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View inflated) {
        // Kind 0 expects the layout with the brand icon grid on ConnectFragment, and kind 1 the
        // animated intro on AnimatedIntroFragment. Any other value expects OnboardWifiFragment.
        switch (this.kind) {
            case 0:
                ConnectFragment onboardBrandFragment = (ConnectFragment) this.owner;
                // i always holds the ID being checked. When a lookup fails, the throw at the end
                // of this case reports exactly that view. Lookups run in a fixed order and stop at
                // the first miss.
                int i = R.id.brand;
                // Several views here are only checked for presence and never kept: brand,
                // guideline, the four line containers, mid and txt_des. A missing one still aborts
                // binding.
                if (((AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.brand)) != null) {
                    i = R.id.btn_next;
                    final AppCompatButton nextButton = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.btn_next);
                    if (nextButton != null) {
                        // i is not updated before the guideline check. The else branch at the end
                        // of this nesting sets it instead, so the error still names guideline.
                        if (((Guideline) ViewBindings.findChildViewById(inflated, R.id.guideline)) != null) {
                            i = R.id.img_android;
                            AppCompatImageView imgAndroid = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_android);
                            if (imgAndroid != null) {
                                i = R.id.img_fire;
                                AppCompatImageView imgFire = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_fire);
                                if (imgFire != null) {
                                    i = R.id.img_gg;
                                    AppCompatImageView imgGoogle = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_gg);
                                    if (imgGoogle != null) {
                                        i = R.id.img_Lg;
                                        AppCompatImageView imgLg = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_Lg);
                                        if (imgLg != null) {
                                            i = R.id.img_panasonic;
                                            AppCompatImageView imgPanasonic = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_panasonic);
                                            if (imgPanasonic != null) {
                                                i = R.id.img_phone;
                                                AppCompatImageView imgPhone = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_phone);
                                                if (imgPhone != null) {
                                                    i = R.id.img_roku;
                                                    AppCompatImageView imgRoku = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_roku);
                                                    if (imgRoku != null) {
                                                        i = R.id.img_samsung;
                                                        AppCompatImageView imgSamsung = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_samsung);
                                                        if (imgSamsung != null) {
                                                            i = R.id.img_sony;
                                                            AppCompatImageView imgSony = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_sony);
                                                            if (imgSony != null) {
                                                                i = R.id.img_tcl;
                                                                AppCompatImageView imgTcl = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_tcl);
                                                                if (imgTcl != null) {
                                                                    i = R.id.img_vizio;
                                                                    AppCompatImageView imgVizio = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.img_vizio);
                                                                    if (imgVizio != null) {
                                                                        i = R.id.line;
                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflated, R.id.line)) != null) {
                                                                            i = R.id.line2;
                                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(inflated, R.id.line2)) != null) {
                                                                                i = R.id.line3;
                                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(inflated, R.id.line3)) != null) {
                                                                                    i = R.id.line4;
                                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflated, R.id.line4)) != null) {
                                                                                        i = R.id.mid;
                                                                                        if (ViewBindings.findChildViewById(inflated, R.id.mid) != null) {
                                                                                            i = R.id.txt_des;
                                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.txt_des)) != null) {
                                                                                                i = R.id.txt_title;
                                                                                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.txt_title);
                                                                                                if (titleText != null) {
                                                                                                    final ConstraintLayout constraintLayout = (ConstraintLayout) inflated;
                                                                                                    // The fragment's existing tracker is reused rather
                                                                                                    // than a new one built here, so its item list is
                                                                                                    // overwritten on every inflation of this stub.
                                                                                                    StaggeredAnimator floatingImageController = onboardBrandFragment.getVisibilityTracker();
                                                                                                    // The phone image gets its own animator with
                                                                                                    // arguments shared by no brand icon, and it is
                                                                                                    // appended after all brand animators.
                                                                                                    TypewriterAnimator typewriterAnimator = new TypewriterAnimator(imgPhone, 220.0f, 720.0f, 28.0f, 0.94f, 8.0f, 3.0f);
                                                                                                    // The order of this list fixes each icon's index in
                                                                                                    // the loop below, and so its computed second
                                                                                                    // constructor argument.
                                                                                                    Iterable brandIcons = CollectionsKt.listOf(new AppCompatImageView[]{imgSamsung, imgRoku, imgLg, imgSony, imgFire, imgAndroid, imgPanasonic, imgGoogle, imgVizio, imgTcl});
                                                                                                    // collectionSizeOrDefault returns the list's own
                                                                                                    // size, ten, as the initial capacity. The 10 is only
                                                                                                    // the fallback for an Iterable that is not a
                                                                                                    // Collection.
                                                                                                    ArrayList brandAnimators = new ArrayList(CollectionsKt.collectionSizeOrDefault(brandIcons, 10));
                                                                                                    int index = 0;
                                                                                                    for (Object next : brandIcons) {
                                                                                                        int nextIndex = index + 1;
                                                                                                        // index starts at 0 and the list holds ten entries,
                                                                                                        // so this int-overflow guard cannot fire here.
                                                                                                        if (index < 0) {
                                                                                                            CollectionsKt.throwIndexOverflow();
                                                                                                            throw null;
                                                                                                        }
                                                                                                        AppCompatImageView brandIcon = (AppCompatImageView) next;
                                                                                                        Intrinsics.checkNotNull(brandIcon);
                                                                                                        // The second argument grows by 60 per position: 500
                                                                                                        // for the first icon (index 0), 560 for the second,
                                                                                                        // up to 1040 for the tenth (index 9). The other
                                                                                                        // arguments match for every icon. The last one is
                                                                                                        // the int 192, where the phone animator passes 3.0f.
                                                                                                        brandAnimators.add(new TypewriterAnimator(brandIcon, (index * 60.0f) + 500.0f, 520.0f, 10.0f, 0.86f, 8.0f, 192));
                                                                                                        index = nextIndex;
                                                                                                    }
                                                                                                    // plus builds a new list of the ten brand animators
                                                                                                    // in list order followed by the phone animator,
                                                                                                    // eleven items in all.
                                                                                                    List animators = CollectionsKt.plus((java.util.Collection) brandAnimators, (Iterable) CollectionsKt.listOf(typewriterAnimator));
                                                                                                    // Calling getClass() on the tracker throws
                                                                                                    // NullPointerException if it is null, before its
                                                                                                    // items field is written.
                                                                                                    floatingImageController.getClass();
                                                                                                    // The whole list is replaced, not appended to, so
                                                                                                    // animators assigned on an earlier inflation are no
                                                                                                    // longer referenced by the tracker.
                                                                                                    floatingImageController.items = animators;
                                                                                                    floatingImageController.start();
                                                                                                    // The next button's handler is attached last, so it
                                                                                                    // exists only when every required view was found and
                                                                                                    // the animations were started.
                                                                                                    onboardBrandFragment.setTouchAction(nextButton, new TaskDispatcher(29, onboardBrandFragment));
                                                                                                    // Returning here skips the shared throw below, which
                                                                                                    // every failed lookup in this case falls through to.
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
                        } else {
                            i = R.id.guideline;
                        }
                    }
                }
                // getResourceName yields the full package:type/entry name. If the button is
                // missing, for example, the message ends in id/btn_next.
                throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
            case 1:
                // Any owner of a different type throws ClassCastException here, before any lookup.
                AnimatedIntroFragment animatedIntroFragment = (AnimatedIntroFragment) this.owner;
                long[] timings = AnimatedIntroFragment.timings;
                // Unlike case 0, anim_btn is checked before brand, so a layout missing both
                // reports anim_btn.
                int i4 = R.id.anim_btn;
                AnimDownloadProgressButton animDownloadProgressButton = (AnimDownloadProgressButton) ViewBindings.findChildViewById(inflated, R.id.anim_btn);
                if (animDownloadProgressButton != null) {
                    // The root is taken before the other checks because it goes into the binding
                    // twice, as the root and as a separate field.
                    final ConstraintLayout introRoot = (ConstraintLayout) inflated;
                    // The checks here are inverted: a failed lookup sets i4 in the then-part and
                    // falls through to the shared throw, while success continues in the else-part.
                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.brand)) == null) {
                        i4 = R.id.brand;
                    } else {
                        final AppCompatButton introNextButton = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.btn_next);
                        if (introNextButton == null) {
                            i4 = R.id.btn_next;
                        } else {
                            if (((Guideline) ViewBindings.findChildViewById(inflated, R.id.guideline)) != null) {
                                i4 = R.id.tv;
                                // tv must be a LottieAnimationView in this layout; a view of
                                // another type under that ID throws ClassCastException instead of
                                // the missing-view error.
                                final LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflated, R.id.tv);
                                if (lottieAnimationView != null) {
                                    i4 = R.id.txt_des;
                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.txt_des)) != null) {
                                        i4 = R.id.txt_des2;
                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.txt_des2)) != null) {
                                            i4 = R.id.txt_title;
                                            AppCompatTextView introTitleText = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.txt_title);
                                            if (introTitleText != null) {
                                                // The binding is stored on the fragment before the
                                                // background changes and before the deferred task is
                                                // queued, so that task can reach the views through
                                                // it.
                                                animatedIntroFragment.binding = new AnimIntroBinding(introRoot, animDownloadProgressButton, introRoot, introNextButton, lottieAnimationView);
                                                // useNewBackground is read through getValue() and
                                                // unboxed. A null value would throw
                                                // NullPointerException during unboxing.
                                                if (((Boolean) animatedIntroFragment.useNewBackground.getValue()).booleanValue()) {
                                                    introRoot.setBackgroundResource(R.drawable.bg_new_onboarding);
                                                }
                                                // The field was assigned a new object just above, so
                                                // on this path the null check always passes.
                                                AnimIntroBinding animIntroBinding = animatedIntroFragment.binding;
                                                if (animIntroBinding != null) {
                                                    ((AnimDownloadProgressButton) animIntroBinding.second).post(new TaskDispatcher4(6, animatedIntroFragment, animIntroBinding));
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            } else {
                                i4 = R.id.guideline;
                            }
                        }
                    }
                }
                // Shared failure exit for case 1. i4 names the first required view that was
                // missing.
                throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i4)));
            // Case 2 (OnboardFragment trusted-users page: OnboardFragment, OnboardAction, ReviewAdapter) moved to held/copies/app/core/ViewBinder.roles.java: nothing constructs them.
            default:
                // Handles every kind other than 0 and 1. A value meant for another branch would
                // still reach this cast and fail unless the owner is an OnboardWifiFragment.
                OnboardWifiFragment onboardWifiFragment = (OnboardWifiFragment) this.owner;
                ViewBinding viewLayoutNode;
                // In the labeled block, each layout variant that succeeds leaves through break
                // with viewLayoutNode set. Every failed lookup reaches a throw inside the block,
                // so the code after it always sees an assigned binding.
                bound:
                {
                    // getUseNewLayout decides which of two shapes the layout must have. The new
                    // shape needs tv as a LottieAnimationView and no txt_des. The old shape needs
                    // tv as an AppCompatImageView plus txt_des.
                    if (onboardWifiFragment.getUseNewLayout()) {
                        int i10 = R.id.brand;
                        if (((AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.brand)) != null) {
                            i10 = R.id.btn_next;
                            final AppCompatButton newNextButton = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.btn_next);
                            if (newNextButton != null) {
                                if (((Guideline) ViewBindings.findChildViewById(inflated, R.id.guideline)) != null) {
                                    i10 = R.id.skip;
                                    final AppCompatTextView newSkipText = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.skip);
                                    if (newSkipText != null) {
                                        i10 = R.id.tv;
                                        if (((LottieAnimationView) ViewBindings.findChildViewById(inflated, R.id.tv)) != null) {
                                            i10 = R.id.txt_des2;
                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.txt_des2)) != null) {
                                                i10 = R.id.txt_title;
                                                AppCompatTextView newTitleText = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.txt_title);
                                                if (newTitleText != null) {
                                                    // NewWifiBinding keeps only the root, next button,
                                                    // skip text and title. The other checked views just
                                                    // have to exist.
                                                    viewLayoutNode = new NewWifiBinding((ConstraintLayout) inflated, newNextButton, newSkipText, newTitleText);
                                                    break bound;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    i10 = R.id.guideline;
                                }
                            }
                        }
                        // A new-layout failure throws here and never falls back to checking the
                        // old shape.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i10)));
                    }
                    // Reached only when getUseNewLayout returned false, because the new-layout
                    // branch always breaks or throws.
                    int i12 = R.id.brand;
                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.brand)) != null) {
                        i12 = R.id.btn_next;
                        final AppCompatButton oldNextButton = (AppCompatButton) ViewBindings.findChildViewById(inflated, R.id.btn_next);
                        if (oldNextButton != null) {
                            if (((Guideline) ViewBindings.findChildViewById(inflated, R.id.guideline)) != null) {
                                i12 = R.id.skip;
                                final AppCompatTextView oldSkipText = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.skip);
                                if (oldSkipText != null) {
                                    i12 = R.id.tv;
                                    // Here tv must be an AppCompatImageView, the one type
                                    // difference from the new layout apart from the extra txt_des
                                    // check.
                                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.tv)) != null) {
                                        i12 = R.id.txt_des;
                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.txt_des)) != null) {
                                            i12 = R.id.txt_des2;
                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.txt_des2)) != null) {
                                                i12 = R.id.txt_title;
                                                AppCompatTextView oldTitleText = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.txt_title);
                                                if (oldTitleText != null) {
                                                    // The old shape maps to DialogButtonsBinding with
                                                    // the same four views, in the same order, as the new
                                                    // shape.
                                                    viewLayoutNode = new DialogButtonsBinding((ConstraintLayout) inflated, oldNextButton, oldSkipText, oldTitleText);
                                                    break bound;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                i12 = R.id.guideline;
                            }
                        }
                    }
                    // Failure exit for the old shape; i12 names the first missing view.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i12)));
                }
                // The binding is stored on the fragment before any delayed task or touch handler
                // is set up.
                onboardWifiFragment.setBinding2(viewLayoutNode);
                // This instanceof test repeats the choice made by getUseNewLayout. viewLayoutNode
                // is always one of the two types built above, so exactly one branch matches.
                if (viewLayoutNode instanceof DialogButtonsBinding) {
                    DialogButtonsBinding dialogButtonsBinding = (DialogButtonsBinding) viewLayoutNode;
                    // Both variants schedule a WifiCheckTask with the same 5000L value. Only its
                    // second argument differs: 0 for the old layout, 1 for the new.
                    onboardWifiFragment.launchDelayed(5000L, new WifiCheckTask(onboardWifiFragment, 0));
                    // The old layout's button gets WifiAction code 3 and its skip text code 4. The
                    // new layout uses codes 5 and 6 for the same two views.
                    WifiAction nextAction = new WifiAction(onboardWifiFragment, 3);
                    onboardWifiFragment.setTouchAction(dialogButtonsBinding.button, nextAction);
                    WifiAction skipAction = new WifiAction(onboardWifiFragment, 4);
                    // DialogButtonsBinding holds the skip text in its message field, so that field
                    // receives the skip handler.
                    onboardWifiFragment.setTouchAction(dialogButtonsBinding.message, skipAction);
                } else if (viewLayoutNode instanceof NewWifiBinding) {
                    NewWifiBinding newWifiBinding = (NewWifiBinding) viewLayoutNode;
                    // The new layout passes variant 1 to WifiCheckTask with the same 5000L value
                    // as the old one.
                    onboardWifiFragment.launchDelayed(5000L, new WifiCheckTask(onboardWifiFragment, 1));
                    WifiAction nextAction = new WifiAction(onboardWifiFragment, 5);
                    onboardWifiFragment.setTouchAction(newWifiBinding.button, nextAction);
                    WifiAction skipAction = new WifiAction(onboardWifiFragment, 6);
                    // NewWifiBinding exposes the skip text as skip, the counterpart of message in
                    // the old binding.
                    onboardWifiFragment.setTouchAction(newWifiBinding.skip, skipAction);
                }
                return;
        }
    }
}
