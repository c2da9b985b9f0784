/*
 * Callback that receives a Bitmap once it is ready.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
