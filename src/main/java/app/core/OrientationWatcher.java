package app.core;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Watches the device orientation for PreviewRenderer: rotation is the last reading as a Surface
 * rotation (0-3, -1 for none yet); a change makes the renderer re-check its rotation and crop on
 * the next frame. sensor is enabled/disabled by the owner.
 */
public final class OrientationWatcher {
    public final OrientationEventListener sensor;
    public int rotation = -1;

    public OrientationWatcher(Context context, final PreviewRenderer renderer) {
        this.sensor = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Nearest quarter turn: 0-44 and 315-359 are 0, 45-134 are 1, and so on.
                int current = ((degrees + 45) / 90) % 4;
                if (current != OrientationWatcher.this.rotation) {
                    OrientationWatcher.this.rotation = current;
                    renderer.lastRotationCheckMs = 0L;
                }
            }
        };
    }
}
