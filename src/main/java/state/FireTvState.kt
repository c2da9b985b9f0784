package state

/**
 * Connection state of the Fire TV remote (REST on the TV): whether it is connected or still
 * connecting, and the TV's address. RemoteControlActivity clears it before showing the remote.
 */
object FireTvState {
    @JvmField
    var isConnected = false

    @JvmField
    var isConnecting = false

    @JvmField
    var deviceAddress = ""

    /** Clears the state when the TV disconnects. */
    @JvmStatic
    fun reset() {
        isConnected = false
        isConnecting = false
        deviceAddress = ""
    }
}
