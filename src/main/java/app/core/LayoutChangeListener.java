package app.core;

import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.view.TrustedUsersOrbitView;

/**
 * Waits for the first layout of TrustedUsersOrbitView (kind 2): once laid out it stops listening
 * and starts the animation, which needs the view's width.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final TrustedUsersOrbitView view;

    public LayoutChangeListener(int kind, TrustedUsersOrbitView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        this.view.startAnimation();
    }
}
