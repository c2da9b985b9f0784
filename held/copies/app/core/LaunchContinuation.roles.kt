// Roles moved out of app/core/LaunchContinuation.kt (out of every build): the whole class as it stood,
// kept here for kinds 2-8, 10, 12, 13 and 15 (Firebase sessions settings / session repository /
// JavaDataStorage edit, flow ticker and forwarding collectors, a channel actor drain, a worker's
// step loader, MainActivity's Wi-Fi check). Nothing live constructs those kinds (kind 5 only by
// DataStoreHolder, which nothing constructs): the app makes kinds 9 and 14 (StartActivity) and 11
// (CastDialogFragment). The kept roles stand in
// app/core/LaunchContinuation.kt.
package app.core

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Several suspend blocks sharing one class; [kind] selects the block to run. */
internal class LaunchContinuation(
    private val kind: Int,
    private val arg: Any?,
    private val state: Any?,
) : suspend (Any?) -> Any? {

    /** The order the Java callers use: the captured value first and the kind last. */
    constructor(arg: Any?, state: Any?, kind: Int) : this(kind, arg, state)

    override suspend fun invoke(input: Any?): Any? = when (kind) {
        0 -> runProducer(input)
        1 -> runTasks(input)
        2 -> runFunction()
        3 -> runComponent(input)
        4 -> runSessions()
        5 -> runDataStore()
        6 -> runDelayed(input)
        7 -> runInterval()
        8 -> runWifiCheck(input)
        9 -> runRemoteConfig()
        10 -> runSessionConfig(input)
        11 -> runDialogPanel()
        12 -> runSessionData()
        13 -> runAnalyticsDrain()
        14 -> runStartup(input)
        else -> runPlainSuspend()
    }

    // Forwards the producer scope to the producer task.
    @Suppress("UNCHECKED_CAST")
    private suspend fun runProducer(input: Any?): Any? {
        val producer = arg as suspend (ProducerScope<Any?>) -> Unit
        val scope = input as ProducerScope<Any?>
        producer(scope)
        return Unit
    }

    private suspend fun runTasks(input: Any?): Any? {
        val steps = arg as List<*>
        @Suppress("UNCHECKED_CAST")
        val api = input as androidx.datastore.core.DataStore<Any?>
        WorkManagerHelper.runMigrations(steps, api)
        return Unit
    }

    // Calls the wrapped block with the stored value.
    @Suppress("UNCHECKED_CAST")
    private suspend fun runFunction(): Any? {
        val body = state as suspend (Any?) -> Any?
        val config = (arg as SuccessResult).value
        return body.invoke(config)
    }

    private suspend fun runComponent(input: Any?): Any? {
        val reply = input as RequestScope
        val delegate = arg as AppComponent
        AppComponent.sendResult(delegate, reply)
        return Unit
    }

    // Registers the lifecycle listener only when a subscriber collects data and sessions are enabled.
    private suspend fun runSessions(): Any? {
        val svc = state as StartupTask
        val settings = svc.settings
        val sub = CrashlyticsSessionIdReader.awaitSessions()
        // An empty subscriber map also counts as none, so no settings update or listener
        // registration happens.
        if (sub.values.none { it.subscriber.isDataCollectionEnabled() }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return Unit
        }
        settings.updateSettings()
        // A local override wins over remote settings. When neither sets a value, sessions are
        // enabled.
        val enabled = settings.localOverride.sessionEnabled() ?: settings.remoteSettings.sessionEnabled() ?: true
        if (!enabled) Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        else {
            val ps = svc.app
            ps.checkNotDeleted()
            ps.lifecycleListeners.add(TaskCallback(15))
        }
        return Unit
    }

    // Guards against nested edits, then runs the edit in the store.
    private suspend fun runDataStore(): Any? {
        val storage = state as DataStoreHolder
        val debug = storage.editGuard
        // A nested edit from inside an edit callback fails here with IllegalStateException, before
        // the flag is touched, so the outer edit keeps its guard.
        check(debug.get() != true) {
            "Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
        }
        debug.set(true)
        try {
            return storage.store.updateData(ScopedEdit(EditBlock(arg as Applier, null, 4), null, 1))
        } finally {
            debug.set(false)
        }
    }

    // Emits a tick immediately and then once per period, forever.
    private suspend fun runDelayed(input: Any?): Nothing {
        val t = input as CoroutineJob
        t.emit(Unit)
        while (true) {
            // The period is read again on every pass, so a changed period applies from the next
            // tick. The loop only ends by cancellation.
            val period = (arg as BillingListener).period
            delay(period)
            t.emit(Unit)
        }
    }

    private suspend fun runInterval(): Any? {
        val l = state as BillingListener
        val block = arg as Applier
        l.source.collect(ForwardingCollector(2, l, block))
        return Unit
    }

    // Logs the Wi-Fi state and, when connected, runs the follow-up step on the main thread.
    private suspend fun runWifiCheck(input: Any?): Any? {
        val main = arg as MainActivity
        val scope = input as CoroutineScope
        val wifi = scope.async(block = MainActivityBlock(main, null, 2)).await() as Boolean
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        val analytics = Analytics.instance!!
        if (!wifi) {
            analytics.logEventWithParam("MainScr_WifiCheck_String", "WifiCheck", "Disconnected")
            return Unit
        }
        analytics.logEventWithParam("MainScr_WifiCheck_String", "WifiCheck", "Connected")
        // The follow-up runs at once unless the screen was opened from splash, the scan dialog
        // preference is on and ads cannot show. Only that case waits 1200 ms first.
        if (!main.isOpenedFromSplash || !PrefsStore.getBoolean("PREFS_IS_SHOW_DIALOG_SCAN_WHEN_OPEN_APP", false) || main.canShowAds()) {
            withContext(Dispatchers.Main, MainActivityTask(main, null, 0))
            return Unit
        }
        delay(1200L)
        withContext(Dispatchers.Main, MainActivityBlock(main, null, 1))
        return Unit
    }

    // Falls back to local defaults without remote config; otherwise sets settings and defaults, then fetches and activates.
    private suspend fun runRemoteConfig(): Any? {
        val sc = state as StartActivity
        // The timer tick retries the load without a callback.
        val onReady = arg as (() -> Any?)?
        val x = PaywallConfigs.getRemoteConfig()
        if (x == null) {
            PaywallConfigs.loadPlanConfig(sc)
            PaywallConfigs.loadFlashSaleConfig()
            PaywallConfigs.loadMainBannerConfig(sc)
            PaywallConfigs.loadSalePaywallConfig(sc)
            PaywallConfigs.loadConnectSuccessConfig(sc)
            PaywallConfigs.loadLimitedTimeConfig(sc)
            PaywallConfigs.loadLimitedFullConfig(sc)
            PaywallConfigs.loading = true
            PaywallConfigs.loaded = false
            // onReady runs on the main thread once the local defaults are loaded.
            withContext(Dispatchers.Main) { AppTaskContinuation(onReady, 11).invoke() }
            return Unit
        }
        x.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(20L).build())
        @Suppress("UNCHECKED_CAST")
        x.setDefaultsAsync(PaywallConfigs.defaultValues as Map<String, Any>)
        // This is cleared before the fetch starts. The fetch chain is asynchronous, and onReady
        // runs from the completion listener.
        PaywallConfigs.loading = false
        x.fetchAndActivate().addOnCompleteListener { task ->
            // StartupTask3 kind 6 stores the values and then runs onReady on the main thread.
            sc.lifecycleScope.launch(Dispatchers.IO) {
                val scope = this
                suspendCoroutineUninterceptedOrReturn<Any?> { c -> StartupTask3(task, sc, onReady, null, 6).invoke(scope, c) }
            }
        }
        // This returns without waiting for the fetch.
        return Unit
    }

    // Reads the app_quality block of the fetched settings and stores it.
    private suspend fun runSessionConfig(input: Any?): Any? {
        val pr = arg as ConfigHolder
        val summary = input as JSONObject
        summary.toString()
        var enabled: Boolean? = null
        var rate: Double? = null
        var timeout: Int? = null
        var cache: Int? = null
        if (summary.has("app_quality")) {
            val app = summary.get("app_quality") as JSONObject
            try {
                enabled = if (app.has("sessions_enabled")) app.get("sessions_enabled") as Boolean? else null
                rate = if (app.has("sampling_rate")) app.get("sampling_rate") as Double? else null
                timeout = if (app.has("session_timeout_seconds")) app.get("session_timeout_seconds") as Int? else null
                cache = if (app.has("cache_duration")) app.get("cache_duration") as Int? else null
            } catch (e: JSONException) {
                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
            }
        }
        // Keys missing from app_quality stay null, except the cache duration, which falls back to
        // the holder default.
        val cacheDuration = cache ?: ConfigHolder.DEFAULT_CACHE_DURATION
        // The fetch time is stored with the config in milliseconds.
        val fetchTime = pr.timeProvider.currentTime().millis
        pr.settingsCache.updateConfigs(SessionConfig(enabled, rate, timeout, cacheDuration, fetchTime))
        return Unit
    }

    // After 7 seconds, fades the no-device panel in if it is not visible yet.
    private suspend fun runDialogPanel(): Any? {
        // Panel state is read only after the 7 second wait.
        delay(7000L)
        val frag = arg as CastDialogFragment
        // Failures are swallowed here, including a null binding after the view is gone.
        runCatching {
            if (frag.initialScan) {
                if (frag.binding!!.noDeviceLayout.getVisibility() != 0) {
                    // The alpha is zeroed before the panel is shown, so it fades from invisible to
                    // full over 500 ms.
                    frag.binding!!.noDeviceLayout.setAlpha(0.0f)
                    frag.showNoDevice()
                    frag.binding!!.noDeviceLayout.animate().alpha(1.0f).setDuration(500L).start()
                }
            }
        }
        return Unit
    }

    // On failure, switches to a newly generated session and reports it as a fallback.
    private suspend fun runSessionData(): Any? {
        val sd = arg as SessionData
        val v = state as SessionRepo
        try {
            v.store.update(RepoAction(v, null, 1))
        } catch (e: Exception) {
            e.message
            // Without a fallback the exception is dropped and the current session stays unchanged.
            if (v.shouldFallback(sd)) {
                val nb = v.generator.next(sd.session)
                // The current session is replaced before listeners are notified, so they see the
                // new id.
                v.current = SessionData.copyWith(sd, nb, null, null, 4)
                val x = v.repository as SessionRepoImpl
                CoroutineScope(x.context).launch(block = SessionLaunch(x, nb, null))
                SessionRepo.notifySession(v, nb.id, ResponseMode.FALLBACK)
            }
        }
        return Unit
    }

    // Consumes queued messages until the pending count drops to zero.
    @Suppress("UNCHECKED_CAST")
    private suspend fun runAnalyticsDrain(): Any? {
        val a = arg as InterstitialAd
        // At least one message must be pending, because the loop below receives before it
        // decrements.
        check(((a.remainingMessages as CollectionInfoFactory).value as AtomicInteger).get() > 0)
        do {
            (a.scope as CoroutineScope).ensureActive()
            val body = a.consumeMessage as LaunchContinuation
            val ch = a.messageQueue as Channel<Any?>
            body.invoke(ch.receive())
        } while (((a.remainingMessages as CollectionInfoFactory).value as AtomicInteger).decrementAndGet() != 0)
        return Unit
    }

    // Session bookkeeping at app start, install referrer check and the open-in-day counters.
    private suspend fun runStartup(input: Any?): Any? {
        val a = arg as StartActivity
        val scope = input as CoroutineScope
        // The counter is incremented and stored: a stored 4 becomes 5 and is sent as "5".
        val sessionTime = PrefsStore.getInt("SESSION_TIME") + 1
        PrefsStore.putInt(sessionTime, "SESSION_TIME")
        val sessionText = sessionTime.toString()
        if (Analytics.instance == null) {
            Analytics.instance = Analytics(2)
        }
        val analytics = Analytics.instance!!
        Analytics.logQualitySignal(analytics, null, null, null, null, null, null, null, null, null, null, sessionText, null, 3071)
        runCatching {
            PrefsStore.putInt(0, "COUNT_MIRROR_SC")
            PrefsStore.putInt(0, "COUNT_CAST_SC")
            PrefsStore.putInt(0, "COUNT_LIMIT_SHOW")
        }
        // Ad counters and timestamps reset on every start.
        AdManager.lastAdShownAt = 0L; AdManager.lastAdClickedAt = 0L; AdManager.adsShownCount = 0
        if (PrefsStore.sharedPreferences == null) PrefsStore.sharedPreferences = a.getSharedPreferences(a.getPackageName(), 0)
        // The referrer is queried until this flag is set. Any failure to build or connect is
        // ignored.
        if (!PrefsStore.getBoolean("PREFS_REFERRER_CHECKED", false)) {
            try {
                val ref = InstallReferrerClient.newBuilder(a.getApplicationContext()).build()
                ref.startConnection(CodeRequestLambda(11, ref))
            } catch (ignore: Exception) {}
        }
        PrefsStore.sharedPreferences
        PrefsStore.putBoolean("IS_FIRES_OPEN_IN_APP", a.isFirstOpen)
        // The day of year (1 to 366) is stored only on first open.
        if (a.isFirstOpen) PrefsStore.saveInt("PREFS_TIME_OPEN_IN_DAY", Calendar.getInstance().get(6))
        val init = scope.async(block = StartupBlock(a, null, 1))
        if (init.await() as Boolean) {
            SaleNotifier.reset()
            // With no stored value the default is 1, so the first increment stores 2.
            PrefsStore.putInt(PrefsStore.getIntWithDefault(1, "PREFS_TIME_OPEN_IN_DAY_2") + 1, "PREFS_TIME_OPEN_IN_DAY_2")
            PrefsStore.putBoolean("IS_SEND_NOTIFY_SPECIAL_SALE", false)
        }
        return Unit
    }

    // Runs the worker's suspend body; the callback always runs afterwards.
    private suspend fun runPlainSuspend(): Any? {
        val pw = arg as () -> Any?
        try {
            val body = state as StepWorker
            StepWorker.loadAll(body) as Set<*>
        } finally {
            // The callback runs even when loading throws; the exception still propagates
            // afterwards.
            pw()
        }
        return Unit
    }
}
