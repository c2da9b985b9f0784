package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for the Iap screen layout. Each field is a child view found once by ID in bind. The
 * three sets of views numbered 1 to 3 back the three purchase option buttons.
 */
public final class IapScreenBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Holds the view with ID btn_continue, not one with its own name. bind casts that view to
     * FrameLayout, so the layout must declare it as one.
     */
    @NonNull
    public final FrameLayout failLayout;
    @NonNull
    public final ConstraintLayout btnIAP1;
    @NonNull
    public final ConstraintLayout btnIAP2;

    @NonNull
    public final ConstraintLayout btnIAP3;
    /**
     * This is a nested binding built from the layoutLoadFailIap view, not the view itself.
     * LayoutLoadFailBinding.bind resolves its inner views.
     */
    @NonNull
    public final LayoutLoadFailBinding layoutLoadFailIap;
    @NonNull
    public final ConstraintLayout layoutOption;
    @NonNull
    public final LinearLayoutCompat llContentBtn1;
    @NonNull
    public final LinearLayoutCompat llContentBtn2;
    @NonNull
    public final LinearLayoutCompat llContentBtn3;
    @NonNull
    public final AppCompatTextView priceOnWeek1;
    @NonNull
    public final AppCompatTextView priceOnWeek2;

    @NonNull
    public final AppCompatTextView priceOnWeek3;
    @NonNull
    public final AppCompatTextView priceOrigin1;
    @NonNull
    public final AppCompatTextView priceOrigin2;
    @NonNull
    public final AppCompatTextView priceOrigin3;

    @NonNull
    public final RecyclerView rcl;
    @NonNull
    public final AppCompatTextView time1;
    @NonNull
    public final AppCompatTextView time2;
    @NonNull
    public final AppCompatTextView time3;
    @NonNull
    public final AppCompatTextView txtBestDeal1;

    @NonNull
    public final AppCompatTextView txtBestDeal2;
    @NonNull
    public final AppCompatTextView txtBestDeal3;
    @NonNull
    public final AppCompatTextView txtContentOption;
    @NonNull
    public final AppCompatTextView txtContinue;
    public final TextureVideoView video;

    /**
     * Stores the views as given, without checks. Only bind ensures each argument is non-null. Many
     * neighbouring parameters share a type, so a swapped argument in the call from bind would
     * compile silently.
     */
    public IapScreenBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout failLayout,
            @NonNull ConstraintLayout btnIAP1,
            @NonNull ConstraintLayout btnIAP2,
            @NonNull ConstraintLayout btnIAP3,
            @NonNull LayoutLoadFailBinding layoutLoadFailIap,
            @NonNull ConstraintLayout layoutOption,
            @NonNull LinearLayoutCompat llContentBtn1,
            @NonNull LinearLayoutCompat llContentBtn2,
            @NonNull LinearLayoutCompat llContentBtn3,
            @NonNull AppCompatTextView priceOnWeek1,
            @NonNull AppCompatTextView priceOnWeek2,
            @NonNull AppCompatTextView priceOnWeek3,
            @NonNull AppCompatTextView priceOrigin1,
            @NonNull AppCompatTextView priceOrigin2,
            @NonNull AppCompatTextView priceOrigin3,
            @NonNull RecyclerView rcl,
            @NonNull AppCompatTextView time1,
            @NonNull AppCompatTextView time2,
            @NonNull AppCompatTextView time3,
            @NonNull AppCompatTextView txtBestDeal1,
            @NonNull AppCompatTextView txtBestDeal2,
            @NonNull AppCompatTextView txtBestDeal3,
            @NonNull AppCompatTextView txtContentOption,
            @NonNull AppCompatTextView txtContinue,
            @NonNull TextureVideoView video) {
        this.rootLayout = rootLayout;
        this.failLayout = failLayout;
        this.btnIAP1 = btnIAP1;
        this.btnIAP2 = btnIAP2;
        this.btnIAP3 = btnIAP3;
        this.layoutLoadFailIap = layoutLoadFailIap;
        this.layoutOption = layoutOption;
        this.llContentBtn1 = llContentBtn1;
        this.llContentBtn2 = llContentBtn2;
        this.llContentBtn3 = llContentBtn3;
        this.priceOnWeek1 = priceOnWeek1;
        this.priceOnWeek2 = priceOnWeek2;

        this.priceOnWeek3 = priceOnWeek3;
        this.priceOrigin1 = priceOrigin1;
        this.priceOrigin2 = priceOrigin2;
        this.priceOrigin3 = priceOrigin3;

        this.rcl = rcl;
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.txtBestDeal1 = txtBestDeal1;

        this.txtBestDeal2 = txtBestDeal2;
        this.txtBestDeal3 = txtBestDeal3;
        this.txtContentOption = txtContentOption;
        this.txtContinue = txtContinue;
        this.video = video;
    }


    @Override
    @NonNull
    public final View getRoot() {
        // rootLayout is the view that was passed to bind, so this returns the same object the
        // binding was built from.
        return rootLayout;
    }

    /**
     * Resolves every required child of the layout in a fixed order and stops at the first one
     * absent. view must be the layout root and a ConstraintLayout. Returns a fully populated
     * binding or throws; it never returns null.
     */
    public static IapScreenBinding2 bind(@NonNull View view) {
        // id is reassigned before every lookup. On failure it still holds the ID that came back
        // null, and the message built after the nested checks depends on this.
        int id = R.id.btn_continue;
        FrameLayout failLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (failLayout != null) {
            id = R.id.btnExample;
            // btnExample, lotte_iap_btn, tv1 and tvTitle are only checked for presence, not kept.
            // The layout must contain them or binding fails, though no field exposes them.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.btnIAP1;
                ConstraintLayout btnIAP1 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (btnIAP1 != null) {
                    id = R.id.btnIAP2;
                    ConstraintLayout btnIAP2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (btnIAP2 != null) {
                        id = R.id.btnIAP3;
                        ConstraintLayout btnIAP3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (btnIAP3 != null) {
                            // This cast comes after five child lookups. A root that is not a
                            // ConstraintLayout fails with ClassCastException only once those
                            // children are found.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            id = R.id.layoutLoadFailIap;
                            View layoutLoadFailIap = ViewBindings.findChildViewById(view, id);
                            if (layoutLoadFailIap != null) {
                                // The nested bind runs before the remaining lookups. If it throws,
                                // the reported ID belongs to the nested layout, not this one.
                                LayoutLoadFailBinding binding = LayoutLoadFailBinding.bind(layoutLoadFailIap);
                                id = R.id.layout_option;
                                ConstraintLayout layoutOption = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (layoutOption != null) {
                                    id = R.id.llContentBtn1;
                                    LinearLayoutCompat llContentBtn1 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                    if (llContentBtn1 != null) {
                                        id = R.id.llContentBtn2;
                                        LinearLayoutCompat llContentBtn2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                        if (llContentBtn2 != null) {
                                            id = R.id.llContentBtn3;
                                            LinearLayoutCompat llContentBtn3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                            if (llContentBtn3 != null) {
                                                id = R.id.lotte_iap_btn;
                                                // Presence check only, like btnExample.
                                                if ((LottieAnimationView) ViewBindings.findChildViewById(view, id) != null) {
                                                    id = R.id.priceOnWeek1;
                                                    AppCompatTextView priceOnWeek1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (priceOnWeek1 != null) {
                                                        id = R.id.priceOnWeek2;
                                                        AppCompatTextView priceOnWeek2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (priceOnWeek2 != null) {
                                                            id = R.id.priceOnWeek3;
                                                            AppCompatTextView priceOnWeek3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (priceOnWeek3 != null) {
                                                                id = R.id.priceOrigin1;
                                                                AppCompatTextView priceOrigin1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                if (priceOrigin1 != null) {
                                                                    id = R.id.priceOrigin2;
                                                                    AppCompatTextView priceOrigin2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (priceOrigin2 != null) {
                                                                        id = R.id.priceOrigin3;
                                                                        AppCompatTextView priceOrigin3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (priceOrigin3 != null) {
                                                                            id = R.id.rcl;
                                                                            RecyclerView rcl = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                            if (rcl != null) {
                                                                                id = R.id.time1;
                                                                                AppCompatTextView time1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (time1 != null) {
                                                                                    id = R.id.time2;
                                                                                    AppCompatTextView time2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (time2 != null) {
                                                                                        id = R.id.time3;
                                                                                        AppCompatTextView time3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (time3 != null) {
                                                                                            id = R.id.tv1;
                                                                                            // Presence check only, like btnExample.
                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                id = R.id.tvTitle;
                                                                                                // Presence check only, like btnExample.
                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                    id = R.id.txtBestDeal1;
                                                                                                    AppCompatTextView txtBestDeal1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (txtBestDeal1 != null) {
                                                                                                        id = R.id.txtBestDeal2;
                                                                                                        AppCompatTextView txtBestDeal2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (txtBestDeal2 != null) {
                                                                                                            id = R.id.txtBestDeal3;
                                                                                                            AppCompatTextView txtBestDeal3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (txtBestDeal3 != null) {
                                                                                                                id = R.id.txtContentOption;
                                                                                                                AppCompatTextView txtContentOption = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (txtContentOption != null) {
                                                                                                                    id = R.id.txt_continue;
                                                                                                                    AppCompatTextView txtContinue = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (txtContinue != null) {
                                                                                                                        id = R.id.video;
                                                                                                                        TextureVideoView video = (TextureVideoView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (video != null) {
                                                                                                                            // Reached only when every lookup above returned
                                                                                                                            // non-null, including the presence-only checks.
                                                                                                                            return new IapScreenBinding2(rootLayout, failLayout, btnIAP1, btnIAP2, btnIAP3, binding,
                                                                                                                                    layoutOption, llContentBtn1, llContentBtn2, llContentBtn3, priceOnWeek1, priceOnWeek2,
                                                                                                                                    priceOnWeek3, priceOrigin1, priceOrigin2, priceOrigin3, rcl, time1, time2, time3,
                                                                                                                                    txtBestDeal1, txtBestDeal2, txtBestDeal3, txtContentOption, txtContinue, video);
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

        // Every failed check falls through to here. getResourceName turns the last assigned id
        // into its full name, so a missing rcl gives a message ending in "id/rcl".
        String missingId = view.getResources().getResourceName(id);
        // The exception is unchecked, so a layout missing any required view fails at bind time
        // unless the caller catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
