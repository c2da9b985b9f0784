/*
 * Wires an application's ad services into one object graph and runs their one-time startup. The
 * constructor turns an AppConfig and ModuleOptions into dozens of providers, most wrapped by
 * LazyProvider.of so an object is built only when something calls get on it. contextHolder is
 * handed to many of them, and many also take eventReporter and idGenerator. initialize is the
 * entry point: under the class lock it builds the AppConfig from the given Context, constructs the
 * graph, resolves selected providers and runs flag-gated setup steps, then publishes the result in
 * the static instance. getExecutor and getPingSender resolve two of those providers for callers.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the providers as public final fields, so code holding this object can reach any service;
 * the providers are created in the constructor, but the objects behind LazyProvider fields are
 * created only on their first get.
 */
public final class AdsComponents {
    /**
     * Written only at the end of initialize, inside the synchronized block, after every startup
     * step has returned; initialize also reads it under that lock, so no caller there sees a
     * half-started graph.
     */
    public static AdsComponents instance;
    public final AdsComponents self = this;
    public final AppConfig appConfig;
    /**
     * Resolved by getExecutor and also handed to adsRunner and requestComposer, so all three go
     * through this one provider.
     */
    public final LazyProvider executorProvider;
    public final LazyProvider blockingExecutor;
    public final LazyProvider taskExecutor;
    public final LazyProvider idGenerator;
    /**
     * Built directly from appConfig rather than through LazyProvider.of; it goes to more providers
     * than any other dependency, including every IndexedProvider, each of which pairs it with an
     * integer passed straight to the IndexedProvider constructor.
     */
    public final ContextFactory contextHolder;
    public final RuntimeFactory runtimeHolder;
    public final LazyProvider networkClient;
    public final LazyProvider requestQueue;
    public final LazyProvider memoryTierHolder;
    public final LazyProvider adLoader;
    /**
     * Derived from adLoader through MappedProvider; it is the reporter given to many ScopedFactory
     * loaders and to configWriter, and initialize fetches it before starting the config loader and
     * the settings manager.
     */
    public final LazyProvider eventReporter;
    public final LazyProvider tokenProvider;
    public final LazyProvider configWriter;
    public final LazyProvider signalCollector;
    public final LazyProvider timeSource;
    public final LazyProvider adCache;
    public final LazyProvider adMetrics;
    public final LazyProvider flagStore;
    public final LazyProvider eventBus;
    public final LazyProvider collections;
    public final LazyProvider pingSender;
    public final LazyProvider adsRunner;
    public final LazyProvider consentState;
    public final LazyProvider sessionTracker;
    public final LazyProvider localeProvider;
    public final PipelineFactory pipeline;
    public final LazyProvider loggerFactory;
    public final LazyProvider fetchQueue;
    public final LazyProvider slotCounter;
    public final ConfigProvider slotHolder;
    public final LazyProvider adPipeline;
    public final LazyProvider bannerPool;
    public final InstanceProvider selfProvider;
    public final LazyProvider appInfo;
    public final OptionsFactory optionsHolder;
    public final LazyProvider httpClient;
    public final LazyProvider httpService;
    public final LazyProvider networkRouter;
    public final LazyProvider reportSender;
    public final LazyProvider appInfoMapper;
    public final LazyProvider requestProvider;
    public final LazyProvider adRequestFactory;
    public final LazyProvider loaderWrapper;
    public final LazyProvider clickTracker;
    public final LazyProvider preferenceRegistry;
    public final LazyProvider viewObserver;
    public final SelfFactory instanceFactory;
    public final PingFactory pingFactory;
    public final LazyProvider uiHandler;
    public final SlotTrackerFactory slotTracker;
    public final LazyProvider idMapper;
    public final LazyProvider signalLoader;
    public final LazyProvider eventDispatcher;
    public final NetworkRequestFactory requestFactory;
    public final LazyProvider requestLoader;
    public final LazyProvider tokenCache;
    public final DataFactory dataFactory;
    public final LazyProvider dataLoader;
    public final ConfigFactory configFactory;
    public final LazyProvider configLoader;
    public final FeatureFactory featureFactory;
    public final LazyProvider featureLoader;
    public final LazyProvider compressor;
    public final LazyProvider keyValueStore;
    public final LazyProvider dataCollector;
    public final LazyProvider uuidSource;
    public final UuidFactory uuidFactory;
    public final LazyProvider uuidLoader;
    public final BridgeFactory bridgeFactory;
    public final LazyProvider jsBridge;
    public final RuntimeDataFactory runtimeDataFactory;
    public final LazyProvider runtimeDataLoader;
    public final LazyProvider ttlPolicy;
    public final TtlFactory ttlFactory;
    public final LazyProvider ttlLoader;
    public final LazyProvider contextProbe;
    public final LazyProvider moduleOption;
    public final LazyProvider mediaSession;
    public final OrientationFactory orientationFactory;
    public final LazyProvider screenMetrics;
    public final LazyProvider sessionTimer;
    public final LazyProvider cacheWrapper;
    public final IntProvider backoffPolicy;
    public final LazyProvider fetchRunner;
    public final RetryFactory retryFactory;
    public final LazyProvider stringPool;
    public final LazyProvider batteryMonitor;
    public final LazyProvider logSink;
    public final LazyProvider reporterHook;
    public final LazyProvider timerSource;
    public final LazyProvider gateKeeper;

    /**
     * The statements run in dependency order: each provider receives only fields and locals
     * assigned above it, and reading a blank final field before its assignment would not compile,
     * so a new provider must go below everything it takes. Locals such as backgroundSource,
     * contextRef and pendingSource are reachable only through the providers that hold them.
     */
    public AdsComponents(AppConfig appConfig, ModuleOptions options) {
        this.appConfig = appConfig;
        this.executorProvider = LazyProvider.of(ValueProvider.EXECUTOR);
        LazyProvider backgroundSource = LazyProvider.of(ExecutorSources.BACKGROUND);
        // blockingExecutor wraps the background executor source; adsRunner, tokenExecutor,
        // slotFactory, bannerSource, the loader composer, adRequestFactory and retryFactory all
        // take it, and blockingWrapper derives from it again.
        this.blockingExecutor = LazyProvider.of(new DerivedProvider(backgroundSource, 1));
        this.taskExecutor = LazyProvider.of(TaskExecutors.DEFAULT);
        this.idGenerator = LazyProvider.of(new SimpleFactory(26));
        this.contextHolder = new ContextFactory(appConfig);
        LazyProvider moduleValue = LazyProvider.of(new ModuleFactory(appConfig, 5));
        // contextRef pairs contextHolder with a module value built from appConfig; adLoader,
        // networkRouter and reportSender all take it.
        ProviderRef contextRef = ProviderRefs.of(new DualProvider(this.contextHolder, moduleValue, 1));
        this.runtimeHolder = new RuntimeFactory(appConfig);
        this.networkClient = LazyProvider.of(new IndexedProvider(this.contextHolder, 2));
        this.requestQueue = LazyProvider.of(new DualProvider(this.contextHolder, this.networkClient, 0));
        LazyProvider cacheSource = LazyProvider.of(new IndexedProvider(this.contextHolder, 3));
        this.memoryTierHolder = LazyProvider.of(new IndexedProvider(this.contextHolder, 0));
        // The bundle gathers context, runtime, the request queue, the cache source and
        // memoryTierHolder; adLoader takes it together with contextRef, so all of these must be
        // assigned before adLoader.
        LoaderBundle loaderBundle = new LoaderBundle(this.contextHolder, this.runtimeHolder, this.requestQueue, cacheSource, this.memoryTierHolder, 0);
        this.adLoader = LazyProvider.of(new ScopedFactory(contextRef, loaderBundle, this.contextHolder, 9));
        this.eventReporter = LazyProvider.of(new MappedProvider(this.adLoader, 9));
        this.tokenProvider = LazyProvider.of(TokenSources.DEFAULT);
        this.configWriter = LazyProvider.of(new SwitchingProvider(this.tokenProvider, this.eventReporter, 0));
        this.signalCollector = LazyProvider.of(new RouterFactory(this.contextHolder, this.runtimeHolder, 2));
        // pendingSource is passed unwrapped, not through LazyProvider.of, to adCache, adPipeline
        // and bannerSource.
        IndexedProvider pendingSource = new IndexedProvider(this.contextHolder, 5);
        this.timeSource = LazyProvider.of(ValueProvider.TIME_SOURCE);
        this.adCache = LazyProvider.of(new SourceFactory(pendingSource, this.timeSource, 15));
        this.adMetrics = LazyProvider.of(new WrapperProvider(this.adCache, 2));
        this.flagStore = LazyProvider.of(new SimpleFactory(15));
        ModuleFactory settingsValue = new ModuleFactory(appConfig, 2);
        this.eventBus = LazyProvider.of(new IntProvider(5));
        LazyProvider busLoader = LazyProvider.of(new SwitchingProvider(this.eventBus, this.adLoader, 9));
        this.collections = LazyProvider.of(CollectionsUtils.DEFAULT);
        LazyProvider collectionWrapper = LazyProvider.of(new WrapperProvider(this.collections, 0));
        int defaultSize = ProviderList.DEFAULT_SIZE;
        // An empty provider list plus a one-element wrapper list forms the ProviderList;
        // ListFactory turns it into collectionList, which only adsRunner takes.
        List list = Collections.EMPTY_LIST;
        List wrappers = new ArrayList<>(1);
        wrappers.add(collectionWrapper);
        ProviderList collectionProviders = new ProviderList(list, wrappers);
        ListFactory collectionList = new ListFactory(collectionProviders, 17);
        // tokenExecutor joins tokenProvider with blockingExecutor; pingSender and networkRouter
        // both depend on it, so it is built before them.
        LazyProvider tokenExecutor = LazyProvider.of(new SwitchingProvider(this.tokenProvider, this.blockingExecutor, 1));
        // pingSender is taken by adsRunner, fetchQueue, adPipeline, networkRouter, pingFactory and
        // fetchRunner, and getPingSender resolves it.
        this.pingSender = LazyProvider.of(new ComposedFactory(this.contextHolder, this.runtimeHolder, this.timeSource, tokenExecutor));
        this.adsRunner = LazyProvider.of(new CompositeFactory(this.executorProvider, this.contextHolder, settingsValue, this.adCache, this.blockingExecutor, busLoader, this.runtimeHolder, collectionList, this.pingSender));
        this.consentState = LazyProvider.of(new IntProvider(10));
        this.sessionTracker = LazyProvider.of(new SimpleFactory(2));
        LazyProvider deviceInfo = LazyProvider.of(new RouterFactory(this.contextHolder, this.runtimeHolder, 1));
        LazyProvider startupTask = LazyProvider.of(new IndexedProvider(this.contextHolder, 7));
        LazyProvider interstitialCache = LazyProvider.of(new IndexedProvider(this.contextHolder, 6));
        // throttle depends on adsRunner, so it has to come after adsRunner is assigned.
        LazyProvider throttle = LazyProvider.of(new SwitchingProvider(this.adsRunner, this.timeSource, 10));
        this.localeProvider = LazyProvider.of(new ScopedFactory(this.contextHolder, settingsValue, deviceInfo, 10));
        this.pipeline = new PipelineFactory(this.contextHolder);
        // loggerFactory gathers device info, the startup and interstitial sources, throttle,
        // localeProvider and the pipeline; adPipeline then takes it.
        this.loggerFactory = LazyProvider.of(new RequestFactory(deviceInfo, startupTask, interstitialCache, this.contextHolder, this.runtimeHolder, throttle, this.localeProvider, this.pipeline));
        ModuleFactory optionsValue = new ModuleFactory(appConfig, 3);
        this.fetchQueue = LazyProvider.of(new FetchFactory(this.contextHolder, this.pingSender, this.runtimeHolder));
        LazyProvider previewSource = LazyProvider.of(new IndexedProvider(this.contextHolder, 8));
        this.slotCounter = LazyProvider.of(new IntProvider(2));
        // slotHolder, slotTracker and uuidFactory all read slotCounter; slotHolder is in turn
        // handed to previewLoader, slotFactory and bannerRenderer.
        this.slotHolder = new ConfigProvider(this.slotCounter);
        LazyProvider previewLoader = LazyProvider.of(new ComposedFactory(previewSource, this.eventReporter, this.contextHolder, this.slotHolder, 7));
        // adPipeline sits near the top of the graph: it takes a large share of the services built
        // above, including adCache, adsRunner, loggerFactory, pingSender, fetchQueue,
        // eventReporter and previewLoader.
        this.adPipeline = LazyProvider.of(new AdPipelineFactory(this.contextHolder, this.runtimeHolder, this.adCache, this.adMetrics, this.flagStore, this.adsRunner, this.consentState, this.sessionTracker, this.loggerFactory, optionsValue, this.pingSender, pendingSource, this.fetchQueue, this.eventReporter, previewLoader));
        LazyProvider blockingWrapper = LazyProvider.of(new DerivedProvider(this.blockingExecutor, 2));
        // reporterPair is built once and shared by slotFactory, bannerLoader and bannerRenderer.
        DualProvider reporterPair = new DualProvider(this.contextHolder, this.eventReporter);
        LazyProvider slotFactory = LazyProvider.of(new ComposedFactory(this.slotHolder, this.blockingExecutor, reporterPair, this.idGenerator, 1));
        LazyProvider bannerSource = LazyProvider.of(new BannerFactory(this.contextHolder, this.runtimeHolder, this.blockingExecutor, blockingWrapper, pendingSource, this.idGenerator, slotFactory));
        LazyProvider bannerLoader = LazyProvider.of(new ComposedFactory(bannerSource, reporterPair, this.contextHolder, this.idGenerator));
        LazyProvider bannerRenderer = LazyProvider.of(new RendererFactory(bannerSource, reporterPair, this.contextHolder, this.idGenerator, slotFactory, this.slotHolder));
        // bannerPool is assembled from bannerLoader and bannerRenderer, both of which are built on
        // bannerSource.
        this.bannerPool = LazyProvider.of(new SwitchingProvider(bannerLoader, bannerRenderer, 14));
        // selfProvider wraps this object while its constructor is still running; adRequestFactory
        // and instanceFactory receive it.
        this.selfProvider = InstanceProvider.of(this);
        LazyProvider appModuleValue = LazyProvider.of(new ModuleFactory(appConfig, 4));
        LazyProvider versionValue = LazyProvider.of(new ModuleFactory(appConfig, 0));
        // appInfo combines two module values from appConfig; requestComposer, adRequestFactory and
        // appInfoMapper read it.
        this.appInfo = LazyProvider.of(new SwitchingProvider(appModuleValue, versionValue, 2));
        this.optionsHolder = new OptionsFactory(options);
        this.httpClient = LazyProvider.of(new IndexedProvider(this.contextHolder, 9));
        LazyProvider errorLogSource = LazyProvider.of(ErrorLog.SOURCE);
        this.httpService = LazyProvider.of(new DerivedProvider(this.httpClient, 3));
        this.networkRouter = LazyProvider.of(new RendererFactory(this.contextHolder, errorLogSource, contextRef, this.httpService, this.pingSender, tokenExecutor));
        this.reportSender = LazyProvider.of(new ComposedFactory(this.contextHolder, this.httpClient, contextRef, this.eventReporter, 8));
        this.appInfoMapper = LazyProvider.of(new MappedProvider(this.appInfo, 29));
        // requestComposer collects the HTTP client, networkRouter, reportSender and appInfoMapper;
        // requestProvider wraps it, and adRequestFactory takes requestProvider.
        LazyProvider requestComposer = LazyProvider.of(new CompositeFactory(this.contextHolder, this.executorProvider, this.appInfo, this.runtimeHolder, this.optionsHolder, this.httpClient, this.networkRouter, this.eventReporter, this.reportSender, this.appInfoMapper));
        this.requestProvider = LazyProvider.of(new WrapperProvider(requestComposer, 3));
        LazyProvider loaderPair = LazyProvider.of(new DualProvider(this.contextHolder, this.adLoader, 3));
        LazyProvider runtimeRouter = LazyProvider.of(new RouterFactory(this.contextHolder, this.runtimeHolder, 0));
        // The casts select the ComposedFactory constructor overload that takes ProviderRef
        // arguments; loaderPair, runtimeRouter and adLoader are each passed both here and directly
        // to adRequestFactory.
        ComposedFactory loaderComposer = new ComposedFactory(this.blockingExecutor, (ProviderRef) loaderPair, (ProviderRef) runtimeRouter, (ProviderRef) this.adLoader, 0);
        this.adRequestFactory = LazyProvider.of(new RequestBuilderFactory(this.selfProvider, this.contextHolder, this.appInfo, this.requestProvider, this.blockingExecutor, this.adLoader, this.networkRouter, this.runtimeHolder, loaderComposer, this.appInfoMapper, loaderPair, runtimeRouter));
        this.loaderWrapper = LazyProvider.of(new DerivedProvider(this.adLoader, 4));
        this.clickTracker = LazyProvider.of(ClickTrackers.DEFAULT);
        this.preferenceRegistry = LazyProvider.of(new IndexedProvider(this.contextHolder, 1));
        ModuleFactory contextValue = new ModuleFactory(appConfig, 1);
        LazyProvider contextTagged = LazyProvider.of(new TaggedFactory(19, contextValue));
        LazyProvider reporterTagged = LazyProvider.of(new ReporterFactory(this.eventReporter, 28));
        // viewObserver nests a TaggedFactory around a SwitchingProvider that combines a tagged
        // context value with a tagged reporter; initialize attaches it to the lifecycle monitor
        // when the package flags allow.
        SwitchingProvider observerSwitch = new SwitchingProvider(contextTagged, reporterTagged, 15);
        this.viewObserver = LazyProvider.of(new TaggedFactory(13, observerSwitch));
        this.instanceFactory = new SelfFactory(this.selfProvider);
        this.pingFactory = new PingFactory(this.contextHolder, this.pingSender);
        this.uiHandler = LazyProvider.of(HandlerSources.PRIMARY);
        this.slotTracker = new SlotTrackerFactory(this.slotCounter);
        this.idMapper = LazyProvider.of(new MappedProvider(this.idGenerator, 10));
        // signalScope wraps signalCollector and the cache source, and signalLoader then wraps
        // signalScope with idGenerator and eventReporter.
        ScopedFactory signalScope = new ScopedFactory((ProviderSource) this.contextHolder, this.signalCollector, (ProviderRef) cacheSource, 24);
        this.signalLoader = LazyProvider.of(new ScopedFactory((ProviderSource) signalScope, this.idGenerator, (ProviderRef) this.eventReporter, 14));
        this.eventDispatcher = LazyProvider.of(DispatcherSources.DEFAULT);
        this.requestFactory = new NetworkRequestFactory(this.networkClient, this.requestQueue, this.contextHolder);
        // Many loaders from here on share one shape: a ScopedFactory over a source, idGenerator
        // and eventReporter with a different integer each; the sources include requestFactory,
        // dataFactory, configFactory, featureFactory, uuidFactory, bridgeFactory,
        // runtimeDataFactory and ttlFactory.
        this.requestLoader = LazyProvider.of(new ScopedFactory((ProviderSource) this.requestFactory, this.idGenerator, (ProviderRef) this.eventReporter, 20));
        this.tokenCache = LazyProvider.of(ContextProbe.PRIMARY);
        this.dataFactory = new DataFactory(this.contextHolder);
        this.dataLoader = LazyProvider.of(new ScopedFactory((ProviderSource) this.dataFactory, this.idGenerator, (ProviderRef) this.eventReporter, 18));
        this.configFactory = new ConfigFactory(this.contextHolder, this.runtimeHolder, this.pipeline);
        this.configLoader = LazyProvider.of(new ScopedFactory((ProviderSource) this.configFactory, this.idGenerator, (ProviderRef) this.eventReporter, 21));
        this.featureFactory = new FeatureFactory(this.contextHolder);
        this.featureLoader = LazyProvider.of(new ScopedFactory((ProviderSource) this.featureFactory, this.idGenerator, (ProviderRef) this.eventReporter, 22));
        IndexedProvider compressorSource = new IndexedProvider(this.contextHolder, 10);
        this.compressor = LazyProvider.of(new ScopedFactory((ProviderSource) compressorSource, this.idGenerator, (ProviderRef) this.eventReporter, 12));
        this.keyValueStore = LazyProvider.of(new SwitchingProvider(this.idGenerator, this.eventReporter, 12));
        this.dataCollector = LazyProvider.of(HandlerSources.SECONDARY);
        this.uuidSource = LazyProvider.of(new SwitchingProvider(this.idGenerator, this.eventReporter, 13));
        this.uuidFactory = new UuidFactory(this.slotCounter);
        this.uuidLoader = LazyProvider.of(new ScopedFactory((ProviderSource) this.uuidFactory, this.idGenerator, (ProviderRef) this.eventReporter, 16));
        this.bridgeFactory = new BridgeFactory(this.contextHolder);
        this.jsBridge = LazyProvider.of(new ScopedFactory((ProviderSource) this.bridgeFactory, this.idGenerator, (ProviderRef) this.eventReporter, 15));
        this.runtimeDataFactory = new RuntimeDataFactory(this.runtimeHolder);
        this.runtimeDataLoader = LazyProvider.of(new ScopedFactory((ProviderSource) this.runtimeDataFactory, this.idGenerator, (ProviderRef) this.eventReporter, 17));
        this.ttlPolicy = LazyProvider.of(new IntProvider(4));
        // ttlFactory takes ttlPolicy, so ttlPolicy is assigned first.
        this.ttlFactory = new TtlFactory(this.contextHolder, this.ttlPolicy);
        this.ttlLoader = LazyProvider.of(new ScopedFactory((ProviderSource) this.ttlFactory, this.idGenerator, (ProviderRef) this.eventReporter, 19));
        this.contextProbe = LazyProvider.of(ContextProbe.SECONDARY);
        this.moduleOption = LazyProvider.of(new ModuleFactory(appConfig, 6));
        IndexedProvider mediaSource = new IndexedProvider(this.contextHolder, 11);
        this.mediaSession = LazyProvider.of(new ScopedFactory((ProviderSource) mediaSource, this.idGenerator, (ProviderRef) this.eventReporter, 13));
        this.orientationFactory = new OrientationFactory(this.contextHolder);
        this.screenMetrics = LazyProvider.of(MetricsSources.DEFAULT);
        this.sessionTimer = LazyProvider.of(TimerSources.PRIMARY);
        this.cacheWrapper = LazyProvider.of(new WrapperProvider(this.adCache, 1));
        // backoffPolicy and retryFactory are held directly rather than through LazyProvider.of.
        this.backoffPolicy = new IntProvider(8);
        this.fetchRunner = LazyProvider.of(new FetchFactory(this.contextHolder, this.runtimeHolder, this.pingSender));
        this.retryFactory = new RetryFactory(this.blockingExecutor, this.idGenerator, this.eventReporter);
        this.stringPool = LazyProvider.of(PoolSources.DEFAULT);
        this.batteryMonitor = LazyProvider.of(MonitorSources.DEFAULT);
        this.logSink = LazyProvider.of(new IndexedProvider(this.contextHolder, 4));
        this.reporterHook = LazyProvider.of(new ReporterFactory(this.eventReporter, 27));
        this.timerSource = LazyProvider.of(TimerSources.SECONDARY);
        this.gateKeeper = LazyProvider.of(new IndexedProvider(this.contextHolder, 12));
    }

    // Builds the component graph once and caches it for later calls.
    public static AdsComponents initialize(Context context, AdRequestConfig requestConfig, int clientVersion) {
        AdsComponents components;
        // The class lock makes concurrent first calls run setup once; a caller that finds instance
        // already set skips all of it and gets the cached graph, so its context, requestConfig and
        // clientVersion are ignored.
        synchronized (AdsComponents.class) {
            components = instance;
            if (components == null) {
                // services is another singleton read directly; its clock, config loader, settings
                // manager and monitors are used throughout setup.
                AppComponents2 services = AppComponents2.instance;
                // getClass on a null clock would throw here, before any setup starts.
                services.clock.getClass();
                // Read once, before settings load, and later stored as startTimeMillis in the
                // AppConfig.
                long currentTimeMillis = System.currentTimeMillis();
                // AdsSettings is initialized before any flag below is read.
                AdsSettings.initialize(context);
                if ((Boolean) FeatureFlags.WARMUP_ENABLED.get()) {
                    WarmupHelper.warmUp(context);
                }
                SettingsLoader settingsLoader = SettingsLoader.of(context);
                // safeMode comes from the settings loader's context and is carried into each
                // VersionInfo built below.
                boolean safeMode = SafeModeChecker.check((Context) settingsLoader.context);
                // This first VersionInfo uses the caller's clientVersion; the fixed leading number
                // is the same in both VersionInfo constructions.
                VersionInfo versionInfo = new VersionInfo(261210000, clientVersion, 0, true, safeMode);
                // With the lite-SDK flag on, a version from the binder replaces clientVersion; a
                // null binder or a RemoteException keeps the first VersionInfo. Example:
                // clientVersion 5 and a binder reporting major 7 yield a VersionInfo carrying 7.
                if ((Boolean) ResponseFlags.LITE_SDK_VERSION_ENABLED.get()) {
                    LiteSdkBinder binder = (LiteSdkBinder) settingsLoader.liteSdk;
                    LiteSdkVersion liteSdkVersion;
                    if (binder != null) {
                        try {
                            if (false) {
                                throw new RemoteException();
                            }
                            liteSdkVersion = binder.getLiteSdkVersion();
                        } catch (RemoteException e) {
                            liteSdkVersion = null;
                        }
                    } else {
                        liteSdkVersion = null;
                    }
                    if (liteSdkVersion != null) {
                        versionInfo = new VersionInfo(261210000, liteSdkVersion.major, 0, true, safeMode);
                    }
                }
                // The request configuration goes to the settings loader before the graph is built.
                settingsLoader.setConfig(requestConfig);
                // builder collects the four values, which are then copied one by one into
                // appConfig, the object the graph receives.
                AppConfig builder = new AppConfig();
                builder.versionInfo = versionInfo;
                // The caller's context is held only weakly, while the application context below is
                // held strongly.
                builder.contextReference = new WeakReference<>(context);
                // Falls back to the given context when getApplicationContext returns null, so
                // applicationContext is non-null whenever context is.
                builder.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                builder.startTimeMillis = currentTimeMillis;
                AppConfig appConfig = new AppConfig();
                appConfig.versionInfo = builder.versionInfo;
                appConfig.applicationContext = builder.applicationContext;
                appConfig.contextReference = builder.contextReference;
                appConfig.startTimeMillis = builder.startTimeMillis;
                ModuleOptions options = new ModuleOptions(16);
                // Creating the graph only builds providers; the calls below resolve the ones setup
                // needs.
                AdsComponents created = new AdsComponents(appConfig, options);
                AdsFlag loaderFlag = AdsSettings.AD_CONFIG_LOADER_ENABLED;
                ConfigHolder2 config = ConfigHolder2.INSTANCE;
                // config.store supplies every AdsSettings flag read during setup; index, declared
                // just below, is used only by the memory-tier search further down.
                boolean loaderEnabled = (Boolean) config.store.get(loaderFlag);
                int index = 0;
                if (loaderEnabled) {
                    AdConfigLoader loader = services.adConfigLoader;
                    AdScheduler mainExecutor = MainExecutor.MAIN;
                    Intrinsics.checkNotNull(mainExecutor);
                    // The loader gets the main executor and the resolved eventReporter before any
                    // start attempt.
                    loader.initialize(mainExecutor, (EventReporter) created.eventReporter.get(), context);
                    AdConfigLoader startedLoader = services.adConfigLoader;
                    // A start needs a completed initialize, a non-negative interval and timeout,
                    // and started flipping from false to true; the compareAndSet lets only one
                    // caller schedule the task, and a null executor leaves started set with
                    // nothing scheduled. Example: a timeoutMs of -1 skips the start and leaves
                    // started false.
                    if (startedLoader.initialized.get() && startedLoader.intervalMs >= 0L && startedLoader.timeoutMs >= 0L && startedLoader.started.compareAndSet(false, true)) {
                        TaskExecutor executor = startedLoader.executor;
                        if (executor != null) {
                            com.google.android.gms.internal.ads.d task = new com.google.android.gms.internal.ads.d(startedLoader);
                            ((AdScheduler) executor).execute(task);
                        }
                    }
                }
                ((SignalCollector) created.signalCollector.get()).start();
                ((ConfigWriter) created.configWriter.get()).apply(context, versionInfo);
                // The settings manager receives the final versionInfo, so a lite-SDK version
                // chosen above is the one it sees.
                services.settingsManager.initialize(context, versionInfo, (EventReporter) created.eventReporter.get());
                services.jsSources.load(context);
                services.deviceState.attachContext(context);
                services.deviceState.startMonitoring(context);
                ErrorLog.init(context);
                services.lifecycleMonitor.initialize(context);
                services.cookieImporter.load(context);
                // With the allowlist flag on, the observer attaches only if the package name
                // equals one entry of the comma-separated list; split does not trim, so "a.b, c.d"
                // does not match package c.d while "a.b,c.d" does, and an empty list attaches
                // nothing.
                AdsFlag allowlistFlag = AdsSettings.PACKAGE_ALLOWLIST_ENABLED;
                if ((Boolean) config.store.get(allowlistFlag)) {
                    AdsFlag packagesFlag = AdsSettings.PACKAGE_ALLOWLIST;
                    String packages = (String) config.store.get(packagesFlag);
                    if (!packages.isEmpty()) {
                        String packageName = context.getPackageName();
                        if (Arrays.asList(packages.split(",")).contains(packageName)) {
                            ((ViewObserver) created.viewObserver.get()).attach(services.lifecycleMonitor);
                        }
                    }
                } else {
                    // Without the allowlist flag, this one flag decides for every package.
                    AdsFlag allPackagesFlag = AdsSettings.ALL_PACKAGES_ENABLED;
                    if ((Boolean) config.store.get(allPackagesFlag)) {
                        ((ViewObserver) created.viewObserver.get()).attach(services.lifecycleMonitor);
                    }
                }
                AdsFlag memoryTierFlag = AdsSettings.MEMORY_TIER_ENABLED;
                if ((Boolean) config.store.get(memoryTierFlag)) {
                    MemoryTierHolder holder = (MemoryTierHolder) created.memoryTierHolder.get();
                    AtomicBoolean initialized = holder.initialized;
                    // The initialized flag makes the stored tier load at most once per holder,
                    // whether or not a match is found.
                    if (!initialized.get()) {
                        // A missing preference reads as 0.
                        int storedTier = holder.context.getSharedPreferences("admob", 0).getInt("advertised_memory_tier", 0);
                        // Linear search for the first enum constant whose value equals the stored
                        // int; with no match tier ends null and the holder's current tier is left
                        // as it was. Example: a stored 2 picks the first constant whose value is
                        // 2.
                        MemoryTier[] tiers = MemoryTier.values();
                        int length = tiers.length;
                        MemoryTier tier;
                        while (true) {
                            if (index >= length) {
                                tier = null;
                                break;
                            }
                            tier = tiers[index];
                            if (tier.value == storedTier) {
                                break;
                            }
                            index++;
                        }
                        if (tier != null) {
                            holder.tier.set(tier);
                        }
                        // Set even when no tier matched, so an unmatched stored value is not
                        // searched for again.
                        initialized.set(true);
                    }
                }
                ((PreferenceRegistry) created.preferenceRegistry.get()).loadPreferenceFiles();
                ContextRegistry.register(context);
                AdsFlag backgroundLoadFlag = AdsSettings.BACKGROUND_LOAD_ENABLED;
                // Background loading starts only when enabled and not suppressed, and it is handed
                // the settings manager's current settings.
                if ((Boolean) config.store.get(backgroundLoadFlag)) {
                    AdsFlag suppressedFlag = AdsSettings.BACKGROUND_LOAD_SUPPRESSED;
                    if (!(Boolean) config.store.get(suppressedFlag)) {
                        new Owner(context, versionInfo, new ContextSupplier(new ContextHolder2(context, 6)),
                                new ProgressUpdater(12, new ContextProvider2(context), (TaskExecutor) created.taskExecutor.get())).start(services.settingsManager.getSettings().current());
                    }
                }
                AdsFlag startupFlag = AdsSettings.STARTUP_TASK_ENABLED;
                if ((Boolean) config.store.get(startupFlag)) {
                    Context applicationContext = appConfig.applicationContext;
                    Intrinsics.checkNotNull(applicationContext);
                    AdScheduler mainExecutor = MainExecutor.MAIN;
                    Intrinsics.checkNotNull(mainExecutor);
                    // run is invoked on this thread, still inside the class lock, with the checked
                    // application context and main executor.
                    ComponentTask.create(created, applicationContext, mainExecutor).run();
                }
                // Published only after every step above has returned; an exception from any of
                // them propagates with instance still null, so the next call repeats the whole
                // setup.
                instance = created;
                return created;
            }
        }
        // Reached only when an earlier call already set instance.
        return components;
    }

    public final Executor getExecutor() {
        return (Executor) executorProvider.get();
    }

    /**
     * Resolves pingSender, the provider that many services in the graph are also built with, and
     * casts it to CuiPingSender.
     */
    public final CuiPingSender getPingSender() {
        return (CuiPingSender) pingSender.get();
    }
}
