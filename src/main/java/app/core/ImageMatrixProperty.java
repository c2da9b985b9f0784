/*
 * Property that reads and writes an ImageView's image matrix through android.util.Property.
 */
package app.core;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    public final Matrix tempMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override 
    public final Object get(Object view) {
        // get copies into one shared tempMatrix, so each call overwrites the Matrix returned by
        // the previous call.
        Matrix imageMatrix = ((ImageView) view).getImageMatrix();
        Matrix matrix = this.tempMatrix;
        matrix.set(imageMatrix);
        return matrix;
    }

    @Override 
    public final void set(Object view, Object matrix) {
        ((ImageView) view).setImageMatrix((Matrix) matrix);
    }
}
