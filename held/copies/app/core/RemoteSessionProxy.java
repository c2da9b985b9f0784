/*
 * Binder proxy that hands the remote binder and its interface descriptor to BaseProxy.
 */
package app.core;

import android.os.IBinder;

public final class RemoteSessionProxy extends BaseProxy {
    public RemoteSessionProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
