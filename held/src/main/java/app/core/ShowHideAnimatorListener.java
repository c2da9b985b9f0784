/*
 * Animator callback whose kind picks the behavior: kind 0 advances the owner's color on each
 * repeat, kind 1 resets the owner and notifies its end listener when the animation ends, and every
 * other combination only calls the superclass.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ShowHideAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final ColorCycleAnimator owner;

    public ShowHideAnimatorListener(ColorCycleAnimator owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1:
                super.onAnimationEnd(animator);
                ColorCycleAnimator ripple2 = this.owner;
                // The reset happens before the listener runs, so the listener sees the owner
                // already reset; a null endListener just skips the notice.
                ripple2.resetState();
                ActionListener2 actionListener2 = ripple2.endListener;
                if (actionListener2 != null) {
                    actionListener2.onFinished((Function0) ripple2.target);
                }
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationRepeat(animator);
                ColorCycleAnimator ripple = this.owner;
                // Wraps around the colors array: with 3 colors, index 2 becomes 0; an empty array
                // makes the modulo throw ArithmeticException.
                ripple.colorIndex = (ripple.colorIndex + 1) % ripple.spec.colors.length;
                ripple.colorChanged = true;
                break;
            default:
                super.onAnimationRepeat(animator);
                break;
        }
    }
}
