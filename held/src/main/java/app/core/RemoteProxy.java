/*
 * Binder proxy that hands its binder, descriptor string and int straight to AbstractBinderProxy.
 */
package app.core;

import android.os.IBinder;

public final class RemoteProxy extends AbstractBinderProxy implements RemoteInterface {

    public RemoteProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
