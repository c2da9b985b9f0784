/*
 * Shows a three-step connection tutorial in a ViewPager and wires its header buttons. The step
 * fragments come from TutorialFragmentFactory with indexes 0 to 2 and are created lazily under
 * synchronized initialization. setupData places the header below the status bar, builds a
 * BaseViewPagerAdapter from the three fragments and swaps it in for any earlier adapter.
 * setupViews adds the click handlers and a page-change callback, and the connection callbacks do
 * nothing.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.tutorial_connect

import android.os.Build
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AnimatedView
import app.BaseViewPagerAdapter
import app.core.ChangeType
import app.core.PageChangeListener
import app.core.TutorialConnectBinding
import app.core.TutorialConnectClickHandler
import app.TutorialFragmentFactory
import app.core.ViewBindingFragment
import app.core.TutorialStepThreeFragment
import app.core.TutorialStepTwoFragment
import app.ViewClickAction
import app.core.getStatusBarHeight
import app.core.clickWithDebounce as handleClick
import com.connectsdk.device.ConnectableDevice
import com.obrinex.screenmirroring.casttotv.miracast.R

class TutorialConnectActivity : AnimatedView<TutorialConnectBinding>() {

    companion object {
        const val START_PAGE = 0
    }

    /**
     * SYNCHRONIZED makes the factory run at most once even if value is read from several threads.
     * The index picks the tutorial step.
     */
    val fragmentStepOne = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TutorialFragmentFactory(this, 0))

    val fragmentStepTwo = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TutorialFragmentFactory(this, 1))

    val fragmentStepThree = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TutorialFragmentFactory(this, 2))

    val dismissHandler = lazy(TutorialConnectClickHandler(this, 0))

    var isScreenResumed = false

    val continueHandler = lazy(TutorialConnectClickHandler(this, 1))

    override fun createBinding(): TutorialConnectBinding {
        return TutorialConnectBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupData() {
        setupFullscreen(this, false)

        val params = binding.layoutHeader.layoutParams as ConstraintLayout.LayoutParams
        // Top margin is the status bar height plus _12sdp on Android 13 and later, or _8sdp below.
        // For example, an 80 px status bar and a 24 px dimension give a 104 px margin.
        params.topMargin = getStatusBarHeight() + resources.getDimensionPixelSize(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) R.dimen._12sdp else R.dimen._8sdp
        )

        val fragmentManager = supportFragmentManager
        val adapter = BaseViewPagerAdapter(this, fragmentManager).apply {
            // Reading each value creates the fragment there, and the order of the addFragment
            // calls sets the page order. Each cast throws ClassCastException if the factory
            // returns another type.
            addFragment(fragmentStepOne.value as ViewBindingFragment)
            addFragment(fragmentStepTwo.value as TutorialStepTwoFragment)
            addFragment(fragmentStepThree.value as TutorialStepThreeFragment)
        }

        with(binding.viewPager) {
            // Release the fragments of a previously attached adapter before replacing it
            this.adapter?.let { prevAdapter ->
                (prevAdapter as BaseViewPagerAdapter).clearFragments()
                // The old adapter is detached before the new one is set, so the pager never holds
                // an adapter whose fragments were just cleared.
                this.adapter = null
            }
            this.adapter = adapter
            // With smooth scrolling on, the pager moves to the first step, START_PAGE 0.
            setCurrentItem(START_PAGE, true)
        }
    }

    override fun setupViews() {
        binding.faq.handleClick(ViewClickAction(20, this))
        binding.btnSetting.attachTouchListener(TutorialConnectClickHandler(this, 2))
        binding.btnContinue.attachTouchListener(TutorialConnectClickHandler(this, 3))

        // The callback gets this activity, so page changes can reach the screen's views.
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(1, this))
    }

    override fun setupContent() {
        // No implementation needed
    }

    override fun setupListeners() {
        // No implementation needed
    }

    override fun onConnecting() {
        // No implementation needed
    }

    override fun onConnectionFailed() {
        // No implementation needed
    }

    override fun onDeviceUpdated(device: ConnectableDevice?, changeType: ChangeType?) {
        // No implementation needed
    }

    override fun onDisconnected() {
        // No implementation needed
    }
}
