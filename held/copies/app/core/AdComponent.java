/*
 * Builds the object graph for one ad component in a single constructor: the shared AdsComponents
 * and the per-component arguments are wrapped in provider and factory objects, and the results
 * callers need are kept in public final fields. Data flows one way, from the shared providers and
 * arguments into intermediate locals, then into lists (ProviderList), string-keyed maps
 * (MapFactory) and composite factories such as AssemblyFactory, LoaderFactory, PipelineFactory and
 * SessionFactory. One SignalStore, built from the settings source, is created here and passed to
 * most of those factories, so they all share that instance. Statement order matters: each local or
 * field must exist before the first statement that passes it on, so several fields are assigned
 * midway for later wiring to reuse.
 */
package app.core;

import java.util.LinkedHashMap;

/**
 * Wires the providers of one ad component on top of the shared {@link AdsComponents}.
 */
public final class AdComponent {
    /**
     * Points at this same instance; as a field initializer it is set before any constructor
     * statement runs.
     */
    public final AdComponent self = this;
    /**
     * Shared source of the longer-lived providers; the constructor reads many of its fields but
     * assigns none of them.
     */
    public final AdsComponents adsComponents;
    public final AdContextHolder adContext;
    /**
     * One instance per component, created from the settings source and handed to most factories
     * below, so every factory that takes a SignalStore here sees the same one.
     */
    public final SignalStore signalStore;
    /**
     * Reused through the settingsSwitch alias by the component factory, the signal scope list, the
     * web view source, the ad manager and the network factory.
     */
    public final LazyProvider settingsProvider;
    public final LazyProvider storeProvider;
    /**
     * Built from settingsSource and the shared context module; through the cookies alias it
     * reaches loaders, renderer bindings, the native assembly, the pipeline, the session and the
     * reporting pair, more places than any other field.
     */
    public final LazyProvider cookieProvider;
    /**
     * Reused through the sessions alias by the native renderer, the ad manager and the ad loader
     * assembly.
     */
    public final LazyProvider sessionProvider;
    /**
     * The same instance feeds both the interceptor binding and the renderer registry, so both see
     * one AdContextHolder wrapper.
     */
    public final AdContextModule rendererContext;
    /**
     * Holds two entries, one added with addItem and one with add, matching its builder sizes of
     * one and one.
     */
    public final ProviderList interceptors;
    /**
     * Pairs valuesCollection with the seven-entry collector list, which ends with the buffered
     * assembly scope.
     */
    public final LazyProvider collectorProvider;
    public final LazyProvider requestProvider;
    public final LazyProvider webViewProvider;
    public final LazyProvider nativeProvider;
    /**
     * The widest composite: its AssemblyFactory takes the component factory, both command maps,
     * the ad manager, the tracking pair, the assembly and the network map, so it depends on most
     * locals built before it.
     */
    public final LazyProvider adLoaderProvider;
    /**
     * This field and every one declared after it are assigned in the final block of the
     * constructor, each wrapping a local that already exists (fetchIndex, platformCombo,
     * components, config, valuesCollection and others); none of them is read again while wiring.
     */
    public final ScopedFactory fetchQueueScope;
    public final ConstantProvider statusFlag;
    public final MappedProvider executorMapping;
    public final ScopedFactory fetchQueueHandler;
    public final ValuesProvider testCampaigns;
    public final SignalProvider settingsSignals;
    public final ValuesProvider collectedValues;
    public final MappedProvider platformMapping;
    public final LazyProvider componentTransform;
    public final ScopedFactory fetchHandlers;
    public final ValuesProvider measurementFactory;
    public final MappedProvider platformBinding;
    public final LazyProvider componentScope;
    public final ScopedFactory fetchScheduler;
    public final ValuesProvider urlProvider;
    public final ConstantProvider bridgeFlag;
    public final ConstantProvider featureFlag;
    public final ValuesProvider globalAssets;
    public final LazyProvider platformLoader;
    public final LazyProvider requestTracker;
    public final LazyProvider componentLoader;
    public final LazyProvider analyticsScope;
    public final ScopedFactory errorScope;
    public final ValuesProvider adViewFactory;
    public final ConstantProvider valuesFlag;
    public final LazyProvider networkScope;
    public final LazyProvider pipelineScope;
    public final LazyProvider fetchHandlerList;
    public final ValuesProvider baseValues;
    public final ConstantProvider debugFlag;
    public final ValuesProvider logValues;
    public final ItemProvider eventProvider;
    public final ValuesProvider contentBridge;
    public final ScopedFactory configScope;
    public final ConstantProvider dataFlag;
    public final LazyProvider valueList;
    public final ConstantProvider rangeFlag;

    /**
     * adsComponents must not be null, since its fields are read at once. deviceInfoSource and
     * contextSource go through OptionalValue.ofNullable, the form used here for values that may be
     * absent, while the other arguments are passed on directly. appConfig and requestConfig share
     * a type but feed different paths: appConfig goes into the interceptor source list,
     * requestConfig into the request resources.
     */
    public AdComponent(AdsComponents adsComponents,
                       AppConfig appConfig,
                       AdContextHolder adContextHolder,
                       ErrorCallbackHolder errorCallback,
                       ValuesCollection valuesCollection,
                       SettingsSource settingsSource,
                       AppConfig requestConfig,
                       DeviceInfoSource deviceInfoSource,
                       ContextSource contextSource) {
        this.adsComponents = adsComponents;
        this.adContext = adContextHolder;
        // Must come before storeProvider and the factories below, because they receive this
        // instance.
        this.signalStore = new SignalStore(settingsSource);
        LazyProvider settings = adsComponents.settingsProvider;
        this.settingsProvider = LazyProvider.of(new SwitchingProvider(settings, 7));
        // Reads the signalStore created just above, so it cannot move ahead of it.
        this.storeProvider = LazyProvider.of(new ValueSupplier(this.signalStore, 0));
        ContextModule context = adsComponents.contextHolder;
        SignalStore signalStore = this.signalStore;
        LazyProvider adLoader = adsComponents.adLoader;
        ConfigProvider slotHolder = adsComponents.slotHolder;
        // This single INSTANCE is shared by the first analytics factory, the component factory,
        // the interceptor list and the version platform factory; the request analytics factory
        // later takes the same INSTANCE under another local name.
        ByteSource defaultSource = ByteSource2.INSTANCE;
        LazyProvider deviceInfo = adsComponents.deviceInfo;
        LazyProvider storage = adsComponents.storage;
        LazyProvider settingsSwitch = this.settingsProvider;
        // Combines the shared context, ad loader, slot holder, device info and storage with this
        // component's signalStore and storeProvider. Wrapped as analytics, it is passed on to the
        // component factory, the writer scope, the loader, the pipeline, the session, the
        // first-party renderer and the ad manager.
        AnalyticsFactory analyticsFactory = new AnalyticsFactory(context, adLoader, slotHolder, signalStore,
                this.storeProvider, defaultSource, deviceInfo, storage);
        LazyProvider storeProvider = this.storeProvider;
        LazyProvider analytics = LazyProvider.of(analyticsFactory);
        LazyProvider blockingExecutor = adsComponents.blockingExecutor;
        LazyProvider platform = LazyProvider.of(new PlatformFactory(blockingExecutor, slotHolder, signalStore));
        // This one combo of the blocking executor and the platform factory backs six
        // MappedProviders that differ only by their integer, 14 through 19, each used once, plus
        // the platform transform shared by both loader factories.
        LazyProvider platformCombo = LazyProvider.of(new ComboProvider((ProviderRef) blockingExecutor, platform, 1));
        MappedProvider platformSignal = new MappedProvider(platformCombo, 18);
        // Shared by the resource factory just below and the later AssemblyFactory, so both receive
        // the same LazyFactory object.
        LazyFactory contextFactory = new LazyFactory(context, 15);
        LazyProvider defaultResults = LazyProvider.of(ResultUtils.DEFAULT);
        RuntimeHolder runtimeHolder = adsComponents.runtimeHolder;
        ByteSource emptySource = MediaUtil.EMPTY_SOURCE;
        // resources feeds the component provider, the typed resource pair, the native assembly and
        // the session, so all four share one wrapped ResourceFactory.
        LazyProvider resources = LazyProvider.of(new ResourceFactory(context, contextFactory, runtimeHolder,
                emptySource, defaultResults, 7));
        // Reused by the device info binding in the signal source list, so both paths read the same
        // optional value.
        OptionalValue deviceInfoValue = OptionalValue.ofNullable(deviceInfoSource);
        // components is wrapped five times by ScopedFactory with the integers 4, 0, 2, 1 and 3,
        // and once by TransformFactory with 29; no integer repeats among those wrappers.
        LazyProvider components = LazyProvider.of(new ComponentProvider(resources, deviceInfoValue, 1));
        LazyProvider componentScopeSignal = LazyProvider.of(new ScopedFactory(components, 4));
        BufferPool pooledBuffers = adsComponents.pooledBuffers;
        LazyProvider adsRunner = adsComponents.adsRunner;
        LazyProvider networkRouter = adsComponents.networkRouter;
        LazyProvider contextBindings = LazyProvider.of(new ContextFactory(context, signalStore, runtimeHolder,
                pooledBuffers, adsRunner, settings, networkRouter));
        LazyProvider contextTransform = LazyProvider.of(new TransformFactory(contextBindings, 9));
        LazyProvider webViewBridge = adsComponents.webViewBridge;
        LazyProvider bridgeFactory = LazyProvider.of(new LazyFactory(webViewBridge, 13));
        LazyProvider analyticsCombo = LazyProvider.of(new ComboProvider(analytics, (ProviderRef) adLoader, 11));
        LazyProvider analyticsSignal = LazyProvider.of(new ScopedFactory(analyticsCombo, 5));
        LazyProvider fetchQueue = adsComponents.fetchQueue;
        OptionalValue lifecycleHooks = adsComponents.lifecycleHooks;
        // fetchIndex is the base of eight ScopedFactory wrappers, with the distinct integers 15,
        // 19, 12, 13, 11, 17, 18 and 16, and of errorScope; a new wrapper that reused one of these
        // integers would duplicate an existing one.
        LazyProvider fetchIndex = LazyProvider.of(new IndexedFactory(fetchQueue, lifecycleHooks, 3));
        ScopedFactory fetchSignal = new ScopedFactory(fetchIndex, 15);
        // valuesCollection is wrapped by fourteen ValuesProvider instances in this constructor,
        // each with a different integer from 0 to 14, plus one ConstantProvider and one
        // ItemProvider.
        ValuesProvider valueSignal = new ValuesProvider(valuesCollection, 11);
        // config is later wrapped with the integers 21, 22 and 20, once each for the signal list,
        // the collector list and the configScope field.
        LazyProvider config = LazyProvider.of(new ConfigFactory(networkRouter, signalStore, storeProvider));
        ScopedFactory configSignal = new ScopedFactory(config, 21);
        LazyProvider contentLoader = adsComponents.contentLoader;
        IndexedFactory contentIndex = new IndexedFactory(context, contentLoader, 5);
        LazyProvider contentList = LazyProvider.of(new ListProviderFactory(15, contentIndex));
        LazyProvider networkProvider = adsComponents.networkProvider;
        LazyProvider networkIndex = LazyProvider.of(new IndexedFactory(context, networkProvider, 4));
        LazyProvider networkSignal = LazyProvider.of(new ScopedFactory(networkIndex, 24));
        // The builder sizes match the calls that follow: eight add calls and two addItem calls
        // (fetchSignal and valueSignal); change both numbers together when adding or removing an
        // entry.
        ProviderListBuilder signalsBuilder = ProviderList.builder(8, 2);
        signalsBuilder.add(platformSignal);
        signalsBuilder.add(componentScopeSignal);
        signalsBuilder.add(contextTransform);
        signalsBuilder.add(bridgeFactory);
        signalsBuilder.add(analyticsSignal);
        signalsBuilder.addItem(fetchSignal);
        signalsBuilder.addItem(valueSignal);
        signalsBuilder.add(configSignal);
        signalsBuilder.add(contentList);
        signalsBuilder.add(networkSignal);
        ProviderList signals = signalsBuilder.build();
        // signalList is shared by the component factory and the network map pair, so both read the
        // same ten-entry list.
        ListFactory signalList = new ListFactory(signals, 11);
        // Ends up only inside the ad loader assembly, which receives it as its first argument.
        ComponentFactory componentFactory = new ComponentFactory(adsComponents.lifecycleHooks,
                adsComponents.contextHolder, adsComponents.runtimeHolder, signalStore, defaultSource, settingsSwitch,
                analytics, adsComponents.taskRunner, adsComponents.eventLogger, signalList);
        LazyProvider signalsSource = LazyProvider.of(SignalsSource.INSTANCE);
        LazyProvider rendererSource = LazyProvider.of(RendererSource.INSTANCE);
        int defaultSize = MapFactory.DEFAULT_SIZE;
        // Sized for the two entries put right after it; with MathUtils.createMap returning a
        // LinkedHashMap, SIGNALS stays ahead of RENDERER when the map is iterated.
        LinkedHashMap typeMap = MathUtils.createMap(2);
        typeMap.put(Provider5.SIGNALS, signalsSource);
        typeMap.put(Provider5.RENDERER, rendererSource);
        MapFactory typeFactories = new MapFactory(typeMap);
        // Pairs the shared resources with the two-entry type map, then is wrapped as typedList for
        // the loader list.
        PairFactory typedResources = new PairFactory(resources, typeFactories, 16);
        LazyProvider typedList = LazyProvider.of(new ListProviderFactory(14, typedResources));
        // Sizes of two and zero match the two add calls and no addItem call below.
        ProviderListBuilder writersBuilder = ProviderList.builder(2, 0);
        writersBuilder.add(ParcelWriter.DEFAULT);
        writersBuilder.add(Log2.LOGGER);
        ProviderList writers = writersBuilder.build();
        // Combines analytics with the two-entry writer list and the blocking executor; its scoped
        // wrapper becomes one entry of the loader list.
        LazyProvider analyticsWriters = LazyProvider.of(new ScopedFactoryList(analytics, writers, blockingExecutor));
        LazyProvider writerScope = LazyProvider.of(new ScopedFactory(analyticsWriters, 8));
        ScopedFactory fetchHandler = new ScopedFactory(fetchIndex, 19);
        LazyProvider viewFinder = LazyProvider.of(ViewFinder.DEFAULT);
        ContextModule contextModule = adsComponents.contextHolder;
        // Start of a chain of wrappers: the context factory is paired with the timer factory, that
        // pair with the buffer pool, and that with the view finder, before the result is wrapped
        // as a list; the timed pair is reused later by the assembly resources.
        LazyFactory adManagerFactory = new LazyFactory(contextModule, 18);
        LazyProvider timerFactory = adsComponents.timerFactory;
        PairFactory timedAdManager = new PairFactory(adManagerFactory, timerFactory, 20);
        BufferPool buffers = adsComponents.pooledBuffers;
        PairFactory bufferedAdManager = new PairFactory(timedAdManager, buffers, 22);
        PairFactory viewAdManager = new PairFactory(viewFinder, bufferedAdManager, 23);
        LazyProvider adManagerList = LazyProvider.of(new ListProviderFactory(16, viewAdManager));
        // Two add and two addItem calls follow, matching the sizes two and two; typedList and
        // fetchHandler are the addItem entries.
        ProviderListBuilder loadersBuilder = ProviderList.builder(2, 2);
        loadersBuilder.addItem(typedList);
        loadersBuilder.add(writerScope);
        loadersBuilder.addItem(fetchHandler);
        loadersBuilder.add(adManagerList);
        ProviderList loaders = loadersBuilder.build();
        ListFactory loaderList = new ListFactory(loaders, 23);
        LazyProvider taskRunner = adsComponents.taskRunner;
        // loaderBinding ties taskRunner to the four-entry loader list and is reused by the loader
        // cookie link, the assembly, both renderer adapters, the ad manager and the ad loader
        // assembly.
        LazyProvider loaderBinding = LazyProvider.of(new SignalBinding(taskRunner, loaderList));
        ConsentSource measurementConsent = adsComponents.measurementConsent;
        LazyFactory npaFactory = new LazyFactory(measurementConsent, 8);
        LazyProvider router = adsComponents.networkRouter;
        LazyFactory inspectorDataFactory = new LazyFactory(router, 3);
        LazyFactory deviceTierFactory = new LazyFactory(adsComponents.storage, 6);
        // Sized for the three command keys put below; together with the eleven setter keys that
        // makes fourteen string keys reaching the ad loader through the commands pair.
        LinkedHashMap commandMap = MathUtils.createMap(3);
        commandMap.put("setAppMeasurementNPA", npaFactory);
        commandMap.put("setInspectorServerData", inspectorDataFactory);
        commandMap.put("SetDeviceTier", deviceTierFactory);
        MapFactory commandFactories = new MapFactory(commandMap);
        // Assigned here rather than at the top because the setter map and the cookies alias below
        // read this field and must run after it.
        this.cookieProvider = LazyProvider.of(new PairFactory(settingsSource, contextModule, 10));
        MappedProvider cookieMapping = new MappedProvider(this.cookieProvider, 4);
        LazyProvider renderSettings = adsComponents.renderSettings;
        LazyFactory renderInBrowserFactory = new LazyFactory(renderSettings, 7);
        // The content URL opt-out entry is wrapped in LazyProvider.of while the vertical opt-out
        // on the next line is not; both come from the buffer pool with the integers 0 and 1, and
        // putProvider takes either form.
        LazyProvider urlOptOut = LazyProvider.of(new LazyFactory(buffers, 0));
        LazyFactory verticalOptOut = new LazyFactory(buffers, 1);
        LazyProvider cookies = this.cookieProvider;
        LazyFactory consentConfigFactory = new LazyFactory(contextModule, 4);
        LazyFactory inspectorGestureFactory = new LazyFactory(router, 2);
        LazyFactory testModeFactory = new LazyFactory(router, 10);
        ProviderRef apiConsent = SingleProvider.of(ConsentDefaults.INSTANCE);
        LazyFactory topicsFactory = new LazyFactory(contextModule, 20);
        // topicsFactory is also passed to the topics network factory at the end of the signal
        // source list, so both share one LazyFactory.
        ListProviderFactory topicsList = new ListProviderFactory(0, topicsFactory);
        LazyFactory inflightLimitFactory = new LazyFactory(buffers, 9);
        LazyFactory queueCapacityFactory = new LazyFactory(buffers, 5);
        // The builder is sized for eleven keys, and exactly eleven putProvider calls follow; keep
        // the size and the call count equal when editing.
        MapFactoryBuilder settersBuilder = new MapFactoryBuilder(11);
        settersBuilder.putProvider("setCookie", cookieMapping);
        settersBuilder.putProvider("setRenderInBrowser", renderInBrowserFactory);
        settersBuilder.putProvider("contentUrlOptedOutSetting", urlOptOut);
        settersBuilder.putProvider("contentVerticalOptedOutSetting", verticalOptOut);
        settersBuilder.putProvider("setAppMeasurementConsentConfig", consentConfigFactory);
        settersBuilder.putProvider("setInspectorGesture", inspectorGestureFactory);
        settersBuilder.putProvider("setTestMode", testModeFactory);
        settersBuilder.putProvider("setPrivacyPreservingApiConsent", apiConsent);
        settersBuilder.putProvider("invokeGetTopicsApiWithRecordObservation", topicsList);
        settersBuilder.putProvider("setZenithTotalInflightAdLimit", inflightLimitFactory);
        settersBuilder.putProvider("setZenithDefaultQueueCapacity", queueCapacityFactory);
        MapFactory setterFactories = settersBuilder.build();
        // Joins the three command keys and the eleven setter keys into one pair handed to the ad
        // loader assembly.
        PairFactory commands = new PairFactory(commandFactories, setterFactories, 2);
        LazyProvider timeSource = adsComponents.timeSource;
        LazyProvider eventBus = adsComponents.eventBus;
        TripleFactory timedEvents = new TripleFactory(timeSource, eventBus, networkProvider, 0);
        // Depends on storeProvider, so it must stay after that field is assigned.
        this.sessionProvider = LazyProvider.of(new PairFactory(settingsSource, storeProvider, 9));
        LazyProvider requestExecutor = adsComponents.blockingExecutor;
        LazyProvider eventLogger = adsComponents.eventLogger;
        // requestResources is shared by the request loader, both native renderer factories, the
        // renderer adapter and the ad manager.
        LazyProvider requestResources = LazyProvider.of(new ResourceFactory(requestConfig, requestExecutor,
                timedEvents, this.sessionProvider, eventLogger));
        ConfigProvider slots = adsComponents.slotHolder;
        // slotIndex feeds both the slot throttle in the collector list and the first
        // LoaderFactory.
        LazyProvider slotIndex = LazyProvider.of(new IndexedFactory(contextModule, slots, 10));
        ThrottleFactory slotThrottle = new ThrottleFactory(slotIndex, 0);
        // These collector sources mirror the signal list entries but with other integers:
        // components 0 instead of 4, analyticsCombo 6 instead of 5, fetchIndex 12 instead of 15,
        // valuesCollection 2 instead of 11 and config 22 instead of 21.
        LazyProvider componentSource = LazyProvider.of(new ScopedFactory(components, 0));
        LazyProvider analyticsSource = LazyProvider.of(new ScopedFactory(analyticsCombo, 6));
        LazyProvider sessions = this.sessionProvider;
        ScopedFactory fetchSource = new ScopedFactory(fetchIndex, 12);
        ValuesProvider valueSource = new ValuesProvider(valuesCollection, 2);
        ScopedFactory configSource = new ScopedFactory(config, 22);
        // Links loaderBinding with cookies; only the assembly factory below takes this link.
        LazyProvider loaderCookies = LazyProvider.of(new LinkedFactory(loaderBinding, cookies, 11));
        LazyProvider previewLoader = adsComponents.previewLoader;
        LazyProvider cookieStore = adsComponents.cookieStore;
        OwnerFactory owner = new OwnerFactory(previewLoader, signalStore, contextModule, cookieStore);
        // Most of the 43 entries built from here through the topics network factory are combined
        // with taskRunner, by PairFactory, SignalBinding, TripleFactory or SignalSourceFactory,
        // before they are added to the signal source list.
        PairFactory ownerSignal = new PairFactory(owner, taskRunner, 25);
        SwitchingProvider contextSwitch = new SwitchingProvider(contextModule, 1);
        SignalBinding contextSwitchSignal = new SignalBinding(contextSwitch, taskRunner, 5);
        LazyProvider requestQueue = adsComponents.requestQueue;
        LazyProvider runner = adsComponents.adsRunner;
        LazyProvider cacheProvider = adsComponents.cacheProvider;
        TripleFactory requestTriple = new TripleFactory(requestQueue, runner, cacheProvider, 1);
        PairFactory requestSignal = new PairFactory(requestTriple, taskRunner, 26);
        LazyFactory contextLookup = new LazyFactory(contextModule, 27);
        SignalBinding contextLookupSignal = new SignalBinding(contextLookup, taskRunner, 0);
        AdSignalSource adSignalSource = adsComponents.adSignalSource;
        LazyProvider adSignalConfig = adsComponents.adSignalConfig;
        LazyProvider sharedSignalConfig = adsComponents.sharedSignalConfig;
        // The ad, memory and id signal triples and the six SignalSourceFactory entries all take
        // sharedSignalConfig; the six SignalSourceFactory entries also take taskRunner and use the
        // integers 2, 4, 5, 0, 1 and 3, one each.
        TripleFactory adSignal = new TripleFactory(adSignalSource, adSignalConfig, sharedSignalConfig, 5);
        DeviceSignalSource deviceSignalSource = adsComponents.deviceSignalSource;
        LazyProvider deviceSignalConfig = adsComponents.deviceSignalConfig;
        SignalSourceFactory deviceSignal = new SignalSourceFactory(deviceSignalSource, deviceSignalConfig,
                sharedSignalConfig, taskRunner, 2);
        LocationSignalSource locationSignalSource = adsComponents.locationSignalSource;
        LazyProvider locationSignalConfig = adsComponents.locationSignalConfig;
        SignalSourceFactory locationSignal = new SignalSourceFactory(locationSignalSource, locationSignalConfig,
                sharedSignalConfig, taskRunner, 4);
        IndexedFactory previewSignal = new IndexedFactory(previewLoader, taskRunner, 7);
        NetworkSignalSource networkSignalSource = adsComponents.networkSignalSource;
        LazyProvider networkSignalConfig = adsComponents.networkSignalConfig;
        SignalSourceFactory connectivitySignal = new SignalSourceFactory(networkSignalSource, networkSignalConfig,
                sharedSignalConfig, taskRunner, 5);
        LazyProvider batterySignals = adsComponents.batterySignals;
        IndexedFactory batterySignal = new IndexedFactory(batterySignals, taskRunner, 6);
        LazyProvider memorySignals = adsComponents.memorySignals;
        TripleFactory memorySignal = new TripleFactory(memorySignals, sharedSignalConfig, taskRunner, 4);
        LazyProvider screenSignals = adsComponents.screenSignals;
        SwitchingProvider screenSwitch = new SwitchingProvider(screenSignals, 2);
        SignalBinding screenSignal = new SignalBinding(screenSwitch, taskRunner, 6);
        IndexedFactory contentContext = new IndexedFactory(contentLoader, contextModule, 8);
        SignalBinding contentSignal = new SignalBinding(contentContext, taskRunner, 8);
        LazyFactory runnerSignal = new LazyFactory(taskRunner, 26);
        SwitchingProvider renderSwitch = new SwitchingProvider(renderSettings, 0);
        SignalBinding renderSignal = new SignalBinding(renderSwitch, taskRunner, 4);
        AudioSignalSource audioSignalSource = adsComponents.audioSignalSource;
        LazyProvider audioSignalConfig = adsComponents.audioSignalConfig;
        SignalSourceFactory audioSignal = new SignalSourceFactory(audioSignalSource, audioSignalConfig,
                sharedSignalConfig, taskRunner, 0);
        SwitchingProvider contextState = new SwitchingProvider(contextModule, 3);
        SignalBinding contextStateSignal = new SignalBinding(contextState, taskRunner, 9);
        // contextSource may be null, so it is wrapped with ofNullable before being bound and
        // paired with taskRunner.
        OptionalValue contextSourceValue = OptionalValue.ofNullable(contextSource);
        OptionalBinding contextSourceBinding = new OptionalBinding(contextSourceValue, 1);
        PairFactory contextSourceSignal = new PairFactory(contextSourceBinding, taskRunner, 28);
        LazyProvider versionInfo = adsComponents.versionInfo;
        PlatformFactory versionPlatform = new PlatformFactory(versionInfo, signalStore, defaultSource, 2);
        PairFactory versionSignal = new PairFactory(versionPlatform, taskRunner, 29);
        LazyFactory runnerSignals = new LazyFactory(taskRunner, 25);
        LazyFactory routerFactory = new LazyFactory(router, 29);
        SignalBinding routerSignal = new SignalBinding(routerFactory, taskRunner, 3);
        ValueSupplier storeSupplier = new ValueSupplier(signalStore, 2);
        SignalBinding storeSignal = new SignalBinding(storeSupplier, taskRunner, 2);
        LazyProvider adUnitConfig = adsComponents.adUnitConfig;
        // The ad unit binding and the later slot binding both pair signalStore with a config
        // source, using 0 and 1 respectively.
        StoreBinding adUnitBinding = new StoreBinding(signalStore, adUnitConfig, 0);
        PairFactory adUnitSignal = new PairFactory(adUnitBinding, taskRunner, 24);
        IdSignalSource idSignalSource = adsComponents.idSignalSource;
        LazyProvider idSignalConfig = adsComponents.idSignalConfig;
        TripleFactory idSignal = new TripleFactory(idSignalSource, idSignalConfig, sharedSignalConfig, 3);
        RuntimeHolder runtime = adsComponents.runtimeHolder;
        PlatformFactory runtimePlatform = new PlatformFactory(contextModule, signalStore, runtime, 3);
        SignalBinding runtimeSignal = new SignalBinding(runtimePlatform, taskRunner, 7);
        AppSignalSource appSignalSource = adsComponents.appSignalSource;
        LazyProvider appSignalConfig = adsComponents.appSignalConfig;
        SignalSourceFactory appSignal = new SignalSourceFactory(appSignalSource, appSignalConfig,
                sharedSignalConfig, taskRunner, 1);
        LazyFactory contextSignalFactory = new LazyFactory(contextModule, 28);
        // Bound to contextModule instead of taskRunner, and added to the signal source list with
        // addItem rather than add.
        SignalBinding contextSignals = new SignalBinding(contextSignalFactory, contextModule, 1);
        StorageSignalSource storageSignalSource = adsComponents.storageSignalSource;
        LazyProvider storageSignalConfig = adsComponents.storageSignalConfig;
        SignalSourceFactory storageSignal = new SignalSourceFactory(storageSignalSource, storageSignalConfig,
                sharedSignalConfig, taskRunner, 3);
        LazyFactory contextInfo = new LazyFactory(contextModule, 24);
        PairFactory contextInfoSignal = new PairFactory(contextInfo, taskRunner, 27);
        LazyProvider jsEngine = adsComponents.jsEngine;
        RequestFactory jsRequests = new RequestFactory(signalStore, jsEngine, buffers);
        ListProviderFactory appConfigList = new ListProviderFactory(2, appConfig);
        // Assigned before the interceptor binding and the interceptor list below, both of which
        // read it.
        this.rendererContext = new AdContextModule(adContextHolder);
        IndexedBinding contextBindingSet = new IndexedBinding(1, this.rendererContext);
        AdContextModule rendererContext = this.rendererContext;
        // Sizes one and one match the single addItem of the binding and the single add of the
        // default byte source.
        ProviderListBuilder interceptorBuilder = ProviderList.builder(1, 1);
        interceptorBuilder.addItem(contextBindingSet);
        interceptorBuilder.add(defaultSource);
        this.interceptors = interceptorBuilder.build();
        // Combines the app config list, cookies and the interceptor list; it enters the signal
        // source list as one entry.
        SourceFactory interceptorSource = new SourceFactory((FactoryRef) appConfigList, cookies,
                (ProviderRef) this.interceptors, 23);
        TransformFactory platformTransform = new TransformFactory(platformCombo, 11);
        ContextModule loaderContext = adsComponents.contextHolder;
        LazyProvider userAgent = adsComponents.userAgent;
        LazyProvider adRequestConfig = adsComponents.adRequestConfig;
        LazyProvider loadTracker = adsComponents.loadTracker;
        // First of two LoaderFactory uses; this one takes the context, platform transform, user
        // agent, platform combo, slot index, signalStore, analytics, ad request config and load
        // tracker.
        LoaderFactory loader = new LoaderFactory(loaderContext, platformTransform, userAgent, platformCombo,
                slotIndex, signalStore, analytics, adRequestConfig, loadTracker);
        PlatformFactory trackedPlatform = new PlatformFactory(blockingExecutor, signalStore, loadTracker, 1);
        LazyFactory interceptorFactory = new LazyFactory(this.interceptors, 23);
        SettingsFactory settingsFactory = new SettingsFactory(settingsSource, 0);
        ListProviderFactory settingsList = new ListProviderFactory(17, settingsFactory);
        OptionalBinding deviceInfoBinding = new OptionalBinding(deviceInfoValue, 2);
        StoreBinding slotBinding = new StoreBinding(signalStore, slots, 1);
        LazyProvider deviceOwner = LazyProvider.of(new OwnerFactory(adsComponents.deviceInfo, loaderContext,
                signalStore, loadTracker));
        LazyProvider signalRunner = adsComponents.taskRunner;
        ComboProvider deviceCombo = new ComboProvider(deviceOwner, (ProviderRef) signalRunner, 13);
        LazyProvider queue = adsComponents.requestQueue;
        // queueFactory is shared by the request analytics factory and the RTB renderer's combo.
        LazyProvider queueFactory = LazyProvider.of(new LazyFactory(queue, 21));
        LazyProvider clock = adsComponents.clock;
        LazyProvider uptimeClock = adsComponents.uptimeClock;
        ByteSource requestSource = ByteSource2.INSTANCE;
        // Second AnalyticsFactory, built from the task runner, clock, uptime clock, cookies and
        // request queue instead of the ad loader inputs used by the first one.
        AnalyticsFactory requestAnalytics = new AnalyticsFactory(signalRunner, requestSource, clock, cookies,
                signalStore, queueFactory, queue, uptimeClock);
        ScopedFactory storeScope = new ScopedFactory(storeProvider, 28);
        TripleFactory cookieStoreTriple = new TripleFactory(loaderContext, cookieStore, signalRunner, 2);
        NetworkFactory topicsNetwork = new NetworkFactory(adsComponents.pooledBuffers, loaderContext, signalRunner,
                topicsFactory, signalStore, adsComponents.runtimeHolder);
        // Forty-one add calls and two addItem calls (runnerSignals and contextSignals) follow,
        // matching the builder sizes; the shared additionalSignals provider is added as it is,
        // without wrapping.
        ProviderListBuilder signalSourcesBuilder = ProviderList.builder(41, 2);
        signalSourcesBuilder.add(ownerSignal);
        signalSourcesBuilder.add(contextSwitchSignal);
        signalSourcesBuilder.add(requestSignal);
        signalSourcesBuilder.add(contextLookupSignal);
        signalSourcesBuilder.add(adSignal);
        signalSourcesBuilder.add(deviceSignal);
        signalSourcesBuilder.add(locationSignal);
        signalSourcesBuilder.add(previewSignal);
        signalSourcesBuilder.add(connectivitySignal);
        signalSourcesBuilder.add(batterySignal);
        signalSourcesBuilder.add(memorySignal);
        signalSourcesBuilder.add(screenSignal);
        signalSourcesBuilder.add(contentSignal);
        signalSourcesBuilder.add(runnerSignal);
        signalSourcesBuilder.add(renderSignal);
        signalSourcesBuilder.add(audioSignal);
        signalSourcesBuilder.add(contextStateSignal);
        signalSourcesBuilder.add(contextSourceSignal);
        signalSourcesBuilder.add(versionSignal);
        signalSourcesBuilder.addItem(runnerSignals);
        signalSourcesBuilder.add(routerSignal);
        signalSourcesBuilder.add(storeSignal);
        signalSourcesBuilder.add(adUnitSignal);
        signalSourcesBuilder.add(idSignal);
        signalSourcesBuilder.add(runtimeSignal);
        signalSourcesBuilder.add(appSignal);
        signalSourcesBuilder.addItem(contextSignals);
        signalSourcesBuilder.add(storageSignal);
        signalSourcesBuilder.add(contextInfoSignal);
        signalSourcesBuilder.add(jsRequests);
        signalSourcesBuilder.add(interceptorSource);
        signalSourcesBuilder.add(loader);
        signalSourcesBuilder.add(trackedPlatform);
        signalSourcesBuilder.add(interceptorFactory);
        signalSourcesBuilder.add(settingsList);
        signalSourcesBuilder.add(deviceInfoBinding);
        signalSourcesBuilder.add(slotBinding);
        signalSourcesBuilder.add(deviceCombo);
        signalSourcesBuilder.add(adsComponents.additionalSignals);
        signalSourcesBuilder.add(requestAnalytics);
        signalSourcesBuilder.add(storeScope);
        signalSourcesBuilder.add(cookieStoreTriple);
        signalSourcesBuilder.add(topicsNetwork);
        ProviderList signalSources = signalSourcesBuilder.build();
        // signalScope combines the context module, the 43-entry signal source list and
        // settingsSwitch, and only the assembly factory below receives it.
        ScopedFactoryList signalScope = new ScopedFactoryList(contextModule, signalSources, settingsSwitch);
        // requestAdapter is mapped twice, with 21 for the request list and 20 for the
        // requestTracker field.
        LazyProvider requestAdapter = LazyProvider.of(new AdapterFactory(blockingExecutor,
                adsComponents.adRequestConfig, signalStore, storeProvider));
        LazyProvider requestMapping = LazyProvider.of(new MappedProvider(requestAdapter, 21));
        // Sizes zero and one match the single addItem call below.
        ProviderListBuilder requestBuilder = ProviderList.builder(0, 1);
        requestBuilder.addItem(requestMapping);
        ProviderList requestLists = requestBuilder.build();
        LazyProvider requestList = LazyProvider.of(new ListFactory(requestLists, 16));
        RuntimeHolder assemblyRuntime = adsComponents.runtimeHolder;
        LazyProvider imageLoader = adsComponents.imageLoader;
        LazyProvider assemblyEngine = adsComponents.jsEngine;
        BufferPool assemblyBuffers = adsComponents.pooledBuffers;
        // This AssemblyFactory is used twice: wrapped in the assembly resources here and passed
        // directly to the ad loader assembly.
        AssemblyFactory assembly = new AssemblyFactory(loaderBinding, (ProviderRef) assemblyRuntime,
                (ProviderRef) imageLoader, contextFactory, (ProviderRef) assemblyEngine, loaderCookies,
                (ProviderRef) assemblyBuffers, defaultResults, signalScope, signalStore, requestList);
        // Reuses timedAdManager and viewFinder from the ad manager chain, so both paths share
        // those objects.
        ResourceFactory assemblyResources = new ResourceFactory(contextModule, assembly, viewFinder, timedAdManager,
                assemblyBuffers, 9);
        // bufferedAssembly is wrapped with 26 for the collector list and with 27 for the
        // pipelineScope field.
        LazyProvider bufferedAssembly = LazyProvider.of(new PairFactory(assemblyResources, assemblyBuffers, 21));
        LazyProvider assemblyScope = LazyProvider.of(new ScopedFactory(bufferedAssembly, 26));
        // Five add calls and two addItem calls (fetchSource and valueSource) follow, matching the
        // builder sizes.
        ProviderListBuilder collectorsBuilder = ProviderList.builder(5, 2);
        collectorsBuilder.add(slotThrottle);
        collectorsBuilder.add(componentSource);
        collectorsBuilder.add(analyticsSource);
        collectorsBuilder.addItem(fetchSource);
        collectorsBuilder.addItem(valueSource);
        collectorsBuilder.add(configSource);
        collectorsBuilder.add(assemblyScope);
        ProviderList collectorList = collectorsBuilder.build();
        this.collectorProvider = LazyProvider.of(new PairFactory(valuesCollection, collectorList, 11));
        // SettingsFactory is built three times from settingsSource, with 0 for the signal sources,
        // 1 here and 2 for the native renderers.
        SettingsFactory requestSettings = new SettingsFactory(settingsSource, 1);
        LazyProvider requestDefaults = LazyProvider.of(RequestDefaults.INSTANCE);
        RuntimeHolder requestRuntime = adsComponents.runtimeHolder;
        LazyProvider requestUserAgent = adsComponents.userAgent;
        ContextModule requestContext = adsComponents.contextHolder;
        LazyProvider requestBlockingExecutor = adsComponents.blockingExecutor;
        LazyProvider requestDeviceInfo = adsComponents.deviceInfo;
        LazyProvider collectors = this.collectorProvider;
        // Assigned before the requests alias reads it; used by the renderer adapter and the ad
        // manager.
        this.requestProvider = LazyProvider.of(new LoaderFactory(requestResources, requestRuntime, platformTransform,
                requestUserAgent, requestContext, requestSettings, requestDefaults, requestBlockingExecutor,
                requestDeviceInfo));
        ListProviderFactory contextList = new ListProviderFactory(10, adContextHolder);
        SettingsFactory rendererSettingsFactory = new SettingsFactory(settingsSource, 2);
        ValuesProvider rendererValues = new ValuesProvider(valuesCollection, 14);
        // NativeRendererFactory is built twice: this one takes the lifecycle hooks, context list,
        // settings, values, request resources and sessions, while the later one takes the web view
        // factory instead of sessions and a different argument order.
        NativeRendererFactory nativeRenderer = new NativeRendererFactory(adsComponents.lifecycleHooks, contextList,
                rendererSettingsFactory, rendererValues, requestResources, sessions);
        MapFactoryBuilder nativeBuilder = MapFactory.builder(1);
        nativeBuilder.put("RecursiveRendererNative", nativeRenderer);
        MapFactory nativeRenderers = nativeBuilder.build();
        // Holds this component while the constructor is still running; webViewProvider,
        // nativeProvider, adLoaderProvider and the fields assigned in the final block are not yet
        // set at this point, so anything reading them through this value must wait until
        // construction finishes.
        OptionalValue componentValue = OptionalValue.of(this);
        LazyProvider appContext = adsComponents.appContext;
        // The third-party and RTB bindings share cookies and componentValue; they differ in the
        // third argument, appContext or runtime, and in the integer, 0 or 1.
        RendererBinding thirdPartyBinding = new RendererBinding(cookies, componentValue, appContext, 0);
        LazyProvider rendererConfig = adsComponents.rendererConfig;
        LazyProvider rendererSettings = adsComponents.rendererSettings;
        // Both renderer adapters use loaderBinding, rendererConfig and the integer 10; only the
        // third argument differs, rendererSettings here and the RTB queue combo below.
        AdapterFactory thirdParty = new AdapterFactory(loaderBinding, rendererConfig, rendererSettings,
                thirdPartyBinding, 10);
        ComboProvider rtbQueue = new ComboProvider(queueFactory, (ProviderRef) requestQueue, 12);
        RendererBinding rtbBinding = new RendererBinding(cookies, componentValue, runtime, 1);
        AdapterFactory rtbNative = new AdapterFactory(loaderBinding, rendererConfig, rtbQueue, rtbBinding, 10);
        // Sized for the two renderer keys put below.
        MapFactoryBuilder rendererBuilder = MapFactory.builder(2);
        rendererBuilder.put("ThirdPartyRenderer", thirdParty);
        rendererBuilder.put("RtbRendererNative", rtbNative);
        MapFactory thirdPartyRenderers = rendererBuilder.build();
        ProviderRef contextBound = SingleProvider.of(new ContextBoundFactory(contextModule, 0));
        // contextHandler is built on the context-bound factory and the blocking executor, and only
        // the session receives it.
        ProviderRef contextHandler = SingleProvider.of(new HandlerFactory(contextBound, blockingExecutor, 4));
        LazyProvider webRunner = adsComponents.taskRunner;
        // Assigned before nativeProvider, which takes this field as its third argument.
        this.webViewProvider = LazyProvider.of(new SourceFactory((ProviderRef) contextModule,
                (ProviderRef) webRunner, (ProviderRef) settingsSwitch, 0));
        WebViewFactory webViewFactory = adsComponents.webViewFactory;
        LazyFactory webViewLazy = new LazyFactory(webViewFactory, 14);
        LazyProvider nativeDeviceInfo = adsComponents.deviceInfo;
        RuntimeHolder nativeRuntime = adsComponents.runtimeHolder;
        ResponseParser responseParser = adsComponents.adResponseParser;
        LazyProvider mediationConfig = adsComponents.mediationConfig;
        LazyProvider adapterRegistry = adsComponents.adapterRegistry;
        LazyProvider nativeNetwork = adsComponents.networkProvider;
        LazyProvider nativeAdFactory = adsComponents.nativeAdFactory;
        // Assigned before the pipeline and the session, both of which take this field.
        this.nativeProvider = LazyProvider.of(new AssemblyFactory(cookies, nativeDeviceInfo, this.webViewProvider,
                nativeRuntime, responseParser, resources, webViewLazy, mediationConfig, adapterRegistry,
                nativeNetwork, nativeAdFactory));
        LazyProvider mediationDefaults = LazyProvider.of(MediationDefaults.INSTANCE);
        LazyProvider pipelineContext = adsComponents.appContext;
        LazyProvider pipelineLogger = adsComponents.eventLogger;
        LazyProvider mediationLogger = adsComponents.mediationLogger;
        LazyProvider pipelineScreen = adsComponents.screenSignals;
        LazyProvider requests = this.requestProvider;
        // The pipeline is used only by the session, which also takes nativeProvider, cookies and
        // the mediation inputs directly.
        LazyProvider pipeline = LazyProvider.of(new PipelineFactory(signalStore, pipelineContext,
                this.nativeProvider, cookies, nativeNetwork, pipelineLogger, mediationLogger, mediationDefaults,
                analytics, pipelineScreen));
        SessionFactory session = new SessionFactory(cookies, contextHandler, nativeDeviceInfo, nativeRuntime,
                responseParser, resources, signalStore, pipeline, this.nativeProvider, webRunner, nativeNetwork,
                pipelineLogger, mediationLogger, mediationDefaults, mediationConfig, adapterRegistry, analytics,
                pipelineScreen);
        // The session feeds a handler and a request factory, and both feed the first-party
        // renderer.
        HandlerFactory sessionHandler = new HandlerFactory((ProviderRef) session, (ProviderRef) analytics, 5);
        RequestFactory sessionRequests = new RequestFactory(session, sessionHandler, analytics, 1);
        LazyProvider rendererRegistry = adsComponents.rendererRegistry;
        FirstPartyRendererFactory firstParty = new FirstPartyRendererFactory(componentValue, sessionRequests,
                rendererRegistry, mediationDefaults, analytics, nativeRuntime, cookies);
        MapFactoryBuilder firstPartyBuilder = MapFactory.builder(1);
        firstPartyBuilder.put("FirstPartyRenderer", firstParty);
        MapFactory firstPartyRenderers = firstPartyBuilder.build();
        LazyProvider nativeRendererProvider = LazyProvider.of(new NativeRendererFactory(adsComponents.lifecycleHooks,
                rendererSettingsFactory, rendererValues, contextList, adsComponents.webViewFactory,
                requestResources));
        // Joins the three renderer maps, one, two and one entries for four keys in total, with the
        // second native renderer provider and rendererContext.
        LazyProvider renderers = LazyProvider.of(new RendererRegistryFactory(nativeRenderers, thirdPartyRenderers,
                firstPartyRenderers, nativeRendererProvider, rendererContext, 0));
        LazyProvider rendererRunner = adsComponents.taskRunner;
        AdapterFactory rendererAdapter = new AdapterFactory((ProviderRef) rendererRunner, renderers,
                requestResources, requests, 9);
        // The ad manager draws on request resources, collectors, requests, renderers, sessions,
        // settingsSwitch, the renderer adapter and analytics, and only the ad loader assembly
        // receives it.
        AdManagerFactory adManager = new AdManagerFactory(adsComponents.contextHolder, loaderBinding,
                requestResources, collectors, requests, adsComponents.eventLogger, renderers, rendererRunner,
                sessions, settingsSwitch, rendererAdapter, analytics);
        // The component list combines a platform mapping with 19 and a component wrapper with 2
        // under builder sizes two and zero.
        MappedProvider platformSource = new MappedProvider(platformCombo, 19);
        LazyProvider componentSignal = LazyProvider.of(new ScopedFactory(components, 2));
        ProviderListBuilder componentBuilder = ProviderList.builder(2, 0);
        componentBuilder.add(platformSource);
        componentBuilder.add(componentSignal);
        ProviderList componentLists = componentBuilder.build();
        LazyProvider componentList = LazyProvider.of(new ListFactory(componentLists, 15));
        // An OptionalValue built from null, passed to the ad loader assembly as an empty value.
        OptionalValue emptyValue = OptionalValue.ofNullable(null);
        ContextModule trackingContext = adsComponents.contextHolder;
        LazyFactory trackingFactory = new LazyFactory(trackingContext, 16);
        TrackingSource trackingProvider = adsComponents.trackingProvider;
        LazyFactory trackingLazy = new LazyFactory(trackingProvider, 17);
        ReportingSource reportingProvider = adsComponents.reportingProvider;
        LazyProvider networkClient = adsComponents.networkClient;
        LazyProvider trackingSettings = adsComponents.settingsProvider;
        // reporting is shared by the tracking pair and the cookie reporting pair, so both wrap one
        // ResourceFactory.
        ResourceFactory reporting = new ResourceFactory((ProviderRef) trackingContext,
                (ProviderRef) reportingProvider, (ProviderRef) trackingLazy, (ProviderRef) networkClient,
                (ProviderRef) trackingSettings, 8);
        PairFactory trackingPair = new PairFactory(trackingFactory, reporting, 19);
        ScopedFactory cookieScope = new ScopedFactory(cookies, 25);
        PairFactory cookieReporting = new PairFactory(cookieScope, reporting, 17);
        LazyProvider networkRunner = adsComponents.taskRunner;
        NetworkFactory network = new NetworkFactory(trackingContext, signalStore, cookieReporting, networkRunner,
                viewFinder, settingsSwitch);
        // Sized for the single "Network" key; the map is then paired with the same signalList the
        // component factory uses.
        LinkedHashMap networkMap = MathUtils.createMap(1);
        networkMap.put("Network", network);
        ProviderMapFactory networkFactories = new ProviderMapFactory(networkMap);
        PairFactory networkSignals = new PairFactory(networkFactories, signalList, 18);
        // Built last among the composite providers because it takes the component factory,
        // commands, ad manager, component list, tracking pair, assembly, network map and sessions,
        // all created above.
        this.adLoaderProvider = LazyProvider.of(new AssemblyFactory(componentFactory, signalStore, loaderBinding,
                commands, adManager, componentList, emptyValue, trackingPair, assembly, networkSignals, sessions));
        this.fetchQueueScope = new ScopedFactory(fetchIndex, 13);
        this.statusFlag = new ConstantProvider(19);
        this.executorMapping = new MappedProvider(platformCombo, 15);
        this.fetchQueueHandler = new ScopedFactory(fetchIndex, 11);
        this.testCampaigns = new ValuesProvider(valuesCollection, 5);
        this.settingsSignals = new SignalProvider(settingsSource);
        this.collectedValues = new ValuesProvider(valuesCollection, 10);
        this.platformMapping = new MappedProvider(platformCombo, 14);
        this.componentTransform = LazyProvider.of(new TransformFactory(components, 29));
        this.fetchHandlers = new ScopedFactory(fetchIndex, 17);
        this.measurementFactory = new ValuesProvider(valuesCollection, 1);
        this.platformBinding = new MappedProvider(platformCombo, 16);
        this.componentScope = LazyProvider.of(new ScopedFactory(components, 1));
        this.fetchScheduler = new ScopedFactory(fetchIndex, 18);
        this.urlProvider = new ValuesProvider(valuesCollection, 4);
        this.bridgeFlag = new ConstantProvider(23);
        this.featureFlag = new ConstantProvider(25);
        this.globalAssets = new ValuesProvider(valuesCollection, 13);
        this.platformLoader = LazyProvider.of(new MappedProvider(platformCombo, 17));
        this.requestTracker = LazyProvider.of(new MappedProvider(requestAdapter, 20));
        this.componentLoader = LazyProvider.of(new ScopedFactory(components, 3));
        this.analyticsScope = LazyProvider.of(new ScopedFactory(analyticsCombo, 7));
        // errorCallback is read only here, and this is the sole ScopedFactory built from two
        // inputs and no integer.
        this.errorScope = new ScopedFactory(errorCallback, fetchIndex);
        this.adViewFactory = new ValuesProvider(valuesCollection, 6);
        // Unlike the other ConstantProvider fields, which take integers 19 to 26, this one takes
        // valuesCollection.
        this.valuesFlag = new ConstantProvider(valuesCollection);
        this.networkScope = LazyProvider.of(new ScopedFactory(networkIndex, 23));
        this.pipelineScope = LazyProvider.of(new ScopedFactory(bufferedAssembly, 27));
        ScopedFactory fetchHandlerScope = new ScopedFactory(fetchIndex, 16);
        ValuesProvider handlerValues = new ValuesProvider(valuesCollection, 12);
        // Sizes zero and two match the two addItem calls, the fetch handler scope with 16 and the
        // values wrapper with 12.
        ProviderListBuilder handlerBuilder = ProviderList.builder(0, 2);
        handlerBuilder.addItem(fetchHandlerScope);
        handlerBuilder.addItem(handlerValues);
        ProviderList handlerLists = handlerBuilder.build();
        this.fetchHandlerList = LazyProvider.of(new ListFactory(handlerLists, 14));
        this.baseValues = new ValuesProvider(valuesCollection, 0);
        this.debugFlag = new ConstantProvider(26);
        this.logValues = new ValuesProvider(valuesCollection, 3);
        this.eventProvider = new ItemProvider(valuesCollection);
        this.contentBridge = new ValuesProvider(valuesCollection, 7);
        this.configScope = new ScopedFactory(config, 20);
        this.dataFlag = new ConstantProvider(24);
        ValuesProvider listValues = new ValuesProvider(valuesCollection, 8);
        // Sizes zero and one match the single addItem of the values wrapper with 8.
        ProviderListBuilder valueBuilder = ProviderList.builder(0, 1);
        valueBuilder.addItem(listValues);
        ProviderList valueLists = valueBuilder.build();
        this.valueList = LazyProvider.of(new ListFactory(valueLists, 7));
        this.rangeFlag = new ConstantProvider(21);
    }
}
