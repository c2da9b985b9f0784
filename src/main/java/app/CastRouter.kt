package app

import android.os.Handler
import android.os.Looper
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.CastService

/**
 * Where CastWebService sends its Chromecast work: the device's Cast service (null for any other
 * device, or no device) and the main-thread handler the cast steps are posted to.
 */
object CastRouter {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun serviceFor(device: ConnectableDevice?): CastService? =
        device?.getServiceByName(CastService.ID) as? CastService
}
