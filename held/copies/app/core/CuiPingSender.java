/*
 * Collects monitoring events in a shared builder and uploads them as one protobuf HTTP ping.
 * Whether this process reports at all is decided once, by a static flag-and-random-rate check
 * cached across instances. run() checks sampling and skips an empty batch. It then serializes and
 * clears the batch under pingLock, posts it to the configured URL, and reports any failure except
 * a zzeed with code 3.
 */
package app.core;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.internal.ads.zzeed;

import java.util.AbstractCollection;
import java.util.HashMap;

public final class CuiPingSender implements Runnable {
    public static final Object sampleLock = new Object();
    public static final Object pingLock = new Object();
    public static final Object cacheLock = new Object();
    /**
     * Stays null until the first shouldSample call, then holds that decision for every instance in
     * the process.
     */
    public static Boolean sampled;
    public final CuiPingBuilder cuiStore;
    public String cuiToken;
    public final Context context;
    public final VersionInfo clientInfo;
    public final TaskScheduler scheduler;
    public final TimeSource timeSource;
    public final AbstractCollection pendingEvents;
    public int retryCount;
    public boolean pingPending;

    public CuiPingSender(Context context, VersionInfo clientInfo, TaskScheduler scheduler, CuiMonitorConfig monitorConfig, TimeSource timeSource) {
        this.cuiStore = CuiPing.newBuilder();
        this.cuiToken = "";
        this.pingPending = false;
        this.context = context;
        this.clientInfo = clientInfo;
        this.scheduler = scheduler;
        this.timeSource = timeSource;
        // The event queue is only real when the setting is on. Otherwise the empty immutable list
        // is used.
        this.pendingEvents = ((boolean)ConfigHolder2.instance.settings.get(AdsSettings.CUI_EVENT_QUEUE_ENABLED) ? CollectionFactory.newEventQueue() : ImmutableObjectList.EMPTY);
    }

    public static boolean shouldSample() {
        synchronized (sampleLock) {
            if (sampled == null) {
                if (!((boolean)AdsMonitoringFlags.CUI_MONITORING_ENABLED.getValue())) {
                    sampled = Boolean.FALSE;
                } else {
                    double sampleRate = (double)AdsMonitoringFlags.CUI_SESSION_SAMPLE_RATE.getValue();
                    // Math.random returns values in [0, 1), so a rate of 0.25 samples about a
                    // quarter of processes, 0 never samples, and 1.0 always does.
                    boolean sample = Math.random() < sampleRate;
                    sampled = sample;
                }
            }
            return sampled;
        }
    }

    public final void scheduleSend(CuiPingState state) {
        AdExecutors.background.submit(new IndexedRunnable(29, this, state));
    }

    @Override
    public final void run() {
        if (!shouldSample()) return;

        Object lock = pingLock;
        synchronized (lock) {
            CuiPing store = (CuiPing)this.cuiStore.instance;
            // An empty batch returns here, so no ping with zero events is built or sent.
            if (store.getEventCount() == 0) return;
        }

        try {
            byte[] data;
            // Serializing and clearing under the same lock means an event added by another holder
            // of pingLock goes into either this payload or the next one, never both.
            synchronized (pingLock) {
                MessageBuilder ref = this.cuiStore;
                CuiPing store = (CuiPing)ref.build();
                data = store.toByteArray();
                ref.copyOnWrite();
                ((CuiPing)ref.instance).clearEvents();
            }

            // The URL comes from the settings each run, so a changed setting applies to the next
            // ping.
            String url = (String)ConfigHolder2.instance.settings.get(AdsSettings.CUI_PING_URL);
            HashMap headers = new HashMap<>();
            HttpPingRequest request = new HttpPingRequest(url, 60000, headers, data, "application/x-protobuf");
            Context ctx = this.context;
            String versionName = this.clientInfo.versionName;
            Binder.getCallingUid();
            new PingClient(ctx, versionName, null, 13).send(request);
        } catch (Exception e) {
            // error code 3 is expected and not reported
            if (!(e instanceof zzeed) || ((zzeed)e).X != 3) {
                // Any other exception, including failures to build the request, is reported under
                // this tag and the cleared events are not restored.
                AppComponents2.instance.errorReporter.report("CuiMonitor.sendCuiPing", e);
            }
        }
    }
}
