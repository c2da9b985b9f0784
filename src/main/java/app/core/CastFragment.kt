package app.core

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity

/**
 * Cast page: connect a TV, then mirror directly or through the TV browser. While a connection is
 * being made the layoutConnecting overlay covers the page; [binding] exists only while the view
 * does, so MainActivity reads it as nullable.
 */
class CastFragment : Fragment() {
    var binding: FragmentCastBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = FragmentCastBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding ?: return
        views.btnConnectDevice.setOnClickListener {
            views.layoutConnecting.visibility = View.VISIBLE
            (activity as? MainActivity)?.showDeviceDialog({
                binding?.layoutConnecting?.visibility = View.GONE
                updateStatus()
            }, {
                binding?.layoutConnecting?.visibility = View.GONE
                updateStatus()
            })
        }
        views.btnScreenMirroring.setOnClickListener { (activity as? MainActivity)?.selectConnectionType() }
        views.btnBrowserMirror.setOnClickListener {
            val intent = Intent(requireContext(), ConnectionTypeActivity::class.java)
            intent.putExtra("OPEN_WEB_MIRROR", true)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        updateStatus()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun updateStatus() {
        val device = (activity?.application as? ScreenCastApplication)?.connectedDevice
        binding?.txtCastStatus?.text =
            if (device != null && device.isConnected()) "Connected: " + (device.getFriendlyName() ?: device.getIpAddress() ?: "")
            else "No device connected"
    }
}
