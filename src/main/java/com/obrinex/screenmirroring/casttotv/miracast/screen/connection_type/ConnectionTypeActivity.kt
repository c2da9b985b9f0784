/*
 * Drives a screen-mirroring screen with three tabs. The browser tab serves the screen through the
 * app's stream server address, the mirror tab sends the user to the system cast settings, and the
 * direct tab casts to the connected TV. A Start tap goes through onMirrorClicked or
 * startMirrorFlow, then connectToDevice and handleConnection choose a path by device type,
 * requestScreenCapture asks for the capture grant, and startCasting either hands the grant to
 * CastWebService or builds the MediaProjection itself. stopCasting undoes whichever of these is
 * running. The stream server state, isDirectMirroring, isDirectAudioRunning, connectionMode,
 * isLoading and the two jobs feed updateButtons and refreshButtonState, which redraw Start/Stop;
 * setupListeners must run before a tab is shown, since it creates handlerStream and
 * projectionManager.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type

import common.ActivityConnectionTypeBinding
import app.core.ActivityResultInfo
import app.core.Analytics
import app.core.AnimatedView
import app.core.BaseCastActivity
import app.core.BillingListener
import app.core.PermissionExplainDialog as BottomGuideDialog
import app.core.CastUtils
import app.core.ChangeType
import common.ChromecastHelper
import android.os.CountDownTimer as CountdownTask
import common.DelayPolicy
import app.core.DiagnosticLog
import app.core.StreamStopEvent as DirectDisconnectEvent
import app.core.DirectMirrorState
import app.core.CastEvent as DirectStartedEvent
import common.ExceptionChecks
import app.core.InterstitialAdLoader as InterstitialLoader
import app.core.WaitingDialog as LoadingDialog
import app.core.MirrorGuideDialog
import app.core.BannerAdHolder
import app.core.TaggedWrapper
import common.NotificationAccess
import app.core.SmartViewPlayer as PhotoPlayerHolder
import app.core.PrefsStore
import app.core.SessionManager
import app.core.ShowPaywallEvent
import common.SignalStatus
import app.core.StopCastEvent as StartFailEvent
import app.core.CaptureRequest as StreamHandler
import app.core.ConfirmDialog as SystemMirrorDialog
import common.TaskDispatcher
import common.TaskRunnable
import common.UsageLimit
import app.core.ViewUtils
import app.core.ViewUtils.setOnClick
import app.core.ActivityHelper
import common.WifiState
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.CastService
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.MediaPlayer
import com.obrinex.ads.banner.EcoBannerAdView
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.MediaProjectionUtils
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the per-screen mirroring state in the fields below, and receives the ad and billing
 * callbacks that adjust the ad label and finish the screen.
 */
class ConnectionTypeActivity : AnimatedView<ActivityConnectionTypeBinding>(), BillingListener {
    override fun createBinding(): ActivityConnectionTypeBinding =
        ActivityConnectionTypeBinding.inflate(LayoutInflater.from(this@ConnectionTypeActivity))

    /**
     * Created in setupListeners on handlerThread's looper, so its messages are handled off the
     * main thread. Message 0 is sent once castApplication.mediaProjection is set, and message 1 is
     * sent when capture is stopped or reset.
     */
    lateinit var handlerStream: StreamHandler
    /**
     * Started in setupListeners and quit in onDestroy; the isInitialized check there covers a
     * screen destroyed before setup ran.
     */
    lateinit var handlerThread: HandlerThread
    /**
     * Builds the capture-permission intent in requestScreenCapture and turns its result into a
     * MediaProjection in startCasting.
     */
    lateinit var projectionManager: MediaProjectionManager
    /**
     * Filled by the capture-permission callback just before startCasting. startCasting
     * force-unwraps its data and resultCode, so a missing result ends in that method's catch and a
     * failure toast.
     */
    var projectionResult: ActivityResultInfo? = null
    var bannerAdView: EcoBannerAdView? = null
    /**
     * Set only by onStartMirrorRequest for non-premium users; it makes finishOrReturn open the
     * system cast settings and keep this screen instead of finishing.
     */
    var directFromProjection = false
    var wasPaused = false
    /**
     * Read from the intent; it selects the browser tab in setupData, and in finish it decides,
     * with the three flags below, whether MainActivity is opened.
     */
    var openWebMirror = false
    var fromMainButton = false
    /**
     * When true, the direct tab is hidden in setupData and the selected tab uses the fallback
     * background meant for the two-tab layout.
     */
    var fromFastMirror = false
    var fromSheetScan = false
    var openFromFaq = false
    var countdownTask: CountdownTask? = null
    /**
     * Blocks the success paywall in onShowPaywallCs and the first-show header/button switch in
     * showBrowserTab.
     */
    var fromOnboarding = false
    var guideDialogA: MirrorGuideDialog? = null
    var guideDialogB: MirrorGuideDialog? = null
    var guideDialogC: MirrorGuideDialog? = null
    /**
     * Tells startCasting which path to take: 1 is the browser capture, 2 is the direct capture,
     * and startDirectAudio stores deviceType here. Any value other than 1, on a device where
     * isRokuDevice is false, goes through CastWebService instead of a local projection.
     */
    var connectionMode: Int = DEFAULT_MODE
    /**
     * Makes the header/button switch in showBrowserTab happen at most once per screen.
     */
    var browserTabShown = false
    /** Set by CastUtils.startConnection, so the browser search task is launched once per activity. */
    @JvmField var startRequested = false
    var playerHolder: PhotoPlayerHolder? = null
    var pendingResume = false
    // Set when the tutorial must open after the system cast settings (UiTask kind 7).
    var mNeedStartTutorialActivity = false
    var lastState = false
    /**
     * Pending connect-dialog countdown from startCountdown; cancelStartJob clears it from
     * stopCasting, onStartFail, onTVDirected and onDestroy.
     */
    var startJob: Job? = null
    /**
     * True while a stopJob delay is pending; refreshButtonState disables and dims both Start
     * buttons during that time.
     */
    var isLoading = false
    /**
     * Last badge drawn, kept so updateSignalStatus can skip redrawing when visibility and level
     * are unchanged.
     */
    var lastSignalStatus: SignalStatus? = null
    /**
     * Delay started by scheduleDelayedStop. Only one exists at a time, because each new call
     * cancels the previous one.
     */
    var stopJob: Job? = null
    var loadingShown = false

    /**
     * The guide sheet is shared by the three guide links and by showDirectTab, so it is built once
     * and reused.
     */
    val bottomDialogLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BottomGuideDialog(this) }
    val interstitialLazy = lazy { InterstitialLoader(this) }
    val connectDialogLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SystemMirrorDialog(this) }
    /**
     * Written together with closeDialogOnStop by scheduleDelayedStop and read by
     * refreshButtonState. This one decides if the spinner replaces the direct button text;
     * closeDialogOnStop allows the wait to end early once a stream is up.
     */
    var showLoadingSpinner = true
    var closeDialogOnStop = true
    /**
     * The dialog is created and made cancelable at first use. dismissLoadingDialog and onDestroy
     * check isInitialized so they never build it only to dismiss it.
     */
    val loadingDialogLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoadingDialog(this).apply { create(); setCancelable(true) } }
    /**
     * Holds the first canShowAds() result for the life of this screen, so the tab layout and
     * backgrounds keep to one answer even if canShowAds changes later.
     */
    val browserTabEnabledLazy = lazy { canShowAds() }
    /**
     * Friendly names of discovered devices, maintained by onDeviceChanged; the list itself is
     * built only on first use.
     */
    val connectedNames = lazy { mutableListOf<String>() }
    val retryLimit = 100
    var retryCount = 100
    /**
     * One lazily built receiver instance, so the object unregistered in onStop and finish is the
     * same one registered in onStart. Every "BROADCAST_ACTION" local broadcast redraws the
     * buttons.
     */
    val broadcastReceiverLazy = lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                updateButtons()
            }
        }
    }

    /**
     * Calling this creates the dialog if it does not exist yet.
     */
    fun getLoadingDialog(): LoadingDialog = loadingDialogLazy.value

    fun getInterstitialAd(): InterstitialLoader = interstitialLazy.value

    // Shows the signal badge of the direct tab for the latest Wi-Fi state.
    suspend fun updateSignalStatus(state: WifiState) {
        // SignalStatus is computed on the IO dispatcher, and the rest of the method resumes on the
        // caller's dispatcher, which is the main thread when called from setupContent.
        val status = withContext(Dispatchers.IO) {
            SignalStatus.of(this@ConnectionTypeActivity, state)
        }
        // The screen can be finishing by the time the IO work returns, so views are not touched
        // then.
        if (!isActivityAlive()) {
            return
        }
        val last = lastSignalStatus
        // Example: if the previous status was visible at some level and the new one is visible at
        // that same level, nothing is redrawn; a change in either field falls through and redraws
        // the badge.
        if (last != null && status.isVisible == last.isVisible && status.level == lastSignalStatus?.level) {
            return
        }
        // Stored before the hide branch, so a hidden status is remembered too and a second hidden
        // status returns early above.
        lastSignalStatus = status
        val layout = binding.directLayout
        val badge = layout.groupWifiState
        if (!status.isVisible) {
            ViewUtils.hide(badge)
            return
        }
        val label = layout.wifiName
        ViewUtils.visible(badge)
        // Each level supplies the icon, badge tint, text colour and label, so all four change
        // together.
        layout.wifiState.setImageResource(status.level.iconRes)
        badge.backgroundTintList = ContextCompat.getColorStateList(this, status.level.backgroundColorRes)
        label.setTextColor(ContextCompat.getColorStateList(this, status.level.textColorRes))
        label.text = getString(status.level.labelRes)
    }

    override fun setupContent() {
        // The collection is tied to lifecycleScope and stops when the screen is destroyed; each
        // Wi-Fi state emitted goes through updateSignalStatus.
        lifecycleScope.launch {
            WifiState.observe(this@ConnectionTypeActivity).collect { updateSignalStatus(it) }
        }
    }

    override fun setupListeners() {
        // This create-if-null pattern appears before every analytics call in the screen, so
        // logging works whichever screen created the instance first.
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("Mirror_Type_Show")
        // Each flag falls back to false when the extra or the intent is missing.
        openWebMirror = intent?.getBooleanExtra("OPEN_WEB_MIRROR", false) ?: false
        fromMainButton = intent?.getBooleanExtra("FROM_BTN_MIRROR_MAIN", false) ?: false
        fromFastMirror = intent?.getBooleanExtra("FROM_BTN_MIRROR_MAIN_FAST_MIRROR", false) ?: false
        fromSheetScan = intent?.getBooleanExtra("IS_FROM_SHEET_SCAN", false) ?: false
        openFromFaq = intent?.getBooleanExtra("OPEN_FROM_FAQ", false) ?: false
        fromOnboarding = intent?.getBooleanExtra("IS_CONNECT_FROM_ONBOARDING", false) ?: false
        intent?.getBooleanExtra("OPEN_FROM_AI_CHAT", false)
        // Set to true while this screen is open; finish writes false again.
        PrefsStore.putBoolean("OPEN_WEB_MIRROR", true)
        castApplication?.isMirrorScreenOpen = true
        projectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // A dedicated thread whose looper runs handlerStream's message handling.
        handlerThread = HandlerThread("ScreenCastApplication", -1)
        handlerThread.start()
        handlerStream = StreamHandler(castApplication!!, handlerThread.looper)
        // EventBus delivers any sticky events already posted to the sticky subscribers at the
        // moment of registering. Those subscribers remove the event after handling it so it is not
        // delivered again. Unregistering happens in both finish and onDestroy.
        EventBus.getDefault().register(this)
        // Posted so the fullscreen setup runs after the root view is attached.
        binding.root.post { setupFullscreen(this, false) }
    }

    override fun setupViews() {
        // Back presses go through showAdThenFinish, so a non-premium user is shown an ad before
        // the screen closes or moves on.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showAdThenFinish()
            }
        })
        setOnClick(binding.crossBanner) { openBillScreen() }
        setOnClick(binding.btnIap) { openBillScreen() }
        ViewUtils.setOnSingleClick(binding.tabBrowser) { showBrowserTab(true) }
        ViewUtils.setOnSingleClick(binding.tabMirror) { showBrowserTab(false) }
        ViewUtils.setOnSingleClick(binding.tabDirect) { showDirectTab() }
        // The browser Start button toggles: startMirrorFlow stops a running stream or starts a new
        // capture.
        setOnClick(binding.browserLayout.iconView) { startMirrorFlow() }
        // The direct Start button toggles through onMirrorClicked, which stops any running session
        // or starts a connection.
        setOnClick(binding.directLayout.iconView) { onMirrorClicked() }
        setOnClick(binding.miracastLayout.btnStart) { onStartMirrorRequest() }
        setOnClick(binding.miracastLayout.llGuide) { showNotificationPermission(bottomDialogLazy.value) }
        setOnClick(binding.browserLayout.llGuide) { showNotificationPermission(bottomDialogLazy.value) }
        setOnClick(binding.directLayout.llGuide) { showNotificationPermission(bottomDialogLazy.value) }
        setOnClick(binding.imgBack) { onBackPressedDispatcher.onBackPressed() }
        setOnClick(binding.browserLayout.frCopy) { copyCastAddress() }
        setOnClick(binding.browserLayout.frCopySecond) { copyCastAddress() }
        // Opens the loading dialog with enabled=false, so dismissing it does not redraw the
        // buttons.
        setOnClick(binding.directLayout.llOption) { showLoadingDialog(false) }
        // Swallows touches while the loading overlay is shown
        ViewUtils.setOnSingleClick(binding.llLoadingAds) { }
    }

    /**
     * Case by case: under the usage limit, a running stream server is stopped, and otherwise mode
     * 1 is set and capture is requested. Past the limit, a running stream can still be stopped,
     * but a new start opens the paywall.
     */
    fun startMirrorFlow() {
        if (UsageLimit.canUse()) {
            if (isFastMirrorActive()) {
                stopBrowserMirror()
                return
            }
            connectionMode = 1
            requestScreenCapture()
            return
        }
        if (isFastMirrorActive()) {
            stopBrowserMirror()
        } else {
            openPaywall()
        }
    }

    /**
     * The analytics branches only log; they do not change the flow. In mode 2 they log by device
     * kind, and in other modes they log only when RECORD_AUDIO is missing.
     */
    fun startDirectMirror() {
        if (connectionMode == 2) {
            if (isRokuDevice()) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Handel_Direct_Audio")
            } else if (isCastServiceAvailable()) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Handel_Direct_No_Sound_Chromecast")
            }
        } else if (!permissionHelper.hasPermissions(this, *arrayOf("android.permission.RECORD_AUDIO"))) {
            if (isSamsungTv()) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Handel_Direct_No_Sound_Samsung")
            } else if (isRokuDevice()) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Handel_Direct_Audio")
            }
        }
        // The timestamp is written before the permission prompt, so it records the request whether
        // or not the user grants capture.
        PrefsStore.putLong("TIME_START_DIRECT_MIRROR", System.currentTimeMillis())
        requestScreenCapture()
    }

    override fun setupData() {
        setupFullscreen(this, false)
        margeTopViewHeightStatusBar(binding.layoutToolbar)
        val connectDesc = getString(R.string.connect_your_phone_pc_laptop_tv_the_same_wifi)
        val connectDescOther = getString(R.string.connect_your_phone_other_device_to_the_same_wifi2)
        val connectDescCenter = getString(R.string.stay_near_your_wifi_router_to_ensure_mirror_speed_amp_stability)
        // The strings are passed through Html.fromHtml, so markup in them is rendered rather than
        // shown as text.
        binding.directLayout.subtitleView.text = Html.fromHtml(connectDescCenter, Html.FROM_HTML_MODE_COMPACT)
        binding.miracastLayout.detailView.text = Html.fromHtml(connectDescOther, Html.FROM_HTML_MODE_COMPACT)
        binding.directLayout.detailView.text = Html.fromHtml(connectDescOther, Html.FROM_HTML_MODE_COMPACT)
        binding.browserLayout.detailView.text = Html.fromHtml(connectDesc, Html.FROM_HTML_MODE_COMPACT)
        binding.browserLayout.actionIcon.text = Html.fromHtml(connectDesc, Html.FROM_HTML_MODE_COMPACT)
        // Both the title and subtitle show the stream server address that the user types into a
        // browser.
        binding.browserLayout.titleView.text = castApplication!!.streamServer().address()
        binding.browserLayout.subtitleView.text = castApplication!!.streamServer().address()
        CastUtils.playTouchAnimation(this)

        // The layout shrinks to two tabs (direct hidden, weightSum 2, 80% width) when the browser
        // tab is disabled or the screen came from fast mirror, unless a direct audio session is
        // already running and needs its tab.
        if (!isBrowserTabEnabled() || fromFastMirror) {
            if (castApplication == null || !castApplication!!.isDirectAudioRunning()) {
                binding.tabMirror.setBackgroundResource(R.drawable.bg_tab_mirror_no_direct_selected)
                binding.tabDirect.visibility = View.GONE
                binding.tabLayout.weightSum = 2f
                (binding.tabLayout.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.8f
                binding.tabLayout.invalidate()
            }
        }

        // The first match decides the tab: direct audio running selects direct. A running stream
        // server selects direct if isDirectMirroring, else browser. openWebMirror selects browser.
        // Otherwise the direct tab is shown only if allowed below. If nothing matches, no tab
        // method is called here.
        if (castApplication != null && castApplication!!.isDirectAudioRunning()) {
            showDirectTab()
        } else if (isFastMirrorActive()) {
            if (castApplication != null && castApplication!!.isDirectMirroring) {
                showDirectTab()
            } else {
                showBrowserTab(true)
            }
        } else if (openWebMirror) {
            showBrowserTab(true)
        } else if (isBrowserTabEnabled() && !isFastMirrorActive() && !fromFastMirror &&
            (castApplication == null || !castApplication!!.isDirectAudioRunning())) {
            var directAllowed = true
            // The per-device preferences are read only when ads can show and DirectMirrorState is
            // not running. The first device check that matches decides, and each defaults to true
            // when unset.
            if (canShowAds() && !DirectMirrorState.isRunning()) {
                directAllowed = when {
                    isRokuDevice() -> PrefsStore.getBoolean("IS_TAB_DIRECT_MIRROR_FOR_ROKU", true)
                    isCastServiceAvailable() -> PrefsStore.getBoolean("IS_TAB_DIRECT_MIRROR_FOR_CHROMECAST", true)
                    isSamsungTv() -> PrefsStore.getBoolean("IS_TAB_DIRECT_MIRROR_FOR_SAMSUNG", true)
                    isWebOsDevice() -> PrefsStore.getBoolean("IS_TAB_DIRECT_MIRROR_FOR_WEBOS", true)
                    isDlnaDevice() -> PrefsStore.getBoolean("IS_TAB_DIRECT_MIRROR_FOR_WEBOS", true)
                    else -> true
                }
            }
            if (directAllowed) {
                showDirectTab()
            }
        }

        loadInterstitialAd()
        // Purchased users skip this block. A non-purchased, non-premium user gets the ad label and
        // a banner, through BannerAdHolder when online or through loadBannerAd otherwise. A
        // non-purchased premium user only has the label hidden.
        if (!isPurchased()) {
            if (!BaseCastActivity.isPremium()) {
                binding.txtActionAds.visibility = View.VISIBLE
                if (permissionHelper.isNetworkAvailable(this)) {
                    BannerAdHolder(this, TaggedWrapper(10, this))
                        .load("ca-app-pub-0000000000000000/3333333333", 0)
                } else {
                    loadBannerAd(true)
                }
                return
            }
            binding.txtActionAds.visibility = View.GONE
        }
    }

    fun showDirectTab() {
        // The guide sheet is passed to showNotificationPermission each time this tab is shown, not
        // only the first time.
        showNotificationPermission(bottomDialogLazy.value)
        // Makes sure the stream service and server are ready before the direct tab can start
        // anything.
        prepareStreamService()
        ViewUtils.setTextColorRes(binding.tabDirect, this, R.color.white)
        ViewUtils.setTextColorRes(binding.tabMirror, this, R.color.color_262626)
        ViewUtils.setTextColorRes(binding.tabBrowser, this, R.color.color_262626)
        binding.tabDirect.background = getDrawable(R.drawable.bg_tab_mirror_selected)
        binding.tabMirror.background = null
        binding.tabBrowser.background = null
        binding.directLayout.contentContainer.visibility = View.VISIBLE
        binding.browserLayout.contentContainer.visibility = View.GONE
        binding.miracastLayout.contentContainer.visibility = View.GONE
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MirrorScr_Direct_Show")
    }

    /**
     * show=true selects the browser tab; show=false selects the mirror tab with the system cast
     * instructions.
     */
    fun showBrowserTab(show: Boolean) {
        val fallbackBg = R.drawable.bg_tab_mirror_no_direct_selected

        if (show) {
            prepareStreamService()
            ViewUtils.setTextColorRes(binding.tabBrowser, this, R.color.white)
            ViewUtils.setTextColorRes(binding.tabMirror, this, R.color.color_262626)
            ViewUtils.setTextColorRes(binding.tabDirect, this, R.color.color_262626)

            // The two-tab layout uses the fallback background, so the selected-tab background must
            // follow the same rule as setupData's layout choice.
            binding.tabBrowser.background = getDrawable(if (isBrowserTabEnabled() && !fromFastMirror) R.drawable.bg_tab_mirror_selected else fallbackBg)
            binding.tabMirror.background = null
            binding.tabDirect.background = null

            binding.browserLayout.contentContainer.visibility = View.VISIBLE
            // While streaming, the header with the address and step 3 is shown. Otherwise, the
            // first time this tab appears outside onboarding, only the button row is shown. Later
            // calls leave whichever of the two was set before.
            if (isFastMirrorActive()) {
                browserTabShown = true
                binding.browserLayout.headerContainer.visibility = View.VISIBLE
                binding.browserLayout.buttonContainer.visibility = View.GONE
            } else if (!fromOnboarding && !browserTabShown) {
                browserTabShown = true
                binding.browserLayout.headerContainer.visibility = View.GONE
                binding.browserLayout.buttonContainer.visibility = View.VISIBLE
            }
            binding.miracastLayout.contentContainer.visibility = View.GONE
            binding.directLayout.contentContainer.visibility = View.GONE

            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            Analytics.instance!!.logEvent("MirrorScr_Browser_Show")
            // On a device where isRokuDevice holds, showing this tab also starts the browser
            // connection to the server address.
            if (isRokuDevice()) {
                CastUtils.startConnection(this, castApplication!!.streamServer().address())
            }
        } else {
            ViewUtils.setTextColorRes(binding.tabMirror, this, R.color.white)
            ViewUtils.setTextColorRes(binding.tabBrowser, this, R.color.color_262626)
            ViewUtils.setTextColorRes(binding.tabDirect, this, R.color.color_262626)

            binding.tabMirror.background = getDrawable(if (isBrowserTabEnabled() && !fromFastMirror) R.drawable.bg_tab_mirror_selected else fallbackBg)
            binding.tabBrowser.background = null
            binding.tabDirect.background = null

            binding.browserLayout.contentContainer.visibility = View.GONE
            binding.miracastLayout.contentContainer.visibility = View.VISIBLE
            binding.directLayout.contentContainer.visibility = View.GONE

            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            Analytics.instance!!.logEvent("MirrorScr_Mira_Show")
        }
    }

    companion object {
        const val DEFAULT_MODE: Int = 0

        @JvmStatic
        fun handleConnectionRestart(activity: ConnectionTypeActivity) {
            activity.scheduleDelayedStop(DelayPolicy.connectDelay(SessionManager.hasSession()), true, true)
        }
    }

    override fun onAdShowed() {
        // Marks the ad as showing; hideLoadingAds and finishOrReturn clear the mark again.
        mediaHelper.isShowingAd = true
    }

    override fun onTimerTick() {
        // When the screen is alive, capture is stopped if the stream server is not running, and
        // the screen is recreated.
        checkServiceStatus()
        if (isActivityAlive()) {
            if (!isFastMirrorActive()) {
                castApplication!!.mirrorSession.stopCapture()
            }
            recreate()
        }

        // isResumed here means an interstitial load is waiting for a network. When the network is
        // back the flag is cleared, and a load starts only if no ad is loaded yet. While offline
        // it stays set for the next tick.
        if (isResumed) {
            if (permissionHelper.isNetworkAvailable(this)) {
                isResumed = false
                if (!interstitialAdLoader.isLoaded()) {
                    loadInterstitialAd(if (useSecondaryAdUnit()) "ca-app-pub-0000000000000000/1111111111" else "ca-app-pub-0000000000000000/2222222222")
                    return
                }
            } else {
                isResumed = true
            }
        }
    }

    /**
     * The Stop/Start texts are left alone while the loading overlay is visible, but
     * refreshButtonState below always runs. With the server running, the session side that is
     * active (direct if isDirectMirroring, else browser) shows Stop and the other side shows
     * Start. With no server, the direct button shows Stop only for direct audio, and the browser
     * button shows Start.
     */
    fun updateButtons() {
        if (binding.llLoadingAds.visibility != View.VISIBLE) {
            try {
                if (isFastMirrorActive()) {
                    if (castApplication != null && castApplication!!.isDirectMirroring) {
                        binding.directLayout.iconView.setText(R.string.stop)
                        binding.directLayout.iconView.background = getDrawable(R.drawable.shape_btn_top_cast_web)
                        binding.directLayout.actionIcon.text = getString(R.string.click_stop)
                        showStartButtonTab()
                    } else {
                        binding.browserLayout.iconView.setText(R.string.stop)
                        binding.browserLayout.iconView.background = getDrawable(R.drawable.shape_btn_top_cast_web)
                        binding.browserLayout.txtStep3.text = getString(R.string.click_stop)
                        // The stream's address and step 3 show, as when the tab is shown while streaming
                        binding.browserLayout.headerContainer.visibility = View.VISIBLE
                        binding.browserLayout.buttonContainer.visibility = View.GONE
                        showStartButtonCast()
                    }
                } else {
                    if (castApplication != null && castApplication!!.isDirectAudioRunning()) {
                        binding.directLayout.iconView.setText(R.string.stop)
                        binding.directLayout.iconView.background = getDrawable(R.drawable.shape_btn_top_cast_web)
                        binding.directLayout.actionIcon.text = getString(R.string.click_stop)
                    } else {
                        showStartButtonCast()
                    }
                    showStartButtonTab()
                }
            } catch (e: Exception) {
                // View or resource errors while redrawing are recorded to Crashlytics instead of
                // crashing the screen.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        refreshButtonState()
    }

    /**
     * Replaces any earlier wait, disables the buttons at once through refreshButtonState, and
     * after delayMs clears isLoading and redraws. Example: stopDirectMirror passes 1000 ms with no
     * spinner and closeOnDone=false, so the buttons stay dimmed for a full second. The job is
     * cancelled with lifecycleScope when the screen is destroyed.
     */
    fun scheduleDelayedStop(delayMs: Long, showSpinner: Boolean, closeOnDone: Boolean) {
        stopJob?.cancel()
        isLoading = true
        showLoadingSpinner = showSpinner
        closeDialogOnStop = closeOnDone
        refreshButtonState()
        stopJob = lifecycleScope.launch {
            delay(delayMs)
            isLoading = false
            updateButtons()
        }
    }

    /**
     * Shows the connect dialog after the session-dependent delay unless the job is cancelled
     * first, for example by onTVDirected when the TV reports a started stream.
     */
    fun startCountdown() {
        cancelStartJob()
        val delayMs = DelayPolicy.connectDelay(SessionManager.hasSession())
        startJob = lifecycleScope.launch {
            delay(delayMs)
            showConnectDialog()
        }
    }

    /**
     * For the mirror tab under the usage limit, non-premium users see an ad first;
     * directFromProjection then makes finishOrReturn open the cast settings. Premium users go to
     * the settings straight away, and over the limit the paywall opens.
     */
    fun onStartMirrorRequest() {
        if (UsageLimit.canUse()) {
            if (!isPurchased() && !BaseCastActivity.isPremium()) {
                directFromProjection = true
                showAdThenFinish()
            } else {
                CastUtils.openCastSettings(this)
            }
        } else {
            openPaywall()
        }
    }

    /**
     * The loading wait starts first, so both buttons are disabled while the connection is set up.
     * With ads allowed and no session, the overlay is shown and notification access is requested
     * before handleConnection runs in its callback.
     */
    fun connectToDevice() {
        handleConnectionRestart(this)
        if (canShowAds() && !SessionManager.hasSession()) {
            binding.llLoadingAds.visibility = View.VISIBLE
            NotificationAccess.request(this) { handleConnection() }
            return
        }
        handleConnection()
    }

    /**
     * Decision order: if ads cannot show, the unsupported message appears. An existing session
     * goes to startDirectAudio. Unsupported device kinds get a toast and dialog. A device where
     * isRokuDevice holds starts a mode-2 capture. Other non-Samsung, non-Cast devices try a DLNA
     * reconnect first. Samsung and Cast devices end in startDirectAudio.
     */
    fun handleConnection() {
        if (canShowAds()) {
            if (SessionManager.hasSession()) {
                startDirectAudio(false)
                return
            }
            if (!isCastServiceAvailable() && !isWebOsDevice() && !isSamsungTv() && !isRokuDevice()) {
                // Ends the loading wait started in connectToDevice so the buttons are enabled
                // again before the help dialog appears.
                cancelStopJob()
                updateButtons()
                showToast(getString(R.string.support_for_chromecast))
                CastUtils.showDialog(this)
                return
            }
            if (isRokuDevice()) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Handle_Direct_Roku")
                binding.llLoadingAds.visibility = View.VISIBLE
                // The channel plays the capture's MJPEG stream: startCasting launches it once the capture runs
                ActivityHelper.startMirrorCoroutine(this) {
                    connectionMode = 2
                    startDirectMirror()
                }
                return
            }
            if (!isSamsungTv() && !isCastServiceAvailable()) {
                val device = getConnectedDevice()
                val connectedHostIp: String? = device?.ipAddress
                if (connectedHostIp != null) {
                    binding.llLoadingAds.visibility = View.VISIBLE

                    // Used only when no DLNA service with the same IP is found.
                    val fallback = {
                        connectionMode = 2
                        startDirectMirror()
                    }
                    val discoveryManager = BaseCastActivity.getDiscoveryManager()
                    // Picks the first discovered device with the connected host's IP whose service
                    // id contains "DLNA", ignoring case.
                    val filteredDevice = discoveryManager?.compatibleDevices?.values?.firstOrNull { candidate ->
                        candidate.ipAddress == connectedHostIp && candidate.serviceId?.contains("DLNA", ignoreCase = true) == true
                    }
                    if (filteredDevice != null) {
                        // The play flag is set before the reconnect; onDirectMirrorRequested
                        // resets it to false.
                        setPlayFlag(true)
                        getConnectedDevice()?.disconnect()
                        // The current device is disconnected first, and the DLNA entry is
                        // connected 300 ms later.
                        runDelayed(300L) { filteredDevice.connect() }
                        return
                    }
                    // The overlay is hidden before the fallback, and requestScreenCapture shows it
                    // again while waiting for the grant.
                    binding.llLoadingAds.visibility = View.GONE
                    fallback()
                    return
                }
                connectionMode = 2
                startDirectMirror()
                return
            }
            if (isSamsungTv()) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Handle_Direct_Samsung")
            } else {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Handle_Direct_Chromecast")
                val castService = getConnectedDevice()?.getServiceByName("Chromecast") as? CastService
                // When the Cast link is not up, launching and the audio start run as a task.
                // TaskDispatcher.runOnExecutor decides whether that task goes to its executor or
                // is posted to the main handler.
                if (castService != null && !castService.isLinkUp) {
                    val task = {
                        ChromecastHelper.launch(getConnectedDevice())
                        startDirectAudio(false)
                    }
                    if (!TaskDispatcher.runOnExecutor.get()) {
                        TaskDispatcher.mainHandler.value.post(TaskRunnable(task, 1))
                        return
                    }
                    TaskDispatcher.executor.execute(TaskRunnable(task, 0))
                    return
                }
                ChromecastHelper.launch(getConnectedDevice())
            }
            startDirectAudio(false)
            return
        }
        // Reached only when canShowAds() is false; it ends the loading wait and shows the same
        // unsupported message as the unknown-device case.
        cancelStopJob()
        updateButtons()
        showToast(getString(R.string.support_for_chromecast))
        CastUtils.showDialog(this)
    }

    /**
     * Runs from the capture-permission callback in requestScreenCapture, with projectionResult
     * already set.
     */
    fun startCasting() {
        try {
            // Off Roku, a direct start is the cast service's direct stream (DirectStreamer -> TsHttpServer -> TV),
            // which takes the grant from MediaProjectionUtils on START_DIRECT_AUDIO once the service runs, as
            // DirectMirrorController hands it on.
            if (connectionMode != 1 && !isRokuDevice()) {
                // A missing result throws here, and the catch at the end of the method hides the
                // overlay and shows the failure toast.
                MediaProjectionUtils.getInstance().setData(projectionResult?.data!!, projectionResult?.resultCode!!)
                startMediaService()
                // The broadcast is sent 100 ms after the service start request and is limited to
                // this app's package.
                runDelayed(100L) { sendBroadcast(Intent("START_DIRECT_AUDIO").setPackage(packageName)) }
                return
            }
            // The platform returns null here when the capture request did not end with RESULT_OK,
            // for example when the user declined.
            val mediaProjection = projectionManager.getMediaProjection(projectionResult?.resultCode!!, projectionResult?.data!!)
            if (mediaProjection == null) {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("create mediaProjection error"))
                binding.llLoadingAds.visibility = View.GONE
                updateButtons()
                return
            }
            // isDirectMirroring is what later makes updateButtons show Stop on the direct tab and
            // stopCasting stop the MJPEG stream and send Home to the TV.
            if (connectionMode == 2) {
                castApplication?.isDirectMirroring = true
            }
            // The projection is stored before message 0 so the handler thread finds it when
            // handling that message.
            castApplication!!.mediaProjection = mediaProjection
            handlerStream.obtainMessage(0).sendToTarget()

            val url = castApplication!!.streamServer().address()
            val intent = Intent(this, CastWebService::class.java)
            intent.putExtra("NOTIFICATION_TITLE", getString(R.string.noty_title_cast_web))
            intent.putExtra("NOTIFICATION_CONTENT", url)
            intent.putExtra("IS_STREAMING", true)
            // The service is started in streaming mode, with the server URL as the notification
            // content.
            startForegroundService(intent)

            PrefsStore.putBoolean("USED_MIRROR", true)
            // A browser or direct (Roku) start ends the loading overlay requestScreenCapture put up,
            // so the button and step 3 read Stop
            if (connectionMode == 1 || connectionMode == 2) hideLoadingAds()
            // Only Roku gets here in mode 2: its channel is told to play the capture's stream.
            if (connectionMode == 2) {
                playOnRoku()
            }
        } catch (t: Throwable) {
            binding.llLoadingAds.visibility = View.GONE
            updateButtons()
            showToast(getString(R.string.connect_to_tv_failed))
        }
    }

    /**
     * Starts CastWebService in its non-streaming, ready state. On IllegalStateException it records
     * whether the platform refused a foreground start (checked only on SDK 31 and later) and
     * returns false instead of throwing.
     */
    fun startMediaService(): Boolean {
        val intent = Intent(this, CastWebService::class.java)
        intent.putExtra("NOTIFICATION_TITLE", getString(R.string.app_name))
        intent.putExtra("NOTIFICATION_CONTENT", getString(R.string.ready_to_stream))
        intent.putExtra("IS_STREAMING", false)
        try {
            startForegroundService(intent)
            return true
        } catch (e: IllegalStateException) {
            val fgsNotAllowed = Build.VERSION.SDK_INT >= 31 &&
                ExceptionChecks.isForegroundStartNotAllowed(e)
            DiagnosticLog.record(
                "connection.startMediaService",
                e,
                "sdk=${Build.VERSION.SDK_INT} fgsNotAllowed=$fgsNotAllowed",
            )
            return false
        }
    }

    /**
     * Asks the TV's MediaPlayer capability to play the stream server's "/streamDirectRokuEco" path
     * as "mjpeg", and does nothing on the TV when no device or capability exists.
     */
    fun playOnRoku() {
        val connectedDevice = getConnectedDevice()
        if (connectedDevice != null) {
            val capability = connectedDevice.getCapability(MediaPlayer::class.java)
            if (capability != null) {
                var assetUrl = castApplication!!.streamServer().address()
                assetUrl += "/streamDirectRokuEco"
                capability.displayVideoAudioChannelRoku(assetUrl, "DirectRoku", "mjpeg", null)
            }
        }
        // The interstitial is skipped when the user has not purchased and the stored counter is
        // above 2; example: counter 3 with no purchase returns here.
        if (!isPurchased() && PrefsStore.getInt("PREFS_TIME_COUNT_ADS_INTER") > 2) {
            return
        }
        getInterstitialAd().show()
    }

    /**
     * On SDK 29 and later, setting the mode and starting capture happen inside the
     * checkPermissions callback for RECORD_AUDIO. Older versions start at once. forMirror is not
     * read in this method.
     */
    fun startDirectAudio(forMirror: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (isRokuDevice()) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Handel_Direct_Audio")
            } else if (isSamsungTv()) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Handel_Direct_Audio_Samsung")
            } else if (isCastServiceAvailable()) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Handel_Direct_Audio_Chromecast")
            }
            checkPermissions({
                connectionMode = deviceType
                startDirectMirror()
            }, "android.permission.RECORD_AUDIO")
            return
        }
        connectionMode = deviceType
        startDirectMirror()
    }

    fun showConnectDialog() {
        // Guards against a finishing or destroyed screen and a dialog already showing. The confirm
        // and cancel callbacks are reassigned on each call, and onResume assigns other ones, so
        // the last assignment wins.
        if (!isFinishing && !isDestroyed && !getConnectDialog().isShowing) {
            getConnectDialog().onConfirm = { onMirrorClicked() }
            getConnectDialog().onCancel = { updateButtons() }
            if (isActivityAlive()) {
                // The loading dialog is dismissed first so the two dialogs never overlap.
                if (getLoadingDialog().isShowing) {
                    getLoadingDialog().dismiss()
                }
                getConnectDialog().show()
            }
        }
    }

    /**
     * enabled decides whether dismissing the dialog redraws the buttons. The show call is wrapped
     * because the window can be gone by then.
     */
    fun showLoadingDialog(enabled: Boolean) {
        if (!getLoadingDialog().isShowing) {
            getLoadingDialog().setOnDismissListener {
                if (enabled) {
                    updateButtons()
                }
            }
            if (isActivityAlive()) {
                runCatching {
                    getLoadingDialog().show()
                }
            }
        }
    }

    fun dismissLoadingDialog() {
        if (loadingDialogLazy.isInitialized() && isActivityAlive() && getLoadingDialog().isShowing) {
            runCatching {
                getLoadingDialog().dismiss()
            }
        }
    }

    fun openBillScreen() {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        // Logs which screen opened the purchase page, using this activity's local class name.
        Analytics.instance!!.logEventWithParam(
            "IAPShow_From",
            "FromScreen",
            localClassName,
        )

        val intent = Intent(this, BillActivity::class.java)
        startActivity(intent, null)
    }

    fun openPaywall() {
        val intent = Intent(this, PaywallLimitFullActivity::class.java)
        startActivity(intent, null)
    }

    /**
     * Works as a toggle. When no stream server is running and castApplication exists without
     * direct audio, it asks for the capture grant. In every other case, including a null
     * castApplication, it stops casting. The overlay is shown first either way, and stopCasting
     * hides it.
     */
    fun requestScreenCapture() {
        binding.llLoadingAds.visibility = View.VISIBLE

        if (!isFastMirrorActive()) {
            val app = castApplication
            if (app != null && !app.isDirectAudioRunning()) {
                val intent: Intent
                if (Build.VERSION.SDK_INT >= 34) {
                    // On SDK 34 and later the request uses the default-display config, which
                    // limits the capture to the whole default display.
                    intent = projectionManager.createScreenCaptureIntent(
                        MediaProjectionConfig.createConfigForDefaultDisplay()
                    )
                } else {
                    intent = projectionManager.createScreenCaptureIntent()
                }
                // The grant is stored and casting starts in the callback, so startCasting never
                // runs before the user answers.
                startActivityForResultSafe(intent) { result ->
                    projectionResult = result
                    startCasting()
                }
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Request_Permission_Record_Screen")
                return
            }
        }
        stopCasting()
    }

    fun stopCasting() {
        // Whether a stream is served is read before message 1 and the projection's stop end it
        val served = isFastMirrorActive()
        cancelStartJob()
        // Shows the hint again and hides and disables the option row, so the direct tab goes back
        // to its idle look.
        binding.directLayout.tvHint.visibility = View.VISIBLE
        ViewUtils.hide(binding.directLayout.llOption)
        binding.directLayout.llOption.alpha = 0f
        binding.directLayout.llOption.isEnabled = false
        countdownTask?.cancel()
        countdownTask = null
        binding.llLoadingAds.visibility = View.GONE
        // Message 1 goes to the handler thread before the projection is stopped.
        handlerStream.obtainMessage(1).sendToTarget()
        castApplication?.stopProjection()
        val app = castApplication
        // Only one branch runs. Direct mirroring stops the MJPEG stream, sends Home to the TV and
        // clears the flag. Direct audio asks the service to stop by broadcast. Otherwise the MJPEG
        // stream is stopped only if the server was running at entry.
        if (app != null && app.isDirectMirroring) {
            stopMjpegStream()
            getConnectedDevice()?.getCapability(KeyControl::class.java)?.home(null)
            castApplication?.isDirectMirroring = false
        } else if (app != null && app.isDirectAudioRunning()) {
            val intent = Intent("STOP_DIRECT_AUDIO").setPackage(packageName)
            sendBroadcast(intent)
        } else if (served) {
            stopMjpegStream()
        }
        updateButtons()
    }

    /**
     * Resets the browser tab's button, background and step 3 text to the Start state.
     */
    fun showStartButtonTab() {
        binding.browserLayout.iconView.text = getString(R.string.start)
        binding.browserLayout.iconView.background = getDrawable(R.drawable.bg_start)
        binding.browserLayout.txtStep3.text = Html.fromHtml(getString(R.string.click_start_to_mirror_3), Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Resets the direct tab's button, background and hint text to the Start state.
     */
    fun showStartButtonCast() {
        binding.directLayout.iconView.text = getString(R.string.start)
        binding.directLayout.iconView.background = getDrawable(R.drawable.bg_start)
        binding.directLayout.actionIcon.text = Html.fromHtml(getString(R.string.click_start_to_mirror_3), Html.FROM_HTML_MODE_COMPACT)
    }

    fun stopBrowserMirror() {
        val app = castApplication
        // If the running session is a direct one, this switches to the direct tab and shows a
        // toast instead of stopping it from the browser tab.
        if (app != null && app.isDirectMirroring || app != null && app.isDirectAudioRunning()) {
            showDirectTab()
            showToast(getString(R.string.casting), false)
            return
        }
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MirrorScr_Browser_Stop_Clicked")
        stopCasting()
    }

    // Keeps the names of discovered devices as they are added and removed
    override fun onDeviceChanged(device: ConnectableDevice?, type: ChangeType) {
        // Ordinal 0 adds the name if it is not already there, ordinal 2 removes it, and other
        // change types are ignored. A null or empty name is never stored, so the list holds no
        // duplicates.
        val friendlyName = device?.friendlyName
        if (!friendlyName.isNullOrEmpty()) {
            val names = connectedNames.value
            val ordinal = type.ordinal
            if (ordinal != 0) {
                if (ordinal == 2 && names.contains(friendlyName)) {
                    names.remove(friendlyName)
                }
            } else if (!names.contains(friendlyName)) {
                names.add(friendlyName)
            }
        }
    }

    fun stopDirectMirror() {
        val app = castApplication
        // A direct session is stopped behind a one-second wait without spinner; closeOnDone=false
        // keeps refreshButtonState from ending that wait early. If only the browser stream is
        // running, this switches to the browser tab and shows a toast instead.
        if (app != null && app.isDirectMirroring || app != null && app.isDirectAudioRunning()) {
            if (isRokuDevice()) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Direct_Roku_Stop")
            }
            scheduleDelayedStop(1000L, false, false)
            stopCasting()
            return
        }
        if (isFastMirrorActive()) {
            showBrowserTab(true)
            showToast(getString(R.string.casting), false)
        }
    }

    fun copyCastAddress() {
        // Copies the same stream server address shown on the browser tab to the clipboard as plain
        // text.
        val url = castApplication!!.streamServer().address()

        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", url)
        clipboard.setPrimaryClip(clip)
        showToast(getString(R.string.copy_to_clipboard))
    }

    /**
     * With no cast service running, the service is started below SDK 34, message 1 is sent, the
     * server is started and any projection is stopped. With the service running, the server is
     * started and the projection is kept only while the stream server reports running.
     */
    fun prepareStreamService() {
        if (!CastUtils.isCastServiceRunning(this)) {
            if (Build.VERSION.SDK_INT < 34) {
                startMediaService()
            }
            handlerStream.obtainMessage(1).sendToTarget()
            castApplication!!.startServer()
            castApplication?.stopProjection()
        } else {
            castApplication!!.startServer()
            if (!isFastMirrorActive()) {
                castApplication?.stopProjection()
            }
        }
    }

    /**
     * When offline, isResumed is set so onTimerTick retries the load once the network returns.
     */
    fun loadInterstitialAd() {
        if (permissionHelper.isNetworkAvailable(this)) {
            isResumed = false
            loadInterstitialAd(if (useSecondaryAdUnit()) "ca-app-pub-0000000000000000/1111111111" else "ca-app-pub-0000000000000000/2222222222")
            return
        }
        isResumed = true
    }

    /**
     * Cached at first use through browserTabEnabledLazy, so repeated calls always give the same
     * result.
     */
    fun isBrowserTabEnabled(): Boolean = browserTabEnabledLazy.value

    /**
     * Fast mirror counts as active whenever the stream server is running, whatever started it.
     */
    fun isFastMirrorActive(): Boolean = castApplication!!.streamServer().isRunning

    /**
     * Closes the loading dialog and, while direct mirroring is active on a live screen, stops
     * casting and clears the direct flag.
     */
    override fun onAdLoaded() {
        dismissLoadingDialog()
        if (isActivityAlive()) {
            val app = castApplication
            if (app != null && app.isDirectMirroring) {
                stopCasting()
                castApplication?.isDirectMirroring = false
            }
        }
    }

    override fun onAdClicked() {}

    /**
     * Brings the ad label back after an ad closes for non-premium users.
     */
    override fun onAdClosed() {
        if (!BaseCastActivity.isPremium()) {
            ViewUtils.visible(binding.txtActionAds)
        }
    }

    /**
     * A failed ad leads straight to the same exit path as a finished one.
     */
    override fun onAdFailed() {
        finishOrReturn()
    }

    /**
     * withCallback decides whether the banner listener hides the ad label. The banner's info
     * button opens the purchase page, and the banner is released in onDestroy.
     */
    fun loadBannerAd(withCallback: Boolean) {
        val builder = EcoBannerAdView.Builder(this)
        builder.adCode("132")
        builder.listener {
            if (withCallback) {
                ViewUtils.hide(binding.txtActionAds)
            }
        }
        bannerAdView = builder.build()
        bannerAdView!!.setInfoAdsCallback { openBillScreen() }
        bannerAdView?.load(binding.frBanner)
    }

    fun getConnectDialog(): SystemMirrorDialog = connectDialogLazy.value

    /**
     * Hides the ad label after the ad is dismissed, for non-premium users.
     */
    override fun onAdDismissed() {
        if (!BaseCastActivity.isPremium()) {
            binding.txtActionAds.visibility = View.GONE
        }
    }

    fun onDismiss() {
        finishOrReturn()
    }

    /**
     * The overlay is hidden before updateButtons, since updateButtons leaves the Start/Stop texts
     * alone while the overlay is visible.
     */
    fun hideLoadingAds() {
        mediaHelper.reset()
        mediaHelper.isShowingAd = false
        binding.llLoadingAds.visibility = View.GONE
        updateButtons()
    }

    fun refreshButtonState() {
        // With closeDialogOnStop set, the wait ends early once a stream is up: when the server is
        // running, or otherwise when isDirectMirroring is set. cancelStopJob clears isLoading
        // before it is read below, so the buttons are enabled in the same pass.
        if (isLoading && closeDialogOnStop) {
            if (!isFastMirrorActive()) {
                val app = castApplication
                if (app != null && app.isDirectMirroring) {
                    cancelStopJob()
                }
            } else {
                cancelStopJob()
            }
        }
        val loading = isLoading
        // Buttons are dimmed to 0.6 alpha and disabled while loading; the spinner appears only if
        // the wait asked for it.
        val showSpinner = loading && showLoadingSpinner
        binding.directLayout.progressBar.visibility = if (showSpinner) View.VISIBLE else View.GONE
        binding.directLayout.iconView.isEnabled = !loading
        binding.directLayout.iconView.alpha = if (loading) 0.6f else 1f
        binding.browserLayout.iconView.isEnabled = !loading
        binding.browserLayout.iconView.alpha = if (loading) 0.6f else 1f

        // The spinner empties the direct button text. The first pass without the spinner refills
        // an empty text with Stop when a server or direct session runs and Start otherwise.
        if (showSpinner) {
            binding.directLayout.iconView.text = ""
        } else if (binding.directLayout.iconView.text.isNullOrEmpty()) {
            binding.directLayout.iconView.setText(
                if (!isFastMirrorActive()) {
                    val app = castApplication
                    if ((app != null && app.isDirectMirroring) || (app != null && app.isDirectAudioRunning())) {
                        R.string.stop
                    } else {
                        R.string.start
                    }
                } else {
                    R.string.stop
                }
            )
        }
    }

    /**
     * Premium users leave at once; others leave only from the ad helper's callback.
     */
    fun showAdThenFinish() {
        if (BaseCastActivity.isPremium()) {
            finishOrReturn()
            return
        }
        mediaHelper.showAd { finishOrReturn() }
    }

    /**
     * Resets the ad helper and both overlays first, so the screen is clean whether it finishes or
     * stays open for the cast settings.
     */
    fun finishOrReturn() {
        mediaHelper.reset()
        mediaHelper.isShowingAd = false
        binding.llLoadingAds.visibility = View.GONE
        binding.viewAds.visibility = View.GONE

        if (directFromProjection) {
            CastUtils.openCastSettings(this)
            loadInterstitialAd()
        } else {
            finish()
        }
    }

    /**
     * Ends the wait and clears isLoading without redrawing; callers call updateButtons afterwards.
     */
    fun cancelStopJob() {
        stopJob?.cancel()
        stopJob = null
        isLoading = false
    }

    fun cancelStartJob() {
        startJob?.cancel()
        startJob = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 89982 with RESULT_OK opens the cast settings; request 1143342234 with result
        // 8998 starts direct audio. Any other result is ignored.
        when (requestCode) {
            89982 -> {
                if (resultCode == RESULT_OK) {
                    CastUtils.launchCastSettings(this, false)
                }
            }
            1143342234 -> {
                if (resultCode == 8998) {
                    startDirectAudio(false)
                }
            }
        }
    }

    override fun onDestroy() {
        cancelStartJob()
        // Dismisses only a dialog that already exists and is showing, wrapped in case the window
        // is gone.
        if (loadingDialogLazy.isInitialized() && getLoadingDialog().isShowing) {
            runCatching {
                getLoadingDialog().dismiss()
            }
        }
        bannerAdView?.release()
        if (::handlerThread.isInitialized) {
            handlerThread.quitSafely()
        }
        // finish also unregisters, so this second call is wrapped.
        runCatching {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Under the limit, the play flag is cleared first; Samsung TVs then take the direct-audio
     * path, while other devices start a mode-2 capture.
     */
    fun onDirectMirrorRequested() {
        if (UsageLimit.canUse()) {
            setPlayFlag(false)
            if (isSamsungTv()) {
                startDirectAudio(false)
            } else {
                connectionMode = 2
                startDirectMirror()
            }
        } else {
            // Past the usage limit the paywall is shown instead of any connection.
            openPaywall()
        }
    }

    fun onClose() {
        // Stops a running stream and, if the server has stopped after that, also stops the mirror
        // session capture before closing the guide and leaving.
        if (isFastMirrorActive()) {
            stopCasting()
            if (!isFastMirrorActive()) {
                castApplication!!.mirrorSession.stopCapture()
            }
        }
        bottomDialogLazy.value.dismiss()
        showAdThenFinish()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onShowPaywallCs(show: ShowPaywallEvent) {
        // Opens the success paywall only for users that are not premium, have not purchased and
        // did not come from onboarding. In every case the browser tab then shows its streaming
        // header, and the sticky event is removed so it is not delivered again.
        if (!fromOnboarding && !BaseCastActivity.isPremium() && !isPurchased()) {
            val bundle = Bundle()
            bundle.putBoolean("IS_CONNECT_FROM_ONBOARDING", false)
            val intent = Intent(this, ConnectSuccessPaywallActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 146543, null)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        binding.browserLayout.headerContainer.visibility = View.VISIBLE
        binding.browserLayout.buttonContainer.visibility = View.GONE
        EventBus.getDefault().removeStickyEvent(show)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onStartFail(event: StartFailEvent) {
        cancelStartJob()
        cancelStopJob()
        updateButtons()
        showConnectDialog()
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTVDirected(event: DirectStartedEvent) {
        cancelStartJob()
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTVDisconnectDirect(event: DirectDisconnectEvent) {
        dismissLoadingDialog()
    }

    override fun onResume() {
        // The buttons are redrawn on each resume, since a session can start or stop while the
        // screen is in the background.
        super.onResume()
        updateButtons()
        if (pendingResume && !wasPaused) {
            pendingResume = false
            // The confirm dialog is shown 500 ms later only the first time; its confirm stores
            // USED_MIRROR_SYSTEM_OK so later resumes go straight to the guide.
            if (getConnectDialog().isShowing || PrefsStore.getBoolean("USED_MIRROR_SYSTEM_OK", false)) {
                showNotificationPermission(bottomDialogLazy.value)
            } else {
                getConnectDialog().onConfirm = { PrefsStore.putBoolean("USED_MIRROR_SYSTEM_OK", true) }
                getConnectDialog().onCancel = { showNotificationPermission(bottomDialogLazy.value) }
                runDelayed(500L) { getConnectDialog().show() }
            }
        }
        wasPaused = false
        if (BaseCastActivity.isPremium()) {
            ViewUtils.conceal(binding.crossBanner)
        } else {
            ViewUtils.visible(binding.crossBanner)
        }

        // Non-premium, non-purchased users see the ad label unless connectDialog reports it is
        // ready.
        if (!BaseCastActivity.isPremium() && !isPurchased()) {
            binding.txtActionAds.visibility = if (connectDialog?.isDialogReady() == true) View.GONE else View.VISIBLE
            return
        }
        binding.txtActionAds.visibility = View.GONE
    }

    /**
     * Any running stream or direct session is always stoppable, even past the usage limit. Only a
     * new start depends on the limit: connectToDevice under it, the paywall over it.
     */
    fun onMirrorClicked() {
        if (UsageLimit.canUse()) {
            if (isFastMirrorActive() || (castApplication != null && (castApplication!!.isDirectMirroring || castApplication!!.isDirectAudioRunning()))) {
                stopDirectMirror()
            } else {
                connectToDevice()
            }
        } else {
            if (isFastMirrorActive() || (castApplication != null && (castApplication!!.isDirectMirroring || castApplication!!.isDirectAudioRunning()))) {
                stopDirectMirror()
            } else {
                openPaywall()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered on each start. The matching unregister is in onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiverLazy.value,
            IntentFilter("BROADCAST_ACTION")
        )
    }

    /**
     * Pairs with the registration in onStart; finish unregisters the same receiver too.
     */
    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverLazy.value)
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Restores fullscreen each time the window gets focus back, for example after a dialog or
        // system prompt.
        if (hasFocus) {
            setupFullscreen(this, false)
        }
    }

    /**
     * Marks the mirror screen closed, stops capture if no stream server runs, and clears
     * OPEN_WEB_MIRROR before closing.
     */
    override fun finish() {
        castApplication?.isMirrorScreenOpen = false
        if (!isFastMirrorActive()) {
            castApplication!!.mirrorSession.stopCapture()
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverLazy.value)
        PrefsStore.putBoolean("OPEN_WEB_MIRROR", false)
        // A screen opened for web mirror from anywhere but the main button, the scan sheet or the
        // FAQ goes back to MainActivity.
        if (openWebMirror && !fromMainButton && !fromSheetScan && !openFromFaq) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent, null)
        }
        runCatching {
            EventBus.getDefault().unregister(this)
        }
        super.finish()
    }

}
