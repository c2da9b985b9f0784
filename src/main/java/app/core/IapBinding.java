/*
 * Binds an in-app purchase screen laid out under a ConstraintLayout root. The static bind looks up
 * each required child by id in a fixed order and stops at the first missing one with a
 * NullPointerException naming its resource. It then hands the found views to the constructor.
 * Several children, such as the video card, the Lottie views and the sub rows, are only checked
 * for presence and then dropped. The constructor stores each kept view under its layout name and
 * again under alias fields, so the three plan rows can be reached through several naming schemes
 * that all reference the same objects.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the constructor, so a binding describes one inflated view
 * tree for its whole life.
 */
public final class IapBinding implements ViewBinding {
    /**
     * The root passed to bind, already cast to ConstraintLayout there; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    /**
     * btnContinue and btnIap1 to btnIap3 are the continue frame and the three plan rows.
     * continueButton, iapButton1 to iapButton3 and layoutOption1 to layoutOption3 further down
     * hold these same objects. A listener or visibility change made through either name therefore
     * affects one shared view.
     */
    public final FrameLayout btnContinue;
    public final ConstraintLayout btnIap1;
    public final ConstraintLayout btnIap2;
    public final ConstraintLayout btnIap3;
    /**
     * foot is kept as a plain View, so any widget type under that id is accepted.
     */
    public final View foot;
    /**
     * imgBg and imgTitle are kept as found; bind checks only that they exist and are
     * AppCompatImageView.
     */
    public final AppCompatImageView imgBg;
    public final AppCompatImageView imgTitle;
    /**
     * layoutOption is the separate layout_option container. It is distinct from layoutOption1 to
     * layoutOption3, which alias the plan rows.
     */
    public final ConstraintLayout layoutOption;
    /**
     * rcl is the layout's RecyclerView; this binding only holds it and sets no adapter.
     */
    public final RecyclerView rcl;
    /**
     * layoutLoadFailIap and loadFailBinding are both bound from the view with id
     * layoutLoadFailIap, through LayoutLoadFailBinding and LayoutLoadFailIapBinding respectively.
     * Two binding objects therefore describe the same subtree.
     */
    public final LayoutLoadFailBinding layoutLoadFailIap;
    /**
     * video and videoView hold the same TextureVideoView.
     */
    public final TextureVideoView video;
    /**
     * ratioIap1 to ratioIap3 are one image per plan row, and ivCheck1 to ivCheck3 hold the same
     * three views.
     */
    public final AppCompatImageView ratioIap1;
    public final AppCompatImageView ratioIap2;
    public final AppCompatImageView ratioIap3;
    /**
     * start1 and txt are kept under their layout names with no aliases.
     */
    public final AppCompatImageView start1;
    public final AppCompatTextView txt;
    public final AppCompatTextView txtContentOptionOffer;
    /**
     * txtContinue is also exposed as tvContinue; it is a different view from the btnContinue
     * frame.
     */
    public final AppCompatTextView txtContinue;
    /**
     * The description, price and title texts come in threes, numbered like the plan rows, and
     * several alias groups below reuse them.
     */
    public final AppCompatTextView txtDescriptionIap1;
    public final AppCompatTextView txtDescriptionIap2;
    public final AppCompatTextView txtDescriptionIap3;
    public final AppCompatTextView txtPriceIap1;
    public final AppCompatTextView txtPriceIap2;
    public final AppCompatTextView txtPriceIap3;
    public final AppCompatTextView txtTitleIap1;
    public final AppCompatTextView txtTitleIap2;
    public final AppCompatTextView txtTitleIap3;
    /**
     * Alias block: every field from here to tvContinue is assigned one of the views above in the
     * constructor and is never looked up on its own. Each alias costs no extra lookup and always
     * references the same object as its source field. Renaming or removing a source field means
     * updating its aliases in the constructor too.
     */
    public final TextureVideoView videoView;
    public final FrameLayout continueButton;
    public final ConstraintLayout iapButton1;
    public final ConstraintLayout iapButton2;
    public final ConstraintLayout iapButton3;
    public final ConstraintLayout layoutOption1;
    public final ConstraintLayout layoutOption2;
    public final ConstraintLayout layoutOption3;
    public final AppCompatImageView ivCheck1;
    public final AppCompatImageView ivCheck2;
    public final AppCompatImageView ivCheck3;
    /**
     * periodPlan, titleOption and tvTimeOffer are three alias sets for the same three title views,
     * so nine fields reference three objects.
     */
    public final AppCompatTextView periodPlan1;
    public final AppCompatTextView periodPlan2;
    public final AppCompatTextView periodPlan3;
    public final AppCompatTextView titleOption1;
    public final AppCompatTextView titleOption2;
    public final AppCompatTextView titleOption3;
    public final AppCompatTextView tvTimeOffer1;
    public final AppCompatTextView tvTimeOffer2;
    public final AppCompatTextView tvTimeOffer3;
    /**
     * priceOption and pricePlan 1 to 3 both alias txtPriceIap1 to txtPriceIap3.
     */
    public final AppCompatTextView priceOption1;
    public final AppCompatTextView priceOption2;
    public final AppCompatTextView priceOption3;
    public final AppCompatTextView pricePlan1;
    public final AppCompatTextView pricePlan2;
    public final AppCompatTextView pricePlan3;
    /**
     * subtitlePlan and tvDescriptionOffer 1 to 3 both alias txtDescriptionIap1 to
     * txtDescriptionIap3.
     */
    public final AppCompatTextView subtitlePlan1;
    public final AppCompatTextView subtitlePlan2;
    public final AppCompatTextView subtitlePlan3;
    public final AppCompatTextView tvDescriptionOffer1;
    public final AppCompatTextView tvDescriptionOffer2;
    public final AppCompatTextView tvDescriptionOffer3;
    /**
     * tvCancelAnytime, txtCancelAnytime and tvSubtitle are all txtContentOptionOffer, so text set
     * through one of them shows under the others.
     */
    public final AppCompatTextView tvCancelAnytime;
    public final AppCompatTextView txtCancelAnytime;
    public final AppCompatTextView tvSubtitle;
    public final AppCompatTextView tvContinue;
    public final LayoutLoadFailIapBinding loadFailBinding;
    /**
     * The three price-per-time texts are the only fields after the alias block with their own
     * lookups, and bind runs those lookups last, outside the nested chain.
     */
    public final AppCompatTextView tvPricePerTimeOffer1;
    public final AppCompatTextView tvPricePerTimeOffer2;
    public final AppCompatTextView tvPricePerTimeOffer3;

    /**
     * There is one argument per distinct view: 32 parameters fill all 68 fields. The parameter
     * order differs from the field declaration order, since layoutLoadFailIap comes before
     * layoutOption and the ratio images come before rcl. A caller must therefore follow this
     * signature and not the field list.
     */
    public IapBinding(
            ConstraintLayout rootView,
            FrameLayout btnContinue,
            ConstraintLayout btnIap1,
            ConstraintLayout btnIap2,
            ConstraintLayout btnIap3,
            View foot,
            AppCompatImageView imgBg,
            AppCompatImageView imgTitle,
            LayoutLoadFailBinding layoutLoadFailIap,
            ConstraintLayout layoutOption,
            AppCompatImageView ratioIap1,
            AppCompatImageView ratioIap2,
            AppCompatImageView ratioIap3,
            RecyclerView rcl,
            AppCompatImageView start1,
            AppCompatTextView txt,
            AppCompatTextView txtContentOptionOffer,
            AppCompatTextView txtContinue,
            AppCompatTextView txtDescriptionIap1,
            AppCompatTextView txtDescriptionIap2,
            AppCompatTextView txtDescriptionIap3,
            AppCompatTextView txtPriceIap1,
            AppCompatTextView txtPriceIap2,
            AppCompatTextView txtPriceIap3,
            AppCompatTextView txtTitleIap1,
            AppCompatTextView txtTitleIap2,
            AppCompatTextView txtTitleIap3,
            TextureVideoView video, LayoutLoadFailIapBinding loadFailBinding, AppCompatTextView tvPricePerTimeOffer1, AppCompatTextView tvPricePerTimeOffer2, AppCompatTextView tvPricePerTimeOffer3) {
        // No argument is null-checked here. The non-null guarantee comes only from bind, so a
        // direct call with nulls builds a binding whose fields fail on first use.
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnIap1 = btnIap1;
        this.btnIap2 = btnIap2;
        this.btnIap3 = btnIap3;
        this.foot = foot;
        this.imgBg = imgBg;
        this.imgTitle = imgTitle;
        this.layoutLoadFailIap = layoutLoadFailIap;
        this.layoutOption = layoutOption;
        this.ratioIap1 = ratioIap1;
        this.ratioIap2 = ratioIap2;
        this.ratioIap3 = ratioIap3;
        this.rcl = rcl;
        this.start1 = start1;
        this.txt = txt;
        this.txtContentOptionOffer = txtContentOptionOffer;
        this.txtContinue = txtContinue;
        this.txtDescriptionIap1 = txtDescriptionIap1;
        this.txtDescriptionIap2 = txtDescriptionIap2;
        this.txtDescriptionIap3 = txtDescriptionIap3;
        this.txtPriceIap1 = txtPriceIap1;
        this.txtPriceIap2 = txtPriceIap2;
        this.txtPriceIap3 = txtPriceIap3;
        this.txtTitleIap1 = txtTitleIap1;
        this.txtTitleIap2 = txtTitleIap2;
        this.txtTitleIap3 = txtTitleIap3;
        this.video = video;
        // From here on, every assignment reuses a parameter already stored above, and no new view
        // enters the binding until loadFailBinding.
        this.videoView = video;
        // Button aliases: continueButton takes btnContinue, and each plan row gets two more names,
        // iapButtonN and layoutOptionN.
        this.continueButton = btnContinue;
        this.iapButton1 = btnIap1;
        this.iapButton2 = btnIap2;
        this.iapButton3 = btnIap3;
        this.layoutOption1 = btnIap1;
        this.layoutOption2 = btnIap2;
        this.layoutOption3 = btnIap3;
        this.ivCheck1 = ratioIap1;
        this.ivCheck2 = ratioIap2;
        this.ivCheck3 = ratioIap3;
        this.periodPlan1 = txtTitleIap1;
        this.periodPlan2 = txtTitleIap2;
        this.periodPlan3 = txtTitleIap3;
        this.titleOption1 = txtTitleIap1;
        this.titleOption2 = txtTitleIap2;
        this.titleOption3 = txtTitleIap3;
        this.tvTimeOffer1 = txtTitleIap1;
        this.tvTimeOffer2 = txtTitleIap2;
        this.tvTimeOffer3 = txtTitleIap3;
        this.priceOption1 = txtPriceIap1;
        this.priceOption2 = txtPriceIap2;
        this.priceOption3 = txtPriceIap3;
        this.pricePlan1 = txtPriceIap1;
        this.pricePlan2 = txtPriceIap2;
        this.pricePlan3 = txtPriceIap3;
        this.subtitlePlan1 = txtDescriptionIap1;
        this.subtitlePlan2 = txtDescriptionIap2;
        this.subtitlePlan3 = txtDescriptionIap3;
        this.tvDescriptionOffer1 = txtDescriptionIap1;
        this.tvDescriptionOffer2 = txtDescriptionIap2;
        this.tvDescriptionOffer3 = txtDescriptionIap3;
        this.tvCancelAnytime = txtContentOptionOffer;
        this.txtCancelAnytime = txtContentOptionOffer;
        this.tvSubtitle = txtContentOptionOffer;
        this.tvContinue = txtContinue;
        this.loadFailBinding = loadFailBinding;
        this.tvPricePerTimeOffer1 = tvPricePerTimeOffer1;
        this.tvPricePerTimeOffer2 = tvPricePerTimeOffer2;
        this.tvPricePerTimeOffer3 = tvPricePerTimeOffer3;
    }

    /**
     * Returns the same ConstraintLayout that bind received, as ViewBinding requires.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Before each lookup, id is set to the id about to be searched, so when a lookup returns null,
     * id names the missing view. Example: if every view up to rcl exists but rcl does not, id
     * holds R.id.rcl when control leaves the nesting, and the final throw reports the rcl resource
     * name. findChildViewById is generic, so a view found under the right id but of the wrong
     * class fails at the assignment with ClassCastException, not with the missing-view message.
     */
    public static IapBinding bind(View rootView) {
        // id starts at btn_continue, so a missing first view is reported correctly.
        int id = R.id.btn_continue;
        FrameLayout btnContinue = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
        // Each nested if continues only on a non-null result. A null skips every deeper block and
        // falls through to the single throw after the nesting.
        if (btnContinue != null) {
            id = R.id.btn_iap_1;
            ConstraintLayout btnIap1 = ViewBindings.findChildViewById(rootView, R.id.btn_iap_1);
            if (btnIap1 != null) {
                id = R.id.btn_iap_2;
                ConstraintLayout btnIap2 = ViewBindings.findChildViewById(rootView, R.id.btn_iap_2);
                if (btnIap2 != null) {
                    id = R.id.btn_iap_3;
                    ConstraintLayout btnIap3 = ViewBindings.findChildViewById(rootView, R.id.btn_iap_3);
                    if (btnIap3 != null) {
                        id = R.id.cardVideo;
                        // cardVideo, layoutDeal1, lotteDeal, lotteIapBtn, sub1 to sub3 and
                        // thumbnail are checked for presence and type only. The binding does not
                        // keep them, yet any of them missing still makes bind throw. Removing one
                        // from the layout therefore breaks binding even though no field refers to
                        // it.
                        CardView cardVideo = ViewBindings.findChildViewById(rootView, R.id.cardVideo);
                        if (cardVideo != null) {
                            id = R.id.foot;
                            View foot = ViewBindings.findChildViewById(rootView, R.id.foot);
                            if (foot != null) {
                                id = R.id.img_bg;
                                AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, R.id.img_bg);
                                if (imgBg != null) {
                                    id = R.id.img_title;
                                    AppCompatImageView imgTitle = ViewBindings.findChildViewById(rootView, R.id.img_title);
                                    if (imgTitle != null) {
                                        // rootView is cast to ConstraintLayout here, and a root of
                                        // another type throws ClassCastException even if every
                                        // child exists. The cast comes after img_title, so a
                                        // missing earlier child is reported first.
                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                        id = R.id.layoutDeal1;
                                        LinearLayoutCompat layoutDeal1 = ViewBindings.findChildViewById(rootView, R.id.layoutDeal1);
                                        if (layoutDeal1 != null) {
                                            // This is the first of two lookups of this id; the
                                            // second, after video, finds it again for
                                            // LayoutLoadFailIapBinding.
                                            id = R.id.layoutLoadFailIap;
                                            View layoutLoadFailIap = ViewBindings.findChildViewById(rootView, R.id.layoutLoadFailIap);
                                            if (layoutLoadFailIap != null) {
                                                // The load-fail child is bound through
                                                // LayoutLoadFailBinding right away, so any exception
                                                // from that nested bind happens before the remaining
                                                // lookups run.
                                                LayoutLoadFailBinding layoutHolder = LayoutLoadFailBinding.bind(layoutLoadFailIap);
                                                id = R.id.layout_option;
                                                ConstraintLayout layoutOption = ViewBindings.findChildViewById(rootView, R.id.layout_option);
                                                if (layoutOption != null) {
                                                    id = R.id.lotte_deal;
                                                    LottieAnimationView lotteDeal = ViewBindings.findChildViewById(rootView, R.id.lotte_deal);
                                                    if (lotteDeal != null) {
                                                        id = R.id.lotte_iap_btn;
                                                        LottieAnimationView lotteIapBtn = ViewBindings.findChildViewById(rootView, R.id.lotte_iap_btn);
                                                        if (lotteIapBtn != null) {
                                                            id = R.id.ratio_iap_1;
                                                            AppCompatImageView ratioIap1 = ViewBindings.findChildViewById(rootView, R.id.ratio_iap_1);
                                                            if (ratioIap1 != null) {
                                                                id = R.id.ratio_iap_2;
                                                                AppCompatImageView ratioIap2 = ViewBindings.findChildViewById(rootView, R.id.ratio_iap_2);
                                                                if (ratioIap2 != null) {
                                                                    id = R.id.ratio_iap_3;
                                                                    AppCompatImageView ratioIap3 = ViewBindings.findChildViewById(rootView, R.id.ratio_iap_3);
                                                                    if (ratioIap3 != null) {
                                                                        // Example of the order: rcl is checked after the
                                                                        // three ratio images and before start_1, so a layout
                                                                        // missing both ratio_iap_3 and rcl reports
                                                                        // ratio_iap_3.
                                                                        id = R.id.rcl;
                                                                        RecyclerView rcl = ViewBindings.findChildViewById(rootView, R.id.rcl);
                                                                        if (rcl != null) {
                                                                            id = R.id.start_1;
                                                                            AppCompatImageView start1 = ViewBindings.findChildViewById(rootView, R.id.start_1);
                                                                            if (start1 != null) {
                                                                                id = R.id.sub_1;
                                                                                LinearLayout sub1 = ViewBindings.findChildViewById(rootView, R.id.sub_1);
                                                                                if (sub1 != null) {
                                                                                    id = R.id.sub_2;
                                                                                    LinearLayout sub2 = ViewBindings.findChildViewById(rootView, R.id.sub_2);
                                                                                    if (sub2 != null) {
                                                                                        id = R.id.sub_3;
                                                                                        LinearLayout sub3 = ViewBindings.findChildViewById(rootView, R.id.sub_3);
                                                                                        if (sub3 != null) {
                                                                                            id = R.id.thumbnail;
                                                                                            AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
                                                                                            if (thumbnail != null) {
                                                                                                id = R.id.txt;
                                                                                                AppCompatTextView txt = ViewBindings.findChildViewById(rootView, R.id.txt);
                                                                                                if (txt != null) {
                                                                                                    // The text lookups run txt, txtContentOptionOffer
                                                                                                    // and txt_continue, then the descriptions, prices
                                                                                                    // and titles for rows 1 to 3, in that group order.
                                                                                                    id = R.id.txtContentOptionOffer;
                                                                                                    AppCompatTextView txtContentOptionOffer = ViewBindings.findChildViewById(rootView, R.id.txtContentOptionOffer);
                                                                                                    if (txtContentOptionOffer != null) {
                                                                                                        id = R.id.txt_continue;
                                                                                                        AppCompatTextView txtContinue = ViewBindings.findChildViewById(rootView, R.id.txt_continue);
                                                                                                        if (txtContinue != null) {
                                                                                                            id = R.id.txt_description_iap_1;
                                                                                                            AppCompatTextView txtDescriptionIap1 = ViewBindings.findChildViewById(rootView, R.id.txt_description_iap_1);
                                                                                                            if (txtDescriptionIap1 != null) {
                                                                                                                id = R.id.txt_description_iap_2;
                                                                                                                AppCompatTextView txtDescriptionIap2 = ViewBindings.findChildViewById(rootView, R.id.txt_description_iap_2);
                                                                                                                if (txtDescriptionIap2 != null) {
                                                                                                                    id = R.id.txt_description_iap_3;
                                                                                                                    AppCompatTextView txtDescriptionIap3 = ViewBindings.findChildViewById(rootView, R.id.txt_description_iap_3);
                                                                                                                    if (txtDescriptionIap3 != null) {
                                                                                                                        id = R.id.txtPriceIap1;
                                                                                                                        AppCompatTextView txtPriceIap1 = ViewBindings.findChildViewById(rootView, R.id.txtPriceIap1);
                                                                                                                        if (txtPriceIap1 != null) {
                                                                                                                            id = R.id.txtPriceIap2;
                                                                                                                            AppCompatTextView txtPriceIap2 = ViewBindings.findChildViewById(rootView, R.id.txtPriceIap2);
                                                                                                                            if (txtPriceIap2 != null) {
                                                                                                                                id = R.id.txtPriceIap3;
                                                                                                                                AppCompatTextView txtPriceIap3 = ViewBindings.findChildViewById(rootView, R.id.txtPriceIap3);
                                                                                                                                if (txtPriceIap3 != null) {
                                                                                                                                    id = R.id.txt_title_iap_1;
                                                                                                                                    AppCompatTextView txtTitleIap1 = ViewBindings.findChildViewById(rootView, R.id.txt_title_iap_1);
                                                                                                                                    if (txtTitleIap1 != null) {
                                                                                                                                        id = R.id.txt_title_iap_2;
                                                                                                                                        AppCompatTextView txtTitleIap2 = ViewBindings.findChildViewById(rootView, R.id.txt_title_iap_2);
                                                                                                                                        if (txtTitleIap2 != null) {
                                                                                                                                            id = R.id.txt_title_iap_3;
                                                                                                                                            AppCompatTextView txtTitleIap3 = ViewBindings.findChildViewById(rootView, R.id.txt_title_iap_3);
                                                                                                                                            if (txtTitleIap3 != null) {
                                                                                                                                                // video is the last view in the nested chain. Once
                                                                                                                                                // it is found, every remaining failure throws
                                                                                                                                                // directly instead of falling through.
                                                                                                                                                id = R.id.video;
                                                                                                                                                TextureVideoView video = ViewBindings.findChildViewById(rootView, R.id.video);
                                                                                                                                                if (video != null) {
                                                                                                                                                    // From here the code no longer nests; each null
                                                                                                                                                    // result throws at once with the same message format
                                                                                                                                                    // as the final throw, built from the id just looked
                                                                                                                                                    // up. layoutLoadFailIap is searched a second time
                                                                                                                                                    // here and wrapped by LayoutLoadFailIapBinding.
                                                                                                                                                    id = R.id.layoutLoadFailIap;
                                                                                                                                                    View loadFailBindingView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (loadFailBindingView == null) {
                                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                                                                                                    }
                                                                                                                                                    LayoutLoadFailIapBinding loadFailBinding = LayoutLoadFailIapBinding.bind(loadFailBindingView);
                                                                                                                                                    // Example: a layout lacking
                                                                                                                                                    // tv_price_per_time_offer_2 passes every earlier
                                                                                                                                                    // check and throws here with that resource name. By
                                                                                                                                                    // then loadFailBinding and the first price-per-time
                                                                                                                                                    // view have already been found.
                                                                                                                                                    id = R.id.tv_price_per_time_offer_1;
                                                                                                                                                    AppCompatTextView tvPricePerTimeOffer1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tvPricePerTimeOffer1 == null) {
                                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                                                                                                    }
                                                                                                                                                    id = R.id.tv_price_per_time_offer_2;
                                                                                                                                                    AppCompatTextView tvPricePerTimeOffer2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tvPricePerTimeOffer2 == null) {
                                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                                                                                                    }
                                                                                                                                                    id = R.id.tv_price_per_time_offer_3;
                                                                                                                                                    AppCompatTextView tvPricePerTimeOffer3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tvPricePerTimeOffer3 == null) {
                                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                                                                                                    }
                                                                                                                                                    // All lookups succeeded, so every argument is
                                                                                                                                                    // non-null. root is the cast rootView, and the
                                                                                                                                                    // presence-only views are dropped here.
                                                                                                                                                    return new IapBinding(
                                                                                                                                                            root,
                                                                                                                                                            btnContinue,
                                                                                                                                                            btnIap1,
                                                                                                                                                            btnIap2,
                                                                                                                                                            btnIap3,
                                                                                                                                                            foot,
                                                                                                                                                            imgBg,
                                                                                                                                                            imgTitle,
                                                                                                                                                            layoutHolder,
                                                                                                                                                            layoutOption,
                                                                                                                                                            ratioIap1,
                                                                                                                                                            ratioIap2,
                                                                                                                                                            ratioIap3,
                                                                                                                                                            rcl,
                                                                                                                                                            start1,
                                                                                                                                                            txt,
                                                                                                                                                            txtContentOptionOffer,
                                                                                                                                                            txtContinue,
                                                                                                                                                            txtDescriptionIap1,
                                                                                                                                                            txtDescriptionIap2,
                                                                                                                                                            txtDescriptionIap3,
                                                                                                                                                            txtPriceIap1,
                                                                                                                                                            txtPriceIap2,
                                                                                                                                                            txtPriceIap3,
                                                                                                                                                            txtTitleIap1,
                                                                                                                                                            txtTitleIap2,
                                                                                                                                                            txtTitleIap3,
                                                                                                                                                            video, loadFailBinding, tvPricePerTimeOffer1, tvPricePerTimeOffer2, tvPricePerTimeOffer3);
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
                    }
                }
            }
        }
        // Reached only when a nested lookup returned null. getResourceName gives the
        // package-qualified name, in the form package:id/entry, so the message identifies the
        // exact missing view. If id has no resource name, getResourceName itself throws
        // Resources.NotFoundException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
