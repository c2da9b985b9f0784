package app.core

import gardario.Gardario

/**
 * Declares the Go flags a mirror SETUP runs with, before the first setup of a start or a
 * rebuild after congestion (sessionResume): the audio and video latency, the extra lag margin,
 * the audio FEC, and whether audio is anchored to real time.
 */
object MirrorPrep {
    @JvmStatic
    fun prepare(latencyMs: Int, lagExtraMs: Int, robust: Boolean, realtime: Boolean) {
        Gardario.setLatencyMs(latencyMs.toLong(), latencyMs.toLong())
        Gardario.setLagExtraMs(lagExtraMs.toLong())
        Gardario.setAudioRobust(robust)
        Gardario.setAudioSyncAnchorRealTime(realtime)
    }
}
