package samsung

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.BaseCastActivity
import app.core.CastTask2
import app.core.SamsungTvManager
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import org.json.JSONObject

/**
 * Samsung TV remote (brand "SAMSUNG_TV"). Each button sends one key to the TV over its own remote
 * protocol (the Tizen remote websocket, ws 8001 / wss 8002, through SamsungTvManager).
 * Without a connected device, or when the TV can't be reached, a key press shows a message.
 */
class SamsungRemoteFragment : Fragment() {
    private var playing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_samsung_remote, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindKey(view, R.id.btn_up) { "KEY_UP" }
        bindKey(view, R.id.btn_down) { "KEY_DOWN" }
        bindKey(view, R.id.btn_left) { "KEY_LEFT" }
        bindKey(view, R.id.btn_right) { "KEY_RIGHT" }
        bindKey(view, R.id.btn_ok) { "KEY_ENTER" }
        bindKey(view, R.id.btn_back) { "KEY_RETURN" }
        bindKey(view, R.id.btn_home) { "KEY_HOME" }
        bindKey(view, R.id.btn_vol_up) { "KEY_VOLUP" }
        bindKey(view, R.id.btn_vol_down) { "KEY_VOLDOWN" }
        bindKey(view, R.id.btn_mute) { "KEY_MUTE" }
        // Play and pause take turns, as the TV has no single play/pause key.
        bindKey(view, R.id.btn_play_pause) { playing = !playing; if (playing) "KEY_PLAY" else "KEY_PAUSE" }
        bindKey(view, R.id.btn_rev) { "KEY_REWIND" }
        bindKey(view, R.id.btn_fwd) { "KEY_FF" }
    }

    override fun onResume() {
        super.onResume()
        val connected = (activity?.application as? ScreenCastApplication)?.connectedDevice?.isConnected() == true
        view?.findViewById<TextView>(R.id.txt_remote_status)?.text = if (connected) "Connected" else "Not connected"
    }

    /** The Samsung TV's address: the one SamsungTvManager connects to, else the connected device's. */
    fun tvAddress(): String? {
        val device = (activity?.application as? ScreenCastApplication)?.connectedDevice
        return SamsungTvManager.deviceIp ?: device?.takeIf { it.isConnected() }?.getIpAddress()
    }

    /**
     * Each press goes out as one ms.remote.control message on the TV's remote-control channel
     * (CastTask2 kind 11: sent at once on an open channel, else after SamsungTvManager opens it,
     * asking the TV to allow this phone the first time).
     */
    fun bindKey(root: View, id: Int, key: () -> String) {
        root.findViewById<View>(id).setOnClickListener {
            val ip = tvAddress()
            val host = activity as? BaseCastActivity
            if (ip == null || host == null) {
                failed()
            } else {
                val params = JSONObject().put("Cmd", "Click").put("DataOfCmd", key()).put("Option", "false").put("TypeOfRemote", "SendRemoteKey")
                CastTask2(ip, host, JSONObject().put("method", "ms.remote.control").put("params", params).toString(), 11).invoke()
                // With no open channel the key waits for the attempt CastTask2 started; one that ends without a channel never reached the TV.
                if (SamsungTvManager.activeChannel == null) SamsungTvManager.activeAttempt?.callbacks?.add { if (SamsungTvManager.activeChannel == null) failed() }
            }
        }
    }

    fun failed() {
        if (isAdded) Toast.makeText(requireContext(), getString(R.string.connect_to_tv_failed), Toast.LENGTH_SHORT).show()
    }
}
