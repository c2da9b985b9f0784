/*
 * Runs an onboarding survey screen with three answer options, a skip link, an other-way link and
 * terms and privacy links. Each of these is wired to its own action object that receives this
 * activity. Leaving the screen goes through openNextScreen, which sends purchased users to
 * MainActivity and everyone else to BillActivity with extras describing the onboarding origin,
 * finishing this screen in both cases. The back press also calls it, with isBestOptionWeek true.
 * openUrl is a static helper that opens a link in whatever app handles it, falling back to a
 * toast.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.answer

import androidx.viewbinding.ViewBindings
import app.core.Analytics as AnalyticsManager
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import answeractions.FirstOptionClickAction
import answeractions.MainIntentInit
import answeractions.OtherWayClickAction
import answeractions.PrivacyClickAction
import answeractions.SecondOptionClickAction
import answeractions.SkipClickAction
import answeractions.TermClickAction
import answeractions.ThirdOptionClickAction
import app.core.AnimatedView
import app.core.ViewUtils.setOnClick
import app.core.ViewUtils.setOnClick as setOnLinkClick
import com.connectsdk.device.ConnectableDevice
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import databinding.ActivityBestAnswerOptionBinding
import device.DeviceCallback
import androidx.viewbinding.ViewBinding

class BestOptionAnswerActivity : AnimatedView<ActivityBestAnswerOptionBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun openUrl(activity: BestOptionAnswerActivity, url: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    activity.showToast(activity.getString(R.string.not_browser))
                }
            } catch (e: Exception) {
                activity.showToast(activity.getString(R.string.not_browser))
            }
        }
    }

    override fun setupViews() {
        // The shared Analytics instance is created on demand before this screen's show event is
        // logged.
        if (AnalyticsManager.instance == null) {
            AnalyticsManager.instance = AnalyticsManager(2)
        }
        AnalyticsManager.instance!!.logEvent("OnbSurveyScr_Show")
        setupFullscreen(this, false)

        // The title resource is parsed as HTML so markup inside it is rendered as styled text.
        // FROM_HTML_MODE_COMPACT needs API 24 or later.
        var spanned: Spanned = Html.fromHtml(
            getString(
                R.string.how_often_do_you_stream_or_watch_content_on_your_tv
            ), Html.FROM_HTML_MODE_COMPACT
        )
        binding.txtTitle.text = spanned
    }

    fun onNetworkChanged() {

    }

    /**
     * Back does not call super, so instead of the default finish it runs the same navigation as
     * the options, with isBestOptionWeek set to true.
     */
    override fun onBackPressed() {
        openNextScreen(true)
    }

    fun onDeviceSelected(device: ConnectableDevice, listener: DeviceCallback) {

    }

    override fun createBinding(): ActivityBestAnswerOptionBinding {
        // Inflated without a parent; the lookups below search this detached tree.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_best_answer_option, null, false)
        // Binds every required child view; the first missing one is reported by its resource name
        var id = R.id.brand
        // brand, guideline, img, imgHoliday and txt_title2 must exist but are not kept by the
        // binding; the other found views go to the binding constructor in the order of the return
        // below.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
            id = R.id.guideline
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.img
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.imgHoliday
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = R.id.option1
                        val option1 = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (option1 != null) {
                            id = R.id.option2
                            val option2 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                            if (option2 != null) {
                                id = R.id.option3
                                val option3 = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                                if (option3 != null) {
                                    id = R.id.otherWay
                                    val otherWay = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (otherWay != null) {
                                        id = R.id.ratio1
                                        val ratio1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                        if (ratio1 != null) {
                                            id = R.id.ratio2
                                            val ratio2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                            if (ratio2 != null) {
                                                id = R.id.ratio3
                                                val ratio3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                                if (ratio3 != null) {
                                                    id = R.id.skip
                                                    val skip = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                    if (skip != null) {
                                                        id = R.id.tvPrivacy
                                                        val tvPrivacy = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                        if (tvPrivacy != null) {
                                                            id = R.id.tvTerm
                                                            val tvTerm = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                            if (tvTerm != null) {
                                                                id = R.id.txt_title
                                                                val txtTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                                if (txtTitle != null) {
                                                                    id = R.id.txt_title2
                                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                                        id = R.id.view3
                                                                        val view3 = ViewBindings.findChildViewById<View>(view, id)
                                                                        if (view3 != null) {
                                                                            // The root must be a ConstraintLayout for this cast
                                                                            // to succeed; any other type throws
                                                                            // ClassCastException.
                                                                            return ActivityBestAnswerOptionBinding(
                                                                                view as ConstraintLayout, option1,
                                                                                option2, option3, otherWay, ratio1,
                                                                                ratio2, ratio3, skip, tvPrivacy,
                                                                                tvTerm, txtTitle, view3
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id holds that view's id because each step reassigns
        // it before looking up.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        setOnClick(binding.skip, SkipClickAction(this))
        setOnClick(binding.otherWay, OtherWayClickAction(this))
        setOnClick(binding.option1, FirstOptionClickAction(this))
        setOnClick(binding.option2, SecondOptionClickAction(this))
        setOnClick(binding.option3, ThirdOptionClickAction(this))
        // setOnLinkClick is the same ViewUtils.setOnClick under another name, so the terms and
        // privacy links are wired exactly like the options above.
        setOnLinkClick(binding.tvTerm, TermClickAction(this))
        setOnLinkClick(binding.tvPrivacy, PrivacyClickAction(this))
    }

    /**
     * isBestOptionWeek only travels as the IS_BEST_OPTION_WEEK extra to BillActivity; the
     * purchased branch ignores it.
     */
    fun openNextScreen(isBestOptionWeek: Boolean) {
        // isPurchased comes from the base class; a purchased user skips the billing screen
        // entirely.
        if (isPurchased()) {
            val intent = Intent(this, MainActivity::class.java)
            // MainIntentInit is applied to the intent before it starts, and finish removes the
            // survey so going back from MainActivity does not return here.
            MainIntentInit.INSTANCE.invoke(intent)
            startActivity(intent, null)
            finish()
        } else {
            // The null check is repeated before each logging call so the shared instance exists
            // whenever it is used.
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = AnalyticsManager(2)
            }
            // localClassName is this activity's class name relative to the app package; it is
            // logged as the origin and also sent as the PREFS_IAP_PURCHASED extra.
            AnalyticsManager.instance!!.logEventWithParam("IAPShow_From", "FromScreen", localClassName)
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = AnalyticsManager(2)
            }
            AnalyticsManager.instance!!.logEvent("IAPOnboarding_Show")
            // The extras mark this launch as coming from onboarding on first open and carry the
            // isBestOptionWeek value passed in.
            val intent = Intent(this, BillActivity::class.java)
                .putExtra("PREFS_IAP_PURCHASED", localClassName)
                .putExtra("PREFS_IAP_SHOW_FROM", "onboarding")
                .putExtra("IS_OPEN_FROM_SPLASH", true)
                .putExtra("FIST_OPEN", true)
                .putExtra("IS_BEST_OPTION_WEEK", isBestOptionWeek)
            // A null options bundle starts BillActivity with default options; finish then drops
            // the survey from the back stack.
            startActivity(intent, null)
            finish()
        }
    }

    override fun onConnectFailed() {

    }

    override fun onDisconnected() {
    }

    fun onPairingRequired() {
    }

    fun onDeviceListChanged() {
    }

    override fun onConnected() {
    }

    override fun setupData() {
    }

    fun onMirrorStarted() {
    }

    fun onMirrorStopped() {
    }
}
