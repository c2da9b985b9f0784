package app.core;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Callback of a menu panel: the menu was closed (allMenusClosing when the whole menu stack
 * closes), or a menu was opened; onMenuOpened returns whether it handled the opening.
 */
public interface PanelCallback {
    void onMenuItemChanged(MenuBuilder menu, boolean allMenusClosing);

    boolean onMenuOpened(MenuBuilder menu);
}
