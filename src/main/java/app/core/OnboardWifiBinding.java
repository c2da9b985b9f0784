package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/fragment_onboard_wifi.xml.
 */
public final class OnboardWifiBinding implements ViewBinding {
    @NonNull
    private final FrameLayout bindingRoot;
    @NonNull
    public final ViewStub stubView;

    private OnboardWifiBinding(@NonNull FrameLayout bindingRootView, @NonNull ViewStub stubView) {
        this.bindingRoot = bindingRootView;
        this.stubView = stubView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static OnboardWifiBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static OnboardWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_onboard_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardWifiBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.stub_view;
            ViewStub stubView = ViewBindings.findChildViewById(bindingView, id);
            if (stubView == null) {
                break missingId;
            }
            return new OnboardWifiBinding((FrameLayout) bindingView, stubView);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
