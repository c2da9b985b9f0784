/*
 * Binder client that asks a remote service for one boolean.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteFlagProxy extends BaseBinderProxy implements FlagService {
    public final boolean queryFlag() throws RemoteException {
        // Sends the request as transaction 7 and reads one int reply, where any nonzero value
        // means true. The reply parcel is recycled before returning.
        Parcel parcel = transactAndRead(obtainRequest(), 7);
        int marker = ParcelHelper.LOADED;
        boolean flag = parcel.readInt() != 0;
        parcel.recycle();
        return flag;
    }

    public RemoteFlagProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
