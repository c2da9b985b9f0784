/*
 * Shows the onboarding screen that tells the user how to reach the phone's mirror stream from a
 * web browser or an Android TV. It displays the device IP address and lets the user copy it, asks
 * for the notification permission, and gets the casting service and the capture handler ready.
 * setupListeners builds the CastStreamer, the handler thread and streamHandler that setupData then
 * uses, and it registers with EventBus. Purchase state decides where the user goes next: a
 * paywall, BillActivity, MainActivity or ConnectionTypeActivity. finish and onDestroy release the
 * receiver, the EventBus registration, the preference flag and the thread.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.Manifest
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.os.Process
import android.text.Html
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.core.Analytics
import app.core.AnimatedView
import app.core.CaptureRequest
import app.core.CastStreamer
import app.core.CastWebMirrorObBinding
import app.core.ChangeType
import app.core.FeatureGate
import app.core.PermissionDialog
import app.core.PrefsStore
import app.core.RokuDiscovery
import app.core.ShowPaywallEvent
import app.core.clickWithDebounce
import app.core.gone
import app.core.CastUtils.isCastServiceRunning
import app.core.loadImage
import app.core.show
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.KeyControl
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebMirrorOnboardingActivity : AnimatedView<CastWebMirrorObBinding>() {
    companion object {
        const val CLASS_ID = 0
    }

    /**
     * Copied from the app config's streamingEnabled in both setupData and setupListeners, and
     * cleared in onStopRequested once the stop broadcast has been sent.
     */
    var isStreaming = false

    /**
     * Created on first use and shared by setupData (shown), dialogReceiver (dismissed) and
     * onStopRequested (dismissed).
     */
    val dialog by lazy { PermissionDialog(this) }


    /**
     * Set from the "FIST_OPEN" extra and used only by navigateNext to choose between the purchase
     * screen and MainActivity.
     */
    private var isFirstOpen: Boolean = false

    override fun createBinding(): CastWebMirrorObBinding = CastWebMirrorObBinding.inflate(LayoutInflater.from(this))


    /**
     * Created and started in setupListeners; onDestroy checks isInitialized before quitting it,
     * because it is lateinit.
     */
    private lateinit var handlerThread: HandlerThread
    /**
     * Built on handlerThread's looper, so the messages setupData and onStopRequested post to it
     * are handled on that thread, not the main thread.
     */
    lateinit var streamHandler: CaptureRequest
    var castStreamer: CastStreamer? = null
    /**
     * FeatureGate is asked once, on first access, and the answer is kept for the life of the
     * activity.
     */
    private val hasNewOnboardingBackground by lazy { FeatureGate.isEnabled() }

    override fun onDeviceUpdate(device: ConnectableDevice?, changeType: ChangeType) {
    }


    override fun setupViews() {
        // The callback is enabled but does nothing, so the system back gesture is consumed and
        // does not leave this screen.
        this.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                }
            })
        // All three touch targets copy the same IP address.
        setOnTouchAction(binding.icCopy) {
            copyToClipboard()
        }

        setOnTouchAction(binding.icCopy2) {
            copyToClipboard()
        }
        setOnTouchAction(binding.reportIssues) {
            copyToClipboard()
        }

        // Skip and Next share one route, and clickWithDebounce handles taps on both.
        binding.skip.clickWithDebounce {
            navigateNext()
        }
        binding.btnNext.clickWithDebounce {
            navigateNext()
        }

    }


    override fun setupData() {
        setupFullscreen(this, false)

        // The key is read exactly as spelled; a missing extra gives false, which sends
        // navigateNext straight to MainActivity.
        isFirstOpen = intent.getBooleanExtra("FIST_OPEN", false)

        // The ANDROID_TV extra picks which of the two step groups is visible and which IP text
        // view gets filled.
        val isAndroidTv = intent.getBooleanExtra("ANDROID_TV", false)
        if (isAndroidTv) {
            binding.txtTitleScanHoliday.text = (getString(R.string.connect_android_tv))
            binding.tvIpAddress2.text = (castApplication as ScreenCastApplication).getAppConfig().getIpAddress()
            binding.groupAndroid.show()
            binding.groupWebMirror.gone()
        } else {
            binding.txtTitleScanHoliday.text = (getString(R.string.connect_nweb_browser))
            val text1 = getString(R.string.connect_your_phone_pc_laptop_tv_the_same_wifi)
            // Renders the HTML markup inside the string resource; the FROM_HTML_MODE_COMPACT
            // overload needs API 24 or later.
            binding.txtStepOne.text = (Html.fromHtml(text1, Html.FROM_HTML_MODE_COMPACT))
            binding.tvIpAddress.text = (castApplication as ScreenCastApplication).getAppConfig().getIpAddress()
            binding.groupAndroid.gone()
            binding.groupWebMirror.show()
        }

        if (hasNewOnboardingBackground) {
            binding.layout.setBackgroundResource(R.drawable.bg_new_onboarding)
        } else {
            binding.imgHoliday.loadImage(R.drawable.bg_circle_holiday)
        }
        // Above S_V2 means API 33 and up, where POST_NOTIFICATIONS is a runtime permission; on
        // older versions none of this runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (!permissionHelper.hasPermissions(
                    this, *arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                )
            ) {
                // ask for the notification permission before streaming
                dialog.onCancelCallback = {
                    showToast(getString(R.string.turn_on_notifications_to_stream))
                }
                dialog.onDismissCallback = {
                }
                dialog.setOnShowListener {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        // The system request starts only once the dialog is visible. If it is
                        // denied and the helper says no rationale should be shown, the user is
                        // sent to the app's permission settings.
                        permissionHelper.requestPermissions(
                            this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), {
                            }, {
                                // denied
                                if (permissionHelper.shouldShowRationale(
                                        this,
                                        Manifest.permission.POST_NOTIFICATIONS
                                    ).not()
                                ) {
                                    permissionHelper.openAppPermissionSettings(
                                        this@WebMirrorOnboardingActivity
                                    )
                                }

                            })
                    }
                }
                // Avoids showing a dialog on an activity that is finishing or destroyed.
                if (isActivityAlive()) dialog.show()
            }
        }

        isStreaming = (castApplication as ScreenCastApplication).getAppConfig().streamingEnabled
        // This branch starts the service itself only below API 34, but it always posts to
        // streamHandler and refreshes the streamer. streamHandler is lateinit and assigned only in
        // setupListeners, so that method must run before this one.
        if (isCastServiceRunning(this).not()) {
            if(Build.VERSION.SDK_INT <  Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val serviceIntent =
                    Intent(this, CastWebService::class.java).apply {
                        putExtra("NOTIFICATION_TITLE", getString(R.string.app_name))
                        putExtra("NOTIFICATION_CONTENT", getString(R.string.ready_to_stream))
                        putExtra("IS_STREAMING", false)
                    }
                startForegroundService(serviceIntent)
            }
            streamHandler.obtainMessage(1).sendToTarget()
            (castApplication as ScreenCastApplication).pauseAds()
            castStreamer?.refresh()
        }
        else{
            (castApplication as ScreenCastApplication).pauseAds()

            // The service is already running here, so the streamer is refreshed only when the
            // config says streaming is off.
            if(isStreaming.not()) castStreamer?.refresh()

        }
        (castApplication as ScreenCastApplication).getAppConfig().getIpAddress()


    }

    private val dialogReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                // A missing extra reads as false and leaves the dialog alone.
                val stop = intent.getBooleanExtra("IS_DISMISS_DIALOG", false)
                if (stop) {
                    dialog.dismiss()
                }
            }
        }
    }

    override fun setupListeners()
    {
        // A null intent or a missing extra stores false; finish sets the key back to false.
        PrefsStore.putBoolean("OPEN_WEB_MIRROR", intent?.getBooleanExtra("OPEN_WEB_MIRROR", false) ?: false)
        castApplication?.apply {
            mirrorActive = true
        }
        isStreaming = (castApplication as ScreenCastApplication).getAppConfig().streamingEnabled
        castStreamer = CastStreamer(castApplication as ScreenCastApplication)
        // Each call starts a new thread; onDestroy quits it.
        handlerThread = HandlerThread("ScreenCastApplication", Process.THREAD_PRIORITY_MORE_FAVORABLE)
        handlerThread.start()
        val looper = handlerThread.looper
        streamHandler = CaptureRequest(castApplication as ScreenCastApplication, looper)
        // Because the subscriber below is sticky, registering delivers any ShowPaywallEvent that
        // was posted earlier right away.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread. Users who have purchased go to ConnectionTypeActivity and this
     * screen closes; the rest see the paywall for result. Removing the sticky event stops it from
     * being delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onShowPaywallCs(show: ShowPaywallEvent) {
        if (isPurchased()) {
            val intent = Intent(this@WebMirrorOnboardingActivity, ConnectionTypeActivity::class.java)
            startActivity(intent, null)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        }
        else {
            val bundle = Bundle()
            bundle.putBoolean("IS_CONNECT_FROM_ONBOARDING", true)
            bundle.putBoolean("OPEN_WEB_MIRROR", true)
            val intent = Intent(this@WebMirrorOnboardingActivity, ConnectSuccessPaywallActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 146543, null)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        EventBus.getDefault().removeStickyEvent(show)
    }
    public override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStopHook; finish and onDestroy unregister as well, and
        // LocalBroadcastManager ignores a receiver that is no longer registered.
        val filter = IntentFilter("BROADCAST_ACTION")
        LocalBroadcastManager.getInstance(this).registerReceiver(dialogReceiver, filter)
    }


    /**
     * Fullscreen is applied again whenever the window gets focus back, for example after the
     * permission dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
            setupFullscreen(this, false)
    }

    override fun onResumeHook() {

    }

    override fun onStopHook() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dialogReceiver)
    }

    /**
     * Checks the service first, then switches to the main dispatcher. Users who have purchased
     * just leave; the rest get the same paywall launch as onShowPaywallCs, with activity liveness
     * checked both outside and inside the coroutine.
     */
    override fun onTimerTick() {
        checkServiceStatus()
        if (isActivityAlive()) lifecycleScope.launch(Dispatchers.Main) {

            if (isPurchased()) {
                finish()
            }
            else {
                if(isActivityAlive()) {
                    val bundle = Bundle()
                    bundle.putBoolean("IS_CONNECT_FROM_ONBOARDING", true)
                    bundle.putBoolean("OPEN_WEB_MIRROR", true)
                    val intent = Intent(this@WebMirrorOnboardingActivity, ConnectSuccessPaywallActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 146543, null)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
        }

    }

    override fun setupContent() {

    }


   /**
    * Only an active stream gets the stop broadcast, which setPackage limits to this app. After
    * that, the capture message and refresh run, any media playing on the connected device is
    * stopped, a Home key is sent to it, and Roku discovery stops. The dialog dismissal and
    * stopCastingCleanup run in every case.
    */
   override fun onStopRequested() {
       if (isStreaming) {
           val stopIntent = Intent("STREAM_MJPEG").setPackage(packageName)
           stopIntent.putExtra("IS_STOP_STREAMING", true)
           sendBroadcast(stopIntent)

           isStreaming = false
           streamHandler.obtainMessage(1).sendToTarget()
           castStreamer?.refresh()
           val app = castApplication
           if (app != null && app.isCasting) {
               app.mediaControl?.stop(null)
               getConnectedDevice()?.getCapability(KeyControl::class.java)?.home(null)
           }
           if (isStreaming.not()) {
               ((castApplication as ScreenCastApplication).rokuDiscovery.value as RokuDiscovery).stop()
           }
       }
       dialog.dismiss()
       stopCastingCleanup()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are ignored: any return from the paywall launched with 146543
        // leads to ConnectionTypeActivity.
        if(requestCode == 146543)
        {
            val intent = Intent(this, ConnectionTypeActivity::class.java)
            startActivity(intent, null)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        }

    }
    fun copyToClipboard() {

        // The same address shown in tvIpAddress and tvIpAddress2 goes to the clipboard as plain
        // text, replacing the current primary clip.
        val ip = (castApplication as ScreenCastApplication).getAppConfig().getIpAddress()
        val clipboardManager: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = ClipData.newPlainText("label", ip)
        clipboardManager.setPrimaryClip(clipData)
        showToast(getString(R.string.copy_to_clipboard))
    }

    override fun showConnectedState() {

    }
    /**
     * There are three outcomes. A first open by a user who has purchased goes to MainActivity. A
     * first open by a user who has not purchased logs two analytics events and opens BillActivity.
     * Any other open goes to MainActivity. NEW_TASK with CLEAR_TASK clears the existing back
     * stack, so MainActivity becomes the root.
     */
    fun navigateNext() {
        if (isFirstOpen) {
            if (isPurchased()) {
                val intent = Intent(this@WebMirrorOnboardingActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent, null)
                finish()
                return
            }
            // Analytics.instance is created here with argument 2 if it does not exist yet, and
            // checked again before the second event.
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            Analytics.instance!!.logEventWithParam("IAPShow_From", "FromScreen", "OnBoarding")
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            Analytics.instance!!.logEvent("IAPOnboarding_Show")
            val intent = Intent(this@WebMirrorOnboardingActivity, BillActivity::class.java)
            startActivity(intent, null)
            finish()
            return
        }
        val intent = Intent(this@WebMirrorOnboardingActivity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent, null)
        finish()

    }

    override fun onBackPressedHook() {
    }

    /**
     * finish may already have dropped the EventBus registration, so this checks isRegistered
     * first. quitSafely lets messages that are already due finish before the looper stops.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dialogReceiver)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        if (::handlerThread.isInitialized) handlerThread.quitSafely()
        super.onDestroy()
    }

    /**
     * Teardown lives in finish(). It undoes what setupListeners and onStart set up: mirrorActive,
     * the receiver, the preference and the EventBus registration. onDestroy also releases the
     * receiver, the EventBus registration and the handler thread.
     */
    override fun finish() {
        castApplication?.apply {
            mirrorActive = false
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dialogReceiver)
        PrefsStore.putBoolean("OPEN_WEB_MIRROR", false )
        EventBus.getDefault().unregister(this)
        super.finish()
    }
}
