/*
 * Picks a scroll-feedback strategy once, at construction, based on API level. On API 35 or higher
 * it wraps the NestedScrollView in PlatformScrollFeedback; below that it uses FallbackHandler(10)
 * and does not use the view. Both scroll callbacks pass their arguments unchanged to the chosen
 * delegate.
 */
package app.core;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollEffectController {

    public final ScrollFeedbackDelegate impl;

    public ScrollEffectController(NestedScrollView scrollView) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new PlatformScrollFeedback(scrollView);

        } else {
            this.impl = new FallbackHandler(10);
        }
    }

    public static ScrollEffectController create(NestedScrollView scrollView) {
        return new ScrollEffectController(scrollView);
    }

    public final void onScrollLimit(int scrollY, int measuredHeight, int touchSlop, boolean velocityY) {
        this.impl.onScrollLimit(scrollY, measuredHeight, touchSlop, velocityY);
    }

    public final void onScrollProgress(int scrollY, int measuredHeight, int touchSlop, int velocityY) {
        this.impl.onScrollProgress(scrollY, measuredHeight, touchSlop, velocityY);
    }
}
