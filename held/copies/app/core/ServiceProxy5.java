/*
 * Client-side binder proxy whose two calls share one pattern. Each writes the request into a
 * parcel from obtainParcel and sends it through transact with its own transaction code: 1 for
 * fetchInfo, 2 for fetchDetails. It then reads a ServiceResponse from the reply with its CREATOR
 * and recycles the reply before returning.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy5 extends RemoteProxy2 {
    
    public final ServiceResponse fetchInfo(ServiceRequest serviceRequest) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, serviceRequest);
        Parcel transact = transact(obtainParcel, 1);
        ServiceResponse serviceResponse = (ServiceResponse) ParcelUtil.readParcelable(transact, ServiceResponse.CREATOR);
        // The reply is recycled only after the response has been read out of it, so the parcel
        // must not be touched after this line.
        transact.recycle();
        return serviceResponse;
    }
    
    public final ServiceResponse fetchDetails(ServiceRequest serviceRequest2) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, serviceRequest2);
        Parcel transact = transact(obtainParcel, 2);
        ServiceResponse serviceResponse = (ServiceResponse) ParcelUtil.readParcelable(transact, ServiceResponse.CREATOR);
        transact.recycle();
        return serviceResponse;
    }

    public ServiceProxy5(IBinder iBinder, String s) {
        super(iBinder, s);
    }
}
