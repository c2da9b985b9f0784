/*
 * Turns drags on a view into pitch and yaw rotation matrices on a SphereRenderer. onTouch feeds
 * each event to a GestureDetector. The detector calls onDown to record the start point and
 * onScroll to convert movement into degrees. onScroll rotates that delta by the yaw last supplied
 * through samplePath and writes both matrices under the renderer's lock. Single taps are passed on
 * as a click on the renderer's view.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchRotationListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, PathSampler {

    public final float scrollSensitivity;
    public final SphereRenderer renderer;
    public volatile float yaw;
    public final GestureDetector gestureDetector;
    public final PointF lastTouch = new PointF();
    public final PointF angles = new PointF();

    /**
     * Constructs a new {@code TouchRotationListener}.
     *
     * @param context  The context to use.
     * @param renderer The renderer to rotate.
     */
    public TouchRotationListener(Context context, SphereRenderer renderer) {
        this.renderer = renderer;
        // Example: a 100-pixel drag becomes 4 degrees.
        this.scrollSensitivity = 25.0f; // Pixels per degree
        this.gestureDetector = new GestureDetector(context, this);
        // Yaw starts at pi and keeps that value until samplePath first supplies one.
        this.yaw = (float) Math.PI;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void samplePath(float yaw, float[] out) {
        // The angle is stored negated, and the out array is left untouched.
        this.yaw = -yaw;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        lastTouch.set(motionEvent.getX(), motionEvent.getY());
        // Returning true claims the gesture, so the detector goes on to report scrolls.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onScroll(MotionEvent startEvent, MotionEvent motionEvent, float distanceX, float distanceY) {
        // Movement is measured from the last reported point, not from startEvent, so each scroll
        // step adds only the new movement.
        float dx = (motionEvent.getX() - lastTouch.x) / scrollSensitivity;
        float dy = (motionEvent.getY() - lastTouch.y) / scrollSensitivity;

        lastTouch.set(motionEvent.getX(), motionEvent.getY());

        float yaw = this.yaw;
        float cosYaw = (float) Math.cos(yaw);
        float sinYaw = (float) Math.sin(yaw);

        // The drag vector is rotated by yaw. At yaw 0, x loses dx and y gains dy. At yaw pi, both
        // signs flip.
        angles.x -= (dx * cosYaw - dy * sinYaw);
        // Pitch is clamped to the range -45 to 45, so 44 plus 3 gives 45. The x angle has no
        // bound.
        angles.y = Math.max(-45, Math.min(45, angles.y + (dx * sinYaw + dy * cosYaw)));

        SphereRenderer target = this.renderer;
        PointF currentAngles = this.angles;
        // Holding the renderer's lock means pitch and both matrices change together for any code
        // that also locks on it.
        synchronized (target) {
            float y = currentAngles.y;
            target.pitch = y;
            // Pitch rotates about an axis in the x-y plane that is set by tiltAxisAngle.
            Matrix.setRotateM(target.pitchMatrix, 0, -y, (float) Math.cos(target.tiltAxisAngle), (float) Math.sin(target.tiltAxisAngle), 0.0f);
            Matrix.setRotateM(target.yawMatrix, 0, -currentAngles.x, 0.0f, 1.0f, 0.0f);
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A tap counts as a click on the renderer's view, and the result is whatever performClick
        // returns.
        return this.renderer.view.performClick();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
