package app.core

class SampleRateResolver(
    val localOverrideSettings: SettingsSource,
    val remoteSettings: SettingsSource
) {

    /**
     * Local settings finish loading before remote loading starts; each call suspends in turn.
     */
    suspend fun loadSettings() {
        localOverrideSettings.load()
        remoteSettings.load()
    }

    // The local override wins when it lies in [0, 1]; then the remote value; else 1.0.
    fun resolveRate(): Double {
        // An out-of-range local value is ignored rather than clamped.
        val local = localOverrideSettings.sampleRate()
            ?.toDouble()
            ?.takeIf { it in 0.0..1.0 }
        if (local != null) return local

        val remote = remoteSettings.sampleRate()
            ?.toDouble()
            ?.takeIf { it in 0.0..1.0 }

        return remote ?: 1.0
    }
}
