/*
 * Binder interface whose one method returns the session wrapped as an ObjectWrapper.
 */
package app.core;

import android.os.IInterface;

public interface IRemoteSession extends IInterface {
    ObjectWrapper getSession();
}
