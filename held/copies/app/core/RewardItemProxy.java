/*
 * Client-side binder proxy for a remote reward item. Each getter writes the interface token, sends
 * a transaction code (1 for the type, 2 for the amount), reads one value from the reply parcel and
 * recycles the parcel before returning.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardItemProxy extends RemoteProxy2 implements RewardItemInterface {
    public RewardItemProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    @Override
    public final String getType() {
        Parcel parcel = transactAndReadException(obtainAndWriteInterfaceToken(), 1);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final int getAmount() {
        Parcel parcel = transactAndReadException(obtainAndWriteInterfaceToken(), 2);
        int i = parcel.readInt();
        parcel.recycle();
        return i;
    }
}
