/*
 * Wraps a Drawable as a resource: its class is the drawable's runtime class, and its size is
 * estimated as four bytes per intrinsic pixel.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableResource extends BaseResource {
    public DrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final Class getResourceClass() {
        return this.drawable.getClass();
    }

    @Override
    public final int getSize() {
        Drawable drawable = this.drawable;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // For 100×50 this gives 20000. A product of zero or less is raised to 1, so a drawable
        // with no intrinsic size still reports a positive size.
        return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
    }

    @Override
    public final void recycle() {
    }
}
