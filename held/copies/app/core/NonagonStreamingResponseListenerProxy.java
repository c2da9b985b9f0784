/*
 * Binder proxy for a remote streaming-response listener. Each callback gets a parcel that already
 * holds the interface token, writes its arguments and sends the parcel under a fixed transaction
 * code: 1 for stream ready, 2 for response metadata and 3 for a stream with app info.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

public final class NonagonStreamingResponseListenerProxy extends RemoteProxy2 implements NonagonStreamingResponseListener {
    public NonagonStreamingResponseListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }

    @Override
    public final void onStreamReady(ParcelFileDescriptor parcelFileDescriptor) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.write(parcel, parcelFileDescriptor);
        sendTransaction(parcel, 1);
    }

    @Override
    public final void onStreamWithCallback(ParcelFileDescriptor parcelFileDescriptor, InstalledAppInfo installedAppInfo) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The descriptor is written before the app info, and the receiver reads a Parcel in the
        // order it was written, so this order is part of the protocol.
        ParcelUtil.write(parcel, parcelFileDescriptor);
        ParcelUtil.write(parcel, installedAppInfo);
        sendTransaction(parcel, 3);
    }

    @Override
    public final void onResponseMetadata(NamedCountParcel namedCountParcel) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.write(parcel, namedCountParcel);
        sendTransaction(parcel, 2);
    }
}
