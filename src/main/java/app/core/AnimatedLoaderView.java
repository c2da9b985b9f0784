/*
 * A RelativeLayout that starts its AnimationDrawable, if one has been assigned, when the view is
 * attached to a window.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.RelativeLayout;

public final class AnimatedLoaderView extends RelativeLayout {
    public AnimatedLoaderView(Context context) {
        super(context);
    }
    public AnimationDrawable animation;

    public static final float dotScales[] = {5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};

    @Override
    public final void onAttachedToWindow() {
        // animation stays null until a caller sets it, and then attaching only does the parent's
        // work.
        if (animation != null) {
            animation.start();
        }
        super.onAttachedToWindow();
    }
}
