package app.core;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * The TV's volume read once when a cast screen sets up. It is kept as the level that unmuting
 * restores (progressFraction), and the video cast screen shows it as a percentage.
 */
public final class VolumeListener implements VolumeControl.VolumeListener {
    public final BaseCastActivity activity;

    public VolumeListener(MediaCastActivity activity) {
        this.activity = activity;
    }

    public VolumeListener(VideoCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Float volume) {
        if (volume == null) {
            return;
        }
        if (this.activity instanceof MediaCastActivity) {
            ((MediaCastActivity) this.activity).progressFraction = volume;
        } else if (this.activity instanceof VideoCastActivity) {
            ((VideoCastActivity) this.activity).progressFraction = volume;
            CastHelper.updateVolumeText((VideoCastActivity) this.activity, volume);
        }
    }

    @Override
    public void onError(ServiceCommandError error) {
    }
}
