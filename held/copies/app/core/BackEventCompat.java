/*
 * Holds one back-gesture sample as five final values: touch position, progress, swipe edge and
 * frame time. It can be built from raw values, from the platform BackEvent or from a
 * NavigationEventInfo, and each path copies the values unchanged.
 */
package app.core;

import android.os.Build;
import android.window.BackEvent;

public final class BackEventCompat {

    public final int swipeEdge;
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final long frameTimeMillis;

    /**
     * The parameters put swipeEdge after progress, which is not the order the fields are declared
     * in, so positional callers must follow this signature.
     */
    public BackEventCompat(float touchX, float touchY, float progress, int swipeEdge, long frameTimeMillis) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
        this.frameTimeMillis = frameTimeMillis;
    }

    public BackEventCompat(BackEvent backsystem_BackEvent) {
        // getFrameTimeMillis is called only when SDK_INT is 36 or higher; on lower levels
        // frameTimeMillis is 0.
        this(backsystem_BackEvent.getTouchX(), backsystem_BackEvent.getTouchY(), backsystem_BackEvent.getProgress(), backsystem_BackEvent.getSwipeEdge(), Build.VERSION.SDK_INT >= 36 ? backsystem_BackEvent.getFrameTimeMillis() : 0L);
    }

    public BackEventCompat(NavigationEventInfo navigationEvent) {
        this(navigationEvent.touchX, navigationEvent.touchY, navigationEvent.progress, navigationEvent.swipeEdge, navigationEvent.frameTimeMillis);
    }

    public final float getProgress() {
        return this.progress;
    }

    public final String toString() {
        return "BackEventCompat(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ')';
    }
}
