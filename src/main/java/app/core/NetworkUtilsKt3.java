/*
 * Static helpers that null-check a required receiver and then forward directly to
 * NetworkCapabilities or ConnectivityManager.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkUtilsKt3 {
   /**
    * Only the capabilities object is checked; capability is forwarded unchanged.
    */
   public static final boolean hasCapability(NetworkCapabilities networkCapabilities, int capability) {
      Intrinsics.checkNotNullParameter(networkCapabilities, "<this>");
      return networkCapabilities.hasCapability(capability);
   }

   /**
    * Both arguments are checked before the callback is unregistered.
    */
   public static final void unregisterCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
      Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
      Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
      connectivityManager.unregisterNetworkCallback(networkCallback);
   }

   /**
    * network itself is not checked here, and the result may be null.
    */
   public static final NetworkCapabilities getCapabilities(ConnectivityManager connectivityManager, Network network) {
      Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
      return connectivityManager.getNetworkCapabilities(network);
   }
}
