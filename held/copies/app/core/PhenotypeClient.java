/*
 * Configures a remote service client by supplying the service interface descriptor, the start
 * action string, a fixed minimum version value and the feature list from Log2. It also turns the
 * returned binder into a PhenotypeServiceProxy.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class PhenotypeClient extends RemoteServiceClient {
    public PhenotypeClient(Context context, Looper looper, int i, IncludeIpAddressBinding includeIpAddressBinding, ConnectionCallback connectionCallback, ConnectionFailureListener failureListener, int i2) {
        super(context, looper, i, includeIpAddressBinding, connectionCallback, failureListener, i2);
    }

    @Override
    public final int getMinApkVersion() {
        return 9410000;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // For an in-process binder, queryLocalInterface returns the existing interface, which is
        // reused if it is already a proxy. Otherwise the binder is wrapped in a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        return queryLocalInterface instanceof PhenotypeServiceProxy ? (PhenotypeServiceProxy) queryLocalInterface : new PhenotypeServiceProxy(iBinder);
    }

    @Override
    public final RegisterOperation[] getFeatures() {
        return Log2.features;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.phenotype.service.START";
    }
}
