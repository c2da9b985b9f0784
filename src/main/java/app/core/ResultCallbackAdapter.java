package app.core;

import kotlin.jvm.functions.Function2;

/**
 * Hands a purchase lookup's (found, product id, purchase) on to a two-argument callback as
 * (found, purchase).
 */
public final class ResultCallbackAdapter implements CoroutineCallback {
    public final Function2 callback;
    public final int kind;

    public ResultCallbackAdapter(Function2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object found, Object productId, Object purchase) {
        return this.callback.invoke(found, purchase);
    }
}
