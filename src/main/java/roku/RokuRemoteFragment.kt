package roku

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication

/**
 * Roku remote shown by RemoteControlActivity for the "Roku" brand. Each button sends one key to the connected TV through
 * the device's KeyControl capability (Connect SDK talks the TV's own protocol: Roku ECP keypress on port 8060).
 * Without a connected device, or when the TV does not answer a key, a key press shows a message.
 */
class RokuRemoteFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_roku_remote, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindKey(view, R.id.btn_up) { it.up(sent) }
        bindKey(view, R.id.btn_down) { it.down(sent) }
        bindKey(view, R.id.btn_left) { it.left(sent) }
        bindKey(view, R.id.btn_right) { it.right(sent) }
        bindKey(view, R.id.btn_ok) { it.ok(sent) }
        bindKey(view, R.id.btn_back) { it.back(sent) }
        bindKey(view, R.id.btn_home) { it.home(sent) }
        bindKey(view, R.id.btn_vol_up) { it.volumeUp(sent) }
        bindKey(view, R.id.btn_vol_down) { it.volumeDown(sent) }
        bindKey(view, R.id.btn_mute) { it.mute(sent) }
        bindKey(view, R.id.btn_play_pause) { it.playPause(sent) }
        bindKey(view, R.id.btn_rev) { it.sendRev(sent) }
        bindKey(view, R.id.btn_fwd) { it.sendFwd(sent) }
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

    /** Each key's answer: a key the TV did not take says the TV could not be reached. */
    val sent = object : ResponseListener<Any?> {
        override fun onSuccess(answer: Any?) {}

        override fun onError(error: ServiceCommandError) = failed()
    }

    fun failed() {
        if (isAdded) Toast.makeText(requireContext(), getString(R.string.connect_to_tv_failed), Toast.LENGTH_SHORT).show()
    }

    fun bindKey(root: View, id: Int, send: (KeyControl) -> Unit) {
        root.findViewById<View>(id).setOnClickListener {
            val keys = keyControl()
            if (keys == null) {
                failed()
            } else {
                send(keys)
            }
        }
    }
}
