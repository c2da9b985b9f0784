/*
 * Runs an onboarding step shown while Wi-Fi is needed. initViews inflates one of two stub layouts,
 * chosen by FeatureGate, logs a matching event, and hands the inflate callback to ViewBinder. The
 * inflated layout's binding is kept in binding2, and the text methods branch on its type.
 * updateCheckingText sets the checking text and schedules a WifiCheckTask on the main-thread
 * handler. updateRequiredText sets the required text and clears pending handler work, and onResume
 * can queue a retry through the activity.
 */
package app.core

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity

class OnboardWifiFragment : BaseBindingFragment<OnboardWifiBinding>() {
    var wifiState = 1
    var wifiCheckInProgress = false
    var onboardActivity: OnboardActivity? = null
    /**
     * This one main-looper handler is used by scheduleWifiCheck and is cleared in both
     * updateRequiredText and onDestroyView.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }
    var binding2: ViewBinding? = null
    var wifiRetryPending = false
    var resumed = false
    /**
     * Because the value is lazy, FeatureGate is read once per fragment instance and fixes both the
     * layout and the event name.
     */
    val useNewLayout by lazy {
        FeatureGate.isEnabled()
    }

    public override fun onHiddenChanged(hidden: Boolean) {
        // Showing the fragment again resets wifiCheckInProgress.
        if (!hidden) {
            wifiCheckInProgress = false
        }
    }

    override fun initListeners() {
    }

    override fun initData() {
        if (activity != null) {
            onboardActivity = activity as OnboardActivity
        }
    }

    override fun initViews() = showWifiLayout()

    fun showWifiLayout() {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent(
            if (useNewLayout) "OnbNoWifiScr_New_Show" else "OnbNoWifiScr_Show"
        )
        wifiCheckInProgress = false
        context?.let {
            LottieCompositionFactory.fromAsset(
                it,
                "ob_scan.lottie"
            )
        }
        with(binding!!) {
            // The layout must be set before inflate(). A ViewStub inflates only once, so calling
            // this again on the same view throws.
            stubView.layoutResource = if (useNewLayout) {
                R.layout.layout_onboard_turn_on_wifi_new
            } else {
                R.layout.layout_onboard_turn_on_wifi_holiday
            }
            stubView.setOnInflateListener(ViewBinder(this@OnboardWifiFragment, 3))
            stubView.inflate()
        }
    }

    fun updateCheckingText() {
        when (val b = binding2) {
            is DialogButtonsBinding -> {
                b.subtitle.setText(getString(R.string.wifi_checking))
                scheduleWifiCheck()
            }

            is NewWifiBinding -> {
                b.subtitle.setText(getString(R.string.wifi_checking))
                scheduleWifiCheck()
            }
        }
    }

    fun updateRequiredText() {
        when (val b = binding2) {
            is DialogButtonsBinding -> {
                // Both the text change and the handler clearing happen only when isReadyToBind is
                // true.
                if (isReadyToBind) {
                    b.subtitle.setText(getString(R.string.wifi_required))
                    handler.removeCallbacksAndMessages(null)
                }
            }

            is NewWifiBinding -> {
                if (isReadyToBind) {
                    b.subtitle.setText(getString(R.string.wifi_required))
                    handler.removeCallbacksAndMessages(null)
                }
            }
        }
    }

    fun scheduleWifiCheck() {
        // The binding type picks the WifiCheckTask variant, 0 or 1, delayed by 450 ms. A null or
        // other binding schedules nothing.
        when (binding2) {
            is DialogButtonsBinding -> handler.postDelayed(WifiCheckTask(this, 0), 450L)

            is NewWifiBinding -> handler.postDelayed(WifiCheckTask(this, 1), 450L)
        }
    }

    override fun initObservers() {

    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): OnboardWifiBinding {
        return OnboardWifiBinding.inflate(inflater, container)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        val onboard = onboardActivity
        // A retry is queued 1000 ms later only when the activity is known and wifiRetryPending is
        // set.
        if (onboard != null && wifiRetryPending) {
            onboard.runDelayed(
                1000L,
                ReturnAction(14, this, onboard)
            )
        }
    }

    override fun onDestroyView() {
        // Pending WifiCheckTask posts are removed in the same step that drops binding2.
        handler.removeCallbacksAndMessages(null)
        binding2 = null
        super.onDestroyView()
    }
}
