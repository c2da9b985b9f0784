/*
 * Type evaluator for animations; mode 0 blends ARGB colors in gamma-decoded space. Callers can
 * reuse the shared ARGB instance instead of creating a new one.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class BlendEvaluator implements TypeEvaluator {
    public static final BlendEvaluator ARGB = new BlendEvaluator(0);
    public final int mode;

    public BlendEvaluator(int mode) {
        this.mode = mode;
    }

    // blends two ARGB colors in linear (gamma 2.2) space
    public static Integer evaluateArgb(float f, Integer startValue, Integer endValue) {
        int intValue = startValue;
        // Alpha is scaled to 0..1 but not gamma-decoded, so it blends linearly.
        float f2 = ((intValue >> 24) & 255) / 255.0f;
        int intValue2 = endValue;
        // Each color channel is scaled to 0..1 and raised to 2.2; for example, 128 becomes
        // (128/255)^2.2, about 0.2195.
        float pow = (float) Math.pow(((intValue >> 16) & 255) / 255.0f, 2.2d);
        float pow2 = (float) Math.pow(((intValue >> 8) & 255) / 255.0f, 2.2d);
        float pow3 = (float) Math.pow((intValue & 255) / 255.0f, 2.2d);
        float pow4 = (float) Math.pow(((intValue2 >> 16) & 255) / 255.0f, 2.2d);
        float pow5 = (float) Math.pow(((intValue2 >> 8) & 255) / 255.0f, 2.2d);
        float pow6 = (float) Math.pow((intValue2 & 255) / 255.0f, 2.2d);
        float b = Interpolation.lerp(((intValue2 >> 24) & 255) / 255.0f, f2, f, f2);
        float b2 = Interpolation.lerp(pow4, pow, f, pow);
        float b3 = Interpolation.lerp(pow5, pow2, f, pow2);
        float b4 = Interpolation.lerp(pow6, pow3, f, pow3);
        // Raising to 0.4545… (1/2.2) undoes the decoding, so 0.2195 maps back to 128. Channels are
        // then packed as alpha<<24, red<<16, green<<8, blue.
        return Integer.valueOf((Math.round(((float) Math.pow(b4, 0.45454545454545453d)) * 255.0f) | (Math.round(b * 255.0f) << 24) | (Math.round(((float) Math.pow(b3, 0.45454545454545453d)) * 255.0f) << 8) | (Math.round(((float) Math.pow(b2, 0.45454545454545453d)) * 255.0f) << 16)));
    }

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return evaluateArgb(f, (Integer) obj, (Integer) obj2);
            default:
                {
                    Matrix startMatrix = (Matrix) obj;
                    Matrix endMatrix = (Matrix) obj2;
                    return null;
                }
        }
    }
}
