/*
 * Forwards to the list view's own getter and setter for whether the selected child view is
 * enabled.
 */
package app.core;

import android.widget.AbsListView;

public abstract class AbsListViewCompat {
    public static boolean isSelectedChildViewEnabled(AbsListView lv) {
        return lv.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(AbsListView lv, boolean z) {
        lv.setSelectedChildViewEnabled(z);
    }
}
