package common

import android.content.Context
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * The signal badge of the direct-mirror tab. Below -67 dBm the Wi-Fi counts as weak (the same
 * limit MirrorSession uses for its weak-signal settings); off Wi-Fi the badge asks for Wi-Fi. An
 * unknown signal on Wi-Fi shows no badge.
 */
class SignalStatus(val isVisible: Boolean, val level: Level) {

    enum class Level(val iconRes: Int, val backgroundColorRes: Int, val textColorRes: Int, val labelRes: Int) {
        STRONG(R.drawable.ic_wifi_strong, R.color.color_E7F4E7, R.color.color_008914, R.string.wifi_signal_strong),
        WEAK(R.drawable.ic_wifi_weak, R.color.color_FFEDBC, R.color.color_262626, R.string.wifi_signal_weak),
        OFF(R.drawable.ic_wifi_off, R.color.color_FEE1E1, R.color.color_262626, R.string.wifi_required),
    }

    companion object {
        const val WEAK_RSSI_DBM = -67

        @JvmStatic
        fun of(context: Context, state: WifiState): SignalStatus {
            if (!state.onWifi) {
                return SignalStatus(true, Level.OFF)
            }
            val rssi = state.rssi ?: return SignalStatus(false, Level.STRONG)
            return SignalStatus(true, if (rssi < WEAK_RSSI_DBM) Level.WEAK else Level.STRONG)
        }
    }
}
