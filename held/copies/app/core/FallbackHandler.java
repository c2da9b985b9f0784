/*
 * Failure callback that replaces a failed future with a new one: it flags the target's extras,
 * passes the target and attempt count to the service taken from the owner's lazy provider, and
 * maps that future through ResultMapper on the owner's executor.
 */
package app.core;

import app.core.tw9;

import android.os.BaseBundle;

import com.google.common.util.concurrent.ListenableFuture;

public final class FallbackHandler implements AsyncProcessor {
    public final BroadcastHelper owner;
    public final InstalledAppInfo target;
    public final int attempt;

    public FallbackHandler(BroadcastHelper owner, InstalledAppInfo target, int attempt) {
        this.owner = owner;
        this.target = target;
        this.attempt = attempt;
    }

    @Override
    public final ListenableFuture process(Object obj) {
        Throwable th = ((Throwable) obj);
        InstalledAppInfo info = this.target;
        BaseBundle bundle;
        // A null target or null extras only skips the "ls" flag; the service call below still runs
        // with that target.
        if (info != null && (bundle = info.extras) != null) {
            bundle.putBoolean("ls", true);
        }
        BroadcastHelper helper = this.owner;
        tw9 service = (tw9) ((LazyProvider) helper.serviceProvider).get();
        InstalledAppInfo info2 = this.target;
        int attemptCount = this.attempt;
        return FutureUtil.transform(service.v5(info2, attemptCount), new ResultMapper(info2, 1), (TaskExecutor) helper.executor);
    }
}
