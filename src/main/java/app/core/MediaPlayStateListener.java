/*
 * Listens for play-state updates from a cast media control. Successful updates are passed to a
 * helper, and an error near the end of the media marks playback as ended only once.
 */
package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

public final class MediaPlayStateListener implements MediaControl.PlayStateListener {
    public final MediaCastActivity activity;

    public MediaPlayStateListener(MediaCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MediaControl.PlayStateStatus state) {
        CastUtilsKt.onPlayStateChanged(this.activity, state);
    }

    @Override
    public final void onError(ServiceCommandError error) {
        long lastPosition = this.activity.lastPosition;
        // For example, lastPosition 59800 against a seekbar maximum of 60000 differs by 200, which
        // is within 500, so playback is treated as ended; the values use the seekbar's units.
        if (lastPosition > 0L && Math.abs(lastPosition - ((MediaCastBinding)this.activity.getBinding()).seekbarController.getMax()) <= 500L && !this.activity.playbackEnded) {
            // The flag is set before the call, so later errors skip this block.
            this.activity.playbackEnded = true;
            this.activity.markPlaybackEnded();
        }

    }
}
