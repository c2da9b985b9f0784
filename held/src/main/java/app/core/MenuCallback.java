package app.core;

import android.view.MenuItem;

/**
 * Callback of a menu: an item was selected, or the menu changed its display mode.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
