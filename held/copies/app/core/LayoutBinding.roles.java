// Moved out of held/src/main/java/app/core/LayoutBinding.java (class LayoutBinding, role classId 3):
// the constructor below wires a dependency graph that copies Google Mobile Ads/Firebase internals
// (LazyProvider, LifecycleModule, provider factories); no live app code builds it. Kept here, out of
// every build; the binding roles stay in LayoutBinding.java.

    public LayoutBinding(ExecutorService executorService, final Context context, final NetworkInfoProvider networkInfoProvider) {
        this.classId = 3;
        this.descBanner2Container = this;
        this.enableApp = LifecycleModule.create(context);
        this.fbSimpleBottom = LazyProvider.create(RootFactories.PROVIDER);
        this.actionId = LifecycleModule.create(executorService);
        LazyProvider tripleFactory7 = LazyProvider.create(new TripleProviderFactory((ValueProvider) this.enableApp, (ValueProvider) this.fbSimpleBottom, (ValueProvider) this.actionId, 7));
        LazyProvider pairFactory1 = LazyProvider.create(new InstancePairFactory((LifecycleModule) this.enableApp, (LifecycleModule) this.actionId, 1));
        LazyProvider pairFactory2 = LazyProvider.create(new InstancePairFactory((LifecycleModule) this.enableApp, (LifecycleModule) this.actionId, 2));
        LazyProvider executorLazy = LazyProvider.create((ValueProvider) this.actionId);
        LazyProvider cachedPair0 = LazyProvider.create(new CachedPairFactory(executorLazy, (LazyProvider) this.fbSimpleBottom, 0));
        LazyProvider shared = LazyProvider.create(SharedFactories.PROVIDER);
        this.cancel = LifecycleModule.create(networkInfoProvider);
        this.divider = LazyProvider.create(new TripleProviderFactory(cachedPair0, shared, (ValueProvider) this.cancel, 6));
        this.rootContainer = LazyProvider.create(new InstancePairFactory((LifecycleModule) this.actionId, (LifecycleModule) this.cancel, 0));
        FiveProviderFactory fiveFactory2 = new FiveProviderFactory(this.enableApp, (LazyProvider) this.divider, this.actionId, this.rootContainer, this.cancel, 2);
        this.commandNone = LazyProvider.create(fiveFactory2);
        int providerListCount = ProviderList.COUNT;
        List firstEntries = new ArrayList<>(4);
        List firstEmpty = Collections.EMPTY_LIST;
        firstEntries.add(tripleFactory7);
        firstEntries.add(pairFactory1);
        firstEntries.add(pairFactory2);
        firstEntries.add(this.commandNone);
        ProviderList firstSet = new ProviderList(firstEntries, firstEmpty);
        ComponentProvider componentProvider0 = new ComponentProvider(0, this);
        LazyProvider wrapper6 = LazyProvider.create(new ProviderWrapperFactory(6, componentProvider0));
        ComponentProvider componentProvider1 = new ComponentProvider(1, this);
        LazyProvider wrapper7 = LazyProvider.create(new ProviderWrapperFactory(7, componentProvider1));
        ComponentProvider componentProvider2 = new ComponentProvider(2, this);
        LazyProvider wrapper8 = LazyProvider.create(new ProviderWrapperFactory(8, componentProvider2));
        this.titleBanner = LazyProvider.create(new CachedPairFactory((LazyProvider) this.fbSimpleBottom, (LazyProvider) this.commandNone, 1));
        LazyProvider sixFactory = LazyProvider.create(new SixProviderFactory(wrapper6, wrapper7, wrapper8, (LifecycleModule) this.cancel, (LifecycleModule) this.actionId, (LazyProvider) this.titleBanner));
        LazyProvider fiveFactory3 = LazyProvider.create(new FiveProviderFactory(this.cancel, sixFactory, this.commandNone, this.actionId, this.titleBanner, 3));
        this.descriptionBanner = LazyProvider.create(new SingleInstanceFactory((LifecycleModule) this.actionId, 2));
        LazyProvider fourFactory = LazyProvider.create(new FourProviderFactory((LifecycleModule) this.enableApp, (LazyProvider) this.titleBanner, (LifecycleModule) this.cancel, (LazyProvider) this.descriptionBanner));
        LazyProvider fourFactory2 = LazyProvider.create(new FourProviderFactory(2, (LazyProvider) this.titleBanner, (LazyProvider) this.descriptionBanner, (LifecycleModule) this.enableApp, (LifecycleModule) this.cancel));
        List secondEntries = new ArrayList<>(3);
        List secondEmpty = Collections.EMPTY_LIST;
        secondEntries.add(fiveFactory3);
        secondEntries.add(fourFactory);
        secondEntries.add(fourFactory2);
        ProviderList secondSet = new ProviderList(secondEntries, secondEmpty);
        LazyProvider setsFactory = LazyProvider.create(new ProviderSetsFactory(firstSet, secondSet, (LifecycleModule) this.actionId, (LazyProvider) this.titleBanner));
        LazyProvider entryProvider = LazyProvider.create(EntryFactories.PROVIDER);
        LazyProvider singleFactory13 = LazyProvider.create(new SingleProviderFactory((LazyProvider) this.fbSimpleBottom, 13));
        List thirdEntries = new ArrayList<>(7);
        List thirdEmpty = Collections.EMPTY_LIST;
        thirdEntries.add(entryProvider);
        thirdEntries.add(tripleFactory7);
        thirdEntries.add(pairFactory1);
        thirdEntries.add(singleFactory13);
        thirdEntries.add(pairFactory2);
        thirdEntries.add(fourFactory);
        thirdEntries.add(fourFactory2);
        ProviderList thirdSet = new ProviderList(thirdEntries, thirdEmpty);
        this.titleBannerContainer = LazyProvider.create(new ProviderAndSetFactory(entryProvider, thirdSet, 11));
        this.divider1 = LazyProvider.create(new SingleProviderFactory((LazyProvider) this.titleBanner, 12));
        LazyProvider fourFactory0 = LazyProvider.create(new FourProviderFactory(0, (LazyProvider) this.titleBanner, (LazyProvider) this.divider1, (LifecycleModule) this.enableApp, (LifecycleModule) this.cancel));
        this.descBanner1Container = LazyProvider.create(new SevenProviderFactory(setsFactory, fiveFactory3, (LazyProvider) this.titleBannerContainer, (LazyProvider) this.titleBanner, (LazyProvider) this.divider, fourFactory0, (LifecycleModule) this.cancel));
        this.ivThumbnail = LazyProvider.create(new SingleInstanceFactory((LifecycleModule) this.enableApp, 1));
        this.videoId = LazyProvider.create(new SingleInstanceFactory((LifecycleModule) this.actionId, 3));
    }
