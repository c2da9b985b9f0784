/*
 * Binder stub that accepts a single transaction code, reads a Bundle from the incoming parcel and
 * passes it to the completion helper. Every type value leads to the same setResult call.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

public final class BundleCallbackStub extends BinderStub implements BundleCallback {

    public final int type;
    public final TaskCompletionHelper callback;

    public BundleCallbackStub(int i, TaskCompletionHelper taskCompletionHelper) {
        // The interface descriptor string identifies which binder interface this stub answers.
        super("com.google.android.gms.cast.internal.IBundleCallback", 1);
        this.type = i;
        this.callback = taskCompletionHelper;
    }

    @Override
    public final void onBundle(Bundle bundle) {
        switch (type) {
            case 0:
                callback.setResult(bundle);
                return;
            case 1:
                callback.setResult(bundle);
                return;
            default:
                callback.setResult(bundle);
                return;
        }
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {

        // Any transaction code other than 1 returns false, so the caller treats it as unhandled.
        if (i != 1) {
            return false;
        }
        onBundle((Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        return true;
    }
}
