package app.core;

import android.graphics.Bitmap;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

/**
 * Main-thread end of the media-cast screen's photo preview (CastPreviewTask variant 1, through
 * CastActionLambda kind 3): a successfully transformed bitmap is shown as the screen's thumbnail,
 * and the photo is then cast from its own path (MediaCastUtils.launchMedia), the same step
 * MediaCastBlock takes when the preview could not be made. Kind 2 is the only kind built.
 */
public final class MediaActionRunnable implements Runnable {
    public final int kind;
    public final Bitmap bitmap;
    public final MediaCastActivity activity;
    public final MediaItem2 item;
    public final boolean success;

    public MediaActionRunnable(int kind, Bitmap bitmap, MediaCastActivity activity, MediaItem2 item, boolean success) {
        this.kind = kind;
        this.bitmap = bitmap;
        this.activity = activity;
        this.item = item;
        this.success = success;
    }

    @Override
    public final void run() {
        MediaCastActivity activity = this.activity;
        if (!activity.isActivityAlive()) {
            return;
        }
        Bitmap bitmap = this.bitmap;
        if (this.success && bitmap != null && !bitmap.isRecycled()) {
            ((MediaCastBinding) activity.getBinding()).thumbnail.setImageBitmap(bitmap);
        }
        MediaCastUtils.launchMedia(activity, this.item.path, false);
    }
}
