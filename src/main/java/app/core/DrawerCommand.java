package app.core;

import android.view.View;

/**
 * Opens the drawer from the given view; returns whether it did.
 */
public interface DrawerCommand {
    boolean openDrawer(View view);
}
