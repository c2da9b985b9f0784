/*
 * Casts photos from a shared queue to a connected TV device, with a scrollable queue strip,
 * back/next/stop controls and a banner or native ad area. setupData copies the images held by
 * MediaQueueHolder into listQueue and reads the start index and flags from the intent. setupViews
 * marks the selected item, builds the adapter and calls prepareCasting, which stops any running
 * screen stream or audio cast before casting the current photo. castItemAt then moves both the
 * selection flags and currentPosition together. finish releases the cast controller, empties the
 * holder, reports a result chosen from resultCode and clears the cast session in the background.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.photo_cast

import common.AdPreloadCallback
import common.AdPreloader
import app.core.Analytics as AnalyticsLogger
import common.BannerAdListener
import common.BannerInfoCallback
import common.BannerLifecycleObserver
import app.core.AnimatedView
import app.core.BaseActivity
import app.core.CastSessionManager
import androidx.core.content.ContextCompat
import app.core.ChangeType as DeviceEvent
import common.LayoutPhotoCastBinding
import common.MediaQueueHolder
import common.NativeBannerListener
import common.NativeBannerLoader
import common.PhotoCastHelper
import common.PhotoItem
import common.PhotoQueueAdapter
import org.koin.android.ext.android.get
import app.core.ViewUtils

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.airbnb.lottie.LottieAnimationView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.MediaControl
import com.obrinex.ads.banner.EcoBannerAdView
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class PhotoCastActivity : AnimatedView<LayoutPhotoCastBinding>() {
    override fun createBinding(): LayoutPhotoCastBinding {
        // Each child is looked up by ID, and `id` is reassigned before each lookup, so when a
        // lookup fails it still holds the ID of the missing view; some views are only checked for
        // presence and are not passed into the binding.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_photo_cast, null, false)
        var id = R.id.card_view
        val cardView = ViewBindings.findChildViewById<CardView>(view, id)
        if (cardView != null) {
            id = R.id.flAd
            val flAd = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (flAd != null) {
                id = R.id.ic_back
                val icBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (icBack != null) {
                    id = R.id.ic_back_media
                    val icBackMedia = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (icBackMedia != null) {
                        id = R.id.ic_casting
                        val icCasting = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (icCasting != null) {
                            id = R.id.ic_next_media
                            val icNextMedia = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (icNextMedia != null) {
                                id = R.id.ic_stop
                                val icStop = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                if (icStop != null) {
                                    id = R.id.image
                                    val image = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                    if (image != null) {
                                        id = R.id.layout_ads
                                        val layoutAds = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                        if (layoutAds != null) {
                                            id = R.id.layout_title
                                            val layoutTitle: View? = ViewBindings.findChildViewById(view, id)
                                            if (layoutTitle != null) {
                                                id = R.id.ll_loading_ads
                                                if ((ViewBindings.findChildViewById<LinearLayout>(view, id)) != null) {
                                                    id = R.id.rcl_queue_image
                                                    val rclQueueImage =
                                                        ViewBindings.findChildViewById<RecyclerView>(view, id)
                                                    if (rclQueueImage != null) {
                                                        id = R.id.txt_action_ads
                                                        if ((ViewBindings.findChildViewById<AppCompatTextView>(view, id)) != null) {
                                                            id = R.id.txt_title
                                                            if ((ViewBindings.findChildViewById<AppCompatTextView>(view, id)) != null) {
                                                                id = R.id.view_ads
                                                                val viewAds =
                                                                    ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                                                if (viewAds != null) {
                                                                    id = R.id.view_cross
                                                                    val viewCross =
                                                                        ViewBindings.findChildViewById<ViewCrossBanner>(view, id)
                                                                    if (viewCross != null) {
                                                                        id = R.id.wifi
                                                                        if ((ViewBindings.findChildViewById<LottieAnimationView>(view, id)) != null) {
                                                                            return LayoutPhotoCastBinding(
                                                                                view as ConstraintLayout, cardView,
                                                                                flAd, icBack, icBackMedia, icCasting,
                                                                                icNextMedia, icStop, image, layoutAds,
                                                                                layoutTitle, rclQueueImage, viewAds,
                                                                                viewCross
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so the message names the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCastStarted() {
    }

    companion object {
        const val MOVE_ITEM_LEFT = 0
    }

    var isFromWebOnline = false
    /**
     * Only a negative value is corrected in setupData; this index is used directly to read
     * listQueue.
     */
    var currentPosition = 0 // current position item in list
    /**
     * Set from the monotonic elapsedRealtime clock in setupData, so finish can measure how long
     * the screen was open regardless of wall-clock changes.
     */
    var startTime = 0L
    /**
     * Resolved from Koin on first use; the synchronized lazy returns the same instance to every
     * caller.
     */
    val castSessionManager: CastSessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CastSessionManager>()
    }
    /**
     * Assigned in setupData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var listQueue: List<PhotoItem>
    var queueAdapter: PhotoQueueAdapter? = null
    var imageOnline: PhotoItem? = null
    var bannerAdView: EcoBannerAdView? = null
    val handler by lazy { Handler(Looper.getMainLooper()) }
    var isAdsShown = false
    /**
     * Evaluated once on first access, so a later device change is not reflected; empty when no
     * device is connected.
     */
    val deviceName by lazy { getConnectedDevice()?.friendlyName ?: "" }
    var isOpenChannel = false
    var currentUrl = ""
    /**
     * finish calls setResult only for -132, -1211 and -1211112, so the default -1 leaves the
     * result untouched.
     */
    var resultCode = -1

    override fun onDeviceDisconnected() {
        getCastController().release()
        // Set before finish so that finish reports this code; finish calls release again itself.
        resultCode = -132
        finish()
    }

    override fun onConnectCancelled() {
        hideLoading()
        // -1 matches no branch in finish, so no result is set.
        resultCode = -1
        finish()
    }

    override fun onNetworkAvailable() {
        hideNetworkWarning()
        // Ads are reloaded only after an earlier failure; the ad container reappears after a 2.5
        // second delay either way.
        if (isAdsLoadFailed) {
            loadAds()
        }
        runDelayed(2500L) {
            ViewUtils.show(binding.viewAds)
        }
    }

    override fun onDeviceReady() {
        deviceDialog?.dismissAllowingStateLoss()
        binding.icCasting.setImageResource(R.drawable.ic_cast_connected)
        // Refreshes the screen state for the newly connected device after the connect dialog is
        // closed.
        refreshConnectedState()
    }

    override fun onDeviceEvent(device: ConnectableDevice?, event: DeviceEvent?) {

    }

    override fun finish() {
        getCastController().release()
        // Drops the shared lists so the holder does not keep the photos once this screen closes.
        MediaQueueHolder.getInstance().apply {
            images = null
            albums = null
            folders = null
        }

        when (resultCode) {
            -132 -> {
                setResult(resultCode)
            }

            -1211 -> {
                // Example: startTime 10000 and now 45000 gives 35000, which is at least 30000, so
                // -104 is reported; at now 25000 the 15000 ms falls short and -1211 is reported as
                // is.
                val memDuration = SystemClock.elapsedRealtime() - startTime
                if (memDuration >= 30000L) {
                    setResult(-104)
                } else {
                    setResult(resultCode)
                }

            }

            -1211112 -> {
                setResult(resultCode)
            }
        }

        // The scope is new and not tied to the activity, so the clear runs on an IO thread and can
        // finish after the activity is gone.
        CoroutineScope(Dispatchers.IO).launch {
            castSessionManager.clear()
        }
        super.finish()
    }

    override fun setupData() {
        val bundle = intent.extras
        startTime = SystemClock.elapsedRealtime()
        imageOnline = intent.getParcelableExtra<PhotoItem>("IMAGE_ONLINE")
        isFromWebOnline = intent.getBooleanExtra("IS_FROM_WEB_ONLINE", false)
        isOpenChannel = intent?.getBooleanExtra("IS_OPEN_CHANNEL", false) ?: false
        currentPosition = bundle?.getInt("CURRENT_POSITION", 0) ?: 0
        // Null when no device is connected or the device lacks the MediaControl capability.
        mediaControl = getConnectedDevice()?.getCapability(MediaControl::class.java)?.mediaControl
        MediaQueueHolder.getInstance().apply {
            // listQueue refers to the holder's images list, or to a fresh empty list when the
            // holder has none; finish later nulls the holder field but not this reference.
            MediaQueueHolder.prepareQueue(images ?: ArrayList())
            listQueue = images ?: ArrayList()
        }
        if (currentPosition < 0) currentPosition = 0
    }

    override fun setupListeners() {
        setSingleClick(binding.icBack) {
            finish()
        }
        setSingleClick(binding.icCasting) { if (isDeviceConnected().not()) showDeviceDialog() }
        // onItemClick is wired only if queueAdapter already exists, since it is created in
        // setupViews.
        queueAdapter?.apply {
            onItemClick = { position ->
                castItemAt(position)
            }
        }
        setSingleClick(binding.icBackMedia) {
            // The strip is scrolled first, then castItemAt ignores an index outside the queue, so
            // at either end nothing new is cast.
            scrollQueue(false)
            castItemAt(currentPosition - 1)
        }
        setSingleClick(binding.icStop) {
            // Goes through the disconnect path, so the screen closes with result -132.
            onDeviceDisconnected()
        }
        setSingleClick(binding.icNextMedia) {
            scrollQueue(true)
            castItemAt(currentPosition + 1)
        }
    }

    // update current index
    fun castItemAt(position: Int) {
        // Example: with currentPosition 2 and position 3, item 2 is unselected, item 3 is
        // selected, both rows are rebound and currentPosition becomes 3; a position of -1 or the
        // queue size does nothing.
        if (position >= 0 && position < listQueue.size) {
            val photoItem = listQueue[position]
            PhotoCastHelper.castPhoto(this, photoItem)
            // Uses the old currentPosition, so the previous selection is cleared before the index
            // moves.
            listQueue[currentPosition].isSelected = false
            queueAdapter?.notifyItemChanged(currentPosition)
            listQueue[position].isSelected = true
            queueAdapter?.notifyItemChanged(position)
            currentPosition = position
        }
    }

    override fun setupViews() {
        // The analytics logger is created on first use and shared through its static instance.
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = AnalyticsLogger(2)
        }
        val logger = AnalyticsLogger.instance!!
        logger.logEvent("PhotoCastScr_Show")
        setFullScreen(this, false)
        margeTopViewHeightStatusBar(binding.layoutTitle)
        listQueue.forEach {
            // The comparison uses equals, so any item equal to the current one is also marked
            // selected.
            if (it == listQueue[currentPosition]) {
                it.isSelected = true
            } else {
                if (it.isSelected) it.isSelected = false
            }
        }
        queueAdapter = PhotoQueueAdapter(this, listQueue)
        binding.rclQueueImage.adapter = queueAdapter
        (binding.rclQueueImage.layoutManager as LinearLayoutManager).scrollToPosition(currentPosition)
        // Change animations are turned off so the notifyItemChanged calls in castItemAt rebind
        // rows without a crossfade.
        val animator = binding.rclQueueImage.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        prepareCasting()
        // A single online image has no queue to step through, so the next/back buttons are tinted
        // and the strip is hidden.
        if (isFromWebOnline) {
            binding.icNextMedia.setColorFilter(ContextCompat.getColor(this, R.color.color_33000000), PorterDuff.Mode.MULTIPLY)
            binding.icBackMedia.setColorFilter(ContextCompat.getColor(this, R.color.color_33000000), PorterDuff.Mode.MULTIPLY)
        }
        binding.rclQueueImage.visibility = if (!isFromWebOnline) View.VISIBLE else View.GONE
        loadAds()
        if (!BaseActivity.isPremium()) {
            // Ads are preloaded only for users who are not premium.
            AdPreloader(this, AdPreloadCallback(this)).preload(false)
        }
        observeSession(castSessionManager)
    }

    fun prepareCasting() {
        val app = this.app
        // If screen mirroring is running, a stop broadcast is sent, the device is sent Home and
        // the flag is cleared, then this method runs again one second later to check the next
        // condition.
        if (app != null && app.isCasting) {
            val intent = Intent("STREAM_MJPEG")
            intent.putExtra("IS_STOP_STREAMING", true)
            intent.putExtra("IS_STOP_FROM_VIEW", false)
            sendBroadcast(intent)
            getConnectedDevice()?.getCapability(KeyControl::class.java)?.home(null)
            this.app?.isCasting = false
            runDelayed(1000L) { prepareCasting() }
        } else if (app != null && app.consentGiven) {
            sendBroadcast(Intent("STOP_DIRECT_AUDIO"))
            this.app?.consentGiven = false
            getAudioCaster().stopAudio(this.app)
            runDelayed(1000L) { prepareCasting() }
        } else if (listQueue.isNotEmpty()) {
            // Posted to the image view's message queue so the cast runs after the current setup
            // pass rather than inside it.
            binding.image.post {
                PhotoCastHelper.castPhoto(this, listQueue[currentPosition])
            }
        } else if (isFromWebOnline && imageOnline != null) {
            binding.image.post {
                imageOnline?.let { PhotoCastHelper.castPhoto(this, it) }
            }
        }
    }

    override fun onResume() {
        updateCastIcon()

        // Premium hides ads; otherwise they stay hidden while the device dialog is open so they do
        // not show over it.
        if (BaseActivity.isPremium()) {
            binding.viewAds.visibility = View.GONE
        } else {
            val dialog = deviceDialog
            if (dialog != null && dialog.isShowing()) {
                ViewUtils.hide(binding.viewAds)
            } else {
                binding.viewAds.visibility = View.VISIBLE
            }
        }
        // Returning to this screen without a connected device closes it with result -132 before
        // super.onResume runs.
        if (!isDeviceConnected()) {
            onDeviceDisconnected()
        }
        super.onResume()
    }


    fun loadAds() {
        if (!BaseActivity.isPremium()) {
            binding.viewAds.visibility = View.VISIBLE
            // The early returns mean exactly one ad type is requested: the native banner when
            // remote config enables it, otherwise the standard banner.
            if (getRemoteConfig().isNativeBannerEnabled(this)) {
                NativeBannerLoader(this, NativeBannerListener(this))
                    .load(0, "ca-app-pub-0000000000000000/0000000000")
                return
            }
            loadBannerAd(true)
            return
        }
        binding.viewAds.visibility = View.GONE
    }

    fun loadBannerAd(isGetFacebook: Boolean) {
        // The banner registers a lifecycle observer on its own lifecycle and reports to this
        // activity through its listener and info callback; isGetFacebook is passed to the listener
        // unchanged.
        bannerAdView = EcoBannerAdView(this, null).apply {
            adCode = "129"
            listener = BannerAdListener(1, this@PhotoCastActivity, isGetFacebook)
            lifecycle?.addObserver(BannerLifecycleObserver(this))
        }.also { bn ->
            bn.setInfoAdsCallback(BannerInfoCallback(this@PhotoCastActivity, 1))
        }
        bannerAdView?.load(binding.layoutAds)
    }

    override fun onDestroy() {
        // Frees the banner created by loadBannerAd; it is null when no standard banner was loaded.
        bannerAdView?.release()
        super.onDestroy()
    }

    fun scrollQueue(isRight: Boolean) {
        if (isRight) {
            // Example: with 5 items and currentPosition 4, moving right gives 5, which is not
            // below 5, so the strip stays on item 4.
            if (currentPosition + 1 < listQueue.size) {
                (binding.rclQueueImage.layoutManager as LinearLayoutManager).scrollToPosition(currentPosition + 1)
            } else {
                (binding.rclQueueImage.layoutManager as LinearLayoutManager).scrollToPosition(currentPosition)
            }
        } else {
            // Moving left from index 0 keeps the strip on item 0.
            if (currentPosition - 1 >= 0) {
                (binding.rclQueueImage.layoutManager as LinearLayoutManager).scrollToPosition(currentPosition - 1)
            } else {
                (binding.rclQueueImage.layoutManager as LinearLayoutManager).scrollToPosition(currentPosition)
            }
        }
    }

    fun updateCastIcon() {
        // Picks the icon from the current connection state; onResume calls this each time the
        // screen returns.
        if (isDeviceConnected()) {
            binding.icCasting.setImageResource(R.drawable.ic_cast_connected)
        } else {
            binding.icCasting.setImageResource(R.drawable.ic_cast_disconnected)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Full-screen mode is applied again whenever the window regains focus, for example
            // after a dialog closes.
            setFullScreen(this, false)
        }
    }

    override fun onHideBanner() {
        // Premium users never see the ad container, so hide and show requests are ignored for
        // them.
        if (!BaseActivity.isPremium()) {
            ViewUtils.hide(binding.viewAds)
        }
    }

    override fun onShowBanner() {
        if (!BaseActivity.isPremium()) {
            ViewUtils.show(binding.viewAds)
        }
    }
}
