package app.core

/** Offset set on each EcoAirPlaySender prepare for the target TV: 36 for a Roku, otherwise 0. */
object BatteryMonitor {
    @Volatile
    @JvmField
    var targetOffset = 0
}
