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
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.App
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.Description
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import state.FireTvState

/**
 * The "Channel" tab of the Fire TV remote: lists the apps installed on the paired Fire TV
 * (RemoteService.getApps, with the remote's client token) and opens the tapped one on the TV.
 */
class ChannelFragment : Fragment() {
    private var list: RecyclerView? = null
    private var emptyText: TextView? = null
    private val items = ArrayList<App>()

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
                    (holder.itemView as TextView).text = app.name ?: app.appId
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

    fun loadApps() {
        if (!FireTvState.isConnected) {
            emptyText?.visibility = View.VISIBLE
            return
        }
        val api = FireTvRemoteFragment.service(FireTvState.deviceAddress)
        api.getApps(FireTvRemoteFragment.API_KEY, FireTvRemoteFragment.clientToken).enqueue(object : Callback<List<App>> {
            override fun onResponse(call: Call<List<App>>, response: Response<List<App>>) {
                activity?.runOnUiThread {
                    items.clear()
                    items.addAll(response.body().orEmpty())
                    list?.adapter?.notifyDataSetChanged()
                    emptyText?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                }
            }

            override fun onFailure(call: Call<List<App>>, t: Throwable) {
                activity?.runOnUiThread { emptyText?.visibility = View.VISIBLE }
            }
        })
    }

    fun launch(app: App) {
        if (!FireTvState.isConnected) {
            Toast.makeText(requireContext(), getString(R.string.connect_to_tv_failed), Toast.LENGTH_SHORT).show()
            return
        }
        FireTvRemoteFragment.service(FireTvState.deviceAddress).openApp(FireTvRemoteFragment.API_KEY, FireTvRemoteFragment.clientToken, app.appId.orEmpty())
            .enqueue(object : Callback<Description> {
                override fun onResponse(call: Call<Description>, response: Response<Description>) {}
                override fun onFailure(call: Call<Description>, t: Throwable) {
                    activity?.runOnUiThread { if (isAdded) Toast.makeText(requireContext(), getString(R.string.connect_to_tv_failed), Toast.LENGTH_SHORT).show() }
                }
            })
    }
}
