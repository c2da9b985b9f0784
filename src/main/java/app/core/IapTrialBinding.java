package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obrinex.screenmirroring.casttotv.miracast.R;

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
    /** The plan tabs (R.id.layout_tabs): bgTab highlight under tab1..tab3. */
    @NonNull
    public final ConstraintLayout tabLayout;
    @NonNull
    public final ConstraintLayout clLowerButton;
    @NonNull
    public final ConstraintLayout layoutTabs;
    /** Tab labels (R.id.tab1..tab3): the plan's period label. */
    @NonNull
    public final AppCompatTextView tab1Text;
    @NonNull
    public final AppCompatTextView tab2Text;
    @NonNull
    public final AppCompatTextView tab3Text;
    @NonNull
    public final AppCompatTextView txtTab1;
    @NonNull
    public final AppCompatTextView txtTab2;
    @NonNull
    public final AppCompatTextView txtTab3;
    @NonNull
    public final AppCompatTextView tvTab1;
    @NonNull
    public final AppCompatTextView tvTab2;
    @NonNull
    public final AppCompatTextView tvTab3;
    @NonNull
    public final AppCompatTextView periodLabel1;
    @NonNull
    public final AppCompatTextView periodLabel2;
    @NonNull
    public final AppCompatTextView periodLabel3;
    @NonNull
    public final AppCompatTextView periodPlan1;
    @NonNull
    public final AppCompatTextView periodPlan2;
    @NonNull
    public final AppCompatTextView periodPlan3;
    @NonNull
    public final AppCompatTextView time1;
    @NonNull
    public final AppCompatTextView time2;
    @NonNull
    public final AppCompatTextView time3;
    /** The selected plan's name (R.id.txt_plan_name) and price (R.id.txt_price). */
    @NonNull
    public final AppCompatTextView txtTime;
    @NonNull
    public final AppCompatTextView txtPlanName;
    @NonNull
    public final AppCompatTextView tvPlanName;
    @NonNull
    public final AppCompatTextView txtPrice;
    @NonNull
    public final AppCompatTextView tvPlanPrice;
    /** The note under the continue button (R.id.txt_content_option_offer). */
    @NonNull
    public final AppCompatTextView txtContentOptionOffer;
    @NonNull
    public final AppCompatTextView txtTrialNote;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final AppCompatTextView tvContinue;

    private IapTrialBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ViewPager2 viewPager, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3, @NonNull View dot4, @NonNull View dot5, @NonNull ConstraintLayout layoutOption, @NonNull ConstraintLayout iapButton1, @NonNull ConstraintLayout iapButton2, @NonNull ConstraintLayout iapButton3, @NonNull ConstraintLayout freeTrialLayout, @NonNull FrameLayout btnContinue, @NonNull AppCompatTextView txtContinue, @NonNull LayoutLoadFailIapBinding layoutLoadFailIap, @NonNull ConstraintLayout layoutTabs, @NonNull AppCompatTextView tab1, @NonNull AppCompatTextView tab2, @NonNull AppCompatTextView tab3, @NonNull AppCompatTextView txtPlanName, @NonNull AppCompatTextView txtPrice, @NonNull AppCompatTextView txtContentOptionOffer) {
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
        this.tabLayout = layoutTabs;
        this.clLowerButton = layoutTabs;
        this.layoutTabs = layoutTabs;
        this.tab1Text = tab1;
        this.tab2Text = tab2;
        this.tab3Text = tab3;
        this.txtTab1 = tab1;
        this.txtTab2 = tab2;
        this.txtTab3 = tab3;
        this.tvTab1 = tab1;
        this.tvTab2 = tab2;
        this.tvTab3 = tab3;
        this.periodLabel1 = tab1;
        this.periodLabel2 = tab2;
        this.periodLabel3 = tab3;
        this.periodPlan1 = tab1;
        this.periodPlan2 = tab2;
        this.periodPlan3 = tab3;
        this.time1 = tab1;
        this.time2 = tab2;
        this.time3 = tab3;
        this.txtTime = txtPlanName;
        this.txtPlanName = txtPlanName;
        this.tvPlanName = txtPlanName;
        this.txtPrice = txtPrice;
        this.tvPlanPrice = txtPrice;
        this.txtContentOptionOffer = txtContentOptionOffer;
        this.txtTrialNote = txtContentOptionOffer;
        this.tvSubtitle = txtContentOptionOffer;
        this.tvContinue = txtContinue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static IapTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_paywall_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IapTrialBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(bindingView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.dot1;
            View dot1 = ViewBindings.findChildViewById(bindingView, id);
            if (dot1 == null) {
                break missingId;
            }
            id = R.id.dot2;
            View dot2 = ViewBindings.findChildViewById(bindingView, id);
            if (dot2 == null) {
                break missingId;
            }
            id = R.id.dot3;
            View dot3 = ViewBindings.findChildViewById(bindingView, id);
            if (dot3 == null) {
                break missingId;
            }
            id = R.id.dot4;
            View dot4 = ViewBindings.findChildViewById(bindingView, id);
            if (dot4 == null) {
                break missingId;
            }
            id = R.id.dot5;
            View dot5 = ViewBindings.findChildViewById(bindingView, id);
            if (dot5 == null) {
                break missingId;
            }
            id = R.id.layout_option;
            ConstraintLayout layoutOption = ViewBindings.findChildViewById(bindingView, id);
            if (layoutOption == null) {
                break missingId;
            }
            id = R.id.btn_iap_1;
            ConstraintLayout iapButton1 = ViewBindings.findChildViewById(bindingView, id);
            if (iapButton1 == null) {
                break missingId;
            }
            id = R.id.btn_iap_2;
            ConstraintLayout iapButton2 = ViewBindings.findChildViewById(bindingView, id);
            if (iapButton2 == null) {
                break missingId;
            }
            id = R.id.btn_iap_3;
            ConstraintLayout iapButton3 = ViewBindings.findChildViewById(bindingView, id);
            if (iapButton3 == null) {
                break missingId;
            }
            id = R.id.free_trial_layout;
            ConstraintLayout freeTrialLayout = ViewBindings.findChildViewById(bindingView, id);
            if (freeTrialLayout == null) {
                break missingId;
            }
            id = R.id.btn_continue;
            FrameLayout btnContinue = ViewBindings.findChildViewById(bindingView, id);
            if (btnContinue == null) {
                break missingId;
            }
            id = R.id.txt_continue;
            AppCompatTextView txtContinue = ViewBindings.findChildViewById(bindingView, id);
            if (txtContinue == null) {
                break missingId;
            }
            id = R.id.layoutLoadFailIap;
            View layoutLoadFailIapView = ViewBindings.findChildViewById(bindingView, id);
            if (layoutLoadFailIapView == null) {
                break missingId;
            }
            LayoutLoadFailIapBinding layoutLoadFailIap = LayoutLoadFailIapBinding.bind(layoutLoadFailIapView);
            id = R.id.layout_tabs;
            ConstraintLayout layoutTabs = ViewBindings.findChildViewById(bindingView, id);
            if (layoutTabs == null) {
                break missingId;
            }
            id = R.id.tab1;
            AppCompatTextView tab1 = ViewBindings.findChildViewById(bindingView, id);
            if (tab1 == null) {
                break missingId;
            }
            id = R.id.tab2;
            AppCompatTextView tab2 = ViewBindings.findChildViewById(bindingView, id);
            if (tab2 == null) {
                break missingId;
            }
            id = R.id.tab3;
            AppCompatTextView tab3 = ViewBindings.findChildViewById(bindingView, id);
            if (tab3 == null) {
                break missingId;
            }
            id = R.id.txt_plan_name;
            AppCompatTextView txtPlanName = ViewBindings.findChildViewById(bindingView, id);
            if (txtPlanName == null) {
                break missingId;
            }
            id = R.id.txt_price;
            AppCompatTextView txtPrice = ViewBindings.findChildViewById(bindingView, id);
            if (txtPrice == null) {
                break missingId;
            }
            id = R.id.txt_content_option_offer;
            AppCompatTextView txtContentOptionOffer = ViewBindings.findChildViewById(bindingView, id);
            if (txtContentOptionOffer == null) {
                break missingId;
            }
            return new IapTrialBinding((ConstraintLayout) bindingView, viewPager, dot1, dot2, dot3, dot4, dot5, layoutOption, iapButton1, iapButton2, iapButton3, freeTrialLayout, btnContinue, txtContinue, layoutLoadFailIap, layoutTabs, tab1, tab2, tab3, txtPlanName, txtPrice, txtContentOptionOffer);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
