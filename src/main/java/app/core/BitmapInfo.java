/*
 * Holds an image's size, title, path and MIME type, fixed at construction, plus a thumbnail
 * assigned later.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * A BitmapInfo holds the information about an image.
 */
public final class BitmapInfo {
    public final int width;
    public final int height;
    public final String title;
    public final String path;
    public final String mimeType;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Bitmap thumbnail;

    public BitmapInfo(int width, int height, String title, String path, String mimeType) {
        super();
        this.width = width;
        this.height = height;
        this.title = title;
        this.path = path;
        this.mimeType = mimeType;
    }
}
