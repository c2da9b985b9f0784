package app.core

/** What an AirPlay audio stream carries: silence (photos, keep-alive), a video's sound, or music. */
enum class AudioContent {
    SILENCE,
    SOUND,
    MUSIC,
}
