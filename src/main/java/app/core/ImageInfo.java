/*
 * Holds an image's path, stored size and rotation, and derives the width and height to show after
 * rotation.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ImageInfo {
    public final String path;
    public final int width;
    public final int height;
    public final int rotation;
    public final boolean rotated;
    public final int displayWidth; // after rotation
    public final int displayHeight; // after rotation
    public ImageInfo(String path, int width, int height, int rotation) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        // Only 90 and 270 swap the dimensions: a 1920x1080 image rotated 90 displays as 1080x1920,
        // while 0, 180 and any other value keep the stored size.
        rotated = rotation == 90 || rotation == 270;

        displayWidth = rotated ? height : width;
        displayHeight = rotated ? width : height;
    }
}
