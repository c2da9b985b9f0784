/*
 * Passes an IBinder and a string to RemoteProxy2 and adds RemoteInitCallback.
 */
package app.core;

import android.os.IBinder;

public final class ServiceProxy3 extends RemoteProxy2 implements RemoteInitCallback {
    public ServiceProxy3(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
