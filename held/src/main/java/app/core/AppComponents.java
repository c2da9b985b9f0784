/*
 * Exposes a shared clock, logger, scheduler, Android context and defaults.
 */
package app.core;

import android.content.Context;

public interface AppComponents {
    Clock getClock();

    Logger getLogger();

    Scheduler getScheduler();

    Context getContext();

    Defaults getDefaults();
}
