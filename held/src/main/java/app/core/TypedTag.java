/*
 * Holds a string tag and reports one fixed type code from getType.
 */
package app.core;

public final class TypedTag implements Typed {
    public final String tag;

    public TypedTag(String str) {
        this.tag = str;
    }

    @Override // app.core.Typed
    public final int getType() {
        return 1852994675;
    }
}
