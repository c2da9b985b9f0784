/*
 * Animation listener whose kind selects its behaviour; in the kinds handled here, only the end of
 * the animation acts. On end, the BaseCastActivity in firstArg runs an AirPlayConnectTask after a
 * delay of 1000. That task is built from the container, the PaywallSaleDialog in secondArg and the
 * Animation in target. Start and repeat do nothing.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationCallback2 implements Animation.AnimationListener {
    public final int kind;
    public final Object firstArg;
    public final ViewGroup container;
    public final Object secondArg;
    public final Object target;

    /**
     * For the default kind, firstArg, secondArg and target must hold a BaseCastActivity, a
     * PaywallSaleDialog and an Animation, or onAnimationEnd throws ClassCastException.
     */
    public AnimationCallback2(Object firstArg, ViewGroup container, Object secondArg, Object target, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.container = container;
        this.secondArg = secondArg;
        this.target = target;
    }

    private final void handleStart(Animation animation) {}

    private final void handleEnd(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            // role(s) kind 0 moved to held/copies/app/core/AnimationCallback2.roles.java: copies of androidx.fragment internals nothing live uses
            default -> {
                BaseCastActivity animatedView = (BaseCastActivity) this.firstArg;
                PaywallSaleDialog dialog = (PaywallSaleDialog) this.secondArg;
                Animation endAnimation = (Animation) this.target;
                ViewGroup group = this.container;
                // The task gets the same activity, group, dialog and animation, so it can act on
                // them once the delay passes.
                animatedView.runDelayed(1000L, new AirPlayConnectTask(animatedView, group, dialog, endAnimation, 5));
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (kind) {
            // role(s) kind 0 moved to held/copies/app/core/AnimationCallback2.roles.java: copies of androidx.fragment internals nothing live uses
            default -> {
            }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            // role(s) kind 0 moved to held/copies/app/core/AnimationCallback2.roles.java: copies of androidx.fragment internals nothing live uses
            default -> {
            }
        }
    }
}
