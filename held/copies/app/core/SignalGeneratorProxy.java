/*
 * Client-side binder proxy for a remote signal generator: generateSignals packs its arguments into
 * a parcel after the interface token and sends them as transaction code 1.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class SignalGeneratorProxy extends RemoteProxy2 implements SignalGenerator
{

    public SignalGeneratorProxy(IBinder base)
    {
        super(base, "com.google.android.gms.ads.internal.signals.ISignalGenerator");
    }

    @Override
    public void generateSignals(ObjectWrapper context, SignalRequest signalRequest, SignalCallbacks listener) {
        Parcel data = this.obtainAndWriteInterfaceToken();
        // The receiving side reads the arguments in the order they are written, so this order must
        // stay fixed.
        ParcelUtil.writeStrongInterface(data, context);
        ParcelUtil.writeParcelable(data, signalRequest);
        ParcelUtil.writeStrongInterface(data, listener);
        this.transact(data,1);
    }

}
