/*
 * Records app-op activity changes into an OpActiveState, under that object's lock so its fields
 * change together.
 */
package app.core;

import android.app.AppOpsManager;

public final class OpActiveListener implements AppOpsManager.OnOpActiveChangedListener {
    public final OpActiveState owner;

    public OpActiveListener(OpActiveState owner) {
        super();
        this.owner = owner;
    }

    public void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        OpActiveState state = this.owner;
        synchronized(state) {
            if (active) {
                OpActiveState current = this.owner;
                current.activeSinceMillis = System.currentTimeMillis();
                current.active = true;
            } else {
                long now = System.currentTimeMillis();
                long paused = this.owner.pausedAtMillis;
                // A duration is stored only when a pause time was recorded and the clock has not
                // gone backwards, so a pause at 1000 and a now of 4000 store 3000.
                if (paused > 0L && now >= paused) {
                    this.owner.pausedDurationMillis = now - paused;
                }

                this.owner.active = false;
            }

        }
    }
}
