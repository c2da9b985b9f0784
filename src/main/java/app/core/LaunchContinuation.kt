package app.core

import android.util.Log
import android.view.View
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

    // Kinds 2-8, 10, 12, 13 and 15 (runFunction, runComponent, runSessions, runDataStore, runDelayed,
    // runInterval, runWifiCheck, runSessionConfig, runSessionData, runAnalyticsDrain, runPlainSuspend)
    // moved to held/copies/app/core/LaunchContinuation.roles.kt: copies of library internals (Firebase
    // sessions / JavaDataStorage, flow operators, channel actors) and app roles nothing constructs.
    override suspend fun invoke(input: Any?): Any? = when (kind) {
        0 -> runProducer(input)
        1 -> runTasks(input)
        9 -> runRemoteConfig()
        11 -> runDialogPanel()
        14 -> runStartup(input)
        else -> throw IllegalStateException("LaunchContinuation kind $kind is not built")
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

    // After 7 seconds, fades the no-device panel in if it is not visible yet.
    private suspend fun runDialogPanel(): Any? {
        // Panel state is read only after the 7 second wait.
        delay(7000L)
        val frag = arg as CastDialogFragment
        // Failures are swallowed here, including a null binding after the view is gone.
        runCatching {
            if (frag.isSearching) {
                if (frag.binding!!.noDeviceLayout.getVisibility() != View.VISIBLE) {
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

}
