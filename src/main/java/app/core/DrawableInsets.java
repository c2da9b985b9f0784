/*
 * Static helper that returns a Drawable's optical insets straight from the platform call.
 */
package app.core;

import android.graphics.Insets;
import android.graphics.drawable.Drawable;

public abstract class DrawableInsets {

    public static Insets opticalInsets(Drawable drawable) {
        return drawable.getOpticalInsets();
    }
}
