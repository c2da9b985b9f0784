/*
 * Receives adapter-status lists over a binder interface and routes them by kind: kind 0 hands the
 * list to a ResultListBuilder, and any other kind marks a MobileAdsInitializer as initialized.
 * Transaction code 1 reads a typed list of AdapterStatusParcel, checks that no unread data
 * remains, delivers the list and writes a no-exception reply. Any other code returns false,
 * reporting it as not handled.
 */
package app.core;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InitializationCallbackStub extends BinderStub2 implements ListListener {
    public final int kind;
    public final Object target;

    /**
     * i selects the notifyList branch, and obj must have that branch's type, or the cast in
     * notifyList throws ClassCastException.
     */
    public InitializationCallbackStub(int i, Object obj) {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        this.kind = i;
        this.target = obj;
    }

    @Override // app.core.ListListener
    public final void notifyList(List list) {
        switch (this.kind) {
            case 0:
                ((ResultListBuilder) this.target).populate(list);
                return;
            default:
                MobileAdsInitializer initializer = (MobileAdsInitializer) this.target;
                ArrayList arrayList = null;
                // The state change and the copy-and-clear of pending listeners happen together
                // under the lock, so no other holder of the lock sees the flags flipped while the
                // old listeners are still queued.
                synchronized (initializer.lock) {
                    initializer.initializing = false;
                    initializer.initialized = true;
                    arrayList = new ArrayList(initializer.pendingListeners);
                    initializer.pendingListeners.clear();
                }
                HashMap statusMap = new HashMap();
                // The map is keyed by adapter name, so a name that appears twice keeps only one
                // entry.
                for (AdapterStatusParcel status : (List<AdapterStatusParcel>) list) {
                    statusMap.put(status.adapterName, new WriterFactory(24));
                }
                new StatusAdapter(24);
                if (arrayList.size() > 0) {
                    arrayList.get(0).getClass();
                    throw new ClassCastException();
                }
                return;
        }
    }

    @Override // app.core.BinderStub2
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            // Reading stops at the list, and enforceNoDataAvail is called next to reject a parcel
            // that carries extra data.
            ArrayList list = parcel.createTypedArrayList(AdapterStatusParcel.CREATOR);
            ParcelReader.enforceNoDataAvail(parcel);
            notifyList(list);
            parcel2.writeNoException();
            return true;
        }
        return false;
    }
}
