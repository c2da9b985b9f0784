/*
 * Client-side binder proxy for the ITriggerUrisCallback interface: setTriggerUris writes the list
 * as a typed list into a parcel from obtainParcel and passes it to transact.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class TriggerUrisCallbackProxy extends AbstractBinderProxy implements TriggerUrisCallback {

    public TriggerUrisCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.ITriggerUrisCallback", 4);
    }

    @Override // app.core.TriggerUrisCallback
    public final void setTriggerUris(List list) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        parcelObtainParcel.writeTypedList(list);
        transact(parcelObtainParcel);
    }
}
