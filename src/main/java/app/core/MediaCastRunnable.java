package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

/**
 * UI-thread step of the media cast screen's mirror route (UiActionHandler 22; the media twin of
 * VideoCastUiAction 4), kind 4: a TV other than a Roku that can't play the video as it is goes
 * straight on to the audio permission, which starts mirroring (ActivityResultHandler 6).
 */
public final class MediaCastRunnable implements Runnable {
    public final MediaCastActivity activity;
    public final int kind;

    public MediaCastRunnable(MediaCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.activity.isActivityAlive()) {
            CastUtilsKt.requestRecordAudioPermission(this.activity);
        }
    }
}
