/*
 * Connects to a device by IP and key, either directly on the caller's thread or through a
 * background task. Both entry points return early when a connection already exists. In that case
 * the callback version only updates the key and reports success.
 */
package app.core;

import android.content.Context;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CompletableJob;

public final class DeviceConnector {
    /**
     * One scope for the whole process, on the IO dispatcher with a parentless Job, so launched
     * tasks run off the main thread and are not tied to any screen.
     */
    public static final CoroutineScope scope;

    static {
        CompletableJob createJob = JobKt.Job(null);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        scope = CoroutineScopeKt.CoroutineScope(createJob.plus(dispatcher));
    }

    public static void connectDevice(Context context, String ip, String key) {
        Intrinsics.checkNotNullParameter(ip, "ip");
        Intrinsics.checkNotNullParameter(key, "key");
        // Any Throwable from the check or the connect call is caught here, so the caller gets
        // neither an exception nor a result.
        try {
            if (ThreadUtil.isConnected()) {
                return;
            }
            ThreadUtil.connect(context, ip, new TextJoiner(key, 4));
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    public static void connectDeviceWithCallback(String ip, String key, Context context, UiActionHandler uiActionHandler) {
        Intrinsics.checkNotNullParameter(ip, "ip");
        Intrinsics.checkNotNullParameter(key, "key");
        // When already connected, the new key replaces the old one and the handler, if present,
        // receives TRUE without any task starting.
        if (ThreadUtil.isConnected()) {
            ThreadUtil.setKey(key);
            if (uiActionHandler != null) {
                uiActionHandler.apply(Boolean.TRUE);
                return;
            }
            return;
        }
        NetworkCommandTask networkCommandTask = new NetworkCommandTask(2, null, ip, uiActionHandler, key, context);
        // launch returns at once, so this method does not wait for the connection. The handler
        // travels to the task along with the ip, key and context.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> {
            networkCommandTask.run();
            return Unit.INSTANCE;
        });
    }
}
