/*
 * Routes many unrelated callback interfaces through one class. Each constructor fixes an integer
 * kind and a target object, and the methods cast target to the type they need, so a method only
 * works on a router built with a matching target. Methods that serve several interfaces switch on
 * kind to pick a branch. Media queue events keep each queue callback's MediaQueueState in step:
 * its id list, its id-to-position index and its item cache, and they reload the queue when an id
 * is missing from the index. Other methods forward to a media codec, overlay and billing objects,
 * lock-guarded connection state, a bounded timing stack and install referrer reporting.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseIntArray;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.google.android.gms.internal.ads.zzavy;
import com.google.android.gms.internal.ads.zzegr;
import com.google.android.gms.internal.ads.zzflf;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;

public final class CallbackRouter implements ConnectionCallbacks, ConnectionFailureListener, MediaQueueListener,
        MediaStatusListener, CodecInputQueue, FailureListener, CastConnectionListener, FutureCallable,
        FutureTransform, ValueSupplier, ActivityResultListener, EventDispatcher, NativeJsDispatcher,
        RequestHandler, ErrorCallback, ServiceProvider, SignalListener, MessageReceiver {
    /**
     * Picks the branch in methods that switch on it: get treats 12 specially, onPlaybackUpdated 8
     * and 20, onFailure 0 and dispatch 13. The kind-specific constructors set 9, 10, 15, 16 and 20
     * themselves.
     */
    public final int kind;
    /**
     * Final, so its runtime type is fixed at construction. A method that casts it to a different
     * type than the constructor supplied fails with ClassCastException.
     */
    public final Object target;

    /**
     * Kind 6 gets an empty ArrayDeque, the stack that push and peek use. Any other kind gets an
     * empty LinkedHashMap, the map that register fills.
     */
    public CallbackRouter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                target = new ArrayDeque<>();
                return;
            default:
                target = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * Nothing checks that target matches kind, so the caller must pair them to suit the methods it
     * will call.
     */
    public CallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each getter sits in its own try block, so a RemoteException from one is logged and does not
     * stop the ones after it.
     */
    public CallbackRouter(NativeImageSource source) {
        kind = 10;
        target = source;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            WrappedObject wrapped = source.getDrawable();
            // Only a non-null wrapped drawable is unwrapped. The cast to Drawable can throw
            // ClassCastException, which the RemoteException catch does not handle.
            if (wrapped != null) {
                Drawable drawable = (Drawable) ObjectUnwrapper.unwrap(wrapped);
            }
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((NativeImageSource) target).getUri();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((NativeImageSource) target).getScale();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((NativeImageSource) target).getWidth();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((NativeImageSource) target).getHeight();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        // Media content is read only while LOAD_IMAGE_EXTRAS is on, and a RemoteException here is
        // swallowed without logging, unlike the getters above.
        ConfigFlag flag = ConfigFlags.LOAD_IMAGE_EXTRAS;
        if ((Boolean) AdConfig.INSTANCE.flags.get(flag)) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ((NativeImageSource) target).getMediaContent();
            } catch (RemoteException e) {
                // failures here are ignored
            }
        }
    }

    /**
     * Kind 16. A null reporter fails here with NullPointerException instead of later inside
     * onInstallReferrerSetupFinished.
     */
    public CallbackRouter(InstallReferrerReporter reporter) {
        kind = 16;
        Objects.requireNonNull(reporter);
        target = reporter;
    }

    /**
     * Kind 15. The map becomes the payload that deliver sends; the source is only null-checked and
     * is not kept.
     */
    public CallbackRouter(JsMessageSource source, Map map) {
        kind = 15;
        target = map;
        Objects.requireNonNull(source);
    }

    /**
     * Kind 9. Only the sink is kept, for onMessage, and the client argument is not stored.
     */
    public CallbackRouter(MessageClient client, MessageSink sink) {
        kind = 9;
        target = sink;
    }

    /**
     * Kind 20. The collector is the target and also the monitor that onSignal and
     * onPlaybackUpdated synchronize on.
     */
    public CallbackRouter(SignalCollector collector) {
        kind = 20;
        Objects.requireNonNull(collector);
        target = collector;
    }

    private final void noop() {}

    /**
     * Per queue callback, each removed id is dropped from the item cache and the index, and its
     * former position is collected. An id missing from the index means this queue's list is stale,
     * so the queue reloads and its remaining ids are skipped.
     */
    @Override
    public void onQueueItemsRemoved(int[] itemIds) {
        nextCallback:
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaControlClient) target).queueCallbacks) {
            MediaQueueState queue = callback.queue;
            ArrayList list = new ArrayList<>();
            for (int itemId : itemIds) {
                LruCache cache = queue.itemCache;
                SparseIntArray indexById = queue.indexById;
                cache.remove(itemId);
                int index = indexById.get(itemId, -1);
                if (index == -1) {
                    queue.reload();
                    continue nextCallback;
                }
                indexById.delete(itemId);
                list.add(Integer.valueOf(index));
            }
            // Reached only when itemIds is empty, because every known id adds a position and any
            // unknown id has already moved on to the next callback.
            if (list.isEmpty()) {
                continue;
            }
            // Positions are sorted ascending; for example, removing ids found at positions 4 and 1
            // gives [1, 4].
            Collections.sort(list);
            queue.beginChanges();
            // removeAll drops every occurrence of the removed ids, and rebuildIndex then
            // recomputes positions so that indexById matches the shorter list.
            queue.itemIds.removeAll(IntLists.toList(itemIds));
            MediaQueueState.rebuildIndex(queue);
            IntLists.toArray(list);
            Iterator iterator = queue.listeners.iterator();
            if (iterator.hasNext()) {
                throw UncheckedCasts.failNext(iterator);
            }
            queue.endChanges();
        }
    }

    /**
     * Serializes the message and passes it to the sink from the kind 9 constructor. A
     * RemoteException from send is logged and the message is dropped.
     */
    @Override
    public void onMessage(RemoteMessage message) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((MessageSink) target).send(message.serialize());
            return;
        } catch (RemoteException e) {
            AdLogger.error("", e);
            return;
        }
    }

    /**
     * Replaces each queue's id list wholesale. A queue whose list already equals the new one is
     * skipped, with no beginChanges or endChanges pair.
     */
    @Override
    public void onQueueItemIdsChanged(int[] itemIds) {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaControlClient) target).queueCallbacks) {
            ArrayList list = IntLists.toList(itemIds);
            MediaQueueState queue = callback.queue;
            if (queue.itemIds.equals(list)) {
                continue;
            }
            queue.beginChanges();
            // The cached items and pending ids of the old list are discarded before the new list
            // is installed and the index rebuilt.
            queue.itemCache.evictAll();
            queue.pendingItemIds.clear();
            queue.itemIds = list;
            MediaQueueState.rebuildIndex(queue);
            Iterator iterator = queue.listeners.iterator();
            if (iterator.hasNext()) {
                throw UncheckedCasts.failNext(iterator);
            }
            queue.endChanges();
        }
    }

    /**
     * itemIds is the complete new order; reorderedIds holds only the ids that moved.
     */
    @Override
    public void onQueueItemsReordered(ArrayList itemIds, ArrayList reorderedIds, int insertBefore) {
        nextCallback:
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaControlClient) target).queueCallbacks) {
            MediaQueueState queue = callback.queue;
            SparseIntArray indexById = queue.indexById;
            ArrayList indexes = new ArrayList<>();
            if (insertBefore == 0) {
                queue.itemIds.size();
            } else if (reorderedIds.isEmpty()) {
                TaggedLogger logger = queue.logger;
                Object[] args = new Object[0];
                Log.w((String) logger.tag,
                        logger.format("Received a Queue Reordered message with an empty reordered items IDs list.", args));
            } else if (indexById.get(insertBefore, -1) == -1) {
                indexById.get(((Integer) reorderedIds.get(0)).intValue(), -1);
            }
            // Every moved id must already be in this queue's index. One unknown id makes the queue
            // reload, and the new order is not installed for it.
            for (Integer itemId : (ArrayList<Integer>) reorderedIds) {
                int index = indexById.get(itemId.intValue(), -1);
                if (index == -1) {
                    queue.reload();
                    continue nextCallback;
                }
                indexes.add(Integer.valueOf(index));
            }
            queue.beginChanges();
            // The caller's list is assigned by reference, so every queue updated in this loop
            // holds the same list object.
            queue.itemIds = itemIds;
            MediaQueueState.rebuildIndex(queue);
            Iterator iterator = queue.listeners.iterator();
            if (iterator.hasNext()) {
                throw UncheckedCasts.failNext(iterator);
            }
            queue.endChanges();
        }
    }

    /**
     * Records the failed remote status and calls maybeFinishConnecting while still holding the
     * lock, so the write and that check happen as one step.
     */
    @Override
    public void onConnectionFailure(ConnectionStatus status) {
        DualConnection connection = (DualConnection) target;
        connection.lock.lock();
        try {
            connection.remoteStatus = status;
            connection.maybeFinishConnecting();
        } finally {
            connection.lock.unlock();
        }
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerReporter reporter = (InstallReferrerReporter) target;
        try {
            // Builds a ReferrerEvent. The setup result is always set; the detail fields are set
            // only on a successful setup with details available.
            ReferrerEventBuilder builder = ReferrerEvent.newBuilder();
            // setup response codes 0..3 map to 3..6, anything else to 7
            int result = responseCode != 0 ? responseCode != 1 ? responseCode != 2 ? responseCode != 3 ? 7 : 6 : 5 : 4 : 3;
            builder.copyOnWrite();
            ((ReferrerEvent) builder.instance).setSetupResult(result);
            // Details are fetched only for response code 0, and only from a client that is
            // non-null and ready. A RemoteException leaves details null, so the event carries just
            // the setup result.
            if (responseCode == 0) {
                ReferrerClientHolder holder = reporter.clientHolder;
                ReferrerDetails details;
                try {
                    ReferrerServiceClient client = holder.client;
                    if (client != null && client.isReady()) {
                        details = client.getReferrerDetails();
                    } else {
                        details = null;
                    }
                } catch (RemoteException e) {
                    details = null;
                }
                if (details != null) {
                    // Bundle.getLong returns 0 and getBoolean returns false for a missing key, so
                    // an absent extra becomes a zero or false field rather than an error.
                    long clickTimestamp = ((Bundle) details.extras).getLong("referrer_click_timestamp_seconds");
                    builder.copyOnWrite();
                    ((ReferrerEvent) builder.instance).setReferrerClickTimestamp(clickTimestamp);
                    long installBeginTimestamp = ((Bundle) details.extras).getLong("install_begin_timestamp_seconds");
                    builder.copyOnWrite();
                    ((ReferrerEvent) builder.instance).setInstallBeginTimestamp(installBeginTimestamp);
                    boolean instant = ((Bundle) details.extras).getBoolean("google_play_instant");
                    builder.copyOnWrite();
                    ((ReferrerEvent) builder.instance).setGooglePlayInstant(instant);
                    long clickServerTimestamp = ((Bundle) details.extras).getLong("referrer_click_timestamp_server_seconds");
                    builder.copyOnWrite();
                    ((ReferrerEvent) builder.instance).setReferrerClickServerTimestamp(clickServerTimestamp);
                    long installBeginServerTimestamp = ((Bundle) details.extras).getLong("install_begin_timestamp_server_seconds");
                    builder.copyOnWrite();
                    ((ReferrerEvent) builder.instance).setInstallBeginServerTimestamp(installBeginServerTimestamp);
                    // The referrer and version strings are set only when non-empty, so a null or
                    // empty value leaves that field unset.
                    if (!TextUtils.isEmpty(((Bundle) details.extras).getString("install_referrer"))) {
                        String referrer = ((Bundle) details.extras).getString("install_referrer");
                        builder.copyOnWrite();
                        ((ReferrerEvent) builder.instance).setInstallReferrer(referrer);
                    }
                    if (!TextUtils.isEmpty(((Bundle) details.extras).getString("install_version"))) {
                        String version = ((Bundle) details.extras).getString("install_version");
                        builder.copyOnWrite();
                        ((ReferrerEvent) builder.instance).setInstallVersion(version);
                    }
                }
            }
            // Whether or not details were found, the client moves to state 3, unbinds any service
            // connection it holds and drops its service reference. A null client here throws
            // NullPointerException, which the catch below reports.
            ReferrerServiceClient client = reporter.clientHolder.client;
            client.state = 3;
            if (client.serviceConnection != null) {
                ReferrerTrace.unbinding();
                client.context.unbindService(client.serviceConnection);
                client.serviceConnection = null;
            }
            client.service = null;
            AnalyticsSink sink = reporter.eventSink;
            // Flag 1 is Base64.NO_PADDING, so the encoded event has no trailing padding
            // characters.
            String encoded = Base64.encodeToString(((ReferrerEvent) builder.build()).toByteArray(), 1);
            ConfigFlag flag = ConfigFlags.REPORT_INSTALL_REFERRER;
            // The event is sent only while REPORT_INSTALL_REFERRER is on, but completion is
            // signalled either way on this path.
            if ((Boolean) AdConfig.INSTANCE.flags.get(flag)) {
                AnalyticsEvent event = sink.newEvent();
                event.put("action", "irda");
                event.put("irdd", encoded);
                event.send();
            }
            // Completion is signalled only on the success path. Any exception jumps to the catch,
            // which reports it and returns without signalling.
            reporter.completion.signal();
            return;
        } catch (Exception e) {
            // Errors go to the unsampled reporter while UNSAMPLED_REFERRER_ERRORS is on, and
            // otherwise to the sampled one. Each reporter is created on first use and cached on
            // the reporter object.
            ConfigFlag flag = ConfigFlags.UNSAMPLED_REFERRER_ERRORS;
            if ((Boolean) AdConfig.INSTANCE.flags.get(flag)) {
                if (reporter.unsampledReporter == null) {
                    reporter.unsampledReporter = ErrorReporters.unsampled(reporter.context);
                }
                reporter.unsampledReporter.report("InstallReferrerUnsampled.onInstallReferrerSetupFinished", e);
                return;
            }
            if (reporter.sampledReporter == null) {
                reporter.sampledReporter = ErrorReporters.sampled(reporter.context);
            }
            reporter.sampledReporter.report("InstallReferrer.onInstallReferrerSetupFinished", e);
            return;
        }
    }

    /**
     * Wraps the three values in a TimingEntry and pushes it onto the deque from the kind 6
     * constructor. Once the deque holds at least limit ^ mask entries, it throws zzavy and pushes
     * nothing.
     */
    public void push(long first, long second, long third) {
        try {
            int[] parts = {1857962504, 67802545, 822753858, 1178641841, 1658857550, -1514359837, 393474692, 1520223205,
                    452867621};
            int k0 = parts[0];
            int k1 = parts[1];
            int k2 = parts[2];
            int k3 = parts[3];
            int k4 = parts[4];
            int k5 = parts[5];
            int k6 = parts[6];
            int k7 = parts[7];
            // the maximum stack size is derived from the mixed constants above
            int limit = MixedConstants.combine(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6);
            int mask = k7 % 452867621;
            TimingEntry entry = new TimingEntry(first, second, third);
            ArrayDeque deque = (ArrayDeque) target;
            if (deque.size() >= (limit ^ mask)) {
                throw new zzavy();
            }
            deque.push(entry);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Keys a record by its first timestamp in insertion order. A record without timestamps is
     * ignored, and a duplicate key keeps the earlier record: after [5, 9] then [5, 7], key 5 still
     * maps to the [5, 9] record.
     */
    public void register(TimedRecord record) {
        long[] timestamps = record.timestamps;
        if (timestamps.length > 0) {
            Map map = (LinkedHashMap) target;
            if (!map.containsKey(timestamps[0])) {
                map.put(timestamps[0], record);
            }
        }
    }

    /**
     * With no binder, it logs and returns without calling the callback.
     */
    public void showOverlay(OverlayShowRequest request, OverlayCallback callback) {
        OverlayServiceClient client = (OverlayServiceClient) target;
        OverlayServiceBinder binder = client.binder;
        if (binder == null) {
            OverlayServiceClient.LOG.error("error: %s", "Play Store not found.");
            return;
        }
        // When hasRequiredIds returns false, the request goes no further; the callback and the
        // failure text are passed to it.
        if (!OverlayServiceClient.hasRequiredIds(callback, "Failed to apply OverlayDisplayShowRequest: missing appId and sessionToken.",
                Arrays.asList(new String[]{null, request.sessionToken}))) {
            return;
        }
        // The request is wrapped as DeferredCall 28 and posted to the binder rather than run on
        // the calling thread; dismissOverlay does the same with 27.
        DeferredCall call = new DeferredCall(28, client, request, callback, false);
        binder.post(new OverlayBindTask(binder, call, 0));
    }

    /**
     * Returns the top entry without removing it. An empty stack throws the exception supplied by
     * TimingErrors.EMPTY_STACK instead of returning null.
     */
    public TimingEntry peek() {
        return (TimingEntry) Optional.ofNullable((TimingEntry) ((ArrayDeque) target).peek()).orElseThrow(TimingErrors.EMPTY_STACK);
    }

    public void dismissOverlay(OverlayDismissRequest request, OverlayCallback callback) {
        OverlayServiceClient client = (OverlayServiceClient) target;
        OverlayServiceBinder binder = client.binder;
        if (binder == null) {
            OverlayServiceClient.LOG.error("error: %s", "Play Store not found.");
            return;
        }
        if (!OverlayServiceClient.hasRequiredIds(callback, "Failed to apply OverlayDisplayDismissRequest: missing appId and sessionToken.",
                Arrays.asList(new String[]{request.appId, request.sessionToken}))) {
            return;
        }
        DeferredCall call = new DeferredCall(27, client, request, callback, false);
        binder.post(new OverlayBindTask(binder, call, 0));
    }

    /**
     * Update and open both delegate to send, differing only in the operation code: 2 for update, 1
     * for open.
     */
    public void updateOverlay(OverlayRequest request, OverlayCallback callback) {
        ((OverlayServiceClient) target).send(request, callback, 2);
    }

    public void openOverlay(OverlayRequest request, OverlayCallback callback) {
        ((OverlayServiceClient) target).send(request, callback, 1);
    }

    /**
     * A RemoteException from the stub is wrapped in zzflf, the only exception this method
     * declares.
     */
    @Override
    public ServiceHandle getService() throws zzflf {
        RemoteServiceRef ref = (RemoteServiceRef) target;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            return ((ServiceStub) ref.service).getService();
        } catch (RemoteException e) {
            throw new zzflf(e);
        }
    }

    /**
     * Kind 12 builds a new AppContextComponent from the held context on every call. Any other kind
     * returns the target itself, cast to CachedInstance.
     */
    @Override
    public Object get() {
        int kind = this.kind;
        Object value = target;
        switch (kind) {
            case 12:
                {
                    Context context = ((ContextHolder) ((ContextProviderRef) value).holder).context;
                    return new AppContextComponent(context);
                }
            default:
                {
                    int loaded = LibraryState.loaded;
                    return (CachedInstance) value;
                }
        }
    }

    /**
     * Kind 8 notifies every status listener, kind 20 only takes and releases the collector's
     * monitor, and other kinds do nothing.
     */
    @Override
    public void onPlaybackUpdated() {
        switch (kind) {
            case 8:
                {
                    MediaControlClient client = (MediaControlClient) target;
                    for (StatusListener listener : (CopyOnWriteArrayList<StatusListener>) client.listeners) {
                        ((SessionStatusListener) listener).onStatusChanged();
                    }
                    for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) client.queueCallbacks) {
                        // queue callbacks do not react to this event
                    }
                    return;
                }
            case 20:
                synchronized ((SignalCollector) target) {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onPreloadStatusUpdated() {}

    @Override
    public void onQueueStatusUpdated() {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaControlClient) target).queueCallbacks) {
            // queue callbacks do not react to this event
        }
    }

    /**
     * Builds the next pipeline stage: a PipelineStep wrapped in a TracedFunction that carries the
     * trace context current at call time, applied asynchronously to the pipeline's source future
     * on the pipeline's executor.
     */
    @Override
    public ListenableFuture call() {
        FuturePipeline pipeline = (FuturePipeline) target;
        PipelineStep step = new PipelineStep(pipeline, 3);
        int depth = TraceDepth.current;
        TraceContext context = Tracing.currentContext();
        TracedFunction function = new TracedFunction(4, context, step);
        PipelineExecutor executor = (PipelineExecutor) pipeline.executor;
        return FutureOps.nonCancellationPropagating(FutureOps.transformAsync((ListenableFuture) pipeline.source, function, executor));
    }

    @Override
    public void onAdBreakStatusUpdated() {}

    @Override
    public void onSendingRemoteRequest() {}

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) target).setParameters(bundle);
    }

    /**
     * Each status listener is cast to SessionStatusListener, so a listener of another type throws
     * ClassCastException and the listeners after it are not notified.
     */
    @Override
    public void onMetadataUpdated() {
        MediaControlClient client = (MediaControlClient) target;
        for (StatusListener listener : (CopyOnWriteArrayList<StatusListener>) client.listeners) {
            ((SessionStatusListener) listener).onStatusChanged();
        }
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) client.queueCallbacks) {
            // queue callbacks do not react to this event
        }
    }

    /**
     * Under the request lock, state 1 or 2 starts the request once. It sets started, moves to
     * state 2, stores the input, starts the timer and attaches the completion task. Any other
     * state yields a future already failed with zzegr(2).
     */
    @Override
    public ListenableFuture apply(RequestInput input) {
        PendingRequest request = (PendingRequest) target;
        FailedResult failed;
        synchronized (request.lock) {
            int state = request.state;
            if (state == 1 || state == 2) {
                // A repeat call returns the existing result future, and its new input is ignored.
                if (request.started) {
                    return request.result;
                }
                request.state = 2;
                request.started = true;
                request.input = input;
                request.timer.start();
                SettableResult result = request.result;
                PendingRequestTask task = new PendingRequestTask(request, 1);
                CallbackExecutor executor = CallbackExecutors.DIRECT;
                result.listeners.add(task, executor);
                return result;
            }
            failed = FutureFactory.failed(new zzegr(2));
        }
        return failed;
    }

    /**
     * A reload request from the session reloads every queue, with no check of its current
     * contents.
     */
    @Override
    public void onQueueReloadRequested() {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaControlClient) target).queueCallbacks) {
            callback.queue.reload();
        }
    }

    /**
     * Kind 0 marks the cast connection as failed and calls the connector's failure handler. Any
     * other kind treats the target as a SessionStore, logs the storage error and cancels its
     * pending write if there is one.
     */
    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 0:
                CastConnector.connected = Boolean.FALSE;
                CastConnector.onConnectFailed();
                return;
            default:
                {
                    SessionStore store = (SessionStore) target;
                    TaggedLogger logger = SessionStore.logger;
                    Object[] args = new Object[0];
                    Log.w((String) logger.tag, logger.format("Error storing session", args), e);
                    WriteTask pendingWrite = store.pendingWrite;
                    if (pendingWrite != null) {
                        pendingWrite.cancel(false);
                    }
                    return;
                }
        }
    }

    @Override
    public void onStatusUpdated() {
        MediaControlClient client = (MediaControlClient) target;
        for (StatusListener listener : (CopyOnWriteArrayList<StatusListener>) client.listeners) {
            ((SessionStatusListener) listener).onStatusChanged();
        }
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) client.queueCallbacks) {
            // queue callbacks do not react to this event
        }
    }

    @Override
    public void onMediaErrorUpdated() {
        MediaControlClient client = (MediaControlClient) target;
        for (StatusListener listener : (CopyOnWriteArrayList<StatusListener>) client.listeners) {
            ((SessionStatusListener) listener).onStatusChanged();
        }
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) client.queueCallbacks) {
            // queue callbacks do not react to this event
        }
    }

    @Override
    public void onSessionUpdated() {
        MediaControlClient client = (MediaControlClient) target;
        Iterator iterator = client.progressListeners.values().iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (client.isStreaming()) {
                throw null;
            }
            if (!client.isStreaming()) {
                throw null;
            }
            throw null;
        }
        for (StatusListener listener : (CopyOnWriteArrayList<StatusListener>) client.listeners) {
            ((SessionStatusListener) listener).onStatusChanged();
        }
        // A queue resets only when its session id has changed, and reloads only when the new id is
        // non-zero. A change from 7 to 0 only resets; a change from 0 to 7 resets and then
        // reloads.
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) client.queueCallbacks) {
            MediaQueueState queue = callback.queue;
            long sessionId = queue.currentSessionId();
            if (sessionId != queue.sessionId) {
                queue.sessionId = sessionId;
                queue.reset();
                if (queue.sessionId != 0L) {
                    queue.reload();
                }
            }
        }
    }

    /**
     * The offset is always 0; the crypto info carried by data describes the encrypted layout of
     * the buffer.
     */
    @Override
    public void queueSecureInputBuffer(int index, SampleCryptoData data, long presentationTimeUs, int flags) {
        MediaCodec.CryptoInfo cryptoInfo = data.cryptoInfo;
        ((MediaCodec) target).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
    }

    /**
     * Kind 13 delivers the target as an AdEvent to an AdEventListener; any other kind delivers it
     * as an AdState. The argument must be the matching listener type.
     */
    @Override
    public void dispatch(Object o) {
        switch (kind) {
            case 13:
                ((AdEventListener) o).onAdEvent((AdEvent) target);
                return;
            default:
                ((AdStateListener) o).onAdStateChanged((AdState) target);
                return;
        }
    }

    /**
     * Marks the cast connection as up, then hands a UiTask with the request's activity and media
     * to runOnUiThread instead of running it on the callback thread.
     */
    @Override
    public void onConnected() {
        CastConnector.connected = Boolean.TRUE;
        CastLaunchRequest request = (CastLaunchRequest) target;
        VideoCastActivity activity = request.activity;
        CastMedia media = request.media;
        CastConnector.runOnUiThread(new UiTask(activity, media, request, 10));
    }

    /**
     * Clears the service and binder and wakes every thread waiting on the lock, so a blocked
     * caller wakes to find a null service.
     */
    @Override
    public void onConnectionFailed(ConnectionStatus status) {
        BlockingServiceConnection connection = (BlockingServiceConnection) target;
        synchronized (connection.lock) {
            connection.service = null;
            if (connection.binder != null) {
                connection.binder = null;
            }
            connection.lock.notifyAll();
        }
    }

    /**
     * Turns the returned intent into a billing response code and forwards it, with the intent's
     * extras or null, to the activity's B0 receiver if one is set.
     */
    @Override
    public void onActivityResult(Object o) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        ActivityResultData result = (ActivityResultData) o;
        Intent intent = result.data;
        int responseCode = BillingLogger.toBillingResult("ProxyBillingActivityV2", intent).responseCode;
        ResultReceiver receiver = activity.B0;
        if (receiver != null) {
            receiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.resultCode;
        // A warning is logged unless resultCode is -1 (Activity.RESULT_OK) and responseCode is 0.
        // The activity finishes in every case.
        if (resultCode != -1 || responseCode != 0) {
            BillingLogger.warn("ProxyBillingActivityV2",
                    "Subscription management action finished with resultCode: " + resultCode + " and billing's responseCode: "
                    + responseCode);
        }
        activity.finish();
    }

    /**
     * Updated ids are evicted from the item cache, while the id list and index stay as they are,
     * so no rebuild is needed. An id missing from the index makes that queue reload.
     */
    @Override
    public void onQueueItemsUpdated(int[] itemIds) {
        nextCallback:
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaControlClient) target).queueCallbacks) {
            MediaQueueState queue = callback.queue;
            ArrayList list = new ArrayList<>();
            for (int itemId : itemIds) {
                queue.itemCache.remove(itemId);
                int index = queue.indexById.get(itemId, -1);
                if (index == -1) {
                    queue.reload();
                    continue nextCallback;
                }
                list.add(Integer.valueOf(index));
            }
            Collections.sort(list);
            queue.beginChanges();
            IntLists.toArray(list);
            Iterator iterator = queue.listeners.iterator();
            if (iterator.hasNext()) {
                throw UncheckedCasts.failNext(iterator);
            }
            queue.endChanges();
        }
    }

    /**
     * If the connection is not yet suspended and the local side reported success, it only sets the
     * suspended flag and forwards to callbacks, keeping both statuses. Otherwise it clears the
     * flag, notifies connectionListener and resets both statuses to null.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        DualConnection connection = (DualConnection) target;
        Lock lock = connection.lock;
        lock.lock();
        try {
            if (!connection.suspended) {
                ConnectionStatus localStatus = connection.localStatus;
                if (localStatus != null && localStatus.isSuccess()) {
                    connection.suspended = true;
                    connection.callbacks.onConnectionSuspended(cause);
                    return;
                }
            }
            connection.suspended = false;
            connection.connectionListener.onConnectionSuspended(cause);
            connection.localStatus = null;
            connection.remoteStatus = null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public RoutedResponse handle(RoutedRequest request) {
        return ((RequestRouter) target).route(request);
    }

    /**
     * Sends the map from the kind 15 constructor under the name sendMessageToNativeJs. The
     * argument must be a NativeJsBridge.
     */
    @Override
    public void deliver(Object o) {
        ((NativeJsBridge) o).send("sendMessageToNativeJs", (Map) target);
    }

    /**
     * Collects the positions of the received items in a set, so each position counts once, then
     * sorts them; items at positions 3 and 1 give [1, 3].
     */
    @Override
    public void onQueueItemsReceived(QueueItem[] items) {
        nextCallback:
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaControlClient) target).queueCallbacks) {
            HashSet set = new HashSet<>();
            MediaQueueState queue = callback.queue;
            ArrayList pending = queue.pendingItemIds;
            SparseIntArray indexById = queue.indexById;
            pending.clear();
            for (QueueItem item : items) {
                int itemId = item.itemId;
                // Each item is cached before its index is checked, so items handled before an
                // unknown id stay cached when the queue reloads.
                queue.itemCache.put(itemId, item);
                int index = indexById.get(itemId, -1);
                if (index == -1) {
                    queue.reload();
                    continue nextCallback;
                }
                set.add(index);
            }
            for (Integer pendingId : (ArrayList<Integer>) pending) {
                int index = indexById.get(pendingId.intValue(), -1);
                if (index != -1) {
                    set.add(index);
                }
            }
            pending.clear();
            ArrayList list = new ArrayList<>(set);
            Collections.sort(list);
            queue.beginChanges();
            IntLists.toArray(list);
            Iterator iterator = queue.listeners.iterator();
            if (iterator.hasNext()) {
                throw UncheckedCasts.failNext(iterator);
            }
            queue.endChanges();
        }
    }

    /**
     * Stores the payload and releases the signal while holding the collector's monitor, the same
     * monitor onPlaybackUpdated takes for kind 20.
     */
    @Override
    public void onSignal(CollectedSignal signal) {
        SignalCollector collector = (SignalCollector) target;
        synchronized (collector) {
            collector.latestPayload = signal.payload;
            signal.release();
            return;
        }
    }

    /**
     * An insertBefore of 0 appends the ids at the end. Otherwise they go in front of that id's
     * position: with [10, 20, 30], insertBefore 20 and ids [15], the list becomes [10, 15, 20,
     * 30]. An unknown insertBefore makes the queue reload.
     */
    @Override
    public void onQueueItemsInserted(int[] itemIds, int insertBefore) {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaControlClient) target).queueCallbacks) {
            MediaQueueState queue = callback.queue;
            int position;
            if (insertBefore == 0) {
                position = queue.itemIds.size();
            } else {
                position = queue.indexById.get(insertBefore, -1);
                if (position == -1) {
                    queue.reload();
                    continue;
                }
            }
            queue.beginChanges();
            queue.itemIds.addAll(position, IntLists.toList(itemIds));
            MediaQueueState.rebuildIndex(queue);
            Iterator iterator = queue.listeners.iterator();
            if (iterator.hasNext()) {
                throw UncheckedCasts.failNext(iterator);
            }
            queue.endChanges();
        }
    }

    /**
     * Reorders the arguments into MediaCodec's (index, offset, size, time, flags) order, with the
     * offset fixed at 0.
     */
    @Override
    public void queueInputBuffer(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void onError(Throwable e) {}

    /**
     * The first hint Bundle is kept as given, and later hints are merged into that same object, so
     * a later key overwrites an earlier one. The remote status is then marked as success, and
     * completion is checked under the lock.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        DualConnection connection = (DualConnection) target;
        connection.lock.lock();
        try {
            Bundle existingHint = connection.connectionHint;
            if (existingHint == null) {
                connection.connectionHint = connectionHint;
            } else if (connectionHint != null) {
                existingHint.putAll(connectionHint);
            }
            connection.remoteStatus = ConnectionStatus.SUCCESS;
            connection.maybeFinishConnecting();
        } finally {
            connection.lock.unlock();
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type is never produced; it only lets callers write throw
     * sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
