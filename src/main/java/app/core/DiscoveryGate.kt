package app.core

import com.connectsdk.discovery.DiscoveryManager

/**
 * The quiet rule of discovery (kind 21): while the app is in the background with a connected
 * device, the periodic scans stay quiet.
 */
class GateRule(@JvmField val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = com.connectsdk.etc.helper.DeviceServiceReachability.isBackGround
}

/** Hands a rule to DiscoveryManager as its quiet gate (kind 8). */
class GateAdapter(@JvmField val kind: Int, @JvmField val rule: () -> Boolean) : DiscoveryManager.QuietGate {
    override fun isQuiet(): Boolean = rule()
}
