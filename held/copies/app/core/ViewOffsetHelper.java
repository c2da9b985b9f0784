/*
 * Shifts a View vertically so its top sits offsetTop below layoutTop, and horizontally back onto
 * layoutLeft.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {

    public int layoutLeft;
    public int layoutTop;
    public int offsetTop;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        View view = this.view;
        int top = view.getTop();
        int i = this.offsetTop;
        int i2 = this.layoutTop;
        // Example: layoutTop 10, current top 15, offsetTop 20 gives 20 - 5 = 15, moving the top to
        // 30.
        int i3 = i - (top - i2);
        WeakHashMap weakHashMap = ViewCompatCache.cache;
        view.offsetTopAndBottom(i3);
        view.offsetLeftAndRight(0 - (view.getLeft() - this.layoutLeft));
    }

    public final boolean setTopOffset(int i) {
        // An unchanged offset returns false and leaves the view untouched.
        if (this.offsetTop == i) {
            return false;
        }
        this.offsetTop = i;
        applyOffsets();
        return true;
    }
}
