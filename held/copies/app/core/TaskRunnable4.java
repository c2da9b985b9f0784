/*
 * Runs one of several deferred jobs chosen by mode, with its inputs held in untyped fields that
 * run casts back. Modes 0 and 1 start an ad load from a context, an id and a request, and report
 * an IllegalStateException under a label instead of throwing it. Mode 2 stores or clears default
 * event parameters for an app and may start a backfill. Mode 3 emits a log call. Any other mode,
 * such as the 4 set by the service constructor, asks a measurement client to run a property fetch
 * on its service. Each constructor fills the fields in its own order, so a job must be built with
 * the constructor matching its mode.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.logging.Level;

public final class TaskRunnable4 implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;
    public final String appId;
    public final Object extra;

    /**
     * Used for the ad-load modes: the context goes in target, the request in argument and logger2
     * in extra, where run casts it to that mode's callback type.
     */
    public TaskRunnable4(Context context, String str, AdLoadRequest loadRequest, Logger2 logger2, int i) {
        this.mode = i;
        this.target = context;
        this.appId = str;
        this.argument = loadRequest;
        this.extra = logger2;
    }

    /**
     * Fixes mode 4, which run handles in its default branch: the callback goes in target, str2 in
     * argument as the fetched name, and the service in extra.
     */
    public TaskRunnable4(AppMeasurementDynamiteService appMeasurementDynamiteService, ServiceCallback callback, String str, String str2) {
        this.mode = 4;
        this.target = callback;
        this.appId = str;
        this.argument = str2;
        this.extra = appMeasurementDynamiteService;
    }

    /**
     * General form used by modes 2 and 3. Mode 2 expects a service, a Bundle and AppMetadata. Mode
     * 3 expects a Level, a Throwable and an argument array, with appId carrying the log message.
     */
    public TaskRunnable4(Object target, Object argument, String appId, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.appId = appId;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                InterstitialLoadCallback interstitialCallback = (InterstitialLoadCallback) this.extra;
                AdLoadRequest loadRequest = (AdLoadRequest) this.argument;
                Context context = (Context) this.target;
                String str = this.appId;
                try {
                    new Payload(context, str).load(loadRequest.requestData, interstitialCallback);
                    return;
                } catch (IllegalStateException e) {
                    // Reporting the exception lets run end normally, so the thread running this
                    // job sees no failure.
                    StepWorker.getInstance(context).report("InterstitialAd.load", e);
                    return;
                }
            case 1:
                ViewCallbackBase viewCallbackBase = (ViewCallbackBase) this.extra;
                AdLoadRequest loadRequest2 = (AdLoadRequest) this.argument;
                Context context2 = (Context) this.target;
                String str2 = this.appId;
                try {
                    new IncludeIpAddressBinding(context2, str2, loadRequest2.requestData, viewCallbackBase).load();
                    return;
                } catch (IllegalStateException e2) {
                    StepWorker.getInstance(context2).report("AppOpenAd.load", e2);
                    return;
                }
            case 2:
                // Empty parameters clear the stored defaults; otherwise they are stored and a backfill may follow.
                MeasurementServiceImpl serviceImpl = (MeasurementServiceImpl) this.target;
                Bundle bundle = (Bundle) this.argument;
                AppMetadata appMetadata = (AppMetadata) this.extra;
                MeasurementManager manager = serviceImpl.manager;
                boolean isEmpty = bundle.isEmpty();
                String str3 = this.appId;
                if (isEmpty) {
                    EventDatabase database = manager.database;
                    // The database must be initialized and used from its worker thread before any
                    // query.
                    MeasurementManager.requireInitialized(database);
                    database.checkOnWorkerThread();
                    database.checkInitialized();
                    try {
                        // Deletes every stored row for this app id. An SQLiteException is logged
                        // and the job ends without rethrowing.
                        database.getWritableDatabase().execSQL("delete from default_event_params where app_id=?", new String[]{str3});
                        return;
                    } catch (SQLiteException e3) {
                        MeasurementLogger errorLogger = ((MeasurementService) database.service).logger;
                        MeasurementService.requireComponent(errorLogger);
                        errorLogger.error.logArg(e3, "Error clearing default event params");
                        return;
                    }
                }
                EventDatabase database2 = manager.database;
                MeasurementManager.requireInitialized(database2);
                MeasurementService service = (MeasurementService) database2.service;
                database2.checkOnWorkerThread();
                database2.checkInitialized();
                MeasurementService service2 = (MeasurementService) database2.service;
                // The bundle is wrapped in an event record with zero timestamps so that the event
                // serializer can turn it into the bytes stored in the parameters column.
                EventRecord eventRecord = new EventRecord(service2, "", str3, "dep", 0L, 0L, 0L, bundle);
                MeasurementUtils utils = database2.manager.utils;
                MeasurementManager.requireInitialized(utils);
                byte[] serialized = utils.serializeEvent(eventRecord).toByteArray();
                MeasurementLogger logger = service.logger;
                MeasurementService.requireComponent(logger);
                logger.verbose.logArgs("Saving default event parameters, appId, data size", str3, serialized.length);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", str3);
                contentValues.put("parameters", serialized);
                try {
                    // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes on
                    // a unique constraint is replaced. A -1 return means the insert failed, and it
                    // is only logged.
                    if (database2.getWritableDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                        MeasurementService.requireComponent(logger);
                        logger.error.logArg(MeasurementLogger.wrapAppId(str3), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e4) {
                    MeasurementService.requireComponent(logger);
                    logger.error.logArgs("Error storing default event parameters. appId", MeasurementLogger.wrapAppId(str3), e4);
                }
                EventDatabase database3 = manager.database;
                MeasurementManager.requireInitialized(database3);
                // Both checks count raw events for this app at or after the metadata's backfill
                // timestamp.
                long j = appMetadata.backfillTimestamp;
                try {
                    // The escape character makes '_' literal, so this query counts events whose
                    // names do not start with an underscore. If any exist, no backfill runs. The
                    // next query needs at least one underscore-named event, so a backfill runs
                    // only when the range holds underscore-named events alone. For example, a
                    // single '_x' event leads to a backfill, while a single 'purchase' event does
                    // not.
                    if (database3.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", new String[]{str3, String.valueOf(j)}, 0L) > 0) {
                        return;
                    }
                    if (database3.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", new String[]{str3, String.valueOf(j)}, 0L) <= 0) {
                        return;
                    }
                } catch (SQLiteException e5) {
                    MeasurementLogger backfillLogger = ((MeasurementService) database3.service).logger;
                    MeasurementService.requireComponent(backfillLogger);
                    backfillLogger.error.logArg(e5, "Error checking backfill conditions");
                    return;
                }
                EventDatabase database4 = manager.database;
                MeasurementManager.requireInitialized(database4);
                // The parameters were already stored above, whether or not this backfill runs.
                database4.backfillEvents(str3, j, null, bundle);
                return;
            case 3:
                // Whether the backend accepts the level decides between a new LoggingApi and the
                // shared Analytics.errorLock. The level check is recorded either way.
                Analytics helper = LogHolder.LOGGER;
                Level level = (Level) this.target;
                BaseActor actor = (BaseActor) helper.backend;
                boolean loggable = actor.isLoggable(level);
                String str4 = (String) actor.name;
                ((DefaultLogPlatform) LogPlatform.instance).getClass();
                LoggerDelegate.DEFAULT.record(str4, level, loggable);
                LogCall logCall = (LogApi) ((LogApi) (!loggable ? Analytics.errorLock : new LoggingApi(helper, level)).withCause((Throwable) this.argument)).finish();
                Object[] args = (Object[]) this.extra;
                // appId holds the message text here, and extra the arguments that go with it.
                logCall.log(this.appId, args);
                return;
            default:
                MeasurementClient client = ((AppMeasurementDynamiteService) this.extra).X.getServiceClient();
                ServiceCallback callback = (ServiceCallback) this.target;
                String name = (String) this.argument;
                // Checks the worker thread and initialization before reading app metadata. The
                // fetch then runs on the service through FetchPropertiesTask, which receives the
                // callback.
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppMetadata appMetadata2 = client.getAppMetadata(false);
                client.runOnService(new FetchPropertiesTask(client, this.appId, name, appMetadata2, callback));
                return;
        }
    }
}
