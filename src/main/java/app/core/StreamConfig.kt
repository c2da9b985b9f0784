package app.core

/** The audio a video playback puts on the AirPlay stream (VideoPlaybackState.audioConfig). */
class StreamConfig(@JvmField val params: AudioContent)
