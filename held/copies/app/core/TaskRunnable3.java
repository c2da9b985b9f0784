/*
 * Packs many small background jobs into one Runnable type: taskId selects the branch run executes,
 * and target is cast to the type that branch expects. The dedicated constructors fix the id, 9 for
 * upload controller startup and 8 for clearing a deferred holder; the generic constructor relies
 * on the caller to pair id and target correctly. The branches sample a clock, flush a queue, check
 * volume, start a content-hash thread, expire an app set id, initialize measurement uploads, send
 * a report and inspect a finished storage future. Any id outside 0 to 11 runs target as a
 * TaskAction.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzmk;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable3 implements Runnable {
    /**
     * A target that does not match the branch for this id fails with ClassCastException only when
     * run executes.
     */
    public final int taskId;
    public final Object target;

    public TaskRunnable3(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Only the controller is stored; the callback argument is not kept.
     */
    public TaskRunnable3(UploadController task, InitCallback taskCallback) {
        this.taskId = 9;
        this.target = task;
    }

    public TaskRunnable3(DeferredHolder task) {
        this.taskId = 8;
        // A null holder is rejected when the task is built, not when it runs.
        Objects.requireNonNull(task);
        this.target = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (taskId) {
            case 0:
                ((PendingAction) target).perform();
                return;
            case 1:
                ((Refreshable) target).refresh();
                return;
            case 2:
                Scheduler scheduler = (Scheduler) target;
                synchronized (scheduler) {
                    (scheduler.clock).getClass();
                    // elapsed becomes the time since startTime on the monotonic elapsedRealtime
                    // clock, updated under the scheduler's own monitor.
                    scheduler.elapsed = SystemClock.elapsedRealtime() - scheduler.startTime;
                }
                return;
            case 3:
                BatchQueue batchQueue = (BatchQueue) target;
                // The flush runs while holding the queue's lock, so it cannot interleave with
                // other code that synchronizes on that lock.
                synchronized (batchQueue.lock) {
                    batchQueue.flush();
                }
                return;
            case 4:
                VolumeObserver observer = (VolumeObserver) target;
                AtomicBoolean pending = observer.pending;
                AudioManager audioManager = observer.audioManager;
                // Stream 3 is AudioManager.STREAM_MUSIC.
                int streamVolume = audioManager.getStreamVolume(3);
                int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                // Volume is the fraction of the maximum, e.g. 7 of 15 gives about 0.467; a
                // non-positive maximum or current level gives 0, and anything above 1 is clamped
                // to 1.
                float volume = (streamMaxVolume <= 0 || streamVolume <= 0) ? 0.0f : (float) streamVolume / streamMaxVolume;
                if (volume > 1.0f) {
                    volume = 1.0f;
                }
                pending.set(false);
                Float boxedVolume = Float.valueOf(volume);
                // getAndSet stores the new volume and returns the old one in a single step, and a
                // change task is posted only when the two differ. lastVolume must already hold a
                // non-null Float, or unboxing throws.
                if (((Float) observer.lastVolume.getAndSet(boxedVolume)).floatValue() != volume) {
                    VolumeChangeTask volumeTask = new VolumeChangeTask(this, volume);
                    observer.handler.post(volumeTask);
                }
                return;
            case 5:
                TaskCompletionHelper taskCompletionHelper = (TaskCompletionHelper) target;
                // A fresh CompletionSource is created for the listener; nothing here keeps a
                // reference to it.
                CompletionSource completionSource = new CompletionSource();
                taskCompletionHelper.addListener(new CompletionCallback(completionSource));
                return;
            case 6:
                ContentFetcher fetcher = (ContentFetcher) target;
                // Fetching starts only when the fetcher is enabled, the content or its hash is not
                // yet ready, and the ENABLED flag is on.
                if (fetcher.enabled && (!fetcher.isContentReady() || !fetcher.isHashReady())
                        && ((Boolean) FetchFlags.ENABLED.value()).booleanValue()) {
                    synchronized (fetcher.lock) {
                        if (Looper.getMainLooper() != null) {
                            // The hash thread is created on first need and reused on later runs.
                            if (fetcher.hashThread == null) {
                                fetcher.hashThread = new ContentHashThread();
                            }
                            ContentHashThread hashThread = fetcher.hashThread;
                            startThread:
                            {
                                // started is tested and set under the thread's lock, so only the
                                // first run reaches start(); the start call itself is made outside
                                // that lock. The break skips only the start, so the fetching log
                                // is written on both paths.
                                synchronized (hashThread.lock) {
                                    if (hashThread.started) {
                                        AdUtils.logDebug("Content hash thread already started, quitting...");
                                        break startThread;
                                    }
                                    hashThread.started = true;
                                }
                                hashThread.start();
                            }
                            AdUtils.logVerbose("start fetching content...");
                        }
                    }
                }
                return;
            case 7:
                Context context = ((com.google.android.gms.internal.appset.b) target).X;
                long lastUsed = com.google.android.gms.internal.appset.b.a(context).getLong("app_set_id_last_used_time", -1L);
                long expiry;
                // -1 means no last-use time is recorded, and then nothing expires.
                if (lastUsed != -1L) {
                    // Expiry falls 33696000000 ms, which is 390 days, after the last use.
                    expiry = lastUsed + 33696000000L;
                } else {
                    expiry = -1L;
                }
                // Once the id has expired, the id and then its last-used time are removed, each
                // with a synchronous commit. A failed removal is only logged and does not stop the
                // other one.
                if (expiry != -1L && System.currentTimeMillis() > expiry) {
                    if (!com.google.android.gms.internal.appset.b.a(context).edit().remove("app_set_id").commit()) {
                        String strValueOf = String.valueOf(context.getPackageName());
                        Log.e("AppSet", strValueOf.length() != 0 ? "Failed to clear app set ID generated for App ".concat(strValueOf) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String strValueOf2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", strValueOf2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(strValueOf2) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            case 8:
                ((DeferredHolder) target).pendingTask = null;
                return;
            case 9: {
                UploadController controller = (UploadController) target;
                // Startup must run on the worker thread. Each component is built and, where it has
                // one, its initialize is called before it is assigned to the controller, in this
                // order: upload helper, store, settings, session tracker, event processor, trigger
                // manager, upload scheduler.
                controller.getScheduler().checkOnWorkerThread();
                controller.uploadHelper = new UploadHelper(controller);
                MeasurementStore store = new MeasurementStore(controller);
                store.initialize();
                controller.store = store;
                MeasurementService service = controller.service;
                ServiceRegistry registry = controller.getRegistry();
                // The service must be non-null before it is registered.
                AdUtils.checkNotNull(service);
                registry.service = service;
                UploadSettings settings = new UploadSettings(controller);
                settings.initialize();
                controller.settings = settings;
                SessionTracker sessionTracker = new SessionTracker(controller);
                sessionTracker.initialize();
                controller.sessionTracker = sessionTracker;
                EventProcessor eventProcessor = new EventProcessor(controller, 1);
                eventProcessor.initialize();
                controller.eventProcessor = eventProcessor;
                TriggerManager triggerManager = new TriggerManager(controller);
                triggerManager.initialize();
                controller.triggerManager = triggerManager;
                controller.uploadScheduler = new UploadScheduler(controller);
                // A mismatch in the component count is only logged as a warning; startup still
                // completes and initialized is set.
                if (controller.componentsInitialized != controller.componentsExpected) {
                    controller.getLog().warn.logValues("Not all upload components initialized", controller.componentsInitialized, controller.componentsExpected);
                }
                // initialized is set before the store reset and the queue processing below, so
                // those steps run with the controller already marked ready.
                controller.initialized.set(true);
                controller.getLog().debug.log("UploadController is now fully initialized");
                controller.getScheduler().checkOnWorkerThread();
                MeasurementStore store1 = controller.store;
                UploadController.requireInitialized(store1);
                store1.resetState();
                MeasurementStore store2 = controller.store;
                UploadController.requireInitialized(store2);
                store2.checkOnWorkerThread();
                store2.ensureReady();
                if (store2.isAvailable()) {
                    // Stale trigger cleanup runs only when the store is available and the max-age
                    // flag is non-zero. Rows whose timestamp is further than the max age from now
                    // in either direction are deleted; e.g. with 86400000 a row stamped two days
                    // ago or two days ahead is removed.
                    ConfigFlag maxAge = ConfigFlags.TRIGGER_URI_MAX_AGE;
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = store2.getDatabase();
                        MeasurementContext measurementContext = (MeasurementContext) store2.context;
                        measurementContext.clock.getClass();
                        int deleted = database.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            LogSource log = measurementContext.log;
                            MeasurementContext.checkComponent(log);
                            log.debug.logValue(deleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // A zero lastResetTime is replaced with the current time; any non-zero value is
                // kept.
                if (controller.settings.lastResetTime.get() == 0L) {
                    LongPreference lastResetTime = controller.settings.lastResetTime;
                    controller.getClock().getClass();
                    lastResetTime.set(System.currentTimeMillis());
                }
                // The queue is processed last, after every component and the store are ready.
                controller.processQueue();
                return;
            }
            case 10: {
                Source source = (Source) target;
                SourceResult result = source.getResult();
                String str = (String) result.appId;
                com.google.android.gms.internal.measurement.b bVar = source.client;
                ValueProvider provider4 = bVar.d;
                // The config snapshot picks the request form. A detailed request carries the
                // status, plus the app id and the token when present. Otherwise only a non-empty
                // app id is submitted.
                ReportConfig config = bVar.g.snapshot();
                boolean includeToken = config.includeToken;
                AsyncTransformFuture future;
                if (config.detailed) {
                    // Nothing is sent when there is neither an app id nor a token to include.
                    if (ExpressionParser.isNullOrEmpty(str) && !includeToken) {
                        NoResult noResult = NoResult.INSTANCE;
                        return;
                    }
                    ReportRequestBuilder requestBuilder = ReportRequest.newBuilder();
                    StatusValue status = (StatusValue) result.status;
                    int code = status.code;
                    StatusInfoBuilder statusBuilder = StatusInfo.newBuilder();
                    statusBuilder.setCode(code);
                    statusBuilder.setMessage(status.message);
                    requestBuilder.setStatus((StatusInfo) statusBuilder.build());
                    if (!ExpressionParser.isNullOrEmpty(str)) {
                        requestBuilder.setAppId(str);
                    }
                    if (includeToken) {
                        requestBuilder.setToken(source.token);
                    }
                    ReportClient client = (ReportClient) provider4.get();
                    ReportRequest request = (ReportRequest) requestBuilder.build();
                    ReportApi api = client.api;
                    ApiCallBuilder callBuilder = ApiCallBuilder.create();
                    callBuilder.runner = new EventLogger(24, request);
                    callBuilder.features = new ApiFeature[]{Log2.API_FEATURE};
                    callBuilder.autoResolve = false;
                    // The write result is continued through DirectExecutor.INSTANCE with a
                    // ReportContinuation, then wrapped as a future like the simple path.
                    future = ReportClient.wrap(api.doWrite(0, callBuilder.build()).continueWith(DirectExecutor.INSTANCE, new ReportContinuation(27, api, request)));
                } else {
                    if (ExpressionParser.isNullOrEmpty(str)) {
                        NoResult noResult = NoResult.INSTANCE;
                        return;
                    }
                    ReportClient client = (ReportClient) provider4.get();
                    future = ReportClient.wrap(client.api.submit(str));
                }
                // On either path, failures of type zzmk are handled by SourceCallback, run on the
                // executor that the client's a() returns.
                FutureUtils.catchingAsync(future, zzmk.class, new SourceCallback(0, source), bVar.a());
                return;
            }
            case 11: {
                StorageFuture storageFuture = (StorageFuture) target;
                try {
                    // The result is fetched only to surface a failure; any exception is swallowed,
                    // and all that follows is a loggability check.
                    FutureUtils.getDone(storageFuture);
                } catch (Exception e) {
                    Log.isLoggable("StorageInfoHandler", 3);
                }
                return;
            }
            default:
                ((TaskAction) target).run();
                return;
        }
    }
}
