package app.core;

import android.widget.SeekBar;

import com.connectsdk.service.capability.MediaControl;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * The seek bar of a cast screen (kind 0 MediaCastActivity, kind 3 VideoCastActivity), as
 * MusicCastActivity's own: dragging shows the position in txtRealtime, letting go seeks the TV.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object activity;

    public SeekBarListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        String text = FileUtils.INSTANCE.formatDuration(value);
        if (this.kind == 0) {
            ((MediaCastBinding) ((MediaCastActivity) this.activity).getBinding()).txtRealtime.setText(text);
        } else {
            ((VideoCastBinding) ((VideoCastActivity) this.activity).getBinding()).txtRealtime.setText(text);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (this.kind != 0) {
            ((VideoCastActivity) this.activity).isSeeking = true;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The bar counts milliseconds; the TV seeks in seconds.
        long seconds = seekBar.getProgress() / 1000L;
        if (this.kind == 0) {
            MediaCastActivity media = (MediaCastActivity) this.activity;
            MediaControl control = media.mediaControl;
            if (control != null) {
                control.seek(seconds, false, media.backPressCallback);
            }
        } else {
            VideoCastActivity video = (VideoCastActivity) this.activity;
            video.isSeeking = false;
            MediaControl control = video.mediaControl;
            if (control != null) {
                control.seek(seconds, false, video.optionsCallback);
            }
        }
    }
}
