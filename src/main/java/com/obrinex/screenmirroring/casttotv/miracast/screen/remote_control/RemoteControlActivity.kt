/*
 * Shows a TV remote for one brand, with the brand-specific remote fragment in containerFragment
 * and, on the Channels tab, a channel list in containerChannel. setupData reads the brand from the
 * intent and calls one show method, which sets remoteType, the title and the background. setupData
 * then saves a brand string for the reminder worker, schedules that worker once and starts loading
 * ads. remoteType then decides which channel list is used and which disconnect action runs. Every
 * exit goes through finish, which disconnects the Samsung manager, and onResume finishes the
 * screen whenever no device is connected.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control

import common.BannerLifecycleObserver
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.core.BannerAdHolder
import ads.InterstitialAdHelper
import app.core.Analytics as FireBaseRemoteLogEvent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidtv.AndroidTvRemoteManager
import androidx.core.view.WindowCompat
import banner.BannerLoadCallback
import banner.EcoBannerInfoCallback
import banner.EcoBannerListener
import app.core.AnimatedView
import app.core.BaseActivity
import chromecast.ChannelListFragment
import chromecast.ChromeRemoteFragment
import com.connectsdk.device.ConnectableDevice
import com.obrinex.ads.banner.EcoBannerAdView
import com.obrinex.screenmirroring.casttotv.miracast.R
import app.core.PrefsStore as AppPrefs
import com.obrinex.screenmirroring.casttotv.miracast.utils.NotificationWorkerRemote
import app.core.ChangeType as ConnectionStatus
import databinding.LayoutRemoteControlBinding
import app.core.hide
import app.core.loadImage
import firetv.ChannelFragment
import firetv.FireTvRemoteFragment
import helpers.DeviceTypeHelper
import lg.LgRemoteFragment
import lg.RemoteProvider
import org.koin.android.ext.android.inject
import roku.AndroidTvFragment
import roku.RokuRemoteFragment
import app.core.CastHelper
import samsung.SamsungRemoteFragment
import app.core.SamsungTvManager
import app.core.clickWithDebounce as onSafeClick
import app.core.AppSettings
import state.FireTvState
import java.util.concurrent.TimeUnit

class RemoteControlActivity : AnimatedView<LayoutRemoteControlBinding>(), InterstitialAdHelper.Listener {

    /**
     * Null until setupData fills it from the intent; showChromeRemote reads it to pick its title.
     */
    private var brand: String? = null
    private var adBannerView: EcoBannerAdView? = null
    /**
     * Tab ids passed to binding.setTab and kept in layoutMode.
     */
    private val tabRemote: Int = 1
    private val tabChannel: Int = 2
    /**
     * Remote kinds stored in remoteType; showChannelList, setupData and onDisconnectClicked branch
     * on them.
     */
    private val typeRoku: Int = 1
    private val typeFire: Int = 2
    private val typeSamsung: Int = 3
    private val typeAndroidTv: Int = 4
    private val typeLg: Int = 5

    /**
     * Starts at tabRemote's value, so setupData first shows the Remote tab.
     */
    private var layoutMode = 1
    /**
     * Equals typeRoku until a show method sets the real kind.
     */
    private var remoteType = 1
    /**
     * Koin lazy injections: each fragment is resolved on the first read of its value.
     */
    private val fireFragmentLazy = inject<FireTvRemoteFragment>()
    private val rokuFragmentLazy = inject<RokuRemoteFragment>()
    private val samsungFragmentLazy = inject<SamsungRemoteFragment>()
    private val chromeFragmentLazy = inject<ChromeRemoteFragment>()
    private val lgFragmentLazy = inject<LgRemoteFragment>()
    private val androidTvFragmentLazy = inject<AndroidTvFragment>()
    private val channelFragmentLazy = inject<ChannelFragment>()

    private val castLazy = inject<CastHelper>()

    private val channelListFragmentLazy = inject<ChannelListFragment>()

    private val remoteProviderLazy = inject<RemoteProvider>()
    private val settingsLazy = inject<AppSettings>()

    /**
     * Kept at 2 unless showChromeRemote loads the Chrome remote theme from preferences or
     * setThemeType changes it.
     */
    private var themeType = 2

    /** An interstitial is asked for once ads may be requested (consent), on a later resume. */
    private var shouldLoadInterstitial = false

    /** Set when the banner should be loaded again on the next resume. */
    private var isBannerReloadNeeded = false

    companion object {
        const val ZERO_INDEX = 0
    }

    override fun createBinding() = LayoutRemoteControlBinding.inflate(LayoutInflater.from(this))

    override fun onAdsReady() {}

    // Uses the Google banner when ads may be requested, otherwise the in-house banner
    fun loadAds() {
        // Premium users get the ad container hidden and no banner request.
        if (!BaseActivity.isPremium()) {
            binding.layoutAds.visibility = View.VISIBLE

            if (canRequestAds()) {
                BannerAdHolder(this, BannerLoadCallback(this)).load("YOUR_BANNER_AD_UNIT_ID", 0)
            } else {
                loadBannerAd(true)
            }
        } else {
            binding.layoutAds.visibility = View.GONE
        }
    }

    /**
     * Builds the in-house banner and keeps it in adBannerView so onDestroy can release it; the
     * flag is handed to the banner listener.
     */
    fun loadBannerAd(isCalledFromLoadAd: Boolean) {
        val currentAdStyle = EcoBannerListener(this, isCalledFromLoadAd)
        val adView = EcoBannerAdView(this, null)
        adView.adCode = "137"
        adView.listener = currentAdStyle
        // The observer is registered before load so the banner follows this activity's lifecycle
        // from the start.
        lifecycle.addObserver(BannerLifecycleObserver(adView))
        adBannerView = adView
        adView.setInfoAdsCallback(EcoBannerInfoCallback(this))
        adBannerView?.load(binding.viewAds)
    }

    override fun onDeviceChanged(newDevice: ConnectableDevice?, status: ConnectionStatus) {}

    override fun onLoaded() = Unit

    override fun onConnected() {
        // Closes the device picker once a connection exists, then shows the connected icon.
        deviceDialog?.dismissAllowingStateLoss()
        binding.icCasting.setImageResource(R.drawable.ic_cast_connected)
        refreshConnectionState()
    }

    override fun onConnectionReady() {
        // Lets the interstitial helper reload later; closeAndExit clears this again.
        interstitialAdLoader.isReadyForReloadInterstitialAd = true
    }

    override fun onFinishedLoading() {
    }

    override fun onRetry() = Unit

    override fun onStopped() {
    }

    override fun onPaused() {
    }

    fun showChromeRemote() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The Chrome remote's theme comes from preferences, defaulting to 1; setupData applies it
        // to the binding after this returns.
        themeType = AppPrefs.sharedPreferences!!.getInt(
            "PREFS_THEME_TYPE_CHROME_REMOTE",
            1
        )
        remoteType = typeAndroidTv
        // An explicit brand fixes the title; otherwise the screen came from auto-detection and
        // cast availability decides. For example, an unknown brand on a device where
        // isCastServiceAvailable is false but isAndroidTvDevice is true gets the Android TV title.
        binding.tvTitle.text =
            if (brand == "CHROME_TV") getString(R.string.chromecast_remote)
            else if (brand == "ANDROID_TV") getString(R.string.android_tv_remote)
            else if (isCastServiceAvailable()) getString(R.string.chromecast_remote)
            else getString(R.string.android_tv_remote)
        binding.imgBg.visibility = View.GONE
        fragmentTransaction.add(R.id.containerFragment, chromeFragmentLazy.value)
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun showFireTvRemote() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        binding.tvTitle.text = getString(R.string.firetv_remote)
        binding.imgBg.visibility = View.GONE
        remoteType = typeFire
        fragmentTransaction.add(R.id.containerFragment, fireFragmentLazy.value)
        // Fire TV connection state is reset to disconnected with an empty address before the
        // fragment is committed.
        FireTvState.isConnected = false
        FireTvState.isConnecting = false
        FireTvState.deviceAddress = ""
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun showLgRemote() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        remoteType = typeLg
        binding.tvTitle.text = getString(R.string.lg_remote)
        binding.imgBg.visibility = View.GONE
        fragmentTransaction.add(R.id.containerFragment, lgFragmentLazy.value)
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun showRokuRemote() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        remoteType = typeRoku
        binding.tvTitle.text = getString(R.string.roku_remote)
        binding.imgBg.visibility = View.VISIBLE
        // Roku is the only remote that shows the background image.
        binding.imgBg.loadImage(R.drawable.bg_remote)
        fragmentTransaction.add(R.id.containerFragment, rokuFragmentLazy.value)
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun showSamsungRemote() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        remoteType = typeSamsung
        binding.tvTitle.text = getString(R.string.samsung_remote)
        binding.imgBg.visibility = View.GONE
        fragmentTransaction.add(R.id.containerFragment, samsungFragmentLazy.value)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The Channels tab's list, added on its first use: the Fire TV's own app list, else the TV's
     * apps through Connect SDK in this screen's theme.
     */
    fun showChannelList() {
        val channels = if (remoteType == typeFire) channelFragmentLazy.value else channelListFragmentLazy.value.also { it.themeType = themeType }
        // The isAdded check stops repeated Channels taps from adding the same fragment twice.
        if (!channels.isAdded) supportFragmentManager.beginTransaction().add(R.id.containerChannel, channels).commitAllowingStateLoss()
    }

    fun closeAndExit() {
        // Asks for a new interstitial, then marks the helper not ready before leaving.
        interstitialAdLoader.reloadInterstitialAd()
        interstitialAdLoader.isReadyForReloadInterstitialAd = false
        finish()
    }

    /**
     * Applies a theme to this screen and, if the channel list is attached, to its binding and
     * adapter; notifyDataSetChanged redraws existing rows in the new theme. Reading the value
     * resolves the fragment even when it was never shown.
     */
    fun setThemeType(themeType: Int) {
        this.themeType = themeType
        binding.setThemeType(this.themeType)
        channelListFragmentLazy.value.apply {
            if (isAdded) {
                this.themeType = themeType
                this._binding!!.setThemeType(themeType)
                adapter?.apply {
                    this.themeType = themeType
                    this.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onAdClosed() {
        // Closing or dismissing the interstitial both end the screen through closeAndExit.
        closeAndExit()
    }

    override fun finish() {
        // The Samsung disconnect is posted to the main thread before finishing, so every path
        // through finish, including onResume's, drops that connection.
        SamsungTvManager.runOnMainThread { SamsungTvManager.disconnect() }
        super.finish()
    }

    override fun onDismissed() {
        closeAndExit()
    }

    // The screen's listeners are attached in setupViews.
    override fun setupListeners() {}

    override fun setupViews() {
        // Clicks are debounced; choosing the Channels tab also adds the channel list on first use.
        binding.btnRemoteTab.onSafeClick {
            layoutMode = tabRemote
            binding.setTab(layoutMode)
        }
        binding.btnChannelTab.onSafeClick {
            layoutMode = tabChannel
            binding.setTab(layoutMode)
            showChannelList()
        }
        binding.icCasting.onSafeClick { showDeviceDialog() }
        binding.icBack.onSafeClick { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onExitRequested() {
        // Pending work is cleared before the screen closes.
        clearPending()
        finish()
    }

    override fun onResumeAds() {
        refreshStatus()
        // A banner is loaded again only when isBannerReloadNeeded is set.
        if (isBannerReloadNeeded) loadAds()

        if (shouldLoadInterstitial) {
            // A deferred interstitial is requested once ads may be requested and none is loaded;
            // until then the flag stays set and the check repeats on the next resume.
            if (canRequestAds()) {
                shouldLoadInterstitial = false
                if (!interstitialAdLoader.isLoaded()) {
                    loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID")
                }
            } else {
                shouldLoadInterstitial = true
            }
        }
    }

    override fun setupData() {
        // The analytics singleton is created on first use before logging the screen view.
        if (FireBaseRemoteLogEvent.instance == null) {
            FireBaseRemoteLogEvent.instance = FireBaseRemoteLogEvent(2)
        }
        FireBaseRemoteLogEvent.instance!!.logEvent("RemoteControl_Show")

        binding.setTab(layoutMode)
        // Draw behind a transparent status bar with light (white) status bar icons
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val attributes = window.attributes
        // Clears only the translucent-status bit, ANDing with its inverse, so the transparent
        // statusBarColor below takes effect.
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        window.attributes = attributes
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }

        // A missing extra falls back to "Roku". For example, "Fire" calls showFireTvRemote, which
        // sets remoteType to 2, and "Fire" is then saved below.
        brand = intent?.getStringExtra("EXTRA_BRAND") ?: "Roku"
        when (brand) {
            "CHROME_TV" -> {
                showChromeRemote()
            }

            "ANDROID_TV" -> {
                showChromeRemote()
            }

            "SAMSUNG_TV" -> {
                showSamsungRemote()
            }

            "LG_TV" -> {
                showLgRemote()
            }

            "Roku" -> {
                showRokuRemote()
            }

            "Fire" -> {
                showFireTvRemote()
            }

            else -> {
                // Unknown brands are detected in a fixed order, first match wins: Roku, LG, cast
                // or Android TV, Fire TV, Samsung, and finally Roku as the default.
                when {
                    isRokuDevice() -> {
                        showRokuRemote()
                    }

                    DeviceTypeHelper.isLgDevice(this) -> {
                        showLgRemote()
                    }

                    isCastServiceAvailable() || DeviceTypeHelper.isAndroidTvDevice(this) -> {
                        showChromeRemote()
                    }

                    DeviceTypeHelper.isFireTvDevice(
                        this
                    ) -> {
                        showFireTvRemote()
                    }

                    isSamsungTv() -> {
                        showSamsungRemote()
                    }

                    else -> {
                        showRokuRemote()
                    }
                }
            }
        }

        // Runs after the show method because showChromeRemote can change themeType.
        binding.setThemeType(themeType)

        // The saved brand is read for the remote reminder. LG (remoteType 5) and Roku both fall to
        // the last branch and save "Roku".
        if (remoteType == typeFire) {
            AppPrefs.sharedPreferences!!.edit().putString("NOTIFY_REMOTE_BRAND", "Fire").apply()
        } else if (remoteType == typeSamsung) {
            AppPrefs.sharedPreferences!!.edit().putString("NOTIFY_REMOTE_BRAND", "SAMSUNG_TV").apply()
        } else if (remoteType == typeAndroidTv) {
            AppPrefs.sharedPreferences!!.edit().putString("NOTIFY_REMOTE_BRAND", "ANDROID_TV").apply()
        } else {
            AppPrefs.sharedPreferences!!.edit().putString("NOTIFY_REMOTE_BRAND", "Roku").apply()
        }

        // Schedule the daily remote reminder only once
        if (!AppPrefs.sharedPreferences!!.getBoolean("IS_SET_UP_DONE", false)) {
            // The first reminder fires 24 hours later; KEEP leaves an already queued request with
            // this name in place.
            val workRequest = OneTimeWorkRequest.Builder(NotificationWorkerRemote::class.java).setInitialDelay(24L, TimeUnit.HOURS).build()
            val workManager = WorkManager.getInstance(this)
            workManager.enqueueUniqueWork("reset_time_daily_remote", ExistingWorkPolicy.KEEP, workRequest)
            // Marking setup done stops later visits from scheduling the work again.
            AppPrefs.sharedPreferences!!.edit().putBoolean("IS_SET_UP_DONE", true).apply()
        }

        loadAds()
        // An interstitial is requested only when the user is neither purchased nor premium;
        // without ad consent it is deferred to onResumeAds.
        if (!isPurchased()) {
            if (!BaseActivity.isPremium()) {
                if (canRequestAds()) {
                    shouldLoadInterstitial = false
                    loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID")
                } else {
                    shouldLoadInterstitial = true
                }
            }
        }
    }

    override fun onDestroy() {
        // The in-house banner is released before the activity is torn down.
        adBannerView?.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Losing the connection while away closes the remote on return; the disconnected icon is
        // set just before finishing.
        if (isConnected()) {
            binding.icCasting.setImageResource(R.drawable.ic_cast_connected_remote)
        } else {
            binding.icCasting.setImageResource(R.drawable.ic_cast_disconnected_remote)
            finish()
        }

        if (BaseActivity.isPremium()) {
            binding.layoutAds.visibility = View.GONE
        } else {
            // The ad container stays hidden while the device dialog reports ready, and is shown
            // otherwise.
            if (deviceDialog?.isDialogReady() != true) {
                binding.layoutAds.visibility = View.VISIBLE
            } else {
                binding.layoutAds.hide()
            }
        }
    }

    override fun onDisconnectClicked() {
        deviceDialog?.dismissAllowingStateLoss()
        // Fire, Samsung and LG only log the click, Android TV disconnects through its manager, and
        // Roku does nothing extra; every kind then sets result -132 and finishes.
        when (remoteType) {
            typeFire -> {
                if (FireBaseRemoteLogEvent.instance == null) {
                    FireBaseRemoteLogEvent.instance = FireBaseRemoteLogEvent(2)
                }
                FireBaseRemoteLogEvent.instance!!.logEvent("FireTVRemote_Disconnect_Clicked")
            }

            typeRoku -> {}
            typeSamsung -> {
                if (FireBaseRemoteLogEvent.instance == null) {
                    FireBaseRemoteLogEvent.instance = FireBaseRemoteLogEvent(2)
                }
                FireBaseRemoteLogEvent.instance!!.logEvent("SamsungRemote_Disconnect_Clicked")
            }

            typeAndroidTv -> {
                AndroidTvRemoteManager.getInstance(this).disconnect()
            }

            typeLg -> {
                if (FireBaseRemoteLogEvent.instance == null) {
                    FireBaseRemoteLogEvent.instance = FireBaseRemoteLogEvent(2)
                }
                FireBaseRemoteLogEvent.instance!!.logEvent("LGRemote_Disconnect_Clicked")
            }
        }
        setResult(-132)
        finish()
    }

}
