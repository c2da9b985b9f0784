/*
 * Passes a Cast library delegate straight to the CastWrapper base constructor.
 */
package app.core;

public final class WrapperAdapter2 extends CastWrapper {
    public WrapperAdapter2(com.google.android.gms.internal.cast.w0 delegate) {
        super(delegate);
    }
}
