package chromecast

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FragmentChannelListBinding
import com.connectsdk.core.AppInfo
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication

/**
 * The "Channel" tab of the Chromecast / Android TV remote: lists the apps installed on the
 * connected TV (Launcher.getAppList) and starts the tapped one. RemoteControlActivity pushes its
 * theme in through [themeType], [_binding] and [adapter].
 */
class ChannelListFragment : Fragment() {
    var themeType = 2
    var _binding: FragmentChannelListBinding? = null
    var adapter: ChannelAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChannelListBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        val listAdapter = ChannelAdapter { app -> launch(app) }
        listAdapter.themeType = themeType
        adapter = listAdapter
        binding.rvChannel.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChannel.adapter = listAdapter
        binding.setThemeType(themeType)
        loadApps()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    fun launcher(): Launcher? {
        val device = (activity?.application as? ScreenCastApplication)?.connectedDevice ?: return null
        if (!device.isConnected()) return null
        return device.getCapability(Launcher::class.java)
    }

    fun loadApps() {
        val launcher = launcher()
        if (launcher == null) {
            _binding?.txtChannelEmpty?.visibility = View.VISIBLE
            return
        }
        launcher.getAppList(object : Launcher.AppListListener {
            override fun onSuccess(apps: List<AppInfo>?) {
                activity?.runOnUiThread {
                    val binding = _binding ?: return@runOnUiThread
                    val list = apps ?: emptyList()
                    adapter?.submit(list)
                    binding.txtChannelEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                }
            }

            override fun onError(error: ServiceCommandError?) {
                activity?.runOnUiThread { _binding?.txtChannelEmpty?.visibility = View.VISIBLE }
            }
        })
    }

    fun launch(app: AppInfo) {
        val launcher = launcher()
        if (launcher == null) {
            Toast.makeText(requireContext(), getString(R.string.connect_to_tv_failed), Toast.LENGTH_SHORT).show()
            return
        }
        launcher.launchApp(app.getId(), null)
    }

    /** One row per TV app; the text colour follows [themeType] like the binding's. */
    class ChannelAdapter(private val onClick: (AppInfo) -> Unit) : RecyclerView.Adapter<ChannelAdapter.Holder>() {
        var themeType = 2
        private val items = ArrayList<AppInfo>()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        fun submit(apps: List<AppInfo>) {
            items.clear()
            items.addAll(apps)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return Holder(view as TextView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val app = items[position]
            holder.text.text = app.getName() ?: app.getId()
            holder.text.setTextColor(if (themeType == 1) Color.parseColor("#262626") else Color.WHITE)
            holder.itemView.setOnClickListener { onClick(app) }
        }

        override fun getItemCount(): Int = items.size
    }
}
