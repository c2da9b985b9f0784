package app.core;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * Mute changes the TV reports while MediaCastActivity or VideoCastActivity is open: the screen's
 * mute flag (isLoadingShown / isMuted, which the mute button toggles) and the volume icon follow the TV.
 */
public final class MuteSubscriptionListener implements VolumeControl.MuteListener {
    public final BaseCastActivity activity;

    public MuteSubscriptionListener(MediaCastActivity activity) {
        this.activity = activity;
    }

    public MuteSubscriptionListener(VideoCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean isMute) {
        if (isMute == null) {
            return;
        }
        if (this.activity instanceof VideoCastActivity) {
            ((VideoCastActivity) this.activity).isMuted = isMute;
            CastHelper.updateMuteIcon((VideoCastActivity) this.activity, isMute);
            return;
        }
        ((MediaCastActivity) this.activity).isLoadingShown = isMute;
        CastUtilsKt.updateMuteIcon((MediaCastActivity) this.activity, isMute);
    }

    @Override
    public void onError(ServiceCommandError error) {
    }
}
