package app.core

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.RemoteControlActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity

/**
 * Home page of MainActivity in the TV main mode (pref key_webos_main_mode): the connection state
 * and one entry per cast job. MainActivity tells it about connection changes through
 * [onCastConnected] and [onCastDisconnected].
 */
class NewHomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_new_home_tv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_connect_device).setOnClickListener {
            (activity as? MainActivity)?.showDeviceDialog({}, {})
        }
        view.findViewById<View>(R.id.btn_screen_mirroring).setOnClickListener {
            (activity as? MainActivity)?.selectConnectionType()
        }
        view.findViewById<View>(R.id.btn_photo).setOnClickListener { (activity as? MainActivity)?.openImageLibrary() }
        view.findViewById<View>(R.id.btn_video).setOnClickListener { (activity as? MainActivity)?.openVideoLibrary() }
        view.findViewById<View>(R.id.btn_music).setOnClickListener { (activity as? MainActivity)?.openMusicLibrary() }
        view.findViewById<View>(R.id.btn_browser).setOnClickListener {
            startActivity(Intent(requireContext(), WebsiteActivity::class.java))
        }
        view.findViewById<View>(R.id.btn_iptv).setOnClickListener {
            startActivity(Intent(requireContext(), IptvActivity::class.java))
        }
        view.findViewById<View>(R.id.btn_remote).setOnClickListener {
            // The connected TV's platform label picks its remote; an unknown label lets the remote detect the TV.
            startActivity(Intent(requireContext(), RemoteControlActivity::class.java)
                .putExtra("EXTRA_BRAND", DeviceTypeDetector.detectPlatform((activity as? MainActivity)?.connectedDevice)))
        }
    }

    override fun onResume() {
        super.onResume()
        val device = (activity?.application as? ScreenCastApplication)?.connectedDevice
        val host = activity as? MainActivity ?: return
        if (device != null && device.isConnected()) onCastConnected(host) else onCastDisconnected(host)
    }

    fun onCastConnected(activity: MainActivity) {
        val device = (requireActivity().application as ScreenCastApplication).connectedDevice
        val name = device?.getFriendlyName() ?: device?.getIpAddress() ?: ""
        view?.findViewById<TextView>(R.id.txt_cast_status)?.text = "Connected: $name"
    }

    fun onCastDisconnected(activity: MainActivity) {
        view?.findViewById<TextView>(R.id.txt_cast_status)?.text = "No device connected"
    }
}
