package app.core;

import androidx.appcompat.view.menu.MenuBuilder;

import android.view.MenuItem;

/**
 * Callback of a menu: an item was selected, or the menu changed its display mode.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
