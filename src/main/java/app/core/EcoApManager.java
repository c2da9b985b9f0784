/*
 * Controls one process-wide discovery instance, shared through the volatile instance field.
 * initialize creates it lazily from the application context and starts it along with the device
 * registry. initializeDeferred stops an existing instance and schedules a restart one second later
 * on the main thread, and stop cancels that pending restart and stops discovery. isActive reports
 * whether discovery is running and has found devices.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class EcoApManager {
    public static volatile NsdAirplayDiscovery instance;
    public static final EcoApManager INSTANCE = new EcoApManager();
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final Object LOCK = new Object();

    /**
     * True only if an instance exists, is running and the device registry is not empty; with no
     * instance the result is null, which does not equal TRUE.
     */
    public static boolean isActive() {
        Object fallback = null;
        Object result;
        try {
            NsdAirplayDiscovery discovery = instance;
            if (discovery != null) {
                result = discovery.running.get() && !DeviceRegistry4.devices.isEmpty();
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // a failed check counts as inactive
        return Intrinsics.areEqual(!(result instanceof kotlin.Result.Failure) ? result : fallback, Boolean.TRUE);
    }

    public final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NsdAirplayDiscovery nsdAirplayDiscovery = instance;
        // Does nothing when discovery is already running or NetworkInfo2 is not ready.
        if (nsdAirplayDiscovery == null || !nsdAirplayDiscovery.running.get()) {
            NetworkInfo2 networkInfo = NetworkInfo2.INSTANCE;
            if (NetworkInfo2.isReady()) {
                // Double-checked creation: the volatile read skips the lock once an instance
                // exists, and the second read inside the lock stops two threads from both creating
                // one.
                NsdAirplayDiscovery discovery = instance;
                if (discovery == null) {
                    synchronized (this) {
                        discovery = instance;
                        if (discovery == null) {
                            Context applicationContext = context.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                            discovery = new NsdAirplayDiscovery(applicationContext);
                            instance = discovery;
                        }
                    }
                }
                discovery.start();
                // The registry is started after discovery, on each call that gets past the checks
                // above.
                DeviceRegistry4.start(new DiscoveryTask(2));
            }
        }
    }

    public final void initializeDeferred(Context context) {
        Context applicationContext = context.getApplicationContext();
        NsdAirplayDiscovery nsdAirplayDiscovery = null;
        synchronized (this) {
            nsdAirplayDiscovery = instance;
        }
        // With no instance there is nothing to stop, so the call falls through to a normal
        // initialize.
        if (nsdAirplayDiscovery == null) {
            Intrinsics.checkNotNull(applicationContext);
            initialize(applicationContext);
            return;
        }
        try {
            // A failure while stopping is discarded, and the restart is still scheduled.
            nsdAirplayDiscovery.stop(true);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // LOCK tags the posted task so that stop can cancel it; the restart runs 1000 ms later on
        // the main looper.
        MAIN_HANDLER.postDelayed(new RestartTask(nsdAirplayDiscovery, 1), LOCK, 1000L);
    }

    public final void stop() {
        NsdAirplayDiscovery nsdAirplayDiscovery = null;
        synchronized (this) {
            nsdAirplayDiscovery = instance;
        }
        if (nsdAirplayDiscovery == null) {
            return;
        }
        // Cancels any pending deferred restart first, so it cannot start discovery again after
        // this stop.
        MAIN_HANDLER.removeCallbacksAndMessages(LOCK);
        Object result = null;
        try {
            nsdAirplayDiscovery.stop(false);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable exceptionOrNull = KResult.exceptionOrNull(result);
        if (exceptionOrNull != null) {
            Log.e("GardaRio", "dừng browse khi nằm nền lỗi", exceptionOrNull);
        }
    }
}
