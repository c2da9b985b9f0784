package app.core;

import android.graphics.Typeface;

/**
 * Told when a typeface has been loaded or replaced.
 */
public interface TypefaceCallback {
    void onTypefaceChanged(Typeface typeface);
}
