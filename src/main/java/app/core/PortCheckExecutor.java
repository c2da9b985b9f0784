package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import kotlin.text.StringsKt;

public final class PortCheckExecutor {
    private static final String TAG = "EcoApV3PortCheck";
    public static final Handler mainHandler;
    public static final ExecutorService executor;
    public static final PortCheckExecutor INSTANCE = new PortCheckExecutor();

    /**
     * Đưa lượt check vào executor pool. {@code ipOrHost} rỗng hoặc {@code port <= 0} → gọi callback
     * với {@code true} ngay, không cần mạng.
     *
     * @return {@link Future} của lượt check; {@code null} nếu input rỗng hoặc không xếp được lượt check.
     */
    public final Future runCheck(String ipOrHost, int port, Applier callback) {

        if (ipOrHost != null) {

            if (!StringsKt.isBlank(ipOrHost)) {

                if (port > 0) {
                    Future future = null;
                    // A failed submit, such as a rejected task, still reports true and returns
                    // null, so the caller is never left without a callback.
                    try {
                        future = executor.submit(new DispatchTask3(this, ipOrHost, port, callback));
                    } catch (Throwable e) {
                        Log.e(TAG, "kh\u00f4ng x\u1ebfp \u0111\u01b0\u1ee3c l\u01b0\u1ee3t \u0111o " + ipOrHost + ":" + port + " \u2014 cho qua", e);
                        callback.apply(true);
                    }
                    return future;
                }
            }
        }
        callback.apply(true);
        return null;
    }

    static {
        // The cached pool creates threads on demand and reuses idle ones, so concurrent checks do
        // not queue behind each other.
        executor = Executors.newCachedThreadPool(new NamedThreadFactory5(3));
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
