package app.core

/**
 * Posted after a Connect SDK connect: if the device is connected by then but its ready callback
 * has not come (or came while the screen was busy), the connection is taken up now.
 */
class ConnectDelayRunnable(private val activity: BaseCastActivity, private val kind: Int) : Runnable {
    override fun run() {
        val device = activity.pendingDevice ?: return
        if (device.isConnected) {
            activity.onDeviceReady(device)
        }
    }
}
