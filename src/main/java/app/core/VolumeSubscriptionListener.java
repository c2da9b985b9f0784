package app.core;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

/**
 * Volume changes the TV reports while MediaCastActivity is open. The last audible level is kept
 * for unmuting; the zero level that muting by volume sets is not kept.
 */
public final class VolumeSubscriptionListener implements VolumeControl.VolumeListener {
    public final MediaCastActivity activity;

    public VolumeSubscriptionListener(MediaCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Float volume) {
        if (volume != null && volume > 0f) {
            this.activity.progressFraction = volume;
        }
    }

    @Override
    public void onError(ServiceCommandError error) {
    }
}
