/*
 * Loads paywall plan lists from Firebase Remote Config, with a saved copy and a per-screen
 * fallback behind it. It also holds static state around them: defaults for remote keys, a Gson
 * holder and one listener list per paywall event. Each load method only names a remote key, a
 * preferences key, a fallback producer and a callback. loadPaywallConfig picks the first source
 * that parses, delivers the parsed list and saves its JSON so later loads can reuse it.
 */
package app.core;

import android.app.Activity;
import android.content.res.AssetManager;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.PayWallConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class PaywallConfigs {
    public static boolean loaded;
    public static boolean loading;
    public static final HashMap defaultValues;

    static {
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair("HOUR_TIME_SALE_REMOTE", 4);
        pairs[1] = new Pair("is_show_dialog_scan_device_open_app", Boolean.TRUE);
        pairs[2] = new Pair("live_chat_url", "https://tawk.to/chat/YOUR_PROPERTY_ID/YOUR_WIDGET_ID");
        pairs[3] = new Pair("is_enable_paywall_connect_success", Boolean.TRUE);
        pairs[4] = new Pair("latest_app_version_code", 0);
        // Five defaults keyed by remote config name; the map is sized with MapsKt.mapCapacity(5)
        // so inserting them does not resize it.
        HashMap map = new HashMap<>(MapsKt.mapCapacity(5));
        MapsKt.putAll(map, pairs);
        defaultValues = map;
    }

    public static final LazyValue2 gsonLazy = new LazyValue2(new ValueFactory(10));
    /**
     * Copy-on-write lists let listeners be added or removed while another thread iterates, each
     * iteration seeing the list as it was when it began.
     */
    public static final CopyOnWriteArrayList mainBannerListeners = new CopyOnWriteArrayList();
    public static final CopyOnWriteArrayList connectSuccessListeners = new CopyOnWriteArrayList();
    public static final CopyOnWriteArrayList flashSaleListeners = new CopyOnWriteArrayList();
    public static final CopyOnWriteArrayList limitedTimeListeners = new CopyOnWriteArrayList();
    public static final CopyOnWriteArrayList salePaywallListeners = new CopyOnWriteArrayList();
    public static final CopyOnWriteArrayList planListeners = new CopyOnWriteArrayList();
    public static final CopyOnWriteArrayList limitedFullListeners = new CopyOnWriteArrayList();
    public static final CopyOnWriteArrayList configListeners = new CopyOnWriteArrayList();
    public static final CopyOnWriteArrayList paywallListeners = new CopyOnWriteArrayList();
    public static final CopyOnWriteArrayList purchaseListeners = new CopyOnWriteArrayList();
    public static final CopyOnWriteArrayList dismissListeners = new CopyOnWriteArrayList();

    /**
     * Decodes the whole stream with Charsets.UTF_8. The reader is closed on both paths, and
     * on failure the original throwable is rethrown after the close.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
        String text;
        try {
            text = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(bufferedReader, th);
            }
        }
        bufferedReader.close();
        return text;
    }

    /**
     * The loaders differ only in their two keys, fallback and callback; every one but
     * loadFlashSaleConfig builds its fallback from the calling activity.
     */
    public static final void loadConnectSuccessConfig(Activity activity) {
        loadPaywallConfig("config_IAP_plan_connect_success", "JSON_IAP_CONFIG_CONNECT_SUCCESS",
                new AssetConfigProducer(activity, 2), new AppInitFunction(17));
    }

    public static final void loadLimitedFullConfig(Activity activity) {
        loadPaywallConfig("config_iap_limited_full", "JSON_IAP_CONFIG_LIMIT_FULL",
                new AssetConfigProducer(activity, 5), new AppInitFunction(21));
    }

    public static final void loadLimitedTimeConfig(Activity activity) {
        loadPaywallConfig("config_iap_limited_time", "JSON_IAP_CONFIG_LIMITED_TIME",
                new AssetConfigProducer(activity, 0), new AppInitFunction(15));
    }

    public static final void loadMainBannerConfig(Activity activity) {
        loadPaywallConfig("config_iap_banner_main", "JSON_IAP_CONFIG_BANNER_MAIN",
                new AssetConfigProducer(activity, 1), new AppInitFunction(16));
    }

    public static final void loadSalePaywallConfig(Activity activity) {
        loadPaywallConfig("config_sale_paywall", "JSON_IAP_CONFIG_SALE_PW",
                new AssetConfigProducer(activity, 4), new AppInitFunction(19));
    }

    /**
     * Reads the asset named name plus ".txt"; any failure, a missing file included, returns "",
     * which loadPaywallConfig treats as no value.
     */
    public static String readAssetText(Activity activity, String name) {
        try {
            AssetManager assets = activity.getAssets();
            InputStream inputStream = assets.open(name.concat(".txt"));
            String text = readStream(inputStream);
            inputStream.close();
            return text;
        } catch (Exception e) {
            return "";
        }
    }

    public static final void loadFlashSaleConfig() {
        loadPaywallConfig("config_IAP_plan_flash_sale", "JSON_IAP_CONFIG_FLASH_SALE",
                new ConfigFallback(27), new AppInitFunction(20));
    }

    public static final void loadPlanConfig(Activity activity) {
        loadPaywallConfig("config_IAP_plan", "JSON_IAP_CONFIG", new AssetConfigProducer(activity, 3),
                new AppInitFunction(18));
    }

    // Tries the remote value, then the cached value, then the fallback; the first one that parses is cached.
    public static void loadPaywallConfig(String remoteKey, String prefsKey, Function0 fallback,
            Function1 onLoaded) {
        // Only the producer objects are built here; each is invoked when the iterator reaches it,
        // so later sources are never read once an earlier one succeeds.
        Function0[] producers = {new KeyedConfigProducer(remoteKey, 2), new KeyedConfigProducer(prefsKey, 3), fallback};
        Iterator iterator = SequencesKt.sequenceOf(producers).iterator();
        while (iterator.hasNext()) {
            String json = (String) ((Function0) iterator.next()).invoke();
            // An empty string means the source has nothing, and it is skipped without a
            // Crashlytics report.
            if (json.length() != 0) {
                Object result;
                try {
                    Type type = TypeToken.getParameterized(List.class, PayWallConfig.class).getType();
                    // The JSON must be an object whose "paywall" field holds the list as text; a
                    // missing field or malformed text throws and moves on to the next source.
                    String paywall = new JSONObject(json).getString("paywall");
                    Gson gson = (Gson) gsonLazy.getValue();
                    Object configs = gson.fromJson(paywall, TypeToken.get(type));
                    // onLoaded runs inside the try, so if it throws the source counts as failed,
                    // and onLoaded may be called again with the next source's list.
                    onLoaded.invoke(configs);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable error = KResult.exceptionOrNull(result);
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
                // Only the source that parsed and was delivered is saved under prefsKey, making it
                // the second choice on later loads. If every source fails, nothing is delivered or
                // saved.
                if (!(result instanceof Result.Failure)) {
                    PrefsStore.put(prefsKey, json);
                    return;
                }
            }
        }
    }

    /**
     * Any throwable from FirebaseRemoteConfig.getInstance() is caught and turned into null, so
     * callers check for null instead of catching.
     */
    public static FirebaseRemoteConfig getRemoteConfig() {
        Object result;
        try {
            result = FirebaseRemoteConfig.getInstance();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (FirebaseRemoteConfig) (result instanceof Result.Failure ? null : result);
    }

    public static final String getGenAiSdkValue() {
        String value;
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        // Returns "" when there is no instance or the stored string is null.
        return (remoteConfig == null || (value = remoteConfig.getString("gen_ai_sdk")) == null) ? "" : value;
    }
}
