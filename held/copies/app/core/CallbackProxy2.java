/*
 * Client-side binder proxy that sends a callback to the remote side: registerCallback writes the
 * callback into a fresh parcel and sends it as transaction code 1.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy2 extends RemoteProxy2 implements RemoteService6 {
    public CallbackProxy2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    public final void registerCallback(Callback3 callback) {
        Parcel data = obtainParcel();
        ParcelUtil.writeValue(data, callback);
        sendTransaction(data, 1);
    }
}
