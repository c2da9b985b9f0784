package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/activity_onboard.xml.
 */
public final class OnboardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final View dot0;
    @NonNull
    public final View dot1;
    @NonNull
    public final View dot2;
    @NonNull
    public final View dot3;
    @NonNull
    public final FrameLayout layoutFragment;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llLoadingAds;
    @NonNull
    public final LinearLayout sliderDots;

    public OnboardBinding(@NonNull ConstraintLayout bindingRootView, @NonNull View dot0, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3, @NonNull FrameLayout layoutFragment, @NonNull View line, @NonNull LinearLayout llLoadingAds, @NonNull LinearLayout sliderDots) {
        this.bindingRoot = bindingRootView;
        this.dot0 = dot0;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.layoutFragment = layoutFragment;
        this.line = line;
        this.llLoadingAds = llLoadingAds;
        this.sliderDots = sliderDots;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
