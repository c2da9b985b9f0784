package app.core

/** The audio settings of one stream: latency, a label for the log, FEC (robust) and pacing. */
data class AudioPlan(val latencyMs: Int, val label: String, val robust: Boolean, val pacing: Boolean)
