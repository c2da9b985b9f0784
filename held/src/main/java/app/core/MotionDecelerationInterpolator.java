/*
 * Moves a MotionLayout's progress under constant deceleration: for an elapsed time it returns
 * offset plus the distance travelled, and writes the current velocity into the layout's t0, which
 * getVelocity reads back.
 */
package app.core;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionDecelerationInterpolator extends InterpolatorBase {
    public float acceleration;
    public float initialVelocity;
    public final MotionLayout layout;
    public float offset;

    public MotionDecelerationInterpolator(MotionLayout motionLayout) {
        this.layout = motionLayout;
        this.initialVelocity = 0.0f;
        this.offset = 0.0f;
    }

    @Override
    public final float getVelocity() {
        return this.layout.t0;
    }

    @Override
    public final float getInterpolation(float f) {
        float seek;
        float velocity = this.initialVelocity;
        MotionLayout motionLayout = this.layout;
        // Time is clamped at the stop point velocity/acceleration, after which progress stays put;
        // e.g. velocity 2, acceleration 4: stop at 0.5, so for time 1 the result is 2*0.5 -
        // 4*0.5*0.5/2 + offset = 0.5 + offset and t0 becomes 0.
        if (velocity > 0.0f) {
            float stopTime = velocity / this.acceleration;
            if (stopTime < f) {
                f = stopTime;
            }
            motionLayout.t0 = velocity - (this.acceleration * f);
            seek = (velocity * f) - (((this.acceleration * f) * f) / 2.0f) + this.offset;
        } else {
            // For a velocity of zero or below the signs flip, so acceleration raises the velocity
            // toward zero.
            float stopTime = -velocity / this.acceleration;
            if (stopTime < f) {
                f = stopTime;
            }
            motionLayout.t0 = (this.acceleration * f) + velocity;
            seek = (((this.acceleration * f) * f) / 2.0f) + (velocity * f) + this.offset;
        }
        return seek;
    }
}
