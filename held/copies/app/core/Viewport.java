/*
 * Immutable value for a rectangle tied to a parent Node2, with position, size, scale and three
 * orientation flags. The constructor rejects flag combinations in which rotated or flipY is set
 * without flipX. The with-methods return the same instance when nothing changes and otherwise copy
 * every other field. equals and hashCode cover all nine fields.
 */
package app.core;

import java.util.Objects;

public final class Viewport {
    public final Node2 parent;
    public final long left;
    public final long top;
    public final long width;
    public final long height;
    public final long scale;
    public final boolean flipX;
    public final boolean flipY;
    public final boolean rotated;

    public Viewport(Node2 parent, long left, long top, long width, long height, long scale,
                    boolean flipX, boolean flipY, boolean rotated) {
        // The case rotated=true with flipX=false is passed to checkArgument as false; each new
        // instance, including copies from the with-methods, goes through both checks.
        Preconditions2.checkArgument(!rotated || flipX);
        Preconditions2.checkArgument(!flipY || flipX);
        this.parent = parent;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.flipX = flipX;
        this.flipY = flipY;
        this.rotated = rotated;
    }

    /**
     * Returns this only when both coordinates match; a change to either one builds a full copy.
     */
    public final Viewport withPosition(long left, long top) {
        return left == this.left && top == this.top
                ? this
                : new Viewport(
                this.parent,
                left,
                top,
                this.width,
                this.height,
                this.scale,
                this.flipX,
                this.flipY,
                this.rotated);
    }

    /**
     * As with withPosition, an unchanged width gives back the same object, so callers can compare
     * by reference to detect a change.
     */
    public final Viewport withWidth(long width) {
        return width == this.width
                ? this
                : new Viewport(
                this.parent,
                this.left,
                this.top,
                width,
                this.height,
                this.scale,
                this.flipX,
                this.flipY,
                this.rotated);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Because the class is final, comparing getClass() matches an instanceof test.
        if (o == null || getClass() != o.getClass()) return false;
        final Viewport that = (Viewport) o;
        return this.left == that.left
                && this.top == that.top
                && this.width == that.width
                && this.height == that.height
                && this.scale == that.scale
                && this.flipX == that.flipX
                && this.flipY == that.flipY
                && this.rotated == that.rotated
                && Objects.equals(this.parent, that.parent);
    }

    @Override
    public final int hashCode() {
        // The starting value 527 is 17 × 31; unlike equals, this line calls parent.hashCode()
        // directly.
        int result = 527 + this.parent.hashCode();
        // The cast to int keeps the low 32 bits, so for example 0x100000005L contributes 5.
        result = 31 * result + (int) this.left;
        result = 31 * result + (int) this.top;
        result = 31 * result + (int) this.width;
        result = 31 * result + (int) this.height;
        result = 31 * result + (int) this.scale;
        // 29791 is 31 cubed, used here in place of the 31 on the other lines.
        result = 29791 * result + (this.flipX ? 1 : 0);
        result = 31 * result + (this.flipY ? 1 : 0);
        return 31 * result + (this.rotated ? 1 : 0);
    }
}
