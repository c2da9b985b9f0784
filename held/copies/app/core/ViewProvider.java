/*
 * Supplies one of four values from a ViewModule, chosen by the kind fixed at construction.
 */
package app.core;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewProvider implements ValueProvider {
    public final int kind;
    public final ViewModule source;

    public ViewProvider(ViewModule viewModule, int i) {
        this.kind = i;
        this.source = viewModule;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 1 throw NullPointerException through checkNotNull when the view or config is
        // null. Kind 2 returns host and any other kind returns callbacks, and neither of these is
        // checked.
        switch (this.kind) {
            case 0:
                View view = (View) this.source.view;
                Intrinsics.checkNotNull(view);
                return view;
            case 1:
                ModuleConfig config = (ModuleConfig) this.source.config;
                Intrinsics.checkNotNull(config);
                return config;
            case 2:
                return (ModuleHost) this.source.host;
            default:
                return (ModuleCallbacks) this.source.callbacks;
        }
    }
}
