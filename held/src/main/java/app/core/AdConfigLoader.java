/*
 * Stores the ad configuration, reporter and app context once, and reads two delay values from the
 * shared config store. Both delays stay -1 until initialize runs.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdConfigLoader {
    public AdConfig adConfig;
    public EventReporter adSettings;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public Context appContext;
    public long firstDelay = -1L;
    public long secondDelay = -1L;
    public final AtomicBoolean loading = new AtomicBoolean(false);

    public final void initialize(AdConfig adConfig, EventReporter adSettings, Context context) {
        // getAndSet lets only the first call take effect, even across threads; later calls return
        // at once and the first arguments are kept.
        if (initialized.getAndSet(true)) return;

        this.adConfig = adConfig;
        this.adSettings = adSettings;
        AdsFlag firstFlag = AdsSettings.firstDelayFlag;
        ConfigHolder2 config = ConfigHolder2.INSTANCE;
        // The store returns an Object, so the value must be a Long or this cast throws.
        firstDelay = ((Long) config.store.read(firstFlag)).longValue();
        AdsFlag secondFlag = AdsSettings.secondDelayFlag;
        secondDelay = ((Long) config.store.read(secondFlag)).longValue();
        this.appContext = context;
    }
}
