package app.core;

import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/layout_viewstub.xml.
 */
public final class SplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout bindingRoot;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ViewStub splashStub;

    public SplashBinding(@NonNull FrameLayout bindingRootView, @NonNull FrameLayout root, @NonNull ViewStub splashStub) {
        this.bindingRoot = bindingRootView;
        this.root = root;
        this.splashStub = splashStub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }
}
