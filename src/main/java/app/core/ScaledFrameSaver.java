package app.core;

import android.graphics.Bitmap;

import kotlin.Unit;

/**
 * The applier FrameListener hands to ScreenCaptureManager.drawFrame while a device is active: the
 * 16:9 frame it receives is compressed and queued through FrameListener.saveBitmap. Kind 0 comes
 * from a padded (cropped) capture row, kind 1 from an unpadded one; both save the same way.
 */
public final class ScaledFrameSaver implements Applier {
    public final FrameListener listener;
    public final int kind;

    public ScaledFrameSaver(FrameListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        this.listener.saveBitmap((Bitmap) obj);
        return Unit.INSTANCE;
    }
}
