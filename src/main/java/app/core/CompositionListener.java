package app.core;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

/**
 * Receives a loaded Lottie composition. Kind 2 is the splash logo (ViewInflateListener): owner is
 * the StartActivity, view its anim_casting view, which gets the composition and starts playing.
 */
public final class CompositionListener implements LottieListener<LottieComposition> {
    public final int kind;
    public final Object owner;
    public final LottieAnimationView view;

    public CompositionListener(int kind, Object owner, LottieAnimationView view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        switch (this.kind) {
            case 2:
                this.view.setComposition(composition);
                this.view.playAnimation();
                return;
            default:
                throw new IllegalStateException("CompositionListener has no kind " + this.kind);
        }
    }
}
