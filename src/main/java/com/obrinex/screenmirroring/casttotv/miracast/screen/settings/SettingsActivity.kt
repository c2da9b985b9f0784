/*
 * Runs a settings screen on an AnimatedView base and keeps its ad section, banner and cast icon in
 * line with purchase and connection state. Setup fills the layout, sets fullscreen and the
 * status-bar margin, then gives each tappable view a SettingsActionHandler or SettingsViewHandler
 * picked by an integer index. The cast icon follows connection state through onConnected,
 * onDisconnected and updateCastIcon, while a timer tick re-checks service status. isPaused is
 * cleared in onResume and set in onStop, and every resume refreshes the ad views and cast icon.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.settings

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AnimatedView
import app.core.ChangeType
import app.FragmentSettingBinding
import app.core.SettingsActionHandler
import app.SettingsViewHandler
import app.enableViews
import app.core.clickWithDebounce as handleClick
import app.core.loadImage as load
import com.connectsdk.device.ConnectableDevice
import com.obrinex.ads.listapp.ListAppAd
import com.obrinex.screenmirroring.casttotv.miracast.R

class SettingsActivity : AnimatedView<FragmentSettingBinding>() {

    companion object {
        const val INITIAL_PAGE = 0

        /** The same views of main's Settings tab (SettingFragment), on the same layout. */
        fun refreshAdViews(binding: FragmentSettingBinding) {
            // Purchased users get the list-app block and more-app entry hidden and the pro banner
            // image. Everyone else sees both views and the in-app-purchase banner. Being in the
            // companion, it needs only a binding, not an activity instance.
            if (isPurchased()) {
                binding.listAppLite.visibility = View.GONE
                binding.moreApp.visibility = View.GONE
                binding.imgBanner.load(R.drawable.img_banner_on_pro)
            } else {
                binding.listAppLite.visibility = View.VISIBLE
                binding.moreApp.visibility = View.VISIBLE
                binding.imgBanner.load(R.drawable.img_banner_iap_setting)
            }
        }
    }

    var adHolder: ListAppAd.Builder? = null

    /**
     * The handler is passed as the lazy initializer, so it runs only when value is first read.
     */
    val deferredAction = lazy(SettingsActionHandler(this, 0))

    override fun createBinding(): FragmentSettingBinding {
        return FragmentSettingBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupData() {
        setupFullscreen(this, false)
        margeTopViewHeightStatusBar(binding.rootView)
        // Blocking descendant focus stops child views from taking focus inside the root.
        binding.rootView.descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS

        // A TextView must be selected for a marquee ellipsize to scroll, if the layout sets one.
        binding.txtTitle.isSelected = true
        binding.txtDescription.isSelected = true
        refreshAdViews()

        binding.bgInfro.load(R.drawable.bg_setting_infor)

        // Overscroll is turned off only below Android 12, so the stretch overscroll of S and later
        // is left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            binding.scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        binding.groupHeader.enableViews()

        // The same _15sdp pixel size is used for the left, top and right banner margins, and the
        // bottom margin is zero.
        val infoAppTop = resources.getDimensionPixelSize(R.dimen._15sdp)
        (binding.imgBanner.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            infoAppTop, infoAppTop, infoAppTop, 0
        )
    }

    override fun setupViews() {
        // The index passed to each handler selects the action run for that view
        binding.imgBack.attachTouchListener(SettingsActionHandler(this, 12))
        binding.panpage.attachTouchListener(SettingsActionHandler(this, 14))
        binding.privacyPolicy.attachTouchListener(SettingsActionHandler(this, 15))
        binding.btnFeedback.attachTouchListener(SettingsActionHandler(this, 16))
        binding.share.attachTouchListener(SettingsActionHandler(this, 17))
        binding.btnFAQs.attachTouchListener(SettingsActionHandler(this, 1))
        binding.moreApp.attachTouchListener(SettingsActionHandler(this, 2))
        binding.txtVersion.attachTouchListener(SettingsActionHandler(this, 3))
        binding.cmp.attachTouchListener(SettingsActionHandler(this, 4))
        binding.aboutUs.attachTouchListener(SettingsActionHandler(this, 5))

        binding.imgBanner.handleClick(SettingsViewHandler(this, 0))

        binding.btnCast.attachTouchListener(SettingsActionHandler(this, 13))
        binding.layoutChatAi.handleClick(SettingsViewHandler(this, 1))
    }

    override fun setupContent() {
        // No implementation needed
    }

    override fun setupListeners() {
        // Handler 10 runs 50 ms after listener setup rather than immediately.
        runDelayed(50) { SettingsActionHandler(this, 10).invoke() }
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
        binding.btnCast.setImageResource(R.drawable.ic_cast_disconnected)
    }

    override fun onConnected() {
        binding.btnCast.setImageResource(R.drawable.ic_cast_connected)
        // The paywall opens after a successful connection only for users without a purchase.
        if (!isPurchased()) {
            openConnectSuccessPaywall()
        }
    }

    fun updateCastIcon() {
        // Any exception from the connection check or the image update is discarded, and the icon
        // is left as it was.
        runCatching {
            if (isConnected()) {
                binding.btnCast.setImageResource(R.drawable.ic_cast_connected)
            } else {
                binding.btnCast.setImageResource(R.drawable.ic_cast_disconnected)
            }
        }
    }

    fun refreshAdViews() = refreshAdViews(binding)

    override fun onTimerTick() {
        // Each tick checks service status right away, then schedules handler 7 to run 2000 ms
        // later.
        checkServiceStatus()
        runDelayed(2000) { SettingsActionHandler(this, 7).invoke() }
    }

    override fun onResume() {
        super.onResume()
        // Since isPaused is reset only here and set only in onStop, it stays false between onPause
        // and onStop.
        isPaused = false
        updateCastIcon()
        // Refreshing on every resume shows a purchase state that changed while the screen was in
        // the background.
        refreshAdViews()
    }

    override fun onStop() {
        super.onStop()
        isPaused = true
    }
}
