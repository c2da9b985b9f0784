/*
 * Gives the value of a keyframe animation at a given progress. If options are set they compute it;
 * otherwise the value steps from the start value to the end value.
 */
package app.core;

import java.util.List;

/** Animation giá trị theo keyframe; nếu có callback thì callback quyết định giá trị. */
public final class ShapeKeyframeAnimation extends FrameAnimation {
    public ShapeKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object getValue(AnimationKeyframe keyframe, float f2) {
        Object obj = keyframe.start;
        JsonOptions terminalConfig = this.options;
        // With options set, a missing end progress becomes Float.MAX_VALUE and a missing end value
        // falls back to the start value.
        if (terminalConfig != null) {
            float at = keyframe.startProgress;
            Float value = keyframe.endProgress;
            float atValue = value == null ? Float.MAX_VALUE : value.floatValue();
            ShapeValue data2 = (ShapeValue) obj;
            Object obj2 = keyframe.end;
            return (ShapeValue) terminalConfig.value(at, atValue, data2, obj2 == null ? data2 : (ShapeValue) obj2, f2,
                    getInterpolatedProgress(), progress);
        }
        // Without options the value jumps: f2 of 0.99 still gives start, and only exactly 1.0
        // gives end.
        if (f2 == 1.0f && keyframe.end != null) {
            return (ShapeValue) keyframe.end;
        }
        return (ShapeValue) obj;
    }
}
