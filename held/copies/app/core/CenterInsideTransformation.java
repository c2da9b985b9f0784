/*
 * Scales a bitmap down to fit inside the requested size and returns bitmaps that already fit
 * unchanged. Identity comes from fixed ID bytes and class-only equality, so every instance counts
 * as the same transformation.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;

import java.security.MessageDigest;

public final class CenterInsideTransformation extends BaseBitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(TransformationKey.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the fixed ID bytes go into the disk cache key. This matches the class-only equals
        // and constant hashCode, so all instances share one key.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapRecycler recycler, Bitmap bitmap, int outWidth, int outHeight) {
        Paint paint = BitmapTransformUtils.DEFAULT_PAINT;
        // Bitmaps that already fit are returned unchanged.
        if (bitmap.getWidth() <= outWidth) {
            if (bitmap.getHeight() <= outHeight) {
                Log.isLoggable("TransformationUtils", 2);
                return bitmap;
            }
        }
        // A bitmap wider or taller than the target goes to fitCenter with the target size.
        Log.isLoggable("TransformationUtils", 2);
        return BitmapTransformUtils.fitCenter(recycler, bitmap, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CenterInsideTransformation;
    }

    @Override
    public final int hashCode() {
        return -670243078;
    }
}
