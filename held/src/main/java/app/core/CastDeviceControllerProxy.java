/*
 * Binder proxy for the cast device controller interface; disconnectDevice passes a newly built
 * request to invoke with code 1.
 */
package app.core;

import android.os.IBinder;

public final class CastDeviceControllerProxy
extends AbstractBinderProxy {
    public CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController", 1);
    }

    public final void disconnectDevice() {
        this.invoke(this.newRequest(), 1);
    }
}
