package com.obrinex.screenmirroring.casttotv.miracast.direct.utils

class EcoAudioUtils {

    fun applyVolume(buffer: ByteArray, volume: Float) {
        if(volume == 1f) return
        for (i in buffer.indices step 2) {
            // Samples are 16-bit little-endian. The low byte is masked to stay unsigned and the
            // high byte keeps its sign, so bytes 0x00 0x80 read as -32768.
            val sample = ((buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)).toShort()
            val adjustedSample = (sample * volume).toInt()
            // Example: 20000 at volume 2 gives 40000, which is clamped to 32767 instead of
            // wrapping.
            val clampedSample = adjustedSample.coerceIn(-32768, 32767)
            buffer[i] = (clampedSample and 0xFF).toByte()
            buffer[i + 1] = (clampedSample shr 8 and 0xFF).toByte()
        }
    }

    fun ecoApplyVolumeAndMix(buffer: ByteArray, volA: Float, buffer2: ByteArray, volB: Float, dst: ByteArray) {
        // Unequal sizes leave dst untouched. dst must hold at least buffer.size bytes, and an odd
        // length throws at i + 1.
        if (buffer.size != buffer2.size) return // Kích thước phải bằng nhau

        for (i in buffer.indices step 2) {
            // Lấy sample 16-bit little-endian từ buffer
            val sampleA = ((buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)).toShort()
            val adjustedA = (sampleA * volA).toInt()

            // Lấy sample 16-bit little-endian từ buffer2
            val sampleB = ((buffer2[i].toInt() and 0xFF) or (buffer2[i + 1].toInt() shl 8)).toShort()
            val adjustedB = (sampleB * volB).toInt()

            // Mix hai sample
            val mixed = (adjustedA + adjustedB).coerceIn(-32768, 32767)

            // Ghi kết quả vào dst buffer (16-bit little endian)
            dst[i] = (mixed and 0xFF).toByte()
            dst[i + 1] = ((mixed shr 8) and 0xFF).toByte()
        }
    }
}
