/*
 * Layout-change listener that passes the stored view to a callback each time a layout pass finds
 * that view visible, so it can fire many times.
 */
package app.core;

import android.view.View;

public final class ViewVisibilityListener implements View.OnLayoutChangeListener {

    public final ViewVisibilityCallback callback;

    public final View view;

    public ViewVisibilityListener(ViewVisibilityCallback viewVisibilityCallback, View view) {

        this.callback = viewVisibilityCallback;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        View view = this.view;
        // Checks the stored view rather than the view whose layout changed; the value 0 is
        // View.VISIBLE.
        if (view.getVisibility() == 0) {
            callback.onViewVisible(view);
        }
    }

}
