/*
 * Gives typed fields for the views of a purchase screen, so callers can use them without lookups.
 * bind searches the root's children by resource id in a fixed order. It stops at the first id it
 * cannot find and throws a NullPointerException that names that id; if every view is found, it
 * passes them to the constructor. The constructor stores each view once and stores several again
 * under other field names, so those fields point to the same view. getRoot returns the root
 * ConstraintLayout that was given to bind.
 */
package app.core;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;
import androidx.viewbinding.ViewBindings;

public final class IapScreenBinding implements ViewBinding {

    public final AppCompatTextView optionDescription;
    public final AppCompatTextView continueText;
    public final FrameLayout continueButton;
    /**
     * Fields ending in 1 and 2 come from ids ending in 1 and 2, such as tvDeal1 and tvDeal2, and
     * bind fills them in matching pairs.
     */
    public final AppCompatTextView dealTitle1;
    public final AppCompatTextView dealTitle2;
    public final AppCompatTextView descriptionText1;
    public final AppCompatTextView descriptionText2;
    public final LinearLayoutCompat dealLayout1;
    public final LinearLayoutCompat dealLayout2;
    public final ConstraintLayout iapButton1;
    public final ConstraintLayout iapButton2;
    public final ConstraintLayout optionLayout;
    public final LottieAnimationView dealAnimation1;
    public final LottieAnimationView dealAnimation2;
    /**
     * Nested binding built from the layoutLoadFailIap view by LayoutLoadFailBinding.bind; the
     * views of that layout are reached through this object, not through fields of this class.
     */
    public final LayoutLoadFailBinding loadFailBinding;
    public final AppCompatTextView pricePrice1;
    public final AppCompatTextView pricePrice2;
    public final AppCompatImageView ratioImage1;
    public final AppCompatImageView ratioImage2;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView timePrice1;
    public final AppCompatTextView timePrice2;
    public final AppCompatTextView titleText1;
    public final AppCompatTextView titleText2;
    /**
     * Custom TextureVideoView found under the id video; bind fails if it is absent.
     */
    public final TextureVideoView videoView;
    /**
     * Same object as dealAnimation1, and lottieCard2 is the same object as dealAnimation2, so a
     * change through either name affects one view.
     */
    public final LottieAnimationView lottieCard1;
    public final LottieAnimationView lottieCard2;
    /**
     * Same objects as dealLayout1 and dealLayout2.
     */
    public final LinearLayoutCompat layoutCard1;
    public final LinearLayoutCompat layoutCard2;
    /**
     * periodPlan1 and tvTimeCard1 both refer to titleText1, the txt_title_iap_1 view, and the plan
     * 2 fields refer to titleText2; setting text through any of the three names changes one view.
     */
    public final AppCompatTextView periodPlan1;
    public final AppCompatTextView periodPlan2;
    public final AppCompatTextView tvTimeCard1;
    public final AppCompatTextView tvTimeCard2;
    /**
     * Same objects as pricePrice1 and pricePrice2, the tvPrice1 and tvPrice2 views.
     */
    public final AppCompatTextView pricePlan1;
    public final AppCompatTextView pricePlan2;
    /**
     * subtitlePlan and tvDescriptionCard fields refer to descriptionText1 and descriptionText2,
     * the txt_description_iap views.
     */
    public final AppCompatTextView subtitlePlan1;
    public final AppCompatTextView subtitlePlan2;
    public final AppCompatTextView tvDescriptionCard1;
    public final AppCompatTextView tvDescriptionCard2;
    /**
     * Same objects as timePrice1 and timePrice2, the tvTimePrice views.
     */
    public final AppCompatTextView tvPricePerTimeCard1;
    public final AppCompatTextView tvPricePerTimeCard2;
    /**
     * The three trial fields are separate views found under trial_note, trial_plan_1 and
     * trial_plan_2; none of them shares an object with another field.
     */
    public final AppCompatTextView trialNote;
    public final AppCompatTextView trialPlan1;
    public final AppCompatTextView trialPlan2;

    /**
     * Takes 29 views in a fixed order that matches the call in bind. Many parameters are
     * AppCompatTextView, so swapping two of them still compiles but binds text to the wrong view;
     * check the order against bind when adding a parameter.
     */
    public IapScreenBinding(ConstraintLayout rootView, FrameLayout continueButton, ConstraintLayout iapButton1, ConstraintLayout iapButton2, LinearLayoutCompat dealLayout1, LinearLayoutCompat dealLayout2, LayoutLoadFailBinding loadFailBinding, ConstraintLayout optionLayout, LottieAnimationView dealAnimation1, LottieAnimationView dealAnimation2, AppCompatImageView ratioImage1, AppCompatImageView ratioImage2, RecyclerView recyclerView, AppCompatTextView dealTitle1, AppCompatTextView dealTitle2, AppCompatTextView pricePrice1, AppCompatTextView pricePrice2, AppCompatTextView timePrice1, AppCompatTextView timePrice2, AppCompatTextView optionDescription, AppCompatTextView continueText, AppCompatTextView descriptionText1, AppCompatTextView descriptionText2, AppCompatTextView titleText1, AppCompatTextView titleText2, TextureVideoView videoView, AppCompatTextView trialNote, AppCompatTextView trialPlan1, AppCompatTextView trialPlan2) {
        this.rootLayout = rootView;
        this.continueButton = continueButton;
        this.iapButton1 = iapButton1;
        this.iapButton2 = iapButton2;
        this.dealLayout1 = dealLayout1;
        this.dealLayout2 = dealLayout2;
        this.loadFailBinding = loadFailBinding;
        this.optionLayout = optionLayout;
        this.dealAnimation1 = dealAnimation1;
        this.dealAnimation2 = dealAnimation2;
        this.ratioImage1 = ratioImage1;
        this.ratioImage2 = ratioImage2;
        this.recyclerView = recyclerView;
        this.dealTitle1 = dealTitle1;
        this.dealTitle2 = dealTitle2;
        this.pricePrice1 = pricePrice1;
        this.pricePrice2 = pricePrice2;
        this.timePrice1 = timePrice1;
        this.timePrice2 = timePrice2;
        this.optionDescription = optionDescription;
        this.continueText = continueText;
        this.descriptionText1 = descriptionText1;
        this.descriptionText2 = descriptionText2;
        this.titleText1 = titleText1;
        this.titleText2 = titleText2;
        this.videoView = videoView;
        // From here to the trial fields no new views arrive: each assignment reuses a parameter
        // already stored above. For example, titleText1 ends up in titleText1, periodPlan1 and
        // tvTimeCard1.
        this.lottieCard1 = dealAnimation1;
        this.lottieCard2 = dealAnimation2;
        this.layoutCard1 = dealLayout1;
        this.layoutCard2 = dealLayout2;
        this.periodPlan1 = titleText1;
        this.periodPlan2 = titleText2;
        this.tvTimeCard1 = titleText1;
        this.tvTimeCard2 = titleText2;
        this.pricePlan1 = pricePrice1;
        this.pricePlan2 = pricePrice2;
        this.subtitlePlan1 = descriptionText1;
        this.subtitlePlan2 = descriptionText2;
        this.tvDescriptionCard1 = descriptionText1;
        this.tvDescriptionCard2 = descriptionText2;
        this.tvPricePerTimeCard1 = timePrice1;
        this.tvPricePerTimeCard2 = timePrice2;
        this.trialNote = trialNote;
        this.trialPlan1 = trialPlan1;
        this.trialPlan2 = trialPlan2;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout whose children include every id looked up
     * below. A missing view gives a NullPointerException naming its id. A view found under an
     * expected id but of another type fails its cast with ClassCastException instead.
     */
    public static IapScreenBinding bind(View rootView) {
        // id is set before each lookup, so when a check fails and control drops out of the nested
        // ifs to the final throw, id still holds the view that was missing. Example: if
        // btn_continue and btn_iap_1 are found but btn_iap_2 is not, id is R.id.btn_iap_2 and the
        // message names that resource.
        int id = R.id.btn_continue;
        // findChildViewById returns null for an absent id, and the cast lets null through, so the
        // null check that follows is what decides.
        FrameLayout continueButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.btn_continue);
        if (continueButton != null) {
            id = R.id.btn_iap_1;
            ConstraintLayout iapButton1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_iap_1);
            if (iapButton1 != null) {
                id = R.id.btn_iap_2;
                ConstraintLayout iapButton2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_iap_2);
                if (iapButton2 != null) {
                    // The root is cast only after the first three lookups succeed, so a root of
                    // another type fails here with ClassCastException rather than with the
                    // missing-view message.
                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                    id = R.id.layoutDeal1;
                    LinearLayoutCompat dealLayout1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layoutDeal1);
                    if (dealLayout1 != null) {
                        id = R.id.layoutDeal2;
                        LinearLayoutCompat dealLayout2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layoutDeal2);
                        if (dealLayout2 != null) {
                            id = R.id.layoutLoadFailIap;
                            // The load-failure layout is looked up as a plain View and then
                            // wrapped by its own binding before the search goes on. Anything
                            // LayoutLoadFailBinding.bind throws reaches the caller of this method.
                            View loadFail = ViewBindings.findChildViewById(rootView, R.id.layoutLoadFailIap);
                            if (loadFail != null) {
                                LayoutLoadFailBinding loadFailBinding = LayoutLoadFailBinding.bind(loadFail);
                                id = R.id.layout_option;
                                ConstraintLayout optionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_option);
                                if (optionLayout != null) {
                                    id = R.id.llPrice1;
                                    // llPrice1, llPrice2, lotte_iap_btn, sub_1, sub_2 and tvTitle
                                    // are required in the same way as the other views: if any one
                                    // is absent, bind fails with its id in the message.
                                    LinearLayout llPrice1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llPrice1);
                                    if (llPrice1 != null) {
                                        id = R.id.llPrice2;
                                        LinearLayout llPrice2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llPrice2);
                                        if (llPrice2 != null) {
                                            id = R.id.lotte_deal1;
                                            LottieAnimationView dealAnimation1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lotte_deal1);
                                            if (dealAnimation1 != null) {
                                                id = R.id.lotte_deal2;
                                                LottieAnimationView dealAnimation2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lotte_deal2);
                                                if (dealAnimation2 != null) {
                                                    id = R.id.lotte_iap_btn;
                                                    LottieAnimationView iapBtn = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lotte_iap_btn);
                                                    if (iapBtn != null) {
                                                        id = R.id.ratio_iap_1;
                                                        AppCompatImageView ratioImage1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ratio_iap_1);
                                                        if (ratioImage1 != null) {
                                                            id = R.id.ratio_iap_2;
                                                            AppCompatImageView ratioImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ratio_iap_2);
                                                            if (ratioImage2 != null) {
                                                                id = R.id.rcl;
                                                                // The list view rcl is required; bind does not set
                                                                // up an adapter or layout manager here.
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rcl);
                                                                if (recyclerView != null) {
                                                                    id = R.id.sub_1;
                                                                    LinearLayout sub1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sub_1);
                                                                    if (sub1 != null) {
                                                                        id = R.id.sub_2;
                                                                        LinearLayout sub2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sub_2);
                                                                        if (sub2 != null) {
                                                                            id = R.id.tvDeal1;
                                                                            AppCompatTextView dealTitle1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDeal1);
                                                                            if (dealTitle1 != null) {
                                                                                id = R.id.tvDeal2;
                                                                                AppCompatTextView dealTitle2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDeal2);
                                                                                if (dealTitle2 != null) {
                                                                                    id = R.id.tvPrice1;
                                                                                    AppCompatTextView pricePrice1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvPrice1);
                                                                                    if (pricePrice1 != null) {
                                                                                        id = R.id.tvPrice2;
                                                                                        AppCompatTextView pricePrice2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvPrice2);
                                                                                        if (pricePrice2 != null) {
                                                                                            id = R.id.tvTimePrice1;
                                                                                            AppCompatTextView timePrice1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTimePrice1);
                                                                                            if (timePrice1 != null) {
                                                                                                id = R.id.tvTimePrice2;
                                                                                                AppCompatTextView timePrice2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTimePrice2);
                                                                                                if (timePrice2 != null) {
                                                                                                    id = R.id.tvTitle;
                                                                                                    AppCompatTextView audioView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                                                                    if (audioView != null) {
                                                                                                        id = R.id.txtContentOptionOffer;
                                                                                                        AppCompatTextView optionDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txtContentOptionOffer);
                                                                                                        if (optionDescription != null) {
                                                                                                            id = R.id.txt_continue;
                                                                                                            AppCompatTextView continueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_continue);
                                                                                                            if (continueText != null) {
                                                                                                                id = R.id.txt_description_iap_1;
                                                                                                                AppCompatTextView descriptionText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_description_iap_1);
                                                                                                                if (descriptionText1 != null) {
                                                                                                                    id = R.id.txt_description_iap_2;
                                                                                                                    AppCompatTextView descriptionText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_description_iap_2);
                                                                                                                    if (descriptionText2 != null) {
                                                                                                                        id = R.id.txt_title_iap_1;
                                                                                                                        AppCompatTextView titleText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_title_iap_1);
                                                                                                                        if (titleText1 != null) {
                                                                                                                            id = R.id.txt_title_iap_2;
                                                                                                                            AppCompatTextView titleText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_title_iap_2);
                                                                                                                            if (titleText2 != null) {
                                                                                                                                id = R.id.video;
                                                                                                                                TextureVideoView videoView = (TextureVideoView) ViewBindings.findChildViewById(rootView, R.id.video);
                                                                                                                                if (videoView != null) {
                                                                                                                                    id = R.id.trial_note;
                                                                                                                                    // From here each missing view throws at once with
                                                                                                                                    // its own id, instead of falling through to the
                                                                                                                                    // shared throw at the end. The generic
                                                                                                                                    // findChildViewById takes its return type from the
                                                                                                                                    // assignment, so no cast is written, and the message
                                                                                                                                    // has the same form as the final one.
                                                                                                                                    AppCompatTextView trialNote = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (trialNote == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                                                                                    }
                                                                                                                                    id = R.id.trial_plan_1;
                                                                                                                                    AppCompatTextView trialPlan1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (trialPlan1 == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                                                                                    }
                                                                                                                                    id = R.id.trial_plan_2;
                                                                                                                                    AppCompatTextView trialPlan2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (trialPlan2 == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                                                                                    }
                                                                                                                                    // The argument order must match the constructor
                                                                                                                                    // parameters exactly. rootLayout is rootView itself
                                                                                                                                    // after the cast, so getRoot hands back the same
                                                                                                                                    // view the caller passed in.
                                                                                                                                    return new IapScreenBinding(rootLayout, continueButton, iapButton1, iapButton2, dealLayout1, dealLayout2, loadFailBinding, optionLayout, dealAnimation1, dealAnimation2, ratioImage1, ratioImage2, recyclerView, dealTitle1, dealTitle2, pricePrice1, pricePrice2, timePrice1, timePrice2, optionDescription, continueText, descriptionText1, descriptionText2, titleText1, titleText2, videoView, trialNote, trialPlan1, trialPlan2);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested null checks fails. getResourceName turns the numeric
        // id into its resource name for the message, so the id updates before each lookup are what
        // make the message name the right view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Returns the root layout stored at construction; a caller that inflated the screen
        // attaches or shows this view.
        return rootLayout;
    }
}
