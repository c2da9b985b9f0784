package app.core;

import android.graphics.RectF;

/**
 * Computes a value from a rectangle.
 */
public interface Result {
    /**
     * Returns the value computed for the given rectangle.
     *
     * @param image the rectangle to measure
     * @return the computed value
     */
    float computeScale(RectF image);

}
