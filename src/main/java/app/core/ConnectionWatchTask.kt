/*
 * Runs one delayed follow-up step of a connection flow as a suspend lambda taking a
 * CoroutineScope, so it can be handed to a coroutine launcher; invoke only forwards to run. The
 * kind field picks the step, and source and target are cast to the types that step expects, so a
 * kind paired with the wrong arguments fails with ClassCastException. Kinds 0 and 1 hand a session
 * to stream helpers, and kind 3 prepares the onboarding connection. Kind 2 and every other kind
 * wait delayMs, look up the router whose ipAddress equals target, and then either connect to it or
 * rescan.
 */
package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity
import kotlin.coroutines.Continuation
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ConnectionWatchTask(
    private val kind: Int,
    private val source: Any?,
    private val delayMs: Long,
    private val target: Any?,
) : suspend (CoroutineScope) -> Unit {
    /** Kind 3: the onboarding's connect follow-up after delayMs. */
    constructor(delayMs: Long, activity: OnboardActivity, completion: Continuation<*>?) : this(3, null, delayMs, activity)

    /** A watch of the given kind on source for the address ip, after delayMs. */
    constructor(delayMs: Long, source: Any?, ip: String?, completion: Continuation<*>?, kind: Int) : this(kind, source, delayMs, ip)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() { @Suppress("NAME_SHADOWING") when (kind) {
            0 -> {
                val session = source as MirrorSession2
                // Here delayMs is used as the silence timeout passed to the stream controller, not
                // as a wait before the call.
                val silenceTimeoutMs = delayMs
                MirrorStreamController.awaitSilentStream(session, silenceTimeoutMs)
            }
            1 -> {
                val session = source as MirrorSession2
                val callable = target as VideoPlaybackState
                // delayMs is forwarded as pumpMedia's third argument, with no wait in this task.
                AirPlayVideoStreamer.pumpMedia(session, callable, delayMs)
            }
            2 -> {
                val fragment = source as DeviceScanFragment
                val delay = delayMs
                delay(delay.toDuration(DurationUnit.MILLISECONDS))
                // If the fragment is no longer active after the wait, the pending connect is
                // dropped with stopConnecting(false) and routers is never read.
                if (!fragment.isActive()) {
                    fragment.stopConnecting(false)
                } else {
                    val ipAddress = target as String
                    val routers = fragment.routers
                    var index = -1
                    var position = 0
                    // Linear search for the first router whose non-null ipAddress equals target.
                    // For ipAddress values null, "a", "b" and target "b", index becomes 2; with no
                    // match, index stays -1.
                    for (router in routers) {
                        if (router.ipAddress != null && router.ipAddress == ipAddress) {
                            index = position
                            break
                        }
                        position++
                    }
                    // No router carries the address any more, so connecting stops and a new scan
                    // starts with flags 3.
                    if (index < 0) {
                        fragment.stopConnecting(false)
                        fragment.scanWithFlags(3)
                    } else {
                        fragment.connectRouter(routers[index], index)
                    }
                }
            }
            3 -> {
                val activity = target as OnboardActivity
                val delay = delayMs
                // A zero or negative delayMs skips the wait entirely.
                if (delay > 0L) {
                    delay(delay)
                }
                // runCatching catches and drops any exception from the onboarding steps, so a
                // failure here does not escape the coroutine.
                runCatching {
                    activity.prepareConnection()
                    if (activity.noNetwork) {
                        val outcome = OnboardEventHandler(activity, 2)
                        activity.sendEvent("CONNECT_SUCCESS_ONBOARDING", "onboarding", outcome)
                    }
                    // The shared ScratchBuffer is created on first use and stored, so later runs
                    // reuse the same instance.
                    val adSettings = ScratchBuffer.sharedInstance ?: let {
                        val candidate = ScratchBuffer(6, false)
                        ScratchBuffer.sharedInstance = candidate
                        candidate
                    }
                    if (adSettings.isDefaultMode()) {
                        activity.loadInterstitialAd("ca-app-pub-0000000000000000/0000000003")
                    }
                }
            }
            else -> {
                val dialog = source as CastDialogFragment
                val timeout = delayMs
                delay(timeout.toDuration(DurationUnit.MILLISECONDS))
                // Unlike kind 2, a dialog that is not ready just ends the task, with no stop and
                // no rescan.
                if (!dialog.isDialogReady()) return
                val ipAddress = target as String
                var index = -1
                var position = 0
                for (router in dialog.getRouters()) {
                    if (router.ipAddress != null && router.ipAddress == ipAddress) {
                        index = position
                        break
                    }
                    position++
                }
                if (index < 0) {
                    // When no router matches, a device scan is requested on the dialog with false
                    // and 7.
                    CastDialogFragment.scanDevicesDefaults(dialog, false, 7)
                } else {
                    dialog.connectToRouter(dialog.getRouters()[index], index)
                }
            }
        }
    }
}
