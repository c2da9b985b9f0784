/*
 * Function with no arguments whose result depends on the index fixed at construction: index 0
 * returns the value inside the holder's current StatusData, and any other index returns the
 * holder's appContext wrapped by Optional2.of.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class LazyStateSupplier implements Function0 {
    public final int index;
    public final StatusHolder source;

    public LazyStateSupplier(StatusHolder source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return ((StatusData) source.data.getValue()).value;
            default:
                return Optional2.of(source.appContext);
        }
    }
}
