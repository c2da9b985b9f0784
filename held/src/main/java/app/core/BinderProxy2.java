/*
 * Returns whatever IBinder is stored in mRemote, which is null until assigned.
 */
package app.core;

import android.os.IBinder;

public final class BinderProxy2 implements BinderContract {
    public IBinder mRemote;

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }
}
