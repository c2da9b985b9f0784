// Roles moved out of app/core/SafeRunnable.java (out of every build): dead app roles whose classes exist nowhere in the tree
// and that nothing constructs (only `new SafeRunnable(1)` and `new SafeRunnable(2)` are built): task 0 (FrameQueue read
// from ActivityTracker) and task 4 (main-looper crash guard re-running Looper.loop(); CrashGuard).
package app.core;

final class SafeRunnableRoles {
    // ---- Task 0 (FrameQueue read) (lines 30-33) ----
            case 0:
                // Task 0 only reads the queue and does nothing with it.
                FrameQueue queue = ActivityTracker.queue;
                break;
    // ---- Task 4 (main-looper crash guard, CrashGuard) (lines 75-102) ----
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
}
