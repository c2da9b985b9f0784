/*
 * Passes its delegate straight to CastWrapperBase and adds no behaviour of its own.
 */
package app.core;

public final class WrapperAdapter extends CastWrapperBase {
    public WrapperAdapter(com.google.android.gms.internal.cast.w0 delegate) {
        super(delegate);
    }
}
