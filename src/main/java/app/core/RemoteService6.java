/*
 * Marker interface adding no methods to Android's IInterface.
 */
package app.core;

import android.os.IInterface;

public interface RemoteService6 extends IInterface {
}
