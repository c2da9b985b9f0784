package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Play/pause button of the library screen's mini player (kind 1). A playing video is paused on
 * the TV and its progress ticks stop; a paused one is resumed and the ticks start again from the
 * last known position.
 */
public final class SeekCallback implements Function0 {
    public final LibraryMediaActivity activity;
    public final MiniPlayerBinding miniPlayer;
    public final long duration;
    public final int kind;

    public SeekCallback(LibraryMediaActivity activity, MiniPlayerBinding miniPlayer, long duration, int kind) {
        this.activity = activity;
        this.miniPlayer = miniPlayer;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        LibraryMediaActivity activity = this.activity;
        MediaControl control = activity.mediaControl;
        if (activity.isPlaying) {
            if (control != null) {
                control.pause(null);
            }
            activity.isPlaying = false;
            this.miniPlayer.icMiniPlayPause.setImageResource(R.drawable.ic_play_mini);
            if (activity.progressHandler != null) {
                activity.progressHandler.removeCallbacksAndMessages(null);
            }
        } else {
            if (control != null) {
                control.play(null);
            }
            activity.isPlaying = true;
            this.miniPlayer.icMiniPlayPause.setImageResource(R.drawable.ic_pause_mini);
            activity.castPosition = this.miniPlayer.seekbarController.getProgress();
            activity.startProgressUpdates(this.duration);
        }
        return Unit.INSTANCE;
    }
}
