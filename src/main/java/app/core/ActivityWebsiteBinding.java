package app.core;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.NavBarBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/activity_website.xml.
 */
public final class ActivityWebsiteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final FrameLayout tabContainer;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final FrameLayout frameTabOverview;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final NavBarBinding navBar;
    @NonNull
    public final ConstraintLayout tabsButton;
    @NonNull
    public final AppCompatImageView castIdleIcon;
    @NonNull
    public final AppCompatImageView castActiveIcon;
    @NonNull
    public final LinearLayout llLoadingAds;
    @NonNull
    public final AppCompatTextView txtActionAds;

    private ActivityWebsiteBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ConstraintLayout topBar, @NonNull FrameLayout tabContainer, @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout frameTabOverview, @NonNull ConstraintLayout bottomBar, @NonNull NavBarBinding navBar, @NonNull ConstraintLayout tabsButton, @NonNull AppCompatImageView castIdleIcon, @NonNull AppCompatImageView castActiveIcon, @NonNull LinearLayout llLoadingAds, @NonNull AppCompatTextView txtActionAds) {
        this.bindingRoot = bindingRootView;
        this.topBar = topBar;
        this.tabContainer = tabContainer;
        this.layoutContent = layoutContent;
        this.frameTabOverview = frameTabOverview;
        this.bottomBar = bottomBar;
        this.navBar = navBar;
        this.tabsButton = tabsButton;
        this.castIdleIcon = castIdleIcon;
        this.castActiveIcon = castActiveIcon;
        this.llLoadingAds = llLoadingAds;
        this.txtActionAds = txtActionAds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static ActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_website, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebsiteBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.top_bar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(bindingView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tab_container;
            FrameLayout tabContainer = ViewBindings.findChildViewById(bindingView, id);
            if (tabContainer == null) {
                break missingId;
            }
            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(bindingView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.frame_tab_overview;
            FrameLayout frameTabOverview = ViewBindings.findChildViewById(bindingView, id);
            if (frameTabOverview == null) {
                break missingId;
            }
            id = R.id.bottom_bar;
            ConstraintLayout bottomBar = ViewBindings.findChildViewById(bindingView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.nav_bar;
            View navBarView = ViewBindings.findChildViewById(bindingView, id);
            if (navBarView == null) {
                break missingId;
            }
            NavBarBinding navBar = new NavBarBinding(navBarView);
            id = R.id.tabs_button;
            ConstraintLayout tabsButton = ViewBindings.findChildViewById(bindingView, id);
            if (tabsButton == null) {
                break missingId;
            }
            id = R.id.cast_idle_icon;
            AppCompatImageView castIdleIcon = ViewBindings.findChildViewById(bindingView, id);
            if (castIdleIcon == null) {
                break missingId;
            }
            id = R.id.cast_active_icon;
            AppCompatImageView castActiveIcon = ViewBindings.findChildViewById(bindingView, id);
            if (castActiveIcon == null) {
                break missingId;
            }
            id = R.id.ll_loading_ads;
            LinearLayout llLoadingAds = ViewBindings.findChildViewById(bindingView, id);
            if (llLoadingAds == null) {
                break missingId;
            }
            id = R.id.txt_action_ads;
            AppCompatTextView txtActionAds = ViewBindings.findChildViewById(bindingView, id);
            if (txtActionAds == null) {
                break missingId;
            }
            return new ActivityWebsiteBinding((ConstraintLayout) bindingView, topBar, tabContainer, layoutContent, frameTabOverview, bottomBar, navBar, tabsButton, castIdleIcon, castActiveIcon, llLoadingAds, txtActionAds);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
