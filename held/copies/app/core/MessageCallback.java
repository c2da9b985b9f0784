/*
 * Binder interface whose single method delivers a ResponseInfoParcel to the callback.
 */
package app.core;

import android.os.IInterface;

public interface MessageCallback
extends IInterface {
    public void deliver(ResponseInfoParcel info);
}
