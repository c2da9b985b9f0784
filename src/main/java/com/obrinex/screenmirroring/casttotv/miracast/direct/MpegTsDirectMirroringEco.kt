/*
 * Muxes encoded screen video and internal audio into MPEG-TS with FFmpeg and serves the result
 * over HTTP. The H.264 and AAC callbacks write Annex-B video and ADTS-framed audio into two OS
 * pipes. FFmpeg reads these pipes through /proc/self/fd paths, copies both streams without
 * re-encoding, and writes MPEG-TS into a third pipe, which TsHttpServer reads. A write failure, an
 * HTTP-side error or the end of the FFmpeg session sends STOP_DIRECT_AUDIO and calls release().
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct

import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.os.ParcelFileDescriptor
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.obrinex.screenmirroring.casttotv.miracast.direct.audio.AudioSource
import com.obrinex.screenmirroring.casttotv.miracast.direct.server.TsHttpServer
import com.obrinex.screenmirroring.casttotv.miracast.direct.stream.DirectBaseMirroringEco
import com.obrinex.screenmirroring.casttotv.miracast.direct.video.EcoVideoEncoder
import com.obrinex.screenmirroring.casttotv.miracast.direct.video.VideoSourceEco
import java.io.FileOutputStream
import java.nio.ByteBuffer

class MpegTsDirectMirroringEco(
    val context: Context,
    videoSourceEco: VideoSourceEco,
    audioSource: AudioSource
) : DirectBaseMirroringEco(context, videoSourceEco, audioSource) {

    private var session: FFmpegSession? = null
    /**
     * Holds SPS then PPS, each with a start code. It stays null until onVideoInfoImp receives a
     * non-null PPS, so key frames written before then carry no parameter sets.
     */
    var spsPpsFrame: ByteArray? = null

    var server: TsHttpServer? = null

    /**
     * The pipes are created when the object is built, so their fd numbers already exist when cmd
     * embeds them.
     */
    val videoPipe = ParcelFileDescriptor.createPipe()
    val videoRead = videoPipe[0]
    val videoWrite = videoPipe[1]
    val fosVideoWrite by lazy { FileOutputStream(videoWrite.fileDescriptor) }


    val audioPipe = ParcelFileDescriptor.createPipe()
    val audioRead = audioPipe[0]
    val audioWrite = audioPipe[1]
    val fosAudioWrite by lazy { FileOutputStream(audioWrite.fileDescriptor) }

    val tsPipe = ParcelFileDescriptor.createPipe()
    val tsRead: ParcelFileDescriptor = tsPipe[0]
    val tsWrite: ParcelFileDescriptor = tsPipe[1]

    /**
     * Two input groups read raw H.264 and raw AAC from the pipe read ends. Both streams are copied
     * into MPEG-TS on the TS write end, with PAT/PMT repeated often, so a client that joins
     * mid-stream can start decoding.
     */
    private val cmd = arrayOf(
        "-fflags", "+genpts+discardcorrupt+nobuffer+flush_packets",
        "-flags", "low_delay",
        "-avioflags", "direct",
        "-use_wallclock_as_timestamps", "1",

        "-thread_queue_size", "64",
        "-r 30",
        "-probesize", "64k",
        "-analyzeduration", "100000",
        "-f", "h264",
        "-i", "/proc/self/fd/${videoRead.fd}",     // MediaProjection raw Annex-B h264

        // 2) Audio Pipe (AAC RAW ADTS)
        "-thread_queue_size", "128",
        "-probesize", "64k",
        "-analyzeduration", "100000",
        "-f", "aac",
        "-i", "/proc/self/fd/${audioRead.fd}",     // Raw AAC ADTS

        // 3) Copy streams (no re-encode)
        "-c:v", "copy",
        "-c:a", "copy",
        "-max_interleave_delta", "0",

        // 4) Output MPEG-TS into the TS pipe
        "-muxdelay", "0",
        "-muxpreload", "0",
        // MPEG-TS delivery
        "-f", "mpegts",
        "-mpegts_flags", "+resend_headers+initial_discontinuity+pat_pmt_at_frames",
        "-pcr_period", "20",
        "-pat_period", "0.1",
        "-sdt_period", "0.5",
        // 1 is the muxer's variable rate: a constant one must carry the 2.2 Mbit/s video, the
        // 96 kbit/s audio and the TS overhead, and with -muxdelay 0 a key frame still puts the PCR
        // past its DTS.
        "-muxrate", "1",
        "-bufsize", "1100000",
        "-flush_packets", "1",
        "-y", "/proc/self/fd/${tsWrite.fd}"
    ).joinToString(" ")

    /**
     * Places a 7-byte ADTS header in front of one raw AAC frame. The profile, rate and channel
     * fields are fixed and do not read the encoder settings. The frame length counts the header:
     * 371 bytes of AAC give packetLen 378.
     */
    private fun addAdtsHeader(rawAac: ByteArray, length: Int): ByteArray {
        val packetLen = length + 7
        val profile = 2 // AAC LC
        val freqIndex = 4 // 44.1kHz
        val chanCfg = 2 // stereo

        val header = ByteArray(7)
        header[0] = 0xFF.toByte()
        header[1] = 0xF9.toByte()
        // With profile 2, freqIndex 4 and chanCfg 2, this byte is 64 or 16 or 0, which is 80.
        header[2] = (((profile - 1) shl 6) or (freqIndex shl 2) or (chanCfg shr 2)).toByte()
        header[3] = (((chanCfg and 3) shl 6) or (packetLen shr 11)).toByte()
        // The 13-bit length is split across bytes 3 to 5. For 378, byte 3 gets 378 shr 11 = 0,
        // byte 4 gets 47, and byte 5 gets (2 shl 5) + 0x1F = 95.
        header[4] = ((packetLen and 0x7FF) shr 3).toByte()
        header[5] = (((packetLen and 7) shl 5) + 0x1F).toByte()
        header[6] = 0xFC.toByte()

        val adtsFrame = ByteArray(packetLen)
        System.arraycopy(header, 0, adtsFrame, 0, 7)
        System.arraycopy(rawAac, 0, adtsFrame, 7, length)

        return adtsFrame
    }

    private fun sendStopStream(){
        context.sendBroadcast(Intent("STOP_DIRECT_AUDIO"))
    }

    /**
     * The buffer is read from its current position for info.size bytes. Any failure stops the
     * whole stream, not just the audio.
     */
    override fun getAudioDataImp(audioBuffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        try {
            val raw = ByteArray(info.size)
            audioBuffer.get(raw)

            val adts = addAdtsHeader(raw, info.size)

            fosAudioWrite.write(adts)
            audioBuffer.clear()
        }catch (e: Throwable){
            sendStopStream()
            release()
        }
    }

    override fun onAudioInfoImp(sampleRate: Int, isStereo: Boolean) {
        // do nothing
    }

    /**
     * duplicate() reads the bytes without moving the caller's buffer positions. VPS is ignored.
     */
    override fun onVideoInfoImp(sps: ByteBuffer, pps: ByteBuffer?, vps: ByteBuffer?) {
        val spsCopy = sps.duplicate()
        val ppsCopy = pps?.duplicate()

        if (ppsCopy != null) {
            val spsArr = ByteArray(spsCopy.remaining())
            spsCopy.get(spsArr)

            val ppsArr = ByteArray(ppsCopy.remaining())
            ppsCopy.get(ppsArr)

            // FFmpeg needs Annex-B
            val spsAnnexB = withAnnexB(spsArr)
            val ppsAnnexB = withAnnexB(ppsArr)

            spsPpsFrame = spsAnnexB + ppsAnnexB
        }
    }

    val videoCodeC: EcoVideoEncoder
        get() = ecoVideoEncoder

    override fun getVideoDataImp(videoBuffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        try {
            val isIFrame = (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0

            // Writing SPS/PPS in front of each key frame lets FFmpeg, and clients that tune in
            // later, decode from any key frame.
            spsPpsFrame?.let {
                if (isIFrame) {
                    fosVideoWrite.write(it)   // ← repeat SPS/PPS before keyframe
                }
            }

            val data = ByteArray(info.size)
            videoBuffer.get(data)
            fosVideoWrite.write(data)
            videoBuffer.clear()
        }catch (e: Throwable){
            sendStopStream()
            release()
        }
    }

    /**
     * The server reads FFmpeg's MPEG-TS through an auto-closing stream over tsRead. The first
     * callback asks the encoder for a key frame, which getVideoDataImp then prefixes with SPS/PPS.
     * The second callback stops everything.
     */
    override fun startStreamImp() {
        // Serve the MPEG-TS pipe over HTTP
        val fd = ParcelFileDescriptor.AutoCloseInputStream(tsRead)
        server = TsHttpServer(fd, 8082, {
            videoCodeC.requestKeyframe()
        },{
            sendStopStream()
            release()
        })
        server?.startServer()
    }

    /**
     * FFmpeg is cancelled first, then the write ends are flushed and closed so its inputs reach
     * end-of-file. tsRead is not closed here because the server's stream owns it.
     */
    override fun stopStreamImp() {
        session?.let {session->
            FFmpegKit.cancel(session.sessionId)
        }

        fosVideoWrite.flush()
        fosAudioWrite.flush()
        fosVideoWrite.close()
        fosAudioWrite.close()
        videoWrite.close()
        audioWrite.close()
        videoRead.close()
        audioRead.close()
        tsWrite.close()
        server?.stopServer()
        server = null
    }


    /// Utils

    fun withAnnexB(data: ByteArray): ByteArray {
        val startCode = byteArrayOf(0, 0, 0, 1)
        return startCode + data
    }

    fun startFFmpeg(){
        // The session runs asynchronously. Its completion callback stops the stream whenever
        // FFmpeg exits, and the log callback also reacts to FFmpeg's cancel message. Statistics
        // are ignored.
        session = FFmpegKit.executeAsync(cmd ,{
            sendStopStream()
            release()
        },{ sessionLog ->
            if (sessionLog.message.contains("Exiting normally, received cancel request")){
                sendStopStream()
                release()
            }
        }, {})
    }
}
