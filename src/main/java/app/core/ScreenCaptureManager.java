/*
 * Mirrors the device screen through a MediaProjection virtual display into an ImageReader on a
 * dedicated HandlerThread, and places each frame centred on a 16:9 bitmap. startCapture and
 * stopCapture are paired and guarded by one lazily created lock and the isCapturing flag, so a
 * repeated start builds no second display and a repeated stop does nothing. Frames arrive through
 * FrameListener on the capture thread, and drawFrame reuses its target bitmap until the frame size
 * changes. startCapture also records whether a SmartView service matches the connected device's
 * address, and both methods set the config's ready flag to match the capture state.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.WindowManager;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ScreenCaptureManager {
    public Bitmap cachedBitmap;
    public HandlerThread captureThread;
    public boolean hasActiveDevice;
    public Handler handler;
    public ImageReader imageReader;
    public VirtualDisplay virtualDisplay;
    public final ScreenCastApplication application;
    /**
     * The lazily created stream is closed when capture stops.
     */
    public final LazyValue2 outputStreamLazy = new LazyValue2(() -> new ByteArrayOutputStream());
    public final LazyValue2 lockLazy = new LazyValue2(() -> new Object());
    /**
     * Marked volatile so that its latest value is visible across threads.
     */
    public volatile boolean isCapturing;
    public Bitmap scaledBitmap;
    /**
     * These fields cache the layout for the last frame size: the source dimensions, the 16:9
     * target dimensions and where the frame sits inside the target.
     */
    public int sourceWidth;
    public int sourceHeight;
    public int targetWidth;
    public int targetHeight;
    public int offsetX;
    public int offsetY;

    public ScreenCaptureManager(ScreenCastApplication screenCastApplication) {
        this.application = screenCastApplication;
    }

    public final ByteArrayOutputStream getOutputStream() {
        return (ByteArrayOutputStream) this.outputStreamLazy.getValue();
    }

    // Draws the frame centred on a 16:9 canvas and hands the result to the applier.
    public static final void drawFrame(ScreenCaptureManager screenCaptureManager, Bitmap bitmap, Applier applier) {
        // The layout and the bitmap are recomputed only when the frame size changes or no target
        // bitmap exists yet.
        if (screenCaptureManager.sourceWidth != bitmap.getWidth() || screenCaptureManager.sourceHeight != bitmap.getHeight() || screenCaptureManager.scaledBitmap == null) {
            screenCaptureManager.sourceWidth = bitmap.getWidth();
            screenCaptureManager.sourceHeight = bitmap.getHeight();
            int sourceWidth = screenCaptureManager.sourceWidth;
            int sourceHeight = screenCaptureManager.sourceHeight;
            // For portrait or square frames the height is kept, the width is widened to 16:9, and
            // the frame is centred horizontally. For example, 1080x2400 gives 4266x2400 with
            // offsetX 1593.
            if (sourceHeight >= sourceWidth) {
                screenCaptureManager.targetHeight = sourceHeight;
                screenCaptureManager.targetWidth = (int) ((sourceHeight * 16) / 9.0f);
                screenCaptureManager.offsetX = (int) ((screenCaptureManager.targetWidth - sourceWidth) / 2.0f);
                screenCaptureManager.offsetY = (int) (0 / 2.0f);
            } else {
                // For landscape frames the width is first derived from the height, and if that is
                // too narrow the width is kept and the height derived instead. For example,
                // 2400x1080 first gives 1920, which is too narrow, so the result is 2400x1350 with
                // offsetY 135.
                screenCaptureManager.targetHeight = sourceHeight;
                screenCaptureManager.targetWidth = (int) ((sourceHeight * 16) / 9.0f);
                if (screenCaptureManager.targetWidth < sourceWidth) {
                    screenCaptureManager.targetWidth = sourceWidth;
                    screenCaptureManager.targetHeight = (int) ((sourceWidth * 9) / 16.0f);
                }
                screenCaptureManager.offsetX = (int) ((screenCaptureManager.targetWidth - sourceWidth) / 2.0f);
                screenCaptureManager.offsetY = (int) ((screenCaptureManager.targetHeight - sourceHeight) / 2.0f);
            }
            // The old target bitmap is recycled before it is replaced so its pixels are freed at
            // once.
            Bitmap bitmap2 = screenCaptureManager.scaledBitmap;
            if (bitmap2 != null) {
                bitmap2.recycle();
            }
            screenCaptureManager.scaledBitmap = null;
            screenCaptureManager.scaledBitmap = Bitmap.createBitmap(screenCaptureManager.targetWidth, screenCaptureManager.targetHeight, Bitmap.Config.ARGB_8888);
        }
        Bitmap bitmap3 = screenCaptureManager.scaledBitmap;
        Intrinsics.checkNotNull(bitmap3);
        Canvas canvas = new Canvas(bitmap3);
        int offsetX = screenCaptureManager.offsetX;
        // A negative offset is clamped to 0 so the frame is drawn from the canvas edge.
        float left = offsetX < 0 ? 0.0f : offsetX;
        int offsetY = screenCaptureManager.offsetY;
        float top = offsetY >= 0 ? offsetY : 0.0f;
        canvas.drawBitmap(bitmap, left, top, null);
        Bitmap bitmap4 = screenCaptureManager.scaledBitmap;
        Intrinsics.checkNotNull(bitmap4);
        // The applier receives the shared target bitmap, which the next frame redraws and
        // stopCapture recycles, so it must not keep the bitmap.
        applier.apply(bitmap4);
    }

    public final void startCapture() {
        // The SmartViewManager singleton is created on demand with (7, false) before each use.
        if (SmartViewManager.getInstance() == null) {
            SmartViewManager.setInstance(new SmartViewManager(7, false));
        }
        SmartViewManager views = SmartViewManager.getInstance();
        boolean deviceMatched = false;
        VirtualDisplay display = null;
        search:
        {
            if (views != null) {
                ScreenCastApplication application = this.application;
                if (views == null) {
                    SmartViewManager.setInstance(new SmartViewManager(7, false));
                }
                SmartViewManager current = SmartViewManager.getInstance();
                Collection collection;
                if (current != null) {
                    collection = current.getServices();
                } else {
                    collection = null;
                }
                // Matching is tried only when there are services and a connected device; otherwise
                // hasActiveDevice becomes false.
                if (collection != null && !collection.isEmpty() && application.connectedDevice != null) {
                    if (SmartViewManager.getInstance() == null) {
                        SmartViewManager.setInstance(new SmartViewManager(7, false));
                    }
                    SmartViewManager latest = SmartViewManager.getInstance();
                    List list = latest.getServices();
                    Iterator iterator = list.iterator();
                    String name;
                    String ipAddress;
                    // Looks for a SmartView service whose URI contains the connected device's address.
                    do {
                        if (!iterator.hasNext()) {
                            // When the services run out, the whole search block is left with
                            // deviceMatched still false, and a device without an IP address never
                            // matches.
                            break search;
                        }
                        name = ((SmartViewService) iterator.next()).getUri().toString();
                        ConnectableDevice device = application.connectedDevice;
                        ipAddress = device.getIpAddress();
                    } while (ipAddress == null || !StringsKt.contains(name, ipAddress, false));
                    deviceMatched = true;
                }
            }
        }
        this.hasActiveDevice = deviceMatched;
        NetworkAddressHelper appConfig = this.application.getAppConfig();
        // The real display size, including the system bars, sets the dimensions of both the
        // ImageReader and the virtual display.
        Point point = new Point();
        ((WindowManager) appConfig.windowManagerLazy.getValue()).getDefaultDisplay().getRealSize(point);
        int width = point.x;
        NetworkAddressHelper appConfig2 = this.application.getAppConfig();
        Point point2 = new Point();
        ((WindowManager) appConfig2.windowManagerLazy.getValue()).getDefaultDisplay().getRealSize(point2);
        int height = point2.y;
        synchronized (this.lockLazy.getValue()) {
            if (!this.isCapturing) {
                MediaProjection mediaProjection = this.application.mediaProjection;
                // Without a MediaProjection nothing starts and isCapturing stays false.
                if (mediaProjection == null) {
                    return;
                }
                (this.captureThread = new HandlerThread("ScreenCastApplication", -1)).start();
                // Frames are RGBA_8888 at screen size, with up to 3 images held at once.
                this.imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3);
                HandlerThread thread = this.captureThread;
                // The thread was started above before getLooper is called, since its looper exists
                // only once the thread runs.
                Looper looper = thread.getLooper();
                Handler captureHandler = this.handler = new Handler(looper);
                ImageReader reader = this.imageReader;
                if (reader != null) {
                    // Frame callbacks run on the capture thread's handler, not on the calling
                    // thread.
                    reader.setOnImageAvailableListener(new FrameListener(this), captureHandler);
                }
                // The no-argument Handler uses the calling thread's Looper, so startCapture must
                // be called on a thread that has one.
                mediaProjection.registerCallback(new MediaProjection.Callback() {
                }, new Handler());
                try {
                    int density = this.application.getAppConfig().screenDensity;
                    ImageReader reader2 = this.imageReader;
                    // AUTO_MIRROR makes the virtual display mirror the default display's content
                    // into the ImageReader's surface.
                    display = mediaProjection.createVirtualDisplay("VIRTUAL_DISPLAY_NAME", width, height, density, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                            reader2 != null ? reader2.getSurface() : null, null, this.handler);
                } catch (Exception e) {
                }
                // Any earlier virtual display is released before the new one is kept. If creation
                // failed, display is null and the field is left unchanged.
                if (display != null) {
                    VirtualDisplay previous = this.virtualDisplay;
                    if (previous != null) {
                        previous.release();
                    }
                    this.virtualDisplay = display;
                }
                // isCapturing and the ready flag become true whether or not a display was created,
                // so stopCapture will still run its teardown.
                this.isCapturing = true;
                this.application.getAppConfig().ready = true;
                return;
            }
        }
    }

    public final void stopCapture() {
        synchronized (this.lockLazy.getValue()) {
            // Teardown runs only while capturing, so a second call does nothing.
            if (this.isCapturing) {
                try {
                    // A failure to close the stream is recorded with Crashlytics, and the teardown
                    // continues.
                    getOutputStream().close();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // The virtual display is released first so no new frames are produced. Then the
                // pending handler work and the thread go, then the bitmaps, and then the reader's
                // listener before the reader itself.
                VirtualDisplay virtualDisplay = this.virtualDisplay;
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                }
                this.virtualDisplay = null;
                Handler handler = this.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                HandlerThread handlerThread = this.captureThread;
                if (handlerThread != null) {
                    handlerThread.quit();
                }
                this.captureThread = null;
                Bitmap bitmap = this.cachedBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    this.cachedBitmap = null;
                }
                Bitmap bitmap2 = this.scaledBitmap;
                if (bitmap2 != null) {
                    bitmap2.recycle();
                    this.scaledBitmap = null;
                }
                ImageReader imageReader = this.imageReader;
                if (imageReader != null) {
                    // The listener is detached before close so no callback arrives for a closed
                    // reader.
                    imageReader.setOnImageAvailableListener(null, null);
                }
                ImageReader imageReader2 = this.imageReader;
                if (imageReader2 != null) {
                    imageReader2.close();
                }
                this.imageReader = null;
                // The flags are reset before the projection is stopped, so the manager can start
                // again even if stop throws.
                this.isCapturing = false;
                this.application.getAppConfig().ready = false;
                try {
                    MediaProjection mediaProjection = this.application.mediaProjection;
                    if (mediaProjection != null) {
                        mediaProjection.stop();
                    }
                } catch (Exception e2) {
                    FirebaseCrashlytics.getInstance().recordException(e2);
                }
                // The projection reference is dropped even when stop threw, so the next
                // startCapture returns early until a new projection is supplied.
                this.application.mediaProjection = null;
            }
        }
    }
}
