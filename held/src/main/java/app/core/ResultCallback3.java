/*
 * Callback with a single method that receives a RemoteConfigState.
 */
package app.core;

public interface ResultCallback3 {
    void onResult(RemoteConfigState remoteConfigState);
}
