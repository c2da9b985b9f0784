package app.core;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.qg3;

/**
 * Listener for the IP-address panel of DeviceConnectDialog. Only onAnimationEnd acts. Variant 0
 * restores the content's translation and touch feedback. Any other variant hides the panel and
 * parks the content.
 */
public final class PanelAnimationListener
implements Animator.AnimatorListener {
    public final int variant;
    public final DeviceConnectDialog dialog;

    public PanelAnimationListener(DeviceConnectDialog deviceConnectDialog, int n) {
        this.variant = n;
        this.dialog = deviceConnectDialog;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.variant) {
            default: {
                qg3.i(animator, "animation");
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.variant) {
            case 0: {
                qg3.i(animator, "animation");
                DeviceConnectBinding binding = this.dialog.binding;
                // A null binding makes the callback a no-op.
                if (binding != null) {
                    IncludeIpAddressBinding panel = binding.includeIpAddress;
                    ((ConstraintLayout)panel.content).setTranslationY(0.0f);
                    ConstraintLayout content = (ConstraintLayout)panel.content;
                    qg3.h(content, "content");
                    ViewUtils.setTouchFeedback(content);
                }
                return;
            }
            default: {
                qg3.i(animator, "animation");
                DeviceConnectBinding binding = this.dialog.binding;
                if (binding != null) {
                    IncludeIpAddressBinding panel = binding.includeIpAddress;
                    View layoutContent = (FrameLayout)panel.layoutContent;
                    qg3.h(layoutContent, "layoutContent");
                    // 8 is View.GONE, so the hidden panel takes no layout space.
                    layoutContent.setVisibility(8);
                    View content = (ConstraintLayout)panel.content;
                    // A translation equal to the view's own height places it fully below its
                    // laid-out position.
                    content.setTranslationY((float)content.getHeight());
                    ((ConstraintLayout)panel.content).invalidate();
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.variant) {
            default: {
                qg3.i(animator, "animation");
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.variant) {
            default: {
                qg3.i(animator, "animation");
                return;
            }
        }
    }
}
