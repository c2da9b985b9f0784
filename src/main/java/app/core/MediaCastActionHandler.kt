/*
 * Dispatches on actionType, one code per callback of MediaCastActivity. Code 0 returns a
 * CastCommandSender, 14 the MediaProjectionManager, 19 a RateDialog and 20 an
 * AppBroadcastReceiver, while every other code acts on the activity and returns Unit. Several
 * codes create further instances of this class as nested callbacks: code 5 passes 15 as the
 * mute-result callback, and code 22 wires 10 to 13 into the connect dialog. All shared state lives
 * on the activity, such as currentPosition over queue and isLoadingShown, which codes 5 and 15 use
 * as the mute flag, so handlers only read and write those fields.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.MediaProjectionUtils
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity

/**
 * Handles various actions and callbacks for MediaCastActivity
 */
class MediaCastActionHandler(private val activity: MediaCastActivity, private val actionType: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (actionType) {
            // Each call builds a new sender; code 5 instead reads the one held by
            // activity.commandSender.
            0 -> return CastCommandSender(activity)
            1 -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("CastMediaScr_Previous_Clicked")
                // The decrement happens before the test. For example, position 3 becomes 2, while
                // position 0 becomes -1 and is clamped back to 0, so the first item replays.
                if (--activity.currentPosition < 0) {
                    activity.currentPosition = 0
                } else {
                    activity.currentPosition = activity.currentPosition
                }
                CastUtilsKt.clearSelection(activity)
                activity.startPlayback(activity.queue[activity.currentPosition] as MediaItem2)
            }
            2 -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("CastMediaScr_Pro_Click")
                val intent = Intent(activity, BillActivity::class.java)
                intent.putExtra("PREFS_IAP_PURCHASED", "btnIap")
                activity.startActivity(intent, null)
            }
            3 -> {
                // Codes 3 and 4 act only when isRokuDevice() is true. defaultLabel is set first
                // because sendCommand reads it. When ThreadUtil is inactive, the fallback is
                // mediaControl.seek with 0L, with false for forward and true for reverse.
                if (activity.isRokuDevice()) {
                    activity.defaultLabel = "Fwd"
                    if (ThreadUtil.isActive()) {
                        ThreadUtil.sendCommand(activity.defaultLabel)
                    } else if (activity.mediaControl != null) {
                        activity.mediaControl!!.seek(0L, false, activity.backPressCallback)
                    }
                }
            }
            4 -> {
                if (activity.isRokuDevice()) {
                    activity.defaultLabel = "Rev"
                    if (ThreadUtil.isActive()) {
                        ThreadUtil.sendCommand(activity.defaultLabel)
                    } else if (activity.mediaControl != null) {
                        activity.mediaControl!!.seek(0L, true, activity.backPressCallback)
                    }
                }
            }
            5 -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("CastMediaScr_Mute_Click")
                // There are three paths. An active session sends MUTE with the target state
                // !isLoadingShown, and handler 15 flips the flag and icon afterwards. A casting
                // application uses the volume control directly. Otherwise the key or volume
                // control toggles mute.
                if (SessionManager.hasSession()) {
                    (activity.commandSender.value as CastCommandSender).sendCommand(
                        CastCommand.MUTE,
                        activity,
                        MediaCastActionHandler(activity, 15),
                        !activity.isLoadingShown
                    )
                } else if ((activity.castApplication?.isCasting == true)) {
                    // isAdShown holds the requested mute state. Muting sets volume 0 before mute.
                    // Unmuting clears mute first and then restores progressFraction as the volume.
                    activity.isAdShown = !activity.isLoadingShown
                    if (activity.isAdShown) {
                        activity.isLoadingShown = true
                        if (activity.volumeControl != null) {
                            activity.volumeControl!!.setVolume(0f, null)
                        }
                        if (activity.volumeControl != null) {
                            activity.volumeControl!!.setMute(activity.isLoadingShown, null)
                        }
                    } else {
                        activity.isLoadingShown = false
                        if (activity.volumeControl != null) {
                            activity.volumeControl!!.setMute(activity.isLoadingShown, null)
                            activity.volumeControl!!.setVolume(activity.progressFraction, null)
                        }
                    }
                    CastUtilsKt.updateMuteIcon(activity, activity.isAdShown)
                } else {
                    // The flag flips before the command, so setMute receives the new state and the
                    // icon matches it; keyControl.mute takes no state argument.
                    activity.isLoadingShown = !activity.isLoadingShown
                    if (activity.isRokuDevice()) {
                        activity.defaultLabel = "VolumeMute"
                        if (ThreadUtil.isActive()) {
                            ThreadUtil.sendCommand(activity.defaultLabel)
                        } else if (activity.keyControl != null) {
                            activity.keyControl!!.mute(activity.backPressCallback)
                        }
                    } else if (activity.volumeControl != null) {
                        activity.volumeControl!!.setMute(activity.isLoadingShown, null)
                    }
                    CastUtilsKt.updateMuteIcon(activity, activity.isLoadingShown)
                }
            }
            6 -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("CastMediaScr_Play_Clicked")
                // When canShowAds() is false and the activity is not casting, the activity
                // finishes with activityResult -132; when it is casting, nothing happens.
                if (activity.canShowAds()) {
                    // After playback has ended, the current item restarts only while
                    // currentPosition is inside the queue; isRokuDevice() targets restart through
                    // a coroutine running MediaCastPlaybackAction code 7.
                    if (activity.playbackEnded) {
                        if (activity.currentPosition < activity.queue.size) {
                            if (activity.isRokuDevice()) {
                                CastUiHelper.startMirrorCoroutine(activity, MediaCastPlaybackAction(activity, 7))
                            } else {
                                activity.startPlayback(activity.queue[activity.currentPosition] as MediaItem2)
                            }
                        }
                    } else {
                        // Either marker string counts, matched without regard to case, in the
                        // services text or in serviceId.
                        val isWebOs = activity.connectedDevice?.services?.toString()?.contains("WebOSTVService", true) == true ||
                                activity.connectedDevice?.serviceId?.contains("webOS TV", true) == true
                        if (isWebOs || activity.isRokuDevice()) {
                            // pendingCount is reset before the toggle; other devices query the
                            // play state, and PlayStateCallback decides what to do.
                            activity.pendingCount = 0
                            CastUtilsKt.togglePlayPause(activity)
                        } else if (activity.mediaControl != null) {
                            activity.mediaControl!!.getPlayState(PlayStateCallback(activity))
                        }
                    }
                } else if (!activity.isCasting) {
                    activity.activityResult = -132
                    activity.finish()
                }
            }
            7 -> {
                // The ad listener and the delayed task are detached first, so neither acts on the
                // activity once it finishes. The stop button is disabled before finish to block
                // repeated taps.
                activity.isCastingStopped = false
                activity.interstitialAdLoader.listener = null
                activity.cancelDelayedTask()
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("CastMediaScr_Stop_Clicked")
                if (activity.isRokuDevice()) {
                    CastUiHelper.startMirrorCoroutine(activity, MediaCastPlaybackAction(activity, 3))
                } else {
                    activity.disconnectMedia()
                }
                (activity.binding as MediaCastBinding).stop.isEnabled = false
                activity.finish()
            }
            8 -> activity.stopCurrentCasting()
            9 -> activity.stopCurrentCasting()
            // Codes 10 to 13 are the connect dialog's retry, timeout, dismiss and shown jobs,
            // assigned in code 22.
            10 -> activity.threadHelper.restart()
            11 -> {
                // A timeout marks the activity as casting, disconnects everything and finishes
                // with activityResult -132.
                activity.isCasting = true
                activity.activityResult = -132
                activity.disconnectAll()
                activity.finish()
            }
            12 -> {
                activity.connectDialog = null
                activity.setBannerVisibility(true)
            }
            13 -> activity.setBannerVisibility(false)
            14 -> return activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            15 -> {
                // This runs as the command sender's callback from code 5, so the flag and icon
                // change only when the sender invokes it.
                activity.isLoadingShown = !activity.isLoadingShown
                CastUtilsKt.updateMuteIcon(activity, activity.isLoadingShown)
            }
            16 -> activity.updateCastIcon()
            17 -> {
                activity.runPlayerTask(activity.getString(R.string.add_channel_to_use_this_feature))
                activity.finish()
            }
            18 -> {
                (activity.binding as MediaCastBinding).layoutWarningRokuChannel.visibility = View.GONE
                activity.stopCurrentCasting()
            }
            19 -> return RateDialog(activity)
            20 -> return AppBroadcastReceiver(3, activity)
            21 -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("CastMediaScr_Back_Clicked")
                activity.finishWithCastResult()
            }
            22 -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("CastMediaScr_ConnectIC_Clicked")
                // A previous dialog is dismissed only if it is ready, but the field is always
                // replaced with a fresh dialog, so the activity keeps one reference.
                if (activity.connectDialog != null && activity.connectDialog!!.isDialogReady) {
                    if (activity.connectDialog != null) {
                        activity.connectDialog!!.dismissWithAnimation()
                    }
                }
                activity.connectDialog = null
                val dialog = CastDialogFragment()
                activity.connectDialog = dialog
                dialog.retryJob = MediaCastActionHandler(activity, 10)
                dialog.timeoutJob = MediaCastActionHandler(activity, 11)
                dialog.dismissJob = MediaCastActionHandler(activity, 12)
                dialog.connectDialogJob = MediaCastActionHandler(activity, 13)
                val fragmentManager = activity.supportFragmentManager
                dialog.showScanDialog(fragmentManager, null)
            }
            23 -> {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("CastMediaScr_Next_Clicked")
                // The index wraps around. For example, with 4 items, position 3 becomes 4, which
                // is not below the size, so it resets to 0.
                if (++activity.currentPosition >= activity.queue.size) {
                    activity.currentPosition = 0
                } else {
                    activity.currentPosition = activity.currentPosition
                }
                CastUtilsKt.clearSelection(activity)
                activity.startPlayback(activity.queue[activity.currentPosition] as MediaItem2)
            }
            24 -> {
                // The dialog is shown only while the activity is alive; connectionLazy builds it
                // once.
                if (activity.isActivityAlive()) {
                    (activity.connectionLazy.value as RateDialog).show()
                }
            }
            25 -> {
                val projectionManager = MediaProjectionUtils.getInstance()
                // Requires eventLogger to hold the projection result data and code, or the !!
                // throws NullPointerException before any broadcast.
                val resultData = activity.eventLogger?.data!!
                val resultCode = activity.eventLogger?.resultCode!!
                projectionManager.intent = resultData
                projectionManager.setData(resultData, resultCode)
                // setPackage restricts delivery to this app's own receivers.
                val intent = Intent("START_DIRECT_AUDIO")
                    .setPackage(activity.packageName)
                    .putExtra("EXTRA_MIRROR_FROM_FILE_CAST", true)
                activity.sendBroadcast(intent)
            }
            26 -> {
                // The current item is cast only when present; the request_permission_cast message
                // is shown in either case.
                if (activity.currentItem != null) {
                    val path = activity.currentItem!!.path
                    val name = FileUtils.getFileName(path)
                    CastUtilsKt.startCastPlayback(activity, path, name, false)
                }
                activity.runPlayerTask(activity.getString(R.string.request_permission_cast))
            }
            27 -> CastUtilsKt.startDirectMirror(activity)
            28 -> activity.runPlayerTask(activity.getString(R.string.add_channel_to_use_this_feature))
            else -> CastUtilsKt.requestRecordAudioPermission(activity)
        }
        // Every code that did not return earlier yields Unit, including the else branch, which
        // requests the record-audio permission for any unlisted code.
        return Unit
    }
}
