/*
 * Starts the registry scheduler's search only once the registry is ready; an earlier call logs a
 * warning and does nothing else.
 */
package app.core;

import com.amazon.whisperlink.util.Log;

public final class SearchRunnable implements Runnable {
    public final ServiceRegistry registry;

    public SearchRunnable(ServiceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void run() {
        ServiceRegistry servicemanager = this.registry;
        if (!servicemanager.ready) {
            Log.warn("", "Out of Order search call. This should not happen", null);
        } else {
            servicemanager.scheduler.search();
        }
    }
}
