package app.core;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding for res/layout/layout_splash.xml (the content of layout_viewstub's splash stub):
 * anim_casting, seek_bar_progress and txt. ViewInflateListener checks the other children.
 */
public final class LayoutSplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout bindingRoot;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final LinearProgressIndicator seekBarProgress;
    @NonNull
    public final AppCompatTextView logoText;

    public LayoutSplashBinding(@NonNull RelativeLayout bindingRootView, @NonNull LottieAnimationView lottieView, @NonNull LinearProgressIndicator seekBarProgress, @NonNull AppCompatTextView logoText) {
        this.bindingRoot = bindingRootView;
        this.lottieView = lottieView;
        this.seekBarProgress = seekBarProgress;
        this.logoText = logoText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return bindingRoot;
    }
}
