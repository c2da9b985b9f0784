/*
 * Shared base for the app's casting screens: onCreate makes the view binding and Koin scope, then
 * runs the subclass setup hooks, and the class receives Connect SDK events (ready, pairing,
 * failure, disconnect) for the application's one connected device. Connection state lives on
 * ScreenCastApplication (connectedDevice, launchSession, grace and session times) and in
 * AirPlayCheck, so screens read and update the same device, and the ready, failure and disconnect
 * paths keep both in step. Discovery, network, device and AirPlayCheck listeners are added by a
 * post from onResume and removed in onPause, so a paused screen stops reacting to them. Around
 * this sit helpers for paywalls, interstitials, permission requests, PIN dialogs and casting a
 * congratulation image after a connect.
 */
package app.core

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.NetcastTVService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.androidx.scope.createActivityScope
import org.koin.core.scope.Scope
import state.FireTvState

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subclasses supply createBinding and the four setup hooks; onCreate, onCapabilityUpdated,
 * onDeviceReady, onPairingRequired and onRequestPermissionsResult are final, so screens change
 * behaviour through the open hooks (onResumeHook, onStopHook, onFirstLaunch, onStarted,
 * onConnected and the like).
 */
abstract class BaseCastActivity : BaseActivity(),
    TimerListener,
    ConnectionHooks,
    StopListener,
    AdAwareActivity,
    ConnectableDeviceListener,
    DeviceStateListener,
    AndroidScopeComponent {

    /**
     * Set by launchForResult and cleared by startActivityForResultSafe; it receives true only for
     * RESULT_OK. It is not cleared after it fires, so it stays attached to the shared launcher
     * until one of those two methods replaces it.
     */
    var activityResultCallback: ((Boolean) -> Unit)? = null
    /**
     * Set true in onPause and false in onResume; while it is true, onDeviceReady skips the
     * connected toast and the delayed success count.
     */
    @JvmField
    var isPaused = false
    @JvmField
    var isStopping = false
    @JvmField
    var isResumed = false
    @JvmField
    var castApplication: ScreenCastApplication? = null
    /**
     * True when the application isn't a ScreenCastApplication; onCreate then finishes at once and
     * onDestroy skips all cleanup, since none of the state it tears down was set up.
     */
    var isNotCastApp = false
    /**
     * The device events, postStatusCheck, clearCastState and showDeviceDialog act on this dialog
     * mostly through isDialogReady, so a made but not yet ready dialog is left alone.
     */
    @JvmField
    var connectDialog: CastDialogFragment? = null
    /**
     * Made once by showCastSuccessScreen and reused; dismissDialog closes it.
     */
    var paywallDialog: CastDialog? = null
    /**
     * The PIN entry sheet from showPinDialog; each pairing request replaces it with a new one
     * rather than reusing it.
     */
    @JvmField
    var bottomSheetDialog: LoadingDialog? = null
    @JvmField
    var loadingDialog: CastDialog? = null
    /**
     * Made on the first MIXED or FIRST_SCREEN pairing request and reused afterwards.
     */
    var pairingDialog: PairingDialog? = null
    /**
     * When true, onDestroy clears the interstitial loader's listener.
     */
    var usesInterstitialListener = false
    /**
     * True from a pairing request until the device is ready, fails or disconnects, or the PIN
     * sheet is cancelled or closed.
     */
    var isConnecting = false
    /**
     * The device being connected, kept with lastDeviceTime; clearPending resets both and drops the
     * work queued on connectHandler.
     */
    var pendingDevice: ConnectableDevice? = null
    var lastDeviceTime = 0L
    @JvmField
    var mediaControl: MediaControl? = null
    /**
     * Null until createBinding runs in onCreate; binding throws before then, so code that may run
     * earlier checks boundBinding first (dismissDialog, setupFullscreen, applyFullscreenFlags,
     * onPause, onResume).
     */
    private var boundBinding: ViewBinding? = null
    /** The screen's view binding, made by createBinding in onCreate. */
    open val binding: ViewBinding
        get() = boundBinding ?: throw UninitializedPropertyAccessException("binding")
    /** binding, for the Kotlin callers that use the getter form. */
    @JvmName("bindingOf")
    fun getBinding(): ViewBinding = binding
    var lastActionTime = 0L
    /**
     * Time of the last call isDebounced let through, in elapsedRealtime milliseconds.
     */
    var lastOpenTime = 0L
    /**
     * Receives the outcome of the request started by checkPermissions or checkPermissionsStrict;
     * only the latest caller's callback is kept.
     */
    @JvmField
    var permissionCallback: ((Boolean) -> Unit)? = null

    /**
     * These helpers are lazy: each is made on first use and then shared for the screen's lifetime.
     */
    val mediaHelper: MediaHelper by lazy { MediaHelper() }
    val permissionHelper: NetworkChecker by lazy { NetworkChecker }
    /** Restarts the discovery providers (Java callers use getAdHelper()). */
    val adHelper: DiscoveryRestarter by lazy { DiscoveryRestarter() }
    val castHelper: CastHelper by lazy { CastHelper() }
    val rateHelper: RateDialog by lazy { RateDialog(this) }
    val scanHelper: ScanController by lazy { ScanController }
    val networkTool: NetworkHelper by lazy { NetworkHelper() }
    val dialogHelper: CastDialogHelper by lazy { CastDialogHelper() }
    /** The file-name helpers (Java callers use getFileUtils()). */
    val fileUtils: FileUtils
        get() = FileUtils
    // Told each connection type change (AirPlayCheck.updateState): NONE reaches the screen as
    // onDisconnected, any other type as onConnected.
    private val connectObserver = Applier { type ->
        runOnUiThread { if (type == ConnectionType.NONE) onDisconnected() else onConnected() }
        Unit
    }
    /** The browser-mirror server a Roku plays from. */
    val rokuHelper: RokuDiscovery?
        get() = castApplication?.streamServer()
    val activityHelper: ActivityHelper by lazy { ActivityHelper(this) }
    val interstitialAdLoader: InterstitialAdLoader by lazy { InterstitialAdLoader(this) }
    /**
     * Evaluated once, on first read; a purchase made while this screen is alive doesn't change it.
     */
    val adsFlag: Boolean by lazy { !PurchaseManager.isPurchased() }
    private val consentState: UmpConsentManager by lazy { UmpConsentManager(this) }
    /**
     * Kept as a Lazy object, not a delegate, so clearPending reaches the Handler through value;
     * that read creates it if nothing had used it yet.
     */
    val connectHandler = lazy { Handler(Looper.getMainLooper()) }
    val threadHelper: ProjectionController by lazy { ProjectionController(this) }
    /**
     * Registered while the activity is constructed, since the result API needs registration before
     * the screen starts. One launcher serves launchForResult and startActivityForResultSafe; each
     * clears the other's callback, so a result reaches only the form its latest caller chose.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        activityResultCallback?.invoke(result.resultCode == Activity.RESULT_OK)
        // The info callback gets the raw result code and data whatever the outcome, unlike the
        // Boolean form.
        activityResultInfoCallback?.invoke(ActivityResultInfo(result.resultCode, result.data))
    }
    private var activityResultInfoCallback: ((ActivityResultInfo) -> Unit)? = null
    /**
     * The Koin scope of this screen, created on first read; onCreate builds the fragment factory
     * from it and onDestroy closes it.
     */
    private val activityScope: Scope? by lazy { createActivityScope() }
    /**
     * The non-null view of activityScope that AndroidScopeComponent requires.
     */
    override val scope: Scope
        get() = activityScope!!

    init {
        // Added at construction and always enabled, so a back press reaches onBackPressedHook
        // unless a screen adds a later enabled callback, which the dispatcher tries first.
        onBackPressedDispatcher.addCallback(this) { onBackPressedHook() }
    }

    /**
     * Added to ConnectionEvents in onCreate and removed in onDestroy, so unlike the resume
     * listeners it stays live while the screen is paused.
     */
    private val connectListener = Runnable { refreshStatus() }
    private val networkListener = Runnable { onNetworkAvailable() }
    // Adds the listeners that onPause removes; posted by onResume.
    private val registerListeners = Runnable {
        // discoveryManager is null when DiscoveryManager.getInstance throws; the scan listener is
        // then not added at all.
        discoveryManager?.addListener(scanListener)
        NetworkEvents.listeners.add(networkListener)
        // Only the device connected at resume time gets this screen as listener here;
        // onDeviceReady adds it for a device that connects later.
        castApplication?.connectedDevice?.addListener(this)
        AirPlayCheck.observers.add(connectObserver)
    }
    /**
     * A main-looper handler used only for statusRunnable, so its removeCallbacks calls touch
     * nothing else.
     */
    private val statusHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set by postStatusCheck for an added or removed device and consumed by the next
     * statusRunnable run, so a list change isn't lost when updates follow within the delay.
     */
    private val isPendingCheck = AtomicBoolean(false)

    // Refreshes the device list of the connect dialog
    private val statusRunnable = Runnable {
        // getAndSet reads and clears the flag in one step. Example: an add and then an update
        // within 150 ms leave a single queued run, and that run passes true.
        connectDialog?.scanDevices(isPendingCheck.getAndSet(false), false, true)
    }

    // Discovery changes reach the screen as device updates and refresh the connect dialog's list.
    private val scanListener = object : DiscoveryManagerListener {
        override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
            // Additions and removals pass isRetry false, which marks the next refresh as carrying
            // a list change; updates pass true and only reschedule it.
            onDeviceUpdated(device, ChangeType.ADD)
            postStatusCheck(false)
        }

        override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
            onDeviceUpdated(device, ChangeType.UPDATE)
            postStatusCheck(true)
        }

        override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
            onDeviceUpdated(device, ChangeType.REMOVED)
            postStatusCheck(false)
        }

        override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
            // A failed discovery reaches the screen with a null device and schedules no list
            // refresh.
            onDeviceUpdated(null, ChangeType.FAIL)
        }
    }

    companion object {
        @JvmField
        val sNotifyFlag = AtomicBoolean(false)

        @JvmStatic
        fun incrementUndoPermissionCount() {
            // Counts only on API 34 and later, and stops at 2: a stored 0 becomes 1, 1 becomes 2,
            // and 2 stays 2.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                var counter = PrefsStore.getInt("UNDO_PERMISSION_MEDIA")
                if (counter < 2) {
                    counter++
                    PrefsStore.setInt(counter, "UNDO_PERMISSION_MEDIA")
                }
            }
        }

        @JvmStatic
        fun openBillIfNeeded(activity: BaseCastActivity) {
            // Skips for purchasers and for a call within 450 ms of the last one isDebounced let
            // through; a passing debounce check itself records the time.
            if (!isPurchased() && !activity.isDebounced()) {
                // Analytics is made on demand, with the same argument everywhere in this class,
                // before its single instance is used.
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                val analytics = Analytics.instance!!
                analytics.logEventWithParam("IAPShow_From", "FromScreen", activity.localClassName)
                val intent = Intent(activity, BillActivity::class.java)
                intent.putExtra("FROM_SCREEN", activity.localClassName)
                activity.startActivity(intent, null)
            }
        }

        @JvmStatic
        fun refreshDevices(activity: BaseCastActivity) {
            // lifecycleScope ties the IO work to this screen, so it is cancelled when the screen
            // is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                DeviceRepository.refreshDevices(activity)
            }
        }

        @JvmStatic
        fun refreshHistory(activity: BaseCastActivity) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                DeviceRepository.refreshHistory(activity)
            }
        }

        /**
         * Null instead of an exception when DiscoveryManager.getInstance throws, so callers only
         * need a null check.
         */
        @JvmStatic
        val discoveryManager: DiscoveryManager?
            get() = runCatching { DiscoveryManager.getInstance() }.getOrNull()
        /** discoveryManager, for the Kotlin callers that use the getter form. */
        @JvmName("discoveryManagerOf")
        fun getDiscoveryManager(): DiscoveryManager? = discoveryManager

        @JvmStatic
        fun countCastSuccess() {
            // Counts casts up to 5 without logging; once the count is 5, every call logs
            // CastSuccess_5. Example: a stored 4 becomes 5 and returns; the next call and each one
            // after it log the event.
            var count = PrefsStore.getIntOr(0, "COUNT_CAST_SUCCESS_5")
            if (count < 5) {
                count++
                PrefsStore.setInt(count, "COUNT_CAST_SUCCESS_5")
                return
            }
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            val analytics = Analytics.instance!!
            analytics.logEvent("CastSuccess_5")
        }

        /**
         * False when the key was never stored.
         */
        @JvmStatic
        fun isContinueWithAds(): Boolean = PrefsStore.getBool("IS_CONTINUE_WITH_ADS", false)

        /** isIapPlanEnabled for callers without a screen (the same stored settings). */
        fun isIapPlanEnabled(): Boolean =
            PrefsStore.getBool("PREFS_IAA_IAP_PLAN", true) && !PrefsStore.getBool("IS_CONTINUE_WITH_ADS", false)

        // flags carries the default-argument bits of the options
        @JvmStatic
        fun startDiscovery(type: Int, flags: Int, name: String, enabled: Boolean) {
            var isSecondEnabled = true
            val isFirstEnabled = (flags and 8) == 0
            if ((flags and 0x10) != 0) {
                isSecondEnabled = false
            }
            if (!enabled) {
                return
            }
            // A failure in startScan is swallowed, so the caller gets no signal that discovery
            // didn't start.
            runCatching { ScanController.startScan() }
        }

        @JvmStatic
        fun isPurchased(): Boolean {
            // Creates the PurchaseManager singleton when absent before reading its purchase flag.
            if (PurchaseManager.instance == null) {
                PurchaseManager.instance = PurchaseManager()
            }
            return PurchaseManager.isPurchased()
        }

        // Not @JvmStatic: Java reads BaseActivity's own static isPremium()/isAdFree() (same flag).
        fun isPremium(): Boolean = PurchaseManager.isPurchased()

        fun isAdFree(): Boolean = PurchaseManager.isPurchased()
    }

    abstract fun setupListeners()
    abstract fun createBinding(): ViewBinding
    abstract fun setupViews()
    abstract fun setupData()
    open fun setupContent() {}

    /**
     * True only when PREFS_IAA_IAP_PLAN (default true) is set and IS_CONTINUE_WITH_ADS (default
     * false) is not; the companion's isIapPlanEnabled reads the same keys.
     */
    fun isIapPlanEnabled(): Boolean =
        PrefsStore.getBool("PREFS_IAA_IAP_PLAN", true) && !PrefsStore.getBool("IS_CONTINUE_WITH_ADS", false)

    /**
     * True when DeviceUtils.isLgConnected holds; otherwise only when the connected device's
     * service id contains "Netcast" with exactly that case.
     */
    fun isNetcastDevice(): Boolean {
        if (!DeviceUtils.isLgConnected(this)) {
            val serviceId = connectedDevice?.serviceId
            val isNetcast = serviceId?.contains("Netcast", false) ?: false
            if (!isNetcast) {
                return false
            }
        }
        return true
    }

    fun isRokuDevice(): Boolean {
        val serviceId = connectedDevice?.serviceId ?: return false
        // Case-insensitive, unlike isWebOsDevice, isNetcastDevice and isDlnaDevice, which match
        // case exactly.
        return serviceId.contains("Roku", true)
    }

    /**
     * Converts the screen height to density-independent pixels, heightPixels divided by
     * densityDpi/160. Example: 1920 px at 480 dpi gives 1920 / 3 = 640, which counts as small;
     * 2400 px at 420 dpi gives about 914, which does not.
     */
    fun isSmallScreen(): Boolean {
        val manager = getSystemService(WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(metrics)
        val density = metrics.densityDpi.toFloat()
        return metrics.heightPixels / (density / 160.0f) <= 640.0f
    }

    /**
     * The callback reports only whether the query got an answer, not the play state: true on any
     * success, false on a command error, and true at once when mediaControl is null.
     */
    fun checkPlayState(callback: (Boolean) -> Unit) {
        val control = mediaControl
        if (control != null) {
            control.getPlayState(object : MediaControl.PlayStateListener {
                override fun onSuccess(state: MediaControl.PlayStateStatus?) {
                    callback(true)
                }

                override fun onError(error: ServiceCommandError?) {
                    callback(false)
                }
            })
            return
        }
        callback(true)
    }

    /**
     * False when castApplication is null.
     */
    fun isMirroringFlag(): Boolean = castApplication?.isMirroringFlag ?: false

    /** True while any device is connected (ConnectionState is not NONE). */
    fun isConnected(): Boolean = AirPlayCheck.isConnected()

    fun isWebOsDevice(): Boolean {
        val serviceId = connectedDevice?.serviceId ?: return false
        return serviceId.contains("webOS", false)
    }

    /**
     * Does nothing for purchasers or while the loader is loading or holds an ad, so repeated calls
     * start at most one load; isLoading and retryCount are reset before the load begins.
     */
    fun loadInterstitialAd(adUnitId: String) {
        if (!isPurchased()) {
            val loader = interstitialAdLoader
            val activity = loader.activity
            if (!loader.isLoading && !loader.isLoaded()) {
                loader.isLoading = true
                loader.retryCount = 0
                InterstitialAdLoader.load(loader, adUnitId)
            }
        }
    }

    /**
     * 3 as soon as any of the four checks holds (a session, DLNA, isRokuDevice or a cast service),
     * else 2.
     */
    val deviceType: Int
        get() = if (!SessionManager.hasSession() && !isDlnaDevice() && !isRokuDevice() && !isCastServiceAvailable()) {
            2
        } else {
            3
        }

    /**
     * By default a debounced refresh of the connect dialog's list; connectListener calls it on
     * each ConnectionEvents notice.
     */
    open fun refreshStatus() {
        postStatusCheck(true)
    }

    /**
     * The feedback and action come from TouchFeedbackListener; setOnTouchClick installs the same
     * listener with the same arguments.
     */
    fun setOnTouchAction(view: View, action: () -> Unit) {
        view.setOnTouchListener(TouchFeedbackListener(view, this, action, 0))
    }

    /**
     * The scanning flag is cleared before stopScan, so even a failing stop leaves ScanController
     * marked idle; stopScan runs only when a scan was flagged.
     */
    fun dismissScanView() {
        val wasScanning = ScanController.isScanning
        ScanController.isScanning = false
        if (wasScanning) {
            runCatching { ScanController.stopScan() }
        }
        // Router failures are recorded to Crashlytics rather than thrown.
        try {
            DiscoveryManager.getInstance().onDismissScanViewRouter()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun setOnTouchClick(view: View, action: () -> Unit) {
        view.setOnTouchListener(TouchFeedbackListener(view, this, action, 0))
    }

    fun showScanView() {
        ScanController.startScan()
        try {
            DiscoveryManager.getInstance().onShowScanViewRouter()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Reads the UMP consent state; consentState is created on the first call.
     */
    fun canRequestAds(): Boolean = consentState.getConsentInformation().canRequestAds()

    /**
     * removeCallbacksAndMessages(null) drops every callback and message queued on connectHandler,
     * not just one.
     */
    fun clearPending() {
        pendingDevice = null
        lastDeviceTime = 0L
        connectHandler.value.removeCallbacksAndMessages(null)
    }

    /**
     * getCastApplicationChecked throws when castApplication is null. While app.sessionStartTime is
     * still ahead of elapsedRealtime, nothing is shown unless both the device address and
     * app.lastDeviceId are known and differ, so a reconnect to the same address stays quiet.
     */
    fun openConnectSuccessPaywall() {
        val app = getCastApplicationChecked()
        val ipAddress = connectedDevice?.ipAddress
        if (app.sessionStartTime > SystemClock.elapsedRealtime()) {
            val lastIp = app.lastDeviceId
            if (ipAddress == null || lastIp == null || ipAddress == lastIp) {
                return
            }
        }
        // With the connect-success paywall enabled (the default), purchasers get only the
        // congratulation image and others also get the paywall, each gated by the 450 ms debounce;
        // with it disabled, openBillIfNeeded decides. The fade transition is applied in each path,
        // even when nothing was opened.
        if (PrefsStore.getBool("PREFS_IS_ENABLE_PAYWALL_CONNECT_SUCCESS", true)) {
            if (isPurchased()) {
                if (!isDebounced()) {
                    castCongratulationImage()
                }
            } else if (!isDebounced()) {
                castCongratulationImage()
                val bundle = Bundle()
                bundle.putBoolean("IS_CONNECT_FROM_ONBOARDING", false)
                val intent = Intent(this, ConnectSuccessPaywallActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent, null)
            }
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            return
        }
        openBillIfNeeded(this)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Clears when device is null or is the pending device; an event for another device leaves the
     * pending connect untouched.
     */
    fun clearIfDifferentDevice(device: ConnectableDevice?) {
        if (device != null && device != pendingDevice) return
        clearPending()
    }

    /**
     * The same paywall choice as openConnectSuccessPaywall, but only for non-purchasers and
     * started for a result with request code 66668888; the image is cast only when the application
     * does not report isAdAllowed.
     */
    fun startPaywallFlow() {
        if (!isPurchased()) {
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            val analytics = Analytics.instance!!
            analytics.logEventWithParam("IAPShow_From", "FromScreen", localClassName)
            if (PrefsStore.getBool("PREFS_IS_ENABLE_PAYWALL_CONNECT_SUCCESS", true)) {
                if (!isPurchased() && !isDebounced()) {
                    if (castApplication?.isAdAllowed() != true) {
                        castCongratulationImage()
                    }
                    val bundle = Bundle()
                    bundle.putBoolean("IS_CONNECT_FROM_ONBOARDING", false)
                    val intent = Intent(this, ConnectSuccessPaywallActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 66668888, null)
                }
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                return
            }
            val intent = Intent(this, BillActivity::class.java)
            intent.putExtra("FROM_SCREEN", localClassName)
            startActivityForResult(intent, 66668888, null)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * A failed cast is swallowed and leaves castApplication null.
     */
    fun initCastApplication() {
        if (castApplication == null) {
            runCatching {
                castApplication = application as ScreenCastApplication
            }
        }
    }

    /**
     * Runs the action on lifecycleScope after delayMs; if the screen is destroyed first, the
     * action never runs.
     */
    fun runDelayed(delayMs: Long, action: () -> Any?) {
        lifecycleScope.launch {
            delay(delayMs)
            action()
        }
    }

    fun refreshConnectionState() {
        lifecycleScope.launch(Dispatchers.IO) {
            DeviceRepository.refreshConnection(this@BaseCastActivity)
        }
    }

    /**
     * Acts only while AirPlayCheck reports an active connection. A running direct-audio service is
     * told to stop by a broadcast limited to this package and carrying EXTRA_AIRPLAY_DISCONNECT;
     * otherwise the SessionManager session is ended.
     */
    fun stopDirectAudio() {
        if (!AirPlayCheck.isActive()) {
            return
        }
        if (castApplication?.isDirectAudioRunning() == true) {
            sendBroadcast(
                Intent("STOP_DIRECT_AUDIO")
                    .setPackage(packageName)
                    .putExtra("EXTRA_AIRPLAY_DISCONNECT", true)
            )
            return
        }
        SessionManager.INSTANCE.endSession(null)
    }

    /**
     * Dismisses only when the dialog is showing, the screen is neither finishing nor destroyed,
     * and the binding exists.
     */
    fun dismissDialog() {
        val dialog = paywallDialog
        if (dialog != null && dialog.isShowing && isActivityAlive() && boundBinding != null) {
            paywallDialog?.dismiss()
        }
    }

    /**
     * Coalesces refreshes of the connect dialog: each call cancels the queued run and posts a new
     * one 150 ms out, so a burst of discovery events leads to one scanDevices call after the last.
     * Nothing happens while the dialog isn't ready.
     */
    fun postStatusCheck(isRetry: Boolean) {
        val cd = connectDialog
        if (cd != null && cd.isDialogReady()) {
            if (!isRetry) {
                isPendingCheck.set(true)
            }
            statusHandler.removeCallbacks(statusRunnable)
            statusHandler.postDelayed(statusRunnable, 150L)
        }
    }

    /**
     * Each remote step sits in runCatching, so a failure in closing the launch session, stopping
     * playback or sending home doesn't stop the steps after it.
     */
    fun disconnectMedia() {
        networkTool.stop()
        val app = castApplication
        if (app != null) {
            app.isMediaPlaying = false
        }
        if (app != null) {
            // closeMedia needs the launch session kept on the application; without one only the
            // stop and home steps run.
            val session = app.launchSession
            if (session != null) {
                runCatching {
                    connectedDevice?.getCapability(MediaPlayer::class.java)?.closeMedia(session, null)
                }
            }
        }
        runCatching {
            mediaControl?.stop(null)
        }
        runCatching {
            connectedDevice?.getCapability(KeyControl::class.java)?.home(null)
        }
        // For devices matched by isSamsungTv, the home key is also sent through SamsungTvManager.
        if (isSamsungTv()) {
            SamsungTvManager.sendHomeKey()
        }
    }

    /**
     * With the permissions already held, the callback runs at once with true; otherwise the
     * request is made and the answer comes later through onRequestPermissionsResult.
     */
    fun checkPermissions(callback: (Boolean) -> Unit, vararg permissions: String) {
        permissionCallback = callback
        if (!permissionHelper.hasPermissions(this, *permissions)) {
            permissionHelper.request(this, *permissions)
            return
        }
        callback(true)
    }

    /**
     * Stops direct audio, the rokuHelper server when isRokuDevice holds, and the launch session,
     * then stops playback and disconnects the application's device; only closeMedia is wrapped in
     * runCatching here.
     */
    fun disconnectAll() {
        stopDirectAudio()
        if (isRokuDevice()) {
            rokuHelper?.stop()
        }
        val session = castApplication?.launchSession
        if (session != null) {
            runCatching {
                connectedDevice?.getCapability(MediaPlayer::class.java)?.closeMedia(session, null)
            }
        }
        mediaControl?.stop(null)
        castApplication?.connectedDevice?.disconnect()
    }

    /**
     * Does nothing on a finishing or destroyed screen. An IllegalStateException from launch is
     * ignored, and the callback then isn't called for this launch.
     */
    fun launchForResult(intent: Intent, callback: (Boolean) -> Unit) {
        if (isActivityAlive()) {
            activityResultCallback = callback
            activityResultInfoCallback = null
            try {
                activityLauncher.launch(intent, null)
            } catch (ignored: IllegalStateException) {
            }
        }
    }

    /** launchForResult for callers that need the result's code and data. */
    fun startActivityForResultSafe(intent: Intent, callback: (ActivityResultInfo) -> Unit) {
        if (isActivityAlive()) {
            activityResultCallback = null
            activityResultInfoCallback = callback
            try {
                activityLauncher.launch(intent, null)
            } catch (ignored: IllegalStateException) {
            }
        }
    }

    /**
     * Throws when castApplication is null; callers rely on onCreate having set it.
     */
    fun getCastApplicationChecked(): ScreenCastApplication = castApplication as ScreenCastApplication

    /**
     * Like checkPermissions but decided by hasPermissionsStrict; the later answer is still judged
     * by hasPermissions in onRequestPermissionsResult.
     */
    fun checkPermissionsStrict(callback: (Boolean) -> Unit, vararg permissions: String) {
        permissionCallback = callback
        if (!permissionHelper.hasPermissionsStrict(this, *permissions)) {
            permissionHelper.request(this, *permissions)
            return
        }
        callback(true)
    }

    /**
     * Offered only on API 33 and later, where POST_NOTIFICATIONS is a runtime permission, when it
     * isn't held, IS_SEND_NOTIFY_SPECIAL_SALE is unset and PREFS_TIME_OPEN_IN_DAY_2 (1 when
     * absent) is at most 2.
     */
    fun showNotificationPermission(explainPermissionMediaDialog: PermissionExplainDialog) {
        if (android.os.Build.VERSION.SDK_INT > 32) {
            if (!permissionHelper.hasPermissions(this, "android.permission.POST_NOTIFICATIONS")) {
                val count = PrefsStore.getIntOr(1, "PREFS_TIME_OPEN_IN_DAY_2")
                if (!PrefsStore.getBool("IS_SEND_NOTIFY_SPECIAL_SALE", false) && count <= 2) {
                    // The flag is stored before the dialog shows, so the offer isn't repeated even
                    // when this screen is no longer alive and skips show.
                    PrefsStore.setBool("IS_SEND_NOTIFY_SPECIAL_SALE", true)
                    if (!permissionHelper.hasPermissions(this, "android.permission.POST_NOTIFICATIONS")) {
                        // Allow starts the normal permission request; its answer is ignored.
                        explainPermissionMediaDialog.onAllowClick = {
                            checkPermissions({ }, "android.permission.POST_NOTIFICATIONS")
                        }
                        explainPermissionMediaDialog.onDenyClick = { }
                        explainPermissionMediaDialog.setOnShowListener(DialogInterface.OnShowListener { })
                        if (isActivityAlive()) explainPermissionMediaDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Nothing happens without a connected device offering MediaPlayer; CastLaunchCallback passes
     * the launch result to resultCallback.
     */
    fun displayVideo(resultCallback: UiCallback, item: MediaInfo) {
        val callback = CastLaunchCallback(resultCallback, this)
        connectedDevice?.getCapability(MediaPlayer::class.java)
            ?.displayVideoAudioChannelRoku(item.url, item.title, item.mimeType, callback)
    }

    val connectedDevice: ConnectableDevice?
        get() = castApplication?.connectedDevice
    /** connectedDevice, for the Kotlin callers that use the getter form. */
    @JvmName("connectedDeviceOf")
    fun getConnectedDevice(): ConnectableDevice? = connectedDevice

    /**
     * Hides only the navigation bar, which a swipe brings back briefly. The insets listener pads
     * this screen's own root, not the passed activity's, by the system bar sizes so content stays
     * clear of the bars.
     */
    fun setupFullscreen(activity: BaseActivity, isDark: Boolean) {
        val window = activity.window
        SystemBarUtils.setupStatusBar(activity)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // isAppearanceLightStatusBars true gives dark icons, for a light background when isDark is
        // false.
        controller.isAppearanceLightStatusBars = !isDark
        if (boundBinding != null) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
    }

    fun setMirroringFlag(value: Boolean) {
        castApplication?.isMirroringFlag = value
    }

    /**
     * Set before a screen drops the current device to connect to its DLNA service on the same TV;
     * the screen's showConnectedState clears it and casts the pending media again.
     */
    private var playFlag = false

    fun setPlayFlag(value: Boolean) {
        playFlag = value
    }

    fun isStreamingFlagSet(): Boolean = playFlag

    /**
     * Whether the screen counts as connected to a TV (mirroring, the grace window or a connection
     * in AirPlayCheck); callers show the device, skip the scan or cast only when it holds.
     */
    fun canShowAds(): Boolean = isMirroringAllowed()

    /**
     * A showing PIN sheet is dismissed and replaced by a new one. Cancel calls onCancel and clears
     * isConnecting; close only clears isConnecting. The isWebOS form takes digits only, the other
     * one text in capital letters.
     */
    fun showPinDialog(isWebOS: Boolean, onSubmit: (String) -> Unit, onCancel: () -> Unit) {
        val mode = if (isWebOS) 8 else 1
        val current = bottomSheetDialog
        if (current != null) {
            if (current.dialog?.isShowing == true) {
                bottomSheetDialog?.dismiss()
            }
        }
        val pinDialog = LoadingDialog(this)
        bottomSheetDialog = pinDialog
        pinDialog.onCancel = {
            onCancel()
            isConnecting = false
        }
        pinDialog.onClose = { isConnecting = false }
        pinDialog.onSubmit = { pin -> onSubmit(pin) }
        pinDialog.dialog?.setOnShowListener(DialogInterface.OnShowListener { })
        if (isWebOS) {
            bottomSheetDialog?.binding?.inputPin?.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            bottomSheetDialog?.binding?.inputPin?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
        if (isActivityAlive()) {
            bottomSheetDialog?.show()
        }
    }

    /**
     * NetworkEvents calls this while the screen is resumed; it reruns the startup checks of
     * launchCheck.
     */
    override fun onNetworkAvailable() {
        launchCheck()
    }

    /**
     * Dismiss failures are ignored, so one dialog's error doesn't stop the others from closing or
     * the paywall dialog from showing.
     */
    fun showCastSuccessScreen() {
        try {
            loadingDialog?.dismiss()
            bottomSheetDialog?.dismiss()
            connectDialog?.dismissWithAnimation()
        } catch (ignored: Exception) {
        }
        // Not shown on the two paywall screens themselves; a dialog that is already showing isn't
        // shown again.
        if (this !is BillActivity && this !is ConnectSuccessPaywallActivity) {
            val dialog = paywallDialog
            if (dialog == null || !dialog.isShowing) {
                if (paywallDialog == null) {
                    paywallDialog = CastDialog(this)
                }
                if (isActivityAlive()) {
                    paywallDialog?.show()
                }
            }
        }
    }

    /**
     * Skipped for devices matched by isWebOsDevice, while casting is locked, or when
     * isMirroringAllowed is false. STYLE_IMAGE_CONNECT_SC chooses one of three files under
     * filesDir; any value other than 1 or 2 gives the plain one.
     */
    fun castCongratulationImage() {
        if (!isWebOsDevice() && !DeviceUtils.isCastingLocked()) {
            val style = PrefsStore.getInt("STYLE_IMAGE_CONNECT_SC")
            val imagePath = when (style) {
                1 -> "${filesDir?.absolutePath}/congratulation_brazil.jpg"
                2 -> "${filesDir?.absolutePath}/congratulation_mexico.jpg"
                else -> "${filesDir?.absolutePath}/congratulation.jpg"
            }
            if (isMirroringAllowed()) {
                val onDone: () -> Unit = { }
                // With a SessionManager session the file goes through AirPlayPhotoStreamer,
                // isVideo being true when the session exists and isn't legacy; otherwise
                // castHelper casts it as an image, told whether the device is DLNA.
                if (SessionManager.hasSession()) {
                    val session = SessionManager.getSession()
                    val isVideo = !(session == null || session.isLegacy)
                    AirPlayPhotoStreamer.pushPhotoFile(imagePath, isVideo)
                    onDone()
                    return
                }
                castHelper.cast(this, imagePath, "TYPE_IMAGE", isDlnaDevice(), ImageCastListener(this, imagePath, onDone))
            }
        }
    }

    /**
     * Null unless a device is connected and isMirroringAllowed holds. A valid device address is
     * returned as it is; otherwise the address stored under the friendly name plus "IP" is used,
     * and null when that is empty.
     */
    val deviceIpAddress: String?
        get() {
            val device = castApplication?.connectedDevice
            if (device != null && isMirroringAllowed()) {
                val ipAddress = device.ipAddress
                // A missing address is checked as the text "null".
                if (IpValidator.isValid(ipAddress ?: "null")) {
                    val current = castApplication?.connectedDevice
                    if (current != null) {
                        return current.ipAddress
                    }
                } else {
                    val storedIp = PrefsStore.getString(device.friendlyName + "IP")
                    if (!storedIp.isNullOrEmpty()) {
                        return storedIp
                    }
                }
            }
            return null
        }

    /**
     * Does nothing while castGraceUntil is still ahead of elapsedRealtime or while casting is
     * locked. Otherwise it stops casting and the MJPEG stream, then direct audio, then disconnects
     * the device, swallowing a failing disconnect.
     */
    fun disconnectCurrentDevice() {
        val app = castApplication
        if (app != null && app.castGraceUntil > SystemClock.elapsedRealtime()) {
            return
        }
        if (!DeviceUtils.isCastingLocked()) {
            val app1 = castApplication
            if (app1 != null && app1.isCasting) {
                app1.stopCasting()
                stopMjpegStream()
            }
            // With an active AirPlayCheck connection, stopDirectAudio chooses between the
            // broadcast and the session end; without one, only a running direct-audio service is
            // told to stop, with no disconnect extra.
            if (AirPlayCheck.isActive()) {
                stopDirectAudio()
            } else {
                val app2 = castApplication
                if (app2 != null && app2.isDirectAudioRunning()) {
                    sendBroadcast(Intent("STOP_DIRECT_AUDIO").setPackage(packageName))
                }
            }
            val device = castApplication?.connectedDevice
            if (device != null) {
                runCatching { device.disconnect() }
            }
        }
    }

    /**
     * A broadcast limited to this package; IS_STOP_STREAMING asks the receiver to stop.
     */
    fun stopMjpegStream() {
        val intent = Intent("STREAM_MJPEG").setPackage(packageName)
        intent.putExtra("IS_STOP_STREAMING", true)
        sendBroadcast(intent)
    }

    /**
     * Posted to the main dispatcher, so it may be called from background threads; it is dropped if
     * the screen is destroyed first.
     */
    fun showToast(message: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(this@BaseCastActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showStatusToast(message: String, isSuccess: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            CustomToast.show(this@BaseCastActivity, message, isSuccess)
        }
    }

    fun showToast(message: String, isSuccess: Boolean) = showStatusToast(message, isSuccess)

    /** Shows a message to the user (errors and results of the screens' tasks) as a toast. */
    fun runPlayerTask(message: String) = showToast(message)

    /**
     * Acts only for a device whose own address fails IpValidator while isMirroringAllowed holds.
     * With ipAddress given, the current device takes it when its name equals deviceName and
     * otherwise the address stored under the passed device's name plus "IP"; without ipAddress it
     * takes the stored one. onDeviceReady passes nulls, so there the stored address is used.
     */
    fun setDeviceIpForActive(device: ConnectableDevice?, deviceName: String?, ipAddress: String?) {
        if (device != null && isMirroringAllowed()) {
            if (!IpValidator.isValid(device.ipAddress ?: "null")) {
                if (ipAddress != null) {
                    val currentName = castApplication?.connectedDevice?.friendlyName
                    if (currentName == deviceName) {
                        val current = castApplication?.connectedDevice
                        if (current != null) {
                            current.setIpAddress(ipAddress)
                            return
                        }
                    } else {
                        val current = castApplication?.connectedDevice
                        if (current != null) {
                            current.setIpAddress(PrefsStore.getString(device.friendlyName + "IP"))
                            return
                        }
                    }
                } else {
                    castApplication?.connectedDevice?.setIpAddress(
                        PrefsStore.getString(device.friendlyName + "IP")
                    )
                }
            }
        }
    }

    /**
     * Refreshes stored devices and connection state, starts a network search unless one is
     * running, loads the media library when it is incomplete and permission allows, and reloads a
     * stale app-open ad for non-purchasers.
     */
    fun launchCheck() {
        refreshDevices(this)
        refreshConnectionState()
        if (!NetworkScanner.isScanning()) {
            // This scan runs in a scope of its own, not lifecycleScope, so it is not cancelled
            // when the screen is destroyed.
            CoroutineScope(Dispatchers.IO).launch {
                NetworkScanner.scan(this@BaseCastActivity)
            }
        }
        // Loads while either images or videos are still missing and media permission is held.
        if (!MediaLibrary.isImagesLoaded || !MediaLibrary.isVideosLoaded) {
            if (permissionHelper.hasMediaPermission(this)) {
                lifecycleScope.launch(Dispatchers.IO) {
                    MediaLibrary.load(this@BaseCastActivity)
                }
            }
        }
        // The outer check passes for non-purchasers or when consent allows ads, but the load
        // itself still needs no purchase.
        if (!isPurchased() || canRequestAds()) {
            val app = castApplication
            if (app != null) {
                val appOpenAd = app.appOpenAd
                if (appOpenAd != null && !appOpenAd.isAdFresh()) {
                    if (PurchaseManager.instance == null) {
                        PurchaseManager.instance = PurchaseManager()
                    }
                    if (!PurchaseManager.isPurchased()) {
                        app.appOpenAd?.loadAd()
                    }
                }
            }
        }
    }

    /**
     * Stops the scan, stops the MJPEG stream only while the mirror session captures, closes a
     * ready connect dialog, shows the cast-success dialog and cancels the cast notification.
     */
    fun clearCastState() {
        scanHelper.stopScan()
        val app = castApplication
        if (app != null) {
            val session = app.getMirrorSession()
            if (session != null && session.isCapturing) {
                stopMjpegStream()
            }
        }
        val dialog = connectDialog
        if (dialog != null && dialog.isDialogReady()) {
            connectDialog?.dismissWithAnimation()
        }
        showCastSuccessScreen()
        CastNotification.cancel(this)
    }

    /**
     * Sets the top margin to the status bar height and the other three margins to 0, only for the
     * listed parameter types; any other type is left as it is. The new margin takes effect at the
     * next layout pass.
     */
    open fun margeTopViewHeightStatusBar(view: View) {
        when (val params = view.layoutParams) {
            is ConstraintLayout.LayoutParams -> params.setMargins(0, SystemBarUtils.getStatusBarHeight(this), 0, 0)
            is LinearLayoutCompat.LayoutParams -> params.setMargins(0, SystemBarUtils.getStatusBarHeight(this), 0, 0)
            is LinearLayout.LayoutParams -> params.setMargins(0, SystemBarUtils.getStatusBarHeight(this), 0, 0)
            is RelativeLayout.LayoutParams -> params.setMargins(0, SystemBarUtils.getStatusBarHeight(this), 0, 0)
            is FrameLayout.LayoutParams -> params.setMargins(0, SystemBarUtils.getStatusBarHeight(this), 0, 0)
            is CoordinatorLayout.LayoutParams -> params.setMargins(0, SystemBarUtils.getStatusBarHeight(this), 0, 0)
        }
    }

    /**
     * Hides the bar types in the mask 519 with swipe-to-show behaviour. The root's padding is
     * cleared and every insets pass is consumed, so content draws under the bars;
     * requestApplyInsets makes the new listener run now.
     */
    fun applyFullscreenFlags() {
        SystemBarUtils.setupStatusBar(this)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(519)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (boundBinding != null) {
            binding.root.setPadding(0, 0, 0, 0)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, _ ->
                WindowInsetsCompat.CONSUMED
            }
            binding.root.requestApplyInsets()
        }
    }

    /**
     * A null success from purchaseSubs counts as a failure.
     */
    fun purchase(productId: String, basePlanId: String, callback: (Boolean) -> Unit) {
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        val billing = PurchaseManager.instance!!
        billing.purchaseSubs(this, productId) { success, _ -> callback(success == true) }
    }

    /**
     * Any capability change refreshes a ready connect dialog at once, without the 150 ms debounce
     * of postStatusCheck.
     */
    final override fun onCapabilityUpdated(device: ConnectableDevice?, added: List<String>?, removed: List<String>?) {
        val dialog = connectDialog
        if (dialog != null && dialog.isDialogReady()) {
            connectDialog?.scanDevices(false, false, true)
        }
    }

    /**
     * An event for a device other than the application's current one only detaches this listener.
     * For the current device, the connection is cleared on the application and, if it was a
     * Connect SDK one, in AirPlayCheck; dialogs close, an error toast shows unless mirroring, and
     * disconnectCurrentDevice runs last.
     */
    override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
        clearIfDifferentDevice(device)
        if (device != castApplication?.connectedDevice) {
            device?.removeListener(this)
            return
        }
        ConnectionTracker.onFailed(device?.ipAddress)
        refreshConnectionState()
        castApplication?.connectedDevice?.removeListener(this)
        // Cleared after removeListener, so the listener is still removed from the failed device.
        castApplication?.connectedDevice = null
        SamsungTvManager.runOnMainThread { SamsungTvManager.disconnect() }
        isConnecting = false
        // Only a Connect SDK connection is reset, so this failure leaves any other kind of
        // connection in AirPlayCheck in place.
        if (AirPlayCheck.connectionType == ConnectionType.CONNECT_SDK) {
            AirPlayCheck.updateState(ConnectionType.NONE, null, null)
        }
        scanDevicesFallback()
        val dialog = connectDialog
        if (dialog != null && dialog.isDialogReady()) {
            connectDialog?.dismissWithAnimation()
        }
        bottomSheetDialog?.dismiss()
        if (!isMirroringFlag()) {
            showStatusToast(getString(R.string.connection_error), false)
        }
        getCastApplicationChecked().isConnectedShown = false
        disconnectCurrentDevice()
    }

    /**
     * The application check comes first: a foreign application finishes the screen before any
     * binding or scope is made.
     */
    final override fun onCreate(bundle: Bundle?) {
        if (application !is ScreenCastApplication) {
            isNotCastApp = true
            // super.onCreate must still be called or the framework throws; saved state is dropped
            // since the screen is finishing.
            super.onCreate(null)
            super.finish()
            return
        }
        super.onCreate(bundle)
        // ScanController is initialised by the first screen that finds no instance.
        if (ScanController.instance == null) {
            SafeRunner.run { ScanController.init(this) }
        }
        // The binding must exist before setContentView and before any setup hook, since binding
        // throws until then.
        boundBinding = createBinding()
        setContentView(binding.root)
        // Fragments are built by Koin: through this screen's scope when it has one, otherwise by
        // the global FragmentFactory.
        val scope = activityScope
        if (scope == null) {
            supportFragmentManager.fragmentFactory =
                getKoin().get<FragmentFactory>(FragmentFactory::class, null)
        } else {
            supportFragmentManager.fragmentFactory = KoinFragmentFactory(scope)
        }
        runCatching {
            castApplication = application as ScreenCastApplication
        }
        // Hooks run in this order: listeners, then data, then views, then content (observers, permissions).
        setupListeners()
        setupData()
        setupViews()
        setupContent()
        // Only a fresh start, not a re-creation from saved state, counts as the first launch.
        if (bundle == null) {
            onFirstLaunch()
        }
        // Posted, so the connection listener is added only once the root's queued work runs after
        // layout; ConnectionEvents notices before then don't reach refreshStatus.
        binding.root.post {
            ConnectionEvents.listeners.add(connectListener)
        }
    }

    /**
     * Pending connect work, the SamsungTvManager disconnect, the connection listener, the
     * interstitial listener and the projection thread are handled before super.onDestroy; the Koin
     * scope is closed last, under a lock on the scope.
     */
    override fun onDestroy() {
        if (isNotCastApp) {
            super.onDestroy()
            return
        }
        clearPending()
        SamsungTvManager.runOnMainThread { SamsungTvManager.disconnect() }
        ConnectionEvents.listeners.remove(connectListener)
        if (usesInterstitialListener) {
            interstitialAdLoader.listener = null
        }
        val thread = threadHelper
        // quitSafely lets messages already due run before the thread ends.
        if (thread.getHandlerThread().isAlive) {
            thread.getHandlerThread().quitSafely()
        }
        super.onDestroy()
        val scope = activityScope!!
        synchronized(scope) {
            scope.close()
        }
    }

    /**
     * Every event clears IS_CONNECTED_LG; only the application's current device gets the full
     * reset below, while another device just loses this listener.
     */
    override fun onDeviceDisconnected(device: ConnectableDevice?, message: String?) {
        clearIfDifferentDevice(device)
        PrefsStore.setBool("IS_CONNECTED_LG", false)
        if (device != castApplication?.connectedDevice) {
            device?.removeListener(this)
            return
        }
        if (AirPlayCheck.connectionType == ConnectionType.CONNECT_SDK) {
            AirPlayCheck.updateState(ConnectionType.NONE, null, null)
        }
        scanDevicesFallback()
        refreshConnectionState()
        mediaControl?.stop(null)
        castApplication?.connectedDevice?.removeListener(this)
        castApplication?.connectedDevice = null
        // SmartViewManager's remote app and both channels are cleared, so nothing of the old
        // device stays attached.
        if (SmartViewManager.instance == null) {
            SmartViewManager.instance = SmartViewManager(7, false)
        }
        val manager = SmartViewManager.instance
        if (manager != null) {
            manager.remoteApp = null
            manager.mediaChannel = null
            manager.controlChannel = null
        }
        castHelper.reset()
        if (!isMirroringFlag()) {
            // The message decides the toast: text containing PIN_ERROR, matched with exact case,
            // reports a wrong PIN.
            if (message != null && message.contains("PIN_ERROR", false)) {
                showStatusToast(getString(R.string.incorrect_PIN), false)
            } else {
                showStatusToast(getString(R.string.disconnected), false)
            }
        }
        getCastApplicationChecked().isConnectedShown = false
        SamsungTvManager.runOnMainThread { SamsungTvManager.disconnect() }
        connectDialog?.dismissWithAnimation()
        loadingDialog?.dismiss()
        bottomSheetDialog?.dismiss()
        isConnecting = false
        // FireTvState.reset, disconnectCurrentDevice and the notification cancel run after all
        // dialogs are closed.
        FireTvState.reset()
        disconnectCurrentDevice()
        CastNotification.cancel(this)
    }

    /**
     * While AirPlayCheck reports an active connection, a ready event for any device other than the
     * current one only detaches this listener. Otherwise the device becomes the application's
     * device and AirPlayCheck's Connect SDK connection.
     */
    final override fun onDeviceReady(device: ConnectableDevice?) {
        if (AirPlayCheck.isActive()) {
            if (device != castApplication?.connectedDevice) {
                device?.removeListener(this)
                return
            }
        }
        clearIfDifferentDevice(device)
        ConnectionTracker.onConnected(device?.ipAddress)
        // A null device is stored too, which clears the current device.
        castApplication?.connectedDevice = device
        if (device != null) {
            AirPlayCheck.updateState(ConnectionType.CONNECT_SDK, device.friendlyName, device.ipAddress)
        }
        castApplication?.connectedDevice?.addListener(this)
        lifecycleScope.launch(Dispatchers.IO) {
            DeviceRepository.saveConnected(device, this@BaseCastActivity)
        }
        val isOnboarding = this is OnboardActivity
        if (!isOnboarding) {
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            val analytics = Analytics.instance!!
            analytics.logEvent("DeviceDlg_Success_Show")
        }
        // The connected toast and the delayed success count run once per connection:
        // isConnectedShown is set here and cleared by the failure and disconnect paths. A paused
        // screen skips this block.
        if (!isPaused && !getCastApplicationChecked().isConnectedShown) {
            getCastApplicationChecked().isConnectedShown = true
            if (!isMirroringFlag()) {
                val app = getCastApplicationChecked()
                val ipAddress = device?.ipAddress
                // Within the session window the toast appears only for a different device address,
                // as in openConnectSuccessPaywall.
                if (app.sessionStartTime > SystemClock.elapsedRealtime()) {
                    val lastIp = app.lastDeviceId
                    if (ipAddress != null && lastIp != null && ipAddress != lastIp) {
                        showStatusToast(getString(R.string.connected), true)
                    }
                } else {
                    showStatusToast(getString(R.string.connected), true)
                }
            }
            // countCastSuccess runs 4 s later, unless the screen is destroyed first.
            runDelayed(4000L) { countCastSuccess() }
        }
        if (isActivityAlive()) {
            runCatching {
                connectDialog?.dismissWithAnimation()
            }
        }
        initCastApplication()
        if (SmartViewManager.instance == null) {
            SmartViewManager.instance = SmartViewManager(7, false)
        }
        val manager = SmartViewManager.instance
        // The first SmartView service whose URI contains the device address becomes the remote app
        // and both channels, all keyed by that service's id.
        if (manager != null && manager.getServices() != null && device != null) {
            val services = manager.getServices()!!
            for (service in services) {
                val serviceId = service.id
                val uriText = service.uri.toString()
                val ipAddress = device.ipAddress
                if (ipAddress != null && uriText.contains(ipAddress, false)) {
                    manager.remoteApp = RemoteApp(service, Uri.parse(serviceId))
                    manager.mediaChannel = ServiceChannel(service, Uri.parse(serviceId))
                    manager.controlChannel = ServiceChannel(service, Uri.parse(serviceId))
                    break
                }
            }
        }
        // Fills in a stored address when the device's own one is invalid.
        setDeviceIpForActive(castApplication?.connectedDevice, null, null)
        val current = connectedDevice
        val friendlyName = current?.friendlyName
        if (current != null && friendlyName != null) {
            // For devices matched by isSamsungTv, the address and name go to SamsungTvManager.
            // When the address's allow key is set, or the name's allow key is set (then also
            // copied to the address key), it connects and shows the connected state at once;
            // otherwise showConnectedState runs 200 ms later without connecting.
            if (isSamsungTv()) {
                SamsungTvManager.deviceIp = connectedDevice?.ipAddress
                SamsungTvManager.deviceName = friendlyName
                val ipAddress = connectedDevice?.ipAddress
                var isAllowed = false
                if (ipAddress != null && !ipAddress.isBlank()) {
                    if (PrefsStore.getBool(SamsungTvManager.allowKey(ipAddress), false)) {
                        isAllowed = true
                    } else if (!friendlyName.isBlank() && PrefsStore.getBool(friendlyName + "Allow", false)) {
                        PrefsStore.setBool(SamsungTvManager.allowKey(ipAddress), true)
                        isAllowed = true
                    }
                }
                if (isAllowed) {
                    SamsungTvManager.connect(this, null, { }, false)
                    showConnectedState()
                } else {
                    runDelayed(200L) { showConnectedState() }
                }
            } else {
                showConnectedState()
            }
        } else {
            showConnectedState()
        }
        bottomSheetDialog?.dismiss()
        isConnecting = false
        // The connect event is logged with source ob on the onboarding screen and inapp elsewhere,
        // then the device name in a separate event.
        val eventName = DeviceUtils.getConnectEventName(device)
        val source = if (isOnboarding) "ob" else "inapp"
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        val analytics = Analytics.instance!!
        analytics.logEventWithParams(eventName, source)
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        val analytics1 = Analytics.instance!!
        analytics1.logEventWithParam("Device_Connected_Param", "Device_Connected", DeviceUtils.getDeviceName(device, true))
    }

    /**
     * For services other than WebOSTVService and NetcastTVService, PIN_CODE closes the connect
     * dialog and asks for a text PIN sent through the service, and MIXED or FIRST_SCREEN shows the
     * pairing dialog except on the onboarding, billing and connect-success paywall screens. Those
     * two services get a digits-only PIN sent through the device.
     */
    final override fun onPairingRequired(
        device: ConnectableDevice?,
        service: DeviceService?,
        type: DeviceService.PairingType?
    ) {
        // Set before the type checks, so the screen counts as connecting even when the request is
        // not acted on below.
        isConnecting = true
        clearIfDifferentDevice(device)
        if (service !is WebOSTVService && service !is NetcastTVService) {
            if (type == DeviceService.PairingType.PIN_CODE) {
                connectDialog?.dismissWithAnimation()
                refreshDevices(this)
                showPinDialog(false, { pin -> service?.sendPairingKey(pin) }, { service?.cancelPairing() })
                return
            }
            if ((type == DeviceService.PairingType.MIXED || type == DeviceService.PairingType.FIRST_SCREEN) &&
                this !is OnboardActivity && this !is BillActivity
            ) {
                if (this is ConnectSuccessPaywallActivity) return
                if (pairingDialog == null) {
                    pairingDialog = PairingDialog(this, 0)
                }
                if (isActivityAlive()) {
                    val dialog = pairingDialog
                    if (dialog == null || !dialog.isShowing) {
                        pairingDialog?.show()
                    }
                }
            }
            return
        }
        connectDialog?.dismissWithAnimation()
        refreshDevices(this)
        showPinDialog(true, { pin -> device?.sendPairingKey(pin) }, { device?.cancelPairing() })
    }

    /**
     * Undoes registerListeners: a post not yet run is removed so listeners can't be added after
     * pause, and those already added are removed. Pending connect work is dropped too.
     */
    override fun onPause() {
        super.onPause()
        // binding throws before createBinding, hence the boundBinding check.
        if (boundBinding != null) binding.root.removeCallbacks(registerListeners)
        val manager = runCatching { DiscoveryManager.getInstance() }.getOrNull()
        manager?.removeListener(scanListener)
        NetworkEvents.listeners.remove(networkListener)
        statusHandler.removeCallbacks(statusRunnable)
        castApplication?.connectedDevice?.removeListener(this)
        AirPlayCheck.observers.remove(connectObserver)
        clearPending()
        isPaused = true
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers only for request code 101544532; the result is judged by checking hasPermissions
        // again for the returned permissions, not by grantResults.
        if (requestCode == 101544532) {
            if (permissionHelper.hasPermissions(this, *permissions)) {
                permissionCallback?.invoke(true)
            } else {
                permissionCallback?.invoke(false)
            }
        }
    }

    /**
     * initCastApplication runs again here. onResumeHook runs after isPaused is cleared but before
     * the posted registration adds the listeners.
     */
    override fun onResume() {
        super.onResume()
        initCastApplication()
        isPaused = false
        if (boundBinding != null) {
            binding.root.post(registerListeners)
        }
        onResumeHook()
    }

    /** Runs at the end of onResume, for screens with work of their own there. */
    open fun onResumeHook() {}

    /** Runs in onStop, for screens with work of their own there. */
    open fun onStopHook() {}

    override fun onStop() {
        super.onStop()
        onStopHook()
    }

    /** Runs once in onCreate, after the setup hooks, when the screen was not restored from saved state. */
    open fun onFirstLaunch() {}

    /** Runs in onStart, each time the screen becomes visible. */
    open fun onStarted() {}

    override fun onStart() {
        super.onStart()
        onStarted()
    }

    /** The scan view's discovery is stopped and started again (the connect dialog's rescan). */
    fun restartScanView() {
        dismissScanView()
        showScanView()
    }

    /**
     * After delayMs the screen's loaded interstitial is shown, unless the user has purchased or
     * the purchase sheet is open; onDone runs then, whether an ad was shown or not.
     */
    fun showInterstitial(delayMs: Long, onDone: () -> Any?) {
        // The purchase check is made when the delay ends, so a purchase made meanwhile prevents
        // the ad. onDone still runs when the screen is finishing, but not when lifecycleScope was
        // cancelled.
        runDelayed(delayMs) {
            if (isActivityAlive() && !isPurchased() && !interstitialAdLoader.isPurchaseFlowActive) {
                interstitialAdLoader.showAd()
            }
            onDone()
        }
    }

    /**
     * Told by the connect dialog when a browser opened the web-mirror page while its browser
     * panel was up; a screen with work of its own there overrides it.
     */
    open fun onWebMirrorStarted() {}

    override fun onStopRequested() {
        clearCastState()
    }

    /**
     * A ready connection leads into the connect-success paywall flow; screens may override this.
     */
    override fun showConnectedState() {
        openConnectSuccessPaywall()
    }

    fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    /** Refreshes the connect dialog's device list with the default scan options. */
    private fun scanDevicesFallback() {
        // Does nothing when no connect dialog was made; readiness isn't checked here.
        val dialog = connectDialog ?: return
        CastDialogFragment.scanDevicesDefaults(dialog, false, 7)
    }

    /** The helper that starts the browser-mirror server for this screen. */
    val playbackHelper: ActivityHelper
        get() = activityHelper

    /** setOnTouchAction for Java callers and handler objects (their result is ignored). */
    fun attachTouchListenerAlt(view: View, action: () -> Any?) {
        setOnTouchAction(view) { action() }
    }

    /** The application's current device reports a live connection. */
    fun isCastConnected(): Boolean = castApplication?.connectedDevice?.isConnected == true

    /** An interstitial is loaded and ready to show. */
    fun isAdLoaded(): Boolean = interstitialAdLoader.isLoaded()

    /** The connected TV is an LG Netcast one (isNetcastDevice). */
    fun isNetcastConnected(): Boolean = isNetcastDevice()

    /** Drops the pending connect work before a new connection is set up. */
    fun prepareConnection() = clearPending()

    /** Cleans up the cast state after a stop request (as onStopRequested does). */
    fun stopCastingCleanup() = clearCastState()

    /** A "connected" toast waits for the connection to finish. */
    @JvmField
    var isConnectToastPending = false

    /** The screen's one Roku-channel dialog, made on first use. */
    @JvmField
    val unusedHelper = LazyValue2 { RokuChannelDialog(this) }

    /** The scan view's discovery is running. */
    fun isDiscoveryRunning(): Boolean = ScanController.isScanning

    /** A network search for TVs is running. */
    fun isScanInProgress(): Boolean = NetworkScanner.isScanning()

    /** Restarts the Connect SDK discovery providers. */
    fun resetConnectSdk() {
        // A fresh DiscoveryRestarter each time, not the shared adHelper; a null discoveryManager
        // is passed on as it is.
        DiscoveryRestarter().restartDiscoveryProviders(discoveryManager)
    }

    /** The connect dialog (device list) of this screen, while one was made. */
    val deviceDialog: CastDialogFragment?
        get() = connectDialog

    /** Opens the connect dialog over this screen; one that is already up scans again. */
    open fun showDeviceDialog() {
        // A ready dialog only scans again. Otherwise a new dialog replaces the field even on a
        // dying screen, but it is shown only on a live one.
        val current = connectDialog
        if (current != null && current.isDialogReady()) {
            current.startScanning(false)
            return
        }
        val dialog = CastDialogFragment(false)
        connectDialog = dialog
        if (isActivityAlive()) {
            dialog.showScanDialog(supportFragmentManager, null)
        }
    }

    /** An AirPlay session or a connected Connect SDK device. */
    fun isDeviceConnected(): Boolean = SessionManager.hasSession() || connectedDevice?.isConnected == true

    /** Connection hooks of the screens; a screen overrides the ones it shows. */
    open fun onConnecting() {}

    open fun onConnected() {}

    open fun onDisconnected() {}

    open fun onConnectionFailed() {}

    /** Run on each timer tick: refreshes the connect dialog's view of the devices. */
    open fun checkServiceStatus() {
        postStatusCheck(true)
    }

    /** Touch feedback and a click running action (a screen's action handler) on this view. */
    fun View.attachTouchListener(action: Function0<*>) {
        // A member extension, usable only inside this class or a subclass, where this screen
        // supplies the feedback context.
        setOnTouchClick(this) { action.invoke() }
    }

    /** A back press on a screen that registers no callback of its own closes it. */
    open fun onBackPressedHook() {
        finish()
    }

    /**
     * Creates SmartViewManager when absent. With a services list and a connected device, a service
     * URI containing the device address gives true at once; failing that, the brand must contain
     * SAMSUNG_TV in any case and the device must be DLNA. Example: that brand, no matching URI and
     * a service id without DLNA give false.
     */
    fun isSamsungTv(): Boolean {
        if (SmartViewManager.instance == null) {
            SmartViewManager.instance = SmartViewManager(7, false)
        }
        val manager = SmartViewManager.instance
        if (manager?.getServices() != null && connectedDevice != null) {
            if (SmartViewManager.instance == null) {
                SmartViewManager.instance = SmartViewManager(7, false)
            }
            val services = SmartViewManager.instance!!.getServices()!!
            for (service in services) {
                val uriText = service.uri.toString()
                val ipAddress = connectedDevice!!.ipAddress
                if (ipAddress != null && uriText.contains(ipAddress, false)) {
                    return true
                }
            }
            return DeviceUtils.getDeviceBrand(connectedDevice).contains("SAMSUNG_TV", true) && isDlnaDevice()
        }
        // Without a services list or a connected device, the brand check alone decides.
        return DeviceUtils.getDeviceBrand(connectedDevice).contains("SAMSUNG_TV", true)
    }

    fun isCastServiceAvailable(): Boolean {
        // Matches against the string form of the services collection, ignoring case; false without
        // a device.
        val serviceNames = connectedDevice?.services?.toString() ?: return false
        return serviceNames.contains("CastService", true)
    }

    /**
     * Checked in order: the mirroring flag, then the grace window while castGraceUntil is ahead of
     * elapsedRealtime, then AirPlayCheck's connection state.
     */
    fun isMirroringAllowed(): Boolean {
        if (isMirroringFlag()) return true
        val app = castApplication
        if (app != null && app.castGraceUntil > SystemClock.elapsedRealtime()) {
            return true
        }
        return AirPlayCheck.isConnected()
    }

    fun isDlnaDevice(): Boolean {
        val serviceId = connectedDevice?.serviceId ?: return false
        return serviceId.contains("DLNA", false)
    }

    /**
     * True for a call within 450 ms of the last one let through, without moving that time; a false
     * result records now. Example: calls at 1000, 1300 and 1500 ms give false, true, false, since
     * 1500 - 1000 = 500.
     */
    fun isDebounced(): Boolean {
        if (SystemClock.elapsedRealtime() - lastOpenTime < 450L) {
            return true
        }
        lastOpenTime = SystemClock.elapsedRealtime()
        return false
    }
}

// The getter forms again, for Kotlin callers whose receiver is a Java subclass: Kotlin does not
// show them the members above.
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun BaseCastActivity.getBinding(): ViewBinding = binding

/**
 * Like the getBinding extension above, this resolves to the member property, so it reads the
 * application's current device.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun BaseCastActivity.getConnectedDevice(): ConnectableDevice? = connectedDevice
