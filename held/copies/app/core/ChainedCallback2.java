/*
 * Combines three callback roles in one class; which fields mean what depends on the interface
 * method called and, for continueWith, on kind. continueWith either decides whether a fetched
 * remote-config result needs more processing (the default branch) or forwards a task's outcome
 * into a TaskCompletionHelper (kind 0). onSuccess builds a RolloutsState from the current config
 * and hands it to a subscriber on an executor. apply writes one event, its transport context, its
 * payload chunks and its metadata into SQLite tables, and returns the new event row id.
 */
package app.core;

import com.google.android.gms.tasks.OnSuccessListener;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChainedCallback2 implements ResultCallback6, OnSuccessListener, TaskContinuation {

    /**
     * Selects the continueWith branch: 0 runs the outcome-forwarding case and any other value runs
     * the default fetch-comparison case; onSuccess and apply do not read it.
     */
    public final int kind;
    /**
     * primary, secondary and extra are untyped slots that each method casts to the types it
     * expects, so a constructor call must supply objects matching the method that will be invoked.
     */
    public final Object primary;
    public final Object secondary;
    public final Object extra;

    public ChainedCallback2(Object primary, Object secondary, Object extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    public Object continueWith(RemoteConfigState state) {
        switch (this.kind) {
            default: {
                ConfigFetcher fetcher = (ConfigFetcher) this.primary;
                RemoteConfigState fetchedConfig = (RemoteConfigState) this.secondary;
                RemoteConfigState activatedConfig = (RemoteConfigState) this.extra;
                // Goes on only when the fetched task succeeded with a non-null result; otherwise
                // the answer is an already-completed FALSE task.
                if (Boolean.valueOf(fetchedConfig.isSuccessful() && fetchedConfig.getResult() != null)
                        .booleanValue()) {
                    ConfigResult fetchedResult = (ConfigResult) fetchedConfig.getResult();
                    if (activatedConfig.isSuccessful()) {
                        ConfigResult activated = (ConfigResult) activatedConfig.getResult();
                        // If the activated config has the same configId as the fetched one,
                        // nothing has changed, so FALSE is returned without calling the client.
                        if (activated != null && fetchedResult.configId.equals(activated.configId)) {
                            return AppHelpers.forResult(Boolean.FALSE);
                        }
                    }

                    // Passes the fetched result to the client and chains FetcherContinuation on
                    // the fetcher's executor; that chained task becomes this method's result.
                    return fetcher.client
                            .fetch(fetchedResult)
                            .continueWithTask(
                                    fetcher.executor,
                                    new FetcherContinuation(fetcher)
                            );
                } else {
                    return AppHelpers.forResult(Boolean.FALSE);
                }
            }
            case 0: {
                TaskCompletionHelper taskCompletionHelper = (TaskCompletionHelper) this.primary;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.secondary;
                CompletionHolder completionHolder = (CompletionHolder) this.extra;
                // A success is passed on as a result, and a failure that carries an exception is
                // passed on as an exception.
                if (state.isSuccessful()) {
                    taskCompletionHelper.trySetResult(state.getResult());
                } else if (state.getException() != null) {
                    taskCompletionHelper.trySetException(state.getException());
                } else if (atomicBoolean.getAndSet(true)) {
                    AppConfig3 appConfig = (AppConfig3) completionHolder.appConfig;
                    ((CompletableTask) appConfig.task).complete(null);
                }
                // Every path in this case returns a completed null task; the outcome travels
                // through the helper, not through the return value.
                return AppHelpers.forResult(null);
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        CastingViews castingViews = (CastingViews) this.primary;
        RemoteConfigState remoteConfigState = (RemoteConfigState) this.secondary;
        Subscriber subscriber = (Subscriber) this.extra;
        ConfigResult configResult = (ConfigResult) o;

        // Rollouts are built from the config held in secondary, not from o, and a null config
        // publishes nothing.
        try {
            ConfigResult config = (ConfigResult) remoteConfigState.getResult();
            if (config != null) {
                // The conversion runs on the calling thread; only the subscriber notification is
                // posted to the executor.
                RolloutsState rolloutsState = ((JsonOptions) castingViews.jsonOptions).toRolloutsState(config);
                ((Executor) castingViews.executor).execute(new SubscriberNotifier(subscriber, rolloutsState, 0));
            }
        } catch (FirebaseRemoteConfigException e) {
            // A FirebaseRemoteConfigException is logged and not rethrown, so the callback just
            // returns.
            Log.w(
                    "FirebaseRemoteConfig",
                    "Exception publishing RolloutsState to subscriber. Continuing to listen for"
                            + " changes.",
                    e);
        }
    }

    /**
     * t is the open database to write into; the result is the inserted event's row id, or -1 when
     * the store is full.
     */
    @Override
    public Object apply(Object t) {
        EventStore eventStore = (EventStore) this.primary;
        EventRecord eventRecord = (EventRecord) this.secondary;
        EncodedPayload payload = eventRecord.payload;
        String transportName = eventRecord.transportName;
        TransportContext transportContext = (TransportContext) this.extra;
        SQLiteDatabase database = (SQLiteDatabase) t;
        // page_count times page_size gives the database size in bytes. For example, 2,000 pages of
        // 4,096 bytes is 8,192,000 bytes, which is compared with maxStorageSizeInBytes. These two
        // queries go through getDatabase() rather than t.
        long l1 = ((Long) eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()).longValue();
        long l2 = ((Long) eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong()).longValue();
        EventStoreConfig config = eventStore.config;
        if (l1 * l2 >= config.maxStorageSizeInBytes) {
            // A full store records one dropped event with CACHE_FULL and inserts nothing.
            eventStore.recordDrop(1L, DropReason.CACHE_FULL, transportName);
            return -1L;
        } else {
            // Reuses a matching transport_contexts row if there is one; otherwise inserts a new
            // row with next_request_ms 0 and uses its row id as context_id.
            Long l = EventStore.findContextId(database, transportContext);
            long j;
            if (l != null) {
                j = l;
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("backend_name", transportContext.backendName);
                contentValues.put("priority", Integer.valueOf(PriorityMapper.toValue(transportContext.priority)));
                contentValues.put("next_request_ms", Integer.valueOf(0));
                if (transportContext.extras != null) {
                    // extras is stored as Base64 text only when present; a null extras leaves the
                    // column unset.
                    contentValues.put("extras", Base64.encodeToString(transportContext.extras, 0));
                }

                j = database.insert("transport_contexts", null, contentValues);
            }

            int maxBlobSize = config.maxBlobByteSizePerRow;
            // Payloads no larger than maxBlobByteSizePerRow are stored inline in the events row.
            // Larger ones store an empty payload there and are split into event_payloads rows.
            boolean flag = payload.bytes.length <= maxBlobSize;

            // payload
            ContentValues contentValues = new ContentValues();
            contentValues.put("context_id", Long.valueOf(j));
            contentValues.put("transport_name", transportName);
            contentValues.put("timestamp_ms", eventRecord.timestampMs);
            contentValues.put("uptime_ms", eventRecord.uptimeMs);
            contentValues.put("payload_encoding", payload.encoding.type);
            contentValues.put("code", eventRecord.code);
            contentValues.put("num_attempts", 0);
            contentValues.put("inline", Boolean.valueOf(flag));
            contentValues.put("payload", flag ? payload.bytes : new byte[0]);
            contentValues.put("product_id", eventRecord.productId);
            contentValues.put("pseudonymous_id", eventRecord.pseudonymousId);
            contentValues.put("experiment_ids_clear_blob", eventRecord.experimentIdsClearBlob);
            contentValues.put("experiment_ids_encrypted_blob", eventRecord.experimentIdsEncryptedBlob);

            long insert = database.insert("events", null, contentValues);
            if (!flag) {
                // Example: 250 bytes with a 100-byte limit gives ceil(2.5) = 3 chunks, covering
                // [0,100), [100,200) and [200,250), with sequence_num 1, 2 and 3.
                int ceil = (int) Math.ceil(((double) payload.bytes.length) / ((double) maxBlobSize));
                for (int i = 1; i <= ceil; i++) {
                    byte[] extractRange = Arrays.copyOfRange(
                            payload.bytes,
                            (i - 1) * maxBlobSize,
                            Math.min(i * maxBlobSize, payload.bytes.length)
                    );
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("event_id", Long.valueOf(insert));
                    contentValues2.put("sequence_num", Integer.valueOf(i));
                    contentValues2.put("bytes", extractRange);
                    database.insert("event_payloads", null, contentValues2);
                }
            }

            // Each metadata entry becomes one event_metadata row keyed by the new event id; keys
            // and values are cast to String.
            Iterator it = Collections.unmodifiableMap(eventRecord.metadata).entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("event_id", Long.valueOf(insert));
                contentValues3.put("name", (String) entry.getKey());
                contentValues3.put("value", (String) entry.getValue());
                database.insert("event_metadata", null, contentValues3);
            }
            return insert;
        }
    }
}
