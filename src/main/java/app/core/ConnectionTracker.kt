package app.core

/** Records connection results per device address: failures counted, successes remembered. */
object ConnectionTracker {
    private val failures = HashMap<String, Int>()
    private val connected = HashSet<String>()

    @Synchronized
    fun onConnected(ipAddress: String?) {
        if (ipAddress == null) return
        failures.remove(ipAddress)
        connected.add(ipAddress)
    }

    @Synchronized
    fun onFailed(ipAddress: String?) {
        if (ipAddress == null) return
        failures[ipAddress] = (failures[ipAddress] ?: 0) + 1
    }

}
