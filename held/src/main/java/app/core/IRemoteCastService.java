/*
 * Remote interface for a cast service, giving the device id, name and enabled state, and sending
 * commands and requests to a CastDevice2.
 */
package app.core;

import android.os.IInterface;

public interface IRemoteCastService extends IInterface {
    String getDeviceId();
    boolean isEnabled();
    String getName();

    void sendCommand(CastDevice2 device, int id);

    void sendRequest(CastDevice2 device);
}
