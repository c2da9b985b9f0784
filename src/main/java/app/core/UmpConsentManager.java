/*
 * Drives the consent flow of Google's User Messaging Platform. The consent information and a
 * requested flag are created lazily on first use. loadConsentForm requests a consent info update
 * when the stored status is 0 or 1 and otherwise hands off to the main activity callback, and
 * requestConsentUpdate shows the privacy options form and logs any error. The isLoadingForm field
 * and the requested flag stop repeated loads.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the User Messaging Platform consent flow.
 */
public final class UmpConsentManager {
    public final android.content.Context context;

    public final LazyValue2 isFormRequested;

    public final LazyValue2 consentInfo;
    public boolean isLoadingForm; // Cờ bật để tránh spam

    public MainActivity activityCallback;

    public final ConsentInformation getConsentInformation() {
        Object value = this.consentInfo.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ConsentInformation)value;
    }

    public final void loadConsentForm(Activity activity){
        // Returns early while a load is in progress or once the lazily created requested flag is
        // true.
        if (isLoadingForm || ((AtomicBoolean)this.isFormRequested.getValue()).get()) {
            return;
        }

        ConsentInformation consentInformation = this.getConsentInformation();
        // The stored status (0 before any update has been called).
        int consentStatus = consentInformation.getConsentStatus();

        // In the UMP SDK, status 0 is UNKNOWN and 1 is NOT_REQUIRED, while REQUIRED and OBTAINED
        // go to the activity callback branch.
        boolean shouldLoadForm = consentStatus == 0 || consentStatus == 1;
        if (shouldLoadForm) {
            ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().build();
            // Set before the asynchronous request starts, so a second call made while the request
            // runs returns at the top.
            this.isLoadingForm = true;
            ConsentInformation info = this.getConsentInformation();

            // Two callback objects wrap this manager: the success listener runs one, and the
            // failure listener releases the other and ignores the form error.
            MainActivityCallback onConsentGatheringComplete = new MainActivityCallback(this);
            MainActivityCallback onConsentGatheringFailure = new MainActivityCallback(this);

            info.requestConsentInfoUpdate(activity, parameters, onConsentGatheringComplete::run,
                    formError -> onConsentGatheringFailure.release());
        } else if (this.activityCallback != null) {
            this.activityCallback.checkConsentAndShowForm();
        }
    }

    /**
     * Shows the privacy options form; a dismissal with an error is logged.
     */
    public final void requestConsentUpdate(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
            if (formError != null) {
                Log.w("UserMessagingPlatform", formError.getMessage());
            }
        });
    }

    public UmpConsentManager(android.content.Context context) {
        // The requested flag is built by ExecutorFactory(19) on first use and must be an
        // AtomicBoolean for the cast in loadConsentForm, and the consent information is fetched
        // lazily in the same way.
        this.isFormRequested = new LazyValue2(new ExecutorFactory(19));
        this.consentInfo = new LazyValue2(() -> UserMessagingPlatform.getConsentInformation(context));
        this.context = context;
    }
}
