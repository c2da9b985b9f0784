package app.core;

/**
 * What the app does when the user asks, from an in-house ad's info, to remove ads (the app opens
 * its purchase screen). Set on the ad views and ads with setInfoAdsCallback / setAdConfig.
 */
public interface InfoAdsCallback {
    void execute();
}
