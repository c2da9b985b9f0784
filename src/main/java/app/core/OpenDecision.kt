package app.core

/** How an audio stream is opened on the AirPlay session, and whether the running mirror must stop first. */
enum class OpenDecision(val needsStop: Boolean, val reason: String) {
    OPEN(false, "no mirror running"),
    REOPEN_FORCED(true, "forced reopen"),
    REOPEN_STREAM_ERROR(true, "stream error"),
    REOPEN_RECEIVER_SILENT(true, "receiver silent"),
    REOPEN_NOT_MEDIA(true, "previous holder was not media"),
    REOPEN_NO_AUDIO(true, "mirror runs without audio"),
    REOPEN_LATENCY(true, "latency too low"),
    REUSE(false, "reuse"),
}
