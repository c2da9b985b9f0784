/*
 * Static helpers with no shared state, each working only on its arguments: small string and
 * collection builders, analytics ratio reporting, error posting to a Connect SDK listener, HTML
 * text on a view, null-only guards, and compare-and-set retry loops over
 * AtomicReferenceFieldUpdater. Every CAS loop here follows one pattern: try compareAndSet, and on
 * failure re-read the field, retrying only while it still holds the expected value.
 */
package app.core;

import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class CoreHelpers {

    /**
     * The boolean's hash (1231 for true, 1237 for false) is added before multiplying, e.g. result
     * 0, prime 31, flag true gives 1231 * 31 = 38161.
     */
    public static int combineHash(int result, int prime, boolean flag) {
        return (Boolean.hashCode(flag) + result) * prime;
    }

    /**
     * String concatenation turns a null prefix into "null" followed by the fragment.
     */
    public static String prefixWith(Object prefix, String fragment) {
        return prefix + fragment;
    }

    /**
     * The Optional is appended through its toString, such as "Optional[x]" or "Optional.empty";
     * the caller's builder keeps both appended pieces.
     */
    public static String appendOptionalAndString(StringBuilder sb, Optional optional, String fragment) {
        sb.append(optional);
        sb.append(fragment);
        return sb.toString();
    }

    /**
     * Returns a fresh mutable HashMap holding the single Class-keyed entry.
     */
    public static HashMap singletonMap(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static List listOf(Object primary, Object urlValue) {
        Object[] values = {primary, urlValue};
        ArrayList list = new ArrayList(2);
        for (int i = 0; i < 2; i++) {
            Object v = values[i];
            // A null in either slot throws NullPointerException before the read-only list is
            // built.
            Objects.requireNonNull(v);
            list.add(v);
        }
        return Collections.unmodifiableList(list);
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Copying first means later changes to the passed map never show through the returned
        // read-only view.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void reportRatio(float numerator, float denominator, Analytics analytics, String event, String param) {
        // Float division does not throw on a zero denominator; Infinity or NaN is passed on to the
        // analytics call as is.
        analytics.logEventWithParam(event, param, numerator / denominator);
    }

    public static void reportRatio(long numerator, float denominator, Analytics analytics, String event, String param) {
        // Converting the long to float loses precision once the numerator passes 2^24.
        reportRatio((float) numerator, denominator, analytics, event, param);
    }

    // role validateAllArgs moved to held/copies/app/core/CoreHelpers.roles.java: nothing calls it

    public static void postErrorResponse(int code, String message, Object payload, ResponseListener listener) {
        // Code, message and payload are wrapped in one ServiceCommandError and handed to
        // Util.postError for the listener.
        Util.postError(listener, new ServiceCommandError(code, message, payload));
    }

    // Throws when a value is present; only null is accepted here.
    public static void ensureNull(Object pendingResult) {
        if (pendingResult != null) {
            throw new ClassCastException();
        }
    }
    // role(s) subscribeWith moved to held/copies/app/core/CoreHelpers.roles.java: copies of library internals (outlined Rx/log/coroutine-marker helpers) nothing live uses


    public static void setHtmlText(BillActivity activity, int resId, int flags, AppCompatTextView view) {
        // The string resource is resolved through the activity, then parsed as HTML with the given
        // flags.
        view.setText(Html.fromHtml(activity.getString(resId), flags));
    }

    public static void ensureNullObject(Object obj) {
        // Same rule as ensureNull: any non-null argument throws ClassCastException, null returns
        // quietly.
        if (obj != null) {
            throw new ClassCastException();
        }
    }
    // role(s) logWithIndex moved to held/copies/app/core/CoreHelpers.roles.java: copies of library internals (outlined Rx/log/coroutine-marker helpers) nothing live uses

    // role(s) logConcatenated moved to held/copies/app/core/CoreHelpers.roles.java: copies of library internals (outlined Rx/log/coroutine-marker helpers) nothing live uses


    public static void addFourStrings(ArrayList list, String a, String b, String c, String d) {
        // Appends in argument order; null strings are accepted by ArrayList.
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    public static void putStringAndInt(HashMap map, String key, Integer value, int colorIndex, String colorValueKey) {
        map.put(key, value);
        // If key equals colorValueKey, this second put overwrites the first, leaving the autoboxed
        // colorIndex.
        map.put(colorValueKey, colorIndex);
    }

    // Retries compareAndSet until it succeeds or the field no longer holds the expected value.
    public static boolean casLoopWithValue(AtomicReferenceFieldUpdater updater, Object target, Object curVal, Object nextVal) {
        do {
            if (updater.compareAndSet(target, curVal, nextVal)) return true;
        } while (updater.get(target) == curVal);
        return false;
    }

    public static boolean casLoopWithNext(AtomicReferenceFieldUpdater updater, Object target, Object curVal, Object next) {
        do {
            // Same retry loop as casLoopWithValue; true only when this call installed next.
            if (updater.compareAndSet(target, curVal, next)) return true;
        } while (updater.get(target) == curVal);
        return false;
    }

    public static boolean casLoopObject(AtomicReferenceFieldUpdater updater, Object target, Object curVal, OutputPrefix newVal) {
        do {
            // Same loop; the new value is typed as OutputPrefix.
            if (updater.compareAndSet(target, curVal, newVal)) return true;
        } while (updater.get(target) == curVal);
        return false;
    }

    public static boolean casLoopThrowable(AtomicReferenceFieldUpdater updater, Object target, Object curVal, Throwable next) {
        do {
            // Same loop, installing a Throwable.
            if (updater.compareAndSet(target, curVal, next)) return true;
        } while (updater.get(target) == curVal);
        return false;
    }

    public static boolean casLoopLink(AtomicReferenceFieldUpdater updater, Object target, Object curVal, Object newVal) {
        do {
            // Same loop as casLoopWithValue.
            if (updater.compareAndSet(target, curVal, newVal)) return true;
        } while (updater.get(target) == curVal);
        return false;
    }

    public static boolean casLoopObjectLink(AtomicReferenceFieldUpdater updater, Object target, Object curVal, Object next) {
        do {
            // Same loop as casLoopWithValue.
            if (updater.compareAndSet(target, curVal, next)) return true;
        } while (updater.get(target) == curVal);
        return false;
    }
    // role(s) casLoopNullToTerminal moved to held/copies/app/core/CoreHelpers.roles.java: copies of library internals (outlined Rx/log/coroutine-marker helpers) nothing live uses


    public static boolean casLoopSlot(AtomicReferenceFieldUpdater updater, Object target, Object curVal, Object newVal) {
        do {
            // Same loop; false means the field no longer held curVal.
            if (updater.compareAndSet(target, curVal, newVal)) return true;
        } while (updater.get(target) == curVal);
        return false;
    }
    // role(s) casLoopMarkerThrowable moved to held/copies/app/core/CoreHelpers.roles.java: copies of library internals (outlined Rx/log/coroutine-marker helpers) nothing live uses

}
