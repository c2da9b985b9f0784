/*
 * Receives app events over Binder under a fixed descriptor and passes each event's two strings to
 * the wrapped AppEventCallback. Only transaction code 1 is handled. asInterface returns the
 * in-process ResultCallback9 when the binder has one, and otherwise wraps the binder in a
 * ResultCallbackProxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class AppEventListenerStub extends BinderStub2 implements ResultCallback9 {
    public final AppEventCallback listener;

    public static ResultCallback9 asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
        if (queryLocalInterface instanceof ResultCallback9) {
            return (ResultCallback9) queryLocalInterface;
        }
        return new ResultCallbackProxy(iBinder);
    }

    public AppEventListenerStub(AppEventCallback appEventCallback) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = appEventCallback;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Any other transaction code is reported as not handled by returning false.
        if (i != 1) {
            return false;
        }
        String readString = parcel.readString();
        String readString2 = parcel.readString();
        ParcelUtil.enforceInterface(parcel);
        onResult(readString, readString2);
        // Marks the reply as successful so the calling side reads no exception.
        parcel2.writeNoException();
        return true;
    }

    @Override // app.core.ResultCallback9
    public final void onResult(String str, String str2) {
        this.listener.onEvent(str, str2);
    }
}
