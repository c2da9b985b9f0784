package app.core;

import android.net.ConnectivityManager;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * NetworkUtilsKt
 * Extension function for ConnectivityManager to register a default network callback.
 */
public abstract class NetworkUtilsKt2 {

    /**
     * Registers a default network callback for the given ConnectivityManager.
     *
     * @param connectivityManager The ConnectivityManager instance.
     * @param networkCallback     The callback to be invoked when network changes occur.
     */
    public static final void registerDefaultNetwork(@NotNull final ConnectivityManager connectivityManager,
                                                    @NotNull final ConnectivityManager.NetworkCallback networkCallback) {
        // Both Intrinsics.checkNotNullParameter calls come before registration, so the callback is registered only after they
        // return.
        Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
        Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
        // This needs API 24 and ACCESS_NETWORK_STATE. The callback stays registered until it is
        // unregistered, and registering the same instance twice throws.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }
}
