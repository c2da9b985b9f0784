package app.core;

/**
 * Callback of a menu panel: the menu was closed (allMenusClosing when the whole menu stack
 * closes), or a menu was opened; onMenuOpened returns whether it handled the opening.
 */
public interface PanelCallback {
    void onMenuItemChanged(MenuModel menu, boolean allMenusClosing);

    boolean onMenuOpened(MenuModel menu);
}
