package app.core;

/**
 * One app installed on the TV, known by the id the TV launches it with.
 */
public final class InstalledApp {
    public final String appId;

    public InstalledApp(String appId) {
        this.appId = appId;
    }
}
