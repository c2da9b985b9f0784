/*
 * Listener for one RecyclerView item animation that the owner tracks in addAnimations. It restores
 * full alpha if the animation is cancelled. When the animation ends, it reports the holder as
 * finished and has the owner check whether all its animations are done.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final ViewPropertyAnimator animator;
    public final View itemView;
    public final androidx.recyclerview.widget.l viewHolder;
    public final RecyclerAdapterHolder owner;

    public ViewAnimatorListener(RecyclerAdapterHolder recyclerAdapterHolder, View view, ViewPropertyAnimator viewPropertyAnimator, androidx.recyclerview.widget.l viewHolder) {
        this.owner = recyclerAdapterHolder;
        this.viewHolder = viewHolder;
        this.itemView = view;
        this.animator = viewPropertyAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A cancelled animation could leave the item partly transparent, so alpha goes back to 1.
        this.itemView.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Detaches this listener, so later animations on the same view's ViewPropertyAnimator do
        // not call it again.
        this.animator.setListener(null);
        this.owner.dispatchFinished(this.viewHolder);
        // Removed before dispatchFinishedWhenDone runs, so that check sees the list without this
        // holder.
        this.owner.addAnimations.remove(this.viewHolder);
        this.owner.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.owner.getClass();
    }
}
