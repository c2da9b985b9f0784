// Roles moved out of app/core/DispatchWrapper.java (out of every build). Live roles kept there: kind 9 (Gemini listener of AssistantViewModel), 10 (one-count latch: OnSuccess/OnFailure/dispatch/awaitShort), 11 (ByteBuffer reader), 12 (DirectBaseMirroring frame listener), 18/19 (banner listener of LibraryMediaActivity/MusicCastActivity), 24/26 (ctor only).
// Moved: copies of library internals nothing live uses (Lottie network fetcher, Google Mobile Ads signal SDK (the LayoutBinding ads-graph role, cf. LayoutBinding.roles.java; only the uncalled SdkBridge built it), AndroidAsync HybiParser/inflater/HttpConnection, Play Billing QueryProductDetailsParams.Builder, AppCompat menu panel callbacks, Jackson serializer/deserializer config, DrawerLayout, Material ExtendedFloatingActionButton sizes and CollapsingTextHelper typeface) and dead app roles whose classes exist nowhere (Fire TV token callback TypedHolder/CastGroup/FireTvSession, RequestState, SessionState stream close). Class was: implements GeminiAiListener, ResponseCallback, OnFailureListener, DataHandler, OnSuccessListener, PanelCallback, MenuCallback, Listener3, FrameListener2, DrawerCommand, CollapsedSize, BannerListener, ResultCallback2, TypefaceCallback, StreamClosedCallback, CompletionListener.
package app.core;

final class DispatchWrapperRoles {
    // ---- kind 0 ctor (Lottie NetworkFetcher cache source) ----
    /**
     * Kind 0: value is the cache source that parseAnimation writes downloads into.
     */
    public DispatchWrapper(CacheSource cacheSource, DataSource dataSource) {
        this.kind = 0;
        this.value = cacheSource;
    }
    // ---- kind 1 ctor (Google Mobile Ads signal SDK, LayoutBinding ads graph) ----
    /**
     * Kind 1: value is the TokenState used by resolveToken, resolveWithView and onTouchEvent.
     */
    public DispatchWrapper(Context context, StateOwner stateOwner, NetworkInfoProvider networkInfoProvider) {
        this.kind = 1;
        Objects.requireNonNull(context);
        Objects.requireNonNull(stateOwner);
        LayoutBinding layoutBinding = new LayoutBinding(stateOwner, context, networkInfoProvider);
        this.value = (TokenState) ((InstanceProvider) layoutBinding.footerView).get();
    }
    // ---- handleTokenResponse (Fire TV token callback) ----
    @Override
    public void handleTokenResponse(PendingCall pendingCall, HttpResponse httpResponse) {
        TypedHolder typedHolder = (TypedHolder) this.value;
        int statusCode = httpResponse.result.statusCode;
        if (statusCode != 200) {
            if (statusCode != 401) {
                CastGroup castGroup = (CastGroup) typedHolder.value;
                PrefsStore.putString("LASTEST_TOKEN_FIRETV", "");
                FireTvSession.connected = false;
                FireTvSession.authorized = false;
                FireTvSession.token = "";
                castGroup.reset();
                return;
            }
            CastGroup castGroup = (CastGroup) typedHolder.value;
            PrefsStore.putString("LASTEST_TOKEN_FIRETV", "");
            FireTvSession.connected = false;
            FireTvSession.authorized = false;
            FireTvSession.token = "";
            castGroup.reset();
        }
    }
    // ---- onResult (AndroidAsync HybiParser), onBinaryMessage (AndroidAsync inflating reader) ----
    @Override
    public void onResult(ErrorSink errorSink, Response2 response2) {
        HybiParser hybiParser = (HybiParser) this.value;
        byte firstByte = response2.firstByte();
        List list = HybiParser.v;
        hybiParser.getClass();
        boolean masked = (firstByte & 128) == 128;
        hybiParser.e = masked;
        int length = firstByte & Byte.MAX_VALUE;
        hybiParser.i = length;
        if (length < 0 || length > 125) {
            hybiParser.h = length == 126 ? 2 : 8;
            hybiParser.c = 2;
        } else {
            hybiParser.c = masked ? 3 : 4;
        }
        hybiParser.l();
    }

    @Override
    public void onBinaryMessage(Object message) {
        byte[] bytes = (byte[]) message;
        InflatingReader reader = (InflatingReader) ((TaggedWrapper) this.value).value;
        // The chunk must enter the CRC before finish() so the checksum covers it.
        if (reader.flag) {
            ((ZipInflaterStream) reader.inflater).crc.update(bytes, 0, bytes.length);
        }
        reader.finish();
    }
    // ---- isReady/isCancelled/isFinished (RequestState) ----
    /**
     * A missing RequestState counts as not ready, not cancelled, and (below) finished.
     */
    public boolean isReady() {
        RequestState requestState = (RequestState) this.value;
        return requestState != null && requestState.ready;
    }

    public boolean isCancelled() {
        RequestState requestState = (RequestState) this.value;
        return requestState != null && requestState.cancelled;
    }

    public boolean isFinished() {
        RequestState requestState = (RequestState) this.value;
        return requestState == null || requestState.finished;
    }
    // ---- setProducts (Play Billing), resolveToken/resolveWithView/onTouchEvent (Google Mobile Ads signals) ----
    /**
     * Rejects an empty list. Products typed "play_pass_subs" are exempt from the single-type rule:
     * two of type A plus one play_pass_subs passes, but A mixed with B throws.
     */
    public void setProducts(ArrayList products) {
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet();
        Iterator it = products.iterator();
        while (it.hasNext()) {
            ProductEntry product = (ProductEntry) it.next();
            if (!"play_pass_subs".equals(product.productType)) {
                productTypes.add(product.productType);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.value = Products.copyOf(products);
    }

    /**
     * The cache is used only while its age is within the window. Example: cachedAt 10 000, now 12
     * 000, window 5 000 gives age 2 000, so it waits fallbackTimeoutMs and on timeout returns the
     * fallback value for cachedAt.
     */
    public String resolveToken(Context context) {
        TokenState tokenState = (TokenState) this.value;
        TokenGuard tokenGuard = tokenState.guard;
        ConfigReader configReader = tokenState.reader;
        long cachedAt = tokenState.cachedAt;
        boolean cached = tokenState.cached;
        boolean useCache = cached && System.currentTimeMillis() - cachedAt <= tokenState.cacheWindowMs;
        TokenTrace trace = configReader.startTrace(3);
        try {
            String result = "";
            try {
                trace.start();
                TokenStore tokenStore = tokenState.store;
                TokenTask tokenTask;
                synchronized (tokenStore) {
                    tokenTask = tokenStore.task;
                    // throw null raises NullPointerException. The Throwable handler below records
                    // it in the trace and rethrows it.
                    if (tokenTask == null) {
                        throw null;
                    }
                }
                result = (String) FutureUtil.submit(tokenTask, new TokenLookup(13, tokenState, context), DirectExecutor3.INSTANCE).get(useCache ? tokenState.fallbackTimeoutMs : tokenState.timeoutMs, TimeUnit.MILLISECONDS);
                return result;
            } catch (TimeoutException e) {
                if (useCache) {
                    return ((FallbackSource) tokenState.fallback.get()).get(cachedAt);
                }
                configReader.record(56);
                return Integer.toString(17);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                trace.fail(cause != null ? cause : e);
                return Integer.toString(3);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers still see the interruption. The result is
                // then the empty string.
                Thread.currentThread().interrupt();
                trace.fail(e);
                return result;
            } catch (Throwable t) {
                trace.fail(t);
                throw t;
            }
        } finally {
            trace.end();
            tokenGuard.release();
        }
    }

    /**
     * Same flow as resolveToken, without the cache path. A timeout records 58 instead.
     */
    public String resolveWithView(Context context, String input, View view) {
        TokenState tokenState = (TokenState) this.value;
        TokenGuard tokenGuard = tokenState.guard;
        ConfigReader configReader = tokenState.reader;
        TokenTrace trace = configReader.startTrace(5);
        try {
            try {
                trace.start();
                TokenStore tokenStore = tokenState.store;
                TokenTask tokenTask;
                synchronized (tokenStore) {
                    tokenTask = tokenStore.task;
                    if (tokenTask == null) {
                        throw null;
                    }
                }
                return (String) FutureUtil.submit(tokenTask, new ViewLookup(tokenState, context, input, view, 5), DirectExecutor3.INSTANCE).get(tokenState.timeoutMs, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                configReader.record(58);
                return Integer.toString(17);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                trace.fail(cause != null ? cause : e);
                return Integer.toString(3);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                trace.fail(e);
                return "";
            } catch (Throwable t) {
                trace.fail(t);
                throw t;
            }
        } finally {
            trace.end();
            tokenGuard.release();
        }
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        TokenState tokenState = (TokenState) this.value;
        TouchRouter touchRouter = tokenState.router;
        TouchTarget target = (TouchTarget) touchRouter.target.get();
        // The target can be absent. The event is then dropped and 54 is recorded.
        if (target != null) {
            target.onTouch(motionEvent);
        } else {
            touchRouter.reader.record(54);
        }
    }
    // ---- onMenuItemChanged (AppCompat menu panel) ----
    @Override
    public void onMenuItemChanged(MenuBuilder menu, boolean allMenusClosing) {
        MenuBuilder rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;

        if (!isSubMenu) {
            rootMenu = menu;
        }

        MenuHost menuHost = (MenuHost) this.value;
        ViewState[] panels = menuHost.panels;
        ViewState panel = null;
        int length = panels != null ? panels.length : 0;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            ViewState candidate = panels[i];
            if (candidate != null && candidate.presenter == rootMenu) {
                panel = candidate;
                break;
            }
            i++;
        }
        if (panel != null) {
            if (isSubMenu) {
                menuHost.replace(panel.left, panel, rootMenu);
                menuHost.updateSlot(panel, true);
            } else {
                menuHost.updateSlot(panel, allMenusClosing);
            }
        }
    }
    // ---- setDeserializers (Jackson), onStreamClosed (AndroidAsync HttpConnection/Failure; default SessionState) ----
    /**
     * Only the deserializer array changes; key deserializers, enum resolver, object id resolvers
     * and factory config carry over. The provider is replaced with a new DefaultProvider, not
     * modified.
     */
    public void setDeserializers(DeserializerSet deserializerSet) {
        SerializerProvider2 serializerProvider2 = (SerializerProvider2) this.value;
        DeserializerConfig base = serializerProvider2.deserProvider.factory.defaults;
        if (deserializerSet == null) {
            throw new IllegalArgumentException("Cannot pass null Deserializers");
        }
        DeserializerSet[] deserializers = (DeserializerSet[]) CastMiracastBinding.copyArray(deserializerSet, base.deserializers);
        DeserializerConfig deserializerConfig = new DeserializerConfig(deserializers, base.keyDeserializers, base.enumResolver, base.objectIdResolvers, base.factoryConfig);
        MapperConfig factory = serializerProvider2.deserProvider.factory;
        DeserializerProvider deserializerProvider = factory.withDeserializers(deserializerConfig);
        DefaultProvider defaultProvider = (DefaultProvider) serializerProvider2.deserProvider;
        defaultProvider.getClass();
        serializerProvider2.deserProvider = new DefaultProvider(defaultProvider, deserializerProvider);
    }

    @Override
    public void onStreamClosed(Exception exc) {
        switch (this.kind) {
            case 4:
                HttpConnection httpConnection = (HttpConnection) this.value;
                if (httpConnection.headers == null) {
                    httpConnection.fail(new ConnectionClosedException("connection closed before headers received.", exc));
                    return;
                } else if (exc == null || httpConnection.responseCompleted) {
                    httpConnection.fail(exc);
                    return;
                } else {
                    httpConnection.fail(new ConnectionClosedException("connection closed before response completed.", exc));
                    return;
                }
            // Kind 5: handle(null) runs before close().
            case 5:
                Failure failure = (Failure) this.value;
                failure.handle(null);
                failure.close();
                return;
            default:
                // Releases busy and clears the session, its ready flag and the holder's map, so a
                // new session can start from an empty state.
                SessionState sessionState = (SessionState) ((ItemChatCtaBinding) this.value).value;
                sessionState.getClass();
                sessionState.holder.reset();
                sessionState.busy.release();
                sessionState.session = null;
                sessionState.ready = false;
                TaggedHolder2 taggedHolder2 = sessionState.holder;
                taggedHolder2.second = null;
                ((HashMap) taggedHolder2.first).clear();
                if (sessionState.pending) {
                    sessionState.pending = false;
                    return;
                }
                return;
        }
    }
    // ---- openDrawer (DrawerLayout), getLayoutParams/getWidth/getButtonSize (Material ExtendedFloatingActionButton), setSerializers (Jackson) ----
    @Override
    public boolean openDrawer(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.value;
        // Returns true only when both checks pass and c(view, true) is called.
        if (DrawerLayout.k(view)) {
            if (drawerLayout.g(view) != 2) {
                drawerLayout.c(view, true);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.value;
        // The collapsed size is used for both width and height.
        return new ViewGroup.LayoutParams(extendedFloatingActionButton.getCollapsedSize(), extendedFloatingActionButton.getCollapsedSize());
    }

    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton) this.value).getCollapsedSize();
    }

    public void setSerializers(TypeDeserializerResolver typeDeserializerResolver) {
        boolean changed;
        SerializerProvider2 serializerProvider2 = (SerializerProvider2) this.value;
        SerializerPool pool = serializerProvider2.serProvider.pool;
        if (typeDeserializerResolver == null) {
            throw new IllegalArgumentException("Cannot pass null Serializers");
        }
        // Only the serializer array changes; key and null serializers carry over into the new
        // pool.
        TypeDeserializerResolver[] serializers = (TypeDeserializerResolver[]) CastMiracastBinding.copyArray(typeDeserializerResolver, pool.serializers);
        SerializerPool serializerPool = new SerializerPool(serializers, pool.keySerializers, pool.nullSerializers);
        SerializerConfig serializerConfig = serializerProvider2.serProvider;
        // Pools are compared by reference, not by content.
        if (serializerConfig.pool != serializerPool) {
            changed = true;
        } else {
            changed = false;
        }

        if (changed) {
            serializerConfig = new SerializerConfig(serializerPool);
        }
        serializerProvider2.serProvider = serializerConfig;
    }

    @Override
    public int getButtonSize() {
        return ((ExtendedFloatingActionButton) this.value).getCollapsedSize();
    }
    // ---- getButtonPadding (Material ExtendedFloatingActionButton) ----
    @Override
    public int getButtonPadding() {
        return ((ExtendedFloatingActionButton) this.value).getCollapsedPadding();
    }
    // ---- build() (Play Billing QueryProductDetailsParams.Builder) ----
    public TaggedWrapper build() {
        if (((Products) value) != null) {
            return new TaggedWrapper(this);
        } else {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
    }
    // ---- parseAnimation (Lottie NetworkFetcher) ----
    public ParseResult parseAnimation(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        CacheSource cacheSource = (CacheSource) this.value;
        CacheType cacheType;
        ParseResult result;
        File cacheFile;

        // A missing content type is treated as JSON.
        if (contentType == null) {
            contentType = "application/json";
        }

        // The query is stripped before the extension test, so "a/b.lottie?x=1" is still handled as
        // zip.
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip")
                || contentType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {
            AnimLog.beginParse();
            cacheType = CacheType.ZIP;
            // With a cache key, the stream is first written to a cache file and then parsed from
            // that file. Without one it is parsed directly and nothing is cached.
            if (cacheKey != null) {
                cacheFile = cacheSource.cacheToFile(url, inputStream, cacheType);
                result = LottieParser.parseZip(context,
                        new ZipInputStream(new FileInputStream(cacheFile)), url);
            } else {
                result = LottieParser.parseZip(context, new ZipInputStream(inputStream), null);
            }
        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(".tgs")) {
            AnimLog.beginParse();
            cacheType = CacheType.GZIP;
            if (cacheKey != null) {
                cacheFile = cacheSource.cacheToFile(url, inputStream, cacheType);
                result = LottieParser.parseStream(new GZIPInputStream(new FileInputStream(cacheFile)), url);
            } else {
                result = LottieParser.parseStream(new GZIPInputStream(inputStream), null);
            }
        } else {
            AnimLog.beginParse();
            cacheType = CacheType.JSON;
            if (cacheKey != null) {
                cacheFile = cacheSource.cacheToFile(url, inputStream, cacheType);
                result = LottieParser.parseStream(new FileInputStream(cacheFile.getAbsolutePath()), url);
            } else {
                result = LottieParser.parseStream(inputStream, (String) null);
            }
        }

        // The temporary cache file is promoted only when parsing produced an animation. A failed
        // rename is only logged, and the parsed result is still returned.
        if (cacheKey != null && result.animation != null) {
            String fileName = CacheSource.cacheFileName(url, cacheType, true);
            File file = new File(cacheSource.cacheDir(), fileName);
            // replace removes every ".temp" in the whole absolute path, including any in directory
            // names.
            String finalPath = file.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renamed = file.renameTo(finalFile);
            finalFile.toString();
            AnimLog.beginParse();
            if (!renamed) {
                AnimLog.warn("Unable to rename cache file " + file.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }
    // ---- onTypefaceChanged (Material CollapsingTextHelper) ----
    @Override
    public void onTypefaceChanged(Typeface typeface) {
        ToolbarHost toolbarHost = (ToolbarHost) this.value;
        // Layout is recalculated only when applyTypeface reports a change.
        if (toolbarHost.applyTypeface(typeface)) {
            toolbarHost.recalculate(false);
        }
    }
    // ---- getButtonEndPadding (Material), handleTokenFailure (Fire TV token callback) ----
    @Override
    public int getButtonEndPadding() {
        return ((ExtendedFloatingActionButton) this.value).getCollapsedPadding();
    }

    @Override
    public void handleTokenFailure(PendingCall pendingCall, Throwable error) {
        // Same reset as a non-200 token response.
        CastGroup castGroup = (CastGroup) ((TypedHolder) this.value).value;
        PrefsStore.putString("LASTEST_TOKEN_FIRETV", "");
        FireTvSession.connected = false;
        FireTvSession.authorized = false;
        FireTvSession.token = "";
        castGroup.reset();
    }
    // ---- onMenuItemSelected/onMenuModeChange/onMenuOpened (AppCompat menu callbacks) ----
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        ((MultiHolder) this.value).getClass();
        // Always false: selection is never consumed here.
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public boolean onMenuOpened(MenuBuilder menu) {
        MenuHost menuHost = (MenuHost) this.value;
        // Only the root menu is forwarded, and only when an action bar exists and the host is not
        // destroyed. The method always returns true.
        if (menu == menu.root() && menuHost.hasActionBar) {
            Window.Callback callback = menuHost.window.getCallback();
            if (callback != null && !menuHost.destroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }
}
