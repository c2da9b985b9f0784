/*
 * Tracks a single keyframe taken from the first element of the given list, so an empty list makes
 * the constructor throw. The range and progress answers come straight from that keyframe, and the
 * tracker never reports itself empty.
 */
package app.core;

import app.core.jq3;

import java.util.List;

public final class SingleKeyframeTracker implements KeyframeTracker {
    public final jq3 keyframe;
    public float lastProgress;

    public SingleKeyframeTracker(List keyframes) {
        // Starting at -1 makes the first update with any other value return false and store it.
        this.lastProgress = -1.0f;
        this.keyframe = (jq3)keyframes.get(0);
    }

    @Override
    public final boolean updateProgress(final float n) {
        boolean result;
        if (lastProgress == n) {
            result = true;
        }
        else {
            lastProgress = n;
            result = false;
        }
        return result;
    }

    @Override
    public final jq3 getKeyframe() {
        return this.keyframe;
    }

    @Override
    public final boolean isInRange(final float n) {
        return !this.keyframe.c();
    }

    @Override
    public final float getStartProgress() {
        return this.keyframe.a();
    }

    @Override
    public final float getEndProgress() {
        return this.keyframe.b();
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
