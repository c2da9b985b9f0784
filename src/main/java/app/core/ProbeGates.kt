package app.core

/**
 * Gates of the probes that reach out to addresses on the network. The sensitive probe gate is set
 * at app start (StartupTask3 kind 4).
 */
object ProbeGates {
    @JvmField
    @Volatile
    var sensitiveProbeGate: ProbeGate? = null
}

/**
 * Whether a sensitive probe may run now (kind 3): not while the phone's traffic runs through a VPN,
 * which keeps the TVs on the LAN out of reach.
 */
class ProbeGate(@JvmField val kind: Int) {
    fun isAllowed(): Boolean = !NetworkInfo2.current.vpn
}
