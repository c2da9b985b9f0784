/*
 * Routes callbacks from many unrelated interfaces into one class: each instance holds an int type
 * tag and a target object, and each callback casts target to the class it expects and forwards the
 * event there. Some callbacks switch on type to choose the target class and behaviour, others
 * assume a single target class, and many are empty no-ops. The constructor used must pair a type
 * with a target of the class that the later callback will cast to, or that callback throws
 * ClassCastException. Neither field changes after construction, so one instance always serves the
 * same target.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.connectsdk.service.CastService;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.ads.zzdnn;
import com.google.android.gms.internal.ads.zzegr;
import com.google.android.gms.internal.ads.zzeph;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class ConfigBuilder implements MediaListener, EventCallback, FrameLookup, ConnectionHandler, SplitStrategy, ErrorListener, PlaybackListener, ActionListener, SeekCallback, ProgressListener, StatusCallback, RequestCallback, ResultCallback3, TaskCallback, StringResolver, ResponseCallback, Consumer2 {
    /**
     * Selects the branch in switch-based callbacks; each switch handles only its listed values and
     * sends every other value to its default branch.
     */
    public final int type;
    /**
     * The object that every callback casts and forwards to; its runtime class must match the
     * callback that is invoked.
     */
    public final Object target;

    /**
     * Fixed pairing of type 27 with a CacheValue built from (2, 1, 5).
     */
    public ConfigBuilder() {
        this.type = 27;
        this.target = CacheValue.of(2, 1, 5);
    }

    /**
     * Wraps the stream as the target under type 22.
     */
    public static ConfigBuilder forStream(ByteArrayOutputStream stream) {
        return new ConfigBuilder(22, stream);
    }

    @Override
    public void onIdsAdded(int[] ids) {
    }

    @Override
    public void deliver(ParcelableResult result) {
        // Serializes the result before the remote call, so the RemoteCallback target only ever
        // receives the serialized form.
        try {
            ((RemoteCallback) target).onResult(result.serialize());
        } catch (RemoteException e) {
            // The RemoteException is logged with an empty message and swallowed, so callers of
            // deliver never see a failed delivery.
            AdsLog.warn("", e);
        }
    }

    @Override
    public void onIdsChanged(int[] ids) {
    }

    public void onSinkError(Exception e) {
        ArrayUtils.log("MediaCodecAudioRenderer", e, "Audio sink error");
        // The error is logged first; if the dispatcher has no handler, it is only logged and no
        // DispatchTask is posted.
        AudioEventDispatcher b = ((AudioRenderer) this.target).dispatcher;
        Handler handler = (Handler) b.handler;
        if (handler != null) {
            // Code 5 is passed to DispatchTask along with the dispatcher and the exception, and
            // the task runs later on the handler's thread.
            handler.post(new DispatchTask(b, e, 5));
        }
    }

    @Override
    public void onMediaContentChanged() {
        switch (type) {
            // Only type 5 acts: it clears the ad view delegate's media content by passing null; a
            // missing delegate is skipped.
            case 5:
                NativeAdDelegate delegate = ((NativeAdView) target).b0;
                if (delegate != null) {
                    try {
                        delegate.setMediaContent(null);
                    } catch (RemoteException e) {
                        AdsLog.warn("Unable to call setMediaContent on delegate", e);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onRequestReplaced(long requestId) {
        try {
            BasePendingResult result = (MediaRequestResult) target;
            // Completes the pending result with status code 2103 and result kind 1.
            Status status = new Status(2103, null, null, null);
            result.f(new RequestResult(status, 1));
        } catch (IllegalStateException e) {
            // A result that was already set raises IllegalStateException, so a second completion
            // is logged here instead of propagating.
            Log.e("RemoteMediaClient", "Result already set when calling onRequestReplaced", e);
        }
    }

    @Override
    public void onRequestSent() {
    }

    @Override
    public void consume(long timeUs, ParsableBuffer buffer) {
        switch (type) {
            // Type 2 takes the outputs from a SeiReader target; every other type takes them from a
            // UserDataReader target.
            case 2:
                CaptionUtil.consume(timeUs, buffer, ((SeiReader) target).outputs);
                return;
            default:
                CaptionUtil.consume(timeUs, buffer, ((UserDataReader) target).outputs);
                return;
        }
    }

    /**
     * The url and headers are dropped; only the code, error and body reach the handler.
     */
    @Override
    public void onResponse(String url, int code, Throwable error, byte[] body, Map headers) {
        ((ResponseHandler) target).handleResponse(code, error, body);
    }

    @Override
    public long getFrameIndex(long timeUs) {
        FrameIndexer indexer = (FrameIndexer) target;
        String platformName = Platform.NAME;
        // Example: timeUs 2,500,000 at frameRate 30 gives 75,000,000, which divided by 1,000,000
        // is frame 75; with frameCount 50 the clamp returns 49, a negative time returns 0, and
        // frameCount 0 also returns 0 because max wins.
        long scaled = timeUs * indexer.frameRate;
        long frameCount = indexer.frameCount;
        // Clamp the computed index to [0, frameCount - 1]
        return Math.max(0L, Math.min(scaled / 1000000L, frameCount - 1L));
    }

    @Override
    public void onMetadataChanged() {
        ServiceHolder holder = ((MediaControlClient) target).serviceHolder;
        if (holder != null) {
            // Nothing happens when the client has no service holder.
            CastService.d((CastService) holder.service);
        }
    }

    @Override
    public ListenableFuture fetchSignal(SignalRequest request) {
        SignalState signal = (SignalState) ((TaskRunner) target).signalState;
        String requestId = request.requestId;
        ImmediateFuture failed;
        // State checks and updates are made under signal.lock, so concurrent callers see one
        // consistent state.
        synchronized (signal.lock) {
            int state = signal.state;
            // Only states 1 and 3 are served; any other state yields an immediately failed future
            // built inside the lock and returned after it.
            if (state == 1 || state == 3) {
                // Once started, every later call returns the same result future, so repeated
                // requests share one run and the later request ids are not recorded.
                if (signal.started) {
                    return signal.result;
                }
                // The first accepted call moves the state to 3, records its request id and starts
                // the monitor before the SignalTask is attached.
                signal.state = 3;
                signal.started = true;
                signal.requestId = requestId;
                signal.monitor.start();
                SettableResult result = signal.result;
                SignalTask task = new SignalTask(signal, 0);
                AdExecutor executor = AdExecutors.DIRECT;
                // The SignalTask runs on the direct executor once the result's delegate future
                // completes.
                result.delegate.addListener(task, executor);
                return result;
            }
            failed = FutureUtil.immediateFailed(new zzegr(2));
        }
        return failed;
    }

    @Override
    public void onAdBreakChanged() {
    }

    @Override
    public Iterator iterator(TextSplitter splitter, CharSequence sequence) {
        // The splitter argument is not used; matching runs over the given sequence only.
        TextMatcher matcher = ((TextPattern) target).matcher(sequence);
        return new MatchIterator(sequence, matcher);
    }

    @Override
    public void onQueueChanged() {
    }

    @Override
    public void onPreloadChanged() {
    }

    @Override
    public void onStatusChanged() {
        StatusListener listener = ((MediaControlClient) target).statusListener;
        if (listener != null) {
            // Skipped when no status listener is registered.
            listener.onStatusUpdated();
        }
    }

    @Override
    public void onItemEvent(long itemId, Object obj, int eventType) {
        // Any obj that is not a Payload is treated as null.
        if (true != (obj instanceof Payload)) {
            obj = null;
        }
        try {
            BasePendingResult result = (MediaRequestResult) target;
            // The event type becomes the status code, and the result is completed with kind 2,
            // unlike the kind 1 used in onRequestReplaced.
            Status status = new Status(eventType, null, null, null);
            if (obj != null) {
                Payload payload = (Payload) obj;
            }
            if (obj != null) {
                Payload payload2 = (Payload) obj;
            }
            result.f(new RequestResult(status, 2));
        } catch (IllegalStateException e) {
            Log.e("RemoteMediaClient", "Result already set when calling onRequestCompleted", e);
        }
    }

    @Override
    public void onStateChanged(RemoteConfigState state) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onShow(Object obj) {
        switch (type) {
            // Type 11 reports error code 12 with the target's message, or the fallback text when
            // the message is null.
            case 11: {
                ResultListener resultListener = (ResultListener) obj;
                String message = ((zzdnn) target).getMessage();
                resultListener.onResult(AdErrors.create(12, message == null ? "Internal show error." : message, null));
                return;
            }
            // Type 12 sends the target event to obj; the default branch sends the target stats
            // event to obj as a StatsListener.
            case 12:
                ((CommandSink) obj).handleEvent((PlayerEvent) target);
                return;
            default: {
                StatsListener listener = (StatsListener) obj;
                StatsEvent event = (StatsEvent) target;
                listener.onStats(event);
                int count = event.count;
                return;
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionStatus status) {
        // The connection status is ignored; the target future fails with a generic
        // RuntimeException.
        RuntimeException e = new RuntimeException("Connection failed.");
        ((SettableResult) target).setException(e);
    }

    @Override
    public void onActivityResult(Object o) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        ActivityOutcome outcome = (ActivityOutcome) o;
        Intent intent = outcome.data;
        // The billing response code is read from the returned intent and passed on with its
        // extras, or with null extras when there is no intent.
        int responseCode = BillingLogger.resultFromIntent("ProxyBillingActivityV2", intent).responseCode;
        ResultReceiver receiver = activity.w0;
        if (receiver != null) {
            receiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = outcome.resultCode;
        // A warning is logged unless the activity result is -1 and the billing response code is 0;
        // the activity finishes in every case, even with no receiver.
        if (resultCode != -1 || responseCode != 0) {
            BillingLogger.warn("ProxyBillingActivityV2",
                    "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: "
                    + responseCode);
        }
        activity.finish();
    }

    @Override
    public void onIdsRemoved(int[] ids) {
    }

    @Override
    public ReadOnlyList createEntries(int rendererIndex, TrackGroupInfo group, int[] support) {
        FixedListItr emptyItr = FixedList.EMPTY_ITR;
        Checks.checkNonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int size = 0;
        for (int index = 0; index < group.length; index++) {
            SelectionParams params = (SelectionParams) target;
            TrackEntry entry = new TrackEntry(rendererIndex, group, index, params, support[index]);
            int length = items.length;
            int newSize = size + 1;
            // The array starts at capacity 4 and is copied only when CapacityUtil.expand reports a
            // larger capacity; an empty group gives a list of size 0.
            int capacity = CapacityUtil.expand(length, newSize);
            if (capacity > length) {
                items = Arrays.copyOf(items, capacity);
            }
            items[size] = entry;
            size = newSize;
        }
        return FixedList.fromArray(size, items);
    }

    @Override
    public Object getInstance(String algorithm) throws GeneralSecurityException {
        // Only installed providers are kept, in this order, so the first one present is tried
        // first.
        String[] names = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList<Provider> providers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(names[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception firstError = null;
        for (Provider provider : providers) {
            try {
                // Returns on the first provider that succeeds; only the first failure is kept, as
                // the cause of the final exception.
                return ((CipherFactory) target).getInstance(algorithm, provider);
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        // If none of the providers is installed, this is thrown with a null cause.
        throw new GeneralSecurityException("No good Provider found.", firstError);
    }

    @Override
    public void onSuccess(Object o) {
        switch (type) {
            // Type 13 stores the web view and reads the pending result under separate session
            // locks, then sets the pending result from the OMID session or cancels it when no
            // session was started.
            case 13: {
                NativeAdLoader loader = (NativeAdLoader) target;
                AdSession session = loader.session;
                AdWebView webView = (AdWebView) o;
                synchronized (session) {
                    session.webView = webView;
                }
                AdSession current = loader.session;
                SettableResult pending;
                synchronized (current) {
                    pending = current.pendingResult;
                }
                OmidSession omid = loader.startOmidSession("Google", true);
                if (omid != null && pending != null) {
                    pending.set(omid);
                } else if (pending != null) {
                    pending.cancel(false);
                }
                return;
            }
            case 16: {
                AdEvent event = (AdEvent) o;
                // Type 16 forwards the event only while the reporting flag is true.
                AdsFlag flag = AdsSettings.FLAG_REPORT_EVENTS;
                if ((Boolean) ConfigHolder2.defaults.flags.get(flag)) {
                    ((AdEventReporter) target).listener.onEvent(event);
                }
                return;
            }
            default: {
                // The default branch refreshes the cache and then writes the signal value, both
                // under the store's lock so readers never see a half-finished update.
                SignalStore store = ((SignalCollector) target).store;
                Signal signal = (Signal) o;
                CachedSignalStore cached = (CachedSignalStore) store;
                synchronized (cached.lock) {
                    CacheEntry cache = cached.cache;
                    String value = signal.getValue();
                    cache.refresh();
                    ((KeyValueStore) cache.storage).put(value);
                }
                return;
            }
        }
    }

    @Override
    public void onItemsUpdated(QueueItem[] items) {
    }

    @Override
    public void onIdsInserted(int[] ids, int position) {
    }

    @Override
    public void onPageFinished(String description, int errorCode, String failingUrl, boolean success) {
        switch (type) {
            // Type 14 reports success directly; on failure it builds a message holding the error
            // code, description and failing URL.
            case 14: {
                ImageLoadTracker tracker = (ImageLoadTracker) target;
                if (success) {
                    tracker.onLoaded();
                } else {
                    // Presizes the builder from the lengths of the three values plus the fixed
                    // text lengths.
                    int capacity = String.valueOf(errorCode).length() + 58 + String.valueOf(description).length() + 15
                            + String.valueOf(failingUrl).length();
                    String message = StringUtil.concat(new StringBuilder(capacity).append("Image Web View failed to load. Error code: ")
                            .append(errorCode).append(", Description: ").append(description), ", Failing URL: ", failingUrl);
                    tracker.onFailed(new zzeph(1, message));
                }
                return;
            }
            default: {
                // Other types only notify the overlay's web view when it exists and ignore every
                // argument.
                AdWebView webView = ((com.google.android.gms.ads.internal.overlay.b) target).a0;
                if (webView != null) {
                    webView.notifyLoaded();
                }
                return;
            }
        }
    }

    @Override
    public void onListsChanged(ArrayList list, ArrayList other, int index) {
    }

    /**
     * Type 4 pairs the handler with this instance in a HandlerExecutor, which postResponse depends
     * on.
     */
    public ConfigBuilder(final Handler handler) {
        this.type = 4;
        this.target = new HandlerExecutor(this, handler);
    }

    private void onComplete() {
    }

    private void onDestroy(Throwable th) {
    }

    private void onFailure(Throwable th) {
    }

    @Override
    public void onError(Throwable th) {
        switch (type) {
            // Only type 13 logs, and only while the OMID flag is on; every other type ignores the
            // error.
            case 13:
                AdsFlag adsFlag = AdsSettings.FLAG_OMID;
                if ((Boolean) ConfigHolder2.defaults.flags.get(adsFlag)) {
                    AppComponents2.components.logger.error("omid native display exp", th);
                }
                return;
            default:
                return;
        }
    }

    public void postResponse(final ServerResponse response, final ResponseSink errorListener, final Finisher responseListener) {
        // The finished flag is set under the response's lock, so it is in place before the post
        // task is queued.
        synchronized (response.lock) {
            response.finished = true;
        }
        response.markEvent("post-response");
        // The task carries code 12 and both listeners and is posted to the executor's handler, so
        // the listeners run on that handler's thread.
        PostTask task = new PostTask(12, response, errorListener, responseListener, false);
        ((HandlerExecutor) this.target).handler.post(task);
    }

    /**
     * General constructor; the caller must match the type to the target class.
     */
    public ConfigBuilder(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Only obj2 is stored as the target; obj is not kept.
     */
    public ConfigBuilder(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj2;
    }
}
