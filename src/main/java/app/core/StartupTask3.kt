/*
 * Runs several startup coroutine bodies through one two-argument function object, with the kind
 * value choosing the body and primary, secondary and captured holding that body's inputs. A caller
 * builds an instance through a constructor and later calls invoke with a receiver (a coroutine
 * scope, flow collector or producer scope) and a continuation. invoke passes the receiver to
 * create, which builds a fresh instance of the same kind carrying that receiver, and then starts
 * that copy's invokeSuspend. Which field holds which input differs by kind, so create and
 * invokeSuspend must agree on the mapping. Kinds 4 and 6 mostly change process-wide singletons and
 * preferences.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import app.core.PrefsStore as Prefs
import android.app.Activity
import android.content.Context
import android.util.Log
import com.connectsdk.DefaultPlatform
import com.connectsdk.discovery.CapabilityFilter
import com.connectsdk.discovery.DiscoveryManager
import com.obrinex.screenmirroring.casttotv.miracast.startup.DiscoveryInitializer
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.channels.ClosedSendChannelException
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope as CoroutineScopeRef
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.async
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Two-argument suspend blocks used at startup, selected by [kind] (kind 0 moved to
 * held/copies/app/core/StartupTask3.roles.kt):
 * 6 runs remote config work, 1 collects a channel flow,
 * 2 and 3 read and update the data store, 4 initializes device discovery,
 * 5 watches a file and 7 completes a deferred with the result of a block.
 */
class StartupTask3 : (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    /**
     * Set once at construction and never changed. Every when in create, invoke and invokeSuspend
     * branches on it, and any value outside 1 to 6 takes the final branch, which completes a
     * deferred.
     */
    @JvmField
    val kind: Int

    /**
     * First input slot: the collector for kind 1, the data store for kind 3, the discovery
     * initializer for kind 4, the activity for kind 6 and the deferred for the remaining kinds.
     * Kinds 2 and 5 leave it null.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second input slot, fixed at construction: the channel flow (1), the data store (2), the
     * update function (3), the awaited deferred (4), the watched file (5), the ready callback (6),
     * or the block whose result completes the deferred (other kinds).
     */
    @JvmField
    val secondary: Any?

    @JvmField
    var captured: Any? = null

    /**
     * Builds the data-store update kind and keeps the block as a one-argument suspend function.
     * captured stays null until create fills in the receiver, and the completion argument is not
     * stored.
     */
    constructor(store: DataStore<Any?>?, block: ((Any?, Any?) -> Any?)?, completion: Continuation<*>?) {
        kind = 3
        primary = store
        secondary = block as (suspend (Any?) -> Any?)?
    }

    /**
     * Builds the deferred-completing kind, storing the deferred and the block the same way the
     * data-store constructor does. Here kind is always 7.
     */
    constructor(deferred: CompletableDeferred<Any?>?, block: ((Any?, Any?) -> Any?)?, completion: Continuation<*>?) {
        kind = 7
        primary = deferred
        secondary = block as (suspend (Any?) -> Any?)?
    }

    /**
     * Puts the single input into secondary, which kinds 2 and 5 read as their store or file, and
     * leaves primary and captured null.
     */
    constructor(value: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        secondary = value
    }

    /**
     * Two-input form. create uses it for kind 1, with the collector in primary and the flow in
     * secondary.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Three-input form that also fills captured. create uses it for kinds 4 and 6, where captured
     * holds the context or the finished task instead of a receiver.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        captured = first
        primary = second
        secondary = third
    }

    /**
     * Returns a new instance of the same kind that carries this instance's inputs plus the
     * receiver given as value. This lets one template be started many times without its own fields
     * being overwritten. Kinds 4 and 6 copy captured instead and ignore value, because their
     * captured slot already holds the context or the task.
     */
    fun create(value: Any?, completion: Continuation<*>?): StartupTask3 {
        when (kind) {
            // Kind 0 moved to held/copies/app/core/StartupTask3.roles.kt: nothing constructs it.
            1 -> {
                val task = StartupTask3(primary as FlowCollector<Any?>?, secondary as ChannelFlow<Any?>?, completion, 1)
                task.captured = value
                return task
            }
            2 -> {
                // Kind 2 keeps the store in secondary and takes the flow collector as its
                // receiver.
                val task = StartupTask3(secondary as DataStore<Any?>?, completion, 2)
                task.captured = value
                return task
            }
            3 -> {
                // The update function goes through the data-store constructor, which sets kind 3
                // again on the copy.
                val task = StartupTask3(primary as DataStore<Any?>?, secondary as (suspend (Any?) -> Any?)? as ((Any?, Any?) -> Any?)?, completion)
                task.captured = value
                return task
            }
            4 -> return StartupTask3(
                captured as Context?,
                primary as DiscoveryInitializer?,
                secondary as Deferred<*>?,
                completion,
                4
            )
            5 -> {
                val task = StartupTask3(secondary as File?, completion, 5)
                task.captured = value
                return task
            }
            6 -> return StartupTask3(captured as Task<*>?, primary as Activity?, secondary as (() -> Any?)?, completion, 6)
            else -> {
                // Every other kind, 7 included, is rebuilt through the deferred constructor, so
                // the copy's kind is 7 whatever this instance's kind was.
                val task = StartupTask3(primary as CompletableDeferred<Any?>?, secondary as (suspend (Any?) -> Any?)? as ((Any?, Any?) -> Any?)?, completion)
                task.captured = value
                return task
            }
        }
    }

    /**
     * Entry point for callers that treat this object as a suspend block with a receiver: p1 is the
     * receiver and p2 the continuation. Each cast checks the receiver's type for its kind before
     * the receiver reaches create, and a non-null value of the wrong type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = when (kind) {
            1 -> create(p1 as CoroutineScopeRef?, null)
            2 -> create(p1 as FlowCollector<Any?>?, null)
            3 -> create(p1 as CoroutineScopeRef?, null)
            4 -> create(p1 as CoroutineScopeRef?, null)
            5 -> create(p1 as ProducerScope<*>?, null)
            6 -> create(p1 as CoroutineScopeRef?, null)
            else -> create(p1 as CoroutineScopeRef?, null)
        }
        // startCoroutineUninterceptedOrReturn runs the copy's body on the calling thread without a
        // dispatcher hop. It returns either the body's result or COROUTINE_SUSPENDED when the body
        // suspends, in which case the result is delivered to p2 later.
        return suspend { task.invokeSuspend(Unit) }.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
    }

    /**
     * Meant to be called on a copy made by create, because several kinds read the receiver from
     * captured and cast it to a non-null type, so a null there fails the cast.
     */
    suspend fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            // Kind 0 moved to held/copies/app/core/StartupTask3.roles.kt: nothing constructs it.
            1 -> {
                // captured is the scope that create stored. The producer is launched in that
                // scope, so cancelling the scope also stops the producer.
                val scope = captured as CoroutineScopeRef
                val collector = primary as FlowCollector<Any?>
                val source = secondary as ChannelFlow<Any?>
                // The producer is started before collection begins, so emitAll reads from a
                // channel already being filled.
                collector.emitAll(source.produceImpl(scope))
                return Unit
            }
            2 -> {
                val store = secondary as DataStore<Any?>
                val collector = captured as FlowCollector<Any?>
                // The store's data flow: the first state read in the store's scope, then the
                // updates of its cache; a read error is rethrown to the collector.
                collector.emitAll(store.data)
                return Unit
            }
            3 -> {
                val store = primary as DataStore<Any?>
                // The update is queued to the store's writer; whatever the writer completes it
                // with becomes this block's return value.
                return store.updateData(secondary as suspend (Any?) -> Any?)
            }
            // Sets up device discovery in a fixed order: discovery init and class preloading, then
            // waiting on the deferred, then starting each subsystem. The SmartView, discovery,
            // hook, gate and probe steps each catch their own errors, so a failure there is
            // recorded or logged and the later steps still run.
            4 -> {
                val done: Any = Unit
                run {
                    run {
                        DiscoveryManager.init(captured as Context)
                        // Service classes are resolved through the loader that loaded
                        // DiscoveryManager. A null loader skips preloading entirely.
                        val classLoader = DiscoveryManager::class.java.classLoader
                        if (classLoader != null) {
                            val deviceServiceMap = DefaultPlatform.getDeviceServiceMap()
                            // Load every registered device service class up front
                            for ((key, value) in deviceServiceMap) {
                                try {
                                    // Class.forName with initialize set to true also runs each
                                    // class's static initializers now. A name that fails to load
                                    // or initialize is caught, and the loop goes on to the value
                                    // and then to the next entry.
                                    Class.forName(key, true, classLoader)
                                } catch (e: Throwable) {
                                    kotlin.Result.failure<Any?>(e)
                                }
                                try {
                                    Class.forName(value, true, classLoader)
                                } catch (e: Throwable) {
                                    kotlin.Result.failure<Any?>(e)
                                }
                            }
                        }
                        val deferred = secondary as Deferred<*>
                        // Suspends until the deferred passed in at construction completes. Every
                        // step below starts only after that, and a failed deferred rethrows here
                        // and ends this block before any of them runs.
                        deferred.await()
                    }
                }
                val context = captured as Context
                try {
                    // The shared instance is created only when none exists, so a second run reuses
                    // it. Failures in creation or start are recorded to Crashlytics rather than
                    // thrown.
                    if (SmartViewManager.instance == null) {
                        SmartViewManager.instance = SmartViewManager(7, false)
                    }
                    val registry = SmartViewManager.instance
                    registry?.start(context)
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                try {
                    // Three filters: video playback with media and volume control, image display,
                    // and audio playback with media and volume control.
                    val filters = arrayOf(
                        CapabilityFilter("MediaPlayer.Play.Video", "MediaControl.Any", "VolumeControl.Any"),
                        CapabilityFilter("MediaPlayer.Display.Image"),
                        CapabilityFilter("MediaPlayer.Play.Audio", "MediaControl.Any", "VolumeControl.Any")
                    )
                    val instance = DiscoveryManager.getInstance()
                    instance.setPairingLevel(DiscoveryManager.PairingLevel.ON)
                    instance.setCapabilityFilters(*filters)
                    val networkMonitor = NetworkInfo2
                    // Scanning starts only while Wi-Fi is enabled. Otherwise the pairing level and
                    // filters are set, but start is not called here.
                    if (NetworkInfo2.isWifiEnabled()) {
                        instance.start()
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                val context1 = captured as Context
                var hookOutcome: Any?
                try {
                    EcoApManager.INSTANCE.initialize(context1)
                    hookOutcome = done
                } catch (e: Throwable) {
                    // A thrown error becomes a failure Result, so the check below can record it to
                    // Crashlytics and setup goes on.
                    hookOutcome = kotlin.Result.failure<Any?>(e)
                }
                val hookError = (hookOutcome as? kotlin.Result<*>)?.exceptionOrNull()
                if (hookError != null) {
                    FirebaseCrashlytics.getInstance().recordException(hookError)
                }
                val paceStarted = DiscoveryCoordinator.initialized
                val context2 = captured as Context
                // compareAndSet lets only the first caller in the process run this block. Later
                // kind-4 runs skip it, so this code adds the coordinator listener at most once.
                if (DiscoveryCoordinator.initialized.compareAndSet(false, true)) {
                    DiscoveryCoordinator.context = context2.applicationContext
                    NetworkInfo2.register(context2)
                    val status = NetworkInfo2.current
                    if (status.isValid()) {
                        // The last key joins the network key with the VPN flag. If key() gives
                        // net1 and vpn prints as true, lastKey becomes net1|vpn=true, while
                        // lastNetwork keeps only net1.
                        DiscoveryCoordinator.lastKey = status.key() + "|vpn=" + status.vpn
                        DiscoveryCoordinator.lastNetwork = status.key()
                    }
                    val paceListener = DiscoveryCoordinator.listener
                    NetworkInfo2.listeners.add(paceListener)
                    // Calls the ready handler directly when the network is already ready at
                    // registration time, instead of waiting for a listener event.
                    if (NetworkInfo2.isReady()) {
                        DiscoveryCoordinator.onNetworkReady()
                    }
                }
                var gateOutcome: Any?
                try {
                    val rule = GateRule(21)
                    DiscoveryManager.setQuietGate(GateAdapter(8, rule))
                    gateOutcome = done
                } catch (e: Throwable) {
                    // A failure while installing the quiet gate is only written to the log, not
                    // recorded to Crashlytics as the hook step above is.
                    gateOutcome = kotlin.Result.failure<Any?>(e)
                }
                val gateError = (gateOutcome as? kotlin.Result<*>)?.exceptionOrNull()
                if (gateError != null) {
                    Log.e("CastDiscoveryPace", "g\u1eafn quiet gate l\u1ed7i", gateError)
                }
                var probeOutcome: Any?
                try {
                    val probeGates = ProbeGates
                    ProbeGates.sensitiveProbeGate = ProbeGate(3)
                    probeOutcome = done
                } catch (e: Throwable) {
                    // The probe gate is assigned the same way, and its failures are logged under
                    // the same tag.
                    probeOutcome = kotlin.Result.failure<Any?>(e)
                }
                val probeError = (probeOutcome as? kotlin.Result<*>)?.exceptionOrNull()
                if (probeError != null) {
                    Log.e("CastDiscoveryPace", "g\u1eafn sensitive probe gate l\u1ed7i", probeError)
                }
                val reachabilityStarted = ReachabilityMonitor.started
                val context3 = captured as Context
                // Guarded like the coordinator block: the first run sets both app contexts,
                // schedules the check and adds the listener, and later runs do nothing here.
                if (ReachabilityMonitor.started.compareAndSet(false, true)) {
                    ReachabilityMonitor.appContext = context3.applicationContext
                    MirrorPaywallTrigger.appContext = context3.applicationContext
                    // With 10000 ms as both the initial delay and the fixed delay, the first check
                    // runs 10 s after scheduling and each later one 10 s after the previous one
                    // finishes. A slow check therefore pushes later checks back rather than
                    // overlapping them.
                    ReachabilityMonitor.executor.scheduleWithFixedDelay(ReachabilityCheck(3), 10000L, 10000L, TimeUnit.MILLISECONDS)
                    val networkMonitor = NetworkInfo2
                    val reachabilityListener = ReachabilityMonitor.listener
                    NetworkInfo2.listeners.add(reachabilityListener)
                }
                // done holds Unit, so kind 4 returns Unit once every step has run.
                return done
            }
            // Watches the file's parent directory through a shared observer and holds the producer
            // scope open. One value is sent right after registration, and FileChangeCallback is
            // handed the same scope.
            5 -> {
                lateinit var scope: ProducerScope<Any?>
                lateinit var handle: ObserverHandle
                run {
                    run {
                        scope = captured as ProducerScope<Any?>
                        val file = secondary as File
                        val callback = FileChangeCallback(file, scope, 0)
                        val lock = SharedFileObserver.LOCK
                        // A file with no parent directory throws here, before any observer is
                        // touched. The canonical path resolves . and .. and symbolic links, so
                        // different spellings of the same directory map to a single observer.
                        val parentFile = file.parentFile!!
                        val path = parentFile.canonicalFile.path
                        // One observer per directory, shared by all callbacks watching it
                        synchronized(SharedFileObserver.LOCK) {
                            val observers = SharedFileObserver.observers
                            var observer = observers[path]
                            if (observer == null) {
                                observer = SharedFileObserver(path)
                                observers[path] = observer
                            }
                            val shared = observer as SharedFileObserver
                            shared.callbacks.add(callback)
                            // The observer starts watching only when its first callback is added.
                            // For example, watching a.txt and then b.txt in the same directory
                            // adds two callbacks but starts the observer only once.
                            if (shared.callbacks.size == 1) {
                                shared.startWatching()
                            }
                        }
                        handle = ObserverHandle(path, callback)
                        val unit = Unit
                        try {
                            // The first value lets a collector act on the file right away. If the
                            // send fails, for example because the channel is already closed, the
                            // same close action used at the end runs before the error is rethrown.
                            scope.send(unit)
                        } catch (e: Throwable) {
                            CloseAction(3, handle).invoke()
                            throw e
                        }
                    }
                }
                val closeAction = CloseAction(3, handle)
                // Suspends until the channel is closed or the producer is cancelled, then runs the
                // close action built from the directory path and this callback.
                scope.awaitClose(closeAction)
                return Unit
            }
            // Applies remote config after its fetch task has finished, then runs the ready
            // callback on the main dispatcher.
            6 -> {
                val controller = primary as Activity
                run {
                    run {
                        // On success, every remote value is copied into preferences and loaded
                        // ends true. On failure, only the config loaders run and loaded ends
                        // false, while loading is set to true on both paths.
                        if ((captured as Task<*>).isSuccessful()) {
                            val defaults = PaywallConfigs.defaultValues
                            if (Analytics.instance == null) {
                                Analytics.instance = Analytics(2)
                            }
                            // The Analytics instance is created lazily, with the same null check
                            // used for the SmartView manager.
                            val logger = Analytics.instance!!
                            logger.logEvent("RemoteConfig_LoadSuccess")
                            PaywallConfigs.loadPlanConfig(controller)
                            // Each getRemoteConfig()?.let skips its write when no remote config
                            // object is available, so the stored preference keeps its earlier
                            // value.
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("PREFS_IAA_IAP_PLAN", it.getBoolean("IAP_IAA_Plan"))
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("IAP_IAA_Plan", it.getBoolean("is_delay_exit_pw_connect_success"))
                            }
                            PaywallConfigs.loadFlashSaleConfig()
                            PaywallConfigs.loadMainBannerConfig(controller)
                            PaywallConfigs.loadSalePaywallConfig(controller)
                            PaywallConfigs.loadConnectSuccessConfig(controller)
                            PaywallConfigs.loadLimitedTimeConfig(controller)
                            PaywallConfigs.loadLimitedFullConfig(controller)
                            PaywallConfigs.getRemoteConfig()?.let {
                                // toInt truncates toward zero: 30.9 stores 30, -1.5 stores -1, NaN
                                // stores 0, and anything above Int.MAX_VALUE stores Int.MAX_VALUE.
                                val maxMirror = it.getDouble("time_mirror").toInt()
                                val maxCast = it.getDouble("time_cast").toInt()
                                val limitTime = it.getBoolean("isLimitTime")
                                // Prefs.putInt takes the value first and the key second, the
                                // reverse of the putBoolean argument order.
                                Prefs.putInt(maxMirror, "MAX_TIME_MIRROR")
                                Prefs.putInt(maxCast, "MAX_TIME_CAST")
                                Prefs.putBoolean("IS_LIMIT_TIME", limitTime)
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putInt(it.getDouble("time_click_button_remote").toInt(), "MAX_TIME_CLICK_REMOTE_TV")
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putInt(
                                    it.getDouble("TIME_SECOND_SHOW_PAYWALL_IN_MIRROR").toInt(),
                                    "TIME_SECOND_SHOW_PAYWALL_IN_MIRROR"
                                )
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putInt(it.getDouble("TIME_24h_SHOW_PAYWALL_DAILY").toInt(), "TIME_24h_SHOW_PAYWALL_DAILY")
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putInt(
                                    it.getDouble("TIME_24h_SHOW_NOTI_RESET_TIME_FREE_DAILY").toInt(),
                                    "TIME_24h_SHOW_NOTI_RESET_TIME_FREE_DAILY"
                                )
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean(
                                    "PREFS_IS_ENABLE_PAYWALL_CONNECT_SUCCESS",
                                    it.getBoolean("is_enable_paywall_connect_success")
                                )
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean(
                                    "PREFS_IS_SHOW_DIALOG_SCAN_WHEN_OPEN_APP",
                                    it.getBoolean("is_show_dialog_scan_device_open_app")
                                )
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean(
                                    "PREFS_IS_ENABLE_PAYWALL_CONNECT_ONBOARD_SUCCESS",
                                    it.getBoolean("is_enable_paywall_connect_onboard_success")
                                )
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("PREFS_IS_WELCOME_BACK_ONBOARDING", it.getBoolean("is_welcome_back_onboarding"))
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean(
                                    "PREFS_IS_AUTO_WELCOME_BACK_ONBOARDING",
                                    it.getBoolean("is_auto_welcome_back_onboarding")
                                )
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean(
                                    "PREFS_IS_IAA_SHOW_RATE_PAY_CONNECTED",
                                    it.getBoolean("is_IAA_show_rate_pay_connected")
                                )
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean(
                                    "PREFS_IS_IAP_SHOW_RATE_PAY_CONNECTED",
                                    it.getBoolean("is_IAP_show_rate_pay_connected")
                                )
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putInt(it.getDouble("time_cast_sus_show_rate").toInt(), "TIME_SHOW_RATE_CAST_SUS")
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("IS_TAB_DIRECT_MIRROR_FOR_ROKU", it.getBoolean("is_tab_direct_mirror_for_roku"))
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("IS_NEW_ONBOARDING", it.getBoolean("is_New_Onboarding"))
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean(
                                    "IS_TAB_DIRECT_MIRROR_FOR_SAMSUNG",
                                    it.getBoolean("is_tab_direct_mirror_for_samsung")
                                )
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean(
                                    "IS_TAB_DIRECT_MIRROR_FOR_CHROMECAST",
                                    it.getBoolean("is_tab_direct_mirror_for_chromecast")
                                )
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("IS_TAB_DIRECT_MIRROR_FOR_WEBOS", it.getBoolean("is_tab_direct_mirror_for_webos"))
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putInt(it.getDouble("image_connected_sc").toInt(), "STYLE_IMAGE_CONNECT_SC")
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("IS_BANNER_PAY", it.getBoolean("is_banner_pay"))
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("IS_INTER_PW_3_OPTION_ONBOARDING", it.getBoolean("is_inter_paywall_onboarding"))
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putInt(it.getDouble("cool_of_time").toInt(), "COOL_OF_TIME")
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("COUNTRY_OPEN_STORE_CHANNEL", it.getBoolean("country_open_store_channel"))
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("IS_ENABLE_NEW_UI_MAIN", it.getBoolean("enable_new_ui_main"))
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putBoolean("IS_ENABLE_FLOW_DIRECT_UI_MAIN", it.getBoolean("enable_new_flow_direct_ui_main"))
                            }
                            PaywallConfigs.getRemoteConfig()?.let {
                                Prefs.putInt(it.getDouble("latest_app_version_code").toInt(), "PREFS_LATEST_APP_VERSION_CODE")
                            }
                            PaywallConfigs.getGenAiSdkValue()
                            PaywallConfigs.getRemoteConfig()?.getString("gen_sdk_model_name")
                            // Both flags are set last on this path, after all the preference
                            // writes above.
                            PaywallConfigs.loading = true
                            PaywallConfigs.loaded = true
                        } else {
                            PaywallConfigs.loadPlanConfig(controller)
                            PaywallConfigs.loadFlashSaleConfig()
                            PaywallConfigs.loadMainBannerConfig(controller)
                            PaywallConfigs.loadSalePaywallConfig(controller)
                            PaywallConfigs.loadConnectSuccessConfig(controller)
                            PaywallConfigs.loadLimitedTimeConfig(controller)
                            PaywallConfigs.loadLimitedFullConfig(controller)
                            PaywallConfigs.loading = true
                            PaywallConfigs.loaded = false
                        }
                        val defaultDispatcher = Dispatchers.Default
                        val mainDispatcher = Dispatchers.Main
                        // The callback is wrapped in AppTaskContinuation, which is invoked on the
                        // main dispatcher. withContext suspends this block until that call
                        // returns, so Unit is returned only afterwards.
                        val onReady = secondary as (() -> Any?)?
                        withContext(mainDispatcher) { AppTaskContinuation(onReady, 11).invoke() }
                    }
                }
                return Unit
            }
            else -> {
                // captured is the scope from create, and it is passed to the block as the block's
                // argument.
                val scope = captured as CoroutineScopeRef
                val deferred = primary as CompletableDeferred<Any?>
                val block = secondary as suspend (Any?) -> Any?
                // Anything the block throws becomes a failure result instead of escaping,
                // so the deferred always gets completed (exceptionally on a failure).
                val outcome = try {
                    kotlin.Result.success(block(scope))
                } catch (e: Throwable) {
                    kotlin.Result.failure<Any?>(e)
                }
                deferred.completeWith(outcome)
                return Unit
            }
        }
    }
}
