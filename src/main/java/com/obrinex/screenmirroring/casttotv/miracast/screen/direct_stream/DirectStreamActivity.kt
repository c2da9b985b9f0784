/*
 * Runs a direct streaming screen. Taps on its buttons go to DirectStreamActions, and
 * DirectMirrorController reports back through the StreamController callbacks. Sticky EventBus
 * events from outside, StreamStopEvent and CastEvent, arrive on the main thread. Every stop path
 * calls stopCasting, which first ends the local stream and then tells the TV to stop. EventBus
 * registration starts in setupContent and ends in finish, or in onDestroy if the activity is still
 * registered.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.direct_stream

import org.greenrobot.eventbus.EventBus
import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.core.ActivityDirectStreamBinding
import app.core.Analytics
import app.core.AnimatedView
import app.core.CastEvent
import app.core.ChangeType
import app.core.DirectMirrorController
import app.core.DirectStreamActions
import app.core.PermissionExplainDialog
import app.core.SlideAnimationListener
import app.core.StreamController
import app.core.CastUiHelper
import app.core.StreamStopEvent
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.MediaPlayer
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


class DirectStreamActivity : AnimatedView<ActivityDirectStreamBinding>(), StreamController {

    /**
     * Created on first use, which in this class is onConnectionReset.
     */
    private val presenter: DirectMirrorController by lazy { DirectMirrorController(this, this) }
    /**
     * Created lazily on the first button tap, since every click handler in setupViews goes through
     * it.
     */
    private val mediaController: DirectStreamActions by lazy { DirectStreamActions(this) }
    /**
     * Only used by setupListeners, which passes it to showNotificationPermission.
     */
    private val iapViewModel: PermissionExplainDialog by lazy { PermissionExplainDialog(this) }

    override fun createBinding(): ActivityDirectStreamBinding =
        ActivityDirectStreamBinding.inflate(LayoutInflater.from(this))

    override fun setupContent() {
        // runCatching swallows any exception here so setup continues. finish() makes the paired
        // EventBus.getDefault().unregister call.
        runCatching { EventBus.getDefault().register(this) }
    }

    override fun setupData() {
        // The shared Analytics instance is created once and reused by later calls.
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = Analytics(2)
        }
        Analytics.secondaryInstance!!.logEvent("HightQualityScr_Show")

        setupFullscreen(this, false)
        margeTopViewHeightStatusBar(binding.layoutTitle)
        // The pulsing animation only runs for users who have not purchased; onResume sets the
        // button's visibility on its own.
        if (!isPurchased() && !isPurchased()) {
            val loadAnimation: Animation =
                AnimationUtils.loadAnimation(this, R.anim.anim_touch_view_cycle)
            binding.btnIap.startAnimation(loadAnimation)
            loadAnimation.setAnimationListener(SlideAnimationListener(this, loadAnimation, 1))
        }
    }

    override fun setupViews() {
        setOnTouchClick(binding.icBack) { mediaController.onBackClicked() }

        setOnTouchClick(binding.btnIap) { mediaController.onIapClicked() }

        setOnTouchClick(binding.btnStop) { mediaController.onStopClicked() }
        setOnTouchClick(binding.changeDevice) { mediaController.onChangeDeviceClicked() }
        setOnTouchClick(binding.btnRestart) { mediaController.onRestartClicked() }
        // The cancel button calls the stop-cast action, not a loading-cancel action.
        setOnTouchClick(binding.btnCancel) { mediaController.onStopCastRequested() }
    }


    /**
     * Because the subscription is sticky, a stop event posted before this screen registered is
     * still delivered when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTVDisconnectDirect(stopEvent: StreamStopEvent) {
        stopCasting()
        showToast(getString(R.string.stop_mirroring), false)
        finish()
        // Removing the sticky event stops it from being delivered again to the next registered
        // subscriber.
        EventBus.getDefault().removeStickyEvent(stopEvent)
    }

    /**
     * Unlike onStopRequested, this path also closes the screen.
     */
    override fun onStreamClosed() {
        showToast(getString(R.string.stop_mirroring), false)
        stopCasting()
        finish()
    }

    override fun onDeviceUpdated(device: ConnectableDevice, changeType: ChangeType) {}

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTVDirected(castEvent: CastEvent) {
        hideLoadingIndicator()
        // Removing the event keeps a later registration from replaying it and hiding its loading
        // view.
        EventBus.getDefault().removeStickyEvent(castEvent)
    }

    override fun setupListeners() {
        showNotificationPermission(iapViewModel)
    }

    override fun showLoadingIndicator() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * Connecting uses the same loading view as plain loading.
     */
    override fun showConnectingIndicator() {
        binding.loading.visibility = View.VISIBLE
    }

    override fun hideLoadingIndicator() {
        binding.loading.visibility = View.GONE
    }

    /**
     * This only ever hides the cancel button; nothing here shows it again.
     */
    override fun hideCancelIfLoading() {
        if (binding.loading.visibility == View.VISIBLE) {
            binding.btnCancel.visibility = View.GONE
        }
    }

    // Ends the local mirroring or audio stream, then stops playback on the TV.
    fun stopCasting() {
        // Only one local stop runs, checked in this order: casting flag, then direct audio, then
        // the config flag. For example, with isCasting false and direct audio running, only the
        // broadcast is sent.
        val application = castApplication
        if (application != null && application.isCasting) {
            stopMjpegStream()
            // Clearing the flag makes a repeated call fall through to the other branches.
            castApplication?.isCasting = false
        } else if (application != null && application.isDirectAudioRunning()) {
            // setPackage limits the broadcast to receivers in this app.
            val intent = Intent("STOP_DIRECT_AUDIO").setPackage(packageName)
            sendBroadcast(intent)
        } else {
            val mirrorState = castApplication?.getAppConfig()
            if (mirrorState != null && mirrorState.streamingEnabled) {
                stopMjpegStream()
            }
        }
        // The TV-side stop depends on the device type. Roku goes through CastUiHelper. Other
        // devices press home, close the stored launch session and stop mediaControl, all with null
        // listeners.
        if (isRokuDevice()) {
            CastUiHelper.checkMediaPlayer(castApplication)
        } else {
            val activePeer = (castApplication as ScreenCastApplication).connectedDevice
            activePeer?.let { manager ->
                manager.getCapability(KeyControl::class.java)?.home(null)
                val activeSession = (castApplication as ScreenCastApplication).launchSession
                activeSession?.let { session ->
                    manager.getCapability(MediaPlayer::class.java)?.closeMedia(session, null)
                }
            }
            (castApplication as ScreenCastApplication).mediaControl?.stop(null)
        }
    }

    override fun onStreamDismissed() {

    }

    override fun onStreamReady() {

    }

    /**
     * Reconnection is handed to the presenter.
     */
    override fun onConnectionReset() {
        presenter.connectIfNeeded()
    }


    /**
     * This does not finish the activity; it clears the cast state instead.
     */
    override fun onStopRequested() {

        showToast(getString(R.string.stop_mirroring), false)
        stopCasting()
        clearCastState()
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a purchase finished on another screen hides the button.
        binding.btnIap.visibility = if (!isPurchased()) View.VISIBLE else View.GONE
    }

    override fun finish() {
        // Unregistering before finishing stops events from reaching a closing screen; runCatching
        // tolerates the case where it is already unregistered.
        runCatching { EventBus.getDefault().unregister(this) }
        super.finish()
    }

    override fun onDestroy() {
        // Covers destruction without finish(), and the check avoids a second unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            runCatching { EventBus.getDefault().unregister(this) }
        }
        super.onDestroy()
    }
}
