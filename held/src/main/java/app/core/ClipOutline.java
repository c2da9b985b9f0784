/*
 * Controls whether a FrameLayout is clipped to its outline, using an outline provider tied to this
 * object and the inherited customClipEnabled flag.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

public final class ClipOutline extends ClipDelegate {
    public ClipOutline(FrameLayout layout) {
        attachOutline(layout);
    }

    @Override
    public boolean isClipEnabled() {
        return customClipEnabled;
    }

    @Override
    public void applyClip(FrameLayout layout) {
        // Outline clipping is on only while custom clipping is off. In that case the outline is
        // refreshed from the provider; otherwise the view just redraws.
        layout.setClipToOutline(!customClipEnabled);
        if (!customClipEnabled) {
            layout.invalidateOutline();
        } else {
            layout.invalidate();
        }
    }

    private void attachOutline(View view) {
        view.setOutlineProvider(new ClipOutlineProvider(this));
    }
}
