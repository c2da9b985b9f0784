/*
 * Binder client proxy with one call. It sends two wrapped values, a string and a fixed int as
 * transaction code 1, then reads a strong binder back from the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy extends RemoteProxy2 {

    public RemoteServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public final IBinder getServiceBinder(RemoteObjectWrapper threadMessage, String params, RemoteOptions cb) {
        // The write order here must match the order in which the remote side reads.
        Parcel data = obtainData();
        ParcelUtil.writeValue(data, threadMessage);
        data.writeString(params);
        ParcelUtil.writeValue(data, cb);
        data.writeInt(261210000);
        Parcel reply = transact(data, 1);
        IBinder result = reply.readStrongBinder();
        reply.recycle();
        return result;
    }
}
