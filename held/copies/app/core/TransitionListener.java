/*
 * Holds one transition and reacts to another transition's events in a way chosen by kind. Kinds 1
 * and 0 treat the held transition as a TransitionSet, and kind 2 calls H() on it when an observed
 * transition ends. Events with no case for the current kind are ignored.
 */
package app.core;

import androidx.transition.Transition;
import androidx.transition.TransitionSet;

public final class TransitionListener extends BaseTransitionListener {
    public final int kind;
    public final Transition transition;

    public TransitionListener(final Transition transition, final int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public void onTransitionStart(final Transition transition) {
        switch (this.kind) {
            case 1: {
                final TransitionSet transitionSet = (TransitionSet)this.transition;
                // F0 guards Q() so it runs only on the first start, until an end below clears it.
                if (!transitionSet.F0) {
                    transitionSet.Q();
                    transitionSet.F0 = true;
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onTransitionEnd(final Transition transition) {
        switch (this.kind) {
            case 1: {
                final TransitionSet transitionSet = (TransitionSet)this.transition;
                // E0 is decremented on every end, and only the end that brings it to zero clears
                // F0 and calls q(); a count of 3 needs three ends.
                if (--transitionSet.E0 == 0) {
                    transitionSet.F0 = false;
                    transitionSet.q();
                }
                transition.F(this);
                return;
            }
            case 2: {
                this.transition.H();
                transition.F(this);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onTransitionRemoved(final Transition transition) {
        switch (this.kind) {
            case 0: {
                final TransitionSet transitionSet = (TransitionSet)this.transition;
                // The removed transition leaves C0 first; unless y() is true, CANCEL is emitted,
                // then q0 is set, then END is emitted, in that order.
                transitionSet.C0.remove(transition);
                if (transitionSet.y()) {
                    return;
                }
                transitionSet.C(transitionSet, TransitionEvent.CANCEL, false);
                transitionSet.q0 = true;
                transitionSet.C(transitionSet, TransitionEvent.END, false);
                return;
            }
            default: {
                return;
            }
        }
    }
}
