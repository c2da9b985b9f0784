/*
 * Animates a linear progress indicator by driving a 0-to-1 fraction through FRACTION_PROPERTY with
 * one repeating ObjectAnimator. startAnimation and resetAnimation both create that animator lazily
 * through ensureAnimator, then reset each segment to its starting colour and offset. Callback
 * registration and hiding are left as no-ops.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.ArrayList;

public final class IndicatorDrawable extends BaseDrawable {

  public static final IndexedProperty FRACTION_PROPERTY = new IndexedProperty(12, Float.class, "animationFraction");

  public float fraction;
  public int segmentIndex = 1;

  public final LinearProgressIndicatorSpec spec;
  public boolean running;
  public ObjectAnimator animator;

  public final EasingCurve easing = new EasingCurve(1);

  public IndicatorDrawable(LinearProgressIndicatorSpec spec) {
    super(3);
    this.spec = spec;
  }

  @Override
  public void hideIndicator() {
    // Do nothing.
  }

  @Override
  public void stopAnimation() {
    if (animator != null) {
      animator.cancel();
    }
  }

  @Override
  public void resetAnimation() {
    ensureAnimator();
    // Duration is spec.n times 333 ms, for example 666 ms when spec.n is 2. It is reapplied here
    // so that a changed spec.n takes effect on the existing animator.
    animator.setDuration((long) (spec.n * 333.0f));
    resetSegments();
  }

  @Override
  public void registerCallback(IndicatorCallback callback) {
    // Do nothing.
  }

  @Override
  public void unregisterCallbacks() {
    // Do nothing.
  }

  @Override
  public void startAnimation() {
    ensureAnimator();
    // Segments are reset before start so that the first frame begins from segmentIndex 1.
    resetSegments();
    animator.start();
  }

  public void ensureAnimator() {
    if (animator == null) {
      animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
      animator.setDuration((long) (spec.n * 333.0f));
      // A null interpolator gives linear interpolation, and the fraction repeats from 0 to 1
      // without end until stopAnimation cancels it.
      animator.setInterpolator(null);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.addListener(
          new IndexedAnimatorListener(9, this));
    }
  }

  public void resetSegments() {
    running = true;
    segmentIndex = 1;
    // Every inherited indicator gets spec.e[0] as its colour and spec.i / 2 as its offset.
    for (Indicator segment : (ArrayList<Indicator>) indicators) {
      segment.color = spec.e[0];
      segment.offset = spec.i / 2;
    }
  }
}
