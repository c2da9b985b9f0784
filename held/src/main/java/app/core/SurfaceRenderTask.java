package app.core;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A single task with two behaviours chosen by mode. value1, value2 and value3 hold different
 * things depending on which constructor ran.
 */
public final class SurfaceRenderTask implements Function0 {

    public final int mode;
    public final Object target;

    /**
     * Constructs a {@code SurfaceRenderTask} that notifies a playback handle and
     * closes a connection attempt if it is still the current one.
     * @param value0 The playback handle to notify.
     * @param value1 The value passed to the playback handle.
     * @param value2 The connection attempt.
     * @param value3 The attempt number to compare against.
     */
    public SurfaceRenderTask(PlaybackHandle value0, int value1, ConnectionAttempt value2, int value3) {
        // Mode 1: value1 goes to notifyState, value2 is the attempt and value3 is the number it is
        // checked against.
        this.mode = 1;
        this.target = value0;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    public final Object value2;
    public final int value1;
    public final int value3;

    /**
     * Constructs a new {@code SurfaceRenderTask}.
     *
     * @param renderer The renderer to use for rendering.
     * @param width    The width of the surface.
     * @param height   The height of the surface.
     * @param handler  The handler to use for posting callbacks.
     */
    public SurfaceRenderTask(PreviewRenderer renderer, int width, int height, Handler handler) {
        // Mode 0: value1 is width, value3 is height and value2 is the handler. The slots are not
        // in argument order.
        this.mode = 0;
        this.target = renderer;
        this.value1 = width;
        this.value3 = height;
        this.value2 = handler;
    }

    /**
     * Executes the task.
     *
     * @return The result of the execution.
     */
    @Override
    public Object invoke() {
        // Any mode other than 1 runs the render setup.
        switch (this.mode) {
            case 1: {
                Object target0 = this.target;
                int value1 = this.value1;
                ConnectionAttempt value2 = (ConnectionAttempt) this.value2;
                int value3 = this.value3;

                ((PlaybackException2) target0).notifyState(value1, null);
                ScreenSessionBase screenSessionBase = SamsungTvManager.scope;
                // Closes only while the attempt is still current, so a late task cannot close a
                // newer attempt.
                if (SamsungTvManager.isCurrentAttempt(value2, value3)) {
                    SamsungTvManager.closeAttempt(value2);
                }
                return Unit.INSTANCE;
            }
            case 0:
            default: {
                PreviewRenderer renderer = (PreviewRenderer) this.target;
                int width = this.value1;
                int height = this.value3;
                Handler handler = (Handler) this.value2;
                GlPipeline glPipeline = renderer.getPreviewEgl();

                // This must come first, because every GL call below acts on the context that is
                // current on this thread.
                EGL14.eglMakeCurrent(glPipeline.eglDisplay, glPipeline.eglSurface, glPipeline.eglSurface, glPipeline.eglContext);

                PreviewState previewState = renderer.getPreviewState();
                Context appContext = renderer.context;
                // Stored first because the view size below is read back from previewState.
                previewState.width = width;
                previewState.height = height;
                GlFrameRenderer frameRenderer = previewState.frameRenderer();
                int viewWidth = previewState.width;
                int viewHeight = previewState.height;

                frameRenderer.viewWidth = viewWidth;
                frameRenderer.viewHeight = viewHeight;
                frameRenderer.programId = GlShaderUtils.createProgram(GlShaderUtils.readShader(appContext, R.raw.simple_vertex), GlShaderUtils.readShader(appContext, R.raw.camera_fragment));
                frameRenderer.mvpHandle = GLES20.glGetAttribLocation(frameRenderer.programId, "aPosition");
                frameRenderer.textureHandle = GLES20.glGetAttribLocation(frameRenderer.programId, "aTextureCoord");
                frameRenderer.positionHandle = GLES20.glGetUniformLocation(frameRenderer.programId, "uMVPMatrix");
                frameRenderer.texCoordHandle = GLES20.glGetUniformLocation(frameRenderer.programId, "uSTMatrix");

                int length = ((int[]) frameRenderer.textureHolder.getValue()).length;
                int[] textures = (int[]) frameRenderer.textureHolder.getValue();
                // Fills every slot of the texture holder; slot 0 backs the SurfaceTexture and the
                // Surface built on it.
                GlShaderUtils.createTextures(length, true, textures);

                SurfaceTexture surfaceTexture = new SurfaceTexture(((int[]) frameRenderer.textureHolder.getValue())[0]);
                frameRenderer.surfaceTexture = surfaceTexture;
                // The SurfaceTexture buffers and the offscreen texture below both take the view
                // size.
                surfaceTexture.setDefaultBufferSize(viewWidth, viewHeight);
                frameRenderer.surface = new Surface(frameRenderer.surfaceTexture);

                TaggedHolder taggedHolder = frameRenderer.meshData;
                int[] framebuffers = (int[]) taggedHolder.first;
                GLES20.glGenFramebuffers(1, framebuffers, 0);
                GLES20.glBindFramebuffer(36160, framebuffers[0]);
                int[] fboTextures = (int[]) taggedHolder.second;
                GlShaderUtils.createTextures(1, false, fboTextures);
                // Allocates the texture at the view size with no initial data, then attaches it to
                // the bound framebuffer.
                GLES20.glTexImage2D(3553, 0, 6408, viewWidth, viewHeight, 0, 6408, 5121, null);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, fboTextures[0], 0);
                int glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(36160);
                // Only a complete framebuffer goes on. Otherwise the exception carries the status,
                // and the blitter, ready flag and frame listener are never set up.
                if (glCheckFramebufferStatus == 36053) {
                    ((TextureBlitter) previewState.outputPass.getValue()).inputTexture = ((int[]) previewState.frameRenderer().meshData.second)[0];
                    // The blitter's input is the offscreen texture just attached to the
                    // framebuffer.
                    TextureBlitter blitter = (TextureBlitter) previewState.outputPass.getValue();
                    blitter.program = GlShaderUtils.createProgram(GlShaderUtils.readShader(appContext, R.raw.simple_vertex), GlShaderUtils.readShader(appContext, R.raw.simple_fragment));
                    blitter.positionHandle = GLES20.glGetAttribLocation(blitter.program, "aPosition");
                    blitter.texCoordHandle = GLES20.glGetAttribLocation(blitter.program, "aTextureCoord");
                    blitter.mvpMatrixHandle = GLES20.glGetUniformLocation(blitter.program, "uMVPMatrix");
                    blitter.stMatrixHandle = GLES20.glGetUniformLocation(blitter.program, "uSTMatrix");
                    blitter.samplerHandle = GLES20.glGetUniformLocation(blitter.program, "uSampler");
                    ((AtomicBoolean) previewState.readyFlag.getValue()).set(true);

                    // From here on, per-session state is reset so a restarted preview begins with
                    // cleared counters.
                    CacheSlot sizeStabilizer = renderer.getSizeStabilizer();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    sizeStabilizer.reset();

                    ((TextureBlitter) renderer.getPreviewState().outputPass.getValue()).pendingFrame = null;
                    renderer.lastRotationCheckMs = 0L;
                    // -1 marks that no rotation has been seen yet; lastSlot uses the same marker.
                    renderer.lastRotation = -1;
                    renderer.rotationSettleFrames = 0;
                    FrameStats stats = (FrameStats) renderer.getPreviewState().frameStats.getValue();
                    stats.frameCount = 0;
                    stats.lastSlot = -1;
                    stats.repeatCount = 0;
                    stats.dropCount = 0;
                    stats.inputWindow.count = 0;
                    stats.inputWindow.sum = 0;
                    stats.inputWindow.min = 0;
                    stats.inputWindow.max = 0;
                    // A window is re-enabled only when its capacity is positive.
                    stats.inputWindow.enabled = stats.inputWindow.capacity > 0;
                    stats.outputWindow.count = 0;
                    stats.outputWindow.sum = 0;
                    stats.outputWindow.min = 0;
                    stats.outputWindow.max = 0;
                    stats.outputWindow.enabled = stats.outputWindow.capacity > 0;
                    stats.stalled = false;
                    stats.stallCount = 0;
                    ((AtomicBoolean) renderer.isRunning.getValue()).set(true);
                    // Installed after isRunning is set, so the first frame callback already sees
                    // the preview running. Callbacks arrive on handler.
                    renderer.getPreviewState().frameRenderer().surfaceTexture.setOnFrameAvailableListener(renderer, handler);

                    RecordConfig frameGate = renderer.getFrameGate();
                    RendererCallback callback = new RendererCallback(renderer, 2);
                    // The tick loop starts only when the gate is enabled, and running is set
                    // before the launch.
                    if (frameGate.videoEnabled) {
                        frameGate.running = true;
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        frameGate.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThrottledTickLoop(frameGate, callback, null));
                    }
                } else {
                    throw new RuntimeException(CodecStrings.withPrefix(glCheckFramebufferStatus, "Error: "));
                }

                return Unit.INSTANCE;
            }
        }
    }
}
