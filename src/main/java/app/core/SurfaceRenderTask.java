/*
 * Task that builds the GL preview pipeline for a PreviewRenderer at a given size each time invoke
 * runs. It makes the renderer's EGL context current, then compiles a program from the
 * simple_vertex and camera_fragment shaders. It creates the input textures, with a SurfaceTexture
 * and Surface on the first one, and attaches a colour texture to a new framebuffer. Only if the
 * framebuffer check passes does it compile the blit program, reset the rotation and
 * size-stabiliser state, set the ready and running flags, and register for frame callbacks.
 * Otherwise it throws.
 */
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

public final class SurfaceRenderTask implements Function0 {

    /**
     * The constructor sets this to 0, and invoke runs the same branch for any value.
     */
    public final int mode;
    /**
     * Holds the PreviewRenderer, which invoke casts back.
     */
    public final Object target;

    // Mode 1 constructor (PlaybackHandle, ConnectionAttempt) moved to held/copies/app/core/SurfaceRenderTask.roles.java: nothing constructs them.

    public final Object value2;
    /**
     * value1 and value3 carry the width and height, and value2 carries the Handler. All three are
     * cast back in invoke.
     */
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
        switch (this.mode) {
            // Mode 1 case (Samsung attempt close) moved to held/copies/app/core/SurfaceRenderTask.roles.java: nothing constructs them.
            case 0:
            default: {
                PreviewRenderer renderer = (PreviewRenderer) this.target;
                int width = this.value1;
                int height = this.value3;
                Handler handler = (Handler) this.value2;
                GlPipeline glPipeline = renderer.getPreviewEgl();

                // The context must be current on this thread first, because every shader, texture
                // and framebuffer call below acts on it.
                EGL14.eglMakeCurrent(glPipeline.display, glPipeline.surface, glPipeline.surface, glPipeline.context);

                RenderHolder previewState = renderer.getPreviewState();
                Context appContext = renderer.context;
                // The size is written to previewState, then read back and copied into
                // frameRenderer, so both hold the same dimensions.
                previewState.width = width;
                previewState.height = height;
                GlFrameRenderer frameRenderer = previewState.getRenderer();
                int viewWidth = previewState.width;
                int viewHeight = previewState.height;

                frameRenderer.viewWidth = viewWidth;
                frameRenderer.viewHeight = viewHeight;
                frameRenderer.programId = GlShaderUtils.createProgram(GlShaderUtils.readShader(appContext, R.raw.simple_vertex), GlShaderUtils.readShader(appContext, R.raw.camera_fragment));
                // Locations are read from the program just linked, so it must exist first. A name
                // the shader lacks yields -1.
                frameRenderer.mvpHandle = GLES20.glGetAttribLocation(frameRenderer.programId, "aPosition");
                frameRenderer.textureHandle = GLES20.glGetAttribLocation(frameRenderer.programId, "aTextureCoord");
                frameRenderer.positionHandle = GLES20.glGetUniformLocation(frameRenderer.programId, "uMVPMatrix");
                frameRenderer.texCoordHandle = GLES20.glGetUniformLocation(frameRenderer.programId, "uSTMatrix");

                // Every slot of the holder's array is filled in place, and its first entry backs
                // the SurfaceTexture below.
                int length = ((int[]) frameRenderer.textureHolder.getValue()).length;
                int[] textures = (int[]) frameRenderer.textureHolder.getValue();
                GlShaderUtils.createTextures(length, true, textures);

                SurfaceTexture surfaceTexture = new SurfaceTexture(((int[]) frameRenderer.textureHolder.getValue())[0]);
                frameRenderer.surfaceTexture = surfaceTexture;
                // Buffers sent to the Surface default to the view size.
                surfaceTexture.setDefaultBufferSize(viewWidth, viewHeight);
                frameRenderer.surface = new Surface(frameRenderer.surfaceTexture);

                TaggedHolder taggedHolder = frameRenderer.meshData;
                // meshData's first array holds the framebuffer id and its second holds the colour
                // texture id.
                int[] framebuffers = (int[]) taggedHolder.first;
                GLES20.glGenFramebuffers(1, framebuffers, 0);
                GLES20.glBindFramebuffer(36160, framebuffers[0]);
                int[] fboTextures = (int[]) taggedHolder.second;
                GlShaderUtils.createTextures(1, false, fboTextures);
                // Allocates an image of viewWidth by viewHeight with no initial pixels on the new
                // texture, then attaches it to the bound framebuffer.
                GLES20.glTexImage2D(3553, 0, 6408, viewWidth, viewHeight, 0, 6408, 5121, null);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, fboTextures[0], 0);
                int glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(36160);
                // Only this status continues. Any other status falls to the throw below, which
                // reports its number.
                if (glCheckFramebufferStatus == 36053) {
                    ((QuadState) previewState.quadHolder.getValue()).textureId = ((int[]) previewState.getRenderer().meshData.second)[0];
                    // The blitter samples the framebuffer's colour texture, stored just above,
                    // using a program built from simple_vertex and simple_fragment.
                    QuadState blitter = (QuadState) previewState.quadHolder.getValue();
                    blitter.program = GlShaderUtils.createProgram(GlShaderUtils.readShader(appContext, R.raw.simple_vertex), GlShaderUtils.readShader(appContext, R.raw.simple_fragment));
                    blitter.positionLocation = GLES20.glGetAttribLocation(blitter.program, "aPosition");
                    blitter.texCoordLocation = GLES20.glGetAttribLocation(blitter.program, "aTextureCoord");
                    blitter.mvpLocation = GLES20.glGetUniformLocation(blitter.program, "uMVPMatrix");
                    blitter.transformLocation = GLES20.glGetUniformLocation(blitter.program, "uSTMatrix");
                    blitter.samplerLocation = GLES20.glGetUniformLocation(blitter.program, "uSampler");
                    ((AtomicBoolean) previewState.readyFlag.getValue()).set(true);

                    // The stabiliser, rotation tracking and size stats are cleared so that this
                    // surface starts from zeroed counters.
                    CacheSlot sizeStabilizer = renderer.getSizeStabilizer();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    sizeStabilizer.reset();

                    ((QuadState) renderer.getPreviewState().quadHolder.getValue()).insets = null;
                    renderer.lastRotationCheckMs = 0L;
                    renderer.lastRotation = -1;
                    renderer.rotationSettleFrames = 0;
                    StabilizerState stats = (StabilizerState) renderer.getPreviewState().sizeHolder.getValue();
                    stats.value = 0;
                    stats.lastIndex = -1;
                    stats.frames = 0;
                    stats.count = 0;
                    stats.xTracker.anchor = 0;
                    stats.xTracker.streak = 0;
                    stats.xTracker.counter = 0;
                    stats.xTracker.target = 0;
                    // A tracker is enabled only when its threshold is positive, so a threshold of
                    // 0 leaves it off.
                    stats.xTracker.enabled = stats.xTracker.threshold > 0;
                    stats.yTracker.anchor = 0;
                    stats.yTracker.streak = 0;
                    stats.yTracker.counter = 0;
                    stats.yTracker.target = 0;
                    stats.yTracker.enabled = stats.yTracker.threshold > 0;
                    stats.settled = false;
                    stats.settleCount = 0;
                    ((AtomicBoolean) renderer.isRunning$delegate.getValue()).set(true);
                    // Frame-available callbacks reach the renderer on the handler's thread. They
                    // are registered only after the ready and running flags are set.
                    renderer.getPreviewState().getRenderer().surfaceTexture.setOnFrameAvailableListener(renderer, handler);

                    RecordConfig frameGate = renderer.getFrameGate();
                    RendererCallback callback = new RendererCallback(renderer, 2);
                    // Only when video is enabled: the gate is marked running, and a
                    // ThrottledTickLoop is launched in a scope on the IO dispatcher. Its Job is
                    // kept in frameGate.job.
                    if (frameGate.videoEnabled) {
                        frameGate.running = true;
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        frameGate.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThrottledTickLoop(frameGate, callback));
                    }
                } else {
                    // Reached for any incomplete framebuffer, after the input textures and Surface
                    // were already created.
                    throw new RuntimeException("Error: " + glCheckFramebufferStatus);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
