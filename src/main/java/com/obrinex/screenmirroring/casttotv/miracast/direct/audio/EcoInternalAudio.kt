package com.obrinex.screenmirroring.casttotv.miracast.direct.audio

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.projection.MediaProjection
import android.os.Build
import androidx.annotation.RequiresApi
import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.TimeUtils

/**
 * The phone's own playback (media, games, unknown usages) captured through the screen-capture
 * grant (Android 10 and above), read in blocks of 1024 samples per channel on its own thread.
 */
class EcoInternalAudio(
    private val mediaProjection: MediaProjection,
    mediaProjectionCallback: MediaProjection.Callback? = null
) : AudioSource() {

    private var audioRecord: AudioRecord? = null
    @Volatile private var running = false
    private var thread: Thread? = null

    override fun create(sampleRate: Int, isStereo: Boolean, echoCanceler: Boolean, noiseSuppressor: Boolean): Boolean {
        if (Build.VERSION.SDK_INT < 29) return false
        val channel = if (isStereo) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
        return AudioRecord.getMinBufferSize(sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT) > 0
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(29)
    private fun buildRecord(): AudioRecord {
        val config = AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
            .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
            .addMatchingUsage(AudioAttributes.USAGE_GAME)
            .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
            .build()
        val channel = if (isStereo) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
        val minSize = AudioRecord.getMinBufferSize(sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT)
        return AudioRecord.Builder()
            .setAudioFormat(
                AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(sampleRate)
                    .setChannelMask(channel)
                    .build()
            )
            .setBufferSizeInBytes(maxOf(minSize, blockSize() * 2))
            .setAudioPlaybackCaptureConfig(config)
            .build()
    }

    /** One AAC frame of PCM: 1024 samples per channel, 2 bytes each. */
    private fun blockSize(): Int = 1024 * 2 * (if (isStereo) 2 else 1)

    override fun start(getMicrophoneData: EcoGetMicData) {
        if (running || Build.VERSION.SDK_INT < 29) return
        val record = buildRecord()
        audioRecord = record
        record.startRecording()
        running = true
        thread = Thread({
            val buffer = ByteArray(blockSize())
            while (running) {
                val read = record.read(buffer, 0, buffer.size)
                if (read <= 0) {
                    if (read < 0) break
                    continue
                }
                getMicrophoneData.inputPCMData(FrameEco(buffer.copyOf(read), 0, read, TimeUtils.getCurrentTimeMicro()))
            }
        }, "EcoInternalAudio").also { it.start() }
    }

    override fun stop() {
        running = false
        thread?.let { runCatching { it.join(500) } }
        thread = null
        audioRecord?.let { record ->
            runCatching { record.stop() }
            record.release()
        }
        audioRecord = null
    }

    override fun isRunning(): Boolean = running

    override fun release() {
        stop()
    }
}
