/*
 * Routes session and device lifecycle callbacks to four collaborators supplied at construction.
 * Device additions report a default status, and connection starts report connected, to the device
 * listener. Device removals notify the route controller. Status changes, connection loss and
 * connection end update or clear the media sink, and session start and stop go to the session
 * holder. Volume changes, pending connections, connection errors and session changes are ignored.
 */
package app.core;

import app.core.pa3;

public final class SessionCallbackAdapter extends SessionListenerStub {
  public final MediaSink mediaSink;
  public final SetBackedEvents routeController;
  public final DelegateTarget sessionHolder;
  public final DeviceListener deviceListener;

  /**
   * Only the holder, controller, listener and sink are kept; the provider argument is not stored.
   */
  public SessionCallbackAdapter(SessionProvider provider, DelegateTarget sessionHolder,
                                SetBackedEvents routeController, DeviceListener deviceListener, MediaSink mediaSink) {
    this.sessionHolder = sessionHolder;
    this.routeController = routeController;
    this.deviceListener = deviceListener;
    this.mediaSink = mediaSink;
  }

  @Override
  public final void onDeviceAdded(pa3 session) {
    deviceListener.onStatus(SessionStatus.DEFAULT);
  }

  @Override
  public final void onDeviceRemoved(pa3 session) {
    routeController.notifyStarted();
  }

  @Override
  public final void onDeviceStatusChanged(pa3 session, RewardBonus device) {
    mediaSink.update(device);
  }

  @Override
  public final void onDeviceVolumeChanged(pa3 session, int device) {
  }

  @Override
  public final void onConnectionStarted(pa3 session) {
    deviceListener.onConnected();
  }

  @Override
  public final void onConnectionPending(pa3 session) {
  }

  @Override
  public final void onConnectionLost(pa3 sessionInfo) {
    // A lost connection passes null to the same update used for status changes, while an ended
    // connection calls clear instead.
    mediaSink.update(null);
  }

  @Override
  public final void onConnectionEnded(pa3 sessionInfo) {
    mediaSink.clear();
  }

  @Override
  public final void onConnectionError(pa3 sessionInfo, int errorCode) {
  }

  @Override
  public final void onSessionStarted(pa3 sessionInfo) {
    sessionHolder.onStarted();
  }

  @Override
  public final void onSessionStopped(pa3 sessionInfo) {
    sessionHolder.onStopped(4);
  }

  @Override
  public final void onSessionChanged(pa3 sessionInfo) {
  }
}
