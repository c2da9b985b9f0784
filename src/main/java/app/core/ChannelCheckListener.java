package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * The answer of MediaPlayer.isHasMyChannel passed on to a callback as a Boolean: true when the
 * TV has the app's channel, false when it answered with an error.
 */
public final class ChannelCheckListener implements MediaPlayer.LaunchListener {
    public final Applier callback;

    public ChannelCheckListener(Applier callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        callback.apply(Boolean.TRUE);
    }

    @Override
    public void onError(ServiceCommandError error) {
        callback.apply(Boolean.FALSE);
    }
}
