package firetv

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.LoadingDialog
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.Description
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.PinRequest
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.model.PinVerify
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.brand.firetv.network.service.RemoteService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import state.FireTvState

/**
 * Fire TV remote (brand "Fire"). Keys go to the TV's remote REST service (RemoteService, port 8080):
 * when the remote opens, the TV shows a PIN (pin/display), the PIN typed in the PIN sheet is
 * verified (pin/verify) for a client token, and each button then sends one action with it.
 * Without a paired TV, or when the TV does not answer a key, a key press shows a message. The
 * remote service has no volume or mute action, so the remote shows no such buttons.
 */
class FireTvRemoteFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fire_tv_remote, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindKey(view, R.id.btn_up, "dpad_up")
        bindKey(view, R.id.btn_down, "dpad_down")
        bindKey(view, R.id.btn_left, "dpad_left")
        bindKey(view, R.id.btn_right, "dpad_right")
        bindKey(view, R.id.btn_ok, "select")
        bindKey(view, R.id.btn_back, "back")
        bindKey(view, R.id.btn_home, "home")
        bindKey(view, R.id.btn_play_pause, "play")
        bindKey(view, R.id.btn_rev, "rewind")
        bindKey(view, R.id.btn_fwd, "forward")
        pair()
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<TextView>(R.id.txt_remote_status)?.text = if (FireTvState.isConnected) "Connected" else "Not connected"
    }

    /** Asks the connected Fire TV to show a PIN, then asks for it in the PIN sheet. */
    fun pair() {
        val ip = (activity?.application as? ScreenCastApplication)?.connectedDevice?.takeIf { it.isConnected() }?.getIpAddress() ?: return
        if (FireTvState.isConnecting) return
        FireTvState.isConnecting = true
        val api = service(ip)
        api.requestPinCode(API_KEY, PinRequest(Build.MODEL)).enqueue(onMain({ _ ->
            val sheet = LoadingDialog(requireContext())
            sheet.onSubmit = { pin -> api.verifyPinCode(API_KEY, PinVerify(pin)).enqueue(onMain({ answer -> paired(ip, answer) }, { failed() })) }
            sheet.onCancel = { FireTvState.isConnecting = false }
            sheet.onClose = sheet.onCancel
            sheet.show()
        }, { failed() }))
    }

    private fun paired(ip: String, answer: Description?) {
        clientToken = answer?.description.orEmpty()
        FireTvState.isConnecting = false
        FireTvState.isConnected = true
        FireTvState.deviceAddress = ip
        view?.findViewById<TextView>(R.id.txt_remote_status)?.text = "Connected"
    }

    private fun failed() {
        FireTvState.isConnecting = false
        if (isAdded) Toast.makeText(requireContext(), getString(R.string.connect_to_tv_failed), Toast.LENGTH_SHORT).show()
    }

    /** A Retrofit callback that runs on the main thread while the fragment is added; errors and HTTP failures go to [error]. */
    private fun <T> onMain(ok: (T?) -> Unit, error: () -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            activity?.runOnUiThread { if (isAdded) (if (response.isSuccessful) ok(response.body()) else error()) }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            activity?.runOnUiThread { if (isAdded) error() }
        }
    }

    fun bindKey(root: View, id: Int, action: String) {
        root.findViewById<View>(id).setOnClickListener {
            if (!FireTvState.isConnected) {
                failed()
            } else {
                val api = service(FireTvState.deviceAddress)
                val call = if (action == "play") api.actionRemotePlay(API_KEY, clientToken, action) else api.actionRemote(API_KEY, clientToken, action)
                call.enqueue(onMain({ }, { failed() }))
            }
        }
    }

    companion object {
        /** The Fire TV remote API's key, sent as x-api-key on every call. */
        const val API_KEY = "0987654321"

        /** The client token of the paired TV (pin/verify's description); sent as x-client-token. */
        @JvmStatic
        var clientToken = ""

        /** The Fire TV remote REST service of the TV at ip. */
        @JvmStatic
        fun service(ip: String): RemoteService = Retrofit.Builder().baseUrl("http://$ip:8080/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(RemoteService::class.java)
    }
}
