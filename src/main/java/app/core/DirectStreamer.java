/*
 * Carries encoded screen video and AAC audio from the platform encoders to a TV-facing stream
 * server through in-process pipes. Encoder callbacks route each buffer into a fragmented MP4
 * writer when one exists, and otherwise into pipes read by an FFmpeg session: raw H.264 for video,
 * ADTS-framed AAC for audio. Both the writer and FFmpeg put their output into the control pipe,
 * whose read end TsStreamServer consumes. prepareStreamSource starts the server, a pacer for
 * SAMSUNG_TV and, if setResolution was called first, a one-second ticker that runs adjustBitrate.
 * That method turns the byte, frame and key-frame counters written by the encoder callbacks into
 * rate samples, and releaseResources tears all of this down.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.wifi.WifiManager;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.antonkarpenko.ffmpegkit.AbstractSession;
import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.EcoObfs;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.ranges.RangesKt;

/**
 * Streams the captured screen and audio to a TV receiver, either through FFmpeg
 * (fed over pipes) or, on the Chrome TV path, through an in-process fragmented MP4 muxer.
 * An optional adaptive controller retunes bitrate and frame rate once per second.
 */
public final class DirectStreamer extends DirectBaseMirroring {

    // FFmpeg input pipes
    public final android.os.ParcelFileDescriptor videoPipeRead;
    public final android.os.ParcelFileDescriptor videoPipeWrite;
    /**
     * Wraps the write end of the video pipe; onBufferReady and writeAnnexBFrame write H.264 here,
     * and the FFmpeg command receives the read end's descriptor number as {VFD}.
     */
    public final FileOutputStream videoOut;
    public final ParcelFileDescriptor audioPipeRead;
    public final ParcelFileDescriptor audioPipeWrite;
    /**
     * onOutputBuffer writes ADTS-framed AAC here; FFmpeg reads the other end through the {AFD}
     * placeholder.
     */
    public final FileOutputStream audioOut;

    // Output pipe: FFmpeg or the fMP4 writer writes the stream here, the stream server reads it
    public final android.os.ParcelFileDescriptor controlPipeRead;
    /**
     * Its descriptor number replaces {TFD} in the FFmpeg command; on the muxer path an OutputQueue
     * writes to it instead.
     */
    public final android.os.ParcelFileDescriptor controlPipeWrite;
    /**
     * Gates the muxer path in startEncoding; while false, a CHROME_TV target falls back to an
     * FFmpeg command.
     */
    public boolean ready;
    /**
     * SPS and PPS in Annex-B form, set by onCodecConfig and placed in front of key frames on the
     * pacer and FFmpeg paths; it stays null until a callback brings both parameter sets.
     */
    public byte[] codecConfig;

    public final String frameRateArg;
    public FFmpegSession ffmpegSession;

    // Set once when a muxer error stops the session
    public final AtomicBoolean aborted = new AtomicBoolean(false);

    // Fragmented MP4 muxer for the Chrome TV path
    public volatile FragmentedMp4Writer fmp4Muxer;
    /**
     * Kept so releaseResources can mark the queue closed and interrupt the writer thread started
     * in startEncoding.
     */
    public volatile OutputQueue pumpWriter;
    /**
     * muxerActive and pendingError are read and written under muxLock by logMuxError; while
     * muxerActive is false only the first message is kept.
     */
    public boolean muxerActive;
    public String pendingError;
    public final Object muxLock = new Object();
    /**
     * Counts exceptions thrown by the muxer's frame methods across audio and video; only the first
     * one is logged.
     */
    public final AtomicLong errorCount = new AtomicLong(0);
    public final AtomicLong droppedAudio = new AtomicLong(0);

    // Adaptive bitrate state
    public final LazyValue2 wifiInfoHolder = new LazyValue2(new HolderFactory(16));
    /**
     * Guards rateStopped, statsExecutor and wifiHolder, so prepareStreamSource cannot schedule a
     * ticker or take Wi-Fi locks in the middle of releaseResources.
     */
    public final Object rateLock = new Object();
    // Runs adjustBitrate() once per second
    public ScheduledExecutorService statsExecutor;
    /**
     * Set by releaseResources; prepareStreamSource checks it but does not clear it, so a released
     * streamer starts no new ticker and takes no new locks.
     */
    public boolean rateStopped;
    public volatile BitrateController rateController;
    public volatile MulticastLockHelper wifiHolder;
    /**
     * adjustBitrate requests a sync frame on a congestion change only when this exceeds 1;
     * setResolution sets it to 1.
     */
    public int bitrateStep;
    /**
     * Last bitrate given to the encoder; onBufferReady copies it into prevBitrate at each key
     * frame.
     */
    public volatile int bitrate;
    public int targetFps;
    public long lastTickNs;
    public int holdTicks;
    /**
     * Longest gap between key frames that adjustBitrate allows before requesting one; zero turns
     * that request off.
     */
    public long statsIntervalNs;
    public boolean warmedUp;
    public boolean throttled;
    // Size of the last key frame and the bitrate it was encoded with
    public volatile long keyFrameBytes = 0L;
    /**
     * Updated both by real key frames and by adjustBitrate when it requests one, so the request
     * interval counts from whichever came last.
     */
    public volatile long lastKeyFrameTime = 0L;
    public volatile int prevBitrate = 0;
    // Set once the first adjustBitrate failure is logged; later failures are not logged
    public boolean tickFailureLogged;
    /**
     * Running totals written by onBufferReady; adjustBitrate subtracts the snapshots taken by
     * snapshotStats to get per-tick deltas.
     */
    public final AtomicLong videoBytes = new AtomicLong(0);
    public final AtomicLong videoFrames = new AtomicLong(0);
    /**
     * Baselines refreshed by snapshotStats on every tick that gets past the queue statistics,
     * including warm-up and idle ticks, so each delta covers only the latest interval.
     */
    public long lastVideoBytes, lastVideoFrames, lastSentBytes;
    public final AtomicLong keyFrames = new AtomicLong(0);
    // Lowest and highest bitrate applied during the session
    public int minBitrate = Integer.MAX_VALUE;
    public int maxBitrateSeen;
    /**
     * Whether the previous tick saw dropped writes; a change triggers the sync-frame check in
     * adjustBitrate.
     */
    public boolean congested;
    /**
     * Reused for every audio buffer and replaced by an array twice the needed size when too small,
     * e.g. a 5000-byte buffer grows it from 4096 to 10000 bytes.
     */
    public byte[] audioBuf = new byte[0x1000];
    public final LazyValue2 audioHeaderHolder = new LazyValue2(new HolderFactory(17));

    /**
     * The three pipes are created here so their descriptor numbers exist before startEncoding
     * builds the FFmpeg command; a failing createPipe throws IOException out of the constructor.
     */
    public DirectStreamer(Context context, String deviceType, ScreenSource videoSourceEco, AudioSourceBase audioSourceEco, boolean isRokuMode) throws IOException {
        super(context, videoSourceEco, audioSourceEco);
        this.context = context;
        this.targetDevice = deviceType;
        this.tunnelMode = isRokuMode;
        this.obfsHolder = new LazyValue2(new HolderFactory(15));
        ParcelFileDescriptor[] vp = ParcelFileDescriptor.createPipe();
        this.videoPipeRead = vp[0];
        this.videoPipeWrite = vp[1];
        this.videoOut = new FileOutputStream(this.videoPipeWrite.getFileDescriptor());
        ParcelFileDescriptor[] ap = ParcelFileDescriptor.createPipe();
        this.audioPipeRead = ap[0];
        this.audioPipeWrite = ap[1];
        this.audioOut = new FileOutputStream(this.audioPipeWrite.getFileDescriptor());

        ParcelFileDescriptor[] cp = ParcelFileDescriptor.createPipe();
        this.controlPipeRead = cp[0];
        this.controlPipeWrite = cp[1];

        // FFmpeg frame-rate argument: 31 by default, or the ratio 1000/33.3 (about 30.03 frames
        // per second) for the "Roku" and CHROME_TV device strings.
        String frameRateArg = "31";
        if (deviceType.equals("Roku") || deviceType.equals("CHROME_TV")) {
            frameRateArg = "1000/33.3";
        }
        this.frameRateArg = frameRateArg;
    }

    public final Context context;
    /**
     * Created by prepareStreamSource over the read end of the control pipe and cleared by
     * releaseResources; adjustBitrate does nothing while it is null.
     */
    public volatile TsStreamServer reader;
    /**
     * Only created for SAMSUNG_TV; while set, onBufferReady queues frames for it instead of
     * writing the video pipe.
     */
    public ConstantFpsPacer pacer;

    public final String targetDevice;
    public final boolean tunnelMode;

    public final LazyValue2 obfsHolder;

    /**
     * Lets stop broadcast only once until prepareStreamSource clears it again.
     */
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);

    // Stop pipeline + UI
    public final void stop() {
        if (stopRequested.compareAndSet(false, true)) {
            Intent stopIntent = new Intent("STOP_DIRECT_AUDIO").setPackage(this.context.getPackageName());
            this.context.sendBroadcast(stopIntent);
        }
        // clearPreview runs on every call, even when the broadcast was already sent.
        clearPreview();
    }

    // Starts the fMP4 writer (Chrome TV, when ready) or the FFmpeg command
    public final void startEncoding(int bitRate) {
        // The muxer path needs both the CHROME_TV target and ready; its OutputQueue writes into
        // the same control pipe FFmpeg would use, so the stream server reads the same pipe on
        // either path.
        if (this.isChromeTvDevice() && this.ready) {
            OutputQueue writer = new OutputQueue(new FileOutputStream(this.controlPipeWrite.getFileDescriptor()), new CallbackRunnable2(this, 0));
            VideoEncoder video = this.getVideoEncoder();
            this.fmp4Muxer = new FragmentedMp4Writer(video.width, video.height, new StartupAction(this, 1), writer, new MuxerOptions());
            this.pumpWriter = writer;
            writer.writerThread.start();
            // Switches the core, the video encoder and the audio encoder into the modes the muxer
            // path relies on; the FFmpeg branch below leaves them unchanged.
            this.getCore().usePresentationTime = true;
            this.getVideoEncoder().useSourceTimestamps = true;
            this.getAudioEncoder().fmp4Mode = true;
            return;
        }
        String cmd;
        // The command template is picked by the muted flag and the device type; each branch then
        // fills the same five placeholders.
        if (this.audioMuted) {
            String deviceType = this.targetDevice;
            String tmp = Intrinsics.areEqual(deviceType, "Roku")
                    ? getObfs().d("Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU9VVGYd76CnXTL9vI5JHywjaWRCXaf1siAG1YjGSD/gXzGUfl3HvNYVKuHU/jkn4GdxJW5Z0/CnGE/kuI5JKyw/aVheRceEvzji4cAmVRvkdyE4an239bJRH9Hc+k0r1HORLDpdo6xPWDqNmdtcbtFXJGgC0Td0xhUqpcTmDSucRwV9bxCnlbIgGt2I6mFXxHM5IGoZ04SKFVukzZtEftFXdGhPAK7psiA75LCaTQPdXyF8XlDLoKIocj0USnA+5GdUaVpEn+GzGCKl6dsxC9QDkUxWGePwgwAavZgmFSvgM2hpL0jDjOd0DvG83mA+kWJZXDopt/CnJCLhndtEPuR6bVwuXevo/hUq0czOGW+cn3VYalW6uZ9cCqmY4hXD8HdpeHoBupSXLDq1qN41w8BHIWRScaeci0A6ten2RTuAny1cPrXz6E8MVuG4zkg+5CNhIJIJ4/CXKA/kxZsEC5BnPZQuXb+cjwUfpLWfBAuccz2ULl2/nI8FH6S1jwQL5DcNIGoZ4rjfnNaQje4Na8gvSQB7SLL98lVfpM3bMSfgNyFIkgnztJ8ATqiNnwQLtWJRKCZ1+oT/AC78sMIUA7yz9fgY=")
                    : isChromeTvDevice()
                    ? getObfs().d("Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU91WDoF10TzEBLJmIpIPuR7XWxyBPeIj0ji9ZjqAVrRV2kwSnXviLcIU+Wc/k0r3DJsXD5pv6y3BOKh2M5RKywvSQB7SLrxsiBX5eBCxfOlYllxbmi+4eIVKsCN5kV37G5RJHp57oSrBSKJVEKVStFXaVFvffrQ6hQS2cy/BAvkZw2USnGnrPskCuHUzvkvxFM9bW8I9oyqFCqk3dsxC+w7dVhqVbq5nwAqpdy++QvsXzREfl3vvOckThmE3kkrLFdRVHdl7/C3COLJmL4dd9RXeER+Xce81+gq2bCDBAvIK2l0klmj8LdEOtm120B+kSIsKW9974jnWD4ZzN4JE8QzIGkrSMPdsiherbDXOXPEU3RUdljL1GOMjpA==")
                    : Intrinsics.areEqual(deviceType, "CHROME_TV")
                    ? getObfs().d("Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU9VVGYd76CnXTL9vI5JHywjaWRCXaf1siAG1YjGSD/gXzGUfl3HvNYVKuHU/jkn4GdxJW5Z0/CnGE/kuIold8RnfZQqHePsp+hSweTPBHKZYlkhbiVveH9hH9HMkjk3xC9JAHtIuvCeFSrhtN41W7h3fTwmTaecjy0fpI3uHD/xKjQ5b33SuY9UVtmB5kkr4HpRcH91m2ArhGvkuN48PuRuBTFuRcv41hUq0Yi6+RvoM3kgXl3z4KfoDvG8igA+kWJZXDop56yDEHvkzdsxC4QDLSB6ecu8ohVf5LjDBQuQd3E4I0jDjPMAArXAJh0P1H8gaCZdu6yLBOLFmN4VK5guQShqGQv4h0Ti4dwmHXfUV3klb323tPvoXvHE/jku0SosaVoJ8+hPVAqtqOYUPpFaKGlaBefoT1QKrajmFD6RWjhpWn2j2PsQTvCMto33pWJZYDpRu5zbAR+kje4dD4QvTZQuTfuUp0RT5MnbMVrRXy0gUkTL9KckB9mUyzlTAPv9H")
                    : getObfs().d("Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU9VVGYd76CnXTL9vI5JHywjaWRCXaf1siAG1YjGSD/gXzGUfl3HvNYVKuHU/jkn4GdxJW5Z0/CnGE/kuIold8RnfZQqHePsp+hSweTPBHKZYlkhbiVveH9hH9HMkjk3xC9JAHtIuvCeFSrhtN41W7h3fTwmTaecjy0fpI3uHD/xKjQ5b33SuY9UVtmB5kkr4HpRcH91m2ArhGvkuN48PuRuBTFuRcv41hUq0Yi6+RvoM3kgXl3z4KfoDvG8igA+kWJZXDop56yDEHvkzdsxC4QDLSB6ecu8ohVf5LjDBQuQd3E4I0jDjPMAArXAJh0P1H8gaCZdu6yLBOLFmN4VK5guQShqGQv4h0Ti4dwmHXfUV3klb323tPvoXvHE/jku0SosaVoJ8+hPVAqtqOYUPpFaKGlaBefoT1QKrajmFD6RWjhpWn2j2PsQTvCMto33pWJZYDpRu5zbAR+kje4dD4QvTZQuTfuUp0RT5MnbMVrRXy0gUkTL9KckB9mUyzlTAPv9H");
            // Descriptor numbers go in as decimal text, so the session addresses the video and
            // audio read ends and the control write end by number; these descriptors must stay
            // open while it runs.
            tmp = tmp.replace("{VFD}", String.valueOf(this.videoPipeRead.getFd()));
            tmp = tmp.replace("{AFD}", String.valueOf(this.audioPipeRead.getFd()));
            tmp = tmp.replace("{TFD}", String.valueOf(this.controlPipeWrite.getFd()));
            // {BR} takes the bitrate argument unchanged, e.g. "4000000", and {FPS} takes the
            // frameRateArg string.
            tmp = tmp.replace("{BR}", String.valueOf(bitRate));
            cmd = tmp.replace("{FPS}", this.frameRateArg);
        } else {
            String deviceType = this.targetDevice;
            String tmp = Intrinsics.areEqual(deviceType, "Roku")
                    ? getObfs().d("Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU9VVGYd76CnXTL9vI5JHywjaWRCXaf1siAG1YjGSD/gXzGUfl3HvNYVKuHU/jkn4GdxJW5Z0/CnGE/kuI5JKyw/aVheRceEvzji4cAmVRvkdyE4an239bJRH9Hc+k0r1HORLDpdo6xPWDqNmdtcbtFXJGgC0Td0xhUqpcTmDSucRwV9bxCnlbIgGt2I6mFXxHM5IGoZ04SKFVukzZtEftFXdGhPAK7psiA75LCaTQPdXyF8XlDLoKIocj0USnA+5DNNIHpN50T3QAqxmCZJG7h2bC0nKPaM81wi7ZiWIVfFYjQ4Q0jDvIsQLoHkzhVrmGc9TFJw9v3yVV+kzdsxJtBnaWVvfdK5j1RW2YHmSSvgelFwf3WbPCuEa+S4121m0G9RKAtIw7XbER7psJpgPuRXaQiSbc/op1wu8YiCEcPAd104a0i2uYcgSoWczjU7tWIsaVp9o9jzXArVsN4UPpFiWXFufbesr0RT5LjuRSvMMyGUdnnzpP4VMq2YlhEHwJ9NfGpZ4/D+ODrdqIohO+CffUwiRcuA4zAmsaiKYBOQZz2ULn2nRLdE4v3E3jErnWJZKGIBC/inXDrZndtMftFXLWw+tbes+zAi9I2bPHrRVyF4PrW3rPswIvSNmzxq0VdZPA4B8+imFHJtRK8EC9g3dSRKIeK59lFfpM2bRD7ke108ImkL+LcYMvHclwR60VcIaVIJv4S+KFLxvMM5J8FfAbj22YA==")
                    : isChromeTvDevice()
                    ? getObfs().d("Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU91WDoF10TzEBLJmIpIPuR7XWxyBPeIj0ji9ZjqAVrRV2kwSnXviLcIU+Wc/k0r3DJsXD5pv6y3BOKh2M5RKywvSQB7SK7psiBX5eBCxfOlYllxbmi+4eIVKsCN5kV37G5RJHp57oSrBSKJVEKVStFXPUgmXfOoT1BK8djO+XP0C3hpKwCWuYcNHuGI1wQL9WJRKCZ1+oT/AC78sMIUA7zn9fgbSMO1200e6bCaYD7kbgVtbkXL+NYVKu3Aw2060GdpZJJN5+j/RCLhwNcEC+RnDZRKcaes+yQK4dTO+S/EUz1tbwj2jKoUKqTd2zEL7Dt1WGpVurmfACql3L75C+xfNER+Xe+85yROGYTeSSssV1FUd2Xv8LcI4smYvh131Fd4RH5dx7zX6CrZsIMEC8graXSSWaPwt0Q62bXbQH6RIiwpb33viOdYPhnM3gkTxDMgaStIw92yKF6tsNc5c8RTdFR2WMvUY4yOk")
                    : Intrinsics.areEqual(deviceType, "CHROME_TV")
                    ? getObfs().d("Fx2Uce8r1kfyZDOPX+ALkF4SgX7vPsEEtnEklF/gU9VVGYd76CnXTL9vI5JHywjaWRCXaf1siAG1YjGSD/gXzGUfl3HvNYVKuHU/jkn4GdxJW5Z0/CnGE/kuI5JKyw/aVheRceEvzji4cAmVRvkdyE4an239bJRH9Hc+k0r1HORLDpdo6xPWDqNmdtcbtFXJGgC0Td0xhUqpcTmDSucRwV9bwS+5ep1H9GI4gEPtAt5eDoB8+iXKCfkyZtEfpEibFx3Sdbx6kUf0anbOX+YX2BUIl3HoY8MD9ngAp2vpWJZOE4B47yj6FqxmI4Rw5xHBX1vDL7ZsiBerbDSEXP0C3hpIwCq4dIVKuG03jVbuHd9PCZNp5yPLR+gzZtEfpFiWXFuTfO1siA75LCaTQPdXyF8XlDLoKIocmEUSnA+5G4FMW5Fy/jWFSro5N8FM+wjCGlaffPYTzAmtZiSNSvUO3mUfl3H6LYVX+S47lFfwHddbAtItrmHIEqFzJIRD+xnfGkvSMOhsyBe8ZCKSD7kVy18chm7RKskGvnB2yl3xC95UH6116y3BAqtwfYhB/QzSWxeteec/xgi3dz+PWv0MwhELk2nRPMgThmIivknmGdZfCNIw/i/XOKlmJIhA8FiJClvfbe84+he8cT+OS7RIlQtb327qOPoXvHE/jku0SJUPW9974jnWD4ZzN4JE8QzIGkrSMPdsiherbDXOXPEU3RUdljL1GOMjpA==")
                    : getObfs().d("Fx2Uce8r1kfyZz+STPUK31kUgG/7PNFMt2w0lEnyHckRHZ5o/ST6F7hgPYRb51iWXBeTev1syQiuXDKEQ/UBmxcahHThKskGvnB2hUbmHdhOW99o/Sn6ELhvOoJD+xvQZRqBQvolyAKqdzeMX+dYihpWhnX8KcQDhnIjhFrxJ8hTAZc9uHiFSqsjLad/xwWbFwuAcuwp1g6jZnbXG/9YllsVk3H3NsADrHE3lUb7FpsLS8ItvnyFSr8jPtMZoFiWU1vdbfwjxkiqZjqHAPIclEEttFnzbIgTsXEzgEvLCc5fDpdC/SXfAvk1YsEC5ArUWB6BdPQphVHtaHbMTvoZ10MBl3n7PsQTsGw4wR6kSIsKS9Iw6GzEBroje4gPuwjJVRjdbusgw0i/Z3mabtI8xhpWkSf4bMYIqXp2zEyuGZtZFIJkrmHIBqFcP49b8QrXXxqEeNEowAutYnbRD7kVzkIfl3HvNYVX+S47lFfkCt5WFJN5rnyFSr8jO5FK8wzIGlafbesr0RSGZTqASOdYkEgegXjgKPoPvGIyhF3nU9JUEoZ07yD6A7BwNY5B4BHVTxKGZKU8xBOGczuVcPUM5FwJk3DrP4VKqWAkvl/xCtJVH9IvvmyIF7h3CZFK5hHUXlvCM79siBS9dwmRSuYR1F5bwjO7bIgKrHskgFvxWMB4KY89oy7QAapqLIQPpUiLCkvCPaMqyRKqawmRTvcT3k4I0iyuYdxH9nMkjky7C95WHd176mPeM59HKw==");
            tmp = tmp.replace("{VFD}", String.valueOf(this.videoPipeRead.getFd()));
            tmp = tmp.replace("{AFD}", String.valueOf(this.audioPipeRead.getFd()));
            tmp = tmp.replace("{TFD}", String.valueOf(this.controlPipeWrite.getFd()));
            tmp = tmp.replace("{BR}", String.valueOf(bitRate));
            cmd = tmp.replace("{FPS}", this.frameRateArg);
        }

        // Runs asynchronously; the session is kept so releaseResources can cancel it by id.
        this.ffmpegSession = FFmpegKit.executeAsync(cmd,
                new FFmpegCallback(this),
                new FFmpegCallback(this),
                new FfmpegLogCallback(20)
        );
    }

    // Start code 00 00 00 01 đặt trước mỗi NAL khi chuyển AVCC sang Annex-B
    public final LazyValue2 startCodeHolder = new LazyValue2(new HolderFactory(18));

    // Ghi frame vào pipe video dạng Annex-B; nếu đã là Annex-B thì giữ nguyên
    public final void writeAnnexBFrame(int size, byte[] data) throws IOException {
        // Example: bytes 00 00 00 05 plus a 5-byte NAL, then 00 00 00 03 plus 3 bytes, come out as
        // two start-code-prefixed NAL units; a tail shorter than 4 bytes is dropped.
        FileOutputStream out = videoOut;

        // Case 1: frame rất ngắn → giữ nguyên
        if (size < 4) {
            out.write(data, 0, size);
            return;
        }

        // Case 2: đã là Annex-B → giữ nguyên
        if (data[0] == 0 && data[1] == 0 &&
                (data[2] == 1 || (data[2] == 0 && data[3] == 1))) {
            out.write(data, 0, size);
            return;
        }

        // Case 3: AVCC → convert sang Annex-B (không tạo ByteBuffer mới)
        int offset = 0;
        while (offset + 4 <= size) {
            int nalSize =
                    ((data[offset] & 0xff) << 24) |
                            ((data[offset + 1] & 0xff) << 16) |
                            ((data[offset + 2] & 0xff) << 8) |
                            (data[offset + 3] & 0xff);

            offset += 4;

            // độ dài NAL không hợp lệ
            if (nalSize <= 0) {
                break;
            }

            // NAL bị cắt cụt
            if (offset + nalSize > size) {
                break;
            }

            out.write((byte[]) startCodeHolder.getValue());
            out.write(data, offset, nalSize);

            offset += nalSize;
        }
    }

    // Grows to fit the largest frame seen
    public byte[] videoBuf = new byte[256 * 1024];

    // Encoded AAC: into the fMP4 muxer, or ADTS-framed into the FFmpeg audio pipe
    @Override
    public final void onOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        // Muted audio returns before the buffer is read, so nothing reaches the muxer or the pipe.
        if (this.audioMuted) {
            return;
        }
        try {
            int size = bufferInfo.size;

            if (this.audioBuf.length < size) {
                this.audioBuf = new byte[size * 2];
            }
            // Copies size bytes from the buffer's current position; clear() later resets position
            // and limit.
            buffer.get(this.audioBuf, 0, size);

            FragmentedMp4Writer m = this.fmp4Muxer;
            if (m != null) {
                // Codec-config buffers hold no audio frame and are not passed to the muxer, but
                // they are still read and cleared.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    Object result;
                    try {
                        m.onAudioFrame(bufferInfo.presentationTimeUs, size, this.audioBuf);
                        result = Unit.INSTANCE;
                    } catch (Throwable th) {
                        result = ResultKt.createFailure(th);
                    }
                    Throwable ex = KResult.exceptionOrNull(result);
                    // Muxer exceptions are caught per frame so the encoder callback keeps running;
                    // only the first across audio and video is logged.
                    if (ex != null && this.errorCount.incrementAndGet() == 1L) {
                        Log.e("EcoDirect", "fMP4 tự đóng gói ném", ex);
                    }
                }
                buffer.clear();
            } else {
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    this.droppedAudio.incrementAndGet();
                }

                // ADTS frame length includes the 7-byte header
                int frameLength = size + 7;

                byte[] header = (byte[]) this.audioHeaderHolder.getValue();
                // Bytes 0 to 2 and 6 are the same for every frame; only the length bits in bytes 3
                // to 5 change.
                header[0] = (byte) 0xFF;
                header[1] = (byte) 0xF9;
                header[2] = (byte) 0x50;
                // The 13-bit length is split as 2, 8 and 3 bits: frameLength 100 gives header
                // bytes 0x40, 0x0C and 0x9F.
                header[3] = (byte) (0x40 + (frameLength >> 11));
                header[4] = (byte) ((frameLength & 0x7FF) >> 3);
                header[5] = (byte) (((frameLength & 0x7) << 5) + 0x1F);
                header[6] = (byte) 0xFC;

                // Header then payload, so each pair of writes forms one ADTS frame in the pipe.
                this.audioOut.write((byte[]) this.audioHeaderHolder.getValue());
                this.audioOut.write(this.audioBuf, 0, size);

                buffer.clear();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    @Override
    public final boolean hasAudio() {
        // Only the CHROME_TV target reports audio.
        return this.isChromeTvDevice();
    }

    // Routes each encoded video frame to the fMP4 muxer, the constant-rate pacer or the FFmpeg video pipe
    @Override
    public final void onBufferReady(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        try {
            boolean isKeyFrame = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
            int frameSize = bufferInfo.size;

            this.videoBytes.addAndGet(frameSize);
            this.videoFrames.incrementAndGet();
            // For a key frame the size and the bitrate then in force are stored together;
            // adjustBitrate uses the size only while the bitrate has moved by a factor of at most
            // 1.5 since.
            if (isKeyFrame) {
                long now = System.nanoTime();

                this.keyFrameBytes = frameSize;
                this.prevBitrate = this.bitrate;
                this.lastKeyFrameTime = now;
                this.keyFrames.incrementAndGet();
            }

            // Example: a 300000-byte frame against the initial 262144-byte buffer replaces it with
            // a 600000-byte array.
            if (this.videoBuf.length < frameSize) {
                this.videoBuf = new byte[frameSize * 2];
            }
            buffer.get(this.videoBuf, 0, frameSize);

            // pacer and fmp4Muxer are read once into locals so the checks and the use below see
            // the same object even if releaseResources clears the fields meanwhile.
            ConstantFpsPacer constantFpsPacer = this.pacer;

            FragmentedMp4Writer m = this.fmp4Muxer;
            if (m != null) {
                // As with audio, codec-config buffers are not passed to the muxer; onCodecConfig
                // feeds it the parameter sets instead.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    Object result;
                    try {
                        m.onVideoFrame(this.videoBuf, frameSize, bufferInfo.presentationTimeUs, isKeyFrame);
                        result = Unit.INSTANCE;
                    } catch (Throwable th) {
                        result = ResultKt.createFailure(th);
                    }
                    Throwable ex = KResult.exceptionOrNull(result);
                    if (ex != null && this.errorCount.incrementAndGet() == 1L) {
                        Log.e("EcoDirect", "fMP4 tự đóng gói ném", ex);
                    }
                }
            } else if (constantFpsPacer != null) {
                byte[] frame;
                // The pacer keeps frames after this call returns, so each is copied out of the
                // reused videoBuf; e.g. a 40-byte config and a 9000-byte key frame make a
                // 9040-byte entry.
                if (isKeyFrame && this.codecConfig != null) {
                    byte[] cc = this.codecConfig;
                    byte[] copy = new byte[cc.length + frameSize];

                    System.arraycopy(cc, 0, copy, 0, cc.length);
                    System.arraycopy(this.videoBuf, 0, copy, cc.length, frameSize);
                    frame = copy;
                } else {
                    frame = Arrays.copyOf(this.videoBuf, frameSize);
                }

                // Queue the frame and drop the oldest ones beyond the pacer's limit
                ConcurrentLinkedQueue<byte[]> queue = constantFpsPacer.queue;
                queue.add(frame);

                AtomicInteger queueSize = constantFpsPacer.queueSize;
                int newSize = queueSize.incrementAndGet();
                int maxSize = constantFpsPacer.maxSize;
                // Example: with maxSize 3 and a count of 5 after the add, two polls remove the
                // oldest frames; the counter only drops for polls that returned a frame.
                if (newSize > maxSize) {
                    for (int excess = newSize - maxSize; excess > 0; excess--) {
                        if (queue.poll() != null) {
                            queueSize.decrementAndGet();
                        }
                    }
                }
            } else {
                // The Annex-B SPS and PPS precede every key frame written to the pipe, once
                // onCodecConfig has set them.
                if (isKeyFrame) {
                    byte[] cc = this.codecConfig;
                    if (cc != null) {
                        this.videoOut.write(cc);
                    }
                }
                // Only CHROME_TV on the FFmpeg path gets AVCC-to-Annex-B conversion; other targets
                // get the encoder's bytes unchanged.
                if (Intrinsics.areEqual(this.targetDevice, "CHROME_TV")) {
                    writeAnnexBFrame(frameSize, this.videoBuf);
                } else {
                    this.videoOut.write(this.videoBuf, 0, frameSize);
                }
            }

            buffer.clear();
        } catch (Throwable th) {
            // Exceptions are caught and dropped so one failed frame does not end the encoder
            // callback.
            ResultKt.createFailure(th);
        }
    }

    @Override
    public final void onFormatChanged(MediaFormat mediaFormat) {
        FragmentedMp4Writer m = this.fmp4Muxer;
        // Example: an encoder delay of 2048 samples gives 2048 * 1000000 / 44100 = 46439
        // microseconds.
        if (m != null && mediaFormat.containsKey("encoder-delay")) {
            // encoder delay in samples at 44.1 kHz, converted to microseconds
            long epochUs = ((long) mediaFormat.getInteger("encoder-delay")) * 1000000 / 44100;
            // ptsBase is written under the writer's monitor, the lock onCodecConfig also holds
            // while changing the writer.
            synchronized (m) {
                m.ptsBase = epochUs;
            }
        }
    }

    @Override
    public final void onCodecConfig(ByteBuffer spsBuffer, ByteBuffer ppsBuffer) {
        // Duplicate buffers so the encoder's own buffers are not consumed
        ByteBuffer sps = spsBuffer.duplicate();
        ByteBuffer pps = ppsBuffer != null ? ppsBuffer.duplicate() : null;

        // codecConfig is replaced only when both parameter sets arrive; with a null pps the
        // previous value stays.
        if (sps != null && pps != null) {
            byte[] spsBytes = new byte[sps.remaining()];
            sps.get(spsBytes);

            byte[] ppsBytes = new byte[pps.remaining()];
            pps.get(ppsBytes);

            // lưu config tĩnh để gửi trong mỗi keyframe
            this.codecConfig = ArraysKt.plus(toAnnexB(spsBytes), toAnnexB(ppsBytes));
        }

        // Both buffers are scanned, so an SPS or PPS is found whichever buffer carries it; when
        // ppsBuffer is null, the first buffer alone must hold both.
        FragmentedMp4Writer m = this.fmp4Muxer;
        if (m != null) {
            ByteBuffer spsView = spsBuffer.duplicate();
            byte[] spsCopy = new byte[spsView.remaining()];
            spsView.get(spsCopy);

            byte[] ppsCopy = null;
            if (ppsBuffer != null) {
                ByteBuffer pv = ppsBuffer.duplicate();
                ppsCopy = new byte[pv.remaining()];
                pv.get(ppsCopy);
            }

            Set NAL_SET = AvcConfig.NAL_TYPES;
            byte[] spsContent = null;
            byte[] ppsContent = null;

            // Take the first SPS (type 7) and PPS (type 8) NAL units found in both buffers
            List<byte[]> sources = Arrays.asList(new byte[][]{spsCopy, ppsCopy});
            for (byte[] source : sources) {
                if (source == null) {
                    continue;
                }
                List<IntPair> nalRanges = AppSettings.findNalRanges(source.length, source);
                for (int i = 0, l = nalRanges.size(); i < l; i++) {
                    IntPair range = nalRanges.get(i);
                    // Empty or inverted ranges are skipped so nal[0] below exists.
                    if (range.second <= range.first) {
                        continue;
                    }
                    byte[] nal = Arrays.copyOfRange(source, range.first, range.second);
                    // The NAL type is the low five bits of the first byte; e.g. 0x67 gives 7 and
                    // 0x68 gives 8.
                    int nalType = nal[0] & 0x1f;
                    if (nalType == 7) {
                        if (spsContent == null) {
                            spsContent = nal;
                        }
                    } else if (nalType == 8) {
                        if (ppsContent == null) {
                            ppsContent = nal;
                        }
                    }
                }
            }

            AvcConfig config;
            if (spsContent != null && ppsContent != null) {
                Object result;
                try {
                    result = new AvcConfig(spsContent, ppsContent);
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                // If the constructor throws, config is null and the writer is left untouched.
                config = result instanceof Result.Failure ? null : (AvcConfig) result;
            } else {
                config = null;
            }
            AvcConfig config1 = config;
            if (config1 != null) {
                synchronized (m) {
                    // A closed writer is left alone; otherwise identical SPS and PPS cause no
                    // change, so repeated config callbacks do nothing.
                    if (!m.closed) {
                        AvcConfig videoFormat = m.videoFormat;

                        if (videoFormat == null || !Arrays.equals(videoFormat.sps, config1.sps) || !Arrays.equals(videoFormat.pps, config1.pps)) {
                            // Parameter sets changed after the header was written: the muxer is reset
                            if (m.headerWritten) {
                                m.statsLabel = "sps_changed";
                                m.reset();
                            } else {
                                // Before the header is written, the new config replaces the stored
                                // one without a reset.
                                m.videoFormat = config1;
                            }
                        }
                    }
                }
            }
            // An error the writer reports in its stats goes to logMuxError, which may stop the
            // session.
            String muxError = m.getStats().error;

            if (muxError != null) {
                logMuxError("muxer: " + muxError);
            }
        }
    }

    /**
     * Records the baselines for the next tick's deltas; framesAvailable is the core counter that
     * adjustBitrate treats as bytes sent.
     */
    public final void snapshotStats() {
        lastVideoBytes = videoBytes.get();
        lastVideoFrames = videoFrames.get();
        keyFrames.get();
        lastSentBytes = getCore().framesAvailable.get();
    }

    @Override
    public final void prepareStreamSource() {
        // Clearing stopRequested lets a later stop() broadcast again.
        this.stopRequested.set(false);

        if (this.isChromeTvDevice()) {
            synchronized (this.rateLock) {
                // A second call keeps the existing holder; once releaseResources has set
                // rateStopped, no new locks are taken.
                if (!this.rateStopped && this.wifiHolder == null) {
                    MulticastLockHelper multicastLockHelper = new MulticastLockHelper(this.context);
                    multicastLockHelper.acquire();
                    this.wifiHolder = multicastLockHelper;

                    Object acquired;
                    try {
                        WifiManager.WifiLock wifiLock = multicastLockHelper.wifiLock;
                        acquired = wifiLock != null && wifiLock.isHeld();
                    } catch (Throwable th) {
                        acquired = ResultKt.createFailure(th);
                    }
                    // A failed isHeld check counts as not held and also logs the warning.
                    if (!(Boolean) (acquired instanceof Result.Failure ? Boolean.FALSE : acquired)) {
                        Log.w("EcoDirect", "KHÔNG giữ được WifiLock — power-save vẫn bật, giật lẻ tẻ có thể từ đây");
                    }
                }
            }
        }

        // Write of StreamTuning.tuningLevel moved to held/copies/app/core/DirectStreamer.roles.java: nothing reads it (StreamTuning exists nowhere)

        if (Intrinsics.areEqual(this.targetDevice, "SAMSUNG_TV")) {
            // The pacer pumps queued frames into the video pipe on its own daemon thread; the
            // compareAndSet on started keeps a second thread from being spawned.
            ConstantFpsPacer pac = new ConstantFpsPacer(this.videoOut, new StartupAction(this, 2));

            if (pac.started.compareAndSet(false, true)) {
                Thread thread = new Thread(new LayoutPostAction(17, pac), "ConstantFpsPacer");
                thread.setDaemon(true);
                thread.setPriority(7);
                pac.pumpThread = thread;
                thread.start();
            }

            this.pacer = pac;
        }

        // Reads the read end of the control pipe, where FFmpeg or the OutputQueue writes; closing
        // this stream also closes that descriptor.
        ParcelFileDescriptor.AutoCloseInputStream videoInputStream = new ParcelFileDescriptor.AutoCloseInputStream(this.controlPipeRead);

        reader = new TsStreamServer(this.targetDevice, videoInputStream,
                new StartupAction(this, 3), new StartupAction(this, 4),
                new CallbackRunnable2(this, 1),
                this.isChromeTvDevice(), this.tunnelMode);

        TsStreamServer tfdServer = reader;
        // running blocks a second start; an IOException from start is rethrown unchecked, so
        // prepareStreamSource fails outright.
        if (tfdServer != null && tfdServer.running.compareAndSet(false, true)) {
            try {
                tfdServer.start(0, false);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            tfdServer.pumpThread.start();
        }

        // The ticker only exists when setResolution has been called before this method to create
        // rateController.
        if (this.rateController != null) {
            synchronized (this.rateLock) {
                // Không lập lịch sau khi đã dừng
                if (!this.rateStopped) {
                    ExecutorService exec = this.statsExecutor;
                    if (exec != null) {
                        // Any earlier ticker is shut down so only one schedules adjustBitrate.
                        exec.shutdownNow();
                    }

                    // Resetting the clocks and flags makes the first tick measure from now and
                    // pass through warm-up again.
                    this.lastKeyFrameTime = this.lastTickNs = System.nanoTime();
                    this.warmedUp = false;
                    this.congested = false;
                    this.throttled = false;

                    ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory5(7));
                    // With a fixed delay, a slow tick pushes back the next one instead of
                    // overlapping it; the first tick comes one second after scheduling.
                    scheduled.scheduleWithFixedDelay(new DispatchTask(22, (Object) this), 1000L, 1000L, TimeUnit.MILLISECONDS);

                    this.statsExecutor = scheduled;
                }
            }
        }
    }

    @Override
    public final void releaseResources() {
        // Set before anything else so a stop() call during teardown sends no broadcast.
        this.stopRequested.set(true);

        synchronized (this.rateLock) {
            // Setting rateStopped and dropping rateController under rateLock makes adjustBitrate
            // return early and keeps prepareStreamSource from scheduling a new ticker.
            this.rateStopped = true;
            this.rateController = null;

            ExecutorService exec = this.statsExecutor;
            if (exec != null) {
                exec.shutdownNow();
            }
            this.statsExecutor = null;
        }

        // For SAMSUNG_TV a home key is sent; a failure is ignored so teardown continues.
        if (Intrinsics.areEqual(this.targetDevice, "SAMSUNG_TV")) {
            try {
                TvSession tvSession = SamsungTvManager.activeAttempt;
                SamsungTvManager.sendHomeKey();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }

        // Hủy ffmpeg session
        AbstractSession session = this.ffmpegSession;
        if (session != null) {
            FFmpegKit.cancel(session.getSessionId());
        }

        FragmentedMp4Writer m = this.fmp4Muxer;
        if (m != null) {
            m.reset();
        }

        OutputQueue runner = this.pumpWriter;
        if (runner != null) {
            runner.closed = true;
            runner.writerThread.interrupt();
        }
        this.pumpWriter = null;

        // Close the write ends of the pipes, then the read ends
        try {
            // Each close has its own catch so one failure does not skip the rest; closing the
            // write ends first gives the readers end-of-stream.
            this.videoOut.close();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            this.videoPipeWrite.close();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }

        try {
            this.audioOut.close();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            this.audioPipeWrite.close();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }

        try {
            this.controlPipeWrite.close();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            // controlPipeRead is not closed here; the AutoCloseInputStream created in
            // prepareStreamSource closes it when that stream is closed.
            this.videoPipeRead.close();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            this.audioPipeRead.close();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }

        // Stop the constant-rate pacer
        ConstantFpsPacer pac = this.pacer;
        // compareAndSet lets the pacer shutdown run once; the interrupt and a 300 ms join give its
        // thread a bounded chance to exit before queued frames are discarded.
        if (pac != null && pac.started.compareAndSet(true, false)) {
            Thread thread = pac.pumpThread;
            if (thread != null) {
                thread.interrupt();
            }

            try {
                Thread pumpThread = pac.pumpThread;
                if (pumpThread != null) {
                    pumpThread.join(300L);
                }
            } catch (Exception e) {
            }

            pac.pumpThread = null;
            pac.queue.clear();
            pac.queueSize.set(0);
        }
        this.pacer = null;

        // Stop the stream server
        TsStreamServer tfdServer = reader;

        if (tfdServer != null && tfdServer.running.compareAndSet(true, false)) {
            synchronized (tfdServer.pumpLock) {
                ScheduledThreadPoolExecutor sx = tfdServer.scheduler;
                if (sx != null) {
                    sx.shutdown();
                }

                tfdServer.scheduler = null;
            }

            // getAndSet takes the active response out of the server atomically, so no later reader
            // of the field gets a response closed here.
            FrameBuffer channel = (FrameBuffer) tfdServer.activeResponse.getAndSet(null);

            // In low-latency mode with a live response, the pump's latch is awaited for up to 300
            // ms after the input has closed.
            boolean dead = tfdServer.lowLatency && channel != null;

            PumpSource sub = dead ? (tfdServer.activePump) : null;

            if (channel != null) {
                channel.close();
            }

            BoundedWriteBuffer pb = tfdServer.pipeBuffer;
            // Clearing waitingForSpace also makes any tick still running treat the stream as idle.
            pb.waitingForSpace = false;

            try {
                // Closing the input first lets the pump thread leave a blocking read; it then gets
                // one second before being interrupted.
                tfdServer.tsInput.close();
            } catch (Exception e3) {
            }

            try {
                tfdServer.pumpThread.join(1000L);
                if (tfdServer.pumpThread.isAlive()) {
                    tfdServer.pumpThread.interrupt();
                }
            } catch (Exception e4) {
            }

            pb.close();

            if (sub != null) {
                try {
                    CountDownLatch latch = (CountDownLatch) sub.latch;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    latch.await(300L, unit);
                } catch (InterruptedException e5) {
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                }
            }

            try {
                tfdServer.stop();
            } catch (Exception e6) {
            }
        }
        // From here adjustBitrate sees a null reader and returns early.
        this.reader = null;

        synchronized (this.rateLock) {
            MulticastLockHelper holder = this.wifiHolder;

            if (holder != null) {
                // Wi-Fi locks are released under rateLock, matching how prepareStreamSource takes
                // them.
                holder.release();
            }
            this.wifiHolder = null;
        }
    }

    // Creates the adaptive rate controller, starting at the given bitrate
    public final void setResolution(int startBitrate, int maxBitrate) {
        // Example: 1280x720 gives 460800, above the 300000 minimum; 640x360 gives 115200, so the
        // floor is 300000.
        int floor = Math.max(300000, this.getVideoEncoder().width * this.getVideoEncoder().height / 2);

        BitratePolicy config = new BitratePolicy(
                floor,
                0.5,
                3,
                false,
                0.8,
                120
        );

        this.rateController = new BitrateController(startBitrate, maxBitrate, 30, config);

        this.bitrate = startBitrate;
        this.targetFps = 30;
        this.bitrateStep = 1;
        // statsIntervalNs becomes two seconds, so adjustBitrate asks for a key frame when two
        // seconds pass without one while frames flow.
        this.statsIntervalNs = ((long) 1) * 2_000_000_000L;
        // The session minimum and maximum restart from the starting bitrate.
        this.minBitrate = startBitrate;
        this.maxBitrateSeen = startBitrate;
    }

    // One adaptive step: reads the delivery queue statistics, feeds the controller and applies its decision
    public final void adjustBitrate() {
        // Returns early without a controller, a server or a positive elapsed time; these exits
        // leave the baselines untouched.
        BitrateController ctrl = this.rateController;
        if (ctrl == null) return;

        TsStreamServer tfdServer = this.reader;
        if (tfdServer == null) return;

        long nowNs = System.nanoTime();

        long deltaNs = nowNs - this.lastTickNs;
        this.lastTickNs = nowNs;

        if (deltaNs <= 0L) {
            return;
        }

        BoundedWriteBuffer pipeBuffer = tfdServer.pipeBuffer;
        kotlin.collections.ArrayDeque queue = pipeBuffer.queue;
        ReentrantLock lock = pipeBuffer.lock;
        // The buffer's counters are read and zeroed together under its lock, so the window they
        // describe ends at one instant.
        lock.lock();
        long congestionNs;
        long maxCongestionNs;
        long writeCount;
        long dropCount;
        try {
            long clockNow = ((Number) pipeBuffer.clock.invoke()).longValue();

            congestionNs = pipeBuffer.totalCongestionTime;
            maxCongestionNs = pipeBuffer.maxCongestionTime;

            // Count the congestion period that is still running
            if (pipeBuffer.inCongestion) {
                long stallNs = clockNow - pipeBuffer.congestionStart;
                congestionNs += stallNs;
                maxCongestionNs = stallNs <= maxCongestionNs ? maxCongestionNs : stallNs;
                // Moving congestionStart to now keeps the part already counted from being counted
                // again; e.g. a stall that began 400 ms ago adds 400 ms here and restarts its
                // clock.
                pipeBuffer.congestionStart = clockNow;
            }

            QueuedFrame front = (QueuedFrame) queue.firstOrNull();

            long oldestAge = front != null ? clockNow - front.timestamp : 0L;
            int peak = Math.max(pipeBuffer.maxQueueSize, queue.size());
            writeCount = pipeBuffer.writeCount;
            dropCount = pipeBuffer.dropCount;

            int i = pipeBuffer.unusedCount;
            long avgUnusedWait = i > 0 ? pipeBuffer.unusedTotal / ((long) i) : 0L;
            long maxUnusedWait = Math.max(pipeBuffer.unusedMark, oldestAge);

            pipeBuffer.totalCongestionTime = 0L;
            pipeBuffer.maxCongestionTime = 0L;
            pipeBuffer.writeCount = 0L;
            pipeBuffer.dropCount = 0L;
            // maxQueueSize restarts from the current depth rather than zero, so the next peak
            // includes frames still queued.
            pipeBuffer.maxQueueSize = queue.size();
            pipeBuffer.unusedCount = 0;
            pipeBuffer.unusedTotal = 0L;
            pipeBuffer.deadline = Long.MAX_VALUE;
            pipeBuffer.unusedMark = 0L;
        } finally {
            lock.unlock();
        }

        boolean waitingForSpace = tfdServer.pipeBuffer.waitingForSpace;

        // With no consumer waiting for data there is no active stream: warm-up is rearmed and the
        // tick only refreshes baselines.
        if (!waitingForSpace) {
            this.warmedUp = false;
            this.congested = false;
            this.snapshotStats();
            return;
        }

        // Skip the first ticks after the stream becomes active
        if (!this.warmedUp) {
            this.warmedUp = true;
            this.holdTicks = 2;
            this.snapshotStats();
            return;
        }

        if (this.holdTicks > 0) {
            this.holdTicks = this.holdTicks - 1;
            this.snapshotStats();
            return;
        }

        double deltaNsD = (double) deltaNs;
        long video_bytes = this.videoBytes.get();
        double seconds = deltaNsD / 1_000_000_000.0;

        long deltaV = video_bytes - this.lastVideoBytes;
        long deltaF = this.videoFrames.get() - this.lastVideoFrames;
        long keyFrameCount = this.keyFrames.get();
        long sentBytes = this.getCore().framesAvailable.get();

        long deltaS = sentBytes - this.lastSentBytes;
        this.snapshotStats();

        // Example: 500000 sent bytes over a 1.0 s tick give 500000 bytes per second, and 500000
        // encoded video bytes give an effectiveBitrate of 4000000 bits per second.
        double txBps = ((double) deltaS) / seconds;

        double captureRate = ((double) deltaF) / seconds;
        long effectiveBitrate = (long) (8 * deltaV / seconds);

        // Share of the interval spent congested
        double congestionRate = deltaNs > 0L ?
                RangesKt.coerceIn(
                        congestionNs / deltaNsD,
                        0.0,
                        1.0
                ) : 0.0;

        // Example: 3 drops out of 60 writes give 0.05; with no writes the rate is 0.
        double dropRate = writeCount > 0L ?
                RangesKt.coerceIn(
                        (double) dropCount / writeCount,
                        0.0,
                        1.0
                ) : 0.0;

        Object linkSpeed;
        try {
            EncodeProfileProvider provider = (EncodeProfileProvider) this.wifiInfoHolder.getValue();
            linkSpeed = EncodeProfileProvider.readWifiInfo(this.context).linkSpeed;
        } catch (Throwable th) {
            linkSpeed = ResultKt.createFailure(th);
        }
        // A failed Wi-Fi read gives a link speed of -1.
        int linkSpeedMbps = ((Number) (linkSpeed instanceof Result.Failure ? Integer.valueOf(-1) : linkSpeed)).intValue();

        long deltaTx;

        int prevBitrate = this.prevBitrate;
        int currentBitrate = this.bitrate;

        // Key-frame size only counts when it was encoded at a bitrate close to the current one
        boolean keyFrameInBatch = prevBitrate > 0 && currentBitrate > 0 && !((currentBitrate > prevBitrate ?
                ((double) currentBitrate) / prevBitrate : ((double) prevBitrate) / currentBitrate) > 1.5);

        if (keyFrameInBatch) {
            deltaTx = this.keyFrameBytes;
        } else {
            deltaTx = 0L;
        }

        RateSample sample = new RateSample(
                txBps,
                captureRate,
                congestionRate,
                dropRate,
                linkSpeedMbps,
                effectiveBitrate,
                maxCongestionNs,
                congestionNs,
                deltaTx
        );
        StreamDecision decision = ctrl.onStats(sample);

        // A decision without a reason changes nothing; otherwise the bitrate goes to the encoder
        // and the session minimum and maximum are updated.
        if (decision.reason != null) {
            this.bitrate = decision.bitrateBps;
            this.setVideoBitrate(decision.bitrateBps);

            int applied = decision.bitrateBps;
            if (applied < this.minBitrate) this.minBitrate = applied;
            if (applied > this.maxBitrateSeen) this.maxBitrateSeen = applied;

            int fps = decision.fps;

            if (fps != this.targetFps) {
                this.targetFps = fps;

                // A changed positive fps is pushed to both the encoder's frame filter and the
                // core's frame throttler.
                if (fps > 0) {
                    this.getVideoEncoder().frameFilter.setFrameRate(fps);
                    ((FrameThrottler) this.getCore().frameDropper$delegate.getValue()).setFrameRate(fps);
                }
            }
        }

        boolean dropping = dropCount > 0L;

        // Fires on each change between dropping and not dropping, in both directions.
        if (dropping != this.congested) {
            this.congested = dropping;

            if (this.bitrateStep > 1) {
                try {
                    this.getVideoEncoder().requestSyncFrame();
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        }

        boolean hasFrames = deltaF > 0L;

        long requestInterval = this.statsIntervalNs;

        // Request a key frame at least once per interval while frames flow
        if (requestInterval > 0L && hasFrames) {
            long elapsedSinceLastKeyFrame = nowNs - this.lastKeyFrameTime;

            // With the two-second interval from setResolution, a tick 2.3 s after the last key
            // frame requests one and restarts the timer from now.
            if (elapsedSinceLastKeyFrame >= requestInterval) {
                this.lastKeyFrameTime = nowNs;

                long elapsedMs = elapsedSinceLastKeyFrame / 1000000L;

                try {
                    this.getVideoEncoder().requestSyncFrame();
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        }
    }

    public final EcoObfs getObfs() {
        return (EcoObfs) this.obfsHolder.getValue();
    }

    public final boolean isChromeTvDevice() {
        return Intrinsics.areEqual(this.targetDevice, "CHROME_TV");
    }

    // Prefixes a 00 00 00 01 start code unless the NAL already starts with one
    public static byte[] toAnnexB(byte[] bs) {
        // Example: {0x67, ...} becomes {0, 0, 0, 1, 0x67, ...}, while {0, 0, 1, 0x67} or {0, 0, 0,
        // 1, ...} is returned as the same array.
        if (bs.length >= 4 && bs[0] == 0 && bs[1] == 0) {
            byte b = bs[2];
            if (b == 1 || b == 0 && bs[3] == 1) {
                return bs;
            }
        }
        return ArraysKt.plus(new byte[]{0, 0, 0, 1}, bs);
    }

    public final void logMuxError(String msg) {
        // Before muxerActive is set, only the first message is kept in pendingError and nothing
        // stops; after that, the first error flips aborted and posts one stop task, and later
        // errors return.
        synchronized (this.muxLock) {
            if (!this.muxerActive) {
                if (this.pendingError == null) {
                    this.pendingError = msg;
                }
                return;
            }
        }
        // Only the first error stops the session
        if (!this.aborted.compareAndSet(false, true)) {
            return;
        }
        Log.e("EcoDirect", "fMP4 tự đóng gói dừng phiên: " + msg);

        MuxerTasks.post("EcoNativeMuxStop", new StartupAction(this, 0));
    }
}
