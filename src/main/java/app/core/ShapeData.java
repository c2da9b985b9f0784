/*
 * Holds a path shape: a current point, whether the shape is closed, and its list of curves.
 */
package app.core;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {

    public PointF currentPoint;
    public boolean closed;
    public final ArrayList curves;

    public ShapeData() {
        curves = new ArrayList();
    }

    public ShapeData(PointF initialPoint, boolean closed, List curves) {

        this.currentPoint = initialPoint;
        this.closed = closed;
        // Copies the list so later changes to the caller's list do not reach this shape.
        this.curves = new ArrayList(curves);
    }

    public void setCurrentPoint(float x, float y) {
        // The point is created on first use; later calls reuse it and overwrite its values.
        if (currentPoint == null) {
            currentPoint = new PointF();
        }
        currentPoint.set(x, y);
    }

    @Override
    public String toString() {
        return "ShapeData{"
                + "numCurves=" + curves.size()
                + "closed=" + closed
                + '}';
    }
}
