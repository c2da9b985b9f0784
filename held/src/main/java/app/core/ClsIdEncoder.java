/*
 * Singleton fx4 whose class load creates the "clsId" field key; a passes its first argument to
 * CoreHelpers.requireType.
 */
package app.core;

import app.core.fx4;

public final class ClsIdEncoder implements fx4 {
    public static final ClsIdEncoder INSTANCE = new ClsIdEncoder();

    static {
        FieldKey.of("clsId");
    }

    @Override
    public final void a(Object obj, Object obj2) {
        CoreHelpers.requireType(obj);
        throw null;
    }
}
