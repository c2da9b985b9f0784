package app.core;

import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * UI-thread steps of the video cast screen's mirror route (a video the TV can't play as it is is
 * played here and the screen mirrored), chosen by kind:
 * 0 - answer of the Roku channel dialog (VideoCastCallbacks 4): true (the channel is there) hides
 *     the channel warning and goes on to the audio permission; false shows the add-channel message.
 * 1 - answer of the Roku channel check (VideoCastCallbacks 8): true goes on to the audio
 *     permission (VideoCastCallbacks 7 then starts mirroring); false shows the channel warning,
 *     whose tap starts the add-channel flow (VideoCastCallbacks 6).
 * 4 - (no answer) a TV other than a Roku goes straight on to the audio permission.
 */
public final class VideoCastUiAction implements Runnable {
    public final VideoCastActivity activity;
    public final boolean flag;
    public final int kind;

    public VideoCastUiAction(boolean flag, VideoCastActivity activity, int kind) {
        this.flag = flag;
        this.activity = activity;
        this.kind = kind;
    }

    public VideoCastUiAction(VideoCastActivity activity, int kind) {
        this.flag = false;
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
                if (this.flag) {
                    ((VideoCastBinding) activity.getBinding()).layoutWarningRokuChannel.setVisibility(View.GONE);
                    CastHelper.requestAudioPermission(activity);
                } else {
                    activity.runPlayerTask(activity.getString(R.string.add_channel_to_use_this_feature));
                }
                return;
            case 1:
                if (this.flag) {
                    CastHelper.requestAudioPermission(activity);
                } else {
                    ((VideoCastBinding) activity.getBinding()).layoutWarningRokuChannel.setVisibility(View.VISIBLE);
                }
                return;
            case 4:
                CastHelper.requestAudioPermission(activity);
                return;
        }
    }
}
