/*
 * Bridges the ErrorReporter2 interface onto a process-wide DispatchWrapper. The constructor reads
 * ad settings from ConfigHolder2, assembles them into a SplashRequest, creates the shared wrapper
 * once under its lock, and starts the signal tasks once. The report methods feed touch events and
 * stack frames into the wrapper's SignalEngine, and the format methods ask the wrapper or the
 * engine for strings. formatWithActivity waits on the future that the constructor stores, so a
 * bridge must be constructed before it is used. All bridges in a process share one wrapper and one
 * initializer.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SdkBridge implements ErrorReporter2 {
    public final Context appContext;
    public final DispatchWrapper service;

    public SdkBridge(Context context, AppConfig appConfig) {
        int adMobRequestPriority;
        this.appContext = context;
        int qualificationPriority = ((Integer) ConfigHolder2.INSTANCE.values.get(AdsSettings.QUALIFICATION_PRIORITY)).intValue();
        // Maps the configured level 1/2/3 to 2/3/4; anything else falls back to 3.
        if (qualificationPriority != 1) {
            if (qualificationPriority != 2) {
                adMobRequestPriority = qualificationPriority == 3 ? 4 : 3;
            } else {
                adMobRequestPriority = 3;
            }
        } else {
            adMobRequestPriority = 2;
        }
        BaseTimeline2 bilPriorityDescriptorBuilder = PriorityDescriptor.newBuilder();
        float priority = ((Float) ConfigHolder2.INSTANCE.values.get(AdsSettings.DESCRIPTOR_PRIORITY)).floatValue();
        // Each setter below is preceded by copyOnWrite on its builder, and the setters act
        // directly on builder.instance, so keep that pairing when you add fields.
        bilPriorityDescriptorBuilder.copyOnWrite();
        ((PriorityDescriptor) bilPriorityDescriptorBuilder.instance).setPriority(priority);
        // The descriptor and the flags message are built first because the splash request embeds
        // both at the end.
        PriorityDescriptor priorityDescriptor = (PriorityDescriptor) bilPriorityDescriptorBuilder.build();
        BaseTimeline2 adMobFlagsBuilder = AdMobParams.newBuilder();
        boolean useSingleFormat = ((Boolean) ConfigHolder2.INSTANCE.values.get(AdsSettings.USE_SINGLE_FORMAT)).booleanValue();
        adMobFlagsBuilder.copyOnWrite();
        ((AdMobParams) adMobFlagsBuilder.instance).setUseSingleFormat(useSingleFormat);
        long maxAutoRequests = ((Long) ConfigHolder2.INSTANCE.values.get(AdsSettings.MAX_AUTO_REQUESTS)).longValue();
        adMobFlagsBuilder.copyOnWrite();
        ((AdMobParams) adMobFlagsBuilder.instance).setMaxAutoRequests(maxAutoRequests);
        AdMobParams adMobParams = (AdMobParams) adMobFlagsBuilder.build();
        BaseTimeline2 splashRequestBuilder = SplashRequest.newBuilder();
        splashRequestBuilder.copyOnWrite();
        ((SplashRequest) splashRequestBuilder.instance).setRequestPriority(adMobRequestPriority);
        String unitId = appConfig.unitId;
        splashRequestBuilder.copyOnWrite();
        ((SplashRequest) splashRequestBuilder.instance).setUnitId(unitId);
        splashRequestBuilder.copyOnWrite();
        ((SplashRequest) splashRequestBuilder.instance).markEnabled();
        boolean enableApksd = ((Boolean) ConfigHolder2.INSTANCE.values.get(AdsSettings.ENABLE_APKSD)).booleanValue();
        splashRequestBuilder.copyOnWrite();
        ((SplashRequest) splashRequestBuilder.instance).setEnableApksd(enableApksd);
        // Only the stored value -1 turns on start-when-foregrounded; any other integer leaves it
        // off.
        boolean startWhenForegrounded = ((Integer) ConfigHolder2.INSTANCE.values.get(AdsSettings.START_WHEN_FOREGROUNDED)).intValue() == -1;
        splashRequestBuilder.copyOnWrite();
        ((SplashRequest) splashRequestBuilder.instance).setStartWhenForegrounded(startWhenForegrounded);
        // MAX_AUTO_REQUESTS_TO_TRY and MIN_INTERVAL are stored as Integer and widened to long,
        // while ALL_AUTO_REQUESTS_TO_TRY is stored as Long. Each cast must match the stored type,
        // or a ClassCastException follows.
        long maxAutoRequestsToTry = ((Integer) ConfigHolder2.INSTANCE.values.get(AdsSettings.MAX_AUTO_REQUESTS_TO_TRY)).intValue();
        splashRequestBuilder.copyOnWrite();
        ((SplashRequest) splashRequestBuilder.instance).setMaxAutoRequestsToTry(maxAutoRequestsToTry);
        long allAutoRequestsToTry = ((Long) ConfigHolder2.INSTANCE.values.get(AdsSettings.ALL_AUTO_REQUESTS_TO_TRY)).longValue();
        splashRequestBuilder.copyOnWrite();
        ((SplashRequest) splashRequestBuilder.instance).setAllAutoRequestsToTry(allAutoRequestsToTry);
        long minInterval = ((Integer) ConfigHolder2.INSTANCE.values.get(AdsSettings.MIN_INTERVAL)).intValue();
        splashRequestBuilder.copyOnWrite();
        ((SplashRequest) splashRequestBuilder.instance).setMinInterval(minInterval);
        splashRequestBuilder.copyOnWrite();
        ((SplashRequest) splashRequestBuilder.instance).setPriorityDescriptor(priorityDescriptor);
        splashRequestBuilder.copyOnWrite();
        ((SplashRequest) splashRequestBuilder.instance).setAdMobParams(adMobParams);
        SplashRequest splashRequest = (SplashRequest) splashRequestBuilder.build();
        // The lock and the null check make the wrapper a process singleton. The first bridge
        // creates it with its own context and request, and later bridges reuse it, so the request
        // they just built is not applied.
        Environment environment = Environments.DEFAULT;
        DispatchWrapper wrapper;
        synchronized (DispatchWrapper.LOCK) {
            if (DispatchWrapper.instance == null) {
                DispatchWrapper.instance = new DispatchWrapper(context, environment, splashRequest);
            }
            wrapper = DispatchWrapper.instance;
        }
        this.service = wrapper;
        SignalInitializer initializer = ((SignalEngine) this.service.value).initializer;
        // Starts the signal tasks once and keeps the combined result for later requests.
        synchronized (initializer) {
            if (initializer.future == null) {
                // The tasks and listeners are providers that are read only on this first pass, and
                // each task's start result is collected in set order.
                Set taskSet = (Set) initializer.tasks.get();
                ArrayList started = new ArrayList<>(taskSet.size());
                for (SignalTask task : (Set<SignalTask>) taskSet) {
                    started.add(task.start());
                }
                RequestLogger logger = (RequestLogger) initializer.loggerProvider.get();
                // The combined result of all tasks is mapped by ResultMappers.MAPPER on the
                // initializer's executor, tracked by the logger under code 2, and stored so that
                // formatWithActivity can wait on it.
                CombinedFuture combined = new CombinedFuture(FrozenList.copyOf(started), true);
                ExecutorService executor = initializer.executor;
                PendingResult future = FutureUtil.transform(combined, ResultMappers.MAPPER, executor);
                logger.track(2, future);
                initializer.future = future;
                // Listeners start only after the future is stored.
                for (SignalTask listener : (Set<SignalTask>) initializer.listeners.get()) {
                    listener.start();
                }
                if (initializer.future == null) {
                    throw null;
                }
                // When the future already exists, construction ends after the lock without
                // starting anything.
                return;
            }
        }
    }

    @Override // app.core.ErrorReporter2
    public final void reportCodes(int x, int y, int eventTime) {
        // Replays one tap at (x, y) as three MotionEvents, ACTION_DOWN (0), ACTION_MOVE (2) and
        // ACTION_UP (1), all stamped with eventTime. The coordinates are converted through
        // Dimensions before each event is built.
        Dimensions dimensions = ClientSingletons.INSTANCE.dimensions;
        float density = Dimensions.fromContext(this.appContext, x);
        float density2 = Dimensions.fromMetrics(this.appContext.getResources().getDisplayMetrics(), y);
        long j = eventTime;
        MotionEvent motionDown = MotionEvent.obtain(0L, j, 0, density, density2, 0);
        this.service.onTouchEvent(motionDown);
        // Each event is recycled right after dispatch, so the wrapper must not keep a reference to
        // it.
        motionDown.recycle();
        float density3 = Dimensions.fromMetrics(this.appContext.getResources().getDisplayMetrics(), x);
        float density4 = Dimensions.fromMetrics(this.appContext.getResources().getDisplayMetrics(), y);
        MotionEvent motionMove = MotionEvent.obtain(0L, j, 2, density3, density4, 0);
        this.service.onTouchEvent(motionMove);
        motionMove.recycle();
        float density5 = Dimensions.fromMetrics(this.appContext.getResources().getDisplayMetrics(), x);
        float density6 = Dimensions.fromMetrics(this.appContext.getResources().getDisplayMetrics(), y);
        MotionEvent motionUp = MotionEvent.obtain(0L, j, 1, density5, density6, 0);
        this.service.onTouchEvent(motionUp);
        motionUp.recycle();
    }

    @Override // app.core.ErrorReporter2
    public final void reportTrace(StackTraceElement[] stackTrace) {
        DispatchWrapper dispatchWrapper = this.service;
        // The collector's frames are replaced under its lock rather than appended, so only the
        // latest trace is kept, and an empty array leaves the buffer empty.
        List frames = Arrays.asList(stackTrace);
        TraceBuffer stackTraceCollector = ((SignalEngine) dispatchWrapper.value).traces.buffer;
        synchronized (stackTraceCollector) {
            ArrayList arrayList2 = stackTraceCollector.frames;
            arrayList2.clear();
            arrayList2.addAll(frames);
        }
    }

    @Override // app.core.ErrorReporter2
    public final void reportView(View view) {
    }

    @Override // app.core.ErrorReporter2
    public final String formatFull(Context context, String format, View view, Activity activity) {
        // Returns the same result as formatWithView for the same context, format and view.
        DispatchWrapper wrapper = this.service;
        String str = wrapper.resolveWithView(context, format, view);
        return str;
    }

    @Override // app.core.ErrorReporter2
    public final String formatAppName(Context context) {
        // Makes the same resolveToken call as formatContext, so both methods return the same
        // string for a given context.
        DispatchWrapper wrapper = this.service;
        String str = wrapper.resolveToken(context);
        return str;
    }

    @Override // app.core.ErrorReporter2
    public final String formatContext(Context context) {
        DispatchWrapper wrapper = this.service;
        String str = wrapper.resolveToken(context);
        return str;
    }

    @Override // app.core.ErrorReporter2
    public final String formatWithView(Context context, String format, View view) {
        DispatchWrapper wrapper = this.service;
        String str = wrapper.resolveWithView(context, format, view);
        return str;
    }

    @Override // app.core.ErrorReporter2
    public final void onTouch(MotionEvent event) {
        // A null event is dropped rather than passed to the wrapper.
        if (event == null) {
            return;
        }
        this.service.onTouchEvent(event);
    }

    @Override // app.core.ErrorReporter2
    public final String formatWithActivity(Context context, View view, Activity activity) {
        SignalEngine part0 = (SignalEngine) this.service.value;
        SessionTracker session = part0.session;
        RequestLogger adMobSplashAdRequestLogger = part0.logger;
        // The span opened with code 4 is ended in the finally block, together with session.finish,
        // whatever the outcome.
        LogSpan span0 = adMobSplashAdRequestLogger.startSpan(4);
        String str3;
        try {
            span0.begin();
            SignalInitializer initializer = part0.initializer;
            PendingResult pending;
            // The future is read under the initializer's lock, the same lock the constructor holds
            // while setting it.
            synchronized (initializer) {
                pending = initializer.future;
                if (pending == null) {
                    throw null;
                }
            }
            // Runs a SignalCallable once the initializer future completes and blocks for at most
            // part0.timeoutMillis waiting for its string.
            str3 = (String) FutureUtil.transformAsync(pending, new SignalCallable(part0, context, view, activity, 4), DirectExecutor3.INSTANCE).get(part0.timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException timeoutException9) {
            adMobSplashAdRequestLogger.logCode(57);
            str3 = Integer.toString(17);
        } catch (ExecutionException executionException9) {
            // An execution failure reports its underlying cause to the span when there is one and
            // yields "3".
            Throwable cause9 = executionException9.getCause();
            span0.fail(cause9 != null ? cause9 : executionException9);
            str3 = Integer.toString(3);
        } catch (InterruptedException interruptedException9) {
            // Restores the interrupt flag so that callers still see the interruption, then yields
            // an empty string.
            Thread.currentThread().interrupt();
            span0.fail(interruptedException9);
            str3 = "";
        } catch (Throwable throwable) {
            span0.fail(throwable);
            throw throwable;
        } finally {
            span0.end();
            session.finish();
        }
        return str3;
    }

    public final String getVersionName() {
        SignalEngine engine = (SignalEngine) this.service.value;
        VersionState tftConversion = (VersionState) engine.versionHolder.current.get();
        int tftValue;
        // A missing VersionState counts as 1, which becomes 0 after the subtraction and returns an
        // empty string. Version 2 gives "1.0", 3 gives "2.0" and 4 gives "3.0".
        if (tftConversion == null) {
            tftValue = 1;
        } else {
            tftValue = tftConversion.getVersion();
        }
        int intValue = tftValue - 1;
        switch (intValue) {
            case 1:
                return "1.0";
            case 2:
                return "2.0";
            case 3:
                return "3.0";
            default:
                return "";
        }
    }
}
