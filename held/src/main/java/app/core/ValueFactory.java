package app.core;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

/**
 * Lazy-value initializers in one class; kind selects which value invoke() builds. Kind 10 is the
 * Gson that PaywallConfigs parses the paywall JSON with. The other kinds belong to their callers
 * (PreviewRenderer, ScreenCaptureManager, AppPackageInfoFactory) and are added with them; asking
 * for a kind that has no case throws IllegalStateException.
 */
public final class ValueFactory implements Function0 {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 10:
                return new Gson();
            default:
                throw new IllegalStateException("No value for kind " + this.kind);
        }
    }
}
