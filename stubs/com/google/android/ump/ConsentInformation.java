// Stand-in for com.google.android.ump.ConsentInformation (User Messaging Platform, not served by Maven Central).
// The stand-in answers that consent is not required and that ads may be requested.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {

    /** Consent status values, as ints. */
    interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    int getConsentStatus();

    boolean isConsentFormAvailable();

    boolean canRequestAds();

    /** The stand-in answers success at once on the main thread. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
