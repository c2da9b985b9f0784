package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ads.listapplite.EcoListAppLiteView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/fragment_setting.xml.
 */
public final class FragmentSettingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout bindingRoot;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imgBack;
    @NonNull
    public final AppCompatTextView tvSettings;
    @NonNull
    public final AppCompatImageView btnCast;
    @NonNull
    public final Group groupHeader;
    @NonNull
    public final AppCompatTextView txtTitle;
    @NonNull
    public final AppCompatTextView txtDescription;
    @NonNull
    public final AppCompatImageView imgBanner;
    @NonNull
    public final LottieAnimationView lotteIapBtn;
    @NonNull
    public final AppCompatTextView txtContactUs;
    @NonNull
    public final FrameLayout btnFeedback;
    @NonNull
    public final AppCompatImageView bgFeedback;
    @NonNull
    public final AppCompatTextView txtChangeIcon;
    @NonNull
    public final FrameLayout btnFAQs;
    @NonNull
    public final AppCompatImageView bgFaq;
    @NonNull
    public final AppCompatTextView txtFAQ;
    @NonNull
    public final FrameLayout layoutChatAi;
    @NonNull
    public final AppCompatTextView txtInformation;
    @NonNull
    public final AppCompatImageView bgInfro;
    @NonNull
    public final LinearLayout layoutInf;
    @NonNull
    public final LinearLayout panpage;
    @NonNull
    public final LinearLayout share;
    @NonNull
    public final LinearLayout privacyPolicy;
    @NonNull
    public final LinearLayout cmp;
    @NonNull
    public final LinearLayout aboutUs;
    @NonNull
    public final LinearLayout moreApp;
    @NonNull
    public final AppCompatImageView icMoreApp;
    @NonNull
    public final AppCompatTextView txtMoreApp;
    @NonNull
    public final EcoListAppLiteView listAppLite;
    @NonNull
    public final AppCompatTextView txtVersion;
    @NonNull
    public final Guideline mid;

    private FragmentSettingBinding(@NonNull FrameLayout bindingRootView, @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgBack, @NonNull AppCompatTextView tvSettings, @NonNull AppCompatImageView btnCast, @NonNull Group groupHeader, @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtDescription, @NonNull AppCompatImageView imgBanner, @NonNull LottieAnimationView lotteIapBtn, @NonNull AppCompatTextView txtContactUs, @NonNull FrameLayout btnFeedback, @NonNull AppCompatImageView bgFeedback, @NonNull AppCompatTextView txtChangeIcon, @NonNull FrameLayout btnFAQs, @NonNull AppCompatImageView bgFaq, @NonNull AppCompatTextView txtFAQ, @NonNull FrameLayout layoutChatAi, @NonNull AppCompatTextView txtInformation, @NonNull AppCompatImageView bgInfro, @NonNull LinearLayout layoutInf, @NonNull LinearLayout panpage, @NonNull LinearLayout share, @NonNull LinearLayout privacyPolicy, @NonNull LinearLayout cmp, @NonNull LinearLayout aboutUs, @NonNull LinearLayout moreApp, @NonNull AppCompatImageView icMoreApp, @NonNull AppCompatTextView txtMoreApp, @NonNull EcoListAppLiteView listAppLite, @NonNull AppCompatTextView txtVersion, @NonNull Guideline mid) {
        this.bindingRoot = bindingRootView;
        this.scrollView = scrollView;
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.tvSettings = tvSettings;
        this.btnCast = btnCast;
        this.groupHeader = groupHeader;
        this.txtTitle = txtTitle;
        this.txtDescription = txtDescription;
        this.imgBanner = imgBanner;
        this.lotteIapBtn = lotteIapBtn;
        this.txtContactUs = txtContactUs;
        this.btnFeedback = btnFeedback;
        this.bgFeedback = bgFeedback;
        this.txtChangeIcon = txtChangeIcon;
        this.btnFAQs = btnFAQs;
        this.bgFaq = bgFaq;
        this.txtFAQ = txtFAQ;
        this.layoutChatAi = layoutChatAi;
        this.txtInformation = txtInformation;
        this.bgInfro = bgInfro;
        this.layoutInf = layoutInf;
        this.panpage = panpage;
        this.share = share;
        this.privacyPolicy = privacyPolicy;
        this.cmp = cmp;
        this.aboutUs = aboutUs;
        this.moreApp = moreApp;
        this.icMoreApp = icMoreApp;
        this.txtMoreApp = txtMoreApp;
        this.listAppLite = listAppLite;
        this.txtVersion = txtVersion;
        this.mid = mid;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.layout;
            NestedScrollView scrollView = ViewBindings.findChildViewById(bindingView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.root_view;
            ConstraintLayout rootView = ViewBindings.findChildViewById(bindingView, id);
            if (rootView == null) {
                break missingId;
            }
            id = R.id.imgBack;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(bindingView, id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.tvSettings;
            AppCompatTextView tvSettings = ViewBindings.findChildViewById(bindingView, id);
            if (tvSettings == null) {
                break missingId;
            }
            id = R.id.btnCast;
            AppCompatImageView btnCast = ViewBindings.findChildViewById(bindingView, id);
            if (btnCast == null) {
                break missingId;
            }
            id = R.id.groupHeader;
            Group groupHeader = ViewBindings.findChildViewById(bindingView, id);
            if (groupHeader == null) {
                break missingId;
            }
            id = R.id.txt_title;
            AppCompatTextView txtTitle = ViewBindings.findChildViewById(bindingView, id);
            if (txtTitle == null) {
                break missingId;
            }
            id = R.id.txt_description;
            AppCompatTextView txtDescription = ViewBindings.findChildViewById(bindingView, id);
            if (txtDescription == null) {
                break missingId;
            }
            id = R.id.img_banner;
            AppCompatImageView imgBanner = ViewBindings.findChildViewById(bindingView, id);
            if (imgBanner == null) {
                break missingId;
            }
            id = R.id.lotte_iap_btn;
            LottieAnimationView lotteIapBtn = ViewBindings.findChildViewById(bindingView, id);
            if (lotteIapBtn == null) {
                break missingId;
            }
            id = R.id.txtContactUs;
            AppCompatTextView txtContactUs = ViewBindings.findChildViewById(bindingView, id);
            if (txtContactUs == null) {
                break missingId;
            }
            id = R.id.btnFeedback;
            FrameLayout btnFeedback = ViewBindings.findChildViewById(bindingView, id);
            if (btnFeedback == null) {
                break missingId;
            }
            id = R.id.bgFeedback;
            AppCompatImageView bgFeedback = ViewBindings.findChildViewById(bindingView, id);
            if (bgFeedback == null) {
                break missingId;
            }
            id = R.id.txtChangeIcon;
            AppCompatTextView txtChangeIcon = ViewBindings.findChildViewById(bindingView, id);
            if (txtChangeIcon == null) {
                break missingId;
            }
            id = R.id.btnFAQs;
            FrameLayout btnFAQs = ViewBindings.findChildViewById(bindingView, id);
            if (btnFAQs == null) {
                break missingId;
            }
            id = R.id.bgFaq;
            AppCompatImageView bgFaq = ViewBindings.findChildViewById(bindingView, id);
            if (bgFaq == null) {
                break missingId;
            }
            id = R.id.txtFAQ;
            AppCompatTextView txtFAQ = ViewBindings.findChildViewById(bindingView, id);
            if (txtFAQ == null) {
                break missingId;
            }
            id = R.id.layoutChatAi;
            FrameLayout layoutChatAi = ViewBindings.findChildViewById(bindingView, id);
            if (layoutChatAi == null) {
                break missingId;
            }
            id = R.id.txtInformation;
            AppCompatTextView txtInformation = ViewBindings.findChildViewById(bindingView, id);
            if (txtInformation == null) {
                break missingId;
            }
            id = R.id.bgInfro;
            AppCompatImageView bgInfro = ViewBindings.findChildViewById(bindingView, id);
            if (bgInfro == null) {
                break missingId;
            }
            id = R.id.layout_inf;
            LinearLayout layoutInf = ViewBindings.findChildViewById(bindingView, id);
            if (layoutInf == null) {
                break missingId;
            }
            id = R.id.panpage;
            LinearLayout panpage = ViewBindings.findChildViewById(bindingView, id);
            if (panpage == null) {
                break missingId;
            }
            id = R.id.share;
            LinearLayout share = ViewBindings.findChildViewById(bindingView, id);
            if (share == null) {
                break missingId;
            }
            id = R.id.privacy_policy;
            LinearLayout privacyPolicy = ViewBindings.findChildViewById(bindingView, id);
            if (privacyPolicy == null) {
                break missingId;
            }
            id = R.id.cmp;
            LinearLayout cmp = ViewBindings.findChildViewById(bindingView, id);
            if (cmp == null) {
                break missingId;
            }
            id = R.id.aboutUs;
            LinearLayout aboutUs = ViewBindings.findChildViewById(bindingView, id);
            if (aboutUs == null) {
                break missingId;
            }
            id = R.id.more_app;
            LinearLayout moreApp = ViewBindings.findChildViewById(bindingView, id);
            if (moreApp == null) {
                break missingId;
            }
            id = R.id.ic_more_app;
            AppCompatImageView icMoreApp = ViewBindings.findChildViewById(bindingView, id);
            if (icMoreApp == null) {
                break missingId;
            }
            id = R.id.txt_more_app;
            AppCompatTextView txtMoreApp = ViewBindings.findChildViewById(bindingView, id);
            if (txtMoreApp == null) {
                break missingId;
            }
            id = R.id.listAppLite;
            EcoListAppLiteView listAppLite = ViewBindings.findChildViewById(bindingView, id);
            if (listAppLite == null) {
                break missingId;
            }
            id = R.id.txtVersion;
            AppCompatTextView txtVersion = ViewBindings.findChildViewById(bindingView, id);
            if (txtVersion == null) {
                break missingId;
            }
            id = R.id.mid;
            Guideline mid = ViewBindings.findChildViewById(bindingView, id);
            if (mid == null) {
                break missingId;
            }
            return new FragmentSettingBinding((FrameLayout) bindingView, scrollView, rootView, imgBack, tvSettings, btnCast, groupHeader, txtTitle, txtDescription, imgBanner, lotteIapBtn, txtContactUs, btnFeedback, bgFeedback, txtChangeIcon, btnFAQs, bgFaq, txtFAQ, layoutChatAi, txtInformation, bgInfro, layoutInf, panpage, share, privacyPolicy, cmp, aboutUs, moreApp, icMoreApp, txtMoreApp, listAppLite, txtVersion, mid);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
