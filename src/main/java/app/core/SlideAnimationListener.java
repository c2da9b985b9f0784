package app.core;

import android.view.View;
import android.view.animation.Animation;

import common.ActivityConnectionTypeBinding;

/**
 * Listener of the screens' one-shot view animations, picked by kind. Kinds 0, 1, 3, 4 and 5 keep the
 * "touch" cycle of a premium button going (0 the touch view of the mirror-type screen, 1 the IAP
 * button of the direct stream screen, 3 the media cast screen's, 4 the music cast screen's, 5 the
 * video cast screen's): when
 * one cycle ends, the same animation starts again on that view while the user has not purchased.
 * Kind 2 is the mini player sliding down: once it has slid out, the view is hidden.
 */
public final class SlideAnimationListener implements Animation.AnimationListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public SlideAnimationListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.kind == 2) {
            View view = (View) this.first;
            view.clearAnimation();
            view.setVisibility(View.GONE);
            return;
        }
        BaseCastActivity activity = (BaseCastActivity) this.first;
        if (!activity.isActivityAlive() || BaseCastActivity.isPurchased()) {
            return;
        }
        View target;
        switch (this.kind) {
            case 0:
                target = ((ActivityConnectionTypeBinding) activity.getBinding()).touchView;
                break;
            case 1:
                target = ((ActivityDirectStreamBinding) activity.getBinding()).btnIap;
                break;
            case 3:
                target = ((MediaCastBinding) activity.getBinding()).btnIap;
                break;
            case 5:
                target = ((VideoCastBinding) activity.getBinding()).btnIap;
                break;
            default:
                target = ((MusicCastLayoutBinding) activity.getBinding()).btnIap;
                break;
        }
        target.startAnimation((Animation) this.second);
    }
}
