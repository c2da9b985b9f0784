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
 * Binding for res/layout/fragment_onboard_brand.xml.
 */
public final class OnboardBrandBinding implements ViewBinding {
    @NonNull
    private final FrameLayout bindingRoot;
    @NonNull
    public final ViewStub layoutContent;

    private OnboardBrandBinding(@NonNull FrameLayout bindingRootView, @NonNull ViewStub layoutContent) {
        this.bindingRoot = bindingRootView;
        this.layoutContent = layoutContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static OnboardBrandBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static OnboardBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_onboard_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardBrandBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.layout_content;
            ViewStub layoutContent = ViewBindings.findChildViewById(bindingView, id);
            if (layoutContent == null) {
                break missingId;
            }
            return new OnboardBrandBinding((FrameLayout) bindingView, layoutContent);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
