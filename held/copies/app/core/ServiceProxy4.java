/*
 * Passes a binder and its interface descriptor to RemoteProxy2 and declares ServiceInterface3,
 * adding no methods of its own.
 */
package app.core;

import android.os.IBinder;

public final class ServiceProxy4 extends RemoteProxy2 implements ServiceInterface3 {
    public ServiceProxy4(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
