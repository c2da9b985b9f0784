/*
 * Turns a Connect SDK media launch into a yes-or-no callback: onError passes Boolean.FALSE and
 * onSuccess passes Boolean.TRUE.
 */
package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

public final class MediaLaunchListener2 implements MediaPlayer.LaunchListener{

    public final Callback callback;

    public MediaLaunchListener2(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ServiceCommandError error) {
        callback.a(Boolean.FALSE);
    }

    @Override
    public void onSuccess(Object object) {
        // If the result is not a MediaLaunchObject, this cast throws ClassCastException before the
        // callback runs.
        MediaPlayer.MediaLaunchObject value = (MediaPlayer.MediaLaunchObject) object;
        callback.a(Boolean.TRUE);
    }
}
