/*
 * Binder client proxy for a remote attribution interface: each getter sends an empty request
 * parcel under a fixed transaction code through the base class, reads one value from the reply,
 * then recycles the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

public final class AttributionInfoProxy extends RemoteProxy2 implements AttributionInfoInterface {
    public AttributionInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }

    @Override
    public final String getAttributionText() {
        Parcel transactForResult = transactForResult(obtainParcel(), 2);
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final ArrayList getAttributionList() {
        Parcel transactForResult = transactForResult(obtainParcel(), 3);
        // List elements are unmarshalled with the shared class loader, so they must be types that
        // loader can resolve.
        ArrayList readArrayList = transactForResult.readArrayList(ParcelUtil.CLASS_LOADER);
        transactForResult.recycle();
        return readArrayList;
    }
}
