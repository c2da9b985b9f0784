package app.core

import com.connectsdk.device.ConnectableDevice

/**
 * The devices the cast screens list: those discovery knows now, and the names of those connected
 * before (most recent first). A connected device's address is remembered under its friendly name
 * plus "IP", where the screens look it up when the device reports no valid address. Called from
 * IO coroutines; the screen is refreshed on its main thread.
 */
object DeviceRepository {

    private const val KEY_HISTORY = "PREFS_DEVICE_HISTORY"

    @JvmStatic
    @Volatile
    var devices: List<ConnectableDevice> = emptyList()

    @JvmStatic
    @Volatile
    var history: List<String> = emptyList()

    @JvmStatic
    fun refreshDevices(activity: BaseCastActivity) {
        devices = runCatching { ScanController.instance?.compatibleDevices?.values?.toList() }.getOrNull() ?: emptyList()
        activity.runOnUiThread { activity.postStatusCheck(false) }
    }

    @JvmStatic
    fun refreshHistory(activity: BaseCastActivity) {
        history = PrefsStore.getString(KEY_HISTORY).split('\n').filter { it.isNotEmpty() }
    }

    @JvmStatic
    fun refreshConnection(activity: BaseCastActivity) {
        activity.runOnUiThread { activity.refreshStatus() }
    }

    @JvmStatic
    fun saveConnected(device: ConnectableDevice?, activity: BaseCastActivity) {
        val name = device?.friendlyName ?: return
        val ipAddress = device.ipAddress
        if (ipAddress != null && IpValidator.isValid(ipAddress)) {
            PrefsStore.putString(name + "IP", ipAddress)
        }
        val names = listOf(name) + PrefsStore.getString(KEY_HISTORY).split('\n').filter { it.isNotEmpty() && it != name }
        PrefsStore.putString(KEY_HISTORY, names.take(10).joinToString("\n"))
        refreshHistory(activity)
    }
}
