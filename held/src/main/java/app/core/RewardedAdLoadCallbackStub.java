/*
 * Binder stub that turns incoming transactions into calls on the RewardedAdLoadCallback methods,
 * which subclasses implement.
 */
package app.core;

import android.os.Parcel;

public abstract class RewardedAdLoadCallbackStub extends BinderStub2 implements RewardedAdLoadCallback {
    public RewardedAdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2) {
        if (code == 1) {
            onAdLoaded();
        } else if (code == 2) {
            int readInt = parcel.readInt();
            ParcelUtil.ensureFullyRead(parcel);
            onAdFailedToLoad(readInt);
        } else if (code != 3) {
            return false;
        } else {
            ResponseInfoParcel responseInfoParcel = (ResponseInfoParcel) ParcelUtil.readParcelable(parcel, ResponseInfoParcel.CREATOR);
            ParcelUtil.ensureFullyRead(parcel);
            onAdLoadError(responseInfoParcel);
        }
        parcel2.writeNoException();
        return true;
    }
}
