/*
 * Media callback bound to a VideoCastActivity and a MediaInfo. On success it calls
 * VideoCastHelper.onCastSuccess with a null second argument. On error it asks the activity's
 * connected device for its MediaPlayer capability and plays the same media again, without looping,
 * reporting to the stored listener.
 */
package app.core;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaPlayer;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

public final class VideoCastMediaCallback implements MediaCallbackListener {
    public final VideoCastActivity activity;
    public final MediaInfo mediaInfo;
    public final MediaListener listener;

    public VideoCastMediaCallback(VideoCastActivity activity, MediaInfo media, MediaListener listener) {
        this.activity = activity;
        this.mediaInfo = media;
        this.listener = listener;
    }

    @Override
    public final void onError(MediaResult result) {
        ConnectableDevice device = this.activity.getConnectedDevice();
        MediaPlayer mediaPlayer;
        if (device != null) {
            mediaPlayer = device.getCapability(MediaPlayer.class);
        } else {
            mediaPlayer = null;
        }

        // With no connected device or no MediaPlayer capability, the error is dropped without a
        // retry.
        if (mediaPlayer != null) {
            mediaPlayer.playMedia(this.mediaInfo, false, this.listener);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        VideoCastHelper.onCastSuccess(this.activity, null);
    }
}
