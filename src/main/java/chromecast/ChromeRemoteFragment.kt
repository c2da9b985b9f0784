package chromecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.BaseCastActivity
import app.core.CastConnectionController
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication

/**
 * Chromecast / Google TV remote (brands "CHROME_TV" and "ANDROID_TV"). Opening it creates the
 * CastConnectionController (the Android TV remote connection to the TV's port 6466); each button
 * sends one Android key code through it. A failed connection shows "connect to TV failed".
 */
class ChromeRemoteFragment : Fragment() {

    /** The connection each key goes through, created with the view. */
    var inputHelper: CastConnectionController? = null

    /** Play/pause alternates between the play (126) and pause (127) key codes. */
    var isPlaying = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_chrome_remote, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputHelper = CastConnectionController(requireActivity() as BaseCastActivity)
        bindKey(view, R.id.btn_up) { 19 }
        bindKey(view, R.id.btn_down) { 20 }
        bindKey(view, R.id.btn_left) { 21 }
        bindKey(view, R.id.btn_right) { 22 }
        bindKey(view, R.id.btn_ok) { 23 }
        bindKey(view, R.id.btn_back) { 4 }
        bindKey(view, R.id.btn_home) { 3 }
        bindKey(view, R.id.btn_vol_up) { 24 }
        bindKey(view, R.id.btn_vol_down) { 25 }
        bindKey(view, R.id.btn_mute) { 164 }
        bindKey(view, R.id.btn_play_pause) { isPlaying = !isPlaying; if (isPlaying) 126 else 127 }
        bindKey(view, R.id.btn_rev) { 88 }
        bindKey(view, R.id.btn_fwd) { 87 }
    }

    override fun onResume() {
        super.onResume()
        val connected = (activity?.application as? ScreenCastApplication)?.connectedDevice?.isConnected() == true
        view?.findViewById<TextView>(R.id.txt_remote_status)?.text = if (connected) "Connected" else "Not connected"
    }

    fun bindKey(root: View, id: Int, code: () -> Int) {
        root.findViewById<View>(id).setOnClickListener {
            inputHelper?.executeAction(code())
        }
    }
}
