/*
 * Animator listener for the IP-address panel of a CastDialogFragment; the variant picks what
 * happens when the animation ends. Variant 0 finishes a show: the content returns to zero vertical
 * offset and gets touch feedback. Any other variant finishes a hide: layoutContent leaves the
 * layout and content is moved one full height below its place. The cancel, repeat and start
 * callbacks only null-check their argument, which throws on a null animator.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PanelAnimationListener
implements Animator.AnimatorListener {
    /**
     * 0 selects the show ending, and any other value selects the hide ending.
     */
    public final int variant;
    public final CastDialogFragment dialog;

    public PanelAnimationListener(CastDialogFragment dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.variant) {
            default: {
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(animator, "animation");
                DeviceConnectBinding binding = this.dialog.binding;
                // When the dialog holds no binding, the end callback does nothing.
                if (binding != null) {
                    IncludeIpAddressBinding panel = binding.includeIpAddress;
                    panel.content.setTranslationY(0.0f);
                    ConstraintLayout content = panel.content;
                    Intrinsics.checkNotNullExpressionValue(content, "content");
                    ViewUtils.setTouchFeedback(content);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(animator, "animation");
                DeviceConnectBinding binding = this.dialog.binding;
                if (binding != null) {
                    IncludeIpAddressBinding panel = binding.includeIpAddress;
                    View layoutContent = panel.layoutContent;
                    Intrinsics.checkNotNullExpressionValue(layoutContent, "layoutContent");
                    // The hidden panel takes no layout space.
                    layoutContent.setVisibility(View.GONE);
                    View content = panel.content;
                    // Translating by the content's own height, for example 300 px for a 300 px
                    // tall panel, puts it exactly one panel below its laid-out position. The
                    // invalidate call then requests a redraw.
                    content.setTranslationY((float)content.getHeight());
                    panel.content.invalidate();
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.variant) {
            default: {
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.variant) {
            default: {
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            }
        }
    }
}
