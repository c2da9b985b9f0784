/*
 * A drawing layer that takes no space and draws nothing: its bounds are forced empty after the
 * parent computes them, and draw has no body.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ShapeEdgeTreatment extends DrawingLayer {
    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        super.getBounds(rectF, matrix, z);
        // The reset comes after super so that any bounds the parent wrote are discarded.
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, DrawContext drawContext) {
    }

    public ShapeEdgeTreatment(AnimationHostDrawable hostDrawable, LayerModel layerModel) {
        super(hostDrawable, layerModel);
    }
}
