/*
 * Binder proxy for RemoteApi that only passes its binder and string to the base.
 */
package app.core;

import android.os.IBinder;

public final class RemoteServiceProxy3 extends SimpleBinderProxy implements RemoteApi {
    public RemoteServiceProxy3(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
