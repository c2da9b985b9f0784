/*
 * Builds one of sixteen kinds of object on demand from the values of two lazily supplied
 * dependencies, with the kind chosen by the type code fixed at construction. Each get call
 * resolves the providers it needs afresh and hands the results to a constructor or factory, so
 * what firstProvider and secondProvider supply differs per type. Several types read runtime flags
 * through ConfigHolder2.instance to pick a dependency or a priority. One type chains futures for a
 * cookie lookup with a timeout and an error fallback.
 */
package app.core;

import android.content.Context;
import android.webkit.CookieManager;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;


public final class SwitchingProvider implements Provider3 {
    public final LazyProvider firstProvider;
    public final LazyProvider secondProvider;
    /**
     * Selects the branch in get: 0 to 14 have their own cases, and any other value takes the
     * default branch.
     */
    public final int type;

    public SwitchingProvider(LazyProvider firstProvider, LazyProvider secondProvider, int type) {
        this.type = type;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        TaskPriority priority;
        switch (this.type) {
            case 0:
                // Dependencies are resolved first then second and cast to the types the
                // constructor expects; a mismatch surfaces here as ClassCastException.
                ValueHolder4 holder = (ValueHolder4) this.firstProvider.get();
                return new SessionHandler(holder, (EventReporter) this.secondProvider.get());
            case 1:
                ValueHolder4 holder2 = (ValueHolder4) this.firstProvider.get();
                return new ServiceHandler((ScheduledExecutorService) this.secondProvider.get());
            case 2:
                // The flag decides which provider supplies the reporter; only the chosen one is
                // resolved, so the other is not obtained on this call.
                AdsFlag flag = AdsSettings.alternateReporterFlag;
                ConfigHolder2 config = ConfigHolder2.instance;
                if (((Boolean) config.flags.read(flag)).booleanValue()) {
                    ErrorReporter2 singletonImpl = (ErrorReporter2) this.secondProvider.get();
                    return new ServiceOwner(singletonImpl);
                }
                ErrorReporter2 singletonImpl2 = (ErrorReporter2) this.firstProvider.get();
                return new ServiceOwner(singletonImpl2);
            case 3:
                ConfigSource configSource = (ConfigSource) this.firstProvider.get();
                SourceConfig sourceConfig = (SourceConfig) this.secondProvider.get();
                AdsFlag flag2 = AdsSettings.alternateExecutorFlag;
                ConfigHolder2 config2 = ConfigHolder2.instance;
                // Precedence is alternate flag, then primary flag, else fallback; with both flags
                // set the result is Priorities.alternate.
                if (((Boolean) config2.flags.read(flag2)).booleanValue()) {
                    priority = Priorities.alternate;
                } else {
                    AdsFlag flag3 = AdsSettings.primaryExecutorFlag;
                    if (((Boolean) config2.flags.read(flag3)).booleanValue()) {
                        priority = Priorities.primary;
                    } else {
                        priority = Priorities.fallback;
                    }
                }
                Preconditions.checkNotNull(priority);
                String str = configSource.name;
                return new ValueBinder(str, sourceConfig, priority);
            case 4:
                ObjectHolder protoBuilder = (ObjectHolder) this.firstProvider.get();
                TaskPriority priority2 = Priorities.primary;
                Preconditions.checkNotNull(priority2);
                Set set;
                // Cases 4 to 7 share this shape: a null object from the second provider yields the
                // shared empty set, otherwise a one-element set pairing the first provider's value
                // with primary priority. The first provider is resolved in both cases.
                if (((JSONObject) this.secondProvider.get()) == null) {
                    set = Collections.EMPTY_SET;
                } else {
                    set = Collections.singleton(new ValueEntry(protoBuilder, priority2));
                }
                Preconditions.checkNotNull(set);
                return set;
            case 5:
                ObjectHolder protoBuilder2 = (ObjectHolder) this.firstProvider.get();
                TaskPriority priority3 = Priorities.primary;
                Preconditions.checkNotNull(priority3);
                Set set2;
                if (((JSONObject) this.secondProvider.get()) == null) {
                    set2 = Collections.EMPTY_SET;
                } else {
                    set2 = Collections.singleton(new ValueEntry(protoBuilder2, priority3));
                }
                Preconditions.checkNotNull(set2);
                return set2;
            case 6:
                ObjectHolder protoBuilder3 = (ObjectHolder) this.firstProvider.get();
                TaskPriority priority4 = Priorities.primary;
                Preconditions.checkNotNull(priority4);
                Set set3;
                if (((JSONObject) this.secondProvider.get()) == null) {
                    set3 = Collections.EMPTY_SET;
                } else {
                    set3 = Collections.singleton(new ValueEntry(protoBuilder3, priority4));
                }
                Preconditions.checkNotNull(set3);
                return set3;
            case 7:
                ObjectHolder protoBuilder4 = (ObjectHolder) this.firstProvider.get();
                TaskPriority priority5 = Priorities.primary;
                Preconditions.checkNotNull(priority5);
                Set set4;
                if (((JSONObject) this.secondProvider.get()) == null) {
                    set4 = Collections.EMPTY_SET;
                } else {
                    set4 = Collections.singleton(new ValueEntry(protoBuilder4, priority5));
                }
                Preconditions.checkNotNull(set4);
                return set4;
            case 8:
                // Cases 8, 10, 13 and 14 pass both resolved values straight to a constructor in
                // provider order.
                DelegateTarget codingContext = (DelegateTarget) this.firstProvider.get();
                StateController numbersCoders = (StateController) this.secondProvider.get();
                return new DelegatingListener(codingContext, numbersCoders);
            case 9:
                String name = (String) this.firstProvider.get();
                ValueStore valueStore = (ValueStore) this.secondProvider.get();
                // Argument order is reversed here: the store from the second provider comes before
                // the name.
                return new ValueSource(valueStore, name);
            case 10:
                Resolver sizeable = (Resolver) this.firstProvider.get();
                Producer queryable = (Producer) this.secondProvider.get();
                return new ResultListBuilder(sizeable, queryable);
            case 11:
                ApiCaller caller = (ApiCaller) this.firstProvider.get();
                Context context = (Context) this.secondProvider.get();
                CookieManager manager = WebViewUtil.getCookieManager();
                // The task wrapping the cookie manager runs on the executor held by the caller,
                // and its future is the one the timeout then bounds.
                SwitchingTask cookieTask = new SwitchingTask(4, manager);
                BackgroundExecutor executorHolder = caller.executor;
                ReadyFuture readyFuture = ApiCaller.readyFuture;
                List dependencies = Collections.EMPTY_LIST;
                ListenableFuture future = ((TaskPriority) executorHolder).submit(cookieTask);
                // Give up on the cookie lookup after one second.
                ListenableFuture timedFuture = FutureUtils.withTimeout(future, 1L, TimeUnit.SECONDS, caller.scheduler);
                // The first step records the caller, the WEBVIEW_COOKIE signal, a null name, the
                // ready future and no dependencies around the timed future.
                FutureStep step = new FutureStep(caller, SignalType.WEBVIEW_COOKIE, null, readyFuture, dependencies, timedFuture);
                SwitchingFunction fallback = new SwitchingFunction(5);
                // The step's fields are read back so an identical step can be rebuilt with the
                // exception-catching future in place of the timed one.
                ApiCaller owner = (ApiCaller) step.owner;
                BackgroundExecutor ownerExecutor = owner.executor;
                ListenableFuture stepFuture = (ListenableFuture) step.future;
                Object tag = step.tag;
                String stepName = (String) step.name;
                ListenableFuture inputFuture = (ListenableFuture) step.inputFuture;
                List stepDependencies = (List) step.dependencies;
                // Any Exception from the timed future is handed to the fallback function on the
                // owner's executor instead of failing the step.
                CatchingFuture catching = FutureUtils.catching(stepFuture, Exception.class, fallback, ownerExecutor);
                return new FutureStep(owner, tag, stepName, inputFuture, stepDependencies, catching).build();
            case 12:
                TaskPriority priority6 = Priorities.primary;
                Preconditions.checkNotNull(priority6);
                PriorityJob job = new PriorityJob(priority6, 2);
                CageHolder cage = (CageHolder) this.firstProvider.get();
                Preconditions.checkNotNull(priority6);
                EventReporter protoHandler = (EventReporter) this.secondProvider.get();
                // The delay is read from the flag on every get of this type, so a changed flag
                // value affects only jobs built afterwards.
                long delay = (Long) Flags.jobDelay.get();
                // The same primary priority sits inside the job and is also passed separately to
                // TimedJob.
                return new TimedJob(job, delay, cage, priority6, protoHandler);
            case 13:
                CageHolder cage2 = (CageHolder) this.firstProvider.get();
                return new ReportTask(cage2, (EventReporter) this.secondProvider.get());
            case 14:
                BodyHolder bodyHolder = (BodyHolder) this.firstProvider.get();
                return new BodyHandler(bodyHolder, (BodyProvider) this.secondProvider.get());
            default:
                Bundler iRouterInfo = (Bundler) this.firstProvider.get();
                // The shared executor from Priorities is wrapped in a new Dispatcher per call;
                // checkNotNull throws before construction if it is null.
                ExecutorService executorService = Priorities.executor;
                Preconditions.checkNotNull(executorService);
                Dispatcher dispatchConcurrency = new Dispatcher(13, executorService);
                Processor layoutParams = (Processor) this.secondProvider.get();
                // Dispatcher and Tracker get fixed literal arguments, so only the router and
                // processor vary with the injected providers.
                Tracker groups = new Tracker((byte) 0, 10);
                return new Pipeline(iRouterInfo, dispatchConcurrency, layoutParams, groups);
        }
    }
}
