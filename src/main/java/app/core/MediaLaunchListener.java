/*
 * Launch listener that runs the supplied function only when a launch fails with error code -4041;
 * success and every other error are ignored.
 */
package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import kotlin.jvm.functions.Function0;

public final class MediaLaunchListener implements MediaPlayer.LaunchListener {
    public final Function0 owner;

    public MediaLaunchListener(Function0 castAction) {
        this.owner = castAction;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Integer num;
        // A null error gives no code, so the function is not run.
        if (serviceCommandError != null) {
            num = serviceCommandError.getCode();
        } else {
            num = null;
        }
        if (num != null && num.intValue() == -4041) {
            this.owner.invoke();
        }
    }

    @Override
    public final void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
    }
}
