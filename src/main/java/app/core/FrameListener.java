/*
 * Receives screen-capture frames from an ImageReader and turns each into a JPEG pushed onto the
 * app's frame queue, all under the capture manager's lock. onImageAvailable copies the image plane
 * into a bitmap, cropping away row padding when the stride is wider than the image. It then either
 * hands the frame to the manager's drawFrame with a callback or calls saveBitmap directly.
 * saveBitmap closes the image, compresses into the manager's shared output stream and enqueues the
 * bytes. When remote capture is enabled, reader images are discarded and frames come from the
 * remote service instead.
 */
package app.core;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FrameListener implements ImageReader.OnImageAvailableListener {
    /**
     * lastImage and lastBitmap link onImageAvailable to saveBitmap and the catch block, which
     * close and recycle whatever the current frame left behind.
     */
    public Bitmap lastBitmap;
    public Image lastImage;
    public byte[] jpegBytes;
    public Image.Plane plane;
    public int rowStride;
    public final ScreenCaptureManager owner;

    public FrameListener(ScreenCaptureManager owner) {
        this.owner = owner;
    }

    /**
     * Closes lastImage, whose pixels have already been copied into the bitmap, then resets and
     * refills the manager's shared output stream, so one frame is encoded at a time.
     */
    public final void saveBitmap(Bitmap bitmap) {
        ScreenCaptureManager manager = owner;
        boolean flag = manager.application.getAppConfig().remoteCaptureEnabled;
        ScreenCastApplication application = manager.application;
        if (!flag) {
            if (lastImage != null) {
                Image image = this.lastImage;
                if (image != null) {
                    image.close();
                }
            }
            manager.getOutputStream().reset();
            ByteArrayOutputStream outputStream = manager.getOutputStream();
            if (bitmap != null) {
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                int sdkInt = Build.VERSION.SDK_INT;
                // JPEG quality depends on the platform level: 38 from API 33, 35 for API 30 to 32
                // and 32 below that, so API 31 yields 35.
                bitmap.compress(format, sdkInt >= 33 ? 38 : sdkInt >= 30 ? 35 : 32, outputStream);
            }
            Bitmap bitmap2 = this.lastBitmap;
            // An unpadded frame is the capture's cached bitmap itself, which the next frame reuses.
            if (bitmap2 != null && bitmap2 != manager.cachedBitmap) {
                bitmap2.recycle();
            }
            lastBitmap = null;
            // The bytes are copied out of the stream before the next reset, and the field is
            // cleared after enqueuing so it keeps no reference to a queued frame.
            jpegBytes = manager.getOutputStream().toByteArray();
            // Keep the frame queue short by dropping the newest entry before adding.
            if (application.getAppConfig().getFrameQueue().size() > 3) {
                application.getAppConfig().getFrameQueue().pollLast();
            }
            application.getAppConfig().getFrameQueue().add(jpegBytes);
            jpegBytes = null;
        } else if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        Intrinsics.checkNotNullParameter(imageReader, "imageReader");
        // Frame handling and saveBitmap run inside this lock, so frames are processed one at a
        // time against the manager's shared bitmap and stream.
        Object lock = owner.lockLazy.getValue();
        ScreenCaptureManager manager = owner;
        synchronized (lock) {
            try {
                // When capture is off, nothing is acquired from the reader and no frame is queued.
                if (manager.isCapturing) {
                    if (!manager.application.getAppConfig().remoteCaptureEnabled) {
                        // acquireLatestImage skips to the newest frame, so older pending frames
                        // are dropped rather than processed; null means none is ready.
                        Image image = imageReader.acquireLatestImage();
                        if (image == null) {
                            return;
                        }
                        lastImage = image;
                        Image.Plane[] planes = image.getPlanes();
                        boolean isRoku = false;
                        Image.Plane firstPlane = planes[0];
                        plane = firstPlane;
                        Integer rowStrideBytes = firstPlane != null ? firstPlane.getRowStride() : null;
                        Intrinsics.checkNotNull(rowStrideBytes);
                        int strideValue = rowStrideBytes;
                        Image.Plane currentPlane = plane;
                        Integer pixelStride = currentPlane != null ? currentPlane.getPixelStride() : null;
                        Intrinsics.checkNotNull(pixelStride);
                        // Row width in pixels, including any padding at the end of each row.
                        rowStride = strideValue / pixelStride;
                        Image currentImage = lastImage;
                        Intrinsics.checkNotNull(currentImage);
                        if (rowStride > currentImage.getWidth()) {
                            // In this branch the cached bitmap is created only when absent, at the
                            // stride width, so copyPixelsFromBuffer can copy the plane's padded
                            // rows byte for byte.
                            if (manager.cachedBitmap == null) {
                                Image sized = lastImage;
                                Intrinsics.checkNotNull(sized);
                                manager.cachedBitmap = Bitmap.createBitmap(rowStride, sized.getHeight(), Bitmap.Config.ARGB_8888);
                            }
                            Image.Plane bufferPlane = plane;
                            if (bufferPlane != null) {
                                ByteBuffer buffer = bufferPlane.getBuffer();
                                if (buffer != null) {
                                    Bitmap cached = manager.cachedBitmap;
                                    if (cached != null) {
                                        cached.copyPixelsFromBuffer(buffer);
                                    }
                                }
                            }
                            Bitmap cached = manager.cachedBitmap;
                            Intrinsics.checkNotNull(cached);
                            Image widthSource = lastImage;
                            Intrinsics.checkNotNull(widthSource);
                            int width = widthSource.getWidth();
                            Image heightSource = lastImage;
                            Intrinsics.checkNotNull(heightSource);
                            // Crop away the row padding.
                            Bitmap cropped = Bitmap.createBitmap(cached, 0, 0, width, heightSource.getHeight());
                            // lastBitmap now holds the cropped copy, which is distinct from the
                            // cached bitmap, so saveBitmap recycles it after encoding.
                            lastBitmap = cropped;
                            ScreenCastApplication application = manager.application;
                            if (application.isCasting) {
                                // With an active device the frame goes to drawFrame with a
                                // callback tied to this listener, and the method returns without
                                // saving directly.
                                if (manager.hasActiveDevice) {
                                    Intrinsics.checkNotNull(cropped);
                                    ScreenCaptureManager.drawFrame(manager, cropped, new ScaledFrameSaver(this, 0));
                                    return;
                                }
                                ConnectableDevice device = application.connectedDevice;
                                // A missing device or service list leaves isRoku false.
                                if (device != null) {
                                    Collection<DeviceService> services = device.getServices();
                                    if (services != null) {
                                        // The device's service list is matched by its string form,
                                        // case-insensitively, against the RokuService name.
                                        String serviceNames = services.toString();
                                        if (serviceNames != null) {
                                            isRoku = StringsKt.contains(serviceNames, "RokuService", true);
                                        }
                                    }
                                }
                                if (isRoku) {
                                    saveBitmap(lastBitmap);
                                    return;
                                }
                                saveBitmap(lastBitmap);
                                return;
                            }
                            saveBitmap(cropped);
                            return;
                        }
                        // Unpadded case: the cached bitmap is reused only if it is exactly
                        // rowStride by image height; otherwise it is recycled and replaced, so a
                        // resolution change reallocates it.
                        Bitmap cached = manager.cachedBitmap;
                        reuse:
                        {
                            if (cached != null && cached.getWidth() == rowStride) {
                                Bitmap existing = manager.cachedBitmap;
                                if (existing != null) {
                                    int height = existing.getHeight();
                                    Image sized = lastImage;
                                    Intrinsics.checkNotNull(sized);
                                    if (height == sized.getHeight()) {
                                        // Leaving the labelled block skips the reallocation below.
                                        break reuse;
                                    }
                                }
                            }
                            Bitmap stale = manager.cachedBitmap;
                            if (stale != null) {
                                stale.recycle();
                            }
                            Image sized = lastImage;
                            Intrinsics.checkNotNull(sized);
                            manager.cachedBitmap = Bitmap.createBitmap(rowStride, sized.getHeight(), Bitmap.Config.ARGB_8888);
                        }
                        Image.Plane bufferPlane = plane;
                        if (bufferPlane != null) {
                            ByteBuffer buffer = bufferPlane.getBuffer();
                            if (buffer != null) {
                                Bitmap target = manager.cachedBitmap;
                                if (target != null) {
                                    target.copyPixelsFromBuffer(buffer);
                                }
                            }
                        }
                        Bitmap frame = manager.cachedBitmap;
                        lastBitmap = frame;
                        ScreenCastApplication application = manager.application;
                        if (application.isCasting) {
                            if (manager.hasActiveDevice) {
                                Intrinsics.checkNotNull(frame);
                                ScreenCaptureManager.drawFrame(manager, frame, new ScaledFrameSaver(this, 1));
                                return;
                            }
                            ConnectableDevice device = application.connectedDevice;
                            if (device != null) {
                                Collection<DeviceService> services = device.getServices();
                                if (services != null) {
                                    String serviceNames = services.toString();
                                    if (serviceNames != null) {
                                        isRoku = StringsKt.contains(serviceNames, "RokuService", true);
                                    }
                                }
                            }
                            if (isRoku) {
                                saveBitmap(lastBitmap);
                                return;
                            }
                            saveBitmap(lastBitmap);
                            return;
                        }
                        saveBitmap(frame);
                        return;
                    } else {
                        // The reader image is acquired and closed only to free the reader's slot;
                        // the frame bytes come from the remote service instead.
                        Image image = imageReader.acquireLatestImage();
                        if (image != null) {
                            image.close();
                        }
                        ScreenCaptureManager current = owner;
                        byte[] imageBytes = ((FrameSource) current.application.remoteService.getValue()).takeFrame();
                        if (imageBytes != null) {
                            // This path appends without the size check that saveBitmap applies,
                            // and a null result queues nothing.
                            current.application.getAppConfig().getFrameQueue().add(imageBytes);
                        }
                        return;
                    }
                }
            } catch (Exception exception) {
                // A failure while handling a frame is swallowed after closing the image and
                // recycling the last bitmap, so the listener keeps receiving later frames.
                Image image = lastImage;
                if (image != null) {
                    image.close();
                }
                if (lastBitmap != null) {
                    Bitmap bitmap = this.lastBitmap;
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }

                lastBitmap = null;
            }

        }
    }
}
