/*
 * Walks the user through adding a channel on a Roku. A YouTube preview plays first, then the
 * screen switches to a "ready to stream" step whose button can open the channel's store page in a
 * browser. setupData logs the screen and starts the player when a network is available; otherwise
 * it sets resumePending, and the next onTimerTick starts the player instead. All three buttons and
 * a 3-second delayed task go through AddChannelRokuClickHandler, told apart by the codes 0 to 3.
 * The player pauses in onPause, plays again in onResume and is released in finish.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ActivityLayoutBinding
import app.core.AddChannelRokuCallback
import app.core.Analytics
import app.core.AddChannelRokuClickHandler
import app.core.BaseCastActivity
import app.core.CastUiHelper
import app.core.ChangeType
import app.core.AddChannelRokuPlayerListener
import app.core.NetworkChecker
import app.core.TypedHolder
import androidx.viewbinding.ViewBinding
import app.core.ViewUtils
import com.connectsdk.device.ConnectableDevice
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.obrinex.screenmirroring.casttotv.miracast.R

class AddChannelRokuActivity : BaseCastActivity() {

    // Set when the player could not be initialized because no network was available
    var resumePending = false

    @JvmField
    var isSessionActive = false

    /**
     * The YouTube player of the preview, set once the player is ready.
     */
    var connectionManager: YouTubePlayer? = null

    /**
     * Set to true only after the store page was launched, and cleared again in the next onResume.
     */
    var openingBrowser = false

    @JvmField
    var autoStart = true

    /**
     * Creates the shared Analytics(2) instance on first use, pauses the preview and turns the
     * layout into the ready-to-stream step.
     */
    fun showReadyToStream() {
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = Analytics(2)
        }
        val analytics = Analytics.secondaryInstance!!
        analytics.logEvent("Add_Channel_Ready_To_Steam_Show")
        val activity = this
        val cm = connectionManager
        if (cm != null) {
            cm.pause()
        }
        val binding = getBinding() as ActivityLayoutBinding
        ViewUtils.hide(binding.layoutHint)
        ViewUtils.hide(binding.playerView)
        // Clears any tint on the step icon so that the new step image shows in its own colours.
        binding.ivStepIcon.setColorFilter(null)
        binding.ivStep.setImageResource(R.drawable.add_step_1)
        val layoutParams = binding.ivPreview.layoutParams as ConstraintLayout.LayoutParams
        // A width percent of 1 with ratio 1.7:1 makes the image fill its constraints horizontally,
        // with height = width / 1.7; for example, 340 px wide gives 200 px tall.
        layoutParams.matchConstraintPercentWidth = 1f
        layoutParams.dimensionRatio = "1.7:1"
        binding.ivPreview.layoutParams = layoutParams
        ViewUtils.loadImage(binding.ivPreview, R.drawable.img_ready_to_stream)
        binding.tvTitle.setText(getString(R.string.ready_to_stream_add_channel))
        binding.tvDescription.setText(getString(R.string.castduo_ready_to_direct_roku))
        binding.btnAction.setTextColor(activity.getColor(R.color.white))
        // Removing the tint lets the button's own background show behind the white text.
        binding.btnAction.setBackgroundTintList(null)
        binding.btnAction.setText(getString(R.string.start_now))
        ViewUtils.show(binding.btnSecondary)
    }

    /**
     * Starts the embedded player by hand, because automatic initialization is switched off;
     * autoConnect is passed on to the player listener.
     */
    fun initConnectSdk(autoConnect: Boolean) {
        try {
            val activity = this
            val binding = activity.getBinding() as ActivityLayoutBinding
            binding.playerView.wrapContent()
            binding.playerView.enableAutomaticInitialization = false
            val connectCallback = AddChannelRokuPlayerListener(activity, autoConnect)
            // controls(0) hides the player controls, rel(0) limits related videos to the same
            // channel, and ivLoadPolicy(3) hides video annotations.
            val options = IFramePlayerOptions.Builder().controls(0).rel(0).ivLoadPolicy(3).build()
            binding.playerView.initialize(connectCallback, options)
            return
        } catch (ex: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            return
        }
    }

    /**
     * Codes 0, 1 and 2 tell the shared handler whether close, the main action or the secondary
     * button was touched.
     */
    override fun setupViews() {
        val activity = this
        activity.attachTouchListenerAlt(
            (activity.getBinding() as ActivityLayoutBinding).btnClose,
            AddChannelRokuClickHandler(activity, 0)
        )
        activity.attachTouchListenerAlt(
            (activity.getBinding() as ActivityLayoutBinding).btnAction,
            AddChannelRokuClickHandler(activity, 1)
        )
        activity.attachTouchListenerAlt(
            (activity.getBinding() as ActivityLayoutBinding).btnSecondary,
            AddChannelRokuClickHandler(activity, 2)
        )
    }

    override fun setupData() {
        val activity = this
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = Analytics(2)
        }
        val analytics2 = Analytics.secondaryInstance!!
        analytics2.logEvent("Add_Channel_Src_Show")
        setupFullscreen(activity, false)
        activity.permissionHelper
        // Without a network the player cannot load, so its start is deferred to onTimerTick.
        if (NetworkChecker.isNetworkAvailable(activity)) {
            initConnectSdk(true)
        } else {
            activity.resumePending = true
        }
        // Code 3 asks the same handler for its delayed step, which runs after 3000 ms.
        activity.runDelayed(3000L, AddChannelRokuClickHandler(activity, 3))
    }

    fun openRokuChannelStore() {
        try {
            val intent = Intent(
                "android.intent.action.VIEW", 
                Uri.parse("https://channelstore.roku.com/en-ca/details/f98feefaced7de41642c8d594746a0d2:69e786362f60bcc31c34b7378476940a/castduo-screen-mirroring-tv")
            )
            // resolveActivity returns null when no app can open the link, so the user gets the
            // not_browser message instead of a crash.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
                openingBrowser = true
            } else {
                val message = getString(R.string.not_browser)
                runPlayerTask(message)
            }
        } catch (ex: Exception) {
            val message = getString(R.string.not_browser)
            runPlayerTask(message)
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityLayoutBinding.inflate(LayoutInflater.from(this))
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun setupListeners() {
    }

    override fun setupContent() {
    }

    override fun onDeviceDisconnected() {
    }

    override fun onConnectFailed() {
    }

    override fun onDeviceListUpdated() {
    }

    override fun onDeviceUpdated(device: ConnectableDevice, changeType: ChangeType) {
    }

    /**
     * Releases the embedded player before the activity closes.
     */
    override fun finish() {
        (getBinding() as ActivityLayoutBinding).playerView.release()
        super.finish()
    }

    override fun onTimerTick() {
        // The flag is reset before the retry, so a deferred start is attempted only once and not
        // on every tick.
        if (resumePending) {
            resumePending = false
            initConnectSdk(true)
        }
        checkServiceStatus()
    }

    override fun onPause() {
        // The player is null until it is ready, so a pause or resume before then does nothing.
        val cm = connectionManager
        if (cm != null) {
            cm.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        val cm = connectionManager
        if (cm != null) {
            cm.play()
        }
        if (openingBrowser) {
            openingBrowser = false
        }
        playbackHelper
        // Starts the mirroring coroutine again each time the screen comes back to the front, with
        // callback code 0.
        CastUiHelper.startMirrorCoroutine(this, AddChannelRokuCallback(this, 0))
        super.onResume()
    }
}
