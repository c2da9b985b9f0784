/*
 * Drives a cross-fade between two TextViews of a MediaPanel. At the start, the incoming view is
 * shown fully transparent. At the end, the outgoing view is hidden, the incoming view is settled
 * opaque, and the panel's state and animator are updated.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class FadeAnimationListener extends AnimatorListenerAdapter {
    public final MediaPanel owner;
    public final int targetState;
    public final TextView fadeOutView;
    public final int textMode;
    public final TextView fadeInView;

    public FadeAnimationListener(MediaPanel owner, int targetState, TextView fadeOutView, int textMode, TextView fadeInView) {
        this.owner = owner;
        this.targetState = targetState;
        this.fadeOutView = fadeOutView;
        this.textMode = textMode;
        this.fadeInView = fadeInView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        View view = this.fadeInView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Alpha 0 makes the view take part in layout while staying transparent, so the
            // animation can fade it in from nothing.
            view.setAlpha(0.0F);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, so the panel still reaches targetState and drops its animator
        // reference.
        this.owner.currentState = this.targetState;
        this.owner.animator = null;
        View view = this.fadeOutView;
        if (view != null) {
            // INVISIBLE keeps the view's layout space; with textMode 1 the panel's text is cleared
            // as well.
            view.setVisibility(View.INVISIBLE);
            if (this.textMode == 1) {
                TextView text = this.owner.textView;
                if (text != null) {
                    text.setText(null);
                }
            }
        }

        View view2 = this.fadeInView;
        if (view2 != null) {
            view2.setTranslationY(0.0F);
            view2.setAlpha(1.0F);
        }
    }
}
