/*
 * Writes a bitmap resource to a file as compressed image data, with format and quality taken from
 * the passed options. encode unwraps the bitmap from the DecodeResult, picks the format from the
 * options or from the bitmap's alpha, reads the quality, then compresses into the file, going
 * through a PooledOutputStream when a Renderer was supplied. It returns true only when compression
 * and the first close finish without an IOException.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class BitmapEncoder implements FileEncoder {

    /**
     * Quality option, 90 unless the options set another value; it is passed straight to
     * Bitmap.compress, which takes 0 to 100.
     */
    public static final OptionKey compressionQuality = OptionKey.withDefault(90, "com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality");

    /**
     * Format option whose default is null, which makes encode choose the format from the bitmap
     * itself.
     */
    public static final OptionKey compressionFormat = new OptionKey("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat",
          null, OptionKey.EMPTY);
    public final Renderer arrayPool;

    public BitmapEncoder(Renderer arrayPool) {
      this.arrayPool = arrayPool;
   }

    @Override
    public final boolean encode(Object resource, File file, Context2 options) {
        Bitmap bitmap = (Bitmap) ((DecodeResult) resource).get();
        Bitmap.CompressFormat format = (Bitmap.CompressFormat) options.get(compressionFormat);
        // No format set: a bitmap with alpha is written as PNG so its transparency survives, and
        // one without alpha as JPEG.
        if (format == null) {
            format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        }

        bitmap.getWidth();
        bitmap.getHeight();
        int level = LogTimer.level;
        SystemClock.elapsedRealtimeNanos();
        int quality = (Integer) options.get(compressionQuality);

        boolean success = false;
        OutputStream os = null;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            os = fos;
            // Wrap the file stream in a pooled buffer when a pool is available.
            if (this.arrayPool != null) {
                os = new PooledOutputStream(fos, this.arrayPool);
            }
            bitmap.compress(format, quality, os);
            os.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable("BitmapEncoder", 3);
        } finally {
            if (os != null) {
                try {
                    // Errors from this close are swallowed, so they cannot change the result set
                    // in the try block.
                    os.close();
                } catch (IOException e) {
                }
            }
        }

        if (Log.isLoggable("BitmapEncoder", 2)) {
            Objects.toString(format);
            BitmapUtil.byteSize(bitmap);
            SystemClock.elapsedRealtimeNanos();
            Objects.toString(options.get(compressionFormat));
            bitmap.hasAlpha();
        }

        return success;
    }

    @Override
    public final int getEncodeStrategy(Context2 options) {
        return 2;
    }
}
