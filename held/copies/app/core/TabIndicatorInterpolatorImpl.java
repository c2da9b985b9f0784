/*
 * Moves a tab indicator drawable between two tabs as a swipe offset runs from 0 to 1. Variant 0
 * stretches the indicator, moving its two edges along different curves so it widens and then
 * narrows. Any other variant jumps between the two tabs' bounds at the halfway point and fades the
 * indicator out and back in. Only the horizontal bounds change; top and bottom are kept from the
 * drawable's current bounds.
 */
package app.core;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorInterpolatorImpl extends TabIndicatorBase {
    public final int variant;

    public TabIndicatorInterpolatorImpl(int variant) {
        super(19);
        this.variant = variant;
    }

    @Override
    public final void updateIndicator(TabLayout tabLayout, View startView, View endView, float offset, Drawable drawable) {
        switch (this.variant) {
            case 0:
                RectF startBounds = getTabBounds(tabLayout, startView);
                RectF endBounds = getTabBounds(tabLayout, endView);
                float leftFraction;
                float rightFraction;
                // The leading edge follows a sine curve, the trailing edge a one-minus-cosine curve
                if (startBounds.left < endBounds.left) {
                    // At offset 0.5 the angle is π/4, so sin gives about 0.707 and 1 - cos gives
                    // about 0.293; the edge on the sine curve is further along.
                    double angle = offset * Math.PI / 2.0;
                    leftFraction = (float) (1.0 - Math.cos(angle));
                    rightFraction = (float) Math.sin(angle);
                } else {
                    double angle = offset * Math.PI / 2.0;
                    leftFraction = (float) Math.sin(angle);
                    rightFraction = (float) (1.0 - Math.cos(angle));
                }
                drawable.setBounds(AnimationUtils2.lerp((int) startBounds.left, leftFraction, (int) endBounds.left), drawable.getBounds().top, AnimationUtils2.lerp((int) startBounds.right, rightFraction, (int) endBounds.right), drawable.getBounds().bottom);
                break;
            default:
                // Alpha maps from 1 down to 0 over offsets 0 to 0.5 and from 0 up to 1 over 0.5 to
                // 1, so offset 0.25 gives 0.5, an alpha of 127.
                RectF bounds = getTabBounds(tabLayout, offset < 0.5f ? startView : endView);
                float alphaFraction = offset < 0.5f ? AnimationUtils2.mapRange(1.0f, 0.0f, 0.0f, 0.5f, offset) : AnimationUtils2.mapRange(0.0f, 1.0f, 0.5f, 1.0f, offset);
                drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
                drawable.setAlpha((int) (alphaFraction * 255.0f));
                break;
        }
    }
}
