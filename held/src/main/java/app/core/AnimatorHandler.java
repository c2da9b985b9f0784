/*
 * One animator listener class serves two roles, chosen by variant. Variant 0 advances an
 * indicator's cycle offset on every repeat. Variant 1 stops the indicator's animations when it
 * ends and then passes the indicator's target to its callback, if there is one. Any other event
 * only runs the default adapter behaviour.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorHandler extends AnimatorListenerAdapter {
   public final int variant;
   public final AnimatedIndicator indicator;

   public AnimatorHandler(AnimatedIndicator indicator, int variant) {
      this.variant = variant;
      this.indicator = indicator;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      switch(this.variant) {
      default:
         super.onAnimationEnd(animator);
         break;
      case 1:
         super.onAnimationEnd(animator);
         AnimatedIndicator current = this.indicator;
         current.stopAnimations();
         ActionListener2 interactionCallback = current.callback;
         if (interactionCallback != null) {
            interactionCallback.onComplete((Function0)current.target);
         }
      }

   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      switch(this.variant) {
      case 0:
         super.onAnimationRepeat(animator);
         AnimatedIndicator current = this.indicator;
         // Advances by STEPS.length and wraps to the spec's entry count, e.g. offset 3, 4 steps
         // and 6 entries give 1.
         current.cycleOffset = (current.cycleOffset + AnimatedIndicator.STEPS.length) % current.spec.entries.length;
         break;
      default:
         super.onAnimationRepeat(animator);
      }

   }
}
