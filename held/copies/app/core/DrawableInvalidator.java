/*
 * Links a shape's path animation to a LottieDrawable. The constructor builds the animation, adds
 * it to the layer and registers this object as its listener, so each update calls invalidate and
 * the drawable redraws. It also holds a static floor-modulus helper.
 */
package app.core;

import java.util.List;

public final class DrawableInvalidator implements DrawableContent, ContentItem {

    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation listener;
    public ShapeData pendingState;

    public DrawableInvalidator(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeModel shape) {
        this.drawable = lottieDrawable;
        this.listener = shape.getPath().createAnimation();
        baseLayer.addAnimation(this.listener);
        this.listener.addUpdateListener(this);
    }

    @Override
    public final void invalidate() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void onListsChanged(List list, List list2) {
    }

    /** Modulus whose result has the sign of {@code divisor}. */
    public static int floorMod(int i, int divisor) {
        // i2 is 1 only when the signs differ and the division leaves a remainder, which lowers the
        // truncated quotient by one. Example: i=-7, divisor=3 gives -7/3=-2 and -6≠-7, so the
        // result is -7-(-3)*3=2.
        int i2 = 1;
        if ((i ^ divisor) >= 0 || divisor * (i / divisor) == i) {
            i2 = 0;
        }
        return i - ((i / divisor) - i2) * divisor;
    }


}
