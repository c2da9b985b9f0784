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
 * Two-argument suspend blocks used at startup, selected by [kind]:
 * 0 and 6 run discovery and remote config work, 1 collects a channel flow,
 * 2 and 3 read and update the data store, 4 initializes device discovery,
 * 5 watches a file and 7 completes a deferred with the result of a block.
 */
class StartupTask3 : (Any?, Any?) -> Any? {
    /**
     * Resume point of the state machine: 0 is the first entry, and each suspension stores the next
     * step; any other value throws.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    val kind: Int

    /**
     * Role depends on kind: the controller, store, collector, deferred or observer handle, or a
     * value saved across a suspension.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Role depends on kind: the block, callback, source, store, file or deferred; fixed once
     * constructed.
     */
    @JvmField
    val secondary: Any?

    @JvmField
    var captured: Any? = null

    /**
     * Kind 3; the block is cast to SuspendBlock, so a block of another type throws
     * ClassCastException here.
     */
    constructor(store: StoreCore?, block: ((Any?, Any?) -> Any?)?, completion: Continuation<*>?) {
        kind = 3
        primary = store
        secondary = block as (suspend (Any?) -> Any?)?
    }

    /**
     * Kind 7; same cast rule for the block as the kind 3 constructor.
     */
    constructor(deferred: CompletableDeferred<Any?>?, block: ((Any?, Any?) -> Any?)?, completion: Continuation<*>?) {
        kind = 7
        primary = deferred
        secondary = block as (suspend (Any?) -> Any?)?
    }

    /**
     * primary stays null; kinds 2 and 5 read only secondary and the receiver.
     */
    constructor(value: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        secondary = value
    }

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Used by kinds 4 and 6, where the first argument goes to captured rather than coming from
     * create's value.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        captured = first
        primary = second
        secondary = third
    }

    /**
     * Each start builds a fresh instance so label begins at 0; value becomes the new captured,
     * except for kinds 4 and 6, which ignore it.
     */
    fun create(value: Any?, completion: Continuation<*>?): StartupTask3 {
        when (kind) {
            0 -> {
                val task = StartupTask3(primary as AppController?, secondary as (() -> Any?)?, completion, 0)
                task.captured = value
                return task
            }
            1 -> {
                val task = StartupTask3(primary as ValueCollector?, secondary as ChannelFlowSource?, completion, 1)
                task.captured = value
                return task
            }
            2 -> {
                val task = StartupTask3(secondary as StoreCore?, completion, 2)
                task.captured = value
                return task
            }
            3 -> {
                val task = StartupTask3(primary as StoreCore?, secondary as (suspend (Any?) -> Any?)? as ((Any?, Any?) -> Any?)?, completion)
                task.captured = value
                return task
            }
            // Kind 4 copies its own captured context forward instead of using value.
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
                val task = StartupTask3(primary as CompletableDeferred<Any?>?, secondary as (suspend (Any?) -> Any?)? as ((Any?, Any?) -> Any?)?, completion)
                task.captured = value
                return task
            }
        }
    }

    /**
     * Runs the fresh instance from label 0; Unit is only a placeholder result for the first step.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = when (kind) {
            0 -> create(p1 as CoroutineScopeRef?, null)
            1 -> create(p1 as CoroutineScopeRef?, null)
            2 -> create(p1 as ValueCollector?, null)
            3 -> create(p1 as CoroutineScopeRef?, null)
            4 -> create(p1 as CoroutineScopeRef?, null)
            5 -> create(p1 as ProducerScope<*>?, null)
            6 -> create(p1 as CoroutineScopeRef?, null)
            else -> create(p1 as CoroutineScopeRef?, null)
        }
        return suspend { task.invokeSuspend(Unit) }.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
    }

    suspend fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val controller = primary as AppController
                val scope = captured as CoroutineScopeRef
                val job = scope.async(block = ControllerTask(controller, null, 3) as suspend CoroutineScopeRef.() -> Any?)
                val outcome = job.await()
                // A false result ends the block here, so neither the repository attach nor the
                // callback runs.
                if (!(outcome as Boolean)) {
                    return Unit
                }
                val repository = controller.discoveryRepository()
                val manager = AppController.discoveryManager()
                repository.attach(manager)
                val defaultDispatcher = Dispatchers.Default
                val mainDispatcher = Dispatchers.Main
                val task = CallbackTask(secondary as (() -> Any?)?, null, 0)
                // The callback always runs on the main dispatcher.
                withContext(mainDispatcher, task as suspend CoroutineScopeRef.() -> Any?)
                return Unit
            }
            1 -> {
                var done: Any = Unit
                val suspended: Any = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        val scope = captured as CoroutineScopeRef
                        val collector = primary as ValueCollector
                        val source = secondary as ChannelFlowSource
                        val context = source.context
                        val capacity = source.capacity
                        // A capacity of -3 is passed on as -2; any other capacity is used
                        // unchanged.
                        val bufferSize = if (capacity == -3) -2 else capacity
                        val overflow = source.overflow
                        val start = StartMode.ATOMIC
                        val producerBlock = ChannelTask(source, null, 0)
                        val channel = ChannelFactory.create(bufferSize, overflow, 4)
                        val producerContext = ContextUtils.newContext(scope, context)
                        val producer = ProducerJob(producerContext, channel)
                        // The producer is started before collection begins, so emitAllFromChannel
                        // reads from a channel already being filled.
                        producer.startWith(start, producer, producerBlock)
                        captured = null
                        label = 1
                        val emitted = FlowEmitters.emitAllFromChannel(collector, producer, true, this)
                        // Returns the suspend marker when emitting suspended, otherwise Unit.
                        if ((if (emitted !== suspended) done else emitted) === suspended) {
                            done = suspended
                        }
                    }
                    1 -> ResultSupport.checkResult(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return done
            }
            2 -> {
                var done: Any = Unit
                val store = secondary as StoreCore
                val suspended: Any = COROUTINE_SUSPENDED
                var outcome = result
                lateinit var collector: ValueCollector
                lateinit var state: StoreState
                run step@{
                    when (label) {
                        0 -> {
                            ResultSupport.checkResult(outcome)
                            collector = captured as ValueCollector
                            captured = collector
                            label = 1
                            // The first state is read in the store's own scope context; when that
                            // read does not suspend, its value falls through to the checks below.
                            val read = CoroutineBuilders.runInContext(store.scope.scopeContext(), StoreTask(store, null, 2), this)
                            if (read === suspended) {
                                return suspended
                            }
                            outcome = read
                        }
                        1 -> {
                            collector = captured as ValueCollector
                            ResultSupport.checkResult(outcome)
                        }
                        2 -> {
                            state = primary as DataState
                            collector = captured as ValueCollector
                            ResultSupport.checkResult(outcome)
                            return@step
                        }
                        3 -> {
                            ResultSupport.checkResult(outcome)
                            return done
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    state = outcome as StoreState
                    val current = state
                    // Only a DataState has a value to emit first; the other states either end
                    // collection or throw.
                    if (current is DataState) {
                        val value = current.value
                        captured = collector
                        primary = current
                        // The state is kept in primary because emitValue may suspend; resuming at
                        // label 2 restores it from there.
                        label = 2
                        if (collector.emitValue(value, this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (current is UninitializedState) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        // A failed read rethrows the stored error to the collector.
                        if (current is ReadErrorState) {
                            throw current.error
                        }
                        // A final state ends collection quietly without emitting anything.
                        if (current is FinalState) {
                            return done
                        }
                    }
                }
                // After the first value, updates come from the cache's state stream, chained
                // through operators given the state just handled, mapped to data, and finished by
                // a store completion step.
                val stateFlow = store.cache.stateFlow as StateStream
                val readTask = StoreTask(store, null, 0)
                val started = FlowOperator(1, readTask, stateFlow)
                val pairedStep = PairedStep(2, null, 0)
                val paired = FlowOperator(4, started, pairedStep)
                val stateStep = StateStep(state, null, 1)
                val filtered = FlowOperator(3, paired, stateStep)
                val mapped = DataMapFlow(filtered)
                val completion = StoreCompletion(store, null)
                val flow = FlowOperator(0, mapped, completion)
                captured = null
                primary = null
                label = 3
                val target = collector
                // A ThrowingCollector is never collected into; its stored error is rethrown
                // instead.
                if (target is ThrowingCollector) {
                    throw target.error
                }
                val collected = flow.collectInto(target, this)
                // Returns Unit when collection finishes without suspending, otherwise the suspend
                // marker.
                if ((if (collected !== suspended) done else collected) !== suspended) {
                    return done
                }
                done = suspended
                return done
            }
            3 -> {
                val store = primary as StoreCore
                val suspended: Any = COROUTINE_SUSPENDED
                var outcome = result
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(outcome)
                        val scope = captured as CoroutineScopeRef
                        val ack = DeferredFactory.newDeferred()
                        val state = store.cache.currentState()
                        val message = UpdateMessage(secondary as (suspend (Any?) -> Any?)? as ((Any?, Any?) -> Any?)?, ack, state, scope.scopeContext())
                        val actor = store.actor
                        // The message is queued before the counter is touched, so a consumer
                        // launched just below already finds it; the send never suspends, so a full
                        // or closed queue shows up as a result rather than a wait.
                        val offered = (actor.queue as MessageChannel).trySendValue(message)
                        // A closed queue rethrows the cause it was closed with, or a
                        // ClosedSendChannelException when it closed without one.
                        if (offered is ClosedResult) {
                            val cause = offered.cause
                            throw cause ?: ClosedSendChannelException("Channel was closed normally")
                        }
                        if (offered is FailedResult) {
                            throw IllegalStateException("Check failed.")
                        }
                        // Only the caller that finds the counter at zero launches the consumer
                        // task; every later caller relies on a consumer already running to take
                        // its message.
                        if (((actor.counter as AtomicHolder).value as AtomicInteger).getAndIncrement() == 0) {
                            CoroutineBuilders.startLaunch(actor.scope as CoroutineScopeRef, null, ChannelTask(actor, null, 13), 3)
                        }
                        label = 1
                        // Suspends until the consumer completes ack; whatever ack carries becomes
                        // this block's return value.
                        outcome = ack.awaitValue(this)
                        if (outcome === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultSupport.checkResult(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            4 -> {
                val done: Any = Unit
                run {
                    run {
                        // init must come before the class loading below and before getInstance is
                        // used.
                        DiscoveryManager.init(captured as Context)
                        val classLoader = DiscoveryManager::class.java.classLoader
                        if (classLoader != null) {
                            val deviceServiceMap = DefaultPlatform.getDeviceServiceMap()
                            // Load every registered device service class up front
                            for ((key, value) in deviceServiceMap) {
                                try {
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
                        // Everything after this point waits for the deferred; the discovery setup
                        // above does not.
                        val deferred = secondary as Deferred<*>
                        deferred.await()
                    }
                }
                val context = captured as Context
                try {
                    // The registry is created on first use here and reused after that.
                    if (DeviceRegistry.instance == null) {
                        DeviceRegistry.instance = DeviceRegistry(7, false)
                    }
                    val registry = DeviceRegistry.instance
                    registry?.prepare(context)
                } catch (e: Throwable) {
                    kotlin.Result.failure<Any?>(e)
                }
                try {
                    val filters = arrayOf(
                        CapabilityFilter("MediaPlayer.Play.Video", "MediaControl.Any", "VolumeControl.Any"),
                        CapabilityFilter("MediaPlayer.Display.Image"),
                        CapabilityFilter("MediaPlayer.Play.Audio", "MediaControl.Any", "VolumeControl.Any")
                    )
                    val instance = DiscoveryManager.getInstance()
                    instance.setPairingLevel(DiscoveryManager.PairingLevel.ON)
                    instance.setCapabilityFilters(*filters)
                    val networkMonitor = NetworkMonitor.INSTANCE
                    // Without Wi-Fi the filters and pairing level are still set, but discovery is
                    // not started.
                    if (NetworkMonitor.isWifiAvailable()) {
                        instance.start()
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                val context1 = captured as Context
                var hookOutcome: Any?
                try {
                    StartupHook.INSTANCE.init(context1)
                    hookOutcome = done
                } catch (e: Throwable) {
                    hookOutcome = kotlin.Result.failure<Any?>(e)
                }
                val hookError = (hookOutcome as? kotlin.Result<*>)?.exceptionOrNull()
                if (hookError != null) {
                    FirebaseCrashlytics.getInstance().recordException(hookError)
                }
                val paceStarted = DiscoveryPace.started
                val context2 = captured as Context
                // compareAndSet makes this registration happen once per process, even if this
                // block runs again.
                if (DiscoveryPace.started.compareAndSet(false, true)) {
                    DiscoveryPace.appContext = context2.applicationContext
                    NetworkMonitor.INSTANCE.register(context2)
                    val status = NetworkMonitor.status
                    // Both network fields are left as they were when the status is not valid.
                    if (status.isValid()) {
                        DiscoveryPace.networkLabel = status.describe() + "|vpn=" + status.vpnActive
                        DiscoveryPace.networkKey = status.describe()
                    }
                    val paceListener = DiscoveryPace.listener
                    NetworkMonitor.listeners.add(paceListener)
                    // When the network is already ready, the handler runs now, since the listener
                    // added above is only told of later changes.
                    if (NetworkMonitor.isReady()) {
                        DiscoveryPace.onNetworkReady()
                    }
                }
                var gateOutcome: Any?
                try {
                    val rule = GateRule(21)
                    DiscoveryManager.setQuietGate(GateAdapter(8, rule))
                    gateOutcome = done
                } catch (e: Throwable) {
                    gateOutcome = kotlin.Result.failure<Any?>(e)
                }
                val gateError = (gateOutcome as? kotlin.Result<*>)?.exceptionOrNull()
                if (gateError != null) {
                    Log.e("CastDiscoveryPace", "g\u1eafn quiet gate l\u1ed7i", gateError)
                }
                var probeOutcome: Any?
                try {
                    val probeGates = ProbeGates.INSTANCE
                    ProbeGates.sensitiveProbeGate = ProbeGate(3)
                    probeOutcome = done
                } catch (e: Throwable) {
                    probeOutcome = kotlin.Result.failure<Any?>(e)
                }
                val probeError = (probeOutcome as? kotlin.Result<*>)?.exceptionOrNull()
                if (probeError != null) {
                    Log.e("CastDiscoveryPace", "g\u1eafn sensitive probe gate l\u1ed7i", probeError)
                }
                val reachabilityStarted = ReachabilityMonitor.started
                val context3 = captured as Context
                // Same once-only guard as above, kept separately for the reachability monitor.
                if (ReachabilityMonitor.started.compareAndSet(false, true)) {
                    ReachabilityMonitor.appContext = context3.applicationContext
                    // Fixed delay: the first check runs 10000 ms after scheduling, and each later
                    // one runs 10000 ms after the previous one ends, so a slow check pushes the
                    // next one back.
                    ReachabilityMonitor.executor.scheduleWithFixedDelay(ReachabilityCheck(3), 10000L, 10000L, TimeUnit.MILLISECONDS)
                    val networkMonitor = NetworkMonitor.INSTANCE
                    val reachabilityListener = ReachabilityMonitor.listener
                    NetworkMonitor.listeners.add(reachabilityListener)
                }
                return done
            }
            5 -> {
                lateinit var scope: ProducerScope<Any?>
                lateinit var handle: ObserverHandle
                run {
                    run {
                        scope = captured as ProducerScope<Any?>
                        val file = secondary as File
                        val callback = FileChangeCallback(file, scope, 0)
                        val lock = SharedFileObserver.LOCK
                        // A file with no parent directory throws here before anything is
                        // registered.
                        val parentFile = file.parentFile!!
                        // The canonical path is the map key, so different spellings of the same
                        // directory share one observer.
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
                            // Watching starts only for the first callback; later callbacks join an
                            // observer that is already running.
                            if (shared.callbacks.size == 1) {
                                shared.startWatching()
                            }
                        }
                        handle = ObserverHandle(path, callback)
                        val unit = Unit
                        // One Unit is sent right after registering, so collectors get an emission
                        // before any change to the file.
                        scope.send(unit)
                    }
                }
                // The close action gets the handle holding the path and callback, and runs when
                // the producer scope closes.
                val closeAction = CloseAction(3, handle)
                scope.awaitClose(closeAction)
                return Unit
            }
            6 -> {
                val controller = primary as Activity
                run {
                    run {
                        // On a successful fetch, remote values are copied into Prefs before the
                        // settings are applied; on failure, only defaults and the apply steps run.
                        if ((captured as Task<*>).isSuccessful()) {
                            val defaults = PaywallConfigs.defaultValues
                            if (Analytics.instance == null) {
                                Analytics.instance = Analytics(2)
                            }
                            val logger = Analytics.instance!!
                            logger.logEvent("RemoteConfig_LoadSuccess")
                            PaywallConfigs.loadPlanConfig(controller)
                            // config() may return null, so every read is guarded on its own and a
                            // null config skips that preference.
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
                                // Numbers are cut to Int with toInt, so a fractional remote value
                                // loses its fraction, for example 2.9 becomes 2.
                                val maxMirror = it.getDouble("time_mirror").toInt()
                                val maxCast = it.getDouble("time_cast").toInt()
                                val limitTime = it.getBoolean("isLimitTime")
                                // putInt takes the value first and the key second, unlike
                                // putBoolean.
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
                            // loaded is set in both branches; fetched records whether remote
                            // values were applied.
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
                        val onReady = secondary as (() -> Any?)?
                        // The callback runs on the main dispatcher only after all settings are
                        // stored.
                        withContext(mainDispatcher) { AppTaskContinuation(onReady, 11).invoke() }
                    }
                }
                return Unit
            }
            else -> {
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
