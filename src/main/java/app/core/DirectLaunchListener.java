/*
 * Connect SDK app-launch listener. A failure only has its error checked for null. A success logs
 * "Direct_Success" through a shared Analytics instance that is created on first use, then calls
 * AdManager.setActive(false).
 */
package app.core;

import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import kotlin.jvm.internal.Intrinsics;

public final class DirectLaunchListener implements Launcher.AppLaunchListener {
    @Override
    public final void onError(ServiceCommandError error) {
        // Nothing is reported or retried on error.
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public final void onSuccess(Object launchSession) {
        LaunchSession session = (LaunchSession) launchSession;
        Analytics helper = Analytics.secondaryInstance;
        // The Analytics(2) instance is created once, stored in secondaryInstance and reused on
        // later successes.
        if (helper == null) {
            helper = new Analytics(2);
            Analytics.secondaryInstance = helper;
        }

        Intrinsics.checkNotNull(helper);
        helper.logEvent("Direct_Success");
        AdManager.setActive(false);
    }
}
