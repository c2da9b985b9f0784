package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/activity_connect_success_paywall.xml.
 */
public final class ActivityConnectSuccessPaywallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout layoutMain;
    @NonNull
    public final ViewStub stub;
    @NonNull
    public final LinearLayoutCompat layoutLoading;

    private ActivityConnectSuccessPaywallBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ConstraintLayout layoutMain, @NonNull ViewStub stub, @NonNull LinearLayoutCompat layoutLoading) {
        this.bindingRoot = bindingRootView;
        this.layoutMain = layoutMain;
        this.stub = stub;
        this.layoutLoading = layoutLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static ActivityConnectSuccessPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectSuccessPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_connect_success_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectSuccessPaywallBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.layout_main;
            ConstraintLayout layoutMain = ViewBindings.findChildViewById(bindingView, id);
            if (layoutMain == null) {
                break missingId;
            }
            id = R.id.stub;
            ViewStub stub = ViewBindings.findChildViewById(bindingView, id);
            if (stub == null) {
                break missingId;
            }
            id = R.id.layout_loading;
            LinearLayoutCompat layoutLoading = ViewBindings.findChildViewById(bindingView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            return new ActivityConnectSuccessPaywallBinding((ConstraintLayout) bindingView, layoutMain, stub, layoutLoading);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
