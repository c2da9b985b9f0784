/*
 * Binds an offer screen rooted in a ConstraintLayout to typed view references, which bind() looks
 * up by resource ID and hands to the constructor. The constructor stores each view under its
 * layout-derived name and again under one or two alternative names. Every required lookup in
 * bind() throws NullPointerException naming the missing ID's resource name, so a layout change
 * that drops a view fails at bind time rather than on first use. The nested fail-state layout is
 * bound through LayoutLoadFailBinding, and getRoot() returns the same object that was given to
 * bind().
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IapOfferBinding implements ViewBinding {
    /**
     * The view passed to bind() itself, cast rather than looked up; getRoot() hands it back.
     */
    public final ConstraintLayout rootLayout;

    public final AppCompatImageView bgOfferImage;

    public final AppCompatImageView btnBg1;

    public final AppCompatImageView btnBg2;

    public final AppCompatTextView btnContinue;

    public final AppCompatTextView contentOption1;

    public final AppCompatTextView contentOption2;

    public final AppCompatTextView deal1;

    public final AppCompatTextView deal2;

    public final AppCompatImageView icExit;

    /**
     * Child binding built from the layoutLoadFailIap view, so the views inside that included
     * layout are reached through this object.
     */
    public final LayoutLoadFailBinding loadFailIapBinding;

    public final ConstraintLayout layoutOption;

    public final ConstraintLayout option1;

    public final ConstraintLayout option2;

    public final AppCompatTextView priceOption1;

    public final AppCompatTextView priceOption2;

    public final AppCompatImageView ratioIap1;

    public final AppCompatImageView ratioIap2;

    public final AppCompatTextView titleOption1;

    public final AppCompatTextView titleOption2;

    public final AppCompatTextView privacyText;

    public final AppCompatTextView termText;

    public final AppCompatTextView contentOptionOfferText;

    /**
     * The view found under R.id.video; videoView below holds the same instance.
     */
    public final TextureVideoView video;

    /**
     * Kept as a plain View, so no widget-specific cast is applied to it.
     */
    public final View view3;
    /**
     * Fields from here down are aliases, each assigned one of the constructor's parameters, so two
     * or three fields point at the same view and a change made through one shows through all of
     * them.
     */
    public final TextureVideoView videoView;
    /**
     * The badge and deal-offer fields for plan 1 both refer to deal1, and those for plan 2 to
     * deal2.
     */
    public final AppCompatTextView badgePlan1;
    public final AppCompatTextView badgePlan2;
    public final AppCompatTextView viewDealOffer1;
    public final AppCompatTextView viewDealOffer2;
    /**
     * boxOffer and cardPlan fields share the option1 or option2 containers.
     */
    public final ConstraintLayout boxOffer1;
    public final ConstraintLayout boxOffer2;
    public final ConstraintLayout cardPlan1;
    public final ConstraintLayout cardPlan2;
    /**
     * checkPlan and imgSelectOffer fields share ratioIap1 or ratioIap2.
     */
    public final AppCompatImageView checkPlan1;
    public final AppCompatImageView checkPlan2;
    public final AppCompatImageView imgSelectOffer1;
    public final AppCompatImageView imgSelectOffer2;
    /**
     * pricePlan fields mirror priceOption1 and priceOption2.
     */
    public final AppCompatTextView pricePlan1;
    public final AppCompatTextView pricePlan2;
    /**
     * titlePlan and tvTimeOffer fields both refer to titleOption1 or titleOption2, so writing a
     * time text and writing a title change the same TextView.
     */
    public final AppCompatTextView titlePlan1;
    public final AppCompatTextView titlePlan2;
    public final AppCompatTextView tvTimeOffer1;
    public final AppCompatTextView tvTimeOffer2;
    /**
     * subtitlePlan and tvContentOffer fields share contentOption1 or contentOption2.
     */
    public final AppCompatTextView subtitlePlan1;
    public final AppCompatTextView subtitlePlan2;
    public final AppCompatTextView tvContentOffer1;
    public final AppCompatTextView tvContentOffer2;
    /**
     * Same instance as bgOfferImage.
     */
    public final AppCompatImageView viewBackground;
    /**
     * Unlike the aliases above, these two come from their own parameters, looked up under
     * txt_description_iap_1 and txt_description_iap_2.
     */
    public final AppCompatTextView tvDescriptionOffer1;
    public final AppCompatTextView tvDescriptionOffer2;

    /**
     * Takes 27 arguments and derives the alias fields from them, so the order must match bind()'s
     * call exactly; swapping two parameters of the same type compiles but binds the wrong views.
     */
    public IapOfferBinding(
            ConstraintLayout rootLayout,
            AppCompatImageView bgOfferImage,
            AppCompatImageView btnBg1,
            AppCompatImageView btnBg2,
            AppCompatTextView btnContinue,
            AppCompatTextView contentOption1,
            AppCompatTextView contentOption2,
            AppCompatTextView deal1,
            AppCompatTextView deal2,
            AppCompatImageView icExit,
            LayoutLoadFailBinding loadFailIapBinding,
            ConstraintLayout layoutOption,
            ConstraintLayout option1,
            ConstraintLayout option2,
            AppCompatTextView priceOption1,
            AppCompatTextView priceOption2,
            AppCompatImageView ratioIap1,
            AppCompatImageView ratioIap2,
            AppCompatTextView titleOption1,
            AppCompatTextView titleOption2,
            AppCompatTextView privacyText,
            AppCompatTextView termText,
            AppCompatTextView contentOptionOfferText,
            TextureVideoView video,
            View view3,
            AppCompatTextView tvDescriptionOffer1,
            AppCompatTextView tvDescriptionOffer2
    ) {
        this.rootLayout = rootLayout;
        this.bgOfferImage = bgOfferImage;
        this.btnBg1 = btnBg1;
        this.btnBg2 = btnBg2;
        this.btnContinue = btnContinue;
        this.contentOption1 = contentOption1;
        this.contentOption2 = contentOption2;
        this.deal1 = deal1;
        this.deal2 = deal2;
        this.icExit = icExit;
        this.loadFailIapBinding = loadFailIapBinding;
        this.layoutOption = layoutOption;
        this.option1 = option1;
        this.option2 = option2;
        this.priceOption1 = priceOption1;
        this.priceOption2 = priceOption2;
        this.ratioIap1 = ratioIap1;
        this.ratioIap2 = ratioIap2;
        this.titleOption1 = titleOption1;
        this.titleOption2 = titleOption2;
        this.privacyText = privacyText;
        this.termText = termText;
        this.contentOptionOfferText = contentOptionOfferText;
        this.video = video;
        this.view3 = view3;
        // No new views are made here; each alias copies a parameter already stored above.
        this.videoView = video;
        this.badgePlan1 = deal1;
        this.badgePlan2 = deal2;
        this.viewDealOffer1 = deal1;
        this.viewDealOffer2 = deal2;
        this.boxOffer1 = option1;
        this.boxOffer2 = option2;
        this.cardPlan1 = option1;
        this.cardPlan2 = option2;
        this.checkPlan1 = ratioIap1;
        this.checkPlan2 = ratioIap2;
        this.imgSelectOffer1 = ratioIap1;
        this.imgSelectOffer2 = ratioIap2;
        this.pricePlan1 = priceOption1;
        this.pricePlan2 = priceOption2;
        this.titlePlan1 = titleOption1;
        this.titlePlan2 = titleOption2;
        this.tvTimeOffer1 = titleOption1;
        this.tvTimeOffer2 = titleOption2;
        this.subtitlePlan1 = contentOption1;
        this.subtitlePlan2 = contentOption2;
        this.tvContentOffer1 = contentOption1;
        this.tvContentOffer2 = contentOption2;
        this.viewBackground = bgOfferImage;
        this.tvDescriptionOffer1 = tvDescriptionOffer1;
        this.tvDescriptionOffer2 = tvDescriptionOffer2;
    }

    /**
     * Returns the root ConstraintLayout as a View, as the ViewBinding interface requires.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Resolves each required child of view in a fixed order and stops at the first one absent;
     * view must be a ConstraintLayout, or the cast of the root throws ClassCastException.
     */
    public static IapOfferBinding bind(View view) {
        // Each lookup follows one pattern: find the child by ID, cast it to the expected widget
        // class, and on null throw with the resource name. For example, a layout lacking bgOffer
        // yields "Missing required view with ID: " followed by that ID's name. id is reassigned
        // before each lookup so the message names the one that just failed.
        int id = R.id.bgOffer;
        AppCompatImageView bgOfferImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (bgOfferImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // The two button backgrounds are fetched one after the other; if both are absent only
        // btnBg1 is reported, since the first throw ends bind().
        id = R.id.btnBg1;
        AppCompatImageView btnBg1 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (btnBg1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.btnBg2;
        AppCompatImageView btnBg2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (btnBg2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // Typed as AppCompatTextView, so the layout element must be that class or a subclass, or
        // the cast throws.
        id = R.id.btnContinue;
        AppCompatTextView btnContinue = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (btnContinue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // contentOption1 and contentOption2 later also fill the subtitlePlan and tvContentOffer
        // aliases.
        id = R.id.contentOption1;
        AppCompatTextView contentOption1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (contentOption1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.contentOption2;
        AppCompatTextView contentOption2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (contentOption2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // deal1 and deal2 each back three fields: deal, badgePlan and viewDealOffer.
        id = R.id.deal1;
        AppCompatTextView deal1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (deal1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.deal2;
        AppCompatTextView deal2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (deal2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.description;
        AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.icExit;
        AppCompatImageView icExit = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (icExit == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // The root is taken by casting view itself rather than by an ID lookup.
        ConstraintLayout rootLayout = (ConstraintLayout) view;

        // Found as a plain View because it is the root of an included layout, which gets its own
        // binding next.
        id = R.id.layoutLoadFailIap;
        View childView = ViewBindings.findChildViewById(view, id);
        if (childView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }
        // Delegates to the nested binding, which applies its own checks and may throw for views
        // missing inside the included layout.
        LayoutLoadFailBinding loadFailIapBinding = LayoutLoadFailBinding.bind(childView);

        // The layout_option container is stored as-is; only option1 and option2 gain aliases.
        id = R.id.layout_option;
        ConstraintLayout layoutOption = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (layoutOption == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // option1 and option2 also fill boxOffer and cardPlan.
        id = R.id.option1;
        ConstraintLayout option1 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (option1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.option2;
        ConstraintLayout option2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (option2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // priceOption1 and priceOption2 also fill pricePlan1 and pricePlan2.
        id = R.id.priceOption1;
        AppCompatTextView priceOption1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (priceOption1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.priceOption2;
        AppCompatTextView priceOption2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (priceOption2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // ratio_iap_1 and ratio_iap_2 are image views that also fill checkPlan and imgSelectOffer.
        id = R.id.ratio_iap_1;
        AppCompatImageView ratioIap1 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ratioIap1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.ratio_iap_2;
        AppCompatImageView ratioIap2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ratioIap2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.title;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // titleOption1 and titleOption2 back three names each: titleOption, titlePlan and
        // tvTimeOffer.
        id = R.id.titleOption1;
        AppCompatTextView titleOption1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (titleOption1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.titleOption2;
        AppCompatTextView titleOption2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (titleOption2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // The privacy and terms texts are single views with no aliases.
        id = R.id.tvPrivacy;
        AppCompatTextView privacyText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (privacyText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tvTerm;
        AppCompatTextView termText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (termText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.txt1;
        AppCompatImageView txt1 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (txt1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.txt2;
        AppCompatImageView txt2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (txt2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.txt3;
        AppCompatImageView txt3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (txt3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.txt4;
        AppCompatImageView txt4 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (txt4 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.txt5;
        AppCompatImageView txt5 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (txt5 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // Stored under the field name contentOptionOfferText.
        id = R.id.txtContentOptionOffer;
        AppCompatTextView contentOptionOfferText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (contentOptionOfferText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // The cast fails unless the layout's video element is a TextureVideoView.
        id = R.id.video;
        TextureVideoView video = (TextureVideoView) ViewBindings.findChildViewById(view, id);
        if (video == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // view3 keeps the plain View type, so no cast is needed.
        id = R.id.view3;
        View view3 = ViewBindings.findChildViewById(view, id);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // No explicit cast here: findChildViewById is generic and takes its return type from the
        // variable, so a type mismatch still throws ClassCastException at this assignment.
        id = R.id.txt_description_iap_1;
        AppCompatTextView tvDescriptionOffer1 = ViewBindings.findChildViewById(view, id);
        if (tvDescriptionOffer1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txt_description_iap_2;
        AppCompatTextView tvDescriptionOffer2 = ViewBindings.findChildViewById(view, id);
        if (tvDescriptionOffer2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Arguments follow the constructor's parameter order; several neighbours share a type, so
        // a swap would not be caught at compile time.
        return new IapOfferBinding(
                rootLayout,
                bgOfferImage,
                btnBg1,
                btnBg2,
                btnContinue,
                contentOption1,
                contentOption2,
                deal1,
                deal2,
                icExit,
                loadFailIapBinding,
                layoutOption,
                option1,
                option2,
                priceOption1,
                priceOption2,
                ratioIap1,
                ratioIap2,
                titleOption1,
                titleOption2,
                privacyText,
                termText,
                contentOptionOfferText,
                video,
                view3,
                tvDescriptionOffer1,
                tvDescriptionOffer2
        );
    }
}
