/*
 * Turns a binder into the billing interface.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BillingServiceStub extends BinderStub implements RemoteServiceInterface2 {
    public static RemoteServiceInterface2 asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface local = iBinder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
        // A local object that already implements the interface is returned directly. Otherwise
        // calls go through a BillingServiceProxy holding the binder and its descriptor. A null
        // binder gives null.
        if (local instanceof RemoteServiceInterface2) {
            return (RemoteServiceInterface2) local;
        }
        return new BillingServiceProxy(iBinder, "com.android.vending.billing.IInAppBillingService", 3);
    }

    protected BillingServiceStub() {
        super(0);
    }
}
