package app.core;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

/** Reads the current window size and the offset of its screen cutout for PreviewRenderer's crop. */
public final class RotationHelper {
    private RotationHelper() {
    }

    /**
     * The window's full size and the cutout insets on the left (offsetX) and top (offsetY) side;
     * null when the window cannot be measured. settling is the caller's post-rotation flag; the
     * reading is taken the same way either way.
     */
    public static CropInfo computeCrop(WindowManager windowManager, boolean settling) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
            Rect bounds = metrics.getBounds();
            android.graphics.Insets cutout = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout());
            return new CropInfo(bounds.width(), bounds.height(), Math.max(cutout.left, cutout.right), Math.max(cutout.top, cutout.bottom));
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return null;
        }
        Point size = new Point();
        display.getRealSize(size);
        int offsetX = 0;
        int offsetY = 0;
        if (Build.VERSION.SDK_INT >= 29) {
            DisplayCutout displayCutout = display.getCutout();
            if (displayCutout != null) {
                offsetX = Math.max(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetRight());
                offsetY = Math.max(displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetBottom());
            }
        }
        return new CropInfo(size.x, size.y, offsetX, offsetY);
    }
}
