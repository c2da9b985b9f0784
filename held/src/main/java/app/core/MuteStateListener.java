package app.core;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

public final class MuteStateListener implements VolumeControl.MuteListener {
    public final MediaCastActivity activity;

    public MuteStateListener(MediaCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        boolean isMuted = ((Boolean) object);
        CastUtilsKt.updateMuteIcon(activity, isMuted);
    }

    @Override
    public void onError(ServiceCommandError error) {
    }
}
