// Roles moved out of app/core/Analytics.java (out of every build): the whole first-commit class as it stood, kept
// here for its library-internal roles (kinds 6, 7, 9, 10, 12, 14, 16, 17, 18, 24 and the interface methods other than
// handleCorruption: OkHttp connection pool, Crashlytics settings cache, Firebase IID / measurement stores, Glide
// RecyclableBufferedInputStream, Material BottomAppBar window insets, ViewPager2 / RecyclerView helpers, protobuf
// schema lookup, Flogger log-site errors, JSON encoder output ...). No live app code constructs those kinds: the app
// only makes new Analytics(2) and new Analytics(22, ...). The kept roles stand in app/core/Analytics.java.
package app.core;

import android.animation.Animator;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.datastore.core.CorruptionException;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * The role of each instance is fixed by kind, and value holds a different type for each role.
 * Every method casts value to the type it expects, so calling a method meant for another kind
 * throws ClassCastException.
 */
public final class Analytics implements DataCorruptionHandler, WindowInsetsCallback, ValueProvider, ViewAction, BiConsumer, FactoryProvider, StreamRewinder, ResultCallback, InstanceSupplier, TypeResolver, LazyValue {
    public static final ErrorSiteRegistry errorLock = new ErrorSiteRegistry();
    public static Analytics instance;
    public static Analytics secondaryInstance;
    /** Paths the preview screens keep while casting; cleared and dropped when casting stops. */
    public static ArrayList cachedPaths;
    public Object value;
    // Selects which role this instance plays and how value is interpreted.
    public final int kind;

    /**
     * Kind 7 holds a SocketPool, 9 a main-looper Handler, 10 an ArrayList, 16 an access-ordered
     * map and 18 a HashMap. Kind 12 and any other kind leave value null.
     */
    public Analytics(int i) {
        this.kind = i;
        switch (i) {
            case 7 -> {
                Intrinsics.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
                SocketPool socketPool = new SocketPool(TaskScheduler.INSTANCE);
                this.value = socketPool;
            }
            // Messages posted through this handler are asynchronous, so synchronization barriers
            // on the main looper do not hold them back.
            case 9 -> this.value = Handler.createAsync(Looper.getMainLooper());
            case 10 -> this.value = new ArrayList<>();
            case 12 -> this.value = null;
            // Access order is true, so each get moves its entry to the end and iteration starts at
            // the least recently used entry.
            case 16 -> this.value = new LinkedHashMap<>(0, 0.75F, true);
            case 18 -> this.value = new HashMap<>();
            default -> {
            }
        }
    }

    public Analytics(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    /**
     * Kind 6. readSettingsCache reads from this file.
     */
    public Analytics(CrashFileStore dir) {
        // this(6) takes the default branch and leaves value null, and the next line replaces it.
        this(6);
        this.value = new File((File) dir.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Kind 24 sets up the appid preferences. Any other kind shares one lazily created
     * ProgressUpdater.
     */
    public Analytics(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 24 -> {
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                this.value = sharedPreferences;
                File noBackupFilesDir = context.getNoBackupFilesDir();
                File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
                // The no-backup directory is not included in backups. Preferences are cleared only
                // when this marker is first created, which happens once per install.
                if (file.exists()) {
                    return;
                }
                try {
                    // createNewFile returns false if the file appeared in the meantime, and
                    // nothing is cleared then.
                    if (file.createNewFile()) {
                        boolean empty;
                        synchronized (this) {
                            empty = sharedPreferences.getAll().isEmpty();
                        }
                        if (!empty) {
                            synchronized (this) {
                                sharedPreferences.edit().clear().commit();
                            }
                        }
                    }
                } catch (IOException e) {
                    // The IOException is dropped. value is already set, so the instance stays
                    // usable.
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        e.getMessage();
                    }
                }
            }
            default -> {
                // This check takes no lock itself. Creation is guarded only when it is reached
                // through getInstance, which holds the class lock.
                if (ProgressUpdater.sharedInstance == null) {
                    ProgressUpdater.sharedInstance = new ProgressUpdater(context);
                }
                this.value = ProgressUpdater.sharedInstance;
            }
        }
    }

    public Analytics(InputStream stream, BufferPool bufferPool) {
        this.kind = 14;
        RecyclableBufferedInputStream bufferedStream = new RecyclableBufferedInputStream(stream, bufferPool);
        this.value = bufferedStream;
        // Allow rewinding across the first 5 MiB of the stream.
        bufferedStream.mark(5242880);
    }

    /**
     * Bits follow argument order: bit 0 is deviceConnected and bit 11 is remoteClicked. For
     * example, a mask of 0x5 nulls deviceConnected and mirrorSource.
     */
    public static void logQualitySignal(Analytics analytics, String deviceConnected, String connectedPosition,
            String mirrorSource, String castSource, String castTime, String mirrorTime, String positionBuy,
            String productId, String orderId, String limitCount, String appSessionId, String remoteClicked,
            int defaultsMask) {
        // Each set bit in defaultsMask resets the matching argument to null.
        if ((defaultsMask & 1) != 0) {
            deviceConnected = null;
        }
        if ((defaultsMask & 0x2) != 0) {
            connectedPosition = null;
        }
        if ((defaultsMask & 0x4) != 0) {
            mirrorSource = null;
        }
        if ((defaultsMask & 0x8) != 0) {
            castSource = null;
        }
        if ((defaultsMask & 0x10) != 0) {
            castTime = null;
        }
        if ((defaultsMask & 0x20) != 0) {
            mirrorTime = null;
        }
        if ((defaultsMask & 0x40) != 0) {
            positionBuy = null;
        }
        if ((defaultsMask & 0x80) != 0) {
            productId = null;
        }
        if ((defaultsMask & 0x100) != 0) {
            orderId = null;
        }
        if ((defaultsMask & 0x200) != 0) {
            limitCount = null;
        }
        if ((defaultsMask & 0x400) != 0) {
            appSessionId = null;
        }
        if ((defaultsMask & 0x800) != 0) {
            remoteClicked = null;
        }
        Bundle bundle = new Bundle();
        boolean hasParams = false;
        // |= does not short-circuit, so every pair is still checked after the first hit.
        hasParams |= putIfNotEmpty(bundle, "Device_Connected", deviceConnected);
        hasParams |= putIfNotEmpty(bundle, "Connected_position", connectedPosition);
        hasParams |= putIfNotEmpty(bundle, "Mirror_SC", mirrorSource);
        hasParams |= putIfNotEmpty(bundle, "Cast_SC", castSource);
        hasParams |= putIfNotEmpty(bundle, "Cast_time", castTime);
        hasParams |= putIfNotEmpty(bundle, "Mirror_time", mirrorTime);
        hasParams |= putIfNotEmpty(bundle, "Position_buy", positionBuy);
        hasParams |= putIfNotEmpty(bundle, "product_id", productId);
        hasParams |= putIfNotEmpty(bundle, "Order_ID", orderId);
        hasParams |= putIfNotEmpty(bundle, "Limit_Count", limitCount);
        hasParams |= putIfNotEmpty(bundle, "app_session_id", appSessionId);
        hasParams |= putIfNotEmpty(bundle, "remote_clicked", remoteClicked);
        // No event is sent when all twelve values are null or empty, or when value holds no
        // FirebaseAnalytics.
        if (hasParams) {
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) analytics.value;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("quality_signal", bundle);
            }
        }
    }

    /**
     * Skips both null and "" and reports whether a key was added.
     */
    private static boolean putIfNotEmpty(Bundle bundle, String key, String value) {
        if (value == null || value.length() == 0) {
            return false;
        }
        bundle.putString(key, value);
        return true;
    }

    /**
     * Lazy singleton created under the class lock with kind 0, so it always wraps the shared
     * ProgressUpdater.
     */
    public static Analytics getInstance(Context context) {
        synchronized (Analytics.class) {
            if (instance == null) {
                instance = new Analytics(context, 0);
            }
            return instance;
        }
    }

    /**
     * Nanoseconds are truncated to milliseconds, so 1500999 ns becomes 1 ms. A missing log site
     * throws before anything is printed.
     */
    public static void logError(String str, LogRecordData logRecord) {
        StringBuilder sb = new StringBuilder();
        Date date = new Date(TimeUnit.NANOSECONDS.toMillis(logRecord.timestampNanos));
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. Z
        // prints the local offset, for example +0000.
        sb.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));
        sb.append(": logging error [");
        LogSiteInfo logSite = logRecord.logSite;
        if (logSite == null) {
            throw new IllegalStateException("cannot request log site information prior to postProcess()");
        }
        SharedUtils.appendLogSite(1, logSite, sb);
        sb.append("]: ");
        sb.append(str);
        System.err.println(sb);
        System.err.flush();
    }

    @Override
    public Object handleCorruption(CorruptionException corruptionException) {
        // Returns whatever the Applier produces for the corrupted data.
        return ((Applier) this.value).apply(corruptionException);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        ServiceClient serviceClient = (ServiceClient) obj;
        TaskCompletionHelper taskCompletionHelper = (TaskCompletionHelper) obj2;
        ((ServiceStub) serviceClient.getService()).dispatch((RemoteRequest) this.value);
        taskCompletionHelper.setResult(null);
    }

    @Override
    public boolean supportsType(Class messageType) {
        for (int i = 0; ; i++) {
            TypeResolver[] typeResolverArr = (TypeResolver[]) this.value;
            if (i >= 2) {
                return false;
            }
            if (typeResolverArr[i].supportsType(messageType)) {
                return true;
            }
        }
    }

    @Override
    public Object createViewModel() {
        Application application = (Application) ((ApplicationHolder) this.value).application;
        return new AppViewModel(application);
    }

    @Override
    public MessageSchemaInfo getFactoryFor(Class messageType) {
        for (int i = 0; ; i++) {
            TypeResolver[] typeResolverArr = (TypeResolver[]) this.value;
            if (i < 2) {
                TypeResolver typeResolver = typeResolverArr[i];
                if (typeResolver.supportsType(messageType)) {
                    return typeResolver.getFactoryFor(messageType);
                }
            } else {
                String name = messageType.getName();
                throw new UnsupportedOperationException("No factory is available for message type: ".concat(name));
            }
        }
    }

    @Override
    public void flush() {
        ((RecyclableBufferedInputStream) this.value).b();
    }

    @Override
    public Object rewind() {
        RecyclableBufferedInputStream bufferedStream = (RecyclableBufferedInputStream) this.value;
        // Reset is not guaranteed once more than 5242880 bytes (5 × 1024 × 1024) have been read
        // since the mark.
        bufferedStream.reset();
        return bufferedStream;
    }

    @Override
    public boolean advancePager(View v) {
        ViewPager2 viewPager2 = (ViewPager2) v;
        CastingViews castingViews = (CastingViews) this.value;
        int currentItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 viewPager22 = (ViewPager2) castingViews.viewPager;
        if (viewPager22.r0) {
            viewPager22.f(currentItem, true);
        }
        return true;
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) this.value).context;
        return new ComponentFactory(context, new WriterFactory(10), new ParserFactory(5), 11);
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets, RelativePaddingState padding) {
        BottomAppBar bar = (BottomAppBar) this.value;
        if (bar.d1) {
            bar.j1 = insets.bottomInset();
        }
        boolean leftChanged = false;
        if (bar.e1) {
            leftChanged = bar.l1 != insets.leftInset();
            bar.l1 = insets.leftInset();
        }
        boolean rightChanged = false;
        if (bar.f1) {
            rightChanged = bar.k1 != insets.rightInset();
            bar.k1 = insets.rightInset();
        }
        // Returning early here skips the cancel and relayout when neither left nor right changed.
        if (!leftChanged && !rightChanged) {
            return insets;
        }
        Animator animator = bar.U0;
        if (animator != null) {
            animator.cancel();
        }
        Animator animator1 = bar.T0;
        if (animator1 != null) {
            animator1.cancel();
        }
        bar.G();
        bar.F();
        return insets;
    }

    /**
     * The property is queued, not applied synchronously. Without a FirebaseAnalytics this does
     * nothing.
     */
    public void setUserProperty(String key, String value) {
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.value;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty(key, value);
        }
    }

    @Override
    public void onPermissionsResult(Object result) {
        Map map = (Map) result;
        FragmentRegistry fragmentRegistry = (FragmentRegistry) this.value;
        String[] strArr = (String[]) map.keySet().toArray(new String[0]);
        ArrayList arrayList = new ArrayList(map.values());
        int[] iArr = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            // true maps to 0 and false to -1, matching PackageManager.PERMISSION_GRANTED and
            // PERMISSION_DENIED.
            iArr[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
        }
        // The oldest pending request is removed even when its fragment can no longer be found.
        LaunchedFragment launchedFragment = (LaunchedFragment) fragmentRegistry.launchedFragments.pollFirst();
        if (launchedFragment == null) {
            String str = "No permissions were requested for " + this;
            Log.w("FragmentManager", str);
            return;
        }
        String str2 = launchedFragment.who;
        if (fragmentRegistry.fragmentStore.findByWho(str2) == null) {
            String str3 = "Permission request result delivered for unknown Fragment " + str2;
            Log.w("FragmentManager", str3);
        }
    }

    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.r(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * IOException is swallowed, so the result may be partial or empty.
     */
    public String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) this.value;
            JsonEncoderContext encoderContext = new JsonEncoderContext(stringWriter, config.objectEncoders,
                    config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encoderContext.encode(obj);
            encoderContext.finish();
            encoderContext.jsonWriter.flush();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }

    /**
     * Only idle connections are removed. Connections with active calls stay in the pool.
     */
    public void closeConnections() {
        SocketPool socketPool = (SocketPool) this.value;
        Iterator it = ((ConcurrentLinkedQueue) socketPool.connections).iterator();
        Intrinsics.checkNotNullExpressionValue(it, "connections.iterator()");
        while (it.hasNext()) {
            PlayerStatusSource playerStatusSource = (PlayerStatusSource) it.next();
            Intrinsics.checkNotNullExpressionValue(playerStatusSource, "connection");
            Socket socket;
            synchronized (playerStatusSource) {
                if (playerStatusSource.calls.isEmpty()) {
                    it.remove();
                    // This is set under the connection lock so that no new exchange can start on a
                    // connection already taken out of the pool.
                    playerStatusSource.noNewExchanges = true;
                    socket = playerStatusSource.socket;
                    Intrinsics.checkNotNull(socket);
                } else {
                    socket = null;
                }
            }
            // The socket is closed outside the lock, so a slow close never holds other threads
            // waiting on the connection.
            if (socket != null) {
                CharsetUtils.closeQuietly(socket);
            }
        }
        // Pending cleanup is cancelled only once the pool is empty.
        if (((ConcurrentLinkedQueue) socketPool.connections).isEmpty()) {
            ((CleanupQueue) socketPool.cleanupQueue).cancelAll();
        }
    }

    public void logEvent(String key) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.value;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(key, bundle);
        }
    }

    public void logEventWithParam(String key, String paramName, Object paramValue) {
        // A null paramValue is rejected. Any other value is logged as its toString().
        Intrinsics.checkNotNullParameter(paramValue, "value");
        String obj = paramValue.toString();
        Bundle bundle = new Bundle();
        bundle.putString(paramName, obj);
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.value;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(key, bundle);
        }
    }

    /** An event with the place it came from (for example "ob" or "inapp") as its source. */
    public void logEventWithParams(String eventName, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.value;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    /**
     * Holds the same class lock as getInstance. Disabling the option also removes the four stored
     * IDs and creation times.
     */
    public void updatePaidOption(boolean enabled) throws IOException {
        synchronized (Analytics.class) {
            ProgressUpdater progressUpdater = (ProgressUpdater) this.value;
            progressUpdater.writeBoolean(enabled, "paidv2_publisher_option");
            if (!enabled) {
                progressUpdater.removeKey("paidv2_creation_time");
                progressUpdater.removeKey("paidv2_id");
                progressUpdater.removeKey("vendor_scoped_gpid_v2_id");
                progressUpdater.removeKey("vendor_scoped_gpid_v2_creation_time");
            }
        }
    }

    /**
     * Only settings_version 3 gets its own transform. Any other version logs an error and uses
     * default values. A missing key throws JSONException.
     */
    public SettingsData parseSettings(JSONObject json) throws JSONException {
        int i = json.getInt("settings_version");
        SettingsTransform defaultSettingsJsonTransform;
        if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            defaultSettingsJsonTransform = new ReaderFactory(1);
        } else {
            defaultSettingsJsonTransform = new ParserFactory(1);
        }
        return defaultSettingsJsonTransform.parse((WriterFactory) this.value, json);
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON. closeOrLog also runs
     * when no stream was opened.
     */
    public JSONObject readSettingsCache() {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.value;
            if (!file.exists()) {
                Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                return null;
            }
            fileInputStream = new FileInputStream(file);
            String contents = SharedUtils.streamToString(fileInputStream);
            return new JSONObject(contents);
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            SharedUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
    }

    @Override
    public String toString() {
        // Only kind 17 holds a ComponentName.
        switch (kind) {
            case 17 -> {
                return "ProviderMetadata{ componentName=" + ((ComponentName) this.value).flattenToShortString() + " }";
            }
            default -> {
                return super.toString();
            }
        }
    }
}
