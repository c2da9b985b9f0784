/*
 * Binder proxy that addresses its delegate under the fixed ad preload callback interface
 * descriptor.
 */
package app.core;

import android.os.IBinder;

public final class AdPreloadCallbackProxy extends RemoteInterfaceProxy {
   public AdPreloadCallbackProxy(IBinder delegate) {
      super(delegate, "com.google.android.gms.ads.internal.client.IAdPreloadCallbackV2");
   }
}
