package app.core;

import android.os.IInterface;

/**
 * Binder interface to register or release a wrapped callback and check a token and package.
 */
public interface RemoteService4 extends IInterface {
  boolean register(ObjectWrapper remoteCallback, TrackRecord ad);

  void release(ObjectWrapper remoteCallback);

  boolean isAllowed(ObjectWrapper remoteCallback, String token, String packageName);
}
