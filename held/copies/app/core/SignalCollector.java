/*
 * Asynchronous step whose behavior is picked by kind at construction. Kind 0 fetches a
 * SignalLoader from the target provider and loads signals for the stored app info. Any other kind
 * treats the target as a SignalModule, assembles a fixed set of signal sources from its factories
 * and the shared executors, and collects them into a future, using the app's extras and the input
 * Bundle converted to JSON.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzeed;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.Objects;

public final class SignalCollector implements AsyncProcessor {
    public final int kind;
    public final Object target;
    public final InstalledAppInfo appInfo;

    @Override
    public final ListenableFuture process(Object obj) throws JSONException {
        switch (this.kind) {
            case 0:
                zzeed input = (zzeed) obj;
                return ((SignalLoader) ((ProviderRef) this.target).get()).loadSignals(this.appInfo);
            default:
                Bundle bundle = (Bundle) obj;
                SignalModule module = (SignalModule) this.target;
                RequestModule requestModule = (RequestModule) module.requestModule;
                AdsComponents adsComponents = (AdsComponents) module.components;
                Context context = adsComponents.appConfig.context;
                // These requireNonNull calls fail fast with a NullPointerException, before any
                // source is built, if the context, the executor or the package name is missing.
                Objects.requireNonNull(context);
                AdsExecutor executor = AdsExecutors.executor;
                Objects.requireNonNull(executor);
                Objects.requireNonNull(executor);
                Objects.requireNonNull(((InstalledAppInfo) ((RequestHolder) requestModule.requestHolder).request.payload).packageName);
                PreloadTask preloadTask = new PreloadTask();
                LazyProvider blockingExecutor = adsComponents.blockingExecutor;
                // The preload, primary and executor sources are each wrapped with a timeout
                // argument of 0 on the blocking executor, while timedSource below uses the
                // configured signal timeout.
                TimedSignalSource preloadSource = new TimedSignalSource(preloadTask, 0L, (ScheduledExecutorService) blockingExecutor.get());
                ProviderFactory2 factory = (ProviderFactory2) module.scheduledSourceFactory;
                ScheduledExecutorService scheduler = (ScheduledExecutorService) factory.firstProvider.get();
                ((ComponentInitializer) factory.initializer).initialize();
                ScheduledSignalSource scheduledSource = new ScheduledSignalSource(7, scheduler);
                ScheduledExecutorService timeoutExecutor = (ScheduledExecutorService) blockingExecutor.get();
                // The timeout is read from the signalTimeout flag on every call of process, so a
                // flag change applies to the next collection.
                long timeout = ((Long) ConfigHolder2.instance.flags.get(AdsSettings.signalTimeout)).longValue();
                TimedSignalSource timedSource = new TimedSignalSource(scheduledSource, timeout, timeoutExecutor);
                PrimarySignalSource primarySource = ((SignalSourceFactory) module.primarySourceFactory).createPrimary();
                TimedSignalSource primaryTimed = new TimedSignalSource(primarySource, 0L, (ScheduledExecutorService) blockingExecutor.get());
                Objects.requireNonNull(executor);
                ExecutorSignalSource executorSource = new ExecutorSignalSource(executor, 5);
                TimedSignalSource executorTimed = new TimedSignalSource(executorSource, 0L, (ScheduledExecutorService) blockingExecutor.get());
                AppSourceFactory appSourceFactory = (AppSourceFactory) module.appSourceFactory;
                Objects.requireNonNull(executor);
                ((ComponentInitializer) appSourceFactory.initializer).initialize();
                ExecutorSignalSource appSource = new ExecutorSignalSource(executor, 4);
                ScratchBuffer requestParams = (ScratchBuffer) module.requestParams;
                Objects.requireNonNull(executor);
                List signatures = ((InstalledAppInfo) requestParams.payload).signatures;
                Objects.requireNonNull(signatures);
                ValueSignalSource signatureSource = new ValueSignalSource(6, executor, signatures);
                ScratchBuffer paramsHolder = (ScratchBuffer) module.requestParams;
                AdsExecutor valueExecutor = AdsExecutors.executor;
                Objects.requireNonNull(valueExecutor);
                InstalledAppInfo installedAppInfo = (InstalledAppInfo) paramsHolder.payload;
                String msParam = installedAppInfo.metadata.getString("ms");
                // A missing "ms" metadata entry becomes an empty string, so the value source
                // always gets a non-null value.
                String msValue = msParam == null ? "" : msParam;
                PackageInfo packageInfo = installedAppInfo.packageInfo;
                // Ten sources in a fixed order: six passed one by one, then an array holding the
                // ms value, the battery monitor, the extra source and the secondary source.
                CacheValue sources = CacheValue.of(preloadSource, timedSource, primaryTimed, executorTimed, appSource, signatureSource,
                        new FutureSource2[]{new ValueSignalSource(5, valueExecutor, msValue), (FutureSource2) adsComponents.batteryMonitor.get(), ((ExtraSignalFactory) module.extraSourceFactory).create(), ((SignalSourceFactory) module.secondarySourceFactory).createSecondary()});
                SignalReporter reporter = (SignalReporter) ((LazyProvider) module.reporterProvider).get();
                CastingViews collector = new CastingViews(context, executor, sources, reporter);
                // The input Bundle is converted to JSON and passed, together with the app's
                // extras, to the collector, whose future is returned.
                JSONObject json = AdsRuntime.instance.converter.toJson(bundle);
                return collector.collect(this.appInfo.extras, json);
        }
    }

    /**
     * kind selects the branch in process; obj must be a ProviderRef for kind 0 and a SignalModule
     * for any other kind, or process fails with a ClassCastException.
     */
    public SignalCollector(Object obj, InstalledAppInfo installedAppInfo, int i) {
        this.kind = i;
        this.target = obj;
        this.appInfo = installedAppInfo;
    }
}
