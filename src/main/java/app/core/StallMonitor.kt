package app.core

import kotlinx.coroutines.delay

private const val STALL_CHECK_MS = 1000L
private const val STALL_NANOS = 3_000_000_000L

/**
 * Watches the sender thread while the session runs: a frame push that has not returned for 3 s
 * means the TV has frozen, and the session is rebuilt (EcoAirPlaySender.restartSession keeps its
 * own limits on how often).
 */
suspend fun monitorStalls(sender: EcoAirPlaySender) {
    while (!sender.stopping.get()) {
        delay(STALL_CHECK_MS)
        // sentCount holds the start time of the push under way, 0 between pushes.
        val pushStart = sender.sentCount.get()
        if (pushStart == 0L || System.nanoTime() - pushStart < STALL_NANOS) continue
        if (!sender.canRestart() || !sender.restartQueued.compareAndSet(false, true)) continue
        try {
            sender.restartSession("một lần đẩy khung chưa xong sau ${STALL_NANOS / 1_000_000}ms")
        } finally {
            sender.restartQueued.set(false)
        }
    }
}
