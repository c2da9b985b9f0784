/*
 * Turns each video-cast screen event into work on the VideoCastActivity passed in, picking the
 * branch by kind every time invoke runs. Most branches read or change the activity's state, such
 * as isMuted, repeatMode, connectDialog, selectLabel and resultCode, and then send commands
 * through ThreadUtil, the activity's media, volume or key controls, or a cast session. Some
 * branches build new VideoCastAction instances with other kinds and hand them out as callbacks, so
 * one event can trigger another later. Kind 8 gives a session command a kind 16 callback, and kind
 * 1 gives a new connect dialog kinds 11, 12, 14 and 15. Every branch that logs analytics first
 * creates the shared Analytics secondary instance if it is missing.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.MediaProjectionUtils
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity

/**
 * One Action type covers every video-cast screen event, chosen by kind. Cases 0, 13, 20, 21 and 25
 * return a new object. Every other case runs side effects and returns Unit.
 */
class VideoCastAction(val activity: VideoCastActivity, val kind: Int) : () -> Any? {
    /**
     * The kind is read fresh on each call, so one instance can be invoked any number of times. It
     * returns either a newly built object or Unit, which is why the return type is Any?.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Hides the warning layout and then stops the active cast. Kinds 22 and 23 make the
            // same stop call without touching the layout.
            19 -> {
                val layoutWarningRokuChannel = (activity.getBinding() as VideoCastBinding).layoutWarningRokuChannel
                layoutWarningRokuChannel.visibility = View.GONE
                activity.stopActiveCast()
                return Unit
            }
            5 -> {
                // Creates the shared secondary Analytics instance if it does not exist yet. The
                // same check runs before every logEvent call below, and each one is needed because
                // the following line uses !!, which would throw if the instance were still null.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                val secondaryInstance = Analytics.secondaryInstance
                secondaryInstance!!.logEvent("MirrorScr_PRO_Clicked")
                // Opens the purchase screen and passes the string extra "btnIap" under the key
                // "PREFS_IAP_PURCHASED".
                val intent = Intent(activity, BillActivity::class.java)
                intent.putExtra("PREFS_IAP_PURCHASED", "btnIap")
                activity.startActivity(intent, null)
                return Unit
            }
            6 -> {
                // Runs only when isRokuDevice is true, and does nothing for other devices. The
                // label "Fwd" is stored in selectLabel and sent through ThreadUtil while it is
                // active. Otherwise it falls back to mediaControl.seek with position 0 and the
                // flag false. Kind 7 works the same way with "Rev" and true.
                if (activity.isRokuDevice()) {
                    activity.selectLabel = "Fwd"
                    if (ThreadUtil.isActive()) {
                        ThreadUtil.sendCommand(activity.selectLabel)
                    } else {
                        val mediaControl = activity.mediaControl
                        if (mediaControl != null) {
                            mediaControl.seek(0L, false, activity.optionsCallback)
                        }
                    }
                }
                return Unit
            }
            17 -> {
                activity.updateCastIcon()
                return Unit
            }
            4 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("VideoCastScr_Previous_Clicked")
                // Previous, and Next in kind 3, only log the click and show the no_avaliable_now
                // message through runPlayerTask. Playback is not changed.
                activity.runPlayerTask(activity.getString(R.string.no_avaliable_now))
                return Unit
            }
            23 -> {
                activity.stopActiveCast()
                return Unit
            }
            8 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("VideoCastScr_Mute_Clicked")
                // The mute paths are tried in order: an active session, then an available cast
                // service, then direct device control. In the session branch isMuted is not
                // changed here. The kind 16 callback flips it and redraws the icon once the
                // command calls back.
                if (SessionManager.hasSession()) {
                    val castCommandSender = activity.lazyCastRecorder.value as CastCommandSender
                    val muted = !activity.isMuted
                    val callback = VideoCastAction(activity, 16)
                    castCommandSender.sendCommand(CastCommand.MUTE, activity, callback, muted)
                } else if (activity.isCastServiceAvailable()) {
                    val muted = activity.isMuted
                    // isPaused2 takes the new mute state, which is the opposite of the old
                    // isMuted. For example, with isMuted false, isPaused2 becomes true, the volume
                    // is set to 0, setMute(true) is sent and the icon is drawn from true.
                    activity.isPaused2 = !muted
                    if (!muted) {
                        activity.isMuted = true
                        val volumeControl = activity.volumeControl
                        if (volumeControl != null) {
                            volumeControl.setVolume(0.0f, null)
                        }
                        val volumeControl2 = activity.volumeControl
                        if (volumeControl2 != null) {
                            volumeControl2.setMute(activity.isMuted, null)
                        }
                    } else {
                        activity.isMuted = false
                        val volumeControl3 = activity.volumeControl
                        if (volumeControl3 != null) {
                            // When unmuting, the volume is restored to progressFraction before the
                            // mute flag is cleared on the device.
                            volumeControl3.setVolume(activity.progressFraction, null)
                            volumeControl3.setMute(activity.isMuted, null)
                        }
                    }
                    CastHelper.updateMuteIcon(activity, activity.isPaused2)
                } else {
                    // isMuted is flipped first, so the key-control path and setMute both act on
                    // the new value.
                    activity.isMuted = !activity.isMuted
                    if (activity.isRokuDevice()) {
                        activity.selectLabel = "VolumeMute"
                        if (ThreadUtil.isActive()) {
                            ThreadUtil.sendCommand(activity.selectLabel)
                        } else {
                            val keyControl = activity.keyControl
                            if (keyControl != null) {
                                keyControl.mute(activity.optionsCallback)
                            }
                        }
                    } else {
                        val volumeControl4 = activity.volumeControl
                        if (volumeControl4 != null) {
                            volumeControl4.setMute(activity.isMuted, null)
                        }
                    }
                    CastHelper.updateMuteIcon(activity, activity.isMuted)
                }
                return Unit
            }
            21 -> {
                // Factory case that builds a receiver with kind 9 bound to this activity.
                return AppBroadcastReceiver(9, activity)
            }
            13 -> {
                return activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            }
            26 -> {
                val projectionManager = MediaProjectionUtils.getInstance()
                val playbackHolder = activity.playbackHolder
                val data = if (playbackHolder != null) playbackHolder.data else null
                val playbackHolder2 = activity.playbackHolder
                val code = if (playbackHolder2 != null) playbackHolder2.resultCode else null
                // Needs playbackHolder to be present with non-null data and resultCode, or the !!
                // operators throw NullPointerException. The intent is stored first and then
                // setData receives both values.
                projectionManager.intent = data!!
                projectionManager.setData(data, code!!)
                // setPackage limits the START_DIRECT_AUDIO broadcast to receivers in this app's
                // own package.
                activity.sendBroadcast(Intent("START_DIRECT_AUDIO").setPackage(activity.packageName))
                return Unit
            }
            2 -> {
                // While isWebOnline is true the mode does not change, and only the
                // no_avaliable_now message is shown.
                if (activity.isWebOnline) {
                    activity.runPlayerTask(activity.getString(R.string.no_avaliable_now))
                } else {
                    val name = activity.repeatMode
                    // The modes cycle REPEAT_QUEUE, then REPEAT_ONE, then REPEAT_SHUFFLE, then
                    // back to REPEAT_QUEUE. Any other value, including an unset one, goes to
                    // REPEAT_QUEUE. Each branch also sets the matching icon.
                    if (name == "REPEAT_QUEUE") {
                        activity.repeatMode = "REPEAT_ONE"
                        (activity.getBinding() as VideoCastBinding).icRepeatMode.setImageResource(R.drawable.ic_mode_repeat_one_video)
                    } else if (name == "REPEAT_ONE") {
                        activity.repeatMode = "REPEAT_SHUFFLE"
                        (activity.getBinding() as VideoCastBinding).icRepeatMode.setImageResource(R.drawable.ic_shuffle_mode)
                    } else {
                        activity.repeatMode = "REPEAT_QUEUE"
                        (activity.getBinding() as VideoCastBinding).icRepeatMode.setImageResource(R.drawable.ic_repeat_mode)
                    }

                    val newMode = activity.repeatMode
                    // Turns the new mode into the analytics value. For example, moving from
                    // REPEAT_ONE to REPEAT_SHUFFLE logs PlayMode "Shuffle".
                    val value = if (newMode == "REPEAT_QUEUE") "All" else if (newMode == "REPEAT_ONE") "Repeat" else "Shuffle"
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEventWithParam("VideoCastScr_PlayMode_String", "PlayMode", value)
                }
                return Unit
            }
            24 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("VideoCastScr_Back_Clicked")
                activity.finish()
                return Unit
            }
            14 -> {
                // Used as the connect dialog's dismiss job, set in kind 1. It drops the dialog
                // reference and shows the player again. Kind 15, the connect job, hides the
                // player.
                activity.connectDialog = null
                activity.setPlayerVisible(true)
                return Unit
            }
            7 -> {
                if (activity.isRokuDevice()) {
                    activity.selectLabel = "Rev"
                    if (ThreadUtil.isActive()) {
                        ThreadUtil.sendCommand(activity.selectLabel)
                    } else {
                        val mediaControl = activity.mediaControl
                        if (mediaControl != null) {
                            mediaControl.seek(0L, true, activity.optionsCallback)
                        }
                    }
                }
                return Unit
            }
            16 -> {
                // Callback for the session MUTE command sent in kind 8. It flips isMuted only
                // here, after the command has called back, and then redraws the icon.
                activity.isMuted = !activity.isMuted
                CastHelper.updateMuteIcon(activity, activity.isMuted)
                return Unit
            }
            12 -> {
                // Used as the dialog's timeout job. It marks the activity as mirroring and stores
                // resultCode -132 before disconnecting and finishing.
                activity.isMirroring = true
                activity.resultCode = -132
                activity.disconnectAll()
                activity.finish()
                return Unit
            }
            1 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("VideoCastScr_Connect_Clicked")
                val manageDeviceDialog = activity.connectDialog
                // A dialog that is still showing and ready is dismissed with animation before a
                // new one replaces it. The reference is cleared in every case.
                if (manageDeviceDialog != null && manageDeviceDialog.isDialogReady()) {
                    val manageDeviceDialog2 = activity.connectDialog
                    if (manageDeviceDialog2 != null) {
                        manageDeviceDialog2.dismissWithAnimation()
                    }
                }
                activity.connectDialog = null
                val castDialogFragment = CastDialogFragment()
                activity.connectDialog = castDialogFragment
                // Connects the dialog's jobs to this class. Retry maps to kind 11, which restarts
                // threadHelper. Timeout maps to 12, dismiss to 14 and connect to 15.
                castDialogFragment.retryJob = VideoCastAction(activity, 11)
                castDialogFragment.timeoutJob = VideoCastAction(activity, 12)
                castDialogFragment.dismissJob = VideoCastAction(activity, 14)
                castDialogFragment.connectDialogJob = VideoCastAction(activity, 15)
                castDialogFragment.showScanDialog(activity.supportFragmentManager, null)
                return Unit
            }
            11 -> {
                activity.threadHelper.restart()
                return Unit
            }
            28 -> {
                // Kinds 27 and 28 behave the same. They show the RateDialog held in lazyAdListener
                // only while the activity is alive.
                if (activity.isActivityAlive()) {
                    (activity.lazyAdListener.value as RateDialog).show()
                }
                return Unit
            }
            20 -> {
                return RateDialog(activity)
            }
            9 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("VideoCastScr_Stop_Clicked")
                // Clears the interstitial loader's listener so it no longer reports back to this
                // activity, which finishes below.
                activity.interstitialAdLoader.listener = null
                if (activity.isRokuDevice()) {
                    // For the isRokuDevice case, the "Play" label is sent through ThreadUtil or
                    // mediaControl.play. The mirror coroutine then starts with a kind 5
                    // VideoCastCallbacks. Other devices just disconnect their media.
                    activity.selectLabel = "Play"
                    if (ThreadUtil.isActive()) {
                        ThreadUtil.sendCommand(activity.selectLabel)
                    } else {
                        val mediaControl = activity.mediaControl
                        if (mediaControl != null) {
                            mediaControl.play(activity.optionsCallback)
                        }
                    }
                    CastUiHelper.startMirrorCoroutine(activity, VideoCastCallbacks(activity, 5))
                } else {
                    activity.disconnectMedia()
                }
                // The SmartViewManager singleton is created lazily if absent. Its listener, if any,
                // is stopped first and then released.
                if (SmartViewManager.instance == null) {
                    SmartViewManager.instance = SmartViewManager(7, false)
                }
                val captureManager = SmartViewManager.instance
                if (captureManager != null) {
                    val listener = captureManager.player
                    if (listener != null) {
                        listener.stop()
                    }
                }
                if (SmartViewManager.instance == null) {
                    SmartViewManager.instance = SmartViewManager(7, false)
                }
                val captureManager2 = SmartViewManager.instance
                if (captureManager2 != null) {
                    val listener = captureManager2.player
                    if (listener != null) {
                        listener.release()
                    }
                }
                (activity.getBinding() as VideoCastBinding).icStop.isEnabled = false
                activity.finish()
                return Unit
            }
            25 -> {
                return activity.permissionHelper.createLauncher(activity)
            }
            27 -> {
                if (activity.isActivityAlive()) {
                    (activity.lazyAdListener.value as RateDialog).show()
                }
                return Unit
            }
            0 -> {
                return CastCommandSender(activity)
            }
            15 -> {
                activity.setPlayerVisible(false)
                return Unit
            }
            10 -> {
                // When canShowAds is false and the activity is not mirroring, it finishes with
                // resultCode -132. When both are false and true respectively, nothing happens.
                if (activity.canShowAds()) {
                    val isFinished = activity.isFinished
                    if (isFinished) {
                        if (!activity.isWebOnline) {
                            throw UninitializedPropertyAccessException("lateinit property listQueue has not been initialized")
                        }
                        // When the activity is finished and isWebOnline is true, the current
                        // videoItem is cast again, provided it is not null.
                        val videoItem = activity.videoItem
                        if (videoItem != null) {
                            CastHelper.startCast(activity, videoItem)
                        }
                    } else if (activity.isWebOnline && isFinished) {
                        val videoItem2 = activity.videoItem
                        if (videoItem2 != null) {
                            CastHelper.startCast(activity, videoItem2)
                        }
                    } else {
                        // isWebOs stays true if either check matches, ignoring case. The first
                        // check looks for "WebOSTVService" in the connected device's services
                        // text. The second looks for "webOS TV" in its serviceId. A missing device
                        // or field counts as no match.
                        var isWebOs = true
                        val connectedDevice = activity.getConnectedDevice()
                        val servicesText = connectedDevice?.services?.toString()
                        val hasWebOsService = if (servicesText != null) servicesText.contains("WebOSTVService", true) else false
                        if (!hasWebOsService) {
                            val connectedDevice2 = activity.getConnectedDevice()
                            val serviceId = connectedDevice2?.serviceId
                            val hasWebOsServiceId = if (serviceId != null) serviceId.contains("webOS TV", true) else false
                            if (!hasWebOsServiceId) {
                                isWebOs = false
                            }
                        }
                        if (!isWebOs && !activity.isRokuDevice()) {
                            val mediaControl = activity.mediaControl
                            if (mediaControl != null) {
                                // For devices that match neither isWebOs nor isRokuDevice, the
                                // play state is queried and PlayStateCallback handles the reply.
                                mediaControl.getPlayState(PlayStateCallback(activity))
                            }
                        } else {
                            // retryCount is reset to 0 before togglePlayPause, so that path starts
                            // counting its retries from zero.
                            activity.retryCount = 0
                            CastHelper.togglePlayPause(activity)
                        }
                    }
                } else if (!activity.isMirroring) {
                    activity.resultCode = -132
                    activity.finish()
                }
                return Unit
            }
            3 -> {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("VideoCastScr_Next_Clicked")
                activity.runPlayerTask(activity.getString(R.string.no_avaliable_now))
                return Unit
            }
            18 -> {
                // Shows the add-channel message and then closes the screen.
                activity.runPlayerTask(activity.getString(R.string.add_channel_to_use_this_feature))
                activity.finish()
                return Unit
            }
            22 -> {
                activity.stopActiveCast()
                return Unit
            }
            else -> {
                // Fallback for any kind not listed. It casts the pending item, titled "Video" when
                // its title is null, and then shows the permission request message in every case.
                val pendingVideoItem = activity.pendingVideo
                // The cast only starts when pendingVideo exists, and its url is passed through
                // unchanged with the last flag set to false.
                if (pendingVideoItem != null) {
                    val url = pendingVideoItem.url
                    val title = pendingVideoItem.title
                    CastHelper.castVideo(activity, url, title ?: "Video", false)
                }
                activity.runPlayerTask(activity.getString(R.string.request_permission_cast))
                return Unit
            }
        }
    }
}
