package app.core

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity

/**
 * Handles various actions and callbacks for MediaCastActivity
 */
class MediaCastActionHandler(private val activity: MediaCastActivity, private val actionType: Int) : () -> Any? {

    /**
     * The action code picks the behavior; codes 0, 14, 19 and 20 return an object, all others
     * return Unit.
     */
    override fun invoke(): Any? {
        when (actionType) {
            0 -> return CastVolumeHelper(activity)
            1 -> {
                if (Analytics.appContextInstance == null) {
                    Analytics.appContextInstance = Analytics(2)
                }
                Analytics.appContextInstance!!.logEvent("CastMediaScr_Previous_Clicked")
                // Previous clamps at 0, so on the first track it replays that track.
                if (--activity.currentPosition < 0) {
                    activity.currentPosition = 0
                } else {
                    activity.currentPosition = activity.currentPosition
                }
                activity.prepareTrackChange()
                // Requires a non-empty queue; currentPosition is at least 0 here.
                activity.startPlayback(activity.queue[activity.currentPosition])
            }
            2 -> {
                if (Analytics.appContextInstance == null) {
                    Analytics.appContextInstance = Analytics(2)
                }
                Analytics.appContextInstance!!.logEvent("CastMediaScr_Pro_Click")
                val intent = Intent(activity, BillActivity::class.java)
                intent.putExtra("PREFS_IAP_PURCHASED", "btnIap")
                activity.startActivity(intent, null)
            }
            3 -> {
                // Forward and rewind only act on Roku devices; the seek flag differs from action
                // 4.
                if (activity.isRokuDevice) {
                    activity.ctrlCmd = "Fwd"
                    if (AppData.isKeyCaster2()) {
                        AppData.sendKeyCommand(activity.ctrlCmd)
                    } else if (activity.mediaControl != null) {
                        activity.mediaControl!!.seek(0L, false, activity.backMediaCallback)
                    }
                }
            }
            4 -> {
                if (activity.isRokuDevice) {
                    activity.ctrlCmd = "Rev"
                    if (AppData.isKeyCaster2()) {
                        AppData.sendKeyCommand(activity.ctrlCmd)
                    } else if (activity.mediaControl != null) {
                        activity.mediaControl!!.seek(0L, true, activity.backMediaCallback)
                    }
                }
            }
            5 -> {
                if (Analytics.appContextInstance == null) {
                    Analytics.appContextInstance = Analytics(2)
                }
                Analytics.appContextInstance!!.logEvent("CastMediaScr_Mute_Click")
                // Mute follows three paths: an active session, local streaming, or a direct device
                // command.
                if (SessionManager.isActive()) {
                    (activity.dialogHelper.value as CastVolumeHelper).setMute(
                        VolumeAction.MUTE,
                        activity,
                        MediaCastActionHandler(activity, 15),
                        !activity.isLoadingShowing
                    )
                } else if (activity.isStreaming) {
                    activity.isAdShown = !activity.isLoadingShowing
                    if (activity.isAdShown) {
                        activity.isLoadingShowing = true
                        // When muting, volume goes to 0 before mute is set; unmuting restores the
                        // volume from progressValue.
                        if (activity.volumeControl != null) {
                            activity.volumeControl!!.setVolume(0f, null)
                        }
                        if (activity.volumeControl != null) {
                            activity.volumeControl!!.setMute(activity.isLoadingShowing, null)
                        }
                    } else if (activity.volumeControl != null) {
                        activity.volumeControl!!.setVolume(activity.progressValue, null)
                    }
                    activity.updateMuteState(activity.isAdShown)
                } else {
                    // Toggled first so setMute and updateMuteState both receive the new state.
                    activity.isLoadingShowing = !activity.isLoadingShowing
                    if (activity.isRokuDevice) {
                        activity.ctrlCmd = "VolumeMute"
                        if (AppData.isKeyCaster2()) {
                            AppData.sendKeyCommand(activity.ctrlCmd)
                        } else if (activity.keyControl != null) {
                            activity.keyControl!!.mute(activity.backMediaCallback)
                        }
                    } else if (activity.volumeControl != null) {
                        activity.volumeControl!!.setMute(activity.isLoadingShowing, null)
                    }
                    activity.updateMuteState(activity.isLoadingShowing)
                }
            }
            6 -> {
                if (Analytics.appContextInstance == null) {
                    Analytics.appContextInstance = Analytics(2)
                }
                Analytics.appContextInstance!!.logEvent("CastMediaScr_Play_Clicked")
                if (activity.canShowAds()) {
                    if (activity.isPlaybackEnded) {
                        // After playback ends, the current item restarts only while the position
                        // is inside the queue.
                        if (activity.currentPosition < activity.queue.size) {
                            if (activity.isRokuDevice) {
                                activity.playbackHelper.callChromeCastAPI(activity, MediaCastPlaybackAction(activity, 7))
                            } else {
                                activity.startPlayback(activity.queue[activity.currentPosition])
                            }
                        }
                    } else {
                        // webOS is detected by text match on the services string or serviceId;
                        // webOS and Roku toggle play state locally, other devices query it first.
                        val isWebOs = activity.device?.services?.toString()?.contains("WebOSTVService", true) == true ||
                                activity.device?.serviceId?.contains("webOS TV", true) == true
                        if (isWebOs || activity.isRokuDevice) {
                            activity.pendingCount = 0
                            togglePlayPause(activity)
                        } else if (activity.mediaControl != null) {
                            activity.mediaControl!!.getPlayState(PlayStateCallback(activity))
                        }
                    }
                } else if (!activity.isCasting) {
                    // Same -132 result code as action 11 uses on timeout.
                    activity.castResultCode = -132
                    activity.finish()
                }
            }
            7 -> {
                activity.isStopCasting = false
                // Pending loads and delayed tasks are stopped before disconnecting, so neither
                // fires after the screen finishes.
                activity.interstitialLoader.release()
                activity.cancelDelayedTask()
                if (Analytics.appContextInstance == null) {
                    Analytics.appContextInstance = Analytics(2)
                }
                Analytics.appContextInstance!!.logEvent("CastMediaScr_Stop_Clicked")
                if (activity.isRokuDevice) {
                    activity.playbackHelper.callChromeCastAPI(activity, MediaCastPlaybackAction(activity, 3))
                } else {
                    activity.disconnectMedia()
                }
                // Finish runs on both disconnect paths; the button is disabled so it cannot be
                // pressed again meanwhile.
                activity.binding.stop.isEnabled = false
                activity.finish()
            }
            8 -> activity.restartAllCasting()
            9 -> activity.restartAllCasting()
            10 -> activity.threadHelper.castTimerTask()
            11 -> {
                activity.isCasting = true
                activity.castResultCode = -132
                activity.disconnectAll()
                activity.finish()
            }
            12 -> {
                activity.headerHelper = null
                activity.updateBannerAdVisibility(true)
            }
            13 -> activity.updateBannerAdVisibility(false)
            // Returns the projection manager for use as a lazily created value.
            14 -> return activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            15 -> {
                activity.isLoadingShowing = !activity.isLoadingShowing
                activity.updateMuteState(activity.isLoadingShowing)
            }
            16 -> activity.updateCastingIcon()
            17 -> {
                activity.runPlayerTask(activity.getString(R.string.add_channel_to_use_this_feature))
                activity.finish()
            }
            18 -> {
                activity.binding.layoutWarningRokuChannel.visibility = View.GONE
                activity.restartAllCasting()
            }
            19 -> return DefaultConnectionAction(activity)
            20 -> return AppBroadcastReceiver(3, activity)
            21 -> {
                if (Analytics.appContextInstance == null) {
                    Analytics.appContextInstance = Analytics(2)
                }
                Analytics.appContextInstance!!.logEvent("CastMediaScr_Back_Clicked")
                activity.finishWithCastResult()
            }
            22 -> {
                if (Analytics.appContextInstance == null) {
                    Analytics.appContextInstance = Analytics(2)
                }
                Analytics.appContextInstance!!.logEvent("CastMediaScr_ConnectIC_Clicked")
                // An old dialog is dismissed only when ready, but its reference is cleared either
                // way.
                if (activity.headerHelper != null && activity.headerHelper!!.isDialogReady) {
                    if (activity.headerHelper != null) {
                        activity.headerHelper!!.dismissWithAnimation()
                    }
                }
                activity.headerHelper = null
                val dialog = CastDialogFragment()
                activity.headerHelper = dialog
                // Dialog callbacks route back here: retry to 10, timeout to 11, dismiss to 12
                // (shows the banner), connect dialog to 13 (hides it).
                dialog.retryJob = MediaCastActionHandler(activity, 10)
                dialog.timeoutJob = MediaCastActionHandler(activity, 11)
                dialog.dismissJob = MediaCastActionHandler(activity, 12)
                dialog.connectDialogJob = MediaCastActionHandler(activity, 13)
                val fragmentManager = activity.supportFragmentManager
                dialog.showScanDialog(fragmentManager, null)
            }
            23 -> {
                if (Analytics.appContextInstance == null) {
                    Analytics.appContextInstance = Analytics(2)
                }
                Analytics.appContextInstance!!.logEvent("CastMediaScr_Next_Clicked")
                // Next wraps around, e.g. with 3 items, position 2 becomes 3 and then 0; an empty
                // queue gives index 0 and needs guarding by callers.
                if (++activity.currentPosition >= activity.queue.size) {
                    activity.currentPosition = 0
                } else {
                    activity.currentPosition = activity.currentPosition
                }
                activity.prepareTrackChange()
                activity.startPlayback(activity.queue[activity.currentPosition])
            }
            24 -> {
                if (activity.isAlive()) {
                    (activity.connectionAction.value as DefaultConnectionAction).execute()
                }
            }
            25 -> {
                val projectionManager = ProjectionDataStore.getInstance()
                // Both !! throw unless eventLogger holds a projection result.
                val resultData = activity.eventLogger?.data!!
                val resultCode = activity.eventLogger?.resultCode!!
                projectionManager.resultData = resultData
                projectionManager.resultCode = resultCode
                // setPackage keeps this broadcast within the app's own package.
                val intent = Intent("START_DIRECT_AUDIO")
                    .setPackage(activity.packageName)
                    .putExtra("EXTRA_MIRROR_FROM_FILE_CAST", true)
                activity.sendBroadcast(intent)
            }
            26 -> {
                if (activity.currentItem != null) {
                    val path = activity.currentItem!!.url
                    val name = activity.networkTool.getFileName(path)
                    activity.startCastPlayback(path, name, false)
                }
                // Runs whether or not a current item was cast.
                activity.runPlayerTask(activity.getString(R.string.request_permission_cast))
            }
            27 -> activity.startDirectMirror()
            28 -> activity.runPlayerTask(activity.getString(R.string.add_channel_to_use_this_feature))
            else -> activity.requestRecordAudioPermission()
        }
        // Actions without their own return yield Unit; any unlisted code, including negative ones,
        // requests the record audio permission.
        return Unit
    }
}
