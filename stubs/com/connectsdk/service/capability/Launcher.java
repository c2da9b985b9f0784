// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.List;

/** Starting apps (and the browser) on the TV. */
public interface Launcher extends CapabilityMethods {
    Launcher getLauncher();

    void launchApp(String appId, AppLaunchListener listener);

    void launchBrowser(String url, AppLaunchListener listener);

    void getAppList(AppListListener listener);

    /** Override either onSuccess method. */
    interface AppLaunchListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess(object instanceof LaunchSession ? (LaunchSession) object : null);
                } finally {
                    Util.endForward(this);
                }
            }
        }

        default void onSuccess(LaunchSession session) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess((Object) session);
                } finally {
                    Util.endForward(this);
                }
            }
        }
    }

    /** Override either onSuccess method. */
    interface AppListListener extends ResponseListener<Object> {
        @Override
        @SuppressWarnings("unchecked")
        default void onSuccess(Object object) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess(object instanceof List ? (List<AppInfo>) object : null);
                } finally {
                    Util.endForward(this);
                }
            }
        }

        default void onSuccess(List<AppInfo> apps) {
            if (Util.beginForward(this)) {
                try {
                    onSuccess((Object) apps);
                } finally {
                    Util.endForward(this);
                }
            }
        }
    }
}
