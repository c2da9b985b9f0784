package app.core;

/** A GL viewport rectangle: lower-left corner x, y and its size in pixels. */
public final class GlRect {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public GlRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
