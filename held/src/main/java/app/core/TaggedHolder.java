package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.internal.Preconditions;

public final class TaggedHolder implements ErrorListener, AdLoader4, ResponseCallback, EmojiProcessCallback, AsyncCallable, ViewBinding {
    public static final MediaCache cache;
    public static final Status CONNECTION_LOST_STATUS;
    public static volatile TaggedHolder instance;
    public static SignalGenerator queryInfoGenerator;
    public final int kind;
    public Object first;
    public Object second;
    
    static {
        cache = new MediaCache();
        CONNECTION_LOST_STATUS = new Status(8, "The connection to Google Play services was lost", null, null);
    }
    
    public TaggedHolder(final ProviderFactory6 o) {
        this.kind = 16;
        this.first = o;
        this.second = new AtomicBoolean(false);
    }
    
    public TaggedHolder(final EditText editText) {
        this.kind = 4;
        this.first = editText;
        this.second = new ViewTransitionHandler(editText);
    }
    
    public TaggedHolder(final RangeBound lower, final RangeBound upper) {
        this.kind = 13;
        if (!(lower.value <= upper.value)) {
            throw new IllegalArgumentException();
        }
        this.first = lower;
        this.second = upper;
    }
    
    public TaggedHolder(final char c, final int kind) {
        this.kind = kind;
    }
    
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
    
    public TaggedHolder(final Object second, final Object first, final int kind, final boolean b) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
    
    public TaggedHolder(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    public TaggedHolder(final byte b, final int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.first = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));
                this.second = new PendingResultTracker(this);
                return;
            }
            case 3: {
                this.first = new Rect();
                this.second = new Rect();
                return;
            }
            case 18: {
                this.first = new int[1];
                this.second = new int[1];
                return;
            }
            case 21: {
                this.first = new HashMap<Object, Object>();
                this.second = PropertyMap.EMPTY;
                return;
            }
            case 24: {
                this.first = new ArrayList();
                this.second = new ArrayList();
                return;
            }
            case 26: {
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;
            }
        }
    }
    
    public TaggedHolder(final int kind) {
        this.kind = 17;
    }
    
    private void reset() {
    }
    
    public static boolean isNotNumericKeyListener(final KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener);
    }
    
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
    
    public static int countWrappedRows(final int n, final int n2) {
        int i = 0;
        int n3 = 0;
        int n4 = 0;
        while (i < n) {
            if (++n4 == n2) {
                ++n3;
                n4 = 0;
            }
            else if (n4 > n2) {
                ++n3;
                n4 = 1;
            }
            ++i;
        }
        int n5 = n3;
        if (n4 + 1 > n2) {
            n5 = n3 + 1;
        }
        return n5;
    }
    
    @Override
    public void onFailure(final HttpCall call, final Throwable t) {
        ((CallbackExecutorCall)this.second).callbackExecutor.execute(new TaskRunner(this, (ResponseCallback)this.first, t, 4));
    }
    
    @Override
    public void dispatchRequest(final HttpCall call, final HttpResponse httpResponse) {
        ((CallbackExecutorCall)this.second).callbackExecutor.execute(new TaskRunner(this, (ResponseCallback)this.first, httpResponse, 3));
    }
    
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
    
    public void clearFields() {
        this.second = (this.first = null);
    }
    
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
    
    public void setFirstItems(final ArrayList first) {
        this.first = first;
    }
    
    public void setValues(final ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.second = list;
    }
    
    public void setNames(final ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.first = list;
    }
    
    public void setBytes(final byte[] bytes) {
        this.second = bytes;
    }
    
    public void setFiles(final List list) {
        if (list == null) {
            throw new NullPointerException("Null files");
        }
        this.first = list;
    }
    
    public void setMobileSubtype(final MobileSubtype mobileSubtype) {
        this.second = mobileSubtype;
    }
    
    public void setConnectionType(final ConnectionType connectionType) {
        this.first = connectionType;
    }
    
    public void setOfferToken(final String offerToken) {
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        this.second = offerToken;
    }
    
    public void setName(final String name) {
        this.second = name;
    }
    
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
    
    @Override
    public void onAdShown() {
        switch (this.kind) {
            case 10: {
                break;
            }
            default: {
                final BaseActivity activity = (ConnectSuccessPaywallActivity)this.first;
                final int stable = ConnectSuccessPaywallActivity.stable;
                activity.getAdState().adShown = true;
                break;
            }
        }
    }
    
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
    
    @Override
    public void onAdClosed() {
        switch (this.kind) {
            case 10: {
                final BillActivity activity = (BillActivity)this.first;
                final int stable = BillActivity.stable;
                activity.closeScreen();
                ((AdDialog)this.second).dismiss();
                return;
            }
            default: {
                final ConnectSuccessPaywallActivity activity = (ConnectSuccessPaywallActivity)this.first;
                final int stable = ConnectSuccessPaywallActivity.stable;
                activity.finishPaywall();
                ((AdDialog)this.second).dismiss();
                return;
            }
        }
    }
    
    @Override
    public void onAdFailedToShow() {
        switch (this.kind) {
            case 10: {
                final BillActivity activity = (BillActivity)this.first;
                final int stable = BillActivity.stable;
                activity.closeScreen();
                ((AdDialog)this.second).dismiss();
                return;
            }
            default: {
                final ConnectSuccessPaywallActivity activity = (ConnectSuccessPaywallActivity)this.first;
                final int stable = ConnectSuccessPaywallActivity.stable;
                activity.finishPaywall();
                ((AdDialog)this.second).dismiss();
                return;
            }
        }
    }
    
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
    
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 28:
                return (ConstraintLayout)this.first;
            default:
                return (ConstraintLayout)this.first;
        }
    }
    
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
    
    public List getFirstList() {
        final List list = (List)this.first;
        return list == null ? new ArrayList() : list;
    }
    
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
    
    public void clearFirstArray() {
        ((SparseIntArray)this.first).clear();
    }
}
