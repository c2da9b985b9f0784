package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;

/** Small helpers of the app's own views. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A size in dp as whole pixels on this screen (30 dp at density 2 is 60 px). */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * What the view shows now, drawn into a new bitmap of its size (a browser tab's preview), or
     * null when it has not been laid out yet or the bitmap cannot be made.
     */
    public static Bitmap captureSnapshot(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }
}
