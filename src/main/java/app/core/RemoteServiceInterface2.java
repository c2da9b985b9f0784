/*
 * A marker interface extending Android's IInterface that declares no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface RemoteServiceInterface2 extends IInterface
{
}
