/*
 * Works out one target dimension for an image view, falling back to the largest screen side when
 * the view has laid out but still reports no usable size. That screen size is cached in a static
 * field shared by all instances.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import com.bumptech.glide.util.Preconditions;

public final class ViewSizeResolver {
    public static Integer maxScreenSize;
    public final ArrayList callbacks = new ArrayList();
    public TargetPreDrawListener callback;
    public final AppCompatImageView view;

    public ViewSizeResolver(AppCompatImageView view) {
        this.view = view;
    }

    /**
     * Returns the first positive of layoutParamSize minus padding and targetDimension minus
     * padding. For example, 300 with padding 20 gives 280, while 0 with a target of 500 gives 480.
     */
    public final int getSize(int targetDimension, int layoutParamSize, int paddingDimension) {
        int otherDimension = layoutParamSize - paddingDimension;
        if (otherDimension > 0) {
            return otherDimension;
        }
        int otherDimension2 = targetDimension - paddingDimension;
        if (otherDimension2 > 0) {
            return otherDimension2;
        }
        View targetView = this.view;
        // Otherwise the screen fallback applies only when no layout is pending and layoutParamSize
        // is -2; every other case returns 0.
        if (!targetView.isLayoutRequested() && layoutParamSize == -2) {
            Log.isLoggable("CustomViewTarget", 4);
            Context context = targetView.getContext();
            // The larger display side is computed once, so a 1080 by 2340 display caches 2340.
            if (maxScreenSize == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                Preconditions.checkNotNull(windowManager, "Argument must not be null");
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                maxScreenSize = Math.max(point.x, point.y);
            }
            return maxScreenSize.intValue();
        }
        return 0;
    }
}
