/*
 * Reacts to drawer open and close only when the drawer view is this NavigationView itself. Opening
 * posts a DispatchTask carrying x0 to the view's message queue. Closing calls stop on x0 and, when
 * s0 is set and r0 is nonzero, sets r0 to 0 and calls h with the view's current width and height.
 */
package app.core;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerListener extends DrawerListenerAdapter {

    public final NavigationView navigationView;

    public NavigationDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        if (drawerView == navigationView) {
            DrawerStateController controller = navigationView.x0;
            drawerView.post(new DispatchTask(23, controller));
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        if (drawerView == navigationView) {
            navigationView.x0.stop();
            if (navigationView.s0 && navigationView.r0 != 0) {
                navigationView.r0 = 0;
                navigationView.h(navigationView.getWidth(), navigationView.getHeight());
            }
        }
    }
}
