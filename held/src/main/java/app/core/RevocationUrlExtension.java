/*
 * Rebuilds an i61 from km6.a of another's X, and labels km6.a of its own X in toString().
 */
package app.core;

public class RevocationUrlExtension extends i61 {
    public RevocationUrlExtension(i61 extensionBase) {
        super(km6.a(extensionBase.X));
    }

    @Override
    public final String toString() {
        return "NetscapeRevocationURL: ".concat(km6.a(this.X));
    }
}
