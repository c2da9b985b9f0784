package app.core;

/**
 * Piecewise-linear interpolation of one or more dependent values over sorted x values,
 * extrapolating linearly outside the domain.
 */
public final class SplineInterpolator extends SyncSearcher {

    /**
     * xValues must be ascending with at least two distinct neighbours, since segment widths are
     * used as divisors. yValues[i] belongs to xValues[i], and all rows have the same length.
     */
    public double[] xValues;

    public double[][] yValues;

    /**
     * Scratch buffer that interpolateFloats and interpolateAll fill with slopes. It must hold at
     * least one row's length.
     */
    public double[] derivatives;

    public SplineInterpolator() {
        super(0);
    }

    @Override
    public final double slopeAt(double x) {
        // x is clamped into the domain, so points outside it take the slope of the end segment.
        x = (x < this.xValues[0]) ? this.xValues[0]
                : ((x >= this.xValues[this.xValues.length - 1]) ? this.xValues[this.xValues.length - 1] : x);
        for (int i = 0; i < this.xValues.length - 1; i++) {
            // A knot takes its left segment's slope. Example: x {0,2,5}, y {0,4,13} gives slope 2
            // at x=2 and 3 at x=3.
            if (x <= this.xValues[i + 1]) {
                double xR = this.xValues[i + 1] - this.xValues[i];
                return (this.yValues[i + 1][0] - this.yValues[i][0]) / xR;
            }
        }

        // Reached only with a single x value.
        return 0.0;
    }

    @Override
    public final void slopesAt(double x, double[] sv) {
        x = (x <= this.xValues[0]) ? this.xValues[0]
                : ((x >= this.xValues[this.xValues.length - 1]) ? this.xValues[this.xValues.length - 1] : x);
        for (int i = 0; i < this.xValues.length - 1; i++) {
            if (x <= this.xValues[i + 1]) {
                double xR = this.xValues[i + 1] - this.xValues[i];
                for (int dim = 0; dim < this.yValues[0].length; dim++) {
                    sv[dim] = (this.yValues[i + 1][dim] - this.yValues[i][dim]) / xR;
                }

                break;
            }
        }
    }

    @Override
    public final double interpolate(double x) {
        if (x <= this.xValues[0]) {
            // Extrapolates along the first segment. With the example data, x=-1 gives 0 + 2*(-1) =
            // -2.
            return this.yValues[0][0] + this.slopeAt(this.xValues[0]) * (x - this.xValues[0]);
        }
        if (x >= this.xValues[this.xValues.length - 1]) {
            return this.yValues[this.xValues.length - 1][0]
                    + this.slopeAt(this.xValues[this.xValues.length - 1]) * (x - this.xValues[this.xValues.length - 1]);
        } else {
            for (int i = 0; i < this.xValues.length - 1; i++) {
                if (x == this.xValues[i]) {
                    return this.yValues[i][0];
                } else if (x < this.xValues[i + 1]) {
                    double xR = this.xValues[i + 1] - this.xValues[i];
                    // sR is the fraction across the segment. Example: x=3 gives sR=1/3, so (2/3)*4
                    // + (1/3)*13 = 7.
                    double sR = (x - this.xValues[i]) / xR;
                    return (1 - sR) * this.yValues[i][0] + sR * this.yValues[i + 1][0];
                }
            }

            // A NaN x fails every comparison and ends here with 0.
            return 0.0;
        }
    }

    @Override
    public final void interpolateFloats(double x, float[] interpolatedValues) {
        // Slopes are written into the shared derivatives array, and this method reads them back
        // from there.
        double[] slopes = this.derivatives;
        int matrixDim = this.yValues[0].length;

        // x <= the first value in the domain then return a linear approx.
        if (x <= this.xValues[0]) {
            slopesAt(this.xValues[0], slopes);
            for (int i = 0; i < matrixDim; i++) {
                interpolatedValues[i] = (float) (this.yValues[0][i] + slopes[i] * (x - this.xValues[0]));
            }
        }

        // If x >= the last value in the domain then return a linear approx.
        else if (x >= this.xValues[this.xValues.length - 1]) {
            slopesAt(this.xValues[this.xValues.length - 1], slopes);
            for (int i = 0; i < matrixDim; i++) {
                interpolatedValues[i] = (float) (this.yValues[this.xValues.length - 1][i] + slopes[i]
                        * (x - this.xValues[this.xValues.length - 1]));
            }
        }

        // otherwise interpolate
        else {
            for (int i = 0; i < (this.xValues.length - 1); i++) {

                // Edge case for when x = one of the x values.
                if (x == this.xValues[i]) {
                    for (int dim = 0; dim < matrixDim; dim++) {
                        interpolatedValues[dim] = (float) this.yValues[i][dim];
                    }
                }

                // If x is less then the next point in the domain
                // interpolate using the current and next points.
                if (x < this.xValues[i + 1]) {
                    double xR = (x - this.xValues[i]) / (this.xValues[i + 1] - this.xValues[i]);
                    for (int dim = 0; dim < matrixDim; dim++) {
                        interpolatedValues[dim] = (float) (this.yValues[i][dim] * (1 - xR) + this.yValues[i + 1][dim] * xR);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void interpolateAll(double x, double[] output) {
        double[] slopes = this.derivatives;
        int matrixDim = this.yValues[0].length;

        // x <= the first value in the domain then return a linear approx.
        if (x <= this.xValues[0]) {
            slopesAt(this.xValues[0], slopes);
            for (int i = 0; i < matrixDim; i++) {
                output[i] = this.yValues[0][i] + slopes[i] * (x - this.xValues[0]);
            }
        }

        // If x >= the last value in the domain then return a linear approx.
        else if (x >= this.xValues[this.xValues.length - 1]) {
            slopesAt(this.xValues[this.xValues.length - 1], slopes);
            for (int i = 0; i < matrixDim; i++) {
                output[i] = this.yValues[this.xValues.length - 1][i] + slopes[i]
                        * (x - this.xValues[this.xValues.length - 1]);
            }
        }

        // otherwise interpolate
        else {
            // Same piecewise rule as interpolate, applied to every dimension and kept in double
            // precision.
            for (int i = 0; i < (this.xValues.length - 1); i++) {

                // Edge case for when x = one of the x values.
                if (x == this.xValues[i]) {
                    for (int dim = 0; dim < matrixDim; dim++) {
                        output[dim] = this.yValues[i][dim];
                    }
                }

                // If x is less then the next point in the domain
                // interpolate using the current and next points.
                if (x < this.xValues[i + 1]) {
                    double xR = (x - this.xValues[i]) / (this.xValues[i + 1] - this.xValues[i]);
                    for (int dim = 0; dim < matrixDim; dim++) {
                        output[dim] = (this.yValues[i][dim] * (1 - xR) + this.yValues[i + 1][dim] * xR);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final double[] getXValues() {
        // The internal array is returned directly, so changes made by a caller alter this
        // interpolator.
        return this.xValues;
    }

}
