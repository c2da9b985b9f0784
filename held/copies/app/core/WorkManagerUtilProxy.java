/*
 * Client proxy for the named remote interface. Each call writes its arguments into a parcel in a
 * fixed order and sends transaction 1, 2 or 3.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class WorkManagerUtilProxy extends RemoteProxy2 implements RemoteService4 {
    public WorkManagerUtilProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final boolean isAllowed(pa3 objectWrapper, String str, String str2) {
        Parcel data = obtainData();
        ParcelUtil.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeString(str2);
        // Transaction 1 waits for a reply and reads its int as a boolean, where nonzero means
        // true. The reply is recycled after reading.
        Parcel reply = transactAndRead(data, 1);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final void release(pa3 wrapper) {
        Parcel parcel = obtainData();
        ParcelUtil.writeInterface(parcel, wrapper);
        // Transaction 2 is one-way, so no reply is read and nothing is returned.
        transactOneWay(parcel, 2);
    }

    @Override
    public final boolean register(pa3 objectWrapper, TrackRecord trackRecord) {
        Parcel data = obtainData();
        ParcelUtil.writeInterface(data, objectWrapper);
        ParcelUtil.writeParcelable(data, trackRecord);
        Parcel reply = transactAndRead(data, 3);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
