package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * UI-thread step of the video cast screen, chosen by kind:
 * 0 - the cast succeeded (CastHelper.onCastSuccess): the loading overlay that startCast shows while
 *     the TV's browser opens a web video is hidden again.
 */
public final class UiAction implements Runnable {
    public final VideoCastActivity activity;
    public final int kind;

    public UiAction(VideoCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VideoCastActivity activity = this.activity;
        if (!activity.isActivityAlive()) {
            return;
        }
        switch (this.kind) {
            case 0:
                ViewUtils.hide(((VideoCastBinding) activity.getBinding()).llLoadingAds);
                return;
        }
    }
}
