/*
 * Starts one queued batch of item animations on a ListItemAnimator, treating the items list as
 * MoveInfo or ChangeInfo records depending on mode. Each animated holder is added to the
 * animator's moveAnimations or changeAnimations list before its animation starts. Each animation
 * gets a listener built from the animator, the holder or record, the view and the animator object.
 * Once every animation in the batch has started, the batch list is emptied and removed from the
 * animator's movesList or changesList.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.l;

import java.util.ArrayList;
import java.util.Iterator;

/** Starts the pending move animations (mode 0) or change animations (any other mode) of one batch. */
public final class ItemAnimationRunner implements Runnable {
    /**
     * The batch being run, the same list the animator keeps in movesList or changesList; run
     * empties it and then removes it from there.
     */
    public final ArrayList items;
    public final ListItemAnimator animator;
    /**
     * 0 reads items as MoveInfo and starts moves; any other value reads ChangeInfo and starts
     * change animations.
     */
    public final int mode;

    public ItemAnimationRunner(ListItemAnimator animator, ArrayList items, int mode) {
        this.mode = mode;
        this.animator = animator;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    MoveInfo moveInfo = (MoveInfo) it.next();
                    l holder = moveInfo.holder;
                    int fromX = moveInfo.fromX;
                    int fromY = moveInfo.fromY;
                    int toX = moveInfo.toX;
                    int toY = moveInfo.toY;
                    ListItemAnimator itemAnimator = this.animator;
                    View view = holder.a_4;
                    // The deltas go to MoveAnimationListener. Only an axis with a nonzero delta
                    // gets a translation target, so a move from (0,40) to (0,100) animates
                    // translationY alone.
                    final int deltaX = toX - fromX;
                    final int deltaY = toY - fromY;
                    // The view animates from its current translation back to 0 on that axis.
                    if (deltaX != 0) {
                        view.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.0f);
                    }
                    final ViewPropertyAnimator animate = view.animate();
                    // The holder is recorded as running before the animator is started.
                    itemAnimator.moveAnimations.add(holder);
                    animate.setDuration(itemAnimator.moveDuration)
                            .setListener(new MoveAnimationListener(itemAnimator, holder, deltaX, view, deltaY, animate, 0))
                            .start();
                }
                // The list is cleared before it is removed from movesList.
                this.items.clear();
                this.animator.movesList.remove(this.items);
                return;
            }
            default: {
                Iterator it2 = this.items.iterator();
                while (it2.hasNext()) {
                    final ChangeInfo changeInfo = (ChangeInfo) it2.next();
                    ListItemAnimator itemAnimator = this.animator;
                    final ArrayList changeAnimations = itemAnimator.changeAnimations;
                    l oldHolder = changeInfo.oldHolder;
                    View newView = null;
                    View oldView;
                    if (oldHolder == null) {
                        oldView = null;
                    } else {
                        oldView = oldHolder.a_4;
                    }
                    l newHolder = changeInfo.newHolder;
                    if (newHolder != null) {
                        newView = newHolder.a_4;
                    }
                    if (oldView != null) {
                        // The old view slides by to minus from on each axis and fades to alpha 0
                        // over changeDuration. For example, fromX 0 and toX 30 give translationX
                        // 30.
                        final ViewPropertyAnimator duration = oldView.animate().setDuration(itemAnimator.changeDuration);
                        changeAnimations.add(changeInfo.oldHolder);
                        duration.translationX(changeInfo.toX - changeInfo.fromX);
                        duration.translationY(changeInfo.toY - changeInfo.fromY);
                        duration.alpha(0.0f).setListener(new ChangeAnimationListener(itemAnimator, changeInfo, duration, oldView, 0)).start();
                    }
                    if (newView != null) {
                        final ViewPropertyAnimator animate = newView.animate();
                        changeAnimations.add(changeInfo.newHolder);
                        // The new view returns to translation 0 and full opacity over the same
                        // duration. Its listener gets flag 1, while the old view's listener gets
                        // 0.
                        animate.translationX(0.0f).translationY(0.0f).setDuration(itemAnimator.changeDuration).alpha(1.0f)
                                .setListener(new ChangeAnimationListener(itemAnimator, changeInfo, animate, newView, 1)).start();
                    }
                }
                this.items.clear();
                this.animator.changesList.remove(this.items);
                return;
            }
        }
    }
}
