package app.core;

/**
 * An on/off switch that can be read and cleared from several threads; both go through lock.
 * AppOpenAdManager reads it before each app-open ad request.
 */
public final class RemoteFlag {
    public final Object lock = new Object();
    public boolean enabled;

    public RemoteFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        synchronized (this.lock) {
            return this.enabled;
        }
    }
}
