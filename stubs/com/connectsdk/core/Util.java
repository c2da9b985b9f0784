// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.IdentityHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Threads of the SDK: device work runs on a background pool, every callback on the main looper. */
public final class Util {
    private static Handler mainHandler;
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ConnectSDK");
        t.setDaemon(true);
        return t;
    });

    private Util() {
    }

    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void runOnUI(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void postSuccess(final ResponseListener listener, final Object object) {
        if (listener != null) {
            runOnUI(() -> listener.onSuccess(object));
        }
    }

    private static final ThreadLocal<IdentityHashMap<Object, Boolean>> forwarding =
            ThreadLocal.withInitial(IdentityHashMap::new);

    /**
     * Typed listeners have two onSuccess methods that forward to each other, so an implementation
     * may override either one; this guard stops the forwarding when it overrides neither.
     */
    public static boolean beginForward(Object listener) {
        return forwarding.get().put(listener, Boolean.TRUE) == null;
    }

    public static void endForward(Object listener) {
        forwarding.get().remove(listener);
    }

    public static void postError(final ErrorListener listener, final ServiceCommandError error) {
        if (listener != null) {
            runOnUI(() -> listener.onError(error));
        }
    }
}
