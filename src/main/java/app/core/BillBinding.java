package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/activity_bill.xml.
 */
public final class BillBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final View topView;
    @NonNull
    public final ConstraintLayout headerView;
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final AppCompatTextView btnRestore;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ViewStub paywallStub;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final Group groupDes;
    @NonNull
    public final FrameLayout btnContinue;
    @NonNull
    public final ConstraintLayout loadingLayout;
    @NonNull
    public final AppCompatTextView loadingText;
    @NonNull
    public final FrameLayout adNoticeLayout;
    @NonNull
    public final View dimOverlay;
    @NonNull
    public final AppCompatTextView adNoticeText;

    private BillBinding(@NonNull ConstraintLayout bindingRootView, @NonNull View backgroundView, @NonNull View topView, @NonNull ConstraintLayout headerView, @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnRestore, @NonNull NestedScrollView scrollView, @NonNull ViewStub paywallStub, @NonNull AppCompatTextView description, @NonNull Group groupDes, @NonNull FrameLayout btnContinue, @NonNull ConstraintLayout loadingLayout, @NonNull AppCompatTextView loadingText, @NonNull FrameLayout adNoticeLayout, @NonNull View dimOverlay, @NonNull AppCompatTextView adNoticeText) {
        this.bindingRoot = bindingRootView;
        this.constraintLayout = bindingRootView;
        this.backgroundView = backgroundView;
        this.topView = topView;
        this.headerView = headerView;
        this.btnClose = btnClose;
        this.btnRestore = btnRestore;
        this.scrollView = scrollView;
        this.paywallStub = paywallStub;
        this.description = description;
        this.groupDes = groupDes;
        this.btnContinue = btnContinue;
        this.loadingLayout = loadingLayout;
        this.loadingText = loadingText;
        this.adNoticeLayout = adNoticeLayout;
        this.dimOverlay = dimOverlay;
        this.adNoticeText = adNoticeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static BillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(bindingView, id);
            if (backgroundView == null) {
                break missingId;
            }
            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(bindingView, id);
            if (topView == null) {
                break missingId;
            }
            id = R.id.header_view;
            ConstraintLayout headerView = ViewBindings.findChildViewById(bindingView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.btn_close;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(bindingView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btn_restore;
            AppCompatTextView btnRestore = ViewBindings.findChildViewById(bindingView, id);
            if (btnRestore == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(bindingView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.paywall_stub;
            ViewStub paywallStub = ViewBindings.findChildViewById(bindingView, id);
            if (paywallStub == null) {
                break missingId;
            }
            id = R.id.description;
            AppCompatTextView description = ViewBindings.findChildViewById(bindingView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.group_des;
            Group groupDes = ViewBindings.findChildViewById(bindingView, id);
            if (groupDes == null) {
                break missingId;
            }
            id = R.id.btn_continue;
            FrameLayout btnContinue = ViewBindings.findChildViewById(bindingView, id);
            if (btnContinue == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(bindingView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.loading_text;
            AppCompatTextView loadingText = ViewBindings.findChildViewById(bindingView, id);
            if (loadingText == null) {
                break missingId;
            }
            id = R.id.ad_notice_layout;
            FrameLayout adNoticeLayout = ViewBindings.findChildViewById(bindingView, id);
            if (adNoticeLayout == null) {
                break missingId;
            }
            id = R.id.dim_overlay;
            View dimOverlay = ViewBindings.findChildViewById(bindingView, id);
            if (dimOverlay == null) {
                break missingId;
            }
            id = R.id.ad_notice_text;
            AppCompatTextView adNoticeText = ViewBindings.findChildViewById(bindingView, id);
            if (adNoticeText == null) {
                break missingId;
            }
            return new BillBinding((ConstraintLayout) bindingView, backgroundView, topView, headerView, btnClose, btnRestore, scrollView, paywallStub, description, groupDes, btnContinue, loadingLayout, loadingText, adNoticeLayout, dimOverlay, adNoticeText);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
