/*
 * Feeds each frame of a ValueAnimator into a ViewFader, with the mode given at construction
 * choosing what to do with the value. Mode 0, and any value other than 1 or 2, copies the animated
 * float onto the alpha of each of the owner's four views that is set. Modes 1 and 2 pass the same
 * float to the owner's applyProgress instead. The animated value has to be a Float, because every
 * branch unboxes getAnimatedValue as float.
 */
package app.core;

import android.animation.ValueAnimator;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Picks the branch in onAnimationUpdate and never changes, so one listener serves one kind of
     * animation.
     */
    public final int mode;
    public final ViewFader owner;

    public FadeUpdateListener(ViewFader owner, int id) {
        this.mode = id;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0: {
                ViewFader binding = this.owner;
                float p = (float) animator.getAnimatedValue();
                // Unset views are skipped, so an owner with fewer than four bound views can still
                // fade; at a value of 0.5, every bound view gets alpha 0.5.
                if (binding.primaryView != null) {
                    binding.primaryView.setAlpha(p);
                }
                if (binding.secondaryView != null) {
                    binding.secondaryView.setAlpha(p);
                }
                if (binding.tertiaryView != null) {
                    binding.tertiaryView.setAlpha(p);
                }
                if (binding.quaternaryView != null) {
                    binding.quaternaryView.setAlpha(p);
                    return;
                }
                return;
            }
            case 1: {
                ViewFader interactiveCall = this.owner;
                float progress = (float) animator.getAnimatedValue();
                interactiveCall.applyProgress(progress);
                return;
            }
            case 2: {
                ViewFader interactiveCall = this.owner;
                float progress = (float) animator.getAnimatedValue();
                interactiveCall.applyProgress(progress);
                return;
            }
            // Any mode other than 0, 1 or 2 lands here and does the same alpha fan-out as mode 0.
            default: {
                ViewFader statusView = this.owner;
                float alphaVal = (float) animator.getAnimatedValue();
                if (statusView.primaryView != null) {
                    statusView.primaryView.setAlpha(alphaVal);
                }
                if (statusView.secondaryView != null) {
                    statusView.secondaryView.setAlpha(alphaVal);
                }
                if (statusView.tertiaryView != null) {
                    statusView.tertiaryView.setAlpha(alphaVal);
                }
                if (statusView.quaternaryView != null) {
                    statusView.quaternaryView.setAlpha(alphaVal);
                }
            }
        }
    }
}
