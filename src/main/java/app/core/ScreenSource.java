package app.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Nguồn hình màn hình: gắn Surface tạo từ SurfaceTexture vào VirtualDisplay, quản lý
 * callback của mediaProjection và handler thread đi kèm.
 */
public final class ScreenSource {

    public ScreenSource(Context context, MediaProjection mediaProjection, MediaProjection.Callback projectionCallback) {
        Intrinsics.checkNotNullParameter(mediaProjection, "mediaProjection");
        this.mediaProjection = mediaProjection;
        this.handlerThread = new HandlerThread("EcoScreenSource");
        this.projectionCallback = projectionCallback;
        this.displayCallback = new VirtualDisplay.Callback() {
        };
        // The screen density the virtual display is resized with, read once from the context.
        this.densityDpi = new LazyValue2(() -> context.getResources().getDisplayMetrics().densityDpi);
    }

    public final MediaProjection mediaProjection;
    public final MediaProjection.Callback projectionCallback;
    public final LazyValue2 densityDpi;
    public final VirtualDisplay.Callback displayCallback;

    public HandlerThread handlerThread;
    public boolean projectionRegistered;
    public boolean active;

    public VirtualDisplay virtualDisplay;
    public int captureWidth;
    public Surface surface;

    public int width, height, captureHeight;

    public volatile boolean released;

    public void attach(VirtualDisplay vd, SurfaceTexture st,
            int width, int height) {

        // A fresh source's thread has not run yet, and an unstarted thread has no looper.
        if (handlerThread.getState() == Thread.State.NEW) handlerThread.start();
        Handler registerHandler = new Handler(handlerThread.getLooper());
        // Đăng ký callback của projection trên looper của handlerThread.
        mediaProjection.registerCallback(projectionCallback, registerHandler);
        projectionRegistered = true;
        
        if (width != this.width || height != this.height) {
            vd.resize(width, height, ((Number) densityDpi.getValue()).intValue());
            this.width = width;
            this.height = height;
        }

        final Surface surfaceF = new Surface(st);
        try {
            vd.setSurface(surfaceF);
        } catch (RuntimeException exception) {
            // Không gắn được thì trả Surface vừa tạo trước khi ném lại lỗi.
            surfaceF.release();
            throw exception;
        }

        this.surface = surfaceF;
    }

    /**
     * Hủy đăng ký callback projection và dừng handler thread khi không còn VirtualDisplay.
     * Không gỡ virtualDisplay hay dừng `mediaProjection` ở đây.
     */
    public synchronized void detach() {

        if (released && virtualDisplay != null) return;

        if (projectionRegistered) {
            try {
                mediaProjection.unregisterCallback(projectionCallback);
            } catch (Throwable exception1) {
                ResultKt.createFailure(exception1);
            }
            projectionRegistered = false;
        }

        if (virtualDisplay == null) handlerThread.quitSafely();
    }

    public synchronized void stop() {

        released = false;
        releaseDisplay();
        detach();
    }

    public synchronized void releaseDisplay() {
        VirtualDisplay virtualDisplay = this.virtualDisplay;
        if (virtualDisplay == null) return;

        if (released) {
            // Giữ lại VirtualDisplay, chỉ tháo và trả Surface.
            Object result;
            try {
                virtualDisplay.setSurface(null);
                result = Unit.INSTANCE;
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            Throwable error = KResult.exceptionOrNull(result);
            if (error != null) {
                Log.w("EcoScreenSource", "th\u00e1o surface kh\u1ecfi VirtualDisplay l\u1ed7i", error);
            }
            if (surface != null) surface.release();
            surface = null;
        } else {
            virtualDisplay.release();
            this.virtualDisplay = null;
            if (surface != null) surface.release();
            surface = null;

            handlerThread.quitSafely();
        }
    }
}
