/*
 * Runs one of many unrelated jobs, chosen by the kind code fixed at construction, against a shared
 * target that each branch casts to the type it expects. run() switches on kind, and several kinds
 * hand off to private helpers for attach state, guarded execution, ad-shield setup, background
 * notification and metrics upload. Kind 8 runs a datagram receive loop that calls removeExpired
 * and registerService to keep a registry's expiry map current. The Actor constructor fixes kind 26
 * and holds the actor only through a weak reference. A target whose type does not match the kind
 * fails with ClassCastException when run.
 */
package app.core;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.zzbaw;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunner3 implements Runnable {
    /**
     * Chooses the branch in run(). Values 0 to 28 have their own case, and any other value reaches
     * the default, which treats target as a Cleanup.
     */
    public final int kind;
    public final Object target;

    public TaskRunner3(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Holding the actor weakly lets it be collected while this runnable is still queued, and case
     * 26 then does nothing.
     */
    public TaskRunner3(Actor actor) {
        this.kind = 26;
        this.target = new WeakReference<>(actor);
    }

    /**
     * Clears the holder's ready flag, empties the shared PENDING queue, and then either binds at
     * once or waits for attachment through the detach listener.
     */
    private final void updateAttachState() {
        synchronized (this) {
            ((BindingHolder) this.target).ready = false;
        }
        // Polls until the queue returns null, so every pending reference is discarded before
        // binding is attempted.
        while (BindingHolder.PENDING.poll() != null) {
        }
        // The listener is removed before it is added, so repeated runs while detached leave
        // exactly one registration.
        if (!((BindingHolder) this.target).view.isAttachedToWindow()) {
            ((BindingHolder) this.target).view.removeOnAttachStateChangeListener(BindingHolder.DETACH_LISTENER);
            ((BindingHolder) this.target).view.addOnAttachStateChangeListener(BindingHolder.DETACH_LISTENER);
        } else {
            ((BindingHolder) this.target).bindNow();
        }
    }

    /**
     * Uses the target's running flag as an overlap guard. A second run that starts while one is in
     * progress returns at once instead of executing twice.
     */
    private final void runSafely() {
        SafeTask safeTask = (SafeTask) this.target;
        synchronized (safeTask.lock) {
            if (safeTask.running) {
                return;
            }
            safeTask.running = true;
        }
        try {
            // Exceptions are reported with code 2023 and -1 instead of propagating, so an ordinary
            // failure still reaches the step that clears the flag.
            safeTask.execute();
        } catch (Exception e) {
            ((SafeTask) this.target).reporter.report(2023, -1L, e);
        }
        SafeTask safeTask2 = (SafeTask) this.target;
        synchronized (safeTask2.lock) {
            safeTask2.running = false;
        }
    }

    /**
     * Decides once whether the ad shield is usable, with a double check on ready under INIT_LOCK
     * so only the first caller does the work.
     */
    private final void initAdShield() {
        if (((AdShieldInit) this.target).ready == null) {
            synchronized (AdShieldInit.INIT_LOCK) {
                if (((AdShieldInit) this.target).ready == null) {
                    boolean booleanValue = false;
                    try {
                        // A setting that cannot be read yet throws IllegalStateException, and that
                        // is treated as disabled.
                        booleanValue = ((Boolean) AdsSettings.ADSHIELD_ENABLED.get()).booleanValue();
                    } catch (IllegalStateException unused) {
                    }
                    if (booleanValue) {
                        try {
                            // A load failure of any kind turns the result to false instead of
                            // escaping.
                            AdShieldInit.shieldSession = AdShieldLoader.load(((AdShieldInit) this.target).holder.context, "ADSHIELD");
                        } catch (Throwable unused2) {
                            booleanValue = false;
                        }
                    }
                    ((AdShieldInit) this.target).ready = Boolean.valueOf(booleanValue);
                    // ready is assigned before the lock is opened, so anything released by open()
                    // already sees the final answer.
                    AdShieldInit.INIT_LOCK.open();
                }
            }
        }
    }

    /**
     * Under the tracker's lock, switches to background only if the tracker is started and
     * currently foreground. Otherwise it only logs that the app is still foreground.
     */
    private final void onAppBackground() {
        ForegroundTracker tracker = (ForegroundTracker) this.target;
        synchronized (tracker.lock) {
            if (tracker.inForeground.get() && tracker.started) {
                tracker.inForeground.set(false);
                AdsLog.log("App went background");
                Iterator<ForegroundListener> it = ((ArrayList<ForegroundListener>) tracker.listeners).iterator();
                while (it.hasNext()) {
                    try {
                        // Each listener is told false in list order. One that throws is logged and
                        // skipped, so the rest are still notified.
                        it.next().setForeground(false);
                    } catch (Exception e) {
                        AdsLog.logError("", e);
                    }
                }
            } else {
                AdsLog.log("App is still foreground");
            }
        }
    }

    /**
     * Uploads queued metrics messages one HTTP POST at a time. A failed message goes back on the
     * queue for a later run.
     */
    private final void sendMetricsPing() {
        AtomicReference<Queue<MetricsMessage>> atomicReference = ((MetricsSender) this.target).pending;
        String str = (String) ((MetricsSender) this.target).urlRef.get();
        // With no URL yet, nothing is polled, so every message stays queued for the next run.
        if (str == null) {
            Log.w("UserMessagingPlatform", "Metrics reporting URL is not set yet.");
            return;
        }
        // The size is taken once, so messages re-added after a failure are not retried in the same
        // pass. For example, with a, b and c queued, if a fails it is re-added behind c, and the
        // three iterations send a, b and c once each.
        int size = atomicReference.get().size();
        for (int i = 0; i < size; i++) {
            MetricsMessage metricsMessagePoll = atomicReference.get().poll();
            if (metricsMessagePoll != null) {
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URI(str).toURL().openConnection();
                    httpURLConnection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent(((MetricsSender) this.target).context));
                    // Waits up to 10 seconds to connect and 30 seconds for the response.
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(30000);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Content-Type", "application/protobuf");
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    // Buffer is sized to the message, capped at 4096 bytes, and flushed if anything is left in it
                    int bufferSize = metricsMessagePoll.getSerializedSize();
                    if (bufferSize > 4096) {
                        bufferSize = 4096;
                    }
                    com.google.android.gms.internal.consent_sdk.a_2 codedOutput = new com.google.android.gms.internal.consent_sdk.a_2(outputStream,
                            bufferSize);
                    metricsMessagePoll.writeTo(codedOutput);
                    if (codedOutput.e0 > 0) {
                        codedOutput.z();
                    }
                    outputStream.close();
                    int responseCode = httpURLConnection.getResponseCode();
                    // Any status other than 200 or 204 is logged together with the error body when
                    // there is one, and the message is put back on the queue.
                    if (responseCode != 200 && responseCode != 204) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Fail to ping metrics reporting URL: Http error code - ");
                        sb.append(responseCode);
                        sb.append(".\n");
                        if (httpURLConnection.getErrorStream() != null) {
                            Scanner errorScanner = new Scanner(httpURLConnection.getErrorStream()).useDelimiter("");
                            sb.append(errorScanner.next());
                            errorScanner.close();
                        } else {
                            sb.append((String) null);
                        }
                        Log.w("UserMessagingPlatform", sb.toString());
                        atomicReference.get().add(metricsMessagePoll);
                    }
                } catch (IOException e) {
                    Log.w("UserMessagingPlatform", "Fail to ping metrics reporting URL: ".concat(String.valueOf(e.getMessage())));
                    atomicReference.get().add(metricsMessagePoll);
                } catch (URISyntaxException e2) {
                    // An unparsable URL is logged and the message is not re-queued, so it is
                    // dropped.
                    Log.w("UserMessagingPlatform", "Metrics reporting URL " + str + " is not valid: " + e2.getMessage());
                } finally {
                    if (httpURLConnection != null) {
                        // Runs on every path, so each attempt releases its own connection.
                        httpURLConnection.disconnect();
                    }
                }
            }
        }
    }

    /**
     * Drops every service whose expiry time is earlier than now. If a matching device exists, it
     * is also removed from the device list under that list's lock and the listener is told. An
     * expired id with no device only loses its expiry entry.
     */
    public void removeExpired() {
        long time = new Date().getTime();
        ServiceRegistry registry = (ServiceRegistry) this.target;
        for (String str : (Set<String>) registry.expiries.keySet()) {
            if ((Long) registry.expiries.get(str) < time) {
                DeviceEntry deviceEntryFindDevice = registry.findDevice(str);
                registry.expiries.remove(str);
                if (deviceEntryFindDevice != null) {
                    synchronized (registry.devices) {
                        registry.devices.remove(deviceEntryFindDevice);
                    }
                    CompletionHolder completionHolder = registry.listener;
                    if (completionHolder != null) {
                        completionHolder.notifyRemoved(deviceEntryFindDevice);
                    }
                }
            }
        }
    }

    /**
     * Sets the expiry to the current time plus j milliseconds and replaces any earlier entry. For
     * example, a ttl of 5000 seen at time T expires at T + 5000, so each repeat announcement
     * pushes the expiry forward.
     */
    public void registerService(String str, long j) {
        long j2 = new Date().getTime() + j;
        ((ServiceRegistry) this.target).expiries.put(str, j2);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ReferenceCleaner referenceCleaner = (ReferenceCleaner) this.target;
                // getClass() throws if the target is null before the blocking loop starts.
                referenceCleaner.getClass();
                while (true) {
                    try {
                        // Blocks until a reference is enqueued and processes each one in turn.
                        // Only an interrupt ends the loop, and the interrupt flag is restored
                        // before returning.
                        referenceCleaner.process((RefEntry) ((ReferenceQueue) referenceCleaner.refQueue).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 1:
                FlagsHolder flagsHolder = (FlagsHolder) this.target;
                // Bits 1 and 4096 each trigger their own clearFlag call. Afterwards all flags are
                // zeroed and pending is cleared, so the next request starts clean.
                if ((flagsHolder.flags & 1) != 0) {
                    flagsHolder.clearFlag(0);
                }
                if ((flagsHolder.flags & 4096) != 0) {
                    flagsHolder.clearFlag(108);
                }
                flagsHolder.pending = false;
                flagsHolder.flags = 0;
                return;
            case 2:
                SheetHideTask sheetHideTask = (SheetHideTask) this.target;
                sheetHideTask.flagged = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetHideTask.behavior;
                BehaviorCallback callback = bottomSheetBehavior.N0;
                // When the callback is missing or not ready, P is called only if M0 is 2.
                // Otherwise the sheet is hidden through the task.
                if (callback == null || !callback.isReady()) {
                    if (bottomSheetBehavior.M0 == 2) {
                        bottomSheetBehavior.P(sheetHideTask.sheetView);
                        return;
                    }
                    return;
                }
                sheetHideTask.hide(sheetHideTask.sheetView);
                return;
            case 3:
                DialogDismisser dialogDismisser = (DialogDismisser) this.target;
                dialogDismisser.onDismissListener.onDismiss(dialogDismisser.dialog);
                return;
            case 4:
                // A zero timeout aborts this run with an unchecked exception before any trimming
                // or purging.
                if (((DeviceRegistry) this.target).timeoutMs == 0L) {
                    throw new RuntimeException("cancel");
                }
                DeviceRegistry deviceRegistry = (DeviceRegistry) this.target;
                synchronized (deviceRegistry) {
                    // When the map is over maxSize, only entries that are not in use are removed,
                    // so the size can stay above the limit if all of them are in use.
                    if (deviceRegistry.entries.size() > deviceRegistry.maxSize) {
                        Iterator iterator = deviceRegistry.entries.entrySet().iterator();
                        while (iterator.hasNext()) {
                            CacheEntry value = (CacheEntry) ((Map.Entry) iterator.next()).getValue();
                            if (value != null && !value.isInUse()) {
                                iterator.remove();
                            }
                        }
                    }
                }
                DeviceRegistry deviceRegistry2 = (DeviceRegistry) this.target;
                PlatformManager platformManagerInstance = ExplorerRegistry.getInstance();
                if (platformManagerInstance != null) {
                    HashServicesProvider hashProvider = ((HashFeature) platformManagerInstance.getFeature(HashFeature.class)).service.hashProvider;
                    if (hashProvider != null) {
                        int i = deviceRegistry2.threshold;
                        SQLiteDatabase database = hashProvider.database;
                        Cursor cursor = null;
                        // The provider must already be started. Without an open database the run
                        // logs and stops.
                        if (database == null) {
                            com.amazon.whisperlink.util.Log.error("AndroidHashServicesProvider", "Need to start the hash services provider first", null);
                            return;
                        }
                        database.beginTransaction();
                        try {
                            try {
                                cursor = hashProvider.database.query("hashservices", new String[]{"hash"}, null, null, null, null, null);
                                com.amazon.whisperlink.util.Log.info("AndroidHashServicesProvider", null, "count of database=" + cursor.getCount());
                                // Counts the rows of the hashservices table, and if there are more
                                // than the registry's threshold, calls onUpgrade to purge them.
                                // For example, with a threshold of 100 and 150 rows the purge
                                // runs, and with 80 rows nothing changes.
                                if (cursor.getCount() > i) {
                                    hashProvider.onUpgrade(hashProvider.database, 1, 1);
                                }
                                // The transaction is marked successful only when the count and
                                // purge did not throw. endTransaction in the finally block then
                                // commits or rolls back, and the cursor is closed on both paths.
                                hashProvider.database.setTransactionSuccessful();
                            } catch (Exception e2) {
                                com.amazon.whisperlink.util.Log.error("AndroidHashServicesProvider", "Fail to commit transaction to count and purge database", e2);
                            }
                            return;
                        } finally {
                            hashProvider.database.endTransaction();
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                return;
            case 5:
                Fragment service2 = (Fragment) this.target;
                if (service2.client != null) {
                    // This only checks that the client is non-null, and it throws if it is not.
                    service2.requireClient().getClass();
                    return;
                }
                return;
            case 6:
                ((Toggler) this.target).setEnabled(true);
                return;
            case 7:
                PendingValueHolder pendingValueHolder = (PendingValueHolder) this.target;
                Object obj;
                // The value is taken and reset to NOT_SET under the lock, but dispatched outside
                // it, so a new value can be stored while dispatch runs.
                synchronized (pendingValueHolder.lock) {
                    obj = pendingValueHolder.value;
                    pendingValueHolder.value = PendingValueHolder.NOT_SET;
                }
                pendingValueHolder.dispatch(obj);
                return;
            case 8:
                ServiceRegistry serviceRegistry = (ServiceRegistry) this.target;
                try {
                    // One 1024-byte buffer is reused for every receive, and longer datagrams are
                    // cut to what fits.
                    byte[] bArr = new byte[1024];
                    DatagramPacket datagramPacket = new DatagramPacket(bArr, 1024);
                    while (serviceRegistry.running) {
                        try {
                            // Expired services are dropped before each receive, and again after
                            // each timeout, so expiry is checked even when no packets arrive.
                            removeExpired();
                            serviceRegistry.socket.receive(datagramPacket);
                            if (datagramPacket.getLength() > 0) {
                                Map<String, Object> mapParse;
                                try {
                                    // A payload that cannot be parsed is logged and skipped, and
                                    // the loop goes on to the next packet.
                                    mapParse = ChannelFactory.parse(new String(datagramPacket.getData(), 0, datagramPacket.getLength(), "UTF-8"));
                                } catch (Exception e3) {
                                    Log.e("SV_SDK.MSFDSearch", Log.getStackTraceString(e3));
                                    continue;
                                }
                                if (mapParse != null && !mapParse.isEmpty()) {
                                    String str = (String) mapParse.get("type");
                                    // Discover packets are ignored. Other packets need an id under
                                    // the empty-string key.
                                    if (!"discover".equals(str)) {
                                        String str2 = (String) mapParse.get("");
                                        if (str2 != null) {
                                            DeviceEntry deviceEntryFindDevice = serviceRegistry.findDevice(str2);
                                            // An alive or empty-typed packet refreshes or
                                            // registers the service, a down packet for a known
                                            // device removes it and notifies the listener, and any
                                            // other type is ignored.
                                            if (!"alive".equals(str) && !"".equals(str)) {
                                                if (deviceEntryFindDevice != null && "down".equals(str)) {
                                                    serviceRegistry.expiries.remove(str2);
                                                    synchronized (serviceRegistry.devices) {
                                                        serviceRegistry.devices.remove(deviceEntryFindDevice);
                                                    }
                                                    CompletionHolder completionHolder = serviceRegistry.listener;
                                                    if (completionHolder != null) {
                                                        completionHolder.notifyRemoved(deviceEntryFindDevice);
                                                    }
                                                }
                                                continue;
                                            }
                                            // A missing ttl fails here and is caught by the
                                            // general Exception handler, which logs it and keeps
                                            // the loop running.
                                            long jLongValue = ((Long) mapParse.get("ttl")).longValue();
                                            // A service that is neither a known device nor already
                                            // being tracked is registered, and its details are
                                            // fetched from the uri in its data map. The fetch is
                                            // handled by a ServiceResolver and tagged with a
                                            // random request id.
                                            if (deviceEntryFindDevice == null && !serviceRegistry.expiries.containsKey(str2)) {
                                                registerService(str2, jLongValue);
                                                Map map = (Map) mapParse.get("data");
                                                if (map != null) {
                                                    Map map2 = (Map) map.get("");
                                                    if (map2 != null) {
                                                        String str3 = (String) map2.get("uri");
                                                        if (str3 != null) {
                                                            Uri uri = Uri.parse(str3);
                                                            ServiceResolver serviceResolver = new ServiceResolver(this, str2, jLongValue);
                                                            String requestId = String.valueOf(DeviceEntry.random.nextInt(Integer.MAX_VALUE));
                                                            uri.toString();
                                                            UriFetcher.fetch(uri, Callbacks.create(new RequestId(requestId, 5), serviceResolver));
                                                        }
                                                    }
                                                }
                                            } else {
                                                // A known service only has its expiry pushed
                                                // forward.
                                                registerService(str2, jLongValue);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (SocketTimeoutException unused) {
                        } catch (SocketException unused2) {
                            // A socket error ends the loop. The finally block then closes the
                            // socket and clears the field.
                            return;
                        } catch (IOException e4) {
                            Log.e("SV_SDK.MSFDSearch", Log.getStackTraceString(e4));
                        } catch (Exception e5) {
                            Log.e("SV_SDK.MSFDSearch", "receiveHandler exception: " + e5.getMessage());
                        }
                    }
                } finally {
                    DatagramSocket datagramSocket = serviceRegistry.socket;
                    if (datagramSocket != null) {
                        datagramSocket.close();
                        serviceRegistry.socket = null;
                    }
                }
                return;
            case 9:
                ((Refreshable) this.target).refresh();
                return;
            case 10:
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                eventDispatcher.owner.dispatch(eventDispatcher);
                return;
            case 11:
                if (((SearchSession) ((CompletionHolder) this.target).target).primaryCache != null) {
                    ((SearchSession) ((CompletionHolder) this.target).target).primaryCache.getClass();
                    return;
                }
                return;
            case 12:
                // Drains the queue, polling under its lock, until poll returns null.
                while (true) {
                    TaskQueue taskQueue = (TaskQueue) this.target;
                    QueuedTask task;
                    synchronized (taskQueue) {
                        task = taskQueue.poll();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskGroup group = task.group;
                    Intrinsics.checkNotNull(group);
                    TaskQueue taskQueue2 = (TaskQueue) this.target;
                    boolean loggable = TaskQueue.LOGGER.isLoggable(Level.FINE);
                    long startNanos;
                    if (loggable) {
                        startNanos = System.nanoTime();
                        DeviceIdParser.log(task, group, "starting");
                    } else {
                        // -1 marks timing as off, and it is read only when FINE logging is
                        // enabled.
                        startNanos = -1L;
                    }
                    try {
                        TaskQueue.runTask(taskQueue2, task);
                    } catch (Throwable e) {
                        try {
                            // Keep the queue draining on another thread before rethrowing
                            ((ThreadPoolExecutor) taskQueue2.backend.executor).execute(this);
                            throw e;
                        } finally {
                            if (loggable) {
                                DeviceIdParser.log(task, group, "failed a run in ".concat(DeviceIdParser.formatDuration(System.nanoTime() - startNanos)));
                            }
                        }
                    }
                    if (loggable) {
                        DeviceIdParser.log(task, group, "finished run in ".concat(DeviceIdParser.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
            case 13:
                ActionMenuView actionMenuView = ((Toolbar) this.target).a0;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.a_2 presenter = actionMenuView.t0;
                    if (presenter != null) {
                        presenter.u();
                        return;
                    }
                    return;
                }
                return;
            case 14:
                updateAttachState();
                return;
            case 15:
                ((BehaviorCallback) this.target).updateState(0);
                return;
            case 16:
                AnimationUtils2 animationUtils2 = (AnimationUtils2) this.target;
                // The state is set to 4 before reset is called, so reset sees the new state.
                animationUtils2.state = 4;
                animationUtils2.reset();
                return;
            case 17:
                runSafely();
                return;
            case 18:
                initAdShield();
                return;
            case 19:
                AdsSettings.init(((DexLoader) this.target).context);
                return;
            case 20:
                ReflectiveInvoker invoker = (ReflectiveInvoker) this.target;
                invoker.getClass();
                try {
                    DexLoader loader = invoker.loader;
                    ClassLoader classLoader = loader.classLoader;
                    byte[] dexBytes = loader.dexBytes;
                    String className = invoker.className;
                    loader.keyProvider.getClass();
                    // The class name and method name are decoded with the loader's bytes before
                    // the lookup, and the method is then resolved by reflection with the invoker's
                    // parameter types.
                    Class<?> clsLoadClass = classLoader.loadClass(new String(CoroutineKey.decode(className, dexBytes), "UTF-8"));
                    if (clsLoadClass != null) {
                        byte[] dexBytes2 = loader.dexBytes;
                        String methodName = invoker.methodName;
                        invoker.loader.keyProvider.getClass();
                        byte[] bArrDecode = CoroutineKey.decode(methodName, dexBytes2);
                        invoker.method = clsLoadClass.getMethod(new String(bArrDecode, "UTF-8"), invoker.params);
                    }
                    return;
                } catch (zzbaw | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException | NullPointerException unused2) {
                    return;
                } finally {
                    // The latch is counted down on every path, so waiters are released even when
                    // the lookup fails.
                    invoker.latch.countDown();
                }
            case 21:
                ((StateNotifier) this.target).notifyState(3);
                return;
            case 22:
                onAppBackground();
                return;
            case 23:
                ((ServiceStarter) this.target).start();
                return;
            case 24:
                sendMetricsPing();
                return;
            case 25:
                AdLoadTask adLoadTask = (AdLoadTask) this.target;
                AdLoadListener adListener = adLoadTask.request.adListener;
                if (adListener != null) {
                    try {
                        // The loaded response is passed on with a handle wrapping the app context.
                        // A RemoteException from the listener is logged and not rethrown.
                        AdResponse adResponse = (AdResponse) adLoadTask.responseHolder.get();
                        Context context = adLoadTask.appContext;
                        ((AdLoaderImpl) adListener).onAdLoaded(adResponse, new ObjectHandle(context));
                        return;
                    } catch (RemoteException e6) {
                        AdsLog.logError("RemoteException when notifyAdLoad is called", e6);
                        return;
                    }
                }
                return;
            case 26:
                // The actor may already have been collected, and in that case no signal is posted.
                ActorBase actorBase = (Actor) ((WeakReference) this.target).get();
                if (actorBase != null) {
                    actorBase.post(ActorSignal.RUN);
                    return;
                }
                return;
            case 27:
                Owner owner = (Owner) this.target;
                ((EventReporter) owner.reporter).config.update((ConcurrentHashMap) owner.data);
                return;
            case 28:
                String storedValue = AdsRuntime.instance.storage.getStore().getEntry().value;
                // TextUtils.isEmpty covers both null and "". Only a non-empty stored value
                // completes the future normally, and anything else completes it with an exception.
                boolean empty = TextUtils.isEmpty(storedValue);
                ResultFuture future = (ResultFuture) this.target;
                if (!empty) {
                    future.set(storedValue);
                } else {
                    future.setException(new Exception());
                }
                return;
            default:
                ((Cleanup) this.target).execute();
                return;
        }
    }
}
