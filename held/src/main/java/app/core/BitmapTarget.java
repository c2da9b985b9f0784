/*
 * Receives a bitmap from an image load request and passes it to a Handler at a set time. The
 * loader gets Integer.MIN_VALUE for both dimensions from getSize, stores its request through
 * setRequest, and calls onResourceReady when the image arrives. That keeps the bitmap in resource
 * and posts this target to the Handler. onLoadCleared drops the bitmap, and the other lifecycle
 * callbacks do nothing.
 */
package app.core;

import app.core.ce6;
import app.core.g27;
import app.core.lu6;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapTarget implements lu6 {
    public final long deliveryTime;
    public final Handler handler;
    public final int height;
    public PlaybackController request;
    public Bitmap resource;
    public final int what;
    public final int width;

    public BitmapTarget(Handler handler, int i, long j) {
        int i2 = Integer.MIN_VALUE;
        // The check runs on constants, so the constructor throws only if
        // ListUtils.isValidDimensions rejects the Integer.MIN_VALUE pair; the width and height are
        // never taken from arguments.
        if (!ListUtils.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        }
        this.width = Integer.MIN_VALUE;
        this.height = i2;
        this.handler = handler;
        this.what = i;
        this.deliveryTime = j;
    }

    @Override
    public final void getSize(ce6 sizeCallback) {
        sizeCallback.onSizeReady(this.width, this.height);
    }

    @Override
    public final void setRequest(PlaybackController playbackController) {
        this.request = playbackController;
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void removeCallback(ce6 sizeCallback) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final PlaybackController getRequest() {
        return this.request;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.resource = null;
    }

    @Override
    public final void onResourceReady(Object obj, g27 transition) {
        this.resource = (Bitmap) obj;
        Handler handler = this.handler;
        // The message code is the literal 1 and its obj is this target, so the receiver reads the
        // bitmap back from resource; deliveryTime is an absolute time on the Handler's uptime
        // clock, not a delay.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.deliveryTime);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }
}
