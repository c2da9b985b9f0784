/*
 * Routes the connection screen's actions for ConnectionTypeActivity. Each ConnectionTypeAction
 * holds the activity and an index, and invoke() sends that index to one private handler that reads
 * or changes the host's state, preferences and analytics. Indices 2 to 28 return Unit. Index 0,
 * index 1 and any other value return a newly built object instead. Actions chain into each other:
 * the Miracast start handler runs index 15 at once or through a confirm dialog, and the cast-start
 * handlers post indices 19 and 23 through host.postDelayed. The start handlers apply the same
 * limit gates before they cast.
 */
package app.core

import app.core.PrefsStore as Prefs
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaPlayer
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.TryMirrorActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity

import org.json.JSONObject

// Runs one of the connection screen's actions, selected by idx.
class ConnectionTypeAction(
    val host: ConnectionTypeActivity, val idx: Int
) : () -> Any? {
    companion object {
        /**
         * DEFAULT_MODE is Unit. The handlers written as DEFAULT_MODE.also run their body for its
         * side effects and then return this Unit.
         */
        private val DEFAULT_MODE = Unit
    }

    /**
     * Declaring Any narrows the interface's Any?, so every branch must give a non-null value. Any
     * index outside 0..28, including a negative one, falls to the else branch and yields a
     * DeviceViewHelper.
     */
    override fun invoke(): Any {
        when (idx) {
            0 -> return actionMirrorScrNoWifiBtnOkClicked()
            1 -> return actionAdLoadListener()
            2 -> return actionMirrorScrCastTvProClicked()
            3 -> return actionMirrorScrBtnBackClicked()
            4 -> return actionMirrorScrBtnCopyClicked()
            5 -> return actionMirrorScrBtnCopyIntClicked()
            6 -> return actionMirrorScrTagBrowserClicked()
            7 -> return actionMirrorScrAdsFullDismiss()
            8 -> return actionMirrorScrBtnOpenStartClicked()
            9 -> return actionMirrorScrBtnDirectStartClicked()
            10 -> return actionMirrorScrBtnMiraStartClicked()
            11 -> return actionMirrorScrBtnFaqClicked()
            12 -> return actionMirrorScrBrowserBtnFaqClicked()
            13 -> return actionMirrorScrDirectBtnFaqClicked()
            14 -> return actionMirrorScrLlLifeCycleClicked()
            15 -> return actionMirrorScrStartMirror()
            16 -> return actionAdsStartBrowserCast()
            17 -> return actionStartShareAudioBrowserCast()
            18 -> return actionAdsStartDirectCast()
            19 -> return actionBrowserHideLoading()
            20 -> return actionShowNoWifiLayout()
            21 -> return actionDirectHideLoading()
            22 -> return actionProjectionClosed()
            23 -> return actionAdsStartDirectWebMirror()
            24 -> return actionChromecastReceiverInstall()
            25 -> return actionAdsStartShareAudioBrowserCast()
            26 -> return actionSnapPlayMediaClicked()
            27 -> return actionOnPaidButtonClick()
            28 -> return actionAIChatScreenClicked()
            else -> return onActivityResult()
        }
    }

    /**
     * Returns the dialog from the host's factory without showing it; what happens to it is left to
     * the caller of invoke().
     */
    private fun actionMirrorScrNoWifiBtnOkClicked(): Any = host.dialogFactory().create(host)

    private fun actionAdLoadListener() = AdLoadListener(2, host)

    /**
     * Creates the Analytics singleton lazily before logging, a pattern repeated in most handlers.
     * It then opens BillActivity with PREFS_IAP_PURCHASED set to "btnIap".
     */
    private fun actionMirrorScrCastTvProClicked() = DEFAULT_MODE.also {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MirrorScr_PRO_Clicked")
        val intent = Intent(host, BillActivity::class.java)
        intent.putExtra("PREFS_IAP_PURCHASED", "btnIap")
        host.startActivity(intent, null)
    }

    private fun actionMirrorScrBtnBackClicked() = DEFAULT_MODE.also {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MirrorScr_Back_Clicked")
        // The screen finishes only when nothing is mirroring. While a mirror is running, Back
        // opens the cast screen instead of finishing.
        if (!host.isMirroring) {
            host.finish()
        } else {
            host.openCastScreen()
        }
    }

    private fun actionMirrorScrBtnCopyClicked() = DEFAULT_MODE.also {
        host.copyLink()
    }

    /**
     * Has the same effect as index 4, since both copy buttons call host.copyLink().
     */
    private fun actionMirrorScrBtnCopyIntClicked() = DEFAULT_MODE.also {
        host.copyLink()
    }

    private fun actionMirrorScrTagBrowserClicked() = DEFAULT_MODE.also {
        // Hides loading first, then starts direct casting only if a device is already connected.
        // Otherwise the tap only hides loading.
        host.showLoading(false)
        if (host.isDeviceConnected()) {
            host.startDirectCast()
        }
    }

    /**
     * Marks mirroring as used in two prefs flags, then shows the first-open prompt when
     * IS_FIRES_OPEN_IN_APP is set. Index 27 performs exactly the same steps.
     */
    private fun actionMirrorScrAdsFullDismiss() = DEFAULT_MODE.also {
        Prefs.putBoolean("USED_MIRROR", true)
        Prefs.putBoolean("USED_MIRROR_SYSTEM_OK", true)
        if (Prefs.getBoolean("IS_FIRES_OPEN_IN_APP", false)) {
            host.firstOpenPrompt().show()
        }
    }

    private fun actionMirrorScrBtnOpenStartClicked() = DEFAULT_MODE.also {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MirrorScr_Browser_Start_Clicked")
        // Order decides the outcome. Both limit checks run first, so a limited user sees the limit
        // dialog even with a device connected. Next, a connected device casts, and a user who is
        // not ad-free sees the start ad if no ad was watched or a mirror is running. Otherwise
        // browser mirroring starts in mirrorMode 1. Example: not limited, no device, not ad-free,
        // hasWatchedAd true and isMirroring false reach the last branch.
        if (host.shouldShowLimit()) {
            host.showBrowserLimitDialog()
        } else if (Prefs.getBoolean("IS_LIMIT_TIME", false) && !Prefs.getBoolean("IS_CONTINUE_WITH_ADS", false)) {
            host.showBrowserLimitDialog()
        } else if (host.isDeviceConnected()) {
            host.startBrowserCast()
        } else if (!BaseActivity.isAdFree() && (!host.hasWatchedAd || host.isMirroring)) {
            host.showStartAd()
        } else {
            host.mirrorMode = 1
            host.startBrowserMirror()
        }
    }

    private fun actionMirrorScrBtnDirectStartClicked() = DEFAULT_MODE.also {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MirrorScr_Direct_Start_Clicked")
        // Applies the same two limit gates as the browser start, here showing the direct limit
        // dialog.
        if (host.shouldShowLimit()) {
            host.showDirectLimitDialog()
        } else if (Prefs.getBoolean("IS_LIMIT_TIME", false) && !Prefs.getBoolean("IS_CONTINUE_WITH_ADS", false)) {
            host.showDirectLimitDialog()
        } else {
            // With no connected device, and the app neither casting nor running its server (a null
            // application counts as neither), ad-free users go straight to the projection request
            // and others see the start ad. return@also skips startDirectCast, which every other
            // case reaches.
            if (!host.isDeviceConnected()) {
                val application = host.castApplication
                if ((application == null || !application.isCasting) && (application == null || !application.isServerRunning())) {
                    if (BaseActivity.isAdFree()) {
                        host.requestDirectProjection()
                        return@also
                    }
                    host.showStartAd()
                    return@also
                }
            }
            host.startDirectCast()
        }
    }

    private fun actionMirrorScrBtnMiraStartClicked() = DEFAULT_MODE.also {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MirrorScr_Mira_Start_Clicked")
        // The index-15 action is the continuation. With an empty display list it becomes the
        // confirm dialog's onConfirm, and the dialog shows only if canShowDialog is true, so
        // otherwise nothing happens. With displays present it runs at once.
        val startAction = ConnectionTypeAction(host, 15)
        if ((host.availableDisplays.value as List<*>).isEmpty()) {
            val dialog = ConfirmDialog(host, 3)
            dialog.hostActivity = host
            dialog.onConfirm = startAction
            if (host.canShowDialog()) {
                dialog.show()
            }
        } else {
            startAction.invoke()
        }
    }

    private fun actionMirrorScrBtnFaqClicked() = DEFAULT_MODE.also {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MirrorScr_Mira_FAQ_Clicked")
        val intent = Intent(host, AiChatActivity::class.java)
        intent.putExtra("EXTRA_ACTIVE_SCREEN", "SCREEN_FAQ_FROM_MIRA_CAST")
        host.startActivity(intent, null)
    }

    /**
     * The three FAQ handlers differ only in the logged event and the EXTRA_ACTIVE_SCREEN value
     * passed to AiChatActivity.
     */
    private fun actionMirrorScrBrowserBtnFaqClicked() = DEFAULT_MODE.also {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MirrorScr_Browser_FAQ_Clicked")
        val intent = Intent(host, AiChatActivity::class.java)
        intent.putExtra("EXTRA_ACTIVE_SCREEN", "SCREEN_FAQ_FROM_BROWSER_CAST")
        host.startActivity(intent, null)
    }

    private fun actionMirrorScrDirectBtnFaqClicked() = DEFAULT_MODE.also {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MirrorScr_Direct_FAQ_Clicked")
        val intent = Intent(host, AiChatActivity::class.java)
        intent.putExtra("EXTRA_ACTIVE_SCREEN", "SCREEN_FAQ_FROM_DIRECT")
        host.startActivity(intent, null)
    }

    private fun actionMirrorScrLlLifeCycleClicked() = DEFAULT_MODE.also {
        val intent = Intent(host, TryMirrorActivity::class.java)
        // Starts TryMirrorActivity for a result with request code 89982, which the host's result
        // handling must match to receive the outcome.
        host.startActivityForResult(intent, 89982, null)
    }

    /**
     * Reached from index 10, either directly or through the dialog. After the limit gates it
     * records miracastRequested on the host before opening the cast screen.
     */
    private fun actionMirrorScrStartMirror() = DEFAULT_MODE.also {
        if (host.shouldShowLimit()) {
            host.showMiracastLimitDialog()
        } else if (Prefs.getBoolean("IS_LIMIT_TIME", false) && !Prefs.getBoolean("IS_CONTINUE_WITH_ADS", false)) {
            host.showMiracastLimitDialog()
        } else {
            host.miracastRequested = true
            host.openCastScreen()
        }
    }

    private fun actionAdsStartBrowserCast() = DEFAULT_MODE.also {
        // Shows progress, schedules index 19 (hide loading) with a 200 ms delay, and sets the
        // stream mode to web_mirror.
        host.showProgress()
        host.postDelayed(200L, ConnectionTypeAction(host, 19))
        StreamMode.set("web_mirror")
    }

    private fun actionStartShareAudioBrowserCast() = DEFAULT_MODE.also {
        // Resets the views and shows progress, then schedules index 23, direct web mirroring
        // without sound, 200 ms later.
        ConnectionTypeActivity.resetViews(host)
        host.showProgress()
        host.postDelayed(200L, ConnectionTypeAction(host, 23))
    }

    private fun actionAdsStartDirectCast() = DEFAULT_MODE.also {
        // canCaptureAudio is true for an active cast session or for an audio-capable, Roku or
        // media-player device. Otherwise it depends on the RECORD_AUDIO permission on API 29 and
        // above, and stays false below API 29.
        var canCaptureAudio = false
        ConnectionTypeActivity.resetViews(host)
        host.binding.loadingView.visibility = View.GONE
        if (CastSession.isActive() || host.isAudioCapableDevice() || host.isRokuDevice() || host.isMediaPlayerDevice()) {
            canCaptureAudio = true
        } else if (Build.VERSION.SDK_INT >= 29) {
            canCaptureAudio = host.permissionHelper().hasPermissions(host, arrayOf("android.permission.RECORD_AUDIO"))
        }
        val defaultMode = "mpeg_ts"
        // Example: on API 30 with permission denied and no matching device kind, nothing starts;
        // only the view reset and the hidden loading view remain.
        if (canCaptureAudio) {
            host.hideLoading()
            // The stream mode is airplay when AirPlay is enabled, otherwise mpeg_ts. setPackage
            // limits the START_DIRECT_AUDIO broadcast to this app's own receivers.
            StreamMode.set(if (AirPlay.isEnabled()) "airplay" else defaultMode)
            val intent = Intent("START_DIRECT_AUDIO").setPackage(host.packageName)
            host.sendBroadcast(intent)
            host.onCastStarted()
            host.setSoundEnabled(true)
        } else if (host.isAudioCapableDevice() || host.isRokuDevice()) {
            host.hideLoading()
            StreamMode.set("mpeg_ts")
            val intent = Intent("START_DIRECT_AUDIO").setPackage(host.packageName)
            host.sendBroadcast(intent)
            host.onCastStarted()
            host.setSoundEnabled(true)
        }
    }

    private fun actionBrowserHideLoading() = DEFAULT_MODE.also {
        host.hideLoading()
    }

    private fun actionShowNoWifiLayout() = DEFAULT_MODE.also {
        if (host.canShowDialog()) {
            host.noWifiDialog().show()
        }
    }

    private fun actionDirectHideLoading() = DEFAULT_MODE.also {
        // Index 21 hides the loading view, resets the views and the direct state, and hides the
        // audio option.
        host.binding.loadingView.visibility = View.GONE
        ConnectionTypeActivity.resetViews(host)
        host.resetDirectState()
        host.showAudioOption(false)
    }

    private fun actionProjectionClosed() = DEFAULT_MODE.also {
        // Sets mirrorMode to 2 before starting browser audio capture.
        host.mirrorMode = 2
        host.startBrowserAudioCapture()
    }

    private fun actionAdsStartDirectWebMirror() = DEFAULT_MODE.also {
        // Sets the mjpeg mode and turns sound off before choosing a device. The chain takes the
        // first match in this order: media player, Roku, launcher, SmartView. Each branch points
        // the device at webServer().serverAddress() + "/screen_stream.mjpeg".
        StreamMode.set("mjpeg")
        Tracking.analytics().logEvent("Direct_Mirror_No_Sound_Start")
        host.setSoundEnabled(false)
        // Re-enables the start button and hides the hint, then asks the MediaPlayer capability to
        // display the stream URL as a website. A missing device or capability skips the request
        // without any message.
        if (host.isMediaPlayerDevice()) {
            Tracking.analytics().logEvent("Direct_Start")
            (host.binding.directPanel.startButton as LinearLayoutCompat).visibility = View.VISIBLE
            (host.binding.directPanel.startButton as LinearLayoutCompat).alpha = 1.0f
            (host.binding.directPanel.startButton as LinearLayoutCompat).isEnabled = true
            (host.binding.directPanel.hintText as AppCompatTextView).visibility = View.GONE
            val listener = WebsiteLaunchListener(host)
            val device: ConnectableDevice? = host.connectedDevice()
            if (device != null) {
                val capability = device.getCapability(MediaPlayer::class.java)
                if (capability != null) {
                    val application = host.castApplication
                    capability.displayWebsite(
                        (application as ScreenCastApplication).webServer().serverAddress() + "/screen_stream.mjpeg",
                        listener
                    )
                }
            }
        } else if (host.isRokuDevice()) {
            Tracking.analytics().logEvent("Direct_Start")
            Tracking.analytics().logEvent("Direct_Roku_Start")
            val application = host.castApplication
            // Starts the app's Roku streamer when the application is available, then launches the
            // Roku app with the index-9 callback.
            if (application != null) {
                application.rokuStreamer.value.start()
            }
            host.rokuLauncher().launch(host, ConnectionTypeCallback(host, 9))
        } else if (host.isLauncherDevice()) {
            Tracking.analytics().logEvent("Direct_Start")
            // Opens the stream URL in the TV browser through the device's Launcher capability. Any
            // null step along the way skips the launch.
            val listener = BrowserLaunchListener()
            val device: ConnectableDevice? = host.connectedDevice()
            if (device != null) {
                val capability = device.getCapability(Launcher::class.java)
                if (capability != null) {
                    val launcher = capability.launcher
                    if (launcher != null) {
                        val application = host.castApplication
                        launcher.launchBrowser(
                            (application as ScreenCastApplication).webServer().serverAddress() + "/screen_stream.mjpeg",
                            listener
                        )
                    }
                }
            }
        } else if (host.isSmartViewDevice()) {
            Tracking.analytics().logEvent("Direct_Start")
            // Creates the SmartView singleton lazily and stores its player on host.photoPlayer;
            // the player is null when no manager exists. It then connects the player.
            if (SmartViewManager.instance == null) {
                SmartViewManager.instance = SmartViewManager(7, false)
            }
            val manager = SmartViewManager.instance
            var player: SmartViewPlayer? = null
            if (manager != null) {
                player = manager.player as SmartViewPlayer?
            }
            host.photoPlayer = player
            player?.connect()
            val queuePlayer = host.photoPlayer
            // Publishes a clear event for the PHOTO player queue before the stream is played.
            if (queuePlayer != null) {
                // Clears the photo queue on the TV before the stream is sent
                val data = JSONObject()
                try {
                    data.put("subEvent", "clear")
                    data.put("playerType", "PHOTO")
                } catch (e: Exception) {
                    Log.w("SV_SDK.PhotoPlayer", "Error in parsing JSON object: " + e.toString())
                }
                queuePlayer.channel.publish("playerQueueEvent", data, "host")
            }
            val photoPlayer = host.photoPlayer
            if (photoPlayer != null) {
                val application = host.castApplication
                val uri = Uri.parse(
                    (application as ScreenCastApplication).webServer().serverAddress() + "/screen_stream.mjpeg"
                )
                val title = host.getString(R.string.app_name)
                val listener = PhotoPlayListener()
                val data = JSONObject()
                try {
                    // An empty URI is reported as PLAYER_ERROR_INVALID_URI, but play below is
                    // still called with data that lacks "uri".
                    if (uri != null && !uri.toString().isEmpty()) {
                        data.put("uri", uri)
                    } else {
                        val error = PlayerError("PLAYER_ERROR_INVALID_URI")
                        ErrorLog.report(error.code, error.details(), error.details())
                    }
                    if (title != null) {
                        data.put("title", title)
                    }
                } catch (e: Exception) {
                    val error = PlayerError("PLAYER_ERROR_UNKNOWN")
                    ErrorLog.report(error.code, error.details(), error.details())
                }
                photoPlayer.play(data, 3, listener)
            }
        }
        // These calls run for every device kind, including when no branch matched.
        host.onCastStarted()
        host.hideLoading()
    }

    private fun actionChromecastReceiverInstall() = DEFAULT_MODE.also {
        // Index 24 shows the Chromecast support message and does nothing else.
        host.showMessage(host.getString(R.string.support_for_chromecast))
    }

    private fun actionAdsStartShareAudioBrowserCast() = DEFAULT_MODE.also {
        // Index 25 only hides the audio option.
        host.showAudioOption(false)
    }

    private fun actionSnapPlayMediaClicked() = DEFAULT_MODE.also {
        host.onSnapPlayClicked()
    }

    /**
     * Performs the same steps as index 7.
     */
    private fun actionOnPaidButtonClick() = DEFAULT_MODE.also {
        Prefs.putBoolean("USED_MIRROR", true)
        Prefs.putBoolean("USED_MIRROR_SYSTEM_OK", true)
        if (Prefs.getBoolean("IS_FIRES_OPEN_IN_APP", false)) {
            host.firstOpenPrompt().show()
        }
    }

    private fun actionAIChatScreenClicked() = DEFAULT_MODE.also {
        // Opens AiChatActivity with the Direct_mirror_fail screen extra.
        val intent = Intent(host, AiChatActivity::class.java)
        intent.putExtra("EXTRA_ACTIVE_SCREEN", "Direct_mirror_fail")
        host.startActivity(intent, null)
    }

    /**
     * The fallback for unmatched indices returns a new DeviceViewHelper; nothing is invoked on it
     * here.
     */
    private fun onActivityResult() = DeviceViewHelper(host)
}
