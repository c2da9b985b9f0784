/*
 * Runnable whose taskId picks one background job. Id 1 refreshes the device registry, 2 passes a
 * non-empty list of registered device ids to the registry listener, 3 checks the Connect SDK
 * connection, and any other id updates network info. Jobs 1 to 3 catch every Throwable and wrap it
 * in a Kotlin failure result that is discarded, so an error ends the job quietly. The default job
 * has no such guard, so its exceptions propagate.
 */
package app.core;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

/* ------------------------------ Tác vụ an toàn ------------------------------ */

public final class SafeRunnable implements Runnable {

    public final int taskId;

    public SafeRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // Task 0 (FrameQueue read) moved to held/copies/app/core/SafeRunnable.roles.java: nothing constructs them.

            case 1: {
                try {
                    DeviceRegistry4.refresh();
                } catch (Throwable t) {
                    ResultKt.createFailure(t);
                }
                return;
            }

            case 2: {
                try {
                    Collection values = DeviceRegistry4.devices.values();
                    // Kotlin null check on the map's values view; if it throws, the catch below
                    // swallows the error.
                    Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                    ArrayList ids = DeviceRegistry4.getDeviceIds(
                            CollectionsKt.toList(values));
                    // An empty id list skips the listener, and a null listener is skipped as well.
                    if (!ids.isEmpty()) {
                        Applier applier = DeviceRegistry4.listener;
                        if (applier != null) {
                            applier.apply(ids);
                        }
                    }
                } catch (Throwable t) {
                    ResultKt.createFailure(t);
                }
                return;
            }

            case 3: {
                try {
                    ConnectSdkReachability.INSTANCE.checkConnection();
                } catch (Throwable t) {
                    ResultKt.createFailure(t);
                }
                return;
            }

            // Task 4 (main-looper crash guard, CrashGuard) moved to held/copies/app/core/SafeRunnable.roles.java: nothing constructs them.

            default: {
                NetworkInfo2 info = NetworkInfo2.INSTANCE;
                NetworkInfo2.update();
            }
        }
    }
}
