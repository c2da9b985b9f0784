package app.core

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.changer_icon.ChangerIconActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.RemoteControlActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity

/**
 * The tools page of MainActivity (second page): entries for the screens that are not on the home
 * page's main grid.
 */
class ToolsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_screen_mirroring).setOnClickListener {
            (activity as? MainActivity)?.selectConnectionType()
        }
        view.findViewById<View>(R.id.btn_browser).setOnClickListener { open(WebsiteActivity::class.java) }
        view.findViewById<View>(R.id.btn_iptv).setOnClickListener { open(IptvActivity::class.java) }
        view.findViewById<View>(R.id.btn_remote).setOnClickListener {
            // The connected TV's platform label picks its remote; an unknown label lets the remote detect the TV.
            startActivity(Intent(requireContext(), RemoteControlActivity::class.java)
                .putExtra("EXTRA_BRAND", DeviceTypeDetector.detectPlatform((activity as? MainActivity)?.connectedDevice)))
        }
        view.findViewById<View>(R.id.btn_ai_help).setOnClickListener { open(AiChatActivity::class.java) }
        view.findViewById<View>(R.id.btn_change_icon).setOnClickListener { open(ChangerIconActivity::class.java) }
    }

    fun open(screen: Class<*>) {
        startActivity(Intent(requireContext(), screen))
    }
}
