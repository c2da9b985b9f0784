package app.core

import com.connectsdk.device.ConnectableDevice

object DeviceChecks {
    /**
     * A TV that offers both Cast and DLNA is reached through DLNA, unless it is an Android TV,
     * whose Cast receiver is its own.
     */
    @JvmStatic
    fun isDlnaPreferred(device: ConnectableDevice): Boolean =
        device.serviceId?.contains("DLNA") == true && device.serviceId?.contains("AndroidTV") != true
}
