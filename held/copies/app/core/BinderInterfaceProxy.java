/*
 * Binder proxy that exposes a remote object and descriptor as an IInterface through RemoteProxy2.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterfaceProxy extends RemoteProxy2 implements IInterface {
   public BinderInterfaceProxy(IBinder remote, String descriptor) {
      super(remote, descriptor);
   }
}
