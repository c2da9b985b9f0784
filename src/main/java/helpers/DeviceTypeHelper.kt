package helpers

import android.content.Context
import app.core.AdLoader2
import com.connectsdk.device.ConnectableDevice
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication

/**
 * Brand checks of the connected TV for the remote screen, by context: they read the application's
 * connected device and use the same brand tests as DeviceTypeDetector (AdLoader2). No device is
 * no brand.
 */
object DeviceTypeHelper {
    private fun connected(context: Context): ConnectableDevice? =
        (context.applicationContext as? ScreenCastApplication)?.connectedDevice

    @JvmStatic
    fun isLgDevice(context: Context): Boolean = AdLoader2.isLgTv(connected(context))

    @JvmStatic
    fun isAndroidTvDevice(context: Context): Boolean = AdLoader2.isAndroidTv(connected(context))

    @JvmStatic
    fun isFireTvDevice(context: Context): Boolean = AdLoader2.isFireTv(connected(context))
}
