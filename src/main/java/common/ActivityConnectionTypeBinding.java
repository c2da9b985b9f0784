package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;

/**
 * Binding for res/layout/activity_cast_web.xml.
 */
public final class ActivityConnectionTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout layoutToolbar;
    @NonNull
    public final AppCompatImageView imgBack;
    @NonNull
    public final AppCompatImageView btnIap;
    @NonNull
    public final LinearLayoutCompat tabLayout;
    @NonNull
    public final AppCompatTextView tabBrowser;
    @NonNull
    public final AppCompatTextView tabDirect;
    @NonNull
    public final AppCompatTextView tabMirror;
    @NonNull
    public final LayoutBrowserCastBinding browserLayout;
    @NonNull
    public final LayoutDirectCastBinding directLayout;
    @NonNull
    public final LayoutMiracastCastBinding miracastLayout;
    @NonNull
    public final RelativeLayout layoutAds;
    @NonNull
    public final RelativeLayout viewAds;
    @NonNull
    public final RelativeLayout frBanner;
    @NonNull
    public final ViewCrossBanner viewCross;
    @NonNull
    public final ViewCrossBanner crossBanner;
    @NonNull
    public final View touchView;
    @NonNull
    public final LinearLayout llLoadingAds;
    @NonNull
    public final LinearLayout loadingAdsLayout;
    @NonNull
    public final LinearLayout loadingAdsContent;
    @NonNull
    public final AppCompatTextView txtActionAds;

    private ActivityConnectionTypeBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ConstraintLayout layoutToolbar, @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView btnIap, @NonNull LinearLayoutCompat tabLayout, @NonNull AppCompatTextView tabBrowser, @NonNull AppCompatTextView tabDirect, @NonNull AppCompatTextView tabMirror, @NonNull LayoutBrowserCastBinding browserLayout, @NonNull LayoutDirectCastBinding directLayout, @NonNull LayoutMiracastCastBinding miracastLayout, @NonNull RelativeLayout layoutAds, @NonNull RelativeLayout viewAds, @NonNull ViewCrossBanner viewCross, @NonNull View touchView, @NonNull LinearLayout llLoadingAds, @NonNull LinearLayout loadingAdsContent, @NonNull AppCompatTextView txtActionAds) {
        this.bindingRoot = bindingRootView;
        this.layoutToolbar = layoutToolbar;
        this.imgBack = imgBack;
        this.btnIap = btnIap;
        this.tabLayout = tabLayout;
        this.tabBrowser = tabBrowser;
        this.tabDirect = tabDirect;
        this.tabMirror = tabMirror;
        this.browserLayout = browserLayout;
        this.directLayout = directLayout;
        this.miracastLayout = miracastLayout;
        this.layoutAds = layoutAds;
        this.viewAds = viewAds;
        this.frBanner = viewAds;
        this.viewCross = viewCross;
        this.crossBanner = viewCross;
        this.touchView = touchView;
        this.llLoadingAds = llLoadingAds;
        this.loadingAdsLayout = llLoadingAds;
        this.loadingAdsContent = loadingAdsContent;
        this.txtActionAds = txtActionAds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static ActivityConnectionTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectionTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cast_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectionTypeBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.layout_title;
            ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(bindingView, id);
            if (layoutToolbar == null) {
                break missingId;
            }
            id = R.id.ic_back;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(bindingView, id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.btn_iap;
            AppCompatImageView btnIap = ViewBindings.findChildViewById(bindingView, id);
            if (btnIap == null) {
                break missingId;
            }
            id = R.id.layout_tab;
            LinearLayoutCompat tabLayout = ViewBindings.findChildViewById(bindingView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tab_browser;
            AppCompatTextView tabBrowser = ViewBindings.findChildViewById(bindingView, id);
            if (tabBrowser == null) {
                break missingId;
            }
            id = R.id.tab_direct;
            AppCompatTextView tabDirect = ViewBindings.findChildViewById(bindingView, id);
            if (tabDirect == null) {
                break missingId;
            }
            id = R.id.tab_mirror;
            AppCompatTextView tabMirror = ViewBindings.findChildViewById(bindingView, id);
            if (tabMirror == null) {
                break missingId;
            }
            id = R.id.layout_browser_cast;
            View browserLayoutView = ViewBindings.findChildViewById(bindingView, id);
            if (browserLayoutView == null) {
                break missingId;
            }
            LayoutBrowserCastBinding browserLayout = LayoutBrowserCastBinding.bind(browserLayoutView);
            id = R.id.layout_direct;
            View directLayoutView = ViewBindings.findChildViewById(bindingView, id);
            if (directLayoutView == null) {
                break missingId;
            }
            LayoutDirectCastBinding directLayout = LayoutDirectCastBinding.bind(directLayoutView);
            id = R.id.layout_miracast;
            View miracastLayoutView = ViewBindings.findChildViewById(bindingView, id);
            if (miracastLayoutView == null) {
                break missingId;
            }
            LayoutMiracastCastBinding miracastLayout = LayoutMiracastCastBinding.bind(miracastLayoutView);
            id = R.id.layout_ads;
            RelativeLayout layoutAds = ViewBindings.findChildViewById(bindingView, id);
            if (layoutAds == null) {
                break missingId;
            }
            id = R.id.view_ads;
            RelativeLayout viewAds = ViewBindings.findChildViewById(bindingView, id);
            if (viewAds == null) {
                break missingId;
            }
            id = R.id.view_cross;
            ViewCrossBanner viewCross = ViewBindings.findChildViewById(bindingView, id);
            if (viewCross == null) {
                break missingId;
            }
            id = R.id.touch_view;
            View touchView = ViewBindings.findChildViewById(bindingView, id);
            if (touchView == null) {
                break missingId;
            }
            id = R.id.ll_loading_ads;
            LinearLayout llLoadingAds = ViewBindings.findChildViewById(bindingView, id);
            if (llLoadingAds == null) {
                break missingId;
            }
            id = R.id.loading_ads_content;
            LinearLayout loadingAdsContent = ViewBindings.findChildViewById(bindingView, id);
            if (loadingAdsContent == null) {
                break missingId;
            }
            id = R.id.txt_action_ads;
            AppCompatTextView txtActionAds = ViewBindings.findChildViewById(bindingView, id);
            if (txtActionAds == null) {
                break missingId;
            }
            return new ActivityConnectionTypeBinding((ConstraintLayout) bindingView, layoutToolbar, imgBack, btnIap, tabLayout, tabBrowser, tabDirect, tabMirror, browserLayout, directLayout, miracastLayout, layoutAds, viewAds, viewCross, touchView, llLoadingAds, loadingAdsContent, txtActionAds);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
