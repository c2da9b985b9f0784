/*
 * Hides a container view when a transition ends or is cancelled, and shows it again on request. A
 * cancel hides at once and sets transitionFinished, so the onTransitionEnd that may follow skips a
 * second hide; every end call also runs transition.F(this).
 */
package app.core;

import android.view.ViewGroup;

import androidx.transition.Transition;

public final class ContainerVisibilityListener extends TransitionListenerBase {

    public final ViewGroup container;
    /**
     * Only onTransitionCancel sets this, and nothing here clears it, so after the first cancel
     * this instance never hides on end again.
     */
    public boolean transitionFinished = false;

    public ContainerVisibilityListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void hideContainer() {
        DeviceUtils.setVisible(container, false);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        if (!transitionFinished) {
            hideContainer();
        }
        transition.F(this);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        hideContainer();
        transitionFinished = true;
    }

    @Override
    public void showContainer() {
        DeviceUtils.setVisible(container, true);
    }
}
