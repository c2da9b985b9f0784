// Roles moved out of app/core/TaggedHolder.java (out of every build). Live roles kept there: kinds 10/14 (paywall interstitial AdLoader4), 28 (chat image row binding), 18 (GL framebuffer ids), the static cache and instance.
// Moved: copies of library internals nothing live uses (GMS Status/PendingResult tracking, media3 extension loader, emoji2 EditText helper, androidx.fragment AnimationOrAnimator, Retrofit callback executor, GMA QueryInfo, datatransport/Crashlytics AutoValue builders, Play Billing ProductDetailsParams.Builder, Guava ExecutionSequencer, OkHttp FormBody.Builder) and dead app roles whose classes exist nowhere (RangeBound pair, PropertyMap filter, ErrorListener role, SelectableItem list). Class was: implements ErrorListener, ResponseCallback, EmojiProcessCallback, AsyncCallable.
package app.core;

final class TaggedHolderRoles {
    // ---- CONNECTION_LOST_STATUS (GMS GoogleApiManager) ----
    public static final Status CONNECTION_LOST_STATUS;
    // ---- queryInfoGenerator (GMA QueryInfo) ----
    public static SignalGenerator queryInfoGenerator;
    // ---- static init of CONNECTION_LOST_STATUS ----
        CONNECTION_LOST_STATUS = new Status(8, "The connection to Google Play services was lost", null, null);
    // ---- kind 16 ctor (media3 extension loader) ----
    public TaggedHolder(final ProviderFactory6 o) {
        this.kind = 16;
        this.first = o;
        this.second = new AtomicBoolean(false);
    }
    // ---- kind 4 ctor (emoji2 EmojiEditTextHelper) ----
    public TaggedHolder(final EditText editText) {
        this.kind = 4;
        this.first = editText;
        this.second = new ViewTransitionHandler(editText);
    }
    // ---- kind 13 ctor (RangeBound pair) ----
    public TaggedHolder(final RangeBound lower, final RangeBound upper) {
        this.kind = 13;
        if (!(lower.value <= upper.value)) {
            throw new IllegalArgumentException();
        }
        this.first = lower;
        this.second = upper;
    }
    // ---- kind 25 ctors (androidx.fragment AnimationOrAnimator) ----
    public TaggedHolder(final Animation o) {
        this.kind = 25;
        this.first = o;
        this.second = null;
    }
    
    public TaggedHolder(final Animator animator) {
        this.kind = 25;
        this.first = null;
        (this.second = new AnimatorSet()).play(animator);
    }
    // ---- byte ctor default branch (GMS PendingResult tracker) ----
            default: {
                this.first = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));
                this.second = new PendingResultTracker(this);
                return;
            }
    // ---- byte ctor case 21 (PropertyMap) ----
            case 21: {
                this.first = new HashMap<Object, Object>();
                this.second = PropertyMap.EMPTY;
                return;
            }
    // ---- setFilterMap/filterKeys (PropertyMap) ----
    public static void setFilterMap(final TaggedHolder taggedHolder, final PropertyMap propertyMap) {
        taggedHolder.getClass();
        for (final Map.Entry<Object, Object> entry : new HashMap<Object, Object>((HashMap<?, ?>)taggedHolder.first).entrySet()) {
            if (entry.getKey() != null) {
                throw new ClassCastException();
            }
            final List list = (List)entry.getValue();
            if (filterKeys(propertyMap, list).equals(filterKeys((PropertyMap)taggedHolder.second, list))) {
                continue;
            }
            throw null;
        }
        taggedHolder.second = propertyMap;
    }
    
    public static PropertyMap filterKeys(final PropertyMap propertyMap, final List list) {
        propertyMap.getClass();
        final Map values = propertyMap.values;
        final HashMap hashMap = new HashMap(values);
        final HashSet<Object> set = new HashSet<Object>(list);
        final Iterator iterator = values.keySet().iterator();
        while (iterator.hasNext()) {
            final String next = (String)iterator.next();
            if (!set.contains(next)) {
                hashMap.remove(next);
            }
        }
        return new PropertyMap(hashMap);
    }
    // ---- Retrofit ExecutorCallbackCall callback (onFailure/dispatchRequest) ----
    @Override
    public void onFailure(final HttpCall call, final Throwable t) {
        ((CallbackExecutorCall)this.second).callbackExecutor.execute(new TaskRunner(this, (ResponseCallback)this.first, t, 4));
    }
    
    @Override
    public void dispatchRequest(final HttpCall call, final HttpResponse httpResponse) {
        ((CallbackExecutorCall)this.second).callbackExecutor.execute(new TaskRunner(this, (ResponseCallback)this.first, httpResponse, 3));
    }
    // ---- emoji2 readAttributes/wrapInputConnection/onFontResult ----
    public void readAttributes(final AttributeSet set, final int n) {
        final EditText editText = (EditText)this.first;
        final TypedArray obtainStyledAttributes = editText.getContext().obtainStyledAttributes(set, StyleableAttrs.TEXT_VIEW, n, 0);
        // attribute 14 switches emoji handling on or off; on by default
        boolean b = true;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                b = obtainStyledAttributes.getBoolean(14, true);
            }
        }
        finally {
            obtainStyledAttributes.recycle();
        }
        this.setEnabled(b);
    }
    
    public EmojiInputConnection wrapInputConnection(InputConnection wrapper, final EditorInfo editorInfo) {
        final ViewTransitionHandler viewTransitionHandler = (ViewTransitionHandler)this.second;
        if (wrapper == null) {
            viewTransitionHandler.getClass();
            wrapper = null;
        }
        else {
            final ItemChatCtaBinding binding = (ItemChatCtaBinding)viewTransitionHandler.first;
            binding.getClass();
            if (!(wrapper instanceof EmojiInputConnection)) {
                wrapper = new EmojiInputConnection((EditText)binding.host, wrapper, editorInfo);
            }
        }
        return (EmojiInputConnection)wrapper;
    }
    
    public void onFontResult(final FontResult fontResult) {
        final HandlerExecutor executor = (HandlerExecutor)this.second;
        final ViewTransitionHandler viewTransitionHandler = (ViewTransitionHandler)this.first;
        final int statusCode = fontResult.statusCode;
        if (statusCode == 0) {
            executor.execute(new DispatchRunnable2(9, viewTransitionHandler, fontResult.typeface));
        }
        else {
            executor.execute(new StatusRunnable(statusCode, 1, viewTransitionHandler));
        }
    }
    // ---- queryBannerInfo (GMA QueryInfo.generate) ----
    public void queryBannerInfo(final QueryInfoListener query) {
        final long currentTimeMillis = System.currentTimeMillis();
        final Context context = (Context)this.first;
        final SignalGenerator generator;
        synchronized (TaggedHolder.class) {
            if (TaggedHolder.queryInfoGenerator == null) {
                final ClientFactory clientFactory = ClientRegistry.INSTANCE.clientFactory;
                final AdapterFactory adapterFactory = new AdapterFactory();
                clientFactory.getClass();
                TaggedHolder.queryInfoGenerator = (SignalGenerator)new GeneratorRequest(clientFactory, context, adapterFactory).execute(context, false);
            }
            generator = TaggedHolder.queryInfoGenerator;
        }
        if (generator == null) {
            query.onFailure("Internal Error, query info generator is null.");
            return;
        }
        final ContextHandle contextHandle = new ContextHandle(context);
        final AdRequestConfig config = (AdRequestConfig)this.second;
        final AdRequestParcel requestParcel;
        if (config == null) {
            requestParcel = new AdRequestParcel(8, -1L, new Bundle(), -1, new ArrayList(), false, -1, false, null, null, null, null, new Bundle(), new Bundle(), new ArrayList(), null, null, false, null, -1, null, new ArrayList(), 60000, null, 0, currentTimeMillis, 0L);
        }
        else {
            config.requestTimeMillis = currentTimeMillis;
            requestParcel = AdManager.buildRequestParcel(context, config);
        }
        final SignalRequest signalRequest = new SignalRequest(null, "BANNER", null, requestParcel);
        try {
            if (false) {
                throw (RemoteException)null;
            }
            generator.getQueryInfo(contextHandle, signalRequest, new QueryInfoCallback(this, query));
        }
        catch (RemoteException ex) {
            query.onFailure("Internal Error.");
        }
    }
    // ---- emoji2 setEnabled ----
    public void setEnabled(final boolean z) {
        final EmojiEditWatcher watcher = (EmojiEditWatcher)((ItemChatCtaBinding)((ViewTransitionHandler)this.second).first).first;
        if (watcher.enabled != z) {
            if (watcher.initCallback != null) {
                final EmojiCompatManager manager = EmojiCompatManager.get();
                final InitCallback callback = watcher.initCallback;
                manager.getClass();
                Preconditions.checkNotNull(callback, "initCallback cannot be null");
                final ReentrantReadWriteLock lock = manager.initLock;
                lock.writeLock().lock();
                try {
                    manager.initCallbacks.remove(callback);
                }
                finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = z;
            if (z) {
                EmojiEditWatcher.updateText(watcher.editText, EmojiCompatManager.get().getLoadState());
            }
        }
    }
    // ---- setMobileSubtype/setConnectionType (datatransport NetworkConnectionInfo.Builder) ----
    public void setMobileSubtype(final MobileSubtype mobileSubtype) {
        this.second = mobileSubtype;
    }
    
    public void setConnectionType(final ConnectionType connectionType) {
        this.first = connectionType;
    }
    // ---- setOfferToken (Play Billing ProductDetailsParams.Builder) ----
    public void setOfferToken(final String offerToken) {
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        this.second = offerToken;
    }
    // ---- setPrivacyInfo/setProductInfo/setEventOverride (datatransport ComplianceData / Play Billing builders) ----
    public void setPrivacyInfo(final PrivacyInfo privacyInfo) {
        this.first = privacyInfo;
    }
    
    public void setProductInfo(final ProductInfo productInfo) {
        this.first = productInfo;
        if (productInfo.getOneTimeOffer() != null) {
            productInfo.getOneTimeOffer().getClass();
            final String offerToken = productInfo.getOneTimeOffer().offerToken;
            if (offerToken != null) {
                this.second = offerToken;
            }
        }
    }
    
    public void setEventOverride() {
        this.second = IdOrigin.EVENT_OVERRIDE;
    }
    // ---- releasePendingResults (GMS PendingResult tracker) ----
    public void releasePendingResults() {
        final Set set = (Set)this.first;
        for (final BasePendingResult result : (BasePendingResult[])set.toArray(new BasePendingResult[0])) {
            result.g.set(null);
            boolean canceled;
            synchronized (result.a_4) {
                if (result.c.get() == null || !result.l) {
                    result.b();
                }
                synchronized (result.a_4) {
                    canceled = result.j;
                }
            }
            if (canceled) {
                set.remove(result);
            }
        }
    }
    // ---- call() (Guava ExecutionSequencer) ----
    @Override
    public ListenableFuture call() {
        final SequencedTaskExecutor executor = (SequencedTaskExecutor)this.first;
        final int flags = SequencedTaskExecutor.stable;
        if (!executor.compareAndSet(RunState.NOT_RUN, RunState.STARTED)) {
            final CancelledFuture cancelled = CancelledFuture.INSTANCE;
            if (cancelled != null) {
                return cancelled;
            }
            return new CancelledFuture();
        }
        return ((AsyncCallable)this.second).call();
    }
    // ---- onError (ErrorListener role: kind 5 Operation, default RetryController) and getResult (emoji2) ----
    @Override
    public void onError(final Exception e) {
        switch (this.kind) {
            case 5: {
                final Operation operation = (Operation)this.first;
                if (e != null) {
                    ((FailureHandler)((OperationOwner)this.second).failureHandler).onFailure(e, operation);
                }
                else {
                    final OperationHandler handler = new OperationHandler();
                    handler.delegate = new ItemChatCtaBinding(this, false);
                    operation.setHandler(handler);
                    operation.addCompletionListener(new ViewTransitionHandler(5, this));
                }
                return;
            }
            default: {
                final RetryController controller = (RetryController)this.second;
                final ErrorListener listener = (ErrorListener)this.first;
                if (listener != null) {
                    listener.onError(e);
                }
                if (controller != null) {
                    controller.inProgress = false;
                    controller.notifyChanged();
                    controller.retryCount = 0;
                }
                return;
            }
        }
    }
    
    @Override
    public Object getResult() {
        return (EmojiSpannable)this.first;
    }
    // ---- handleEmoji (emoji2), addField/addEncodedField/buildForm (OkHttp FormBody.Builder), buildPayload/buildCompliance/buildFileBundle/buildConnectionInfo (datatransport/Crashlytics AutoValue builders), buildProductParams (Play Billing), getClearedSecondList (SelectableItem), toString case 20 (Guava) ----
    @Override
    public boolean handleEmoji(final CharSequence sequence, final int start, final int end, final EmojiGlyph glyph) {
        if ((glyph.flags & 4) > 0) {
            return true;
        }
        if (this.first == null) {
            this.first = new EmojiSpannable(sequence instanceof Spannable ? (Spannable)sequence : new SpannableString(sequence));
        }
        ((EncodingSupport)this.second).getClass();
        final GlyphSpan span = new GlyphSpan(glyph);
        // 33 = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ((EmojiSpannable)this.first).setSpan(span, start, end, 33);
        return true;
    }
    
    public void addField(final String name, final String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        ((ArrayList)this.first).add(EncodingSupport.canonicalize(0, 0, 91, name, ""));
        ((ArrayList)this.second).add(EncodingSupport.canonicalize(0, 0, 91, value, ""));
    }
    
    public void addEncodedField(final String name, final String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        ((ArrayList)this.first).add(EncodingSupport.canonicalize(0, 0, 83, name, ""));
        ((ArrayList)this.second).add(EncodingSupport.canonicalize(0, 0, 83, value, ""));
    }
    
    public BatchPayload buildPayload() {
        String missing;
        if ((ArrayList)this.first == null) {
            missing = "";
        }
        else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new BatchPayload((ArrayList)this.first, (byte[])this.second);
    }
    
    public ComplianceInfo buildCompliance() {
        return new ComplianceInfo((PrivacyInfo)this.first, (IdOrigin)this.second);
    }
    
    public FileBundle buildFileBundle() {
        final List files = (List)this.first;
        if (files == null) {
            throw new IllegalStateException("Missing required properties: files");
        }
        return new FileBundle((String)this.second, files);
    }
    
    public ConnectionInfo buildConnectionInfo() {
        return new ConnectionInfo((ConnectionType)this.first, (MobileSubtype)this.second);
    }
    
    public ProductParams buildProductParams() {
        if ((ProductInfo)this.first == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        return new ProductParams(this);
    }
    
    public FormContent buildForm() {
        return new FormContent((ArrayList)this.first, (ArrayList)this.second);
    }
    
    public List getClearedSecondList() {
        final List items = (List)this.second;
        if (items != null) {
            final Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                ((SelectableItem)iterator.next()).selected = false;
            }
        }
        final List list = (List)this.second;
        return list == null ? new ArrayList() : list;
    }
    
    @Override
    public String toString() {
        switch (this.kind) {
            case 20:
                return ((AsyncCallable)this.second).toString();
            default:
                return super.toString();
        }
    }
    // ---- createInstance (media3 extension loader), wrapKeyListener (emoji2) ----
    public ContainerExtractor createInstance(final Object... args) {
        final AtomicBoolean loadFailed = (AtomicBoolean)this.second;
        Constructor constructor = null;
        synchronized (loadFailed) {
            if (!loadFailed.get()) {
                try {
                    constructor = ((ProviderFactory6)this.first).loadConstructor();
                }
                catch (ClassNotFoundException e) {
                    // the optional extension is absent; remember it and stop trying
                    loadFailed.set(true);
                }
                catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (ContainerExtractor)constructor.newInstance(args);
        }
        catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }
    
    public KeyListener wrapKeyListener(final KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            ((ItemChatCtaBinding)((ViewTransitionHandler)this.second).first).getClass();
            if (listener instanceof EmojiKeyListener) {
                return listener;
            }
            if (listener == null) {
                return null;
            }
            if (listener instanceof NumberKeyListener) {
                return listener;
            }
            return new EmojiKeyListener(listener);
        }
        return listener;
    }
}
