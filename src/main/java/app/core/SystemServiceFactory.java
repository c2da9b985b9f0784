package app.core;

import android.hardware.display.DisplayManager;
import android.view.WindowManager;

import kotlin.jvm.functions.Function0;

/** Lazy system-service getters of PreviewRenderer: kind 0 the DisplayManager, kind 1 the WindowManager. */
public final class SystemServiceFactory implements Function0 {
    public final PreviewRenderer renderer;
    public final int kind;

    public SystemServiceFactory(PreviewRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return (DisplayManager) this.renderer.context.getSystemService(DisplayManager.class);
        }
        return (WindowManager) this.renderer.context.getSystemService(WindowManager.class);
    }
}
