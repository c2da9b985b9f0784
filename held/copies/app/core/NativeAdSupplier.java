/*
 * Supplies a value by kind: the shared INSTANCE (kind 0) builds a new zzavz on each get, and any
 * other kind returns ValueWrapper.wrap(null).
 */
package app.core;

import com.google.android.gms.internal.ads.zzavz;

import java.util.function.Supplier;

public final class NativeAdSupplier implements Supplier {
    public static final NativeAdSupplier INSTANCE = new NativeAdSupplier(0);
    public final int kind;

    public NativeAdSupplier(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        if (this.kind != 0) {
            return ValueWrapper.wrap(null);
        }
        return new zzavz();
    }
}
