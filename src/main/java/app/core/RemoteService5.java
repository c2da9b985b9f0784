/*
 * Marker interface that extends IInterface and adds no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface RemoteService5 extends IInterface
{
}
