/*
 * Client-side Binder proxy: each call writes the interface token and then its arguments into a
 * Parcel, and transacts on remote with its own code (1 for queryCount, 2 for addCallback, 3 for
 * sendIntAndStrings). Parcels are recycled in finally even when transact throws. remote is not set
 * by any constructor and must be assigned before the first call.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy2 implements ServiceInterface2 {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void addCallback(ServiceCallback2 callback, int eventType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ServiceInterface2.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeInt(eventType);
            this.remote.transact(2, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, before any result is
            // read.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void sendIntAndStrings(int count, String[] names) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(ServiceInterface2.DESCRIPTOR);
            data.writeInt(count);
            data.writeStringArray(names);
            // Flag 1 is FLAG_ONEWAY, so there is no reply Parcel, the call returns without
            // waiting, and remote errors are not reported here.
            this.remote.transact(3, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final int queryCount(ServiceCallback2 callback, String query) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ServiceInterface2.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(query);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
