/*
 * Single-method callback interface that receives a ConnectionResult; implementers decide how to
 * react to it.
 */
package app.core;

public interface ConnectionFailedListener {

    void onConnectionFailed(ConnectionResult result);
}
