/*
 * Animation that yields one fixed value: each read passes that value as both start and end to the
 * inherited keyframe object's interpolate along with the stored progress, and setProgress only
 * stores the progress.
 */
package app.core;

import java.util.Collections;

public final class FixedValueAnimation extends BaseKeyframeAnimation {
    public final Object value;

    public FixedValueAnimation(JsonOptions jsonOptions, Object value) {
        super(Collections.EMPTY_LIST);
        setKeyframes(jsonOptions);
        this.value = value;
    }

    @Override
    public final float getEndProgress() {
        // The end is pinned at 1 whatever the keyframes.
        return 1.0f;
    }

    @Override
    public final Object getCurrentValue() {
        JsonOptions keyframe = this.keyframe;
        Object value = this.value;
        float progress = this.progress;
        return keyframe.interpolate(0.0f, 0.0f, value, value, progress, progress, progress);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        return getCurrentValue();
    }

    @Override
    public final void dispose() {
        // Disposal is forwarded only once a keyframe object exists.
        if (this.keyframe != null) {
            super.dispose();
        }
    }

    @Override
    public final void setProgress(float f) {
        this.progress = f;
    }
}
