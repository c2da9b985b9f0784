/*
 * Receives the mute state from a volume control and updates the mute icon on whichever cast screen
 * created this listener. The two constructors accept only the video or the media cast screen.
 */
package app.core;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

public final class MuteStateListener implements VolumeControl.MuteListener {
    public final BaseCastActivity activity;

    public MuteStateListener(MediaCastActivity activity) {
        this.activity = activity;
    }

    public MuteStateListener(VideoCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // Unboxing a null result would throw a NullPointerException.
        boolean isMuted = ((Boolean) object);
        // Any host that is not a VideoCastActivity is treated as a MediaCastActivity, which the
        // two constructors guarantee.
        if (activity instanceof VideoCastActivity) {
            CastHelper.updateMuteIcon((VideoCastActivity) activity, isMuted);
        } else {
            CastUtilsKt.updateMuteIcon((MediaCastActivity) activity, isMuted);
        }
    }

    @Override
    public void onError(ServiceCommandError error) {
    }
}
