/*
 * Renders frames from a SurfaceTexture on a GL executor in two stages. The preview stage draws the
 * external OES texture into the renderer's framebuffer and swaps the preview EGL surface. The
 * output stage draws the quad texture into the output EGL surface, with optional presentation
 * times. onFrameAvailable counts each frame and posts a GlTask, while renderFrame draws and, on a
 * timer, measures side margins, smooths them through the size stabilizer and applies them as crop
 * insets for the output viewport. stop clears the shared running flag first, which makes each
 * entry point return early, and then tears down the executor and GL thread.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.Display;
import android.view.WindowManager;

import java.nio.Buffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;

public final class PreviewRenderer
implements SurfaceTexture.OnFrameAvailableListener {
    public final Context context;
    public final LazyValue2 displayManagerHolder$delegate;
    public ThreadPoolExecutor glExecutor;
    /**
     * Quit with quitSafely and cleared by stop.
     */
    public volatile HandlerThread glThread;
    /**
     * When positive, replaces frameHeight as the target height for margin measurement and the
     * output viewport; zero or less falls back to the frame height.
     */
    public int overrideHeight;
    /**
     * When positive, replaces frameWidth as the target width, the same way overrideHeight does for
     * height.
     */
    public int overrideWidth;
    public final LazyValue2 windowManagerHolder$delegate;
    public final LazyValue2 previewHolder$delegate;
    /**
     * Flushed by applyCrop after each crop change; when null, nothing is flushed.
     */
    public volatile StreamCallback recorder;
    public final LazyValue2 isRunning$delegate;
    /**
     * Incremented by onFrameAvailable for each frame that arrives while running.
     */
    public final AtomicLong framesAvailable;
    /**
     * When set, renderFrame stamps each output frame with a presentation time before swapping.
     */
    public volatile boolean usePresentationTime;
    public final LazyValue2 outputEgl$delegate;
    /**
     * Last display rotation seen by the measurement pass. -1 means none yet, so the first reading
     * is recorded without resetting the stabilizer.
     */
    public int lastRotation;
    /**
     * renderFrame accepts only ordinals 0 to 2 and throws NoWhenBranchMatchedException for any
     * other.
     */
    public PreviewState state;
    public final LazyValue2 frameDropper$delegate;
    public final LazyValue2 previewEgl$delegate;
    public final LazyValue2 sizeStabilizer$delegate;
    /**
     * Incremented by renderFrame for each call made with newFrame true.
     */
    public final AtomicLong pendingFrames;
    public final LazyValue2 frameGate$delegate;
    public final LazyValue2 frameQueue$delegate;
    public final OrientationWatcher orientationListener;
    /**
     * Gates the periodic margin measurement and crop update inside renderFrame; when false,
     * renderFrame changes no crop.
     */
    public volatile boolean fpsLogEnabled;
    /**
     * Number of upcoming measurement passes that recompute crop offsets after a rotation change;
     * set to 2 and counted down.
     */
    public int rotationSettleFrames;
    /**
     * Source frame size. The measurement pass runs only when both width and height are positive.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Last value passed to eglPresentationTimeANDROID, in System.nanoTime units.
     */
    public long lastPresentationNanos;
    /**
     * elapsedRealtime of the last measurement pass, used to space passes 400 or 1000 ms apart.
     */
    public long lastRotationCheckMs;

    /**
     * Each delegate wraps a factory whose value is fetched through getValue. The orientation
     * watcher is built directly and receives this renderer. Both frame counters start at zero and
     * lastRotation at -1.
     */
    public PreviewRenderer(Context context) {
        this.context = context;
        this.isRunning$delegate = new LazyValue2(new ValueFactory(14));
        this.previewEgl$delegate = new LazyValue2(new ValueFactory(15));
        this.outputEgl$delegate = new LazyValue2(new ValueFactory(16));
        this.previewHolder$delegate = new LazyValue2(new ValueFactory(17));
        this.state = PreviewState.NONE;
        this.frameQueue$delegate = new LazyValue2(new ValueFactory(18));
        this.frameDropper$delegate = new LazyValue2(new ValueFactory(19));
        this.frameGate$delegate = new LazyValue2(new ValueFactory(12));
        this.framesAvailable = new AtomicLong(0L);
        this.pendingFrames = new AtomicLong(0L);
        this.sizeStabilizer$delegate = new LazyValue2(new ValueFactory(13));
        this.lastRotation = -1;
        this.displayManagerHolder$delegate = new LazyValue2(new SystemServiceFactory(this, 0));
        this.windowManagerHolder$delegate = new LazyValue2(new SystemServiceFactory(this, 1));
        this.orientationListener = new OrientationWatcher(context, this);
    }

    /**
     * Copies the pending insets into the quad state and flushes the recorder. Does nothing when changed
     * is false, so a "changed" flag can be passed straight in. A failing flush is logged, not
     * rethrown.
     */
    public final void applyCrop(boolean changed) {
        if (!changed) {
            return;
        }
        // The pending insets, which may be null, become the insets the output stage uses to place
        // its viewport.
        RenderHolder renderHolder = this.getPreviewState();
        ContentInsets contentInsets = this.getSizeStabilizer().pending;
        ((QuadState)renderHolder.quadHolder.getValue()).insets = contentInsets;
        try {
            StreamCallback recorder = this.recorder;
            if (recorder != null) {
                recorder.flush();
                return;
            }
        }
        catch (Throwable throwable) {
            // A flush error is wrapped in a failure result that is discarded, so it does not
            // escape applyCrop.
            ResultKt.createFailure(throwable);
            return;
        }
    }

    /**
     * Draws one frame. newFrame true counts a pending frame and false marks the gate to drop. Returns at
     * once when the renderer is not running.
     */
    public final void renderFrame(boolean newFrame) {
        // Checked first, so a call during or after stop draws nothing and touches no counter.
        if (!((AtomicBoolean)this.isRunning$delegate.getValue()).get()) {
            return;
        }
        // Asked once per call, before any drawing. When true, the preview texture is still latched
        // but neither stage draws.
        boolean skipRender = ((FrameThrottler)this.frameDropper$delegate.getValue()).isFrameDue();
        if (newFrame) {
            this.pendingFrames.incrementAndGet();
        } else {
            this.getFrameGate().pendingDrop = true;
        }
        // Preview stage: runs only when the preview EGL pipeline and the preview holder both
        // report ready.
        if (this.getPreviewEgl().ready.get() && ((AtomicBoolean)this.getPreviewState().readyFlag.getValue()).get()) {
            GlPipeline previewPipeline = this.getPreviewEgl();
            EGLDisplay eglDisplay = previewPipeline.display;
            EGLSurface eglSurface = previewPipeline.surface;
            // If the preview context cannot be made current, the whole call ends here, so the
            // output stage is skipped as well.
            if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, previewPipeline.context)) {
                return;
            }
            // Latching happens even for a skipped frame, so the texture holds the newest image.
            this.getPreviewState().getRenderer().surfaceTexture.updateTexImage();
            // Returning here also skips the output stage for this call.
            if (skipRender) {
                return;
            }
            int[] handles = new int[2];
            GlFrameRenderer renderer = this.getPreviewState().getRenderer();
            // The draw targets the renderer's own FBO, which is unbound again right after the
            // draw.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ((int[])renderer.meshData.first)[0]);
            SurfaceTexture surfaceTexture = renderer.surfaceTexture;
            float[] scratchMatrix = renderer.scratchMatrix;
            // The SurfaceTexture transform fills scratchMatrix, which is uploaded below as the
            // second matrix uniform.
            surfaceTexture.getTransformMatrix(scratchMatrix);
            GLES20.glViewport(0, 0, renderer.viewWidth, renderer.viewHeight);
            GLES20.glUseProgram(renderer.programId);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            ((Buffer)renderer.vertexBuffer).position(0);
            GLES20.glVertexAttribPointer(renderer.mvpHandle, 3, GLES20.GL_FLOAT, false, 20, renderer.vertexBuffer);
            GLES20.glEnableVertexAttribArray(renderer.mvpHandle);
            ((Buffer)renderer.vertexBuffer).position(3);
            GLES20.glVertexAttribPointer(renderer.textureHandle, 2, GLES20.GL_FLOAT, false, 20, renderer.vertexBuffer);
            GLES20.glEnableVertexAttribArray(renderer.textureHandle);
            GLES20.glUniformMatrix4fv(renderer.positionHandle, 1, false, renderer.transformMatrix, 0);
            GLES20.glUniformMatrix4fv(renderer.texCoordHandle, 1, false, scratchMatrix, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ((int[])renderer.textureHolder.getValue())[0]);
            // Four vertices cover the whole quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            handles[0] = renderer.textureHandle;
            handles[1] = renderer.mvpHandle;
            for (int handle : handles) GLES20.glDisableVertexAttribArray(handle);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // The measurement pass below runs at most once per interval, and only after a preview
            // frame was drawn.
            if (this.fpsLogEnabled) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Measure more often while no crop is applied yet.
                long interval = this.getSizeStabilizer().pending == null ? 400L : 1000L;
                if (elapsedRealtime - this.lastRotationCheckMs >= interval) {
                    this.lastRotationCheckMs = elapsedRealtime;
                    int frameWidth = this.frameWidth;
                    int frameHeight = this.frameHeight;
                    if (frameWidth > 0 && frameHeight > 0) {
                        int overrideWidth = this.overrideWidth;
                        // Target size: positive overrides win, otherwise the frame's own size is
                        // used.
                        int width = overrideWidth > 0 ? overrideWidth : frameWidth;
                        int overrideHeight = this.overrideHeight;
                        int height = overrideHeight > 0 ? overrideHeight : frameHeight;
                        Object rotationResult;
                        // Reading the rotation cannot throw out of here. A missing display
                        // manager, a missing default display or a thrown error all give -1, which
                        // skips the rotation check.
                        try {
                            DisplayManager displayManager = (DisplayManager)this.displayManagerHolder$delegate.getValue();
                            Display display;
                            int rotation;
                            if (displayManager != null && (display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)) != null) {
                                rotation = display.getRotation();
                            } else {
                                rotation = -1;
                            }
                            rotationResult = rotation;
                        }
                        catch (Throwable throwable) {
                            rotationResult = ResultKt.createFailure(throwable);
                        }
                        int currentRotation = ((Number)(rotationResult instanceof kotlin.Result.Failure ? Integer.valueOf(-1) : rotationResult)).intValue();
                        if (currentRotation >= 0) {
                            int lastRotation = this.lastRotation;
                            // A changed rotation invalidates earlier measurements. If a previous
                            // rotation was known, the stabilizer counters and both axis trackers
                            // are zeroed, each tracker stays enabled only while it still has a
                            // positive threshold, and the crop is reset. The first reading after
                            // start only records the rotation.
                            if (currentRotation != lastRotation) {
                                if (lastRotation >= 0) {
                                    StabilizerState stabilizerState = (StabilizerState)this.getPreviewState().sizeHolder.getValue();
                                    stabilizerState.value = 0;
                                    stabilizerState.lastIndex = -1;
                                    stabilizerState.frames = 0;
                                    stabilizerState.count = 0;
                                    AxisTracker xTracker = stabilizerState.xTracker;
                                    xTracker.anchor = 0;
                                    xTracker.streak = 0;
                                    xTracker.counter = 0;
                                    xTracker.target = 0;
                                    xTracker.enabled = xTracker.threshold > 0;
                                    AxisTracker yTracker = stabilizerState.yTracker;
                                    yTracker.anchor = 0;
                                    yTracker.streak = 0;
                                    yTracker.counter = 0;
                                    yTracker.target = 0;
                                    yTracker.enabled = yTracker.threshold > 0;
                                    stabilizerState.settled = false;
                                    stabilizerState.settleCount = 0;
                                    this.applyCrop(this.getSizeStabilizer().reset());
                                }
                                this.lastRotation = currentRotation;
                                // The next two passes recompute the per-axis offsets from a fresh
                                // crop.
                                this.rotationSettleFrames = 2;
                            }
                        }
                        // Example: a target of 1920x1080 and a frame of 1440x1080 give
                        // 1080*1440/1080 = 1440, so margin = (1920-1440)/2 = 240.
                        float widthF = width;
                        // Horizontal margin left when the frame is scaled to the target height.
                        int margin = (int)((widthF - (float)height * frameWidth / frameHeight) / 2.0f);
                        boolean settling = this.rotationSettleFrames > 0;
                        WindowManager windowManager;
                        CropInfo crop;
                        // The crop is fetched only while settling or when the margin is at least 8
                        // pixels; otherwise crop stays null.
                        if ((settling || margin >= 8) && (windowManager = (WindowManager)this.windowManagerHolder$delegate.getValue()) != null) {
                            crop = RotationHelper.computeCrop(windowManager, settling);
                        } else {
                            crop = null;
                        }
                        if (settling) {
                            this.rotationSettleFrames--;
                            // Offsets are rescaled to the target width. A width of 1920 and a
                            // 2400x1080 crop give a scale of 0.8, so an offsetX of 120 becomes 96.
                            // Negative offsets clamp to 0, and each axis tracker is enabled only
                            // for a positive threshold.
                            int max = crop != null ? Math.max(crop.width, crop.height) : 0;
                            int[] offsets;
                            if (crop != null && max > 0) {
                                offsets = new int[2];
                                float scale = widthF / max;
                                offsets[0] = (int)(crop.offsetX * scale);
                                offsets[1] = (int)(crop.offsetY * scale);
                            } else {
                                offsets = new int[]{0, 0};
                            }
                            RenderHolder renderHolder = this.getPreviewState();
                            int offsetX = offsets[0];
                            int offsetY = offsets[1];
                            StabilizerState stabilizerState = (StabilizerState)renderHolder.sizeHolder.getValue();
                            AxisTracker xTracker = stabilizerState.xTracker;
                            if (offsetX < 0) {
                                offsetX = 0;
                            }
                            xTracker.threshold = offsetX;
                            xTracker.enabled = offsetX > 0;
                            AxisTracker yTracker = stabilizerState.yTracker;
                            if (offsetY < 0) {
                                offsetY = 0;
                            }
                            yTracker.threshold = offsetY;
                            yTracker.enabled = offsetY > 0;
                        }
                        // Margins under 8 pixels reset the crop instead of measuring.
                        if (margin >= 8) {
                            boolean landscape;
                            // Orientation comes from the crop's shape when a crop was fetched,
                            // otherwise from the resource configuration.
                            if (crop != null) {
                                landscape = crop.width >= crop.height;
                            } else {
                                Object orientationResult;
                                try {
                                    orientationResult = this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                                }
                                catch (Throwable throwable) {
                                    orientationResult = ResultKt.createFailure(throwable);
                                }
                                // If the orientation cannot be read, landscape is assumed.
                                landscape = (Boolean)(orientationResult instanceof kotlin.Result.Failure ? Boolean.TRUE : orientationResult);
                            }
                            // Only landscape measures margins; any other orientation resets the
                            // crop.
                            if (landscape) {
                                // measure gets the margin and a limit of twice the margin. A
                                // thrown error gives null, which leaves the crop unchanged for
                                // this pass.
                                int limit = margin * 2;
                                Object measureResult;
                                try {
                                    measureResult = this.getPreviewState().measure(margin, limit);
                                }
                                catch (Throwable throwable) {
                                    measureResult = ResultKt.createFailure(throwable);
                                }
                                int[] measured = (int[])(measureResult instanceof kotlin.Result.Failure ? null : measureResult);
                                if (measured != null) {
                                    int left = measured[0];
                                    int right = measured[1];
                                    ContentInsets insets = new ContentInsets(left, right);
                                    // Insets whose sum exceeds the limit are scaled down in
                                    // proportion, using long math. For example, left 300 and right
                                    // 300 with a limit of 480 become 240 and 240.
                                    if (limit <= 0) {
                                        insets = ContentInsets.ZERO;
                                    } else {
                                        int total = left + right;
                                        if (total > limit) {
                                            insets = new ContentInsets((int)(left * (long)limit / (long)total), (int)(right * (long)limit / (long)total));
                                        }
                                    }
                                    CacheSlot slot = this.getSizeStabilizer();
                                    int insetLeft = insets.left;
                                    int insetRight = insets.right;
                                    // Each side is rounded down to a multiple of 16, and a
                                    // non-positive side becomes 0: 250 becomes 240.
                                    int alignedLeft = insetLeft <= 0 ? 0 : insetLeft / 16 * 16;
                                    int alignedRight = insetRight <= 0 ? 0 : insetRight / 16 * 16;
                                    ContentInsets candidate = new ContentInsets(alignedLeft, alignedRight);
                                    ContentInsets pending = slot.pending;
                                    boolean changed;
                                    // A new crop needs two consistent measurements and a minimum hold time.
                                    stable: {
                                        if (pending != null && pending.isWithin(candidate)) {
                                            slot.buffer = null;
                                            slot.size = 0;
                                            changed = false;
                                        } else {
                                            // Otherwise, a candidate within the buffered one
                                            // extends the streak and keeps the smaller value of
                                            // each side. Any other candidate restarts the streak
                                            // at 1.
                                            ContentInsets buffer = slot.buffer;
                                            if (buffer != null && buffer.isWithin(candidate)) {
                                                slot.size++;
                                                candidate = new ContentInsets(Math.min(buffer.left, alignedLeft), Math.min(buffer.right, alignedRight));
                                            } else {
                                                slot.size = 1;
                                            }
                                            slot.buffer = candidate;
                                            // After two agreeing passes, the buffered insets are
                                            // committed unless the last commit was too recent. The
                                            // hold is 3000 ms, or 10000 ms when the commit before
                                            // that was under 30 s ago, both insets exist, and the
                                            // buffered total exceeds the applied total. A
                                            // held-back buffer keeps its streak, so a later pass
                                            // can commit it.
                                            if (slot.size >= 2) {
                                                Long lastTimestamp = slot.lastTimestamp;
                                                if (lastTimestamp != null) {
                                                    long elapsed = elapsedRealtime - lastTimestamp;
                                                    ContentInsets buffered = slot.buffer;
                                                    Long lastCount = slot.lastCount;
                                                    long minInterval = 3000L;
                                                    if (lastCount != null) {
                                                        long previous = lastCount;
                                                        if (pending != null && buffered != null
                                                                && elapsedRealtime - previous < 30000L
                                                                && buffered.left + buffered.right > pending.left + pending.right) {
                                                            minInterval = Math.max(3000L, 10000L);
                                                        }
                                                    }
                                                    if (elapsed < minInterval) {
                                                        changed = false;
                                                        break stable;
                                                    }
                                                }
                                                // On commit, the previous commit time moves to
                                                // lastCount and now becomes lastTimestamp; the next
                                                // hold check measures from these.
                                                slot.pending = slot.buffer;
                                                slot.lastCount = lastTimestamp;
                                                slot.lastTimestamp = elapsedRealtime;
                                                slot.buffer = null;
                                                slot.size = 0;
                                                changed = true;
                                            } else {
                                                changed = false;
                                            }
                                        }
                                    }
                                    this.applyCrop(changed);
                                }
                            } else {
                                this.applyCrop(this.getSizeStabilizer().reset());
                            }
                        } else {
                            this.applyCrop(this.getSizeStabilizer().reset());
                        }
                    }
                }
            }
            // The preview swap happens for every drawn frame, after any crop update.
            GlPipeline swapPipeline = this.getPreviewEgl();
            EGL14.eglSwapBuffers(swapPipeline.display, swapPipeline.surface);
        }
        // Only ordinals 0, 1 and 2 pass, and each of them continues to the output stage.
        int ordinal = this.state.ordinal();
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            throw new NoWhenBranchMatchedException();
        }
        // Output stage: needs the output pipeline and the preview holder ready, and a frame that
        // is not skipped.
        if (this.getOutputEgl().ready.get() && ((AtomicBoolean)this.getPreviewState().readyFlag.getValue()).get() && !skipRender) {
            int frameWidth = this.frameWidth;
            int frameHeight = this.frameHeight;
            int targetWidth = this.overrideWidth;
            if (targetWidth <= 0) {
                targetWidth = frameWidth;
            }
            int targetHeight = this.overrideHeight;
            if (targetHeight <= 0) {
                targetHeight = frameHeight;
            }
            GlPipeline outputPipeline = this.getOutputEgl();
            EGLDisplay eglDisplay = outputPipeline.display;
            EGLSurface eglSurface = outputPipeline.surface;
            if (EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, outputPipeline.context)) {
                QuadState quadState = (QuadState)this.getPreviewState().quadHolder.getValue();
                float[] mvpMatrix = quadState.mvpMatrix;
                // The matrix is rebuilt each frame from identity; the unit scale and zero-degree
                // rotation leave it as identity.
                Matrix.setIdentityM(mvpMatrix, 0);
                Matrix.scaleM(mvpMatrix, 0, 1.0f, 1.0f, 1.0f);
                Matrix.rotateM(mvpMatrix, 0, 0, 0.0f, 0.0f, -1.0f);
                float frameWidthF = frameWidth;
                float frameHeightF = frameHeight;
                float targetWidthF = targetWidth;
                float targetHeightF = targetHeight;
                float aspect = targetWidthF / targetHeightF;
                GlRect viewport;
                // Equal aspect ratios or equal sizes draw over the full frame rectangle.
                if (aspect == frameWidthF / frameHeightF || targetWidth == frameWidth && targetHeight == frameHeight) {
                    viewport = QuadState.clampViewport(new GlRect(0, 0, frameWidth, frameHeight));
                } else {
                    ContentInsets insets = quadState.insets;
                    GlRect rect;
                    // Without insets, the target aspect is centered. A frame of 1920x1080 and a
                    // target of 1440x1080 give scaledWidth 1440 at x = 240.
                    if (insets == null) {
                        int scaledWidth = (int)(frameHeightF * aspect);
                        rect = new GlRect((frameWidth - scaledWidth) / 2, 0, scaledWidth, frameHeight);
                    } else {
                        // With insets, the visible width excludes both insets and is at least 1.
                        // The scale fits that width into the frame, and x shifts left by the
                        // scaled left inset so the inset strips fall outside. Example: frame
                        // 1920x1080, target 2400x1080, insets 240 and 240 give visible 1920, scale
                        // 1 and rect (-240, 0, 2400, 1080).
                        int innerWidth = targetWidth - (insets.left + insets.right);
                        float visibleWidth = innerWidth < 1 ? 1 : innerWidth;
                        float scale = Math.min(frameWidthF / visibleWidth, frameHeightF / targetHeightF);
                        float scaledHeight = targetHeightF * scale;
                        rect = new GlRect((int)((frameWidthF - visibleWidth * scale) / 2.0f - insets.left * scale), (int)((frameHeightF - scaledHeight) / 2.0f), (int)(targetWidthF * scale), (int)scaledHeight);
                    }
                    viewport = QuadState.clampViewport(rect);
                }
                GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glUseProgram(quadState.program);
                ((Buffer)quadState.getVertexBuffer()).position(0);
                GLES20.glVertexAttribPointer(quadState.positionLocation, 3, GLES20.GL_FLOAT, false, 20, quadState.getVertexBuffer());
                GLES20.glEnableVertexAttribArray(quadState.positionLocation);
                ((Buffer)quadState.getVertexBuffer()).position(3);
                GLES20.glVertexAttribPointer(quadState.texCoordLocation, 2, GLES20.GL_FLOAT, false, 20, quadState.getVertexBuffer());
                GLES20.glEnableVertexAttribArray(quadState.texCoordLocation);
                GLES20.glUniformMatrix4fv(quadState.mvpLocation, 1, false, quadState.mvpMatrix, 0);
                GLES20.glUniformMatrix4fv(quadState.transformLocation, 1, false, quadState.transformMatrix, 0);
                // The sampler reads texture unit 0, which is the unit activated next.
                GLES20.glUniform1i(quadState.samplerLocation, 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, quadState.textureId);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                for (int handle : new int[]{quadState.texCoordLocation, quadState.positionLocation}) GLES20.glDisableVertexAttribArray(handle);
                // Each stamp is at least 1,000,000 ns after the previous one, even when
                // System.nanoTime has advanced less.
                if (this.usePresentationTime) {
                    // Presentation timestamps must strictly increase.
                    long presentationNanos = this.lastPresentationNanos = Math.max(System.nanoTime(), this.lastPresentationNanos + 1000000L);
                    GlPipeline timedPipeline = this.getOutputEgl();
                    EGLExt.eglPresentationTimeANDROID(timedPipeline.display, timedPipeline.surface, presentationNanos);
                }
                GlPipeline swapPipeline = this.getOutputEgl();
                EGL14.eglSwapBuffers(swapPipeline.display, swapPipeline.surface);
            }
        }
    }

    /**
     * The boolean that reset returns on this object is fed straight to applyCrop.
     */
    public final CacheSlot getSizeStabilizer() {
        return (CacheSlot)this.sizeStabilizer$delegate.getValue();
    }

    /**
     * Holds the frame renderer, quad state, stabilizer state and ready flag that both render
     * stages use.
     */
    public final RenderHolder getPreviewState() {
        return (RenderHolder)this.previewHolder$delegate.getValue();
    }

    /**
     * Frame gate whose pendingDrop and running flags are set by renderFrame and stop.
     */
    public final RecordConfig getFrameGate() {
        return (RecordConfig)this.frameGate$delegate.getValue();
    }

    public final GlPipeline getPreviewEgl() {
        return (GlPipeline)this.previewEgl$delegate.getValue();
    }

    public final GlPipeline getOutputEgl() {
        return (GlPipeline)this.outputEgl$delegate.getValue();
    }

    /**
     * Runs action3 on the GL executor and blocks up to 2000 ms for it. It throws
     * IllegalStateException when there is no executor, the renderer is stopped or the executor is
     * shut down. A timeout cancels the task without interrupting it and rethrows as
     * IllegalStateException. An error inside the action surfaces as ExecutionException.
     */
    public final void runOnGlThread(Function0 action3) throws InterruptedException, ExecutionException {
        ThreadPoolExecutor glExecutor = this.glExecutor;
        if (glExecutor == null || !((AtomicBoolean)this.isRunning$delegate.getValue()).get() || glExecutor.isShutdown()) {
            throw new IllegalStateException("GL không chạy");
        }
        Future<?> future = glExecutor.submit((java.util.concurrent.Callable<Object>) action3::invoke);
        try {
            future.get(2000L, TimeUnit.MILLISECONDS);
            return;
        }
        catch (TimeoutException timeoutException) {
            future.cancel(false);
            throw new IllegalStateException("GL thread không rảnh sau 2000ms", timeoutException);
        }
    }

    /**
     * Order matters: the running flag is cleared first so onFrameAvailable, renderFrame and
     * runOnGlThread refuse new work. Then the frame gate is halted and its job cancelled, the
     * orientation sensor is disabled and the frame queue is cleared.
     */
    public final void stop() {
        ((AtomicBoolean)this.isRunning$delegate.getValue()).set(false);
        RecordConfig recordConfig = this.getFrameGate();
        recordConfig.running = false;
        kotlinx.coroutines.Job job = recordConfig.job;
        if (job != null) {
            job.cancel(null);
        }
        recordConfig.pendingDrop = false;
        OrientationWatcher orientationListener = this.orientationListener;
        orientationListener.sensor.disable();
        orientationListener.rotation = -1;
        ((LinkedBlockingQueue)this.frameQueue$delegate.getValue()).clear();
        // The field is cleared before shutdown so no new frame task is posted to this executor. A
        // final GlTask with variant 2 is queued before shutdown, and shutdown still runs tasks
        // that are already queued.
        ThreadPoolExecutor glExecutor = this.glExecutor;
        this.glExecutor = null;
        if (glExecutor != null && !glExecutor.isShutdown()) {
            try {
                glExecutor.execute(new GlTask(this, 2));
            }
            catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
            glExecutor.shutdown();
            try {
                // Waits up to 2000 ms for queued work, then interrupts whatever is still running.
                // Errors here are swallowed.
                if (!glExecutor.awaitTermination(2000L, TimeUnit.MILLISECONDS)) {
                    glExecutor.shutdownNow();
                }
            }
            catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
        }
        // quitSafely lets messages already due run before the thread ends; the field is then
        // cleared.
        HandlerThread glThread = this.glThread;
        if (glThread != null) {
            glThread.quitSafely();
        }
        this.glThread = null;
    }

    /**
     * Counts the frame and posts the work to the GL executor, so this callback does no GL work
     * itself. Frames after stop are ignored, nothing is posted without an executor, and a rejected
     * post is swallowed.
     */
    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (!((AtomicBoolean)this.isRunning$delegate.getValue()).get()) {
            return;
        }
        this.framesAvailable.incrementAndGet();
        try {
            ThreadPoolExecutor glExecutor = this.glExecutor;
            if (glExecutor != null) {
                glExecutor.execute(new GlTask(this, 0));
                return;
            }
        }
        catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
            return;
        }
    }
}
