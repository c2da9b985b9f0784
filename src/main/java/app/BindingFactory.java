package app;

import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer of a view's binding. Kind 14, the one ViewCrossBanner passes, inflates the
 * cross-promotion banner layout for that view.
 */
public final class BindingFactory implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public BindingFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ViewCrossBanner.createBinding((ViewCrossBanner) this.owner);
    }
}
