/*
 * Binder interface exposing a version number and a wrapped settings object.
 */
package app.core;

import android.os.IInterface;

public interface VersionedService extends IInterface {
  int getVersion();

  WrappedRemoteObject getSettings();
}
