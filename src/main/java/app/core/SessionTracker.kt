package app.core

/** State kept for the TV of the running AirPlay session; cleared when the sender releases it. */
object SessionTracker {
    fun reset() {
        BatteryMonitor.targetOffset = 0
    }
}
