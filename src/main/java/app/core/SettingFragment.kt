package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.FragmentSettingBinding
import app.SettingsViewHandler
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.about_us.AboutUsActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.changer_icon.ChangerIconActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.settings.SettingsActivity

/**
 * The settings page of MainActivity (last page), on the same fragment_setting layout as
 * SettingsActivity: help (AI chat), rate and share on the store page, privacy policy, feedback
 * mail, about, icon changer, fan page (in the browser), the consent's privacy options, the premium
 * banner (the paywall). The back button is hidden because the page lives in the pager.
 */
class SettingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.imgBack)?.visibility = View.GONE
        view.findViewById<View>(R.id.btnFAQs)?.setOnClickListener { openAiChat() }
        view.findViewById<View>(R.id.layoutChatAi)?.setOnClickListener { openAiChat() }
        view.findViewById<View>(R.id.aboutUs)?.setOnClickListener {
            startActivity(Intent(requireContext(), AboutUsActivity::class.java))
        }
        view.findViewById<View>(R.id.txtChangeIcon)?.setOnClickListener {
            startActivity(Intent(requireContext(), ChangerIconActivity::class.java))
        }
        view.findViewById<View>(R.id.txtVersion)?.setOnClickListener { openUrl(storeUrl()) }
        view.findViewById<View>(R.id.more_app)?.setOnClickListener { openUrl(storeUrl()) }
        view.findViewById<View>(R.id.privacy_policy)?.setOnClickListener {
            openUrl("https://policy.example/privacy-policy")
        }
        view.findViewById<View>(R.id.panpage)?.setOnClickListener {
            openUrl("https://www.facebook.com/profile.php?id=100000000000001")
        }
        view.findViewById<View>(R.id.cmp)?.setOnClickListener {
            UmpConsentManager(requireContext()).requestConsentUpdate(requireActivity())
        }
        view.findViewById<View>(R.id.share)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, storeUrl())
            startActivity(Intent.createChooser(intent, "Choose one"))
        }
        view.findViewById<View>(R.id.btnFeedback)?.setOnClickListener {
            FileUtils.sendFeedbackEmail(requireContext(), getString(R.string.feedback))
        }
        view.findViewById<View>(R.id.btnCast)?.setOnClickListener {
            (activity as? MainActivity)?.showDeviceDialog({}, {})
        }
        // The premium banner and the information header as SettingsActivity has them
        SettingsActivity.refreshAdViews(FragmentSettingBinding.bind(view))
        view.findViewById<View>(R.id.img_banner)?.clickWithDebounce(SettingsViewHandler(requireActivity(), 0))
        view.findViewById<ImageView>(R.id.bgInfro)?.loadImage(R.drawable.bg_setting_infor)
        val version = runCatching {
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        }.getOrNull()
        if (version != null) {
            (view.findViewById<View>(R.id.txtVersion) as? TextView)?.text = version
        }
    }

    override fun onResume() {
        super.onResume()
        // Again on return, as SettingsActivity.onResume: a purchase made on another screen shows
        SettingsActivity.refreshAdViews(FragmentSettingBinding.bind(requireView()))
    }

    fun storeUrl(): String = "https://play.google.com/store/apps/details?id=" + requireContext().packageName

    fun openAiChat() {
        startActivity(Intent(requireContext(), AiChatActivity::class.java))
    }

    fun openUrl(url: String) {
        openIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openIntent(intent: Intent) {
        // Without an app to handle the link a toast is shown instead of a crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "No app found to open this", Toast.LENGTH_SHORT).show()
        }
    }
}
