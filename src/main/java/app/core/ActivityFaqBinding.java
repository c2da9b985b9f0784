package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

/**
 * Binding for res/layout/activity_faq.xml.
 */
public final class ActivityFaqBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout headerView;
    @NonNull
    public final AppCompatTextView tabPrimary;
    @NonNull
    public final AppCompatTextView tabSecondary;
    @NonNull
    public final ExpandableRecyclerView rvPrimary;
    @NonNull
    public final ExpandableRecyclerView rvSecondary;
    @NonNull
    public final AppCompatTextView tvSupport;

    private ActivityFaqBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ConstraintLayout headerView, @NonNull AppCompatTextView tabPrimary, @NonNull AppCompatTextView tabSecondary, @NonNull ExpandableRecyclerView rvPrimary, @NonNull ExpandableRecyclerView rvSecondary, @NonNull AppCompatTextView tvSupport) {
        this.bindingRoot = bindingRootView;
        this.container = bindingRootView;
        this.headerView = headerView;
        this.tabPrimary = tabPrimary;
        this.tabSecondary = tabSecondary;
        this.rvPrimary = rvPrimary;
        this.rvSecondary = rvSecondary;
        this.tvSupport = tvSupport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaqBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.header_view;
            ConstraintLayout headerView = ViewBindings.findChildViewById(bindingView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.tab_primary;
            AppCompatTextView tabPrimary = ViewBindings.findChildViewById(bindingView, id);
            if (tabPrimary == null) {
                break missingId;
            }
            id = R.id.tab_secondary;
            AppCompatTextView tabSecondary = ViewBindings.findChildViewById(bindingView, id);
            if (tabSecondary == null) {
                break missingId;
            }
            id = R.id.rv_primary;
            ExpandableRecyclerView rvPrimary = ViewBindings.findChildViewById(bindingView, id);
            if (rvPrimary == null) {
                break missingId;
            }
            id = R.id.rv_secondary;
            ExpandableRecyclerView rvSecondary = ViewBindings.findChildViewById(bindingView, id);
            if (rvSecondary == null) {
                break missingId;
            }
            id = R.id.tv_support;
            AppCompatTextView tvSupport = ViewBindings.findChildViewById(bindingView, id);
            if (tvSupport == null) {
                break missingId;
            }
            return new ActivityFaqBinding((ConstraintLayout) bindingView, headerView, tabPrimary, tabSecondary, rvPrimary, rvSecondary, tvSupport);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
