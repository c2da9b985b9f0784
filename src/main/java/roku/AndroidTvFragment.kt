package roku

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.connectsdk.service.capability.KeyControl
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication

/**
 * Android TV remote (brand "ANDROID_TV"). Each button sends one key to the connected TV through
 * the device's KeyControl capability (Connect SDK talks the TV's own protocol: the Android TV remote protocol).
 * Without a connected device a key press only shows a message.
 */
class AndroidTvFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_android_tv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindKey(view, R.id.btn_up) { it.up(null) }
        bindKey(view, R.id.btn_down) { it.down(null) }
        bindKey(view, R.id.btn_left) { it.left(null) }
        bindKey(view, R.id.btn_right) { it.right(null) }
        bindKey(view, R.id.btn_ok) { it.ok(null) }
        bindKey(view, R.id.btn_back) { it.back(null) }
        bindKey(view, R.id.btn_home) { it.home(null) }
        bindKey(view, R.id.btn_vol_up) { it.volumeUp(null) }
        bindKey(view, R.id.btn_vol_down) { it.volumeDown(null) }
        bindKey(view, R.id.btn_mute) { it.mute(null) }
        bindKey(view, R.id.btn_play_pause) { it.playPause(null) }
        bindKey(view, R.id.btn_rev) { it.sendRev(null) }
        bindKey(view, R.id.btn_fwd) { it.sendFwd(null) }
    }

    override fun onResume() {
        super.onResume()
        val connected = (activity?.application as? ScreenCastApplication)?.connectedDevice?.isConnected() == true
        view?.findViewById<TextView>(R.id.txt_remote_status)?.text = if (connected) "Connected" else "Not connected"
    }

    fun keyControl(): KeyControl? {
        val device = (activity?.application as? ScreenCastApplication)?.connectedDevice ?: return null
        if (!device.isConnected()) return null
        return device.getCapability(KeyControl::class.java)
    }

    fun bindKey(root: View, id: Int, send: (KeyControl) -> Unit) {
        root.findViewById<View>(id).setOnClickListener {
            val keys = keyControl()
            if (keys == null) {
                Toast.makeText(requireContext(), getString(R.string.connect_to_tv_failed), Toast.LENGTH_SHORT).show()
            } else {
                send(keys)
            }
        }
    }
}
