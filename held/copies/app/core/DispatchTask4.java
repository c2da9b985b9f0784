/*
 * A Runnable that carries one of two deferred calls, chosen by which constructor built it. Mode 0
 * forwards an id, an int and a Bundle to a SessionCallbackRelay's callback. Mode 1 puts a
 * SystemForegroundService into the foreground with a Notification. Both modes share the target,
 * id, type and payload fields, which run casts back to the types that mode stored.
 */
package app.core;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.work.impl.foreground.SystemForegroundService;

public final class DispatchTask4 implements Runnable {
    public final int mode;
    public final Object target;
    public final int id;
    /**
     * In mode 0 this is the second int handed to the callback; in mode 1 it is the foreground
     * service type.
     */
    public final int foregroundType;
    public final Parcelable payload;

    public DispatchTask4(SessionCallbackRelay owner, int id, int foregroundType, Bundle bundle) {
        mode = 0;
        this.target = owner;
        this.id = id;
        this.foregroundType = foregroundType;
        this.payload = bundle;
    }

    public DispatchTask4(SystemForegroundService service, int id, Notification notification, int foregroundType) {
        mode = 1;
        this.target = service;
        this.id = id;
        this.payload = notification;
        this.foregroundType = foregroundType;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((SessionCallbackRelay) this.target).callback.dispatch(this.id, this.foregroundType, (Bundle) this.payload);
                return;
            // Every mode other than 0 is handled as the foreground-service case.
            default:
                Notification notification = (Notification) this.payload;
                SystemForegroundService service = (SystemForegroundService) this.target;
                int notificationId = this.id;
                int type = this.foregroundType;
                // The type is passed only on API 29 and up; on API 28, for example,
                // startForeground is called without it.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 31) {
                    ForegroundApi31.startForeground(service, notificationId, notification, type);
                    return;
                } else if (sdk >= 29) {
                    ForegroundApi29.startForeground(service, notificationId, notification, type);
                    return;
                } else {
                    service.startForeground(notificationId, notification);
                    return;
                }
        }
    }
}
