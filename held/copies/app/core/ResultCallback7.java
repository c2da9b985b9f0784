/*
 * Binder callback interface that receives one ParcelableSession per onResult call.
 */
package app.core;

import android.os.IInterface;

public interface ResultCallback7
        extends IInterface {
    void onResult(ParcelableSession parcelablesession);
}
