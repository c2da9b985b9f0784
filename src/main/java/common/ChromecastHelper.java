package common;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.CastService;
import com.connectsdk.service.DeviceService;

/**
 * Brings up the link to a Chromecast receiver before direct audio starts on it. Used by
 * ConnectionTypeActivity when the device's Chromecast service reports its link down.
 */
public final class ChromecastHelper {
    private ChromecastHelper() {
    }

    /** A null device, or one without a Chromecast service, is left alone. */
    public static void launch(ConnectableDevice device) {
        if (device == null) {
            return;
        }
        DeviceService service = device.getServiceByName(CastService.ID);
        if (service != null) {
            service.connect();
        }
    }
}
