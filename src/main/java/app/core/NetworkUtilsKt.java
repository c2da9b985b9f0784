/*
 * Static helper that returns the given ConnectivityManager's active network, or null if none.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

public abstract class NetworkUtilsKt {
    public static final Network getActiveNetwork(ConnectivityManager connectivityManager) {
        return connectivityManager.getActiveNetwork();
    }
}
