/*
 * Forwards each audio routing change to a Task4 on the shared executor, but only while the owner
 * still holds a routing listener.
 */
package app.core;

import android.media.AudioRouting;

public final class RoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final Owner owner;

    public RoutingListener(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        Owner statLogElement = this.owner;
        // Once the owner's routingListener is null, later routing callbacks return here and start
        // no task.
        if (((RoutingListener) statLogElement.routingListener) == null) {
            return;
        }
        DeviceUtils.sharedExecutor().execute(new Task4(statLogElement, audioRouting, 25, false));
    }
}
