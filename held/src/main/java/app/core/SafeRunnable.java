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

    /**
     * taskId selects the switch branch that run executes, and any unlisted id falls through to the
     * network update.
     */
    public final int taskId;

    public SafeRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                // Task 0 only reads the queue and does nothing with it.
                FrameQueue queue = ActivityTracker.queue;
                break;

            case 1: {
                try {
                    DeviceRegistry4.refresh();
                } catch (Throwable t) {
                    // A failure is wrapped into a result value and discarded, so it never
                    // propagates out of run.
                    ResultKt.createFailure(t);
                }
                return;
            }

            case 2: {
                try {
                    Collection values = DeviceRegistry4.devices.values();
                    Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                    ArrayList ids = DeviceRegistry4.getDeviceIds(
                            CollectionsKt.toList(values));
                    // The listener is called only with a non-empty id list, and only when one is
                    // set.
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
                    ConnectSdkReachability.checkConnection();
                } catch (Throwable t) {
                    ResultKt.createFailure(t);
                }
                return;
            }

            // Luồng chính — chạy lại Looper.loop() sau mỗi ngoại lệ;
            // lỗi của chính bộ xử lý crash chỉ được ghi log.
            case 4: {
                while (true) {
                    try {
                        Looper.loop();
                        // The loop ends only when Looper.loop returns normally, which happens once
                        // the looper quits.
                        return;
                    } catch (Throwable t) {
                        CrashGuard guard = CrashGuard.INSTANCE;
                        Object lf;
                        try {
                            guard.handle(t);
                            lf = Unit.INSTANCE;
                        } catch (Throwable t2) {
                            lf = ResultKt.createFailure(t2);
                        }
                        // getFailure yields null when the handler succeeded, so only a failure
                        // inside the handler gets logged.
                        Throwable exception = KResult.getFailure(lf);
                        if (exception != null) {
                            Log.e("AppCrashGuard",
                                    "ch\u00ednh b\u1ed9 x\u1eed l\u00fd crash b\u1ecb l\u1ed7i", exception);
                        }
                    }
                }
            }

            default: {
                // Reading INSTANCE loads the class before the static update call.
                NetworkInfo2 info = NetworkInfo2.INSTANCE;
                NetworkInfo2.update();
            }
        }
    }
}
