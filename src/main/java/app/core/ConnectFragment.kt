package app.core

import android.view.LayoutInflater
import android.view.ViewGroup

import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity

class ConnectFragment : BaseBindingFragment<OnboardBrandBinding>() {

    /**
     * Set only in onAttach, and only when an activity is present; the cast there throws if the
     * host is not an OnboardActivity.
     */
    var onboardActivity: OnboardActivity? = null
    /**
     * Its pinned flag decides, on resume or when the fragment is shown again, whether the tracker
     * is revealed or dropped.
     */
    val visibilityTracker = StaggeredAnimator()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OnboardBrandBinding {
        return OnboardBrandBinding.inflate(inflater, container)
    }

    override fun initData() {}

    override fun initViews() {}

    override fun initObservers() {}

    fun onBackPress() {}

    override fun initListeners() {
        // Creates the shared Analytics instance on first use, so the event below can be logged
        // even if nothing created it earlier.
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        val analytics = Analytics.instance!!
        // After logging, the content stub gets its layout and inflate listener before inflate()
        // runs, because a ViewStub reads both only when it inflates.
        analytics.logEvent("Onboard_Brand_Show")
        (binding as OnboardBrandBinding).layoutContent.layoutResource = R.layout.layout_onboard_brand
        (binding as OnboardBrandBinding).layoutContent.setOnInflateListener(ViewBinder(this, 0))
        (binding as OnboardBrandBinding).layoutContent.inflate()
    }

    override fun onAttach() {
        if (activity != null) {
            onboardActivity = activity as OnboardActivity
        }
    }

    override fun onPause() {
        visibilityTracker.suspend()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment still gets onResume, so the tracker is left alone until
        // onHiddenChanged reports it shown.
        if (!isHidden) {
            if (!visibilityTracker.pinned) {
                visibilityTracker.drop()
            } else {
                visibilityTracker.reveal()
            }
        }
    }

    /**
     * Hiding suspends the tracker; showing reveals it when pinned and drops it otherwise, the same
     * choice onResume makes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            visibilityTracker.suspend()
        } else if (!visibilityTracker.pinned) {
            visibilityTracker.drop()
        } else {
            visibilityTracker.reveal()
        }
    }

    override fun onDestroy() {
        visibilityTracker.suspend()
        // Reset the tracker to its initial state before the fragment goes away
        visibilityTracker.state = ControllerState.INITIAL
        visibilityTracker.pinned = false
        super.onDestroy()
    }
}
