/*
 * Binder interface that looks up a service's descriptor or configuration by string and reports
 * whether it is enabled or permitted.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceInterface extends IInterface {

    ServiceDescriptor getServiceInfo(String str) throws RemoteException;

    boolean isEnabled(String str);

    boolean hasPermission(String str);

    ServiceConfig getConfig(String str) throws RemoteException;
}
