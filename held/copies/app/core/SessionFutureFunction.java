/*
 * Runs one async step of an ad request pipeline. It flags the stored request's extras, asks the
 * session service for a session with the stored retry count, and maps that future on the
 * pipeline's background executor. The incoming object is cast to its expected type first.
 */
package app.core;

import android.os.BaseBundle;

import com.google.android.gms.internal.ads.zzegr;
import com.google.common.util.concurrent.ListenableFuture;

public final class SessionFutureFunction implements AsyncProcessor {
    public final AdRequestPipeline owner;
    public final InstalledAppInfo request;
    public final int retryCount;

    @Override
    public final ListenableFuture process(Object obj) {
        InstalledAppInfo installedAppInfo = this.request;
        zzegr input = (zzegr) obj;
        // The "ls" flag is set only when both the request and its extras bundle exist, and a null
        // request still goes on to startSession.
        if (installedAppInfo != null) {
            BaseBundle bundle = installedAppInfo.extras;
            if (bundle != null) {
                bundle.putBoolean("ls", true);
            }
        }
        AdRequestPipeline pipeline = this.owner;
        // The service is fetched from the provider on every call, and ChainedFunction maps its
        // future on the pipeline's executor.
        return FutureChains.transform(((SessionService) ((ServiceProvider) pipeline.serviceProvider).invoke()).startSession(installedAppInfo, retryCount), new ChainedFunction(2, installedAppInfo), (BackgroundExecutor) pipeline.executor);
    }

    public SessionFutureFunction(AdRequestPipeline pipeline, InstalledAppInfo installedAppInfo, int i) {
        this.owner = pipeline;
        this.request = installedAppInfo;
        this.retryCount = i;
    }
}
