/*
 * Exposes a session's state, session and device ids, and connection flag.
 */
package app.core;

public interface SessionInfo extends Result3 {
  Resolution getState();

  String getSessionId();

  String getDeviceId();

  boolean isConnected();
}
