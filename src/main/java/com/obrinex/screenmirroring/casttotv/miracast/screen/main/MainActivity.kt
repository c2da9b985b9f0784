/*
 * Runs the app's main screen: a ViewPager2 of home, tools and settings fragments driven by a
 * bottom navigation bar, with a layout that switches on two flags, isTvMode (a connected LG webOS
 * TV) and isTvFlagSet (a stored preference). Tab actions store their target in pendingTabType,
 * pass through showAdThenOpenPendingScreen and end in openPendingScreen, which starts the matching
 * library, IPTV, website or connection-type activity and then clears the target. Ad loads are
 * skipped for purchased users or when the activity is below STARTED, and an interstitial load that
 * finds no network sets a pending flag that onTimerTick retries. Sticky EventBus events,
 * registered in setupContent and unregistered in onDestroy, start or stop the direct stream, while
 * checkConsentAndShowForm lets ads show only after the UMP consent status allows it.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.main

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.core.AirPlayCheck
import app.core.ActivityMainBinding
import app.core.AdsInitializer
import app.core.Analytics
import app.core.BannerAdHolder
import app.core.BannerListener
import com.google.android.gms.ads.AdView
import app.core.BaseCastActivity
import app.core.AnimatedView
import app.BaseViewPagerAdapter
import app.core.BillingListener
import app.core.CastDialog
import app.core.CastEvent
import app.core.CastFragment
import app.core.ChangeType
import app.core.MainActivityActions
import app.core.UmpConsentManager
import app.core.DeviceTypeDetector
import app.core.DirectMirrorController
import app.core.IntentConfigurator
import app.core.ExitDialog
import app.core.FragmentCastBinding
import app.core.HomeFragment
import app.core.LaunchIntentExtrasFunction
import app.core.LaunchExtras
import app.core.MainViewModel
import app.core.MediaFragment
import app.core.NewHomeFragment
import app.core.PrefsStore
import app.core.PurchaseCallback
import app.core.PurchaseManager
import app.core.RateDialog
import app.core.RemoteHomeFragment
import app.core.SettingFragment
import app.core.StreamController
import app.core.StreamStopEvent
import app.core.ToolsFragment
import app.core.StopCastEvent
import app.core.WaitingDialog
import app.core.getStatusBarHeight
import app.core.gone
import app.core.invisible
import app.core.shouldRequestPermission
import app.core.show
import app.core.showPermissionSettingDialog
import app.core.CastNavigation
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.command.ServiceCommandError
import com.obrinex.ads.banner.EcoBannerAdView
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.direct_stream.DirectStreamActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivityLandscape
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewMusicActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.settings.SettingsActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : AnimatedView<ActivityMainBinding>(), BillingListener, StreamController {
    /**
     * Filled in setupListeners from the IS_OPEN_FROM_SPLASH intent extra, defaulting to false when
     * the extra or the intent is missing.
     */
    var isOpenedFromSplash: Boolean = false
    /**
     * While true, each onTimerTick refreshes the device list through castViewModel on the IO
     * dispatcher.
     */
    private var isPendingAdsShow = false
    /**
     * Cleared by onConnectionFailed and onCastDisconnected, and by the banner listener that
     * loadBannerAds installs when called with forceLoad.
     */
    @JvmField
    var isBannerAdsLoading = false
    /**
     * Read from the IS_FIRES_OPEN_IN_APP preference in setupListeners; it gates writing
     * PREFS_SAVE_TIME_USE in setupData and the rate prompt in onResume.
     */
    private var isOpenedInApp = false
    /**
     * setupViewPager sets this false on entry and true once the first page and the tools page are
     * in the new adapter.
     */
    private var isViewPagerReady = false

    /**
     * While true, scheduleAdsCheck defers syncCastState by 500 ms instead of running it straight
     * away.
     */
    private var isFirstLaunch = true
    @JvmField
    var isDirectStreamLaunching = false
    /**
     * Consumed by onResume, which clears it and rebuilds the pages with setupViewPager once.
     */
    private var isPendingRestart = false

    /**
     * Built on the first loadBannerAds call and reused by later ones; onDestroy releases it.
     */
    private var bannerAdView: EcoBannerAdView? = null
    @JvmField
    var interstitialAdHelper: (() -> Any?)? = null
    /**
     * Cleared together with isBannerAdsLoading when a connection fails or the cast disconnects.
     */
    @JvmField
    var isInterstitialLoading = false
    // Set while a banner or interstitial request waits for the network; onTimerTick retries it.
    private var isBannerPending = false
    /**
     * Set when loadBannerAdsIfNeeded or loadInterstitialAds find no network; the next onTimerTick
     * then calls loadBannerAdsIfNeeded, and a try with network clears it.
     */
    private var isInterstitialPending = false

    /**
     * Makes the constraint change in updateAdsLayout run at most once per activity instance.
     */
    private var isAdsLayoutAdjusted = false
    /**
     * The preference is read on first use only, so a change to key_webos_main_mode is not seen
     * until a new activity instance is created; every layout decision made through isTvFlagSet
     * uses this one value.
     */
    private val isTvFlagLazy =
        lazy {
            PrefsStore.getBoolean("key_webos_main_mode", false)
        }
    @JvmField
    var isPendingCastConnect = false
    /**
     * Consumed by onResume, which clears it and opens the cast screen followed by the cast guide.
     */
    @JvmField
    var isNavigateToLibraryPending = false
    /**
     * Limits the rate prompt raised from onResume to once per activity instance.
     */
    private var isRatePromptShown = false
    /**
     * Set in setupData only, so onResume measures elapsed time from screen setup, not from the
     * last resume.
     */
    private var lastResumeTime: Long = 0

    /**
     * Set by showAds; while true, tryShowAds does not show the ad area again.
     */
    private var isAdsVisible: Boolean = false
    /**
     * True once an interstitial request has gone out; tryShowAds only calls loadInterstitialAds
     * while it is false, and a try without network resets it.
     */
    private var isInterstitialRequested: Boolean = false
    /**
     * Target of the next openPendingScreen call, one of the tab constants; 0 means none, which
     * openPendingScreen treats like the connection choice and restores after every call.
     */
    private var pendingTabType = 0

    /**
     * With LazyThreadSafetyMode.NONE the first access must not race between threads;
     * ViewModelProvider scopes the view model to this activity, so it survives configuration
     * changes.
     */
    val castViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[MainViewModel::class.java]
    }
    // The direct-mirror flow (premium gate, connect) that the fast-mirror screen's Direct button runs.
    val adsConsentLazy: Lazy<DirectMirrorController> = lazy { DirectMirrorController(this, this) }
    private val waitingDialog: WaitingDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WaitingDialog(this) }
    /**
     * Each page fragment is created once per activity instance and reused by every setupViewPager
     * rebuild; only some of them are placed in the pager for a given mode, so callers check
     * isAdded before touching one.
     */
    private val homeFragment: HomeFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeFragment() }
    private val remoteHomeFragment: RemoteHomeFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RemoteHomeFragment() }
    private val mediaFragment: MediaFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MediaFragment() }
    private val castFragment: CastFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CastFragment() }
    private val toolsFragment: ToolsFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ToolsFragment() }
    private val settingFragment: SettingFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SettingFragment() }
    private val newHomeFragment: NewHomeFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NewHomeFragment() }
    private val ratePrompt: RateDialog by lazy { RateDialog(this) }
    private val exitDialog: ExitDialog by lazy { ExitDialog(this) }
    /**
     * Its activityCallback is set to this in setupData, and checkConsentAndShowForm calls back
     * tryShowAds through it.
     */
    private val consentManager: UmpConsentManager by lazy { UmpConsentManager(this) }

    // Request states checked in onActivityResult
    private val iptvRequestState = 2
    private val websiteRequestState = 4
    private val videoRequestState = 5
    private val imageRequestState = 6
    private val musicRequestState = 7

    /**
     * Each flag is cleared when its screen is started from here; nothing in this class sets them
     * back to true.
     */
    private var canOpenConnectionType = true
    private var canOpenWebsite = true
    private var canOpenIptv = true
    private var canOpenVideoLibrary = true
    private var canOpenImageLibrary = true
    private var canOpenMusicLibrary = true

    // Tab types handled by openPendingScreen
    private val tabWebsite = 3
    private val tabIptv = 4
    private val tabImage = 5
    private val tabVideo = 6
    private val tabMusic = 7
    private val tabConnection = 8

    /**
     * Registered at construction because the Activity Result API requires registration before the
     * activity reaches STARTED; its result callback does nothing.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Set from DeviceTypeDetector.detectPlatform while a device is connected; LG_TV is the value
     * that can switch on isLgTvConnected.
     */
    var typeDevice: String = "Other"
    /**
     * setupListeners only sets it when an LG_TV is detected, while onResume recomputes it on every
     * resume and resets it to false when nothing is connected, so isTvMode follows the connection
     * from one resume to the next.
     */
    var isLgTvConnected = false

    /**
     * The mirror button may hand over to web (browser) mirroring: the screen allows it
     * (canOpenWebMirror, webMirrorAllowed) and no AirPlay session is being set up or torn down.
     */
    var canOpenWebMirror = true
    var webMirrorAllowed = true

    fun isWebMirrorBlocked(): Boolean = AirPlayCheck.isBlocked()

    /** The mirror button asks for the fast mirror (direct stream) rather than the connection choice. */
    var isFastMirrorMode = false

    fun isFastMirror(): Boolean = isFastMirrorMode

    /** Set while the paywall's result says the user left it without the state it asked for. */
    var isInactive = false

    // The tab actions CastNavigation starts: each is the pendingTabType it opens.
    @JvmField val firstTabAction = tabMusic
    @JvmField val secondTabAction = tabImage
    @JvmField val thirdTabAction = tabVideo
    @JvmField val iptvAction = tabIptv
    @JvmField val websiteAction = tabWebsite
    @JvmField val connectAction = tabConnection

    /** The action requestPendingAction opens next. */
    @JvmField var pendingAction = 0

    /**
     * Rewarded ads would unlock the tabs (the *Rewarded flags); the ads stand-in serves none, so
     * the gate stays off and the tabs open through the interstitial path.
     */
    @JvmField var rewardEnabled = false
    @JvmField var connectRewarded = false
    @JvmField var firstTabRewarded = false
    @JvmField var secondTabRewarded = false
    @JvmField var thirdTabRewarded = false
    @JvmField var iptvRewarded = false
    @JvmField var websiteRewarded = false

    /** Whether the pending action resumes by itself after an ad pause. */
    @JvmField var autoResume = true

    /** Opens pendingAction's screen after the ad, if one is shown. */
    fun requestPendingAction() {
        // The action is copied rather than moved: pendingAction keeps its value, while
        // pendingTabType is reset to 0 by openPendingScreen after the screen opens.
        pendingTabType = pendingAction
        showAdThenOpenPendingScreen()
    }

    /** The plan that sells the app (IAP) rather than showing ads (IAA). */
    fun isIapMode(): Boolean = isIapPlanEnabled()

    /** The media tab (bottom navigation item 1) can be used; the light-TV layout disables it. */
    fun isPlayAllowed(): Boolean = binding.bottomNavigation.menu.getItem(1).isEnabled

    fun openConnectionType() = selectConnectionType()

    fun canShowDialog(): Boolean = isActivityAlive()

    /** The rate prompt shown after a cast, when the user is eligible. */
    fun getSessionManager(): RateDialog = ratePrompt

    /** After the waiting dialog the pending screen opens; that screen asks for what it needs. */
    fun continueWithPermission() {
        // false is passed as isAdShown, so the opened screen is told no ad came before it.
        openPendingScreen(false)
    }

    override fun setupData() {
        // Dọn các fragment cũ đã được FragmentManager restore
        val restored = supportFragmentManager.fragments
        // Removal is needed because setupViewPager attaches the fragments held by this instance
        // with state saving turned off, so fragments restored by the FragmentManager would be left
        // beside them; a failed commit, such as one after state was saved, is only logged.
        if (restored.isNotEmpty()) {
            val error =
                runCatching {
                    val transaction = supportFragmentManager.beginTransaction()
                    for (f in restored) {
                        transaction.remove(f)
                    }
                    transaction.commit()
                }.exceptionOrNull()
            if (error != null) {
                Log.e("MainActivity", "removeRestoredFragments failed", error)
            }
        }

        // TV-remote layout: the transparent background and gradient are shown, the toolbar cast
        // and settings buttons are hidden, and the screen uses the light grey background.
        if (isTvMode()) {
            // Analytics.instance is created on first need here and in other lifecycle methods, so
            // whichever of them runs first creates it.
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            Analytics.instance!!.logEvent("Remote_MainUI2_Yes")
            val bgTransparentTv = binding.imgBgNew
            bgTransparentTv.show()
            val bgGradientTv = binding.bgGradientNew
            bgGradientTv.show()
            binding.btnCast.gone()
            binding.btnSetting.gone()
            binding.layoutMain.setBackgroundColor(getColor(R.color.color_F4F4F4))
            binding.layoutContainer.setBackgroundColor(getColor(R.color.color_F4F4F4))
            val floatingCast = binding.btnFloatingCast
            // Zero width and height as well as GONE keep the floating cast button from taking any
            // space even if something else makes it visible again.
            floatingCast.layoutParams.width = 0
            floatingCast.layoutParams.height = 0
            floatingCast.visibility = View.GONE
            floatingCast.requestLayout()
        } else {
            // Light-TV layout from the stored flag: like the TV-remote layout, but the settings
            // button stays and bottom navigation item 1 is disabled, which is what isPlayAllowed
            // reports.
            val isLightTvMode = isTvFlagSet()
            if (isLightTvMode) {
                if (Analytics.instance == null) {
                    Analytics.instance = Analytics(2)
                }
                Analytics.instance!!.logEvent("Remote_MainUI_Yes")
                val bgTransparentTv = binding.imgBgNew
                bgTransparentTv.show()
                val bgGradientTv = binding.bgGradientNew
                bgGradientTv.show()
                binding.btnCast.gone()
                binding.btnSetting.show()
                val menu = binding.bottomNavigation.menu
                menu.getItem(1).isEnabled = false
                binding.layoutMain.setBackgroundColor(getColor(R.color.color_F4F4F4))
                binding.layoutContainer.setBackgroundColor(getColor(R.color.color_F4F4F4))
            } else {
                // Default layout: backgrounds hidden, floating cast button collapsed, toolbar cast
                // button shown and settings button hidden.
                val bgGradientTv = binding.bgGradientNew
                bgGradientTv.gone()
                val bgTransparentTv = binding.imgBgNew
                bgTransparentTv.gone()
                val floatingCast = binding.btnFloatingCast
                floatingCast.layoutParams.width = 0
                floatingCast.layoutParams.height = 0
                floatingCast.visibility = View.GONE
                floatingCast.requestLayout()
                binding.btnCast.show()
                binding.btnSetting.gone()
            }
        }

        // Drops the navigation view's own background so the rounded layoutBottom shape below shows
        // through.
        binding.bottomNavigation.background = null

        // A pass-through listener takes the place of the decor view's own inset handling, and
        // requestApplyInsets makes a new inset pass run with it.
        ViewCompat.setOnApplyWindowInsetsListener(this.window.decorView) { _, insets -> insets }
        ViewCompat.requestApplyInsets(this.window.decorView)

        // Bo tròn hai góc trên của vùng bottom navigation
        var background = binding.layoutBottom.background
        // A MaterialShapeDrawable is created when layoutBottom has no background; a background of
        // another drawable type is left as it is and not rounded. Both top corners get a 45 px
        // radius.
        if (background == null) {
            background = MaterialShapeDrawable()
            binding.layoutBottom.background = background
        }
        if (background is MaterialShapeDrawable) {
            val builder = background.shapeAppearanceModel.toBuilder()
            builder.setTopRightCorner(CornerFamily.ROUNDED, 45f)
            builder.setTopLeftCorner(CornerFamily.ROUNDED, 45f)
            background.shapeAppearanceModel = builder.build()
        }
        setupFullscreen(this, false)

        // The toolbar's top margin is the status bar height plus _12sdp on API 33 and above, or
        // _8sdp below; for example a 60 px status bar with _12sdp resolving to 30 px gives a 90 px
        // margin.
        val lp = binding.layoutToolbar.layoutParams as ConstraintLayout.LayoutParams
        val sbInset = getStatusBarHeight()
        lp.topMargin = sbInset + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resources.getDimensionPixelSize(R.dimen._12sdp)
        } else {
            resources.getDimensionPixelSize(R.dimen._8sdp)
        }

        // Stores the current wall-clock time under PREFS_SAVE_TIME_USE only for users who have the
        // IS_FIRES_OPEN_IN_APP flag.
        if (isOpenedInApp) PrefsStore.putLong("PREFS_SAVE_TIME_USE", System.currentTimeMillis())

        lastResumeTime = System.currentTimeMillis()

        // Lets checkConsentAndShowForm reach tryShowAds through the consent manager.
        consentManager.activityCallback = this

        // Posting runs setupViewPager from the UI message queue after the current setup step has
        // returned, rather than in the middle of it.
        binding.layoutContainer.post {
            setupViewPager()
        }
    }

    /**
     * updateAdsLayout is posted as well, so its constraint changes are applied after setup has
     * finished with the views.
     */
    override fun setupViews() {
        binding.layoutContainer.post { updateAdsLayout() }
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        // Registers this activity with the shared PurchaseManager, which is created here if no
        // instance exists yet.
        PurchaseManager.instance!!.addObserver(this, PurchaseCallback(this))
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        // A true purchase value hides the premium button; the observers registered on eventBus
        // with this activity as owner are removed in onDestroy.
        PurchaseManager.instance!!.eventBus.observe(this) { purchased ->
            if (purchased == true) binding.btnIAP.gone()
        }
        setOnTouchClick(binding.btnIAP) { showPremiumScreen() }
        // Cancel skips the ad wait and opens the pending screen with isAdShown false.
        setOnTouchClick(binding.btnCancel) { openPendingScreen(false) }
        setOnTouchClick(binding.btnCast) {
            CastNavigation.showBottomSheetDialog(this, false, true, true, null, null)
        }

        setOnTouchClick(binding.btnFloatingCast) {
            CastNavigation.showBottomSheetDialog(this, false, true, true, null, null)
        }

        setOnTouchClick(binding.btnSetting) {
            navigateToSettings()
        }
    }

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(LayoutInflater.from(this))

    /**
     * runOnUiThread lets this be called from any thread, since syncCastState touches views.
     */
    fun onAttachedContent() {
        runOnUiThread { syncCastState() }
    }

    /**
     * Brings the ad area back for unpurchased users before re-syncing the cast icon.
     */
    override fun onConnectFailedContent() {
        showAdsLayout()
        runOnUiThread { syncCastState() }
    }

    override fun onDeviceUpdated(
        device: ConnectableDevice,
        changeType: ChangeType,
    ) {
    }

    /**
     * The shortcut is recognised by the intent data's string form being exactly
     * OpenVideoFromShortcut.
     */
    override fun setupContent() {
        val data = intent.data
        if (data?.toString() == "OpenVideoFromShortcut") {
            openVideoFromShortcut()
        }
        // EventBus throws if this subscriber is already registered, so runCatching makes a
        // repeated call do nothing.
        runCatching { EventBus.getDefault().register(this) }
    }

    /**
     * Runs on every timer tick: hides the loading overlay, retries work left pending and schedules
     * a consent check 2 s later; that check returns early once a form has been requested, so later
     * ticks stop doing anything there.
     */
    override fun onTimerTick() {
        hideAdLayout()

        if (isPendingAdsShow) {
            lifecycleScope.launch(Dispatchers.IO) {
                castViewModel.refreshDevices()
            }
        }

        // Only while the activity is at least STARTED, since showAds returns without effect
        // otherwise.
        if (isBannerPending && isRunning()) {
            showAds(true)
        }

        // Retries an interstitial load that an earlier call deferred for lack of network.
        if (isInterstitialPending) {
            loadBannerAdsIfNeeded()
        }

        runDelayed(2000L) { checkConsentAndShowForm() }
    }

    /**
     * The cancel button is revealed only while the loading overlay is up; it lets the user skip to
     * openPendingScreen(false).
     */
    override fun onStopRequested() {
        if (binding.llLoadingAds.isVisible) {
            binding.btnCancel.isVisible = true
        }
    }

    override fun onPlaybackIdle() {
    }

    override fun onConnectionFailed(
        device: ConnectableDevice?,
        e: ServiceCommandError?,
    ) {
        super.onConnectionFailed(device, e)
        // Clearing both loading flags lets the next attempt start fresh after a failed connection.
        isBannerAdsLoading = false
        isInterstitialLoading = false
        // castFragment.binding is read only when the fragment is attached to a live activity; a
        // null binding is tolerated by the safe calls.
        if (isActivityAlive()) {
            if (castFragment.isAdded) {
                val castBinding = castFragment.binding as FragmentCastBinding?
                castBinding?.layoutConnecting?.gone()
            }
        }
    }

    /**
     * Writes the state to castViewModel first, so syncCastState sees the new value, then swaps the
     * toolbar icon. HomeFragment is only told when the user has purchased; NewHomeFragment
     * whenever it is attached.
     */
    fun updateCastIcon(on: Boolean) {
        castViewModel.isConnected.value = on
        if (on) {
            binding.btnCast.setImageResource(R.drawable.ic_cast_connected)
            if (isPurchased() && homeFragment.isAdded) homeFragment.showConnectedDevice(this)
            if (newHomeFragment.isAdded) newHomeFragment.onCastConnected(this)
        } else {
            binding.btnCast.setImageResource(R.drawable.ic_cast_disconnected)
            if (isPurchased() && homeFragment.isAdded) homeFragment.showDisconnectedDevice(this)
            if (newHomeFragment.isAdded) newHomeFragment.onCastDisconnected(this)
        }
    }

    /**
     * Before the first launch is over the sync is delayed by 500 ms; afterwards it runs at once,
     * but only when the home fragment is attached to a live activity.
     */
    fun scheduleAdsCheck() {
        if (!isFirstLaunch) {
            if (isActivityAlive() && homeFragment.isAdded) {
                runOnUiThread {
                    syncCastState()
                }
            }
            return
        }
        runDelayed(500L) { syncCastState() }
    }

    /**
     * Hides the loading overlay and resets mediaHelper, then starts the activity for
     * pendingTabType; e.g. 5 (tabImage) clears canOpenImageLibrary and starts LibraryMediaActivity
     * with LaunchExtras(1, false, isAdShown), while tabConnection, 0 and any unknown value all go
     * to selectConnectionType. An interstitial load is then started and pendingTabType returns to
     * 0, so a repeated call without a new target opens the connection choice.
     */
    fun openPendingScreen(isAdShown: Boolean) {
        binding.llLoadingAds.isVisible = false
        mediaHelper.reset()
        mediaHelper.isShowingAd = false

        when (pendingTabType) {
            tabWebsite -> {
                canOpenWebsite = false
                val launchIntent = Intent(this, WebsiteActivity::class.java)
                LaunchExtras(3, false, isAdShown).apply(launchIntent)
                startActivity(launchIntent, null)
            }
            tabIptv -> {
                canOpenIptv = false
                val launchIntent = Intent(this, IptvActivity::class.java)
                LaunchIntentExtrasFunction(0, isAdShown).invoke(launchIntent)
                startActivity(launchIntent, null)
            }
            tabImage -> {
                canOpenImageLibrary = false
                val launchIntent = Intent(this, LibraryMediaActivity::class.java)
                LaunchExtras(1, false, isAdShown).apply(launchIntent)
                startActivity(launchIntent, null)
            }
            tabVideo -> {
                canOpenVideoLibrary = false
                val launchIntent = Intent(this, LibraryMediaActivity::class.java)
                LaunchExtras(2, false, isAdShown).apply(launchIntent)
                startActivity(launchIntent, null)
            }
            tabMusic -> {
                canOpenMusicLibrary = false
                val launchIntent = Intent(this, LibraryMusicActivity::class.java)
                LaunchExtras(0, false, isAdShown).apply(launchIntent)
                startActivity(launchIntent, null)
            }
            tabConnection -> {
                selectConnectionType()
            }
            else -> {
                selectConnectionType()
            }
        }
        loadBannerAdsIfNeeded()

        pendingTabType = 0
    }

    /**
     * With no device connected the pending screen opens at once without an ad. Otherwise the
     * loading text warns about ads, cancel is hidden, and mediaHelper.showAd opens the screen from
     * its callback; onAdClosed and onAdFailed also lead to openPendingScreen, with true after a
     * closed ad and false after a failed one.
     */
    fun showAdThenOpenPendingScreen() {
        if (!isConnected()) {
            openPendingScreen(true)
            return
        }
        binding.tvLoading.text = getString(R.string.this_action_may_contain_ads)
        binding.btnCancel.isVisible = false
        mediaHelper.showAd { openPendingScreen(true) }
    }

    /**
     * Marks the helper as showing an ad; openPendingScreen clears the mark again.
     */
    override fun onAdsLoaded() {
        mediaHelper.isShowingAd = true
    }

    override fun onAdClosed() {
        openPendingScreen(true)
    }

    override fun onAdFailed() {
        openPendingScreen(false)
    }

    override fun hideAdLayout() {
        binding.llLoadingAds.isVisible = false
    }

    /**
     * Purchased users keep whatever state the ad area has; for others it is shown, and
     * hideAdsLayout below uses invisible so the space it takes stays reserved.
     */
    override fun showAdsLayout() {
        if (!isPurchased()) {
            binding.layoutAds.show()
        }
    }

    override fun hideAdsLayout() {
        if (!isPurchased()) {
            binding.layoutAds.invisible()
        }
    }

    override fun showLoadingLayout() {
        binding.llLoadingAds.isVisible = true
    }

    /**
     * Same overlay as showLoadingLayout, but with the mirror-start text and no cancel button.
     */
    override fun showLoadingAds() {
        binding.tvLoading.text = getString(R.string.starting_mirror)
        binding.llLoadingAds.isVisible = true
        binding.btnCancel.isVisible = false
    }

    /**
     * Clears both ad loading flags, then resyncs the icon through runOnUiThread because
     * syncCastState touches views.
     */
    override fun onCastDisconnected() {
        isInterstitialLoading = false
        isBannerAdsLoading = false
        runOnUiThread {
            syncCastState()
        }
    }

    override fun setupListeners() {
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MainScr_Show")
        // A null intent counts as not opened from splash.
        isOpenedFromSplash = intent?.getBooleanExtra("IS_OPEN_FROM_SPLASH", false) ?: false
        isOpenedInApp = PrefsStore.getBoolean("IS_FIRES_OPEN_IN_APP", false)

        // One-shot flag: it is reset before the toast so the purchase message shows only once.
        if (PrefsStore.getBoolean("PREFS_IS_FROM_SHORTCUT_IF_PURCHASED", false)) {
            PrefsStore.putBoolean("PREFS_IS_FROM_SHORTCUT_IF_PURCHASED", false)
            showStatusToast(getString(R.string.item_purchased), true)
        }
        // typeDevice is only updated while connected, and isLgTvConnected is set only for an
        // LG_TV; onResume later recomputes both.
        if (isConnected()) {
            typeDevice = DeviceTypeDetector.detectPlatform(connectedDevice)
            if (typeDevice == "LG_TV") isLgTvConnected = isWebOsDevice()
        }
    }

    /**
     * The icon is updated only when the connection state differs from castViewModel's stored value
     * and the activity is alive, so repeated calls cost little; any exception inside is swallowed
     * by runCatching.
     */
    fun syncCastState() {
        runCatching {
            val connected = isConnected()
            if (castViewModel.isConnected.value != connected && isActivityAlive()) {
                updateCastIcon(connected)
            }
        }
    }

    /**
     * Called when casting stops; it shows the rate prompt straight away, without the checks
     * onResume makes.
     */
    fun onStopCasting() {
        ratePrompt.show()
    }

    /** Back on the main screen asks before leaving the app. */
    override fun onBackPressedHook() {
        exitDialog.show()
    }

    /**
     * Fullscreen is reapplied whenever focus returns, for instance after a dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) setupFullscreen(this, false)
    }

    /**
     * Drops the loading overlay and releases the launch guard so a later CastEvent can start a
     * direct stream; the sticky event is removed so it is not delivered again on the next
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventStartFail(show: StopCastEvent) {
        binding.llLoadingAds.isVisible = false
        isDirectStreamLaunching = false
        EventBus.getDefault().removeStickyEvent(show)
    }

    /**
     * Starts the direct stream only in TV-remote mode, with no launch under way and none of the
     * stream or preview screens in front, and then only if the app is casting or isAdAllowed
     * returns true. Delay: a Roku device waits 3000 ms, a non-delayed event for a device that is
     * not webOS starts at once, and every other case waits 2000 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTVDirected(show: CastEvent) {
        binding.llLoadingAds.isVisible = false
        if (isTvMode() && !isDirectStreamLaunching) {
            val app = castApplication
            val current = app?.currentActivity
            if (current !is DirectStreamActivity &&
                current !is PreviewActivity &&
                current !is PreviewActivityLandscape &&
                current !is PreviewMusicActivity
            ) {
                if ((app != null && app.isCasting) || (app != null && app.isAdAllowed())) {
                    // This is set before any delay so repeated sticky deliveries cannot start a
                    // second stream. Only a StopCastEvent or a StreamStopEvent clears it.
                    isDirectStreamLaunching = true
                    val delay =
                        if (isRokuDevice()) {
                            3000L
                        } else if (!show.isDelayed && !isWebOsDevice()) {
                            0L
                        } else {
                            2000L
                        }
                    if (delay == 0L) {
                        openDirectStream()
                    } else {
                        runDelayed(delay) { openDirectStream() }
                    }
                }
                // The sticky event is removed only in this branch; when TV-remote mode is off, a
                // launch is under way, or a stream or preview screen is in front, it stays sticky
                // and is delivered again on the next registration.
                EventBus.getDefault().removeStickyEvent(show)
            }
        }
    }

    /**
     * Stops whichever stream is running: the MJPEG stream when casting, otherwise a
     * STOP_DIRECT_AUDIO broadcast limited to this package when isAdAllowed is true. Either way the
     * launch guard is released, a toast is shown and the sticky event removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTVDisconnectDirect(show: StreamStopEvent) {
        hideAdLayout()
        if (castApplication?.isCasting == true) {
            stopMjpegStream()
            castApplication?.isCasting = false
        } else if (castApplication?.isAdAllowed() == true) {
            val intent = Intent("STOP_DIRECT_AUDIO").setPackage(packageName)
            sendBroadcast(intent)
        }
        isDirectStreamLaunching = false
        showStatusToast(getString(R.string.stop_mirroring), false)

        EventBus.getDefault().removeStickyEvent(show)
    }

    /**
     * Dismissal errors are swallowed so the pending screen still opens.
     */
    fun onDismiss() {
        runCatching {
            waitingDialog.dismiss()
        }
        continueWithPermission()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes onResume read the new intent's extras, such as OPEN_SCAN_DEVICE, instead
        // of those of the launching intent.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Writing false back into the intent makes the device sheet open only once per intent, not
        // on each later resume.
        if (intent?.getBooleanExtra("OPEN_SCAN_DEVICE", false) == true) {
            intent?.putExtra("OPEN_SCAN_DEVICE", false)
            CastNavigation.showBottomSheetDialog(this, false, true, true, null, null)
        }
        if (isPendingRestart) {
            isPendingRestart = false
            setupViewPager()
        }
        PrefsStore.putBoolean("PREFS_RE_TIME_CAST_TO_RATE", true)
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent("MainScr_View")
        // Purchased users lose the premium button and the ad area; otherwise the ad area is kept
        // invisible while the connect dialog reports itself ready, and visible in every other
        // case.
        if (isPurchased()) {
            binding.btnIAP.isVisible = false
            binding.btnIAP.alpha = 0f
            binding.layoutAds.isVisible = false
        } else {
            binding.btnIAP.alpha = 1f
            val dialog = connectDialog
            if (dialog != null && dialog.isDialogReady()) {
                binding.layoutAds.invisible()
            } else {
                binding.layoutAds.isVisible = true
            }
        }
        syncCastState()
        if (isNavigateToLibraryPending) {
            isNavigateToLibraryPending = false
            CastNavigation.openCastScreen(this)
            CastNavigation.showCastGuide(this)
        } else if (!isRatePromptShown && isOpenedInApp && isTvFlagSet()) {
            // The prompt needs a cast, either a positive COUNT_CAST_SUCCESS_5 count or the
            // USED_MIRROR flag, plus more than 180000 ms (3 minutes) since setupData; e.g.
            // resuming 200000 ms after setup with one successful cast shows it, while 120000 ms
            // does not.
            val hasCasted =
                PrefsStore.getInt(0, "COUNT_CAST_SUCCESS_5") > 0 || PrefsStore.getBoolean("USED_MIRROR", false)
            val elapsed = System.currentTimeMillis() - lastResumeTime
            if (hasCasted && elapsed > 180000L) {
                isRatePromptShown = true
                ratePrompt.show()
            }
        }
        // Recomputed on every resume, so isTvMode, and with it the ad unit chosen in the loaders,
        // follows the device connected now.
        if (isConnected()) {
            typeDevice = DeviceTypeDetector.detectPlatform(connectedDevice)
            isLgTvConnected = typeDevice == "LG_TV" && isWebOsDevice()
        } else {
            isLgTvConnected = false
        }
    }

    /**
     * The banner is released first, and the purchase observers and the EventBus registration are
     * removed before the base class tears down; unregister errors are swallowed.
     */
    override fun onDestroy() {
        bannerAdView?.release()
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = PurchaseManager()
        }
        PurchaseManager.instance!!.eventBus.removeObservers(this)
        runCatching {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 999990 goes straight to the connection choice; 3228899 with result -132,
        // and only with network, closes the open dialogs and shows a CastDialog whose confirm
        // opens the connection choice and whose dismissal reapplies fullscreen.
        if (requestCode != 99998) {
            if (requestCode == 999990) {
                selectConnectionType()
                return
            }
            if (requestCode == 3228899 && resultCode == -132) {
                if (permissionHelper.isNetworkAvailable(this)) {
                    dismissDialog()
                    bottomSheetDialog?.dismissDialog()
                    connectDialog?.dismissWithAnimation()
                    // The new dialog is kept in loadingDialog before it is shown.
                    val dialog = CastDialog(this)
                    loadingDialog = dialog
                    dialog.onConfirm = { selectConnectionType() }
                    dialog.setOnDismissListener { setupFullscreen(this, false) }
                    loadingDialog?.show()
                }
            }
        } else {
            if (websiteRequestState == 0) {
                canOpenWebsite = false
                val websiteIntent = Intent(this, WebsiteActivity::class.java)
                LaunchExtras(3, false, false).apply(websiteIntent)
                startActivity(websiteIntent, null)
                return
            }
            if (iptvRequestState == 0) {
                canOpenIptv = false
                val iptvIntent = Intent(this, IptvActivity::class.java)
                LaunchIntentExtrasFunction(0, false).invoke(iptvIntent)
                startActivity(iptvIntent, null)
                return
            }
            if (videoRequestState == 0) {
                openVideoLibrary()
                return
            }
            if (imageRequestState == 0) {
                openImageLibrary()
                return
            }
            if (musicRequestState == 0) {
                openMusicLibrary()
            }
        }
    }

    /**
     * MainActivityActions(this, 1) fills the intent before it starts; canOpenConnectionType is
     * cleared only after startActivity returns.
     */
    fun selectConnectionType() {
        val intent = Intent(this, ConnectionTypeActivity::class.java)
        MainActivityActions(this, 1).apply(intent)
        startActivity(intent, null)
        canOpenConnectionType = false
    }

    /**
     * fromShortcut is passed into LaunchExtras for the library screen; within this class only
     * openVideoFromShortcut passes true.
     */
    fun openVideoLibrary(fromShortcut: Boolean = false) {
        canOpenVideoLibrary = false
        val intent = Intent(this, LibraryMediaActivity::class.java)
        LaunchExtras(2, fromShortcut, false).apply(intent)
        startActivity(intent, null)
    }

    fun openImageLibrary(fromShortcut: Boolean = false) {
        canOpenImageLibrary = false
        val intent = Intent(this, LibraryMediaActivity::class.java)
        LaunchExtras(1, fromShortcut, false).apply(intent)
        startActivity(intent, null)
    }

    fun openMusicLibrary(fromShortcut: Boolean = false) {
        canOpenMusicLibrary = false
        val intent = Intent(this, LibraryMusicActivity::class.java)
        LaunchExtras(0, fromShortcut, false).apply(intent)
        startActivity(intent, null)
    }

    /**
     * Does nothing once the activity is gone. The loading overlay is hidden and its text reset for
     * the next ad wait, then DirectStreamActivity is started unless isDebounced reports a recent
     * call or it is already the current activity, so repeated triggers do not stack copies.
     */
    fun openDirectStream() {
        if (isActivityAlive()) {
            binding.btnCancel.isVisible = false
            if (binding.llLoadingAds.isVisible) {
                binding.llLoadingAds.isVisible = false
                binding.tvLoading.text = getString(R.string.this_action_may_contain_ads)
            }
            if (!isDebounced()) {
                if (castApplication?.currentActivity !is DirectStreamActivity) {
                    val intent = Intent(this, DirectStreamActivity::class.java)
                    IntentConfigurator(9).configure(intent)
                    startActivity(intent, null)
                }
            }
        }
    }

    /**
     * Requests an interstitial only for unpurchased users in a started activity, and only when
     * interstitialAdLoader reports none loaded. The ad unit follows the layout mode: TV-remote
     * first, then the stored TV flag, then the default. With no network the request is marked
     * pending for onTimerTick and isInterstitialRequested is reset, so tryShowAds may ask again.
     */
    fun loadBannerAdsIfNeeded() {
        if (!isPurchased() && isRunning()) {
            if (permissionHelper.isNetworkAvailable(this)) {
                isInterstitialPending = false
                if (!interstitialAdLoader.isLoaded()) {
                    isInterstitialRequested = true
                    loadInterstitialAd(
                        if (isTvMode()) {
                            "ca-app-pub-0000000000000000/0000000001"
                        } else if (isTvFlagSet()) {
                            "ca-app-pub-0000000000000000/0000000002"
                        } else {
                            "ca-app-pub-0000000000000000/0000000003"
                        },
                    )
                    return
                }
            } else {
                isInterstitialRequested = false
                isInterstitialPending = true
            }
        }
    }

    /**
     * Same checks and ad unit choice as loadBannerAdsIfNeeded, but a new interstitial is requested
     * even when one is already loaded.
     */
    fun loadInterstitialAds() {
        if (!isPurchased() && isRunning()) {
            if (permissionHelper.isNetworkAvailable(this)) {
                isInterstitialPending = false
                isInterstitialRequested = true
                loadInterstitialAd(
                    if (isTvMode()) {
                        "ca-app-pub-0000000000000000/0000000001"
                    } else if (isTvFlagSet()) {
                        "ca-app-pub-0000000000000000/0000000002"
                    } else {
                        "ca-app-pub-0000000000000000/0000000003"
                    },
                )
                return
            }
            isInterstitialRequested = false
            isInterstitialPending = true
        }
    }

    /**
     * NOT_REQUIRED and OBTAINED mark the form as requested and call tryShowAds if ads may be
     * requested. REQUIRED shows the form when one is available, with tryShowAds run from the
     * form's callback, and returns either way. Any other status, such as UNKNOWN, returns without
     * marking, so a later onTimerTick checks again.
     */
    fun checkConsentAndShowForm() {
        val manager = consentManager
        // Once a form has been requested, or a final status handled, every later call stops here.
        if ((manager.isFormRequested.value as AtomicBoolean).get()) return

        val status = manager.consentInformation.consentStatus
        if (status != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            if (status == ConsentInformation.ConsentStatus.REQUIRED) {
                // Without an available form nothing is marked, so the next check tries again.
                if (manager.consentInformation.isConsentFormAvailable) {
                    (manager.isFormRequested.value as AtomicBoolean).set(true)
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                        if (manager.consentInformation.canRequestAds()) {
                            manager.activityCallback?.tryShowAds()
                        }
                    }
                }
                return
            }
            if (status != ConsentInformation.ConsentStatus.OBTAINED) return
        }
        (manager.isFormRequested.value as AtomicBoolean).set(true)
        if (manager.consentInformation.canRequestAds()) {
            manager.activityCallback?.tryShowAds()
        }
    }

    private fun stopMirrorIfConnected() {
        runCatching {
            if (isActivityAlive() && homeFragment.isAdded) {
                homeFragment.shouldAutoCast = false
            }
        }
    }

    /**
     * Needs a started activity and no purchase; the ad area is shown only if not already visible,
     * and an interstitial is requested only if none has been requested yet.
     */
    fun tryShowAds() {
        if (isRunning() && !isPurchased()) {
            if (!isAdsVisible) {
                showAds(false)
            }
            if (!isInterstitialRequested) {
                loadInterstitialAds()
            }
        }
    }

    /**
     * In TV-remote mode, for unpurchased users, the premium button is pinned once to the toolbar's
     * top and bottom and the parent's end through a ConstraintSet cloned from layoutMain; in
     * light-TV mode the settings button is shown fully opaque; otherwise the cast button is shown.
     */
    fun updateAdsLayout() {
        if (isTvMode()) {
            if (!isPurchased() && !isAdsLayoutAdjusted) {
                isAdsLayoutAdjusted = true
                binding.layoutMain.let { layout ->
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(layout)
                    constraintSet.connect(
                        binding.btnIAP.id,
                        ConstraintSet.TOP,
                        binding.layoutToolbar.id,
                        ConstraintSet.TOP,
                    )
                    constraintSet.connect(
                        binding.btnIAP.id,
                        ConstraintSet.BOTTOM,
                        binding.layoutToolbar.id,
                        ConstraintSet.BOTTOM,
                    )
                    constraintSet.connect(
                        binding.btnIAP.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END,
                    )
                    constraintSet.applyTo(layout)
                }
            }
            return
        }
        if (isTvFlagSet()) {
            binding.btnSetting.show()
            binding.btnSetting.alpha = 1f
            return
        }
        binding.btnCast.show()
    }

    /**
     * With true the banner is requested at once after resetting mediaHelper; with false
     * mediaHelper.showAd runs first and the banner follows in its callback, which checks isRunning
     * again because the activity may have stopped during the ad. Purchased users get the ad area
     * hidden and isAdsVisible false.
     */
    private fun showAds(openDirectStream: Boolean) {
        if (!isRunning()) return
        if (!isPurchased()) {
            isAdsVisible = true
            binding.layoutAds.isVisible = true

            if (openDirectStream) {
                mediaHelper.reset()
                showBannerOrInterstitial()
                return
            }
            val action = { showBannerOrInterstitial() }
            binding.tvLoading.text = getString(R.string.this_action_may_contain_ads)
            binding.btnCancel.isVisible = false
            mediaHelper.showAd { if (isRunning()) action() }
            return
        }
        isAdsVisible = false
        binding.layoutAds.isVisible = false
    }

    /**
     * With network a Google Mobile Ads banner is loaded through BannerAdHolder once AdsInitializer
     * is ready; if that banner fails, or when there is no network, loadBannerAds fills viewAds
     * with the EcoBannerAdView instead.
     */
    private fun showBannerOrInterstitial() {
        if (permissionHelper.isNetworkAvailable(this)) {
            val loader = BannerAdHolder(this, object : BannerListener {
                override fun onBannerLoaded(view: AdView) {
                    (view.parent as ViewGroup?)?.removeView(view)
                    // The view is taken out of any earlier parent first, because a view that
                    // already has a parent cannot be added to another.
                    binding.viewAds.removeAllViews()
                    binding.viewAds.addView(view)
                }
                override fun onBannerFailed() = loadBannerAds(true)
            })
            val adId =
                if (isTvMode()) {
                    "ca-app-pub-0000000000000000/0000000004"
                } else {
                    "ca-app-pub-0000000000000000/0000000005"
                }
            // The height is read now, so a layoutAds that has not been laid out yet passes 0.
            val height = binding.layoutAds.height
            AdsInitializer.runWhenReady(this) { loader.load(adId, height) }
            return
        }
        loadBannerAds(true)
    }

    /**
     * The EcoBannerAdView is built once; with forceLoad its listener clears isBannerAdsLoading,
     * and its info-ads callback opens the premium screen. Each call loads it into viewAds again
     * and keeps its descendants from taking focus.
     */
    private fun loadBannerAds(forceLoad: Boolean) {
        if (this.bannerAdView == null) {
            val builder = EcoBannerAdView.Builder(this)
            builder.adCode("130")
            builder.listener { if (forceLoad) isBannerAdsLoading = false }
            this.bannerAdView =
                builder.build()
                    .apply { setInfoAdsCallback { showPremiumScreen() } }
        }
        this.bannerAdView?.load(binding.viewAds)
        (this.bannerAdView as ViewGroup?)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    fun showDeviceDialog(
        onConnected: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
    ) {
        CastNavigation.showBottomSheetDialog(this, false, false, false, onConnected, onDismiss)
    }

    /**
     * When shouldRequestPermission(true) is true, checkPermissions is asked for all of
     * permissionHelper's permissions with a callback that opens the video library in shortcut
     * mode; otherwise the permission settings dialog is shown.
     */
    fun openVideoFromShortcut() {
        if (shouldRequestPermission(true)) {
            checkPermissions({ openVideoLibrary(true) }, *permissionHelper.permissions)
            return
        }
        showPermissionSettingDialog()
    }

    /**
     * Builds a fresh adapter each time: the first page depends on the mode (remote home in
     * TV-remote mode, new home under the stored flag, plain home otherwise), then tools, then
     * settings unless only the stored flag is set. Light-TV mode thus has two pages and an
     * offscreen limit of 2, the other modes three pages and a limit of 3.
     */
    fun setupViewPager() {
        isViewPagerReady = false
        val fragmentManager = supportFragmentManager
        val adapter = BaseViewPagerAdapter(this, fragmentManager)
        if (isTvMode()) {
            adapter.addFragment(remoteHomeFragment)
        } else if (isTvFlagSet()) {
            adapter.addFragment(newHomeFragment)
        } else {
            adapter.addFragment(homeFragment)
        }
        adapter.addFragment(toolsFragment)
        isViewPagerReady = true
        if (!isTvFlagSet() || isTvMode()) {
            adapter.addFragment(settingFragment)
        }
        if (isTvMode()) {
            binding.viewPager.offscreenPageLimit = 3
        } else if (isTvFlagSet()) {
            binding.viewPager.offscreenPageLimit = 2
        } else {
            binding.viewPager.offscreenPageLimit = 3
        }
        // The old adapter's fragments are cleared and the adapter detached before the new one is
        // attached, and state saving is turned off so the pager does not restore pages into the
        // rebuilt adapter.
        if (binding.viewPager.adapter != null) {
            val oldAdapter = binding.viewPager.adapter as BaseViewPagerAdapter
            oldAdapter.clearFragments()
            binding.viewPager.adapter = null
        }
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(0, false)
        // The menu is re-inflated only when the settings page exists; in light-TV mode the menu
        // from the layout stays, with item 1 disabled in setupData.
        if (!isTvFlagSet() || isTvMode()) {
            binding.bottomNavigation.menu.clear()
            binding.bottomNavigation.inflateMenu(R.menu.mn_navigation)
            binding.bottomNavigation.selectedItemId = 0
        }
        // Item order is used as the page index, so menu order must match page order; the page
        // callback checks the matching item back, which needs at least as many menu items as
        // pages.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            binding.viewPager.setCurrentItem(item.order, false)
            true
        }
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.bottomNavigation.menu.getItem(position).isChecked = true
                }
            },
        )
    }

    fun isTvFlagSet(): Boolean = isTvFlagLazy.value

    /** TV-remote mode: an LG webOS TV is connected (isLgTvConnected, set in setupListeners). */
    fun isTvMode(): Boolean = isLgTvConnected

    /** A stopped activity loads and shows no ads. */
    fun isRunning(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * Purchased users are never sent to the paywall; the extra carries this activity's
     * localClassName under the PREFS_IAP_PURCHASED key.
     */
    fun showPremiumScreen() {
        if (isPurchased()) return
        val intent = Intent(this, BillActivity::class.java)
        intent.putExtra("PREFS_IAP_PURCHASED", localClassName)
        startActivity(intent, null)
    }

    fun navigateToSettings() {
        startActivity(Intent(this, SettingsActivity::class.java), null)
    }

    companion object {
        /** Read by the Java helpers of this screen before they use it (the class's stable marker). */
        const val MAX_REQUEST_LIMIT = 0
        const val CLASS_ID = 0

        // Hours left until the configured daily hour
        @JvmStatic
        fun hoursUntilDailyReset(isPaywall: Boolean): Long {
            // The target hour comes from PrefsStore with 20 passed alongside the key. For a reset
            // hour of 20: at 15:00 the paywall case gives 5 and the other case 29; at 22:00 both
            // give 20 + (24 - 22) = 22.
            val resetHour =
                if (isPaywall) {
                    PrefsStore.getInt(20, "TIME_24h_SHOW_PAYWALL_DAILY")
                } else {
                    PrefsStore.getInt(20, "TIME_24h_SHOW_NOTI_RESET_TIME_FREE_DAILY")
                }
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            return (
                if (hour < resetHour) {
                    if (isPaywall) resetHour - hour else resetHour - hour + 24
                } else {
                    resetHour + (24 - hour)
                }
            ).toLong()
        }
    }
}
