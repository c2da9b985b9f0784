package app.core

/**
 * The self-heal hook MirrorSession gives its EcoAirPlaySender: after the sender stopped a frozen
 * mirror, the session is set up again (sessionResume) with the start's profile, video latency,
 * frame rate, bit rate and audio options.
 */
class VideoFrameCallback(
    private val info: ConnectionProfile,
    private val videoDelayMs: Int,
    private val mirror: MirrorSession,
    private val session: MirrorSession2,
    private val fps: Int,
    private val maxBitrate: Int,
    private val options: MirrorOptions,
    private val sender: EcoAirPlaySender,
    private val frameSync: Boolean,
) : SessionRebuilder {
    override suspend fun rebuild(): kotlin.Result<Unit> =
        sessionResume(info, videoDelayMs, mirror, session, fps, maxBitrate, options, sender, frameSync).map { }
}
