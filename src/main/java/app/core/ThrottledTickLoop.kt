package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ThrottledTickLoop(
    private val config: RecordConfig,
    private val action: TickAction,
) : suspend (CoroutineScope) -> Unit {
    constructor(config: RecordConfig, action: TickAction, completion: Continuation<*>?) : this(config, action)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val rate = config.rate
        // rate must be positive; at 30 ticks per second this is 33 ms.
        val baseIntervalMs = 1000L / rate
        var intervalMs = baseIntervalMs
        // With rate 30 and minRate 10 this is max(100, 33) = 100 ms. A minRate of zero or less
        // keeps the base interval.
        val minInterval = config.minRate.let { minRate ->
            if (minRate <= 0) baseIntervalMs else maxOf(1000L / minRate, baseIntervalMs)
        }

        // Idle threshold: three base intervals, but at least 50 ms
        val idleThresholdMs = maxOf(3 * baseIntervalMs, 50L)

        var lastTickTime = System.currentTimeMillis()
        // Anchor to wall clock for accurate scheduling
        var nextTickTargetMs = System.currentTimeMillis() + intervalMs
        var consecutiveTicks = 0

        while (config.running) {
            if (config.resetPending) {
                // Flush requested: restart from base rate immediately
                config.resetPending = false
                lastTickTime = System.currentTimeMillis()
                intervalMs = baseIntervalMs
                consecutiveTicks = 0
            } else if (!config.quiet || System.currentTimeMillis() - lastTickTime >= idleThresholdMs) {
                // Execute the tick action
                action.tick()
                lastTickTime = System.currentTimeMillis()
                
                // After three consecutive ticks, fall back to the slower interval
                if (consecutiveTicks < 3) {
                    // The counter stops at 3, so the slower interval stays until the next reset.
                    consecutiveTicks++
                    if (consecutiveTicks >= 3) {
                        intervalMs = minInterval
                    }
                }
            }

            // Wait until the next tick is due
            val now = System.currentTimeMillis()
            val sleepMs = nextTickTargetMs - now
            
            if (sleepMs > 0) {
                // Throttled (slower than base rate): wait for a signal instead of a plain delay
                val useEventDriven = intervalMs > baseIntervalMs
                
                if (useEventDriven) {
                    // Without a signal the rest of this pass is skipped.
                    val gotSignal = config.waitForSignal(sleepMs, baseIntervalMs)
                    if (!gotSignal) {
                        // No signal: restart the schedule from now at the base interval
                        nextTickTargetMs = System.currentTimeMillis() + baseIntervalMs
                        continue
                    }
                } else {
                    delay(sleepMs)
                }
            }
            
            // Schedule next tick
            nextTickTargetMs += intervalMs
            
            // Anti-drift: if we've fallen too far behind, reset target
            if (nextTickTargetMs < now - intervalMs) {
                nextTickTargetMs = now + intervalMs
            }
        }
    }
}
