/*
 * Interface extending Android's IInterface that adds no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
