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
            // Kinds 12-19: PreviewRenderer's collaborators.
            case 12:
                return new RecordConfig();
            case 13:
                return new CacheSlot();
            case 14:
                return new java.util.concurrent.atomic.AtomicBoolean(false);
            case 15:
            case 16:
                return new GlPipeline();
            case 17:
                return new RenderHolder();
            case 18:
                return new java.util.concurrent.LinkedBlockingQueue<Runnable>();
            case 19:
                return new FrameThrottler();
            default:
                throw new IllegalStateException("No value for kind " + this.kind);
        }
    }
}
