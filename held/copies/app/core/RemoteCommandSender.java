/*
 * Registers this device's local services with a remote device under a mapped protocol name, and
 * returns whether that worked. send first opens a local connection to read the local service list
 * and the local device record, and closes it before going on. It then opens a second connection to
 * the target device and calls registerServices there. A TException in either step gives false
 * instead of an exception.
 */
package app.core;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TException;

public class RemoteCommandSender {
    /**
     * Ten seconds, which is 10000 ms; it is narrowed to int for connect.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);

    public static boolean send(String protocol, Device device) {
        if (device == null || StringUtils.isNullOrEmpty(protocol)) {
            return false;
        }

        // A protocol that maps to null or empty returns false here, before any connection is
        // opened.
        String baseProtocol = DiscoveryProtocols.mapProtocol(protocol);

        if (StringUtils.isNullOrEmpty(baseProtocol)) {
            return false;
        }

        DeviceServices localServices = null;

        TransportConnection cServer = null;

        try {
            cServer = CastSessionManager.openLocalConnection();

            MediaSession2 deviceApi = (MediaSession2) cServer.getClient();

            List prjAgentBucketName = deviceApi.getLocalServices();
            // A null or empty service list leaves localServices null, so nothing is sent to the
            // remote device.
            if (prjAgentBucketName != null && !prjAgentBucketName.isEmpty()) {

                Device localDeviceInfo = deviceApi.getDevice(CastSessionManager.getLocalDeviceId());
                if (localDeviceInfo != null) {
                    localServices = new DeviceServices(localDeviceInfo, prjAgentBucketName);
                }
            }
        } catch (TException e) {
            // Không lấy được dịch vụ cục bộ: xử lý như chưa có dịch vụ.
        } finally {
            if (cServer != null) cServer.close();
        }

        if (localServices == null) {
            return false;
        }

        Description2 remoteDeviceHeader = CastSessionManager.getLocalDescription();
        TransportConnection cClient = new TransportConnection(device, remoteDeviceHeader, new RemoteServiceClient.ClientFactory());

        try {
            DeviceServiceApi api = (DeviceServiceApi) cClient.connect((int) TIMEOUT_MILLIS);
            api.registerServices(localServices, baseProtocol);
            return true;
        } catch (TException e) {
            return false;
        } finally {
            cClient.close();
        }
    }
}
