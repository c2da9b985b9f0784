package app.core;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Makes the empty lists PurchaseManager fills on first use: 2 the product details, 3 the paywall
 * configs, 4 the subscription ids, 5 the lifetime ids, 6 the cache. Each kind gets its own new
 * list.
 */
public final class ListInitializer implements Function0 {
    public final int kind;

    public ListInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new ArrayList();
    }
}
