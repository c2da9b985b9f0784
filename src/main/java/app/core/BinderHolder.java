/*
 * Wraps an IBinder as an IInterface whose asBinder returns the same IBinder given at construction.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder implements IInterface {
    public final IBinder binder;

    public BinderHolder(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
