/*
 * Starts and stops direct screen mirroring from a cast activity to the connected TV, choosing a
 * route by device kind. checkPremiumAndStart gates on purchase and hands off to connectIfNeeded,
 * which may show an ad before startCasting. startCasting picks the isRokuDevice playback helper, a
 * switch to the TV's DLNA entry, or startDirectAudio. startDirectAudio asks for RECORD_AUDIO on
 * API 29 and up; otherwise it calls beginDirectMirror, which records a start time and calls
 * toggleMirror. Continuations run through MirrorActionHandler, MirrorTask and
 * PermissionDialogAction objects built with this controller and an action number.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.HandlerThread
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.MediaPlayer
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService

class DirectMirrorController(
    @JvmField val activity: BaseCastActivity,
    @JvmField val overlay: StreamController
) {

    // Fields, not properties: MirrorActionHandler (Java) reads and writes them directly.
    @JvmField var mode = 0
    /**
     * Cast once at construction; throws ClassCastException if the activity's castApplication is
     * not a ScreenCastApplication.
     */
    @JvmField val application =
        activity.castApplication as ScreenCastApplication
    /**
     * Created lazily by toggleMirror on the worker thread's looper and then kept.
     */
    @JvmField var mirrorHandler: CaptureRequest? = null
    @JvmField var launcher: DeviceConnector2? = null
    /**
     * Filled on first use in toggleMirror from the MEDIA_PROJECTION_SERVICE system service.
     */
    @JvmField var projectionManager: MediaProjectionManager? = null
    @JvmField var sessionState: ActivityResultInfo? = null
    @JvmField var delayMs = 100
    @JvmField var connectTimeoutTask: MirrorGuideDialog? = null
    @JvmField var retryTask: MirrorGuideDialog? = null
    @JvmField var reconnectTask: MirrorGuideDialog? = null
    /**
     * Its value is cast to HandlerThread in toggleMirror and started only while mirrorHandler is
     * still null.
     */
    val workerThread =
        LazyValue2(BaseArgs(16))

    /**
     * Below API 29 no audio permission is asked: mode takes the activity's device type and
     * mirroring begins at once. On API 29 and up an event is logged for the first true check of
     * isRokuDevice, isDlnaDevice or isCastServiceAvailable. The flow then continues in
     * PermissionDialogAction after RECORD_AUDIO is checked, and wantTrackingService only reaches
     * that action.
     */
    fun startDirectAudio(wantTrackingService: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (activity.isRokuDevice()) {
                // Analytics.secondaryInstance is created on first use here and at every other
                // logging site of this class.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("Handel_Direct_Audio")
            } else if (activity.isDlnaDevice()) {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("Handel_Direct_Audio_Samsung")
            } else if (activity.isCastServiceAvailable()) {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("Handel_Direct_Audio_Chromecast")
            }

            activity.checkPermissions(
                PermissionDialogAction(this, wantTrackingService, 1)::apply,
                "android.permission.RECORD_AUDIO"
            )
            return
        }

        mode = activity.deviceType
        beginDirectMirror()
    }

    /**
     * Within this class mode only selects the analytics event. A value of 2 logs by device kind;
     * any other value logs only when RECORD_AUDIO is missing on a DLNA device. The start time is
     * stored under TIME_START_DIRECT_MIRROR before toggleMirror runs.
     */
    fun beginDirectMirror() {
        if (mode == 2) {
            if (activity.isRokuDevice()) {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("Handel_Direct_Audio")
            } else {
                if (activity.isCastServiceAvailable()) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = Analytics(2)
                    }
                    Analytics.secondaryInstance!!.logEvent("Handel_Direct_No_Sound_Chromecast")
                }
            }
        } else {
            val helper = activity.permissionHelper
            val hasAudio = helper.hasPermissions(activity, "android.permission.RECORD_AUDIO")
            if (!hasAudio && activity.isDlnaDevice()) {
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("Handel_Direct_No_Sound_Samsung")
            }
        }

        val prefs = PrefsStore.sharedPreferences
        PrefsStore.putLong(
            "TIME_START_DIRECT_MIRROR",
            System.currentTimeMillis()
        )
        toggleMirror()
    }

    /**
     * Non-purchasers are sent to PaywallLimitFullActivity, with the intent first passed through
     * UiCallback(20), and casting does not start.
     */
    fun checkPremiumAndStart() {
        if (BaseCastActivity.isPurchased()) {
            connectIfNeeded()
        } else {
            val intent = Intent(activity, PaywallLimitFullActivity::class.java)
            UiCallback(20).apply(intent)
            activity.startActivity(intent, null)
        }
    }

    /**
     * result is true when AirPlayCheck reports a connection or the application's device is
     * connected. Only a connected device with AirPlayCheck off shows loading and an ad, with
     * MirrorActionHandler(this, 5) as the continuation. With AirPlayCheck connected, or nothing
     * connected, control goes straight to startCasting, which handles the unconnected case itself.
     */
    fun connectIfNeeded() {
        val result: Boolean
        if (AirPlayCheck.isConnected()) {
            result = true
        } else {
            val device = application.connectedDevice
            result = device != null && device.isConnected()
        }

        if (!result || AirPlayCheck.isConnected()) {
            startCasting()
        } else {
            this.overlay.showLoading()
            val action =
                MirrorActionHandler(this, 5)
            AdLoader2.show(activity, action)
        }
    }

    fun startCasting() {
        val isConnected: Boolean
        if (AirPlayCheck.isConnected()) {
            isConnected = true
        } else {
            val device = application.connectedDevice
            isConnected = device != null && device.isConnected()
        }

        // An AirPlayCheck connection takes precedence over any device checks and goes straight to
        // startDirectAudio(false).
        if (isConnected) {
            if (AirPlayCheck.isConnected()) {
                startDirectAudio(false)
            } else {
                val canCastDirectly = this.activity.isCastServiceAvailable()
                val isWebOs = this.activity.isWebOsDevice()
                val isDlna = this.activity.isDlnaDevice()
                val isRoku = this.activity.isRokuDevice()

                val fallbackCallback =
                    MirrorTask(this, 18)

                if (canCastDirectly || isWebOs || isDlna || isRoku) {
                    // isRokuDevice is tested before the others, so a device reporting several
                    // kinds takes this route; playbackHelper.start continues in
                    // MirrorActionHandler(this, 6).
                    if (isRoku) {
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = Analytics(2)
                        }
                        Analytics.secondaryInstance!!.logEvent("Handle_Direct_Roku")
                        this.overlay.showLoading()
                        val playbackHelper = this.activity.playbackHelper
                        val callback =
                            MirrorActionHandler(this, 6)
                        playbackHelper.start(application, callback)
                    } else {
                        // With isRoku false and neither isDlna nor canCastDirectly set, the outer
                        // condition leaves isWebOs as the only true flag here.
                        if (!isDlna && !canCastDirectly) {
                            val connectedDevice = this.activity.getConnectedDevice()
                            val ipAddress =
                                connectedDevice?.getIpAddress()

                            if (ipAddress != null) {
                                this.overlay.showLoading()

                                val discoveryCallback =
                                    MirrorTask(this, 17)

                                var compatibleDevice: ConnectableDevice? = null
                                val discoveryManager =
                                    BaseCastActivity.discoveryManager

                                if (discoveryManager != null) {
                                    val compatibleDevices =
                                        discoveryManager.getCompatibleDevices()

                                    if (compatibleDevices != null) {
                                        // Look for the DLNA service of the same TV
                                        for (device in compatibleDevices.values) {
                                            val serviceId = device.getServiceId()
                                            // The first match wins, and entries with a null
                                            // service id are skipped.
                                            if (device.getIpAddress() == ipAddress && serviceId != null && serviceId.equals(
                                                    "DLNA",
                                                    ignoreCase = true
                                                )
                                            ) {
                                                compatibleDevice = device
                                                break
                                            }
                                        }
                                    }
                                }

                                // When a match is found, the play flag is set, the current
                                // connection is dropped, and after 300 ms UiTask(10, this,
                                // compatibleDevice) runs with the DLNA entry. Otherwise loading is
                                // hidden and MirrorTask(this, 17) runs at once.
                                if (compatibleDevice != null) {
                                    this.activity.setPlayFlag(true)
                                    val currentDevice = this.activity.getConnectedDevice()
                                    currentDevice?.disconnect()
                                    this.activity.runDelayed(
                                        300L,
                                        { UiTask(10, this, compatibleDevice)() }
                                    )
                                } else {
                                    this.overlay.hideLoading()
                                    discoveryCallback.invoke()
                                }
                            } else {
                                // Without an IP, mode is forced to 2 and mirroring begins
                                // directly, skipping the audio permission step.
                                this.mode = 2
                                beginDirectMirror()
                            }
                        } else {
                            // isDlna is tested first, so a device that is both DLNA and
                            // cast-service logs the DLNA event; either way it continues to
                            // startDirectAudio(false).
                            if (isDlna) {
                                if (Analytics.secondaryInstance == null) {
                                    Analytics.secondaryInstance = Analytics(2)
                                }
                                Analytics.secondaryInstance!!.logEvent("Handle_Direct_Samsung")
                            } else {
                                if (Analytics.secondaryInstance == null) {
                                    Analytics.secondaryInstance = Analytics(2)
                                }
                                Analytics.secondaryInstance!!.logEvent("Handle_Direct_Chromecast")
                            }
                            startDirectAudio(false)
                        }
                    }
                } else {
                    // A connected device of none of the four kinds gets the toast and the bottom
                    // sheet, with fallbackCallback as the stored callback.
                    val message = this.activity.getString(R.string.support_for_chromecast)
                    this.activity.showToast(message)
                    this.bindMainCallback(fallbackCallback)
                }
            }
        } else {
            // No connection at all ends in the same toast and bottom sheet, with MirrorTask(this,
            // 19) as the callback.
            val message = this.activity.getString(R.string.support_for_chromecast)
            this.activity.showToast(message)
            this.bindMainCallback(MirrorTask(this, 19))
        }
    }

    /**
     * The player is pointed at the app config base URL plus /streamDirectRokuEco as an mjpeg
     * stream. A missing device or MediaPlayer capability sends nothing, but the overlay may still
     * be told the stream started.
     */
    fun sendRokuVideo() {
        val currentDevice = this.activity.getConnectedDevice()
        if (currentDevice != null) {
            val mediaPlayer = currentDevice.getCapability(MediaPlayer::class.java)
            mediaPlayer?.displayVideoAudioChannelRoku(
                this.application.getAppConfig().getBaseUrl() + "/streamDirectRokuEco", "DirectRoku",
                "mjpeg", null
            )
        }

        if (this.activity.isIapPlanEnabled()) {
            this.overlay.onStreamStarted()
        } else {
            // Without the IAP plan the overlay is notified only while the stored count is 2 or
            // less; a count of 3 returns early and onStreamStarted is not called.
            val adCount = PrefsStore.getInt("PREFS_TIME_COUNT_ADS_INTER")
            if (adCount > 2) {
                return
            }
            this.overlay.onStreamStarted()
        }
    }

    /**
     * Only a MainActivity stores the callback, in interstitialAdHelper, and shows the bottom sheet
     * with MirrorTask(this, 2); on any other activity the callback is not stored and nothing is
     * shown.
     */
    fun bindMainCallback(callback: () -> Any?) {
        val act = this.activity
        if (act is MainActivity) {
            act.interstitialAdHelper = callback
            CastNavigation.showBottomSheetDialog(
                act, false, false, false, null, MirrorTask(this, 2)
            )
        }
    }

    /**
     * The consent branch runs only when streaming is off in the app config and ads are not
     * allowed. It returns after launching the capture intent, whose result
     * MirrorActionHandler(this, 3) handles. Every other call sends message 1 to the capture
     * handler, stops the remote service and then stops whatever is running.
     */
    fun toggleMirror() {
        this.overlay.hideLoading()
        val currentApplication = this.activity.castApplication as ScreenCastApplication
        if (!currentApplication.getAppConfig().streamingEnabled && !this.application.isAdAllowed()) {
            if (this.projectionManager == null) {
                val systemService: Any =
                    this.activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE)
                this.projectionManager = systemService as MediaProjectionManager
            }

            val projManager = this.projectionManager!!
            val captureIntent: Intent

            // MediaProjectionConfig exists from API 34, and this config limits the consent to the
            // default display.
            if (Build.VERSION.SDK_INT >= 34) {
                val config = MediaProjectionConfig.createConfigForDefaultDisplay()
                captureIntent = projManager.createScreenCaptureIntent(config)
            } else {
                captureIntent = projManager.createScreenCaptureIntent()
            }

            this.activity.startActivityForResultSafe(
                captureIntent,
                MirrorActionHandler(this, 3)::apply
            )
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = Analytics(2)
            }
            Analytics.secondaryInstance!!.logEvent("Request_Permission_Record_Screen")
            return
        }

        // HandlerThread.start on an already started thread throws IllegalThreadStateException, so
        // starting is tied to mirrorHandler still being null.
        if (this.mirrorHandler == null) {
            val handlerThread = this.workerThread.value as HandlerThread
            handlerThread.start()
            val looper = handlerThread.looper
            this.mirrorHandler = CaptureRequest(
                application,
                looper
            )
        }

        this.mirrorHandler?.obtainMessage(1)?.sendToTarget()
        this.application.stopRemoteService()

        // While casting, the MJPEG stream is told to stop, the TV gets a home key press when
        // KeyControl is available, and isCasting is cleared.
        if (this.application.isCasting) {
            sendStopStreaming()
            val device = this.activity.getConnectedDevice()
            if (device != null) {
                val keyControl = device.getCapability(KeyControl::class.java)
                keyControl?.home(null)
            }
            this.application.isCasting = false
        } else {
            // When not casting and ads are allowed, direct audio is stopped. Otherwise, with
            // streaming enabled, the stream stop is sent; with neither, nothing more happens.
            if (this.application.isAdAllowed()) {
                val intent =
                    Intent("STOP_DIRECT_AUDIO").setPackage(activity.getPackageName())
                this.activity.sendBroadcast(intent)
            } else if ((this.activity.castApplication as ScreenCastApplication).getAppConfig().streamingEnabled) {
                sendStopStreaming()
            }
        }
    }

    /**
     * setPackage limits delivery to receivers in this app; MainActivity's launching flag is
     * cleared after the broadcast is sent.
     */
    fun startAudioBroadcast() {
        val intent =
            Intent("START_DIRECT_AUDIO").setPackage(this.activity.getPackageName())
        this.activity.sendBroadcast(intent)
        val act = this.activity
        if (act is MainActivity) {
            act.isDirectStreamLaunching = false
        }
    }

    /**
     * startForegroundService requires the started service to call startForeground soon afterwards,
     * or the system raises an error. The intent carries IS_STREAMING false and the app name and
     * ready_to_stream text for the notification.
     */
    fun startCastService() {
        val intent =
            Intent(this.activity, CastWebService::class.java)
        intent.putExtra("NOTIFICATION_TITLE", this.activity.getString(R.string.app_name))
        intent.putExtra(
            "NOTIFICATION_CONTENT",
            this.activity.getString(R.string.ready_to_stream)
        )
        intent.putExtra("IS_STREAMING", false)
        this.activity.startForegroundService(intent)
    }

    /**
     * The stop request is the STREAM_MJPEG action with IS_STOP_STREAMING set to true, sent only to
     * this app's package.
     */
    fun sendStopStreaming() {
        val intent = Intent("STREAM_MJPEG")
            .setPackage(activity.getPackageName())
        intent.putExtra("IS_STOP_STREAMING", true)
        this.activity.sendBroadcast(intent)
    }
}
