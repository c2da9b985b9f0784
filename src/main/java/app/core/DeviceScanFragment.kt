/*
 * Runs the onboarding scan screen: it turns discovered devices into router rows, merges rows that
 * share an address, and switches the layout between the device list and a "no device" state.
 * scheduleScanStop records a deadline and posts pollTask, and checkScanDone uses that deadline to
 * pick the list or the empty state. A connect starts in connectRouter, which hands off to
 * connectDevice, a port probe or connectViaSdk; each marks the row 3223 and arms a 30 s timeout
 * that stopConnecting clears. While an enter animation runs, refreshDevices calls are folded into
 * flags and replayed later, and onDestroyView undoes every job, callback and listener set up here.
 */
package app.core

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.WebMirrorOnboardingActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity
import java.util.concurrent.Future
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeviceScanFragment : BaseBindingFragment<OnboardingFragment>() {
    /**
     * Backing list given to the adapter; connectDevice indexes it by adapter position, so it must
     * stay in the same order as the rows shown.
     */
    val routers = ArrayList<ItemRouter>()

    /**
     * Built in initData when a host is set, otherwise by refreshDevices on demand; row counts read
     * through it treat null as zero rows.
     */
    var routerAdapter: OnboardRouterAdapter? = null
    var onboardActivity: OnboardActivity? = null
    /**
     * connectDevice clears every callback on this handler before posting its 10 s follow-up, and
     * onDestroyView clears it too, so it holds at most that one task.
     */
    val mainHandler = lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Evaluated once and cached; it picks the layout, the title text and the analytics event names
     * all through the screen.
     */
    val isWebLayout by lazy {
        FeatureGate.isEnabled()
    }

    /**
     * At most one connector is kept: connectViaSdk releases the old one before creating another,
     * and onDestroyView releases and clears it.
     */
    var connector: DeviceConnector2? = null

    /**
     * Set only for the first-scan loader in refreshDevices; isScanIdle reports true when it is
     * null or finished.
     */
    var refreshJob: Job? = null
    var transitionJob: Job? = null
    /**
     * checkScanDone cancels it before each relaunch, so at most one poll coroutine runs.
     */
    var pollJob: Job? = null
    /**
     * Carries only the 30 s connect timeout; onDestroyView empties it completely.
     */
    val timeoutHandler = lazy {
        Handler(Looper.getMainLooper())
    }
    val pollHandler = lazy {
        Handler(Looper.getMainLooper())
    }
    @JvmField
    val bottomHandler = lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * True from the start of a connect attempt until stopConnecting or onDestroyView; canRescan
     * refuses a rescan while it is set.
     */
    var connecting = false
    /**
     * Volatile, so a write from one thread is seen by readers on another; it is set to the target
     * address together with connecting and cleared with it.
     */
    @Volatile
    var connectingIp: String? = null
    /**
     * True only for attempts started by connectDevice; the probe and SDK paths set it to false.
     */
    var connectingFromCast = false
    /**
     * Limits the list's entrance animation to one run, and becomes true only when scheduling it
     * did not throw.
     */
    var layoutAnimated = false

    /**
     * elapsedRealtime value 2.5 s after the last scheduleScanStop. 0 counts as already passed, so
     * checkScanDone shows the empty state at once.
     */
    var scanDeadline = 0L
    /**
     * Raised for each port probe and on destroy; each probe callback keeps the number it started
     * with, so a result from an older probe can be told apart.
     */
    var scanGeneration = 0
    /**
     * True from onCreateAnimation until stopRefreshCallbacks; refreshDevices only records its
     * arguments while it is set.
     */
    var animating = false
    /**
     * These three hold the merged arguments of refreshes deferred during an animation:
     * allowRefresh is ANDed, refreshForced is ORed, and refreshPending marks that one was asked
     * for.
     */
    @JvmField
    var refreshPending = false
    @JvmField
    var refreshForced = false
    @JvmField
    var allowRefresh = true
    /**
     * Future of the running port probe; it is cancelled with interruption before a new probe
     * starts and on destroy.
     */
    var pendingScan: Future<*>? = null
    /**
     * Put back to 1 by resetState, as on a fresh view.
     */
    @JvmField
    var scanCount = 1
    /**
     * checkScanDone launches the poll coroutine only while this is at most 2.
     */
    var scanRound = 1
    /**
     * Set the first time checkScanDone finds no rows. After that, refreshDevices ignores calls
     * without forceScan until resetState or onDestroyView clears it.
     */
    @JvmField
    var autoScanStopped = false
    /**
     * refreshDevices launches the list loader only while this is true; otherwise it just refreshes
     * the adapter and shows the empty state.
     */
    var firstScan = true
    /** Set by OnboardActivity: true once the network is back, false when it is lost. */
    @JvmField
    var networkAvailable = false

    /**
     * Posted 30 s after each connect attempt starts, on timeoutHandler.
     */
    val connectTimeoutTask = DelayedTask2(this, 1)

    val pollTask = DelayedTask2(this, 2)

    @JvmField
    val bottomTask = DelayedTask2(this, 3)

    /**
     * Registered in initData and removed in onDestroyView; the service listener below is paired
     * with ConnectionCache in the same way.
     */
    val deviceListener = DeviceListener(1, this)

    val serviceListener = ServiceListener(0, this)

    val animationHandlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Posted both on animationHandlerLazy and on the view by onCreateAnimation.
     */
    val animationTask = DelayedTask2(this, 0)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OnboardingFragment {
        return OnboardingFragment.inflate(inflater, container)
    }

    /** Takes the host again, for when the fragment is attached anew. */
    fun initActivity() {
        // The cast throws if the host is not an OnboardActivity.
        if (activity != null) onboardActivity = activity as OnboardActivity
    }

    /**
     * Runs before initData, so the adapter does not exist yet and scheduleScanStop counts zero
     * rows. If the host reports no discovery and no scan in progress, the empty state shows at
     * once.
     */
    override fun initViews() {
        if (activity != null) onboardActivity = activity as OnboardActivity

        AdManager.activate()
        scheduleScanStop()
        launchDelayed(500L, OnboardingActionRunnable(this, 1))
    }

    override fun initListeners() {
        setTouchAction(binding!!.layoutWebMirror, OnboardingActionRunnable(this, 2))
        setTouchAction(binding!!.faq, OnboardingActionRunnable(this, 3))

        binding!!.skip.clickWithDebounce(OnboardingClickAction(1, this))
        binding!!.icReload.setOnClickListener { OnboardingActionRunnable(this, 5).invoke() }
    }

    /**
     * Logs the show event, registers the two listeners, builds the adapter and styles the web
     * layout. It then arms the scan-stop check again now that the adapter exists.
     */
    override fun initData() {

        if (isWebLayout) {
            // The shared Analytics instance is created with argument 2 on first use; every logging
            // site in this class repeats this check.
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            Analytics.instance!!.logEvent("Ob_Selected_New_Show")
        } else {
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            Analytics.instance!!.logEvent("OnboardingScr6_Show")
        }

        getContext()?.let { EcoApManager.INSTANCE.initialize(it) }
        // runCatching swallows any exception from the retry, so initData carries on.
        runCatching {
            EcoApManager.instance?.retryPending()
        }

        // Each add must be matched by the remove in onDestroyView; otherwise the registries keep
        // calling into a fragment whose view is gone.
        DeviceRegistry4.listeners.add(deviceListener)
        ConnectionCache.listeners.add(serviceListener)

        AdManager.activate()
        // With no host, routerAdapter stays null and the list gets a null adapter until
        // refreshDevices builds one.
        onboardActivity?.let { a ->
            routerAdapter = OnboardRouterAdapter(
                a,
                routers,
                isWebLayout,
                OnboardingClickAction(0, this)
            ).also {
                it.setListener(OnboardingActionRunnable(this, 0))
            }
        }

        binding!!.rclRouter.setHasFixedSize(true)
        binding!!.rclRouter.adapter = routerAdapter

        if (!isWebLayout) {
            binding!!.imgHoliday.loadImage(R.drawable.bg_circle_holiday)
        }

        // With change animations off, notifyItemChanged on a row whose state flips to 3223 redraws
        // in place instead of cross-fading.
        val itemAnim = binding!!.rclRouter.itemAnimator
        if (itemAnim is SimpleItemAnimator) {
            itemAnim.supportsChangeAnimations = false
        }

        launchDelayed(8000L, OnboardingActionRunnable(this, 4))

        binding!!.background.setVisibility(View.GONE)
        binding!!.imgHoliday.setVisibility(View.VISIBLE)

        if (isWebLayout) {
            // A failure in this restyling, such as layoutParams of another type, is swallowed, and
            // the visibility and constraint steps below still run.
            runCatching {
                binding!!.txtTitleScanHoliday.setTextColorRes(
                    requireContext(),
                    R.color.color_262626
                )
                binding!!.txt.setFontRes(
                    requireContext(),
                    R.font.inter_regular
                )
                binding!!.txtTitleScanHoliday.textSize = 24f
                // Side margins come from the dimension resource, the top margin is a fixed 8 px
                // and the bottom is 0.
                val marginSide = resources.getDimensionPixelSize(R.dimen._22sdp)
                (binding!!.txtTitleScanHoliday.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    marginSide,
                    8,
                    marginSide,
                    0
                )
            }
            binding!!.imgHoliday.setVisibility(View.GONE)
            binding!!.bgNew.setBackgroundResource(R.drawable.bg_new_onboarding)
            binding!!.layoutBottom1.invisible()
            binding!!.txtTitleDesNew.visible()
            // Cloning, connecting and applyTo re-anchor layoutContent between txtTitleDesNew above
            // and layoutBottom1 below, in the bgNew constraint layout only.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding!!.bgNew)

            constraintSet.connect(
                binding!!.layoutContent.id,
                ConstraintSet.TOP,
                binding!!.txtTitleDesNew.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                binding!!.layoutContent.id,
                ConstraintSet.BOTTOM,
                binding!!.layoutBottom1.id,
                ConstraintSet.TOP
            )
            constraintSet.applyTo(binding!!.bgNew)
        }

        binding!!.txtTitleScanHoliday.text = getString(
            if (isWebLayout) {
                R.string.select_your_tv
            } else {
                R.string.scanning_completed
            }
        )
        binding!!.txtTitleScanHoliday.visible()
        // Called again here because initViews ran before the adapter existed; this call sees the
        // real row count.
        scheduleScanStop()
    }

    override fun initObservers() {}

    /**
     * Gives the new list to the adapter and, on the first fill, schedules the layout animation
     * once.
     */
    fun updateRouters(newItems: List<ItemRouter>) {
        // Returns without submitting if there is no adapter, binding or list view.
        val adapter = routerAdapter ?: return
        val oldItems = adapter.items
        val b = binding ?: return
        val recyclerView = b.rclRouter ?: return
        val isEmpty = oldItems.isEmpty()
        adapter.submitList(
            newItems,
            recyclerView
        )

        // isEmpty is read before submitList and oldItems.isNotEmpty after it on the same
        // reference, so this fires only when that list object itself went from empty to filled.
        if (!layoutAnimated && isEmpty && oldItems.isNotEmpty()) {
            val ctx = getContext() ?: return
            // layoutAnimated becomes true only if all three calls finish without throwing; on
            // failure a later call may try again.
            layoutAnimated = runCatching {
                recyclerView.layoutAnimation =
                    android.view.animation.AnimationUtils.loadLayoutAnimation(
                        ctx,
                        R.anim.layout_animation
                    )
                recyclerView.setLayoutAnimationListener(
                    ScanAnimationListener(
                        2,
                        recyclerView
                    )
                )
                recyclerView.scheduleLayoutAnimation()
            }.isSuccess
        }
    }


    /**
     * Removes any pending poll first, so repeated calls leave one poll queued. With no host, the
     * empty-state shortcut is skipped and the poll is always posted.
     */
    fun scheduleScanStop() {
        pollHandler.value.removeCallbacks(pollTask)
        val a = onboardActivity
        val count = routerAdapter?.items?.size ?: 0
        if (count < 1 && a != null && !a.isDiscoveryRunning() && !a.isScanInProgress()) {
            scanDeadline = 0L
            showNoDevice()
            return
        }
        // Example: a call at elapsedRealtime 10000 gives deadline 12500, with pollTask due at the
        // same moment.
        scanDeadline = SystemClock.elapsedRealtime() + 2500L
        pollHandler.value.postDelayed(pollTask, 2500L)
    }

    /**
     * Branches on the row count: with no rows it stops auto scanning once and may show the empty
     * state; with rows it keeps polling for early rounds and shows the list.
     */
    fun checkScanDone() {
        val routerCount = routerAdapter?.items?.size ?: 0
        if (routerCount < 1) {
            val a = onboardActivity
            // Guarded by autoScanStopped, so this runs once per auto scan. It stops the poll job,
            // reposts bottomTask 5 s out and launches ReturnAction on the host's scope on
            // Dispatchers.Default.
            if (a != null && !autoScanStopped) {
                pollJob?.cancel(null)
                pollJob = null
                autoScanStopped = true
                bottomHandler.value.removeCallbacks(bottomTask)
                bottomHandler.value.postDelayed(bottomTask, 5000L)
                val action = ReturnAction(
                    13,
                    a,
                    this
                )
                a.lifecycleScope.launch(
                    Dispatchers.Default,
                    block = ActivityCoroutineBlock(a, action, null, 0) as suspend CoroutineScope.() -> Unit
                )
            }
            val current = onboardActivity
            // Before the deadline the empty state waits while a scan is still running
            val shouldShowNoDevice = SystemClock.elapsedRealtime() >= scanDeadline ||
                    !(current != null && current.isScanInProgress())
            // Example: deadline 12500, now 12000 and a scan still running, so it waits; at 12600
            // the deadline has passed and the empty state shows even if the scan runs on.
            if (shouldShowNoDevice) {
                showNoDevice()
            }
            return
        }
        // Rows exist, so the pending poll is dropped. The poll coroutine is relaunched only in
        // rounds 1 and 2 while the host has no cast connection.
        pollHandler.value.removeCallbacks(pollTask)
        val a = onboardActivity
        if (a != null && scanRound <= 2 && !a.isCastConnected()) {
            pollJob?.cancel(null)
            pollJob = lifecycleScope.launch(
                block = ChannelSuspendLambda(
                    this,
                    null,
                    7
                ) as suspend CoroutineScope.() -> Unit
            )
        }
        // Switches to the list view: title and prompt text, the bottom layout only in the non-web
        // layout, and the empty-state content hidden.
        val b = binding ?: return
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent(if (isWebLayout) "Ob_Selected_New_Done_Show" else "OnbScanScr_Done_Show")
        b.txtTitleScanHoliday.text = getString(
            if (isWebLayout) {
                R.string.select_your_tv
            } else {
                R.string.scanning_completed
            }
        )
        b.txt.text = getString(R.string.select_device_to_connect)
        if (isWebLayout) {
            b.layoutBottom1.invisible()
        } else {
            b.layoutBottom1.visible()
        }
        b.layoutBottom2.gone()
        b.rclRouter.visible()
        (b.animatedView.contentNoDevice as ConstraintLayout).gone()
    }

    /**
     * The timeout is removed even when nothing is connecting. The state reset and the forced
     * refresh happen only if connecting was true, so a repeat call does nothing more.
     */
    fun stopConnecting(refresh: Boolean) {
        timeoutHandler.value.removeCallbacks(connectTimeoutTask)
        if (!connecting) return
        connecting = false
        connectingIp = null
        connectingFromCast = false
        // The forced refresh bypasses autoScanStopped and needs the fragment to still be added.
        if (refresh && isAdded) {
            refreshDevices(
                animation = true,
                forceScan = true
            )
        }
    }

    /**
     * Back to the start of a scan after the network is lost: the pending poll and refresh stop,
     * and the auto scan and its retry count are armed again, as for a new view.
     */
    fun resetState() {
        refreshJob?.cancel(null)
        refreshJob = null
        pollJob?.cancel(null)
        pollJob = null
        pollHandler.value.removeCallbacks(pollTask)
        bottomHandler.value.removeCallbacks(bottomTask)
        // Clearing the stop flag lets refreshDevices run again without forceScan.
        autoScanStopped = false
        scanCount = 1
    }

    /**
     * resolveTarget decides the route: ResultError carries a ConnectableDevice for connectDevice,
     * ResultOk connects to the row's own address, and anything else ends the attempt and rescans.
     */
    fun connectRouter(router: ItemRouter, position: Int) {
        val deviceManager = if (onboardActivity != null) {
            BaseCastActivity.getDiscoveryManager()
        } else {
            null
        }
        // Without a host, no discovery manager is asked and an empty list is passed.
        val devices = deviceManager?.compatibleDevices?.values
        when (val result = CoroutineScopes.resolveTarget(
            router,
            devices ?: emptyList(),
            DeviceRegistry4.getAllDevices()
        )) {
            is ResultError -> connectDevice(
                result.value,
                router,
                position
            )

            is ResultOk -> {
                // State and the 30 s timeout are set before the route is chosen, so the SDK path
                // and the probe share one timeout.
                val targetIp = router.ipAddress
                connecting = true
                connectingIp = targetIp
                connectingFromCast = false
                timeoutHandler.value.removeCallbacks(connectTimeoutTask)
                timeoutHandler.value.postDelayed(
                    connectTimeoutTask,
                    30000L
                )
                // A false availability check sends the row to connectViaSdk; otherwise the address
                // is port-probed first.
                if (!HostResolver.isAvailable(router.ipAddress)) {
                    connectViaSdk(
                        router,
                        position
                    )
                } else {
                    router.stateConnect = 3223
                    routerAdapter?.notifyItemChanged(position)
                    // The old probe is cancelled and the generation raised, so any late callback
                    // from it carries a stale number.
                    pendingScan?.cancel(true)
                    val generation = ++scanGeneration
                    val probeIp = router.ipAddress
                    // Uses the registered device's port, or 7000 when the registry has no entry
                    // for that address.
                    val port = DeviceRegistry4.findDevice(probeIp)?.port ?: 7000
                    pendingScan = PortProbe.probe(
                        probeIp,
                        port,
                        ProbeResultCallback(generation, this, probeIp)
                    )
                }
            }

            else -> {
                stopConnecting(false)
                refreshDevices()
            }
        }
    }

    /**
     * A row with the web browser icon opens web onboarding instead of connecting. Without a host,
     * nothing after the AirPlay step runs and connecting stays false.
     */
    fun connectDevice(device: ConnectableDevice, router: ItemRouter, position: Int) {
        if (router.redId == R.drawable.ic_web_browser_player) {
            openWebOnboarding(true)
            return
        }
        if (AirPlayCheck.isActive()) {
            onboardActivity?.stopDirectAudio()
        }
        onboardActivity?.let { a ->
            val targetIp = device.ipAddress
            connecting = true
            connectingIp = targetIp
            connectingFromCast = true
            timeoutHandler.value.removeCallbacks(connectTimeoutTask)
            timeoutHandler.value.postDelayed(
                connectTimeoutTask,
                30000L
            )
            val application = a.castApplication
            application?.connectedDevice = device
            application?.connectedDevice?.addListener(onboardActivity)
            // Indexes routers by the adapter position, so the position must be valid in that list.
            routers[position].stateConnect = 3223
            routerAdapter?.notifyItemChanged(position)
            // Services whose id contains webOS or Netcast get PIN pairing set before connect() and
            // skip the delayed follow-ups below.
            val requiresMirror =
                device.serviceId.contains("webOS") ||
                        device.serviceId.contains("Netcast")
            if (requiresMirror) {
                device.setPairingType(DeviceService.PairingType.PIN_CODE)
            }
            device.connect()
            if (!requiresMirror) {
                // The host gets the pending device with lastDeviceTime 0, and ConnectDelayRunnable
                // runs after 1.5 s. Any earlier mainHandler task is dropped before the 10 s
                // follow-up is posted.
                a.prepareConnection()
                a.pendingDevice = device
                a.lastDeviceTime = 0L
                a.connectHandler.value.postDelayed(
                    ConnectDelayRunnable(
                        a,
                        0
                    ),
                    1500L
                )
                mainHandler.value.removeCallbacksAndMessages(null)
                mainHandler.value.postDelayed(
                    TaskDispatcher4(
                        7,
                        a,
                        this
                    ),
                    10000L
                )
            }
        }
    }

    /**
     * Leaves early in three cases: a session-id address, an address with no registry device (which
     * also rescans), or no host. stopConnecting resets the state set by connectRouter in each
     * case.
     */
    fun connectViaSdk(router: ItemRouter, position: Int) {
        if (SessionManager.isSessionId(router.ipAddress)) {
            stopConnecting(false)
            return
        }
        val device = DeviceRegistry4.findDevice(router.ipAddress)
        if (device == null) {
            stopConnecting(false)
            refreshDevices()
            return
        }
        val a = onboardActivity
        if (a == null) {
            stopConnecting(false)
            return
        }
        // Resets the SDK only when it is the current connection type; any failure is ignored.
        if (AirPlayCheck.connectionType == ConnectionType.CONNECT_SDK) {
            runCatching {
                a.resetConnectSdk()
            }
        }
        val targetIp = router.ipAddress
        connecting = true
        connectingIp = targetIp
        connectingFromCast = false
        timeoutHandler.value.removeCallbacks(connectTimeoutTask)
        timeoutHandler.value.postDelayed(
            connectTimeoutTask,
            30000L
        )
        router.stateConnect = 3223
        routerAdapter?.notifyItemChanged(position)
        // The previous connector is released before the new one takes over, so two connectors
        // never run at once.
        connector?.release()
        connector =
            DeviceConnector2(a).also {
                it.connect(
                    device,
                    DeviceConnectCallback(
                        router,
                        this
                    ),
                    DeviceConnectCallback(
                        this,
                        router
                    ),
                    OnboardingActionRunnable(
                        this,
                        8
                    ),
                    OnboardingActionRunnable(
                        this,
                        9
                    )
                )
            }
    }

    /**
     * Logs the click for the active layout, builds the intent through IntentConfigurator with
     * fromNoDevice, starts the activity and finishes the host, leaving the scan screen.
     */
    fun openWebOnboarding(fromNoDevice: Boolean) {
        if (isWebLayout) {
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            Analytics.instance!!.logEvent("Ob_Selected_New_NoDevice_Web_Clicked")
        } else {
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            Analytics.instance!!.logEvent("OnbScanScr_NoDevice_Web_Clicked")
        }
        val intentBuilder = IntentConfigurator(
            this,
            fromNoDevice,
            2
        )
        // requireContext throws if the fragment is not attached.
        val intent = Intent(
            requireContext(),
            WebMirrorOnboardingActivity::class.java
        )
        intentBuilder.configure(intent)
        startActivity(intent)
        onboardActivity?.finish()
    }

    /**
     * Hides the host's ad-loading view and swaps the list for the empty-state content. The web
     * layout shows the Lottie view, the other shows the static image.
     */
    fun showNoDevice() {
        val b = binding ?: return
        val layout = b.animatedView
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        Analytics.instance!!.logEvent(if (isWebLayout) "Ob_Selected_New_NoDevice_Show" else "OnbScanScr_NoDevice_Show")
        onboardActivity?.let { a ->
            (a.binding as OnboardBinding).llLoadingAds.setVisibility(View.GONE)
        }
        b.txtTitleScanHoliday.text =
            getString(R.string.scanning_navailable_tv)
        b.txt.text = getString(R.string.no_device_found_yet)
        b.layoutBottom1.gone()
        b.layoutBottom2.visible()
        b.rclRouter.gone()
        if (isWebLayout) {
            (layout.imgNoDevice as AppCompatImageView).invisible()
            (layout.lottieNoDevice as LottieAnimationView).visible()
        } else {
            (layout.imgNoDevice as AppCompatImageView).visible()
            (layout.lottieNoDevice as LottieAnimationView).invisible()
        }
        (layout.contentNoDevice as ConstraintLayout).visible()
    }

    // Connection states: 1121 connected, 3223 connecting, 2342 idle
    fun toRouter(device: ConnectableDevice) =
        ItemRouter(
            id = device.id,
            redId = if ((device.friendlyName ?: "Unknown").contains("stick", ignoreCase = true)) {
                R.drawable.ic_stick
            } else {
                R.drawable.ic_ion_tv
            },
            name = device.friendlyName ?: "Unknown",
            description = device.serviceId,
            stateConnect = when {
                device.isConnected && onboardActivity?.isCastConnected() == true -> 1121
                device.isConnecting -> 3223
                else -> 2342
            },
            ipAddress = device.ipAddress
        )

    /**
     * Rows are keyed by non-blank address, or by "id:" plus the id. Groups of two or more go to
     * mergeDeviceGroup and single rows to createWebRouter. Rows with a null address are then
     * dropped, and toSet removes equal rows while keeping first-seen order.
     */
    fun mergeRouters(devices: List<ItemRouter>): ArrayList<ItemRouter> {
        val displayDevices = mutableListOf<ItemRouter>()
        // Rows described as AndroidTV are passed to handleDevices as a separate mutable copy; the
        // grouping below still uses all rows.
        val previewDevices = devices.filter {
            it.description.contains(
                "AndroidTV"
            )
        }
        AnalyticsKt.handleDevices(previewDevices.toMutableList())
        devices.groupBy {
            it.ipAddress?.takeIf { ip -> ip.isNotBlank() } ?: "id:${it.id}"
        }.forEach { (_, items) ->
            displayDevices.add(
                if (items.size >= 2) {
                    mergeDeviceGroup(items)
                } else {
                    createWebRouter(items)
                }
            )
        }
        val finalDevices = displayDevices
            .filter { it.ipAddress != null }
            .toSet()
            .toList()
        return ArrayList(finalDevices)
    }

    // Picks the entry that represents a group of routers sharing one address
    private fun mergeDeviceGroup(items: List<ItemRouter>): ItemRouter {
        // Priority: AIRPLAY_TV first, then Chromecast (unless the DLNA check below prefers DLNA),
        // then DLNA, then the first other row.
        if (items.any { it.description.contains("AIRPLAY_TV") }) {
            val airPlay = items.firstOrNull { it.description.contains("AIRPLAY_TV") }
            return if (airPlay != null) mergeGroup(airPlay, items) else createWebRouter(items)
        }
        if (items.any { it.description.contains("Chromecast") }) {
            val chromecast = items.firstOrNull { it.description.contains("Chromecast") }
            val dlna = items.firstOrNull { it.description.contains("DLNA") }
            if (dlna != null) {
                val dlnaIp = dlna.ipAddress
                // DLNA beats Chromecast only when its address is non-empty, a host is set, the
                // discovery manager knows a device at that address and isDlnaPreferred accepts it.
                if (dlnaIp != null && dlnaIp.length != 0 && onboardActivity != null) {
                    val dlnaDevice = BaseCastActivity.getDiscoveryManager()
                        ?.compatibleDevices
                        ?.values
                        ?.firstOrNull { it.ipAddress == dlna.ipAddress }
                    if (dlnaDevice != null && DeviceChecks.isDlnaPreferred(dlnaDevice)) {
                        val preferred = items.firstOrNull { it.description.contains("DLNA") }
                        return if (preferred != null) mergeGroup(preferred, items) else createWebRouter(items)
                    }
                }
            }
            return if (chromecast != null) mergeGroup(chromecast, items) else createWebRouter(items)
        }
        if (items.any { it.description.contains("DLNA") }) {
            val dlna = items.firstOrNull { it.description.contains("DLNA") }
            return if (dlna != null) mergeGroup(dlna, items) else createWebRouter(items)
        }
        // No row here mentions DLNA, because that branch already returned, so this picks the first
        // row; createWebRouter is reached only for an empty group.
        val other = items.firstOrNull { !it.description.contains("DLNA") }
        return if (other != null) mergeGroup(other, items) else createWebRouter(items)
    }

    /**
     * Id, name, address and icon come from primary. Descriptions are de-duplicated and joined with
     * ", ". State prefers 1121, then 3223, then primary's own, so rows in 2342 and 3223 give 3223.
     */
    private fun mergeGroup(primary: ItemRouter, items: List<ItemRouter>): ItemRouter {
        val (name, ip, icon) = Triple(
            primary.name,
            primary.ipAddress,
            primary.redId
        )
        val descriptions = items.map { it.description }.toSet()
        val state = when {
            items.any { it.stateConnect == 1121 } -> 1121
            items.any { it.stateConnect == 3223 } -> 3223
            else -> primary.stateConnect
        }
        return ItemRouter(
            id = primary.id,
            redId = icon,
            name = name,
            description = descriptions.joinToString(", "),
            stateConnect = state,
            ipAddress = ip
        )
    }

    /**
     * Merges repeated deferred calls: (true, false) then (false, true) leave allowRefresh false
     * and refreshForced true.
     */
    fun deferRefresh(animation: Boolean, forceScan: Boolean) {
        allowRefresh = allowRefresh && animation
        refreshForced = refreshForced || forceScan
        refreshPending = true
    }

    /**
     * Does nothing unless an animation is marked as running. A deferred refresh is replayed
     * through DispatchTask posted to the handler, so it runs on a later loop turn rather than
     * inline.
     */
    fun stopRefreshCallbacks() {
        if (!animating) return
        animating = false
        animationHandlerLazy.value.removeCallbacks(animationTask)
        if (refreshPending) {
            animationHandlerLazy.value.post(DispatchTask(
                14,
                this
            ))
        }
    }

    /**
     * The animation check comes first, so calls made during an animation are recorded even if the
     * fragment is not added. After that, calls are dropped when not added, or when auto scan has
     * stopped and forceScan is false.
     */
    fun refreshDevices(
        animation: Boolean = false,
        forceScan: Boolean = false
    ) {
        if (animating) {
            deferRefresh(animation, forceScan)
            return
        }
        if (!isAdded || autoScanStopped && !forceScan) return
        val b = binding ?: return
        val recyclerView = b.rclRouter ?: return
        val host = onboardActivity
        // Builds the adapter here if initData could not, then attaches it to the list view.
        if (host != null && routerAdapter == null) {
            routerAdapter = OnboardRouterAdapter(
                host,
                routers,
                isWebLayout,
                OnboardingClickAction(0, this)
            )
                .also {
                    it.setListener(OnboardingActionRunnable(this, 0))
                }
            recyclerView.adapter = routerAdapter
        }
        // Any earlier loader is cancelled, so only the newest refresh fills the list.
        refreshJob?.cancel(null)
        refreshJob = null
        // The first scan loads rows on Dispatchers.Default; later calls only refresh the adapter
        // with the scroll kept and show the empty state.
        if (firstScan) {
            refreshJob = lifecycleScope.launch(Dispatchers.Default) {
                RouterListLoader2(this@DeviceScanFragment, animation, 1).run()
            }
            return
        }
        routerAdapter?.refreshPreservingScroll(recyclerView)
        showNoDevice()
    }

    /**
     * An empty list gives a placeholder web browser row with a null address, which mergeRouters
     * then filters out.
     */
    fun createWebRouter(devices: List<ItemRouter>): ItemRouter {
        val headDevice = devices.firstOrNull()
        if (headDevice == null) {
            val fallbackName =
                activity?.getString(R.string.web_browser_player) ?: "Web Browser Player"
            return ItemRouter(
                id = "UnKnow",
                redId = R.drawable.ic_web_browser_player,
                name = "UnKnow",
                description = fallbackName,
                stateConnect = 2342,
                ipAddress = null
            )
        }
        val (name, ip, icon) = Triple(
            headDevice.name,
            headDevice.ipAddress,
            headDevice.redId
        )
        var resolvedName = name
        var resolvedIp = ip
        var resolvedIcon = icon
        val description = devices.map { it.description }.toSet().joinToString(", ")
        // For an AndroidTV head row, the icon becomes the web browser player, which connectDevice
        // routes to web onboarding, and only the head row's description is kept; otherwise the
        // descriptions are joined.
        val finalDescription =
            if (headDevice.description.contains("AndroidTV", true)
                || headDevice.description.contains("AndroidTV2", true)
            ) {
                resolvedIcon = R.drawable.ic_web_browser_player
                headDevice.description
            } else {
                description
            }
        return ItemRouter(
            id = headDevice.id,
            redId = resolvedIcon,
            name = resolvedName,
            description = finalDescription,
            stateConnect = headDevice.stateConnect,
            ipAddress = resolvedIp
        )
    }

    /**
     * Clears the animation flags first, so no deferred refresh is replayed. It then cancels jobs,
     * handler callbacks, the connect state, the connector and the probe. The generation bump marks
     * any probe result still on its way as stale.
     */
    override fun onDestroyView() {
        animationHandlerLazy.value.removeCallbacks(animationTask)
        animating = false
        refreshPending = false
        allowRefresh = true
        refreshForced = false
        transitionJob?.cancel(null)
        transitionJob = null
        pollJob?.cancel(null)
        pollJob = null
        pollHandler.value.removeCallbacks(pollTask)
        bottomHandler.value.removeCallbacks(bottomTask)
        autoScanStopped = false
        timeoutHandler.value.removeCallbacksAndMessages(null)
        connecting = false
        connectingIp = null
        connectingFromCast = false
        mainHandler.value.removeCallbacksAndMessages(null)
        connector?.release()
        connector = null
        pendingScan?.cancel(true)
        pendingScan = null
        scanGeneration++
        DeviceRegistry4.listeners.remove(deviceListener)
        ConnectionCache.listeners.remove(serviceListener)
        // If AdManager was active, it is switched off and a ConnectionCache refresh is scheduled
        // with false; any failure is swallowed.
        val wasEnabled = AdManager.active
        AdManager.active = false
        if (wasEnabled) {
            runCatching {
                ConnectionCache.INSTANCE.scheduleRefresh(false)
            }
        }
        if (!AdManager.active) {
            AirPlayCheck.isReady()
        }
        timeoutHandler.value.removeCallbacksAndMessages(null)
        bottomHandler.value.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** Added and its view still there, so the views may be touched. */
    fun isAlive(): Boolean = isViewReady()

    /**
     * Same result as isAlive.
     */
    fun isActive(): Boolean = isAlive()

    /** Nothing is connecting, so a new scan may start. */
    fun canRescan(): Boolean = isAlive() && !connecting

    /**
     * True when no loader job exists or it has finished.
     */
    fun isScanIdle(): Boolean = refreshJob?.isActive != true

    /**
     * Widens the Int delay to Long for launchDelayed.
     */
    fun postDelayed(delayMs: Int, action: () -> Any?) = launchDelayed(delayMs.toLong(), action)

    /** refreshDevices with its defaults by mask: bit 1 leaves animation false, bit 2 leaves forceScan false. */
    fun scanWithFlags(flags: Int) = refreshDevices(flags and 1 == 0, flags and 2 == 0)

    /** The host activity the scan runs for; null before it is attached. */
    val scanTarget: OnboardActivity? get() = onboardActivity

    /** The address being connected to, if any. */
    val connectedIpAddress: String? get() = connectingIp

    fun toItemRouter(device: ConnectableDevice) = toRouter(device)

    fun prepareRouters(devices: List<ItemRouter>) = mergeRouters(devices)

    /**
     * Static entry that forwards to scanWithFlags: flags 0 gives refreshDevices(true, true), and
     * flags 3 gives (false, false).
     */
    companion object {
        @JvmStatic
        fun scanWithFlags(fragment: DeviceScanFragment, flags: Int) = fragment.scanWithFlags(flags)
    }

    /**
     * Only entering transitions with a resource are handled; if loading fails it returns null and
     * leaves animating false.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, animResId: Int): Animation? {
        if (!enter || animResId == 0) return null
        val animation = runCatching {
            AnimationUtils.loadAnimation(
                requireContext(),
                animResId
            )
        }.getOrNull() ?: return null
        // Example: a 300 ms animation gives 800 ms, while a 6000 ms one is clamped to 5000 ms.
        val duration = (animation.computeDurationHint() + 500L).coerceIn(500L, 5000L)
        animating = true
        animationHandlerLazy.value.removeCallbacks(animationTask)
        animationHandlerLazy.value.postDelayed(
            animationTask,
            duration
        )
        animation.setAnimationListener(ScanAnimationListener(
            1,
            this
        ))
        // The task is posted a second time on the view with the unclamped hint plus 500 ms;
        // removeCallbacks drops only the copy queued on the view, not the one on the handler.
        view?.removeCallbacks(animationTask)
        view?.postDelayed(
            animationTask,
            animation.computeDurationHint() + 500
        )
        return animation
    }
}
