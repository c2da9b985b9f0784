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
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.RemoteControlActivity

/**
 * Home page of MainActivity in TV-remote mode: the user picks the TV brand and gets its remote
 * (RemoteControlActivity with EXTRA_BRAND). Without a connected TV the device dialog opens first
 * and the remote follows once a TV is connected.
 */
class RemoteHomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_remote_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_connect_device).setOnClickListener {
            (activity as? MainActivity)?.showDeviceDialog({ updateStatus() }, { updateStatus() })
        }
        bindBrand(view, R.id.btn_brand_roku, "Roku")
        bindBrand(view, R.id.btn_brand_samsung, "SAMSUNG_TV")
        bindBrand(view, R.id.btn_brand_lg, "LG_TV")
        bindBrand(view, R.id.btn_brand_android_tv, "ANDROID_TV")
        bindBrand(view, R.id.btn_brand_chromecast, "CHROME_TV")
        bindBrand(view, R.id.btn_brand_fire, "Fire")
    }

    override fun onResume() {
        super.onResume()
        updateStatus()
    }

    fun isConnected(): Boolean =
        (activity?.application as? ScreenCastApplication)?.connectedDevice?.isConnected() == true

    fun updateStatus() {
        val device = (activity?.application as? ScreenCastApplication)?.connectedDevice
        view?.findViewById<TextView>(R.id.txt_cast_status)?.text =
            if (device != null && device.isConnected()) "Connected: " + (device.getFriendlyName() ?: device.getIpAddress() ?: "")
            else "No device connected"
    }

    fun bindBrand(root: View, id: Int, brand: String) {
        root.findViewById<View>(id).setOnClickListener {
            if (isConnected()) {
                openRemote(brand)
            } else {
                (activity as? MainActivity)?.showDeviceDialog({
                    updateStatus()
                    if (isConnected()) openRemote(brand)
                }, { updateStatus() })
            }
        }
    }

    fun openRemote(brand: String) {
        val intent = Intent(requireContext(), RemoteControlActivity::class.java)
        intent.putExtra("EXTRA_BRAND", brand)
        startActivity(intent)
    }
}
