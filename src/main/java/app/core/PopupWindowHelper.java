/*
 * Static helper that passes the touch-modal flag straight to the given PopupWindow.
 */
package app.core;

import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    public static void setWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
        popupWindow.setTouchModal(touchModal);
    }
}
