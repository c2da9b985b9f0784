package app.core;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaPlayer;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The cast CastHelper.castMediaInfo runs after its delay (the video-cast twin of CastTask2 kind 8):
 * while the screen is alive the play icon shows pause, the position text restarts at 00:00 and
 * the connected TV's MediaPlayer plays the media, looping it when loop is set. kind is the only
 * value the callers pass (1).
 */
public final class DelayedCastAction implements Function0 {
    public final VideoCastActivity activity;
    public final boolean loop;
    public final MediaInfo mediaInfo;
    public final MediaPlayer.LaunchListener listener;
    public final int kind;

    public DelayedCastAction(VideoCastActivity activity, boolean loop, MediaInfo mediaInfo, MediaPlayer.LaunchListener listener, int kind) {
        this.activity = activity;
        this.loop = loop;
        this.mediaInfo = mediaInfo;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        VideoCastActivity activity = this.activity;
        if (activity.isActivityAlive()) {
            ((VideoCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause);
            ((VideoCastBinding) activity.getBinding()).txtRealtime.setText("00:00");
            ConnectableDevice device = activity.getConnectedDevice();
            MediaPlayer player = device != null ? device.getCapability(MediaPlayer.class) : null;
            if (player != null) {
                player.playMedia(this.mediaInfo, this.loop, this.listener);
            }
        }
        return Unit.INSTANCE;
    }
}
