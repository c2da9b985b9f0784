package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

/**
 * UI-thread work of MediaCastActivity; kind 0 hides the need-help notice once the delayed job
 * that shows it (CastActivityDelayJob kind 2, autoStopJob) has been cancelled.
 */
public final class UiRunnable implements Runnable {
    public final MediaCastActivity activity;
    public final int kind;

    public UiRunnable(MediaCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ViewUtils.hide(((MediaCastBinding) this.activity.getBinding()).layoutNeedHelp);
    }
}
