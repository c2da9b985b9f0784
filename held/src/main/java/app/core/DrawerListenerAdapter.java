/*
 * Gives onDrawerStarted an empty body so subclasses override only the callbacks they need.
 */
package app.core;

import android.view.View;

public abstract class DrawerListenerAdapter implements DrawerEventListener {
    @Override
    public void onDrawerStarted(View drawerView) {
    }
}
