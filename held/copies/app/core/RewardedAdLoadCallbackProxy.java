/*
 * Binder proxy that forwards rewarded-ad load callbacks to a remote IRewardedAdLoadCallback via
 * transactOneway. A plain load is sent as code 1, a failure with its int error as code 2, and a
 * load with a parcelled ResponseInfoParcel as code 3.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedAdLoadCallbackProxy extends RemoteProxy2 implements RewardedLoadListener {
    public RewardedAdLoadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final void onAdLoadedWithResult(ResponseInfoParcel responseInfoParcel) {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, responseInfoParcel);
        transactOneway(data, 3);
    }

    @Override
    public final void onAdLoaded() {
        transactOneway(obtainData(), 1);
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        Parcel data = obtainData();
        data.writeInt(i);
        transactOneway(data, 2);
    }
}
