/*
 * Listens for accessibility touch-exploration changes and forwards them to a bottom-view hide
 * behavior for one stored view.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final HideBottomViewOnScrollBehavior behavior;
    public final View view;

    public TouchExplorationListener(HideBottomViewOnScrollBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // w is called with the view only when exploration turns on and the behavior's g0 equals 1;
        // turning exploration off does nothing.
        if (enabled && this.behavior.g0 == 1) {
            this.behavior.w(this.view);
        }
    }
}
