// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform, not served by Maven Central).
// No consent form exists in the stand-in; only the dismissal listener type is used.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed without error (or was not needed). */
        void onConsentFormDismissed(FormError formError);
    }
}
