/*
 * Binder proxy that only hands the remote binder, interface name and transaction code to its base
 * class.
 */
package app.core;

import android.os.IBinder;

public final class ServiceBinderProxy2 extends AbstractBinderProxy {

    public ServiceBinderProxy2(IBinder instance, String interfaceName, int transaction) {
        super(instance, interfaceName, transaction);
    }

}
