package app.core;

import android.os.Bundle;

import androidx.datastore.core.CorruptionException;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's analytics events (kind 2, one shared instance in instance / secondaryInstance) and the
 * DataStore corruption handler (kind 22, value = the Applier that gives the replacement data).
 */
public final class Analytics implements DataCorruptionHandler {
    // Roles moved to held/copies/app/core/Analytics.roles.java: copies of library internals nothing live uses
    // (OkHttp connection pool, Crashlytics settings cache, Firebase IID / measurement stores, Glide stream
    // buffering, Material BottomAppBar insets, ViewPager2 / RecyclerView helpers, protobuf schema lookup, Flogger
    // log errors, Tink JSON output, ...). Kept: the app's analytics (kind 2, value = FirebaseAnalytics, set at start)
    // and the DataStore corruption handler (kind 22).
    public static Analytics instance;
    public static Analytics secondaryInstance;
    /** Paths the preview screens keep while casting; cleared and dropped when casting stops. */
    public static ArrayList cachedPaths;
    public Object value;
    // Selects which role this instance plays and how value is interpreted.
    public final int kind;

    /**
     * Kind 2 is the app's analytics; value stays null until the start task sets FirebaseAnalytics.
     */
    public Analytics(int i) {
        this.kind = i;
    }

    /**
     * Called first when a cast screen is asked to stop casting: the cached paths are cleared and
     * dropped (the preview screens do the same inline).
     */
    public static void flushEvents() {
        ArrayList paths = cachedPaths;
        if (paths != null) {
            paths.clear();
        }
        cachedPaths = null;
    }

    public Analytics(int i, Object obj) {
        this.kind = i;
        this.value = obj;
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

    @Override
    public Object handleCorruption(CorruptionException corruptionException) {
        // Returns whatever the Applier produces for the corrupted data.
        return ((Applier) this.value).apply(corruptionException);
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

}
