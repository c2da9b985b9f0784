package app.core;

/** The window's full size and the offset of its visible area (cutout/system-bar insets), in pixels. */
public final class CropInfo {
    public final int width;
    public final int height;
    public final int offsetX;
    public final int offsetY;

    public CropInfo(int width, int height, int offsetX, int offsetY) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
