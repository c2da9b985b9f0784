package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer of an ad manager's config. Kind 0 (AppOpenAdManager.adConfig) gives the
 * app-open ad switch; with no remote config on this host it keeps the app's own default, on.
 */
public final class AdConfigSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public AdConfigSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return new RemoteFlag(true);
        }
    }
}
