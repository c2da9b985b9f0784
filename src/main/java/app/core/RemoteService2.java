/*
 * Marker interface over Android's IInterface, adding no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface RemoteService2 extends IInterface {}
