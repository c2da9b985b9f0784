package com.obrinex.screenmirroring.casttotv.miracast.direct.audio

/**
 * A source of 16-bit PCM for the direct stream. init stores the format and asks the source to
 * set itself up (create); start delivers PCM blocks to the given receiver until stop.
 */
abstract class AudioSource {
    var sampleRate: Int = 44100
    var isStereo: Boolean = true
    var created: Boolean = false

    fun init(sampleRate: Int, isStereo: Boolean, echoCanceler: Boolean, noiseSuppressor: Boolean): Boolean {
        this.sampleRate = sampleRate
        this.isStereo = isStereo
        created = create(sampleRate, isStereo, echoCanceler, noiseSuppressor)
        return created
    }

    abstract fun create(sampleRate: Int, isStereo: Boolean, echoCanceler: Boolean, noiseSuppressor: Boolean): Boolean
    abstract fun start(getMicrophoneData: EcoGetMicData)
    abstract fun stop()
    abstract fun isRunning(): Boolean
    abstract fun release()
}
