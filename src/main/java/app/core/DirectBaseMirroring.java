/*
 * Runs a screen mirroring session built from a screen source, an audio source and lazily created
 * video encoder, audio encoder and preview renderer. prepareAudio and prepareVideo must run while
 * no stream is active; they store the codec settings and capture size that startStream later
 * reads. startStream rebuilds the renderer's GL executor and thread, creates or reattaches the
 * virtual display that draws into the renderer's texture, starts audio capture and both encoders
 * with one shared start time, and points the output EGL surface at the encoder's input surface.
 * stopStream and clearPreview tear the session down through releaseResources and stopInternal.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;
import android.view.Surface;

import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Base screen mirroring session: captures the screen and audio and feeds the encoders.
 * Subclasses deliver the encoded output.
 */
public abstract class DirectBaseMirroring {

    /**
     * Set only by muteAudio and never cleared here; while true, startStream skips all audio work
     * and prepareAudio returns true without touching the encoder.
     */
    public volatile boolean audioMuted;
    /**
     * True from startStream until stopStream or clearPreview; both prepare methods throw while it
     * is set, and startStream returns at once if it is already set.
     */
    public boolean streaming;
    /**
     * Set true as the last step of startStream and false at the start of stopInternal; volatile so
     * other threads read the current value.
     */
    public volatile boolean running;

    /**
     * Holds an AtomicBoolean that startStream resets to false and clearPreview flips with
     * compareAndSet, so clearPreview runs its teardown at most once per started stream.
     */
    public final LazyValue2 startGuard;
    public final DispatchWrapper encoderCallback;
    /**
     * Each holder builds its object on first access through the matching getter below, which casts
     * the value to the expected type.
     */
    public final LazyValue2 videoEncoderHolder;
    public final LazyValue2 audioEncoderHolder;
    public final LazyValue2 coreHolder;

    public final ScreenSource videoSource;
    public final AudioSourceBase muxer;

    /**
     * Serializes stopInternal so two stops cannot interleave their teardown steps.
     */
    public final Object lock;

    // Fields sessionListener, sessionHandler moved to held/copies/app/core/DirectBaseMirroring.roles.java: nothing reads them (their classes exist nowhere)

    public DirectBaseMirroring(Context context, ScreenSource vSource, AudioSourceBase muxer) {
        this.startGuard = new LazyValue2(new BaseArgs(13));
        this.encoderCallback = new DispatchWrapper(12, this);
        this.videoEncoderHolder = new LazyValue2(new StreamCallback(this, 1));
        this.audioEncoderHolder = new LazyValue2(new StreamCallback(this, 2));
        this.coreHolder = new LazyValue2(new AdContext(context, 3));
        this.videoSource = vSource;
        this.muxer = muxer;
        this.lock = new Object();
        // Their constructor assignments moved to held/copies/app/core/DirectBaseMirroring.roles.java: nothing reads them (their classes exist nowhere)
    }

    /**
     * Sets the audio source to 44100 Hz and, unless the session is an EcoAirPlaySender, creates
     * and configures an AAC-LC encoder. Returns false when no codec is found or setup throws;
     * returns true when muted or for EcoAirPlaySender, and in the muted case the streaming check
     * is skipped too.
     */
    public static boolean prepareAudio(DirectBaseMirroring mirroring, boolean stereo, int bitRate) {
        if (!mirroring.isAudioMuted()) {
            if (mirroring.streaming) {
                throw new IllegalStateException("Stream and record must be stopped before prepareAudio");
            }
            AudioSourceBase audiosource = mirroring.muxer;
            audiosource.sampleRate = 44100;
            audiosource.stereo = stereo;
            audiosource.configureChannels(stereo);
            if (!(mirroring instanceof EcoAirPlaySender)) {
                AudioCodecBase audio = mirroring.getAudioEncoder();
                // A codec left configured from an earlier call is stopped before a new MediaCodec
                // replaces it.
                if (audio.isConfigured) {
                    audio.stop(true);
                }
                try {
                    String codecMime = audio.mimeType;
                    int codecType = audio.encoderPreference;
                    List withProfile;
                    // Codec search by preference: 3 takes hardware and 2 takes software AAC
                    // encoders, 4 takes every encoder for the codec's own MIME type, and any other
                    // value takes hardware encoders followed by software ones.
                    if (codecType == 3) {
                        withProfile = CodecList.getHardwareEncoders("audio/mp4a-latm", false);
                    } else if (codecType == 2) {
                        withProfile = CodecList.getSoftwareEncoders("audio/mp4a-latm", false);
                    } else if (codecType == 4) {
                        withProfile = CodecList.getEncoders(codecMime);
                    } else {
                        ArrayList allCodecs = new ArrayList<>();
                        allCodecs.addAll(CodecList.getHardwareEncoders(codecMime, false));
                        allCodecs.addAll(CodecList.getSoftwareEncoders(codecMime, false));
                        withProfile = allCodecs;
                    }
                    // Only the first candidate is tried, so with the default preference a hardware
                    // codec wins whenever one exists; an empty list returns false before any codec
                    // is created.
                    MediaCodecInfo codecInfo = withProfile.isEmpty() ? null : (MediaCodecInfo) withProfile.get(0);
                    if (codecInfo == null) {
                        return false;
                    }
                    audio.mediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
                    // Channel count is 2 for stereo and 1 for mono, and input buffers are capped
                    // at 8192 bytes.
                    MediaFormat audioFormat = MediaFormat.createAudioFormat(audio.mimeType, 44100, stereo ? 2 : 1);
                    audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                    audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8192);
                    audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                    audio.beforeConfigure();
                    audio.mediaCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    // Marked configured but not running; startStream throws unless isConfigured is
                    // true before it calls start.
                    audio.running = false;
                    audio.isConfigured = true;
                    return true;
                } catch (Exception e) {
                    // Creation or configure failures stop the encoder and report false instead of
                    // propagating.
                    audio.stop(true);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stores the capture size, sets the renderer's frame and override sizes, resets its rotation,
     * configures the video encoder and returns that result, then passes the encoder's frame rate
     * to the frame filter and the renderer's frame dropper.
     */
    public static boolean prepareVideo(DirectBaseMirroring mirroring, int width, int height, int bitRate, int fps, int iFrameInterval, int captureWidth, int captureHeight) {
        ScreenSource videosource = mirroring.videoSource;
        if (mirroring.streaming) {
            throw new IllegalStateException("Stream, record and preview must be stopped before prepareVideo");
        }
        // startStream reads the capture size back as the virtual display width and height.
        videosource.captureWidth = captureWidth;
        videosource.captureHeight = captureHeight;
        // Both capture dimensions must be even: 1080 by 2340 passes, while 1081 by 2340 throws.
        if (captureWidth % 2 != 0 || captureHeight % 2 != 0) {
            throw new IllegalArgumentException("size % 2 != 0");
        }
        PreviewRenderer core = mirroring.getCore();
        core.frameWidth = width;
        core.frameHeight = height;
        PreviewRenderer core1 = mirroring.getCore();
        // startStream prefers these override sizes over the frame size whenever they are positive.
        core1.overrideWidth = captureWidth;
        core1.overrideHeight = captureHeight;
        GlFrameRenderer a = mirroring.getCore().getPreviewState().getRenderer();
        LazyValue2 rotationMatrix = a.rotationHolder;
        // The matrix is reset to identity before rotating 270 degrees about the negative z axis,
        // and updateTransform applies it.
        Matrix.setIdentityM((float[]) rotationMatrix.getValue(), 0);
        Matrix.rotateM((float[]) rotationMatrix.getValue(), 0, 270.0f, 0.0f, 0.0f, -1.0f);
        a.updateTransform();

        PreviewRenderer core2 = mirroring.getCore();
        GlFrameRenderer a2 = core2.getPreviewState().getRenderer();
        LazyValue2 rotationMatrix2 = a2.rotationHolder;
        // This block repeats the reset with a 0 degree rotation, which leaves the matrix at
        // identity, and then sets the renderer state to NONE.
        Matrix.setIdentityM((float[]) rotationMatrix2.getValue(), 0);
        Matrix.rotateM((float[]) rotationMatrix2.getValue(), 0, 0.0f, 0.0f, 0.0f, -1.0f);
        a2.updateTransform();
        core2.state = PreviewState.NONE;

        boolean configured = mirroring.getVideoEncoder().configure(width, height, fps, bitRate, 0, iFrameInterval, 13, -1, -1);
        // The frame rate is read back from the encoder after configure, so the filter and dropper
        // use the value the encoder holds.
        int targetFps = mirroring.getVideoEncoder().frameRate;
        mirroring.getVideoEncoder().frameFilter.setFrameRate(targetFps);
        ((FrameThrottler) mirroring.getCore().frameDropper$delegate.getValue()).setFrameRate(targetFps);
        return configured;
    }

    /**
     * Changes the bitrate of a running encoder in place through MediaCodec.setParameters. A
     * non-positive value, a stopped encoder or a null codec is ignored. The bitrate field changes
     * only after setParameters returns, so a swallowed IllegalStateException or
     * NullPointerException leaves it at the old value.
     */
    public final void setVideoBitrate(int bitRate) {
        if (bitRate > 0) {
            VideoEncoder video = getVideoEncoder();
            if (bitRate > 0 && video.running) {
                Bundle b = new Bundle();
                b.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitRate);
                try {
                    MediaCodec mediaCodec = video.mediaCodec;
                    if (mediaCodec != null) {
                        mediaCodec.setParameters(b);
                        video.bitrate = bitRate;
                    }
                } catch (IllegalStateException e) {
                } catch (NullPointerException e2) {
                }
            }
        }
    }

    public abstract void onBufferReady(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);

    public final AudioCodecBase getAudioEncoder() {
        return (AudioCodecBase) this.audioEncoderHolder.getValue();
    }

    /**
     * Chooses how startStream treats a failed audio start: if true, the failure is logged and the
     * session goes muted; if false, the exception propagates.
     */
    public abstract boolean hasAudio();

    public final VideoEncoder getVideoEncoder() {
        return (VideoEncoder) this.videoEncoderHolder.getValue();
    }

    public final PreviewRenderer getCore() {
        return (PreviewRenderer) this.coreHolder.getValue();
    }

    /**
     * startStream clamps this value to zero or above before storing it in the frame gate.
     */
    public int getDelay() {
        return 0;
    }

    public boolean isAudioMuted() {
        return this.audioMuted;
    }

    public abstract void onOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);

    public void onFormatChanged(MediaFormat mediaFormat) {
    }

    /**
     * Any throwable from release is caught and dropped, so callers never see a release failure.
     */
    public void releaseVideo() {
        try {
            getVideoEncoder().release();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    public void onFrame(FrameEco frame) {
    }

    public abstract void onCodecConfig(ByteBuffer sps, ByteBuffer pps);

    /**
     * Performs the same teardown as stopStream and then blanks the preview. The compareAndSet
     * makes a repeat call return at once until startStream resets the guard, and releaseResources
     * runs only if a stream was active.
     */
    public final void clearPreview() {
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.startGuard.getValue();
        if (!atomicBoolean.compareAndSet(false, true)) {
            return;
        }
        if (this.streaming) {
            this.streaming = false;
            releaseResources();
        }
        stopInternal();
        this.videoSource.detach();
        this.muxer.release();
        // Clear the preview surface so no stale frame stays visible
        SurfaceTexture surfaceTexture = getCore().getPreviewState().getRenderer().surfaceTexture;
        // A temporary Surface over the renderer's texture is locked, cleared to transparent and
        // posted. It is released in finally even when locking fails, and any failure ends the
        // method quietly.
        Surface surface = new Surface(surfaceTexture);
        try {
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            surface.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            return;
        } finally {
            surface.release();
        }
    }

    public void muteAudio() {
        this.audioMuted = true;
    }

    /**
     * Needs prepareVideo and, unless muted, prepareAudio first, or an isConfigured check throws
     * IllegalStateException. Order: reset the guard, mark streaming, let the subclass prepare its
     * source, set up the renderer if it is idle, ensure a virtual display, start audio capture,
     * start the encoders at one timestamp, then link the output EGL.
     */
    public final void startStream() {
        if (this.streaming) {
            return;
        }
        ((AtomicBoolean) this.startGuard.getValue()).set(false);
        this.streaming = true;
        prepareStreamSource();
        boolean coreRunning = ((AtomicBoolean) getCore().isRunning$delegate.getValue()).get();
        Long videoStartUs = null;
        // Renderer setup is skipped entirely when the renderer reports it is already running.
        if (!coreRunning) {
            getCore().recorder = new StreamCallback(this, 0);
            getCore().fpsLogEnabled = true;
            PreviewRenderer core = getCore();
            int frameRate = getVideoEncoder().frameRate;
            RecordConfig recordConfig = core.getFrameGate();
            recordConfig.videoEnabled = true;
            // A frame rate of zero or below disables video in the frame gate, for example 0 gives
            // videoEnabled false and frameRate 0.
            if (frameRate <= 0) {
                recordConfig.videoEnabled = false;
            }
            recordConfig.frameRate = frameRate;
            PreviewRenderer core1 = getCore();
            int delay = getDelay();
            RecordConfig recordConfig1 = core1.getFrameGate();
            // A negative delay such as -20 is stored as 0.
            recordConfig1.delay = delay < 0 ? 0 : delay;
            getCore().getFrameGate().airPlay = this instanceof EcoAirPlaySender;

            // Restart the single-threaded GL setup executor and its render thread
            PreviewRenderer core2 = getCore();
            ((LinkedBlockingQueue) core2.frameQueue$delegate.getValue()).clear();
            ThreadPoolExecutor oldExecutor = core2.glExecutor;
            if (oldExecutor != null) {
                oldExecutor.shutdownNow();
            }
            core2.glExecutor = null;
            LinkedBlockingQueue taskQueue = (LinkedBlockingQueue) core2.frameQueue$delegate.getValue();
            // One core thread and one maximum thread, so setup tasks run one at a time in
            // submission order.
            core2.glExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, taskQueue);
            // An override of 0 falls back to the frame size: with width 720 and capture width 1080
            // the output is 1080 wide, and with capture width 0 it is 720 wide.
            int outputWidth = core2.overrideWidth;
            if (outputWidth <= 0) {
                outputWidth = core2.frameWidth;
            }
            int outputHeight = core2.overrideHeight;
            if (outputHeight <= 0) {
                outputHeight = core2.frameHeight;
            }
            // The preview EGL is released and set up again with no surface and no shared context
            // before the render thread is replaced.
            core2.getPreviewEgl().release();
            core2.getPreviewEgl().setup(null, null);
            HandlerThread oldGlThread = core2.glThread;
            if (oldGlThread != null) {
                oldGlThread.quitSafely();
            }
            // Any previous render thread is quit safely before this one starts at display
            // priority.
            HandlerThread glThread = new HandlerThread("MirrorGlFrame", Process.THREAD_PRIORITY_DISPLAY);
            glThread.start();
            core2.glThread = glThread;
            Handler glHandler = new Handler(glThread.getLooper());
            ThreadPoolExecutor executor = core2.glExecutor;
            if (executor != null) {
                SurfaceRenderTask setupTask = new SurfaceRenderTask(core2, outputWidth, outputHeight, glHandler);
                try {
                    if (!executor.isTerminated() && !executor.isShutdown()) {
                        // The setup task runs on the executor thread and this call waits up to
                        // 5000 ms; a timeout or failure is ignored and startup continues.
                        executor.submit(new DispatchTask(15, setupTask)).get(5000L, TimeUnit.MILLISECONDS);
                    }
                } catch (Exception e) {
                }
            }
        }
        // For an EcoAirPlaySender the video encoder starts before screen capture. Its timestamp is
        // kept in videoStartUs so the later block does not start it twice.
        boolean airPlay = this instanceof EcoAirPlaySender;
        if (airPlay) {
            long ptsUs = MediaHelper.elapsedRealtimeMicros();
            VideoEncoder video = getVideoEncoder();
            if (!video.isConfigured) {
                throw new IllegalStateException(" not prepared yet. You must call prepare method before start it");
            }
            video.startTimeUs = ptsUs;
            video.allocateBuffers();
            video.start();
            videoStartUs = ptsUs;
        }
        ScreenSource videoSource2 = this.videoSource;
        boolean screenCaptureReady;
        synchronized (videoSource2) {
            screenCaptureReady = videoSource2.virtualDisplay != null && videoSource2.surface != null;
        }
        if (!screenCaptureReady) {
            SurfaceTexture surfaceTexture = getCore().getPreviewState().getRenderer().surfaceTexture;
            synchronized (videoSource2) {
                VirtualDisplay virtualDisplay = videoSource2.virtualDisplay;
                // Readiness is checked again under the source's monitor, because the display or
                // surface may have changed since the first synchronized check.
                boolean wasStarted = virtualDisplay != null && videoSource2.surface != null;
                if (!wasStarted) {
                    int displayWidth = videoSource2.captureWidth;
                    int displayHeight = videoSource2.captureHeight;
                    // An existing display is reattached to the renderer's texture; otherwise a new
                    // thread, projection callback and display are created.
                    if (virtualDisplay != null) {
                        videoSource2.attach(virtualDisplay, surfaceTexture, displayWidth, displayHeight);
                    } else {
                        HandlerThread createThread = new HandlerThread("MirrorScreenSource");
                        videoSource2.handlerThread = createThread;
                        createThread.start();
                        // The projection callback and display callbacks run on the new handler
                        // thread's looper.
                        videoSource2.mediaProjection.registerCallback(videoSource2.projectionCallback, new Handler(videoSource2.handlerThread.getLooper()));
                        videoSource2.projectionRegistered = true;
                        Surface surface = new Surface(surfaceTexture);
                        VirtualDisplay createVirtualDisplay;
                        try {
                            createVirtualDisplay = videoSource2.mediaProjection.createVirtualDisplay("MirrorScreenSource", displayWidth, displayHeight,
                                    ((Number) videoSource2.densityDpi.getValue()).intValue(), DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, videoSource2.displayCallback,
                                    new Handler(videoSource2.handlerThread.getLooper()));
                        } catch (RuntimeException ex) {
                            // The surface is released before rethrowing, so a failed creation
                            // keeps no reference to it.
                            surface.release();
                            throw ex;
                        }
                        if (createVirtualDisplay == null) {
                            surface.release();
                            videoSource2.handlerThread.quitSafely();
                            throw new IllegalArgumentException("Failed to create virtualDisplay");
                        }
                        // With both the display and surface stored, a later startStream sees the
                        // capture as ready and does not create a second display.
                        videoSource2.virtualDisplay = createVirtualDisplay;
                        videoSource2.width = displayWidth;
                        videoSource2.height = displayHeight;
                        videoSource2.active = true;
                        videoSource2.surface = surface;
                    }
                }
            }
        }
        if (!isAudioMuted()) {
            if (hasAudio()) {
                Object result;
                try {
                    // When hasAudio is true, a failure here is logged, the audio source is stopped
                    // and the session is muted; streaming then continues with video only, and the
                    // audio encoder start below is skipped.
                    this.muxer.processCallback(this.encoderCallback);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable error = KResult.exceptionOrNull(result);
                if (error != null) {
                    Log.w("DirectBaseMirroring",
                            "ngu\u1ed3n ti\u1ebfng kh\u00f4ng m\u1edf \u0111\u01b0\u1ee3c \u2014 chuy\u1ec3n phi\u00ean sang KH\u00d4NG TI\u1ebeNG",
                            error);
                    try {
                        this.muxer.stop();
                    } catch (Throwable th2) {
                        ResultKt.createFailure(th2);
                    }
                    muteAudio();
                }
            } else {
                this.muxer.processCallback(this.encoderCallback);
            }
        }
        long startTimeUs;
        // Both encoders get the same start time: if it is 5,000,000 µs, the video and audio
        // encoders each store 5,000,000.
        if (videoStartUs != null) {
            startTimeUs = videoStartUs;
        } else {
            startTimeUs = MediaHelper.elapsedRealtimeMicros();
            VideoEncoder video = getVideoEncoder();
            if (!video.isConfigured) {
                throw new IllegalStateException(" not prepared yet. You must call prepare method before start it");
            }
            video.startTimeUs = startTimeUs;
            video.allocateBuffers();
            video.start();
        }
        if (!isAudioMuted()) {
            // EcoAirPlaySender has no audio encoder, but the ring buffer below is still set up for
            // it.
            if (!airPlay) {
                AudioCodecBase audio = getAudioEncoder();
                if (!audio.isConfigured) {
                    throw new IllegalStateException(" not prepared yet. You must call prepare method before start it");
                }
                audio.startTimeUs = startTimeUs;
                audio.start();
            }
            DispatchWrapper callback = this.encoderCallback;
            AudioSourceBase audioSource = this.muxer;
            int sampleRate = audioSource.sampleRate;
            boolean stereo = audioSource.stereo;
            // These ring buffer fields are static, so this setup applies to the whole process; its
            // indices are zeroed under its lock so no audio from an earlier session remains.
            AudioRingBuffer.instance = callback;
            AudioRingBuffer.targetRate = sampleRate;
            AudioRingBuffer.skipDownmix = stereo;
            // Writes of AudioRingBuffer.paused / totalBytes moved to held/copies/app/core/DirectBaseMirroring.roles.java: nothing reads them (the ring has no such fields)
            synchronized (AudioRingBuffer.lock) {
                AudioRingBuffer.available = 0;
                AudioRingBuffer.writeIndex = 0;
            }
        }
        PreviewRenderer core3 = getCore();
        Surface inputSurface = getVideoEncoder().inputSurface;
        // The output EGL is rebuilt only when the preview EGL is ready; it renders to the
        // encoder's input surface and shares the preview's context.
        if (core3.getPreviewEgl().ready.get()) {
            core3.getOutputEgl().release();
            GlPipeline outputEgl = core3.getOutputEgl();
            GlPipeline previewEgl = core3.getPreviewEgl();
            outputEgl.setup(inputSurface, previewEgl.context);
        }
        // Set last, so running is true only after every start step has returned.
        this.running = true;
    }

    public abstract void prepareStreamSource();

    /**
     * Running is cleared and the renderer's recorder dropped before the screen source, audio and
     * encoders are stopped, all under the lock.
     */
    public final void stopInternal() {
        synchronized (this.lock) {
            this.running = false;
            getCore().recorder = null;
            this.videoSource.stop();
            if (!isAudioMuted()) {
                AudioRingBuffer.instance = null;
                // Writes of AudioRingBuffer.paused / totalBytes moved to held/copies/app/core/DirectBaseMirroring.roles.java: nothing reads them (the ring has no such fields)
                synchronized (AudioRingBuffer.lock) {
                    AudioRingBuffer.available = 0;
                    AudioRingBuffer.writeIndex = 0;
                }
            }
            try {
                // Failures from stopping the audio source are dropped so the encoders and renderer
                // are still stopped.
                this.muxer.stop();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            // prepareAudio never prepares an audio encoder for EcoAirPlaySender, and one prepared
            // before the session was muted is still stopped here.
            if (!(this instanceof EcoAirPlaySender) && (!isAudioMuted() || getAudioEncoder().isConfigured)) {
                getAudioEncoder().stop(true);
            }
            // The video encoder and the renderer are stopped on every call, whatever the audio
            // state.
            getVideoEncoder().stop(true);
            getCore().stop();
        }
    }

    public abstract void releaseResources();

    /**
     * Unlike clearPreview, this has no guard and does not check streaming, so releaseResources
     * runs on every call and the preview surface is left as it is.
     */
    public final void stopStream() {
        this.streaming = false;
        releaseResources();
        stopInternal();
        this.videoSource.detach();
        this.muxer.release();
    }
}
