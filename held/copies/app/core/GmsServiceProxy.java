/*
 * Client-side binder proxy for the service broker. requestService packs the callback binder and a
 * ServiceRequest into a Parcel, sends them through the wrapped IBinder and waits for the reply.
 * Any exception in that reply is rethrown to the caller.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class GmsServiceProxy implements IInterface {

    public final IBinder remote;

    public GmsServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void requestService(BinderToken callback, ServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(callback);
                // The 1 marks a non-null parcelable, as the AIDL layout expects ahead of the
                // request's own fields.
                data.writeInt(1);
                ParcelHelper.write(request, data, 0);
                // transaction 46 on the broker, carrying the callback binder and the request
                remote.transact(46, data, reply, 0);
                // Rethrows an exception that the remote side wrote into the reply.
                reply.readException();
            } finally {
                // Both Parcels go back to the pool even when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            // RemoteException leaves unchecked through sneakyThrow. The throw keyword only
            // satisfies the compiler, because sneakyThrow itself throws and never returns.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
