/*
 * Media launch listener whose success and error callbacks both do nothing, so launch results are
 * ignored.
 */
package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

public final class NoOpLaunchListener implements MediaPlayer.LaunchListener {
    @Override
    public final void onError(ServiceCommandError error) {
    }

    @Override
    public final void onSuccess(MediaPlayer.MediaLaunchObject launchObject) {
    }
}
