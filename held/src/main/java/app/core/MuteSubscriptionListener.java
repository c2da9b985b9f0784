package app.core;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

/**
 * Mute changes the TV reports while MediaCastActivity is open: the screen's mute flag
 * (isLoadingShown, which the mute button toggles) and the volume icon follow the TV.
 */
public final class MuteSubscriptionListener implements VolumeControl.MuteListener {
    public final MediaCastActivity activity;

    public MuteSubscriptionListener(MediaCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean isMute) {
        if (isMute == null) {
            return;
        }
        this.activity.isLoadingShown = isMute;
        CastUtilsKt.updateMuteIcon(this.activity, isMute);
    }

    @Override
    public void onError(ServiceCommandError error) {
    }
}
