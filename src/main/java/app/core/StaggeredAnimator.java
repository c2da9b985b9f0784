/*
 * Drives a staggered entrance for TypewriterAnimator items on Choreographer frames. start resets
 * the clock and every shown flag, and scheduleFrame applies one frame at once and posts the
 * callback. applyFrame poses each view from its progress and calls stop once no item is still
 * moving. drop restarts from time zero, while reveal resumes without resetting time or shown
 * flags.
 */
package app.core;

import android.view.Choreographer;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

import java.util.Iterator;
import java.util.List;

public final class StaggeredAnimator {
	public final FrameCallbackImpl frameCallback = new FrameCallbackImpl(0, this);
	public boolean frameScheduled;
	public List<Object> items = java.util.Collections.emptyList();
	public final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(1.15f);
	public final PathInterpolator pathInterpolator = new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);
	public boolean running;
	public long startFrameTime;
	public float time;
	/** Set once the entrance should not play again (the screen then only resumes the floating). */
	public boolean pinned;
	public ControllerState state = ControllerState.INITIAL;

	public final void applyFrame() {
		boolean hasPending = false;
		Iterator iterator = this.items.iterator();
		while (iterator.hasNext()) {
			TypewriterAnimator item = (TypewriterAnimator) iterator.next();
			float animTime = time;
			// Elapsed share of the item's duration, clamped to 0..1; for example, start 100,
			// duration 400 and time 300 give 0.5.
			float progress = kotlin.ranges.RangesKt.coerceIn((animTime - item.getStartTime()) / item.getDuration(), 0.0f, 1.0f);
			// Items with a nonzero wobble never take this branch, so they keep hasPending true and
			// the frames running.
			if (progress >= 1.0f && item.getWobble() == 0.0f) {
				if (!item.isShown()) {
					item.setShown(true);
					View view = item.getView();
					view.setAlpha(1.0f);
					view.setTranslationY(0.0f);
					view.setScaleX(1.0f);
					view.setScaleY(1.0f);
					view.setRotationX(0.0f);
				}
			} else {
				float density = item.getView().getResources().getDisplayMetrics().density;
				float overshootProgress = this.overshootInterpolator.getInterpolation(progress);
				float pathProgress = this.pathInterpolator.getInterpolation(progress);
				float wobbleOffset = 0.0f;

				if (item.getWobble() != 0.0f) {
					// The wave advances 1.35 radians per 1000 units of time, and multiplying by
					// pathProgress fades it in.
					float wave = (float) Math.sin(((time / 1000.0f) * 1.35f) + 0.0f);
					wobbleOffset = item.getWobble() * wave * density * pathProgress;
				}
				View v = item.getView();
				// Opacity is full by a third of the progress; at 0.5 it gives 1.5, clamped to 1.
				v.setAlpha(kotlin.ranges.RangesKt.coerceIn(progress * 3.0f, 0.0f, 1.0f));
				v.setTranslationY((1.0f - overshootProgress) * (item.getStartOffsetY() * density) + wobbleOffset);
				if (item.getStartScale() != 1.0f) {
					// Runs linearly from startScale to 1 along the path curve; startScale 0.8 at
					// pathProgress 0.5 gives 0.9.
					float scale = item.getStartScale() + ((1.0f - item.getStartScale()) * pathProgress);
					v.setScaleX(scale);
					v.setScaleY(scale);
				}
				// A positive height keeps the bottom pivot meaningful, so the view tilts flat
				// around its bottom edge.
				if (item.getRotation() != 0.0f && v.getHeight() > 0) {
					v.setPivotY(v.getHeight());
					v.setCameraDistance(density * 10000.0f);
					v.setRotationX((1.0f - pathProgress) * item.getRotation());
				}
				hasPending = true;
			}
		}
		if (!hasPending) {
			stop();
		}
	}

	public final void start() {
		this.time = 0.0f;
		this.running = true;
		Iterator iterator = this.items.iterator();
		while (iterator.hasNext()) {
			((TypewriterAnimator) iterator.next()).setShown(false);
		}
		scheduleFrame();
	}

	public final void scheduleFrame() {
		// Posting is skipped when a callback is already pending or there is nothing to animate.
		if (this.frameScheduled || this.items.isEmpty()) {
			return;
		}
		this.frameScheduled = true;
		this.startFrameTime = 0L;
		applyFrame();
		Choreographer.getInstance().postFrameCallback(frameCallback);
	}

	public final void stop() {
		frameScheduled = false;
		startFrameTime = 0L;
		Choreographer.getInstance().removeFrameCallback(frameCallback);
	}

	/** Pauses with the screen; the views keep their pose. */
	public final void suspend() {
		state = ControllerState.PAUSED;
		stop();
	}

	/** Plays the entrance again from the start. */
	public final void drop() {
		state = ControllerState.RUNNING;
		start();
	}

	/** Goes on from where it paused. */
	public final void reveal() {
		state = ControllerState.RUNNING;
		running = true;
		scheduleFrame();
	}
}
