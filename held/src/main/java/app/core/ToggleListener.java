/*
 * Base class for listeners tied to a gz3 instance. setActive flips this listener's active flag and
 * moves the counter c on that instance by one. When no adjustment loop is already running, it
 * calls e or f as the count crosses zero. Subclasses supply isReady and may override onEnable and
 * handle.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import app.core.gz3;

public abstract class ToggleListener {
    public final Dispatcher dispatcher;
    public int lastVersion;
    public final gz3 liveData;
    public boolean active;

    public void onEnable() {
    }

    public boolean handle(LifecycleOwner source) {
        return false;
    }

    public abstract boolean isReady();

    public ToggleListener(gz3 liveData, Dispatcher dispatcher) {
        // lastVersion starts at -1 for every new listener.
        this.lastVersion = -1;
        this.liveData = liveData;
        this.dispatcher = dispatcher;
    }

    // Updates the owner's active count and reports when it reaches or leaves zero.
    public final void setActive(boolean newActive) {
        gz3 data;
        // A repeated call with the same value changes nothing, so the count moves only on a real
        // change.
        if (newActive != this.active) {
            this.active = newActive;
            boolean activated = newActive;
            data = this.liveData;
            int previousCount = data.c;
            data.c = previousCount + (activated ? 1 : -1);
            // d marks that a loop is already running. A nested call made from e or f only adjusts
            // c and leaves this loop to see the change on its next pass.
            if (!data.d) {
                data.d = true;
                while (true) {
                    try {
                        int currentCount = data.c;
                        // Repeats until the count stops changing. Example: c goes from 0 to 1 and
                        // e runs; if e drops c back to 0, the next pass sees 1 to 0 and runs f.
                        if (previousCount != currentCount) {
                            boolean becameInactive = previousCount > 0 && currentCount == 0;
                            boolean becameActive = previousCount == 0 && currentCount > 0;
                            if (becameActive) {
                                data.e();
                            } else if (becameInactive) {
                                data.f();
                            }
                            previousCount = currentCount;
                        } else {
                            data.d = false;
                            break;
                        }
                    } catch (Throwable t) {
                        // d is cleared before rethrowing, so later calls can start the loop again.
                        data.d = false;
                        throw t;
                    }
                }
            }
            // Only activation, not deactivation, passes this listener to c.
            if (this.active) {
                data.c(this);
            }
        }
    }
}
