package app.core;

import com.connectsdk.device.ConnectableDevice;

/**
 * How the TV at ip can be controlled: the status, the platform label, and the device and
 * protocol to use (null when there is none).
 */
public final class ConnectionResult {
    public final ConnectionStatus status;
    public final String label;
    public final String ip;
    public final ConnectableDevice device;
    public final ProtocolType protocolType;

    public ConnectionResult(ConnectionStatus status, String label, String ip, ConnectableDevice device, ProtocolType protocolType) {
        this.status = status;
        this.label = label;
        this.ip = ip;
        this.device = device;
        this.protocolType = protocolType;
    }
}
