package app.core;

import kotlin.jvm.functions.Function3;

/**
 * A three-argument function (Function3). Purchase lookups report through onResult as (found,
 * product id, purchase); onResult hands the three values to invoke.
 */
public interface CoroutineCallback extends Function3<Object, Object, Object, Object> {
    default void onResult(Object first, Object second, Object third) {
        invoke(first, second, third);
    }
}
