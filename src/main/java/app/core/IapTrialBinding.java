package app.core;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for res/layout/layout_paywall_slide.xml.
 */
public final class IapTrialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final View dot1;
    @NonNull
    public final View dot2;
    @NonNull
    public final View dot3;
    @NonNull
    public final View dot4;
    @NonNull
    public final View dot5;
    @NonNull
    public final ConstraintLayout layoutOption;
    @NonNull
    public final ConstraintLayout optionLayout;
    @NonNull
    public final ConstraintLayout iapButton1;
    @NonNull
    public final ConstraintLayout iapButton2;
    @NonNull
    public final ConstraintLayout iapButton3;
    @NonNull
    public final ConstraintLayout freeTrialLayout;
    @NonNull
    public final FrameLayout btnContinue;
    @NonNull
    public final FrameLayout continueButton;
    @NonNull
    public final AppCompatTextView txtContinue;
    @NonNull
    public final LayoutLoadFailIapBinding layoutLoadFailIap;
    @NonNull
    public final LayoutLoadFailIapBinding loadFailBinding;

    private IapTrialBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ViewPager2 viewPager, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3, @NonNull View dot4, @NonNull View dot5, @NonNull ConstraintLayout layoutOption, @NonNull ConstraintLayout iapButton1, @NonNull ConstraintLayout iapButton2, @NonNull ConstraintLayout iapButton3, @NonNull ConstraintLayout freeTrialLayout, @NonNull FrameLayout btnContinue, @NonNull AppCompatTextView txtContinue, @NonNull LayoutLoadFailIapBinding layoutLoadFailIap) {
        this.bindingRoot = bindingRootView;
        this.viewPager = viewPager;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dot5 = dot5;
        this.layoutOption = layoutOption;
        this.optionLayout = layoutOption;
        this.iapButton1 = iapButton1;
        this.iapButton2 = iapButton2;
        this.iapButton3 = iapButton3;
        this.freeTrialLayout = freeTrialLayout;
        this.btnContinue = btnContinue;
        this.continueButton = btnContinue;
        this.txtContinue = txtContinue;
        this.layoutLoadFailIap = layoutLoadFailIap;
        this.loadFailBinding = layoutLoadFailIap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
