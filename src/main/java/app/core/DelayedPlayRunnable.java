package app.core;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaPlayer;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The play MusicCastHelper.playMedia runs after its delay (the music-cast twin of CastTask2 kind 8
 * and DelayedCastAction): while the screen is alive the play icon shows pause, the position text
 * restarts at 00:00 and the connected TV's MediaPlayer plays the track, looping it when loop is
 * set (REPEAT_ONE). kind is the only value the callers pass (0).
 */
public final class DelayedPlayRunnable implements Function0 {
    public final MusicCastActivity activity;
    public final boolean loop;
    public final MediaInfo mediaInfo;
    public final MediaPlayer.LaunchListener listener;
    public final int kind;

    public DelayedPlayRunnable(MusicCastActivity activity, boolean loop, MediaInfo mediaInfo, MediaPlayer.LaunchListener listener, int kind) {
        this.activity = activity;
        this.loop = loop;
        this.mediaInfo = mediaInfo;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MusicCastActivity activity = this.activity;
        if (activity.isActivityAlive()) {
            ((MusicCastLayoutBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause);
            ((MusicCastLayoutBinding) activity.getBinding()).txtRealtime.setText("00:00");
            ConnectableDevice device = activity.getConnectedDevice();
            MediaPlayer player = device != null ? device.getCapability(MediaPlayer.class) : null;
            if (player != null) {
                player.playMedia(this.mediaInfo, this.loop, this.listener);
            }
        }
        return Unit.INSTANCE;
    }
}
