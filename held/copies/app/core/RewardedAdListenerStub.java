/*
 * Binder stub for a rewarded video ad listener. asInterface returns null for a null binder, or the
 * local object when the binder is in this process and implements the interface. Otherwise it wraps
 * the remote binder in a proxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class RewardedAdListenerStub extends BinderStub2 implements RewardedVideoAdListener {

    public static RewardedVideoAdListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener");
        if (iInterfaceQueryLocalInterface instanceof RewardedVideoAdListener) {
            return (RewardedVideoAdListener) iInterfaceQueryLocalInterface;
        }
        return new RewardedVideoAdListenerProxy(iBinder);
    }

    protected RewardedAdListenerStub() {
        super(null);
    }

}
