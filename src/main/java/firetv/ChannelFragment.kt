package firetv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.core.AppInfo
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication

/**
 * The "Channel" tab of the Fire TV remote: lists the apps installed on the connected Fire TV
 * (Launcher.getAppList) and opens the tapped one on the TV.
 */
class ChannelFragment : Fragment() {
    private var list: RecyclerView? = null
    private var emptyText: TextView? = null
    private val items = ArrayList<AppInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_channel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyText = view.findViewById(R.id.txt_channel_empty)
        list = view.findViewById<RecyclerView>(R.id.rv_channel).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
                    return object : RecyclerView.ViewHolder(row) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val app = items[position]
                    (holder.itemView as TextView).text = app.getName() ?: app.getId()
                    holder.itemView.setOnClickListener { launch(app) }
                }

                override fun getItemCount(): Int = items.size
            }
        }
        loadApps()
    }

    override fun onDestroyView() {
        list = null
        emptyText = null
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
            emptyText?.visibility = View.VISIBLE
            return
        }
        launcher.getAppList(object : Launcher.AppListListener {
            override fun onSuccess(apps: List<AppInfo>?) {
                activity?.runOnUiThread {
                    items.clear()
                    items.addAll(apps ?: emptyList())
                    list?.adapter?.notifyDataSetChanged()
                    emptyText?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                }
            }

            override fun onError(error: ServiceCommandError?) {
                activity?.runOnUiThread { emptyText?.visibility = View.VISIBLE }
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
}
