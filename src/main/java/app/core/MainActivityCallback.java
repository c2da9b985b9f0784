/*
 * Two completion hooks for a consent-form load, and both clear the manager's loading flag. run
 * then asks the activity to check consent and show the form, while release shows ads only if
 * consent now allows ad requests.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;

public final class MainActivityCallback implements TaskAction, Releasable {
    public final UmpConsentManager owner;

    public MainActivityCallback(UmpConsentManager umpConsentManager) {
        this.owner = umpConsentManager;
    }

    @Override
    public void run() {
        UmpConsentManager umpConsentManager = this.owner;
        // The flag is cleared before the activity check, so it resets even when no activity is
        // attached.
        umpConsentManager.isLoadingForm = false;
        MainActivity mainActivity = umpConsentManager.activityCallback;
        if (mainActivity != null) {
            mainActivity.checkConsentAndShowForm();
        }
    }

    @Override
    public void release() {
        UmpConsentManager umpConsentManager = this.owner;
        umpConsentManager.isLoadingForm = false;
        if (umpConsentManager.getConsentInformation().canRequestAds()) {
            MainActivity mainActivity = umpConsentManager.activityCallback;
            if (mainActivity != null) {
                mainActivity.tryShowAds();
            }
        }
    }
}
