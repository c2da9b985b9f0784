// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not served by Maven Central).
// Plain: nothing is recorded or sent; every call is accepted and dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
    }

    /** Event parameter names. */
    public static class Param {
        public static final String ITEM_ID = "item_id";

        protected Param() {
        }
    }

    public enum ConsentType {
        AD_STORAGE,
        ANALYTICS_STORAGE,
        AD_USER_DATA,
        AD_PERSONALIZATION
    }

    /** GRANTED is ordinal 0 and DENIED ordinal 1, as the callers read them. */
    public enum ConsentStatus {
        GRANTED,
        DENIED
    }
}
