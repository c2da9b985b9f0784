package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Creates, on first use, the splash screen's progress controller (StartActivity's
 * lazyOverlayController, kind 14).
 */
public final class BannerLoadListener implements Function0<Object> {
    public final int kind;

    public BannerLoadListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new OverlayController();
    }
}
