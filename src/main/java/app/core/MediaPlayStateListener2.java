/*
 * Forwards play-state results from a Connect SDK media control to CastUtilsKt.onPlayStateChanged
 * for the given activity. Errors are ignored, so the activity sees only successful state reports.
 */
package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

public final class MediaPlayStateListener2 implements MediaControl.PlayStateListener {
    public final MediaCastActivity activity;

    public MediaPlayStateListener2(MediaCastActivity mediaCastActivity) {
        this.activity = mediaCastActivity;
    }

    @Override
    public final void onError(ServiceCommandError error) {
    }

    @Override
    public final void onSuccess(Object obj) {
        MediaControl.PlayStateStatus playStateStatus = (MediaControl.PlayStateStatus) obj;
        // A null status is skipped, so onPlayStateChanged never receives null.
        if (playStateStatus != null) {
            CastUtilsKt.onPlayStateChanged(this.activity, playStateStatus);
        }
    }
}
