/*
 * View binding for a layout whose required children bind finds by id in a fixed order. The first
 * id that is not found is reported in a NullPointerException. Some ids are only checked for
 * presence and are not kept. The root ConstraintLayout fills two fields, rootView and layout.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutBinding2 implements ViewBinding {
    public final FrameLayout btnContinue;
    public final AppCompatImageView imgExit;
    public final ConstraintLayout layout;
    /**
     * Nested binding created by LayoutLoadFailBinding.bind from the layoutLoadFailIap child view.
     */
    public final LayoutLoadFailBinding layoutLoadFailIap;
    /**
     * The same object as layout; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout rlProgressLoading;
    public final AppCompatTextView tvContentPrice;
    public final AppCompatTextView txtContinue;

    /**
     * Stores the arguments as given; bind supplies only views it has confirmed are non-null.
     */
    public LayoutBinding2(ConstraintLayout rootView, FrameLayout btnContinue, AppCompatImageView imgExit, ConstraintLayout layout, LayoutLoadFailBinding layoutLoadFailIap, FrameLayout rlProgressLoading, AppCompatTextView tvContentPrice, AppCompatTextView txtContinue) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.imgExit = imgExit;
        this.layout = layout;
        this.layoutLoadFailIap = layoutLoadFailIap;
        this.rlProgressLoading = rlProgressLoading;
        this.tvContentPrice = tvContentPrice;
        this.txtContinue = txtContinue;
    }

    public static LayoutBinding2 bind(View rootView) {
        // i is set before every lookup, so when one returns null the exception after the nested
        // checks names exactly that id. Because the checks run in this order, the earliest absent
        // id is the one reported.
        int i = R.id.background;
        // background, brand, guideline, img, tvTitle, txt_content and wifi must exist with the
        // cast type, but the binding does not keep them.
        if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, i)) != null) {
            i = R.id.brand;
            if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, i)) != null) {
                i = R.id.btn_continue;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (frameLayout != null) {
                    i = R.id.guideline;
                    if (((Guideline) ViewBindings.findChildViewById(rootView, i)) != null) {
                        i = R.id.img;
                        if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, i)) != null) {
                            i = R.id.imgExit;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                            if (appCompatImageView != null) {
                                // The root itself is cast without a lookup, so a root that is not
                                // a ConstraintLayout fails here with ClassCastException.
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                i = R.id.layoutLoadFailIap;
                                View loadFailView = ViewBindings.findChildViewById(rootView, i);
                                if (loadFailView != null) {
                                    // The included layout is bound as soon as it is found, before
                                    // the remaining ids are checked.
                                    LayoutLoadFailBinding bind = LayoutLoadFailBinding.bind(loadFailView);
                                    i = R.id.rlProgressLoading;
                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (frameLayout2 != null) {
                                        i = R.id.tvContentPrice;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (appCompatTextView != null) {
                                            i = R.id.tvTitle;
                                            if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, i)) != null) {
                                                i = R.id.txt_content;
                                                if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, i)) != null) {
                                                    i = R.id.txt_continue;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (appCompatTextView2 != null) {
                                                        i = R.id.wifi;
                                                        if (((LottieAnimationView) ViewBindings.findChildViewById(rootView, i)) != null) {
                                                            // constraintLayout is passed twice, once for the
                                                            // rootView slot and once for the layout slot.
                                                            return new LayoutBinding2(constraintLayout, frameLayout, appCompatImageView, constraintLayout, bind, frameLayout2, appCompatTextView, appCompatTextView2);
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
        // Resources.getResourceName turns the numeric id into its package:type/entry name, so the
        // message identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
