/*
 * Singleton fx4 whose class load creates the "clientMetrics" field key; a throws the exception
 * that ArgCode.castFailure builds.
 */
package app.core;

import app.core.fx4;

public final class ClientMetricsEncoder implements fx4 {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    static {
        FieldKey.of("clientMetrics");
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw ArgCode.castFailure(obj);
    }
}
