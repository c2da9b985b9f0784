package app.core;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of res/layout/activity_tutorial.xml that TutorialActivity keeps after checking the layout
 * itself: the root frame and the Lottie guide.
 */
public final class TutorialBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final LottieAnimationView lottieGuide;

    public TutorialBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root, @NonNull LottieAnimationView lottieGuide) {
        this.rootView = rootView;
        this.root = root;
        this.lottieGuide = lottieGuide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
