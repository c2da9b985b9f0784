/*
 * Multi-purpose callback object: one class implements many listener, provider and handler
 * interfaces, and the kind chosen by the constructor decides which branch a shared method such as
 * handleResult, handleError, onTimeUpdate or applyTo runs. The target field holds the object that
 * branch acts on. Most methods cast target to the single type they expect, so an instance only
 * works for the calls that match how it was built. Future results and errors, remote media status
 * callbacks, Binder-based ad images, parcel transactions and a multimap-style entry builder all
 * pass through here.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

public class TaskDispatcher3 implements TaskSource, RemoteTimeListener, ValueSource, Sink,
        ActionListener, Listener5, Provider3, Supplier3, Handler2, Processor, Tracker,
        Releasable, Closer {

    /**
     * Selects the branch in the switch-based methods and cannot change after construction.
     */
    public final int kind;
    /**
     * Object the selected branch works on; each method casts it to its own type, and
     * buildRequestFuture and putAllEntries replace it.
     */
    public Object target;

    public TaskDispatcher3() {
        this.kind = 11;
        this.target = new AtomicBoolean(false);
    }

    public TaskDispatcher3(int i) {
        this.kind = i;
    }

    public TaskDispatcher3(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    /**
     * The first object argument is not stored; only o2 becomes the target.
     */
    public TaskDispatcher3(int i, Object o, Object o2) {
        this.kind = i;
        this.target = o2;
    }

    /**
     * Kind 10 tracks a future so that handleResult and handleError can remove it from
     * FutureRegistry.pending once it settles; the registry argument is only checked for null.
     */
    public TaskDispatcher3(FutureRegistry registry, ListenableFuture listenableFuture) {
        this.kind = 10;
        this.target = listenableFuture;
        Objects.requireNonNull(registry);
    }

    /**
     * Kind 7 collects the native ad's images into an ArrayList target as NativeAdImage wrappers. A
     * RemoteException from init or from listing the images is logged, and images added before a
     * listing failure are kept.
     */
    public TaskDispatcher3(NativeAdSource nativeAdSource) {
        this.kind = 7;
        this.target = new ArrayList();
        try {
            // Lets the compiler accept the RemoteException handler.
            if (false) {
                throw (RemoteException) null;
            }
            nativeAdSource.init();
        } catch (RemoteException e) {
            Preconditions.logError("", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            for (Object obj : nativeAdSource.getImages()) {
                AdResponseInterface adResponseInterface = null;
                // A Binder whose local interface already is the image interface is used as is; any
                // other Binder is wrapped in an ImageProxy, and entries that are not Binders are
                // skipped.
                if (obj instanceof IBinder) {
                    IBinder iBinder = (IBinder) obj;
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    if (queryLocalInterface instanceof AdResponseInterface) {
                        adResponseInterface = (AdResponseInterface) queryLocalInterface;
                    } else {
                        adResponseInterface = new ImageProxy(iBinder);
                    }
                }
                if (adResponseInterface != null) {
                    ((ArrayList) this.target).add(new NativeAdImage(adResponseInterface));
                }
            }
        } catch (RemoteException e2) {
            Preconditions.logError("", e2);
        }
    }

    public TaskDispatcher3(boolean z) {
        this.kind = 22;
    }

    private final void logFailure(Throwable th) {
    }

    /**
     * Passes the response payload to the Listener2 target; a RemoteException is logged and not
     * rethrown.
     */
    @Override
    public void forward(Response3 response) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((Listener2) this.target).onReceive(response.getPayload());
        } catch (RemoteException e) {
            Preconditions.logError("", e);
        }
    }

    @Override
    public Object getAdapter() {
        Context context;
        // Kind 28 returns the cache provider's own context; other kinds expect target to be
        // another TaskDispatcher3 wrapping a CacheProvider and return an AdapterFactory over that
        // context.
        switch (this.kind) {
            case 28 -> {
                return ((CacheProvider) this.target).context;
            }
            default -> {
                context = ((CacheProvider) ((TaskDispatcher3) this.target).target).context;
                return new AdapterFactory(context);
            }
        }
    }

    @Override
    public void release2() {
        // Kind 17 releases a Releasable3 target; other kinds set the TabManager's index to 1 and
        // drain its queue while holding its monitor, so other code synchronized on it sees both
        // steps together.
        switch (this.kind) {
            case 17:
                ((Releasable3) this.target).release();
                return;
            default:
                TabManager i = (TabManager) this.target;
                synchronized (i) {
                    i.index = 1;
                    i.drainQueue();
                }
                return;
        }
    }

    /**
     * Sends the target string array to the remote service: the callback stub carrying the
     * completion helper is written before the array, and the parcel goes out with transaction code
     * 6, so the service must read the values in that order.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        String[] strArr = (String[]) this.target;
        ConnectionHost host = (ConnectionHostImpl) obj;
        TaskCompletionHelper completion = (TaskCompletionHelper) obj2;
        BundleCallbackStub callback = new BundleCallbackStub(1, completion);
        BinderProxy2 proxy = (RemoteServiceProxy) host.getService();
        Parcel parcel = proxy.obtainParcel();
        ParcelUtils.writeCallback(parcel, callback);
        parcel.writeStringArray(strArr);
        proxy.transact(parcel, 6);
    }

    @Override
    public void onTimeUpdate(long j) {
        // Kind 3 reports a timeout to the session listener; other kinds complete the pending
        // result with status 2103, and only log the IllegalStateException if a result was already
        // set.
        switch (this.kind) {
            case 3:
                ((SessionHolder) this.target).listener.onTimeout(null);
                return;
            default:
                try {
                    BasePendingResult result = (PendingStatus) this.target;
                    Status status = new Status(2103, null, null, null);
                    result.setResult(new StatusResult(status, 0));
                    return;
                } catch (IllegalStateException e) {
                    Log.e("RemoteMediaPlayer", "Result already set when calling onRequestReplaced", e);
                    return;
                }
        }
    }

    @Override
    public ContextHolder getHandle() {
        return (ContextHolder) this.target;
    }

    @Override
    public void release() {
        // Clears the flag while holding its lock, so code that reads it under the same lock sees
        // the change.
        RemoteFlag flag = (RemoteFlag) this.target;
        synchronized (flag.lock) {
            flag.enabled = false;
        }
    }

    @Override
    public ListenableFuture requestAd(Owner owner, RequestHandler handler) {
        // Passes a null session, which buildRequestFuture does not read.
        return buildRequestFuture(owner, handler, null);
    }

    @Override
    public void onInitialize(boolean z, Context context, Request3 request) {
    }

    public boolean matchesTarget(GmsgListener listener) {
        // True only for a TargetHolder whose value equals the target listener; any other listener
        // type gives false.
        if (listener instanceof TargetHolder) {
            GmsgListener current = (GmsgListener) this.target;
            if (((TargetHolder) listener).value.equals(current)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ListenableFuture fetchData(InstalledAppInfo info) {
        // Unwraps two holders to reach the repository, then fetches using the app info's details.
        return ((Repository2) ((ValueHolder) ((ProviderHolder) this.target).provider).get()).fetch(info.details);
    }

    public void schedulePost() {
        PostTask task = new PostTask(3, this);
        ((ViewHost) this.target).host.handler.post(task);
    }

    public void disableForceDark() {
        WebSettingsBoundaryInterface webSettingsBoundaryInterface = (WebSettingsBoundaryInterface) this.target;
        webSettingsBoundaryInterface.setForceDark(0);
    }

    @Override
    public Object getManager() {
        return (RequestSession) this.target;
    }

    /**
     * Builds a request session from the owner's config through the handler with a no-op listener,
     * and stores it as target so getManager returns it. The returned future waits on the session
     * state's source, then runs Transformer variant 11 and Consumer3 variant 5, which share one
     * ResultHolder, all on the direct executor.
     */
    public ListenableFuture buildRequestFuture(Owner owner, RequestHandler handler, RequestSession session) {
        RequestConfig config = (RequestConfig) owner.request;
        RequestBuilder builder = handler.handle(config);
        NoopListener noopListener = new NoopListener();
        builder.setListener(noopListener);
        RequestSession built = (RequestSession) builder.build();
        this.target = built;
        SessionState state = built.getState();
        ResultHolder resultHolder = new ResultHolder();
        ListenableBridge bridge = ListenableBridge.from(state.getSource());
        Transformer transformer = new Transformer(11, resultHolder, state);
        DirectExecutor3 executor = DirectExecutor3.INSTANCE;
        return FutureUtil.transform(FutureUtil.transformAsync(bridge, transformer, executor), new Consumer3(5, resultHolder), executor);
    }

    /**
     * Adds each value under key to a bucket in a KeyedMap target created on first use. A null key
     * throws a NullPointerException that lists the values, e.g. values a and b give the message
     * "null key in entry: null=[a, b]". With no values nothing is added and no map or bucket is
     * created.
     */
    public void putAllEntries(Object key, Object... values) {
        Iterable iterable = Arrays.asList(values);
        if (key == null) {
            Iterator it = iterable.iterator();
            StringBuilder sb = new StringBuilder("[");
            boolean first = true;
            while (it.hasNext()) {
                if (!first) {
                    sb.append(", ");
                }
                sb.append(it.next());
                first = false;
            }
            String entries = sb.append(']').toString();
            throw new NullPointerException(("null key in entry: null=".concat(entries)));
        }
        Iterator it2 = iterable.iterator();
        if (it2.hasNext()) {
            KeyedMap map = (KeyedMap) this.target;
            if (map == null) {
                KeyedMap created = new KeyedMap((byte) 0, 1);
                this.target = created;
                map = created;
            }
            Bucket bucket = (Bucket) map.get(key);
            if (bucket == null) {
                // A new bucket is sized for at least 4 entries.
                bucket = CacheValue.newBucket(iterable instanceof Set ? Math.max(4, ((Set) iterable).size()) : 4);
                KeyedMap current = (KeyedMap) this.target;
                if (current == null) {
                    KeyedMap created = new KeyedMap((byte) 0, 1);
                    this.target = created;
                    current = created;
                }
                current.put(key, bucket);
            }
            while (it2.hasNext()) {
                Object next = it2.next();
                // Each value is checked against the key before it is added, so if the check
                // throws, the values before it stay in the bucket.
                ChannelFactory.checkEntryNotNull(key, next);
                bucket.add(next);
            }
        }
    }

    @Override
    public Object migrateDatabase(Object obj) {
        // Applies the stored migration to the database passed in and always returns null.
        DatabaseMigration migration = (DatabaseMigration) this.target;
        Migrations.apply((SQLiteDatabase) obj, migration);
        return null;
    }

    @Override
    public void applyTo(Object obj) {
        // Kind 13 hands the stored response info to a ResultListener; any other kind hands the
        // stored event to an EventHandler.
        switch (this.kind) {
            case 13:
                ((ResultListener) obj).onResult((ResponseInfoParcel) this.target);
                return;
            default:
                ((EventHandler) obj).handle((Event) this.target);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Replaces the mapper's status-to-reason table with the int map read from the bundle under
        // that key; getClass throws at once if the mapper is null.
        CastReasonMapper mapper = (CastReasonMapper) this.target;
        Bundle bundle = (Bundle) obj;
        mapper.getClass();
        mapper.statusToReasonCodes = MediaHelper.getIntMapFromBundle("com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES", bundle);
    }

    @Override
    public void handleResult(Object obj) {
        // Kind 2: after webview setup succeeds and only when the retry setting is on, logs an sgs
        // event with the current retry count and marks the generator initialized, which stops
        // further retries in handleError. Kind 5 posts the result to the actor under its lock,
        // kind 10 removes the tracked future from the pending registry, kind 12 marks the session
        // ready, and other kinds set the ReadyFlag and then run the event loop's scheduler.
        switch (this.kind) {
            case 2:
                WebViewResult result = (WebViewResult) obj;
                Preconditions.logDebug("Initialized webview successfully for SDKCore.");
                AdsFlag flag = AdsSettings.SIGNAL_COLLECTION_RETRY;
                ConfigHolder2 config = ConfigHolder2.instance;
                if (((Boolean) config.settings.get(flag)).booleanValue()) {
                    Pair[] pairArr = new Pair[5];
                    SignalGenerator generator = (SignalGenerator) this.target;
                    pairArr[0] = new Pair<>("se", "query_g");
                    pairArr[1] = new Pair<>("ad_format", "BANNER");
                    pairArr[2] = new Pair<>("rtype", Integer.toString(6));
                    pairArr[3] = new Pair<>("scar", "true");
                    pairArr[4] = new Pair<>("sgi_rn", Integer.toString(generator.requestCount.get()));
                    Log2.logEvent(generator.adUnitId, "sgs", pairArr);
                    generator.initialized.set(true);
                    return;
                }
                return;
            case 5:
                BaseActor actor = (ResultSink) this.target;
                WebViewResult webViewResult = (WebViewResult) obj;
                synchronized (actor) {
                    FilterCommand command = new FilterCommand(14, webViewResult);
                    actor.post(command);
                }
                return;
            case 10:
                Void ignored = (Void) obj;
                ListenableFuture future = (ListenableFuture) this.target;
                FutureRegistry.pending.remove(future);
                return;
            case 12:
                InstalledAppInfo info = (InstalledAppInfo) obj;
                ((SessionState) this.target).flags.setReady(true);
                return;
            default:
                ((ReadyFlag) obj).ready = true;
                EventLoop eventLoop = (EventLoop) this.target;
                eventLoop.scheduler.run();
                return;
        }
    }

    @Override
    public void onEvent(long j, Object obj, int i) {
        // Kind 3 reports a storing timeout to the listener only when i is nonzero; other kinds use
        // i as the status code for the pending result, and a result that was already set is logged
        // rather than thrown.
        switch (this.kind) {
            case 3:
                if (i != 0) {
                    IOException iOException = new IOException("storing session is timeout");
                    ((SessionHolder) this.target).listener.onError(iOException);
                    return;
                }
                return;
            default:
                try {
                    if (true != (obj instanceof Result2)) {
                        obj = null;
                    }
                    BasePendingResult result = (PendingStatus) this.target;
                    Status status = new Status(i, null, null, null);
                    result.setResult(new StatusResult(status, 1));
                    return;
                } catch (IllegalStateException e) {
                    Log.e("RemoteMediaPlayer", "Result already set when calling onRequestCompleted", e);
                    return;
                }
        }
    }

    @Override
    public void handleError(Throwable th) {
        // Kind 2 logs the failure and an sgf event with the error message. When retries are on and
        // setup has not succeeded yet, it retries while the count before incrementing is below the
        // maximum setting: with a maximum of 3, counts 0, 1 and 2 retry and count 3 does not.
        switch (this.kind) {
            case 2:
                AppComponents2.instance.logger.error("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
                Pair[] pairArr = new Pair[6];
                SignalGenerator generator = (SignalGenerator) this.target;
                pairArr[0] = new Pair<>("sgf_reason", th.getMessage());
                pairArr[1] = new Pair<>("se", "query_g");
                pairArr[2] = new Pair<>("ad_format", "BANNER");
                pairArr[3] = new Pair<>("rtype", Integer.toString(6));
                pairArr[4] = new Pair<>("scar", "true");
                pairArr[5] = new Pair<>("sgi_rn", Integer.toString(generator.requestCount.get()));
                Log2.logEvent(generator.adUnitId, "sgf", pairArr);
                Preconditions.logError("Failed to initialize webview for loading SDKCore. ", th);
                AdsFlag flag = AdsSettings.SIGNAL_COLLECTION_RETRY;
                ConfigHolder2 config = ConfigHolder2.instance;
                if (((Boolean) config.settings.get(flag)).booleanValue() && !generator.initialized.get()) {
                    int andIncrement = generator.requestCount.getAndIncrement();
                    AdsFlag maxRetriesFlag = AdsSettings.SIGNAL_COLLECTION_MAX_RETRIES;
                    if (andIncrement < ((Integer) config.settings.get(maxRetriesFlag)).intValue()) {
                        generator.reinitialize();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Kind 5 posts the error message to the actor under its lock, as the success path
                // does with the result.
                BaseActor actor = (ResultSink) this.target;
                String message = th.getMessage();
                synchronized (actor) {
                    actor.post(new OutputFormat(6, message, false));
                }
                return;
            case 10:
                // Kind 10 also removes the future on failure, so it leaves the registry however it
                // settles; kind 12 marks the session not ready.
                FutureRegistry.pending.remove((ListenableFuture) this.target);
                return;
            case 12:
                ((SessionState) this.target).flags.setReady(false);
                return;
            default:
                return;
        }
    }
}
